/*
 * Stand-in for the host's file upload service: the "file server" is the folder uploads/ in the
 * app's files; each file is copied there, on a worker thread, to <bizType>/<uuid>-<name>, which is
 * its key. A missing or unreadable file fails the whole upload.
 */
package com.lorvonix.lib.upload;

import android.content.Context;
import android.util.Log;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInFileUploadService implements FileUploadService {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "file-upload");
        thread.setDaemon(true);
        return thread;
    });

    /** Where an uploaded key is stored. */
    public static File stored(String key) {
        Context context = ContextUtil.get();
        return new File(new File(context.getFilesDir(), "uploads"), key);
    }

    @Override
    public void upload(final String bizType, final List<File> files, final Callback callback) {
        executor.execute(() -> {
            List<FileBean> result = new ArrayList<>();
            try {
                for (File file : files) {
                    String key = bizType + "/" + UUID.randomUUID() + "-" + file.getName();
                    File target = stored(key);
                    target.getParentFile().mkdirs();
                    Files.copy(file.toPath(), target.toPath());
                    FileBean bean = new FileBean();
                    bean.file = key;
                    bean.name = file.getName();
                    result.add(bean);
                }
            } catch (IOException | RuntimeException e) {
                Log.w("FileUploadService", "upload failed: " + e);
                callback.onResult(false, null);
                return;
            }
            callback.onResult(true, result);
        });
    }
}
