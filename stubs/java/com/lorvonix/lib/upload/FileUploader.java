/*
 * Stand-in for the host's file-server upload. The file server is a folder here (the app's files dir,
 * "fileserver"): on a worker thread each file is copied to <bizType>/<random name>.<ext> there, and
 * the callback gets true with each stored key (file) and original name, or false with null when a
 * file can't be read or stored. The callback runs on the worker thread.
 */
package com.lorvonix.lib.upload;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileUploader {

    public interface Callback {
        void onResult(boolean success, List<FileBean> files);
    }

    public static void upload(List<File> files, String bizType, Callback callback) {
        Context context = ContextUtil.get();
        new Thread(() -> {
            List<FileBean> stored = new ArrayList<>();
            try {
                for (File file : files) {
                    String name = file.getName();
                    int dot = name.lastIndexOf('.');
                    String key = bizType + "/" + UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : "");
                    File target = new File(new File(context.getFilesDir(), "fileserver"), key);
                    target.getParentFile().mkdirs();
                    Files.copy(file.toPath(), target.toPath());
                    FileBean bean = new FileBean();
                    bean.file = key;
                    bean.name = name;
                    stored.add(bean);
                }
            } catch (IOException | RuntimeException e) {
                callback.onResult(false, null);
                return;
            }
            callback.onResult(true, stored);
        }, "file-upload").start();
    }
}
