package com.lorvonix.biz.order.impl.common.uploadpic;

import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures to the file server. The file server is not part of this program, so an upload
 * ends as failed with no files.
 */
public class OrderPictureUploadHelper {

    public interface Callback {
        void onResult(boolean success, List<FileBean> result);
    }

    public static void upload(List<OrderPictureUploadModel> data, Callback callback) {
        Ymmlog.i("OrderPictureUploadHelper", "upload " + (data == null ? 0 : data.size()) + " batches: no file server");
        if (callback != null) {
            callback.onResult(false, new ArrayList<FileBean>());
        }
    }
}
