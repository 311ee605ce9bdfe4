package com.lorvonix.biz.order.impl.common.uploadpic;

import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.upload.FileUploadService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures through the host's file upload service.
 */
public class OrderPictureUploadHelper {

    public interface Callback {
        /**
         * success with the uploaded files in order; false with what was uploaded before the
         * failure. May come on a worker thread.
         */
        void onResult(boolean success, List<FileBean> result);
    }

    /**
     * Uploads each model's files under its business type, one model after the other.
     */
    public static void upload(List<OrderPictureUploadModel> data, Callback callback) {
        uploadFrom(data, 0, new ArrayList<>(), callback);
    }

    private static void uploadFrom(final List<OrderPictureUploadModel> data, final int index,
                                   final List<FileBean> done, final Callback callback) {
        if (index >= data.size()) {
            callback.onResult(true, done);
            return;
        }
        OrderPictureUploadModel model = data.get(index);
        ApiManager.getImpl(FileUploadService.class).upload(model.bizType, model.files, (success, files) -> {
            if (!success) {
                callback.onResult(false, done);
                return;
            }
            done.addAll(files);
            uploadFrom(data, index + 1, done, callback);
        });
    }
}
