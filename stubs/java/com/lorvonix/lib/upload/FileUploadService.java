/* Stand-in for the host's file upload service; the host's stand-in is StandInFileUploadService. */
package com.lorvonix.lib.upload;

import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.List;

public interface FileUploadService {

    /** Uploads the files under bizType; the callback may come on a worker thread. */
    void upload(String bizType, List<File> files, Callback callback);

    interface Callback {
        /** success with one FileBean (stored key and name) per file, in order; else false and null. */
        void onResult(boolean success, List<FileBean> files);
    }
}
