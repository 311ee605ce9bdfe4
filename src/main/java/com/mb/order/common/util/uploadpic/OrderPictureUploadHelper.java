package com.mb.order.common.util.uploadpic;

import android.app.Activity;

import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.lib.picker.ImagePicker;
import com.lorvonix.lib.upload.FileUploader;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures through the host's picker and uploads files to the file server under a business
 * type (the folder of the file server).
 */
public class OrderPictureUploadHelper {

    private final Activity mActivity;
    private OnPickListener mOnPickListener;

    public OrderPictureUploadHelper(Activity activity) {
        mActivity = activity;
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    /** Picks at most max pictures; the result goes to the pick listener. */
    public void goPick(int max) {
        ImagePicker.pick(mActivity, max, new ImagePicker.Callback() {
            @Override
            public void onPicked(List<File> files) {
                List<OrderLocalPictureItem> items = new ArrayList<>();
                for (File file : files) {
                    items.add(new OrderLocalPictureItem(file));
                }
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(items.size(), items);
                }
            }

            @Override
            public void onCanceled() {
                if (mOnPickListener != null) {
                    mOnPickListener.onCanceled();
                }
            }
        });
    }

    /**
     * Picks at most max pictures from the source (configType: camera or gallery), cropped
     * (cutImage), under the picker's title. The host's picker stand-in is a gallery that takes the
     * number only.
     */
    public void goPick(int max, int configType, boolean compress, int cutImage, String title) {
        goPick(max);
    }

    /** As above, the source being cameraType, with a watermark on the pictures. */
    public void goPick(int cameraType, int max, boolean compress, Integer cutImage, String title, String watermark) {
        goPick(max);
    }

    /** Uploads the files under bizType; the callback may run off the main thread. */
    public static void upload(List<File> files, final Callback callback, String bizType) {
        FileUploader.upload(files, bizType, new FileUploader.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> stored) {
                callback.onResult(success, stored);
            }
        });
    }

    /** Uploads each model's files under its business type, one model after the other. */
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
        upload(model.files, (success, files) -> {
            if (!success) {
                callback.onResult(false, done);
                return;
            }
            done.addAll(files);
            uploadFrom(data, index + 1, done, callback);
        }, model.bizType);
    }

    public interface OnPickListener {
        void onPick(int countPicked, List<OrderLocalPictureItem> list);

        void onCanceled();

        void onFail(String message);
    }

    public interface Callback {
        void onResult(boolean success, List<FileBean> files);
    }
}
