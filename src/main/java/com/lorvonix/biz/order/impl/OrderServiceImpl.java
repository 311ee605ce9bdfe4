/*
 * Lets host code pick images and upload them. upLoadImage opens a picker through
 * OrderPictureUploadHelper, and picked files flow from onPick into uploadReceipt. uploadReceipt
 * uploads them under a business type and reports the uploaded files to GetChooseImgeListener as an
 * UplodImageObjResult with result 0. Picker failures report result 1 with the reason, and a cancel
 * is reported only when originTransch is 1. Empty picks and failed uploads show a toast instead of
 * calling the listener.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.UplodImageObj;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.mb.order.common.util.uploadpic.OrderPictureUploadHelper;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderServiceImpl implements CommonOrderService {

    public void upLoadImage(Activity activity, int cameraType, int uploadFlag, String url, int maxnumber, GetChooseImgeListener getChooseImgeListener, Integer cutImage, String titleName, String bizType, int originTransch, String watermark) {
        AppMethodBeat.i(77);
        // activity is swapped for the current plugin's activity and then copied into
        // finalActivity, because the anonymous listener can capture only an effectively final
        // variable.
        activity = PluginUtil.changePluginToCurrentPlugin(activity);

        Ymmlog.i("OrderServiceImpl", "multiWatermark --> " + watermark);
        OrderPictureUploadHelper helper = new OrderPictureUploadHelper(activity);
        Activity finalActivity = activity;
        helper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onPick(int pickType, List<OrderLocalPictureItem> files) {
                AppMethodBeat.i(72);
                // A null or empty pick shows a toast and returns without calling the listener.
                if (files == null || files.size() == 0) {
                    Toast.makeText(finalActivity, "图片选取失败", Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(72);
                    return;
                }
                // Only the File of each picked item is passed on to the upload.
                List<File> originFiles = new ArrayList<>();
                for (OrderLocalPictureItem item : files) {
                    originFiles.add(item.file);
                }
                uploadReceipt(originFiles, uploadFlag, finalActivity, getChooseImgeListener, bizType);
                AppMethodBeat.o(72);
            }

            @Override
            public void onCanceled() {
                AppMethodBeat.i(73);
                // A cancel reaches the listener only when originTransch is 1, as result 0 with a
                // null file list; for any other value the listener is not told about the cancel.
                if (originTransch == 1) {
                    UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                    uplodImageObjResult.fileList = null;
                    uplodImageObjResult.result = 0;
                    getChooseImgeListener.getChooseImgeList(uplodImageObjResult);
                }
                AppMethodBeat.o(73);
            }

            @Override
            public void onFail(String reason) {
                AppMethodBeat.i(74);
                // A picker failure is reported as result 1 with a null file list and the helper's
                // reason in info.
                UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                uplodImageObjResult.fileList = null;
                uplodImageObjResult.result = 1;
                uplodImageObjResult.info = reason;
                getChooseImgeListener.getChooseImgeList(uplodImageObjResult);
                AppMethodBeat.o(74);
            }
        });
        // Starts the picker with the requested camera type, maximum count, crop setting, title and
        // watermark; results come back through the listener set above.
        helper.goPick(cameraType, maxnumber, true, cutImage, titleName, watermark);
        AppMethodBeat.o(77);
    }

    /**
     * 上传选取的图片，bizKey 为空时使用 order-receipt-img
     */
    private void uploadReceipt(List<File> files, int uploadFlag, Activity activity, GetChooseImgeListener getChooseImgeListener, String bizKey) {
        AppMethodBeat.i(78);
        String bizType = TextUtils.isEmpty(bizKey) ? "order-receipt-img" : bizKey;
        OrderPictureUploadHelper.upload(files, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> files) {
                AppMethodBeat.i(76);
                if (!LifecycleUtils.isActive(activity)) {
                    // Activity 已不可用，不再回调
                    AppMethodBeat.o(76);
                    return;
                }
                // Success needs both the success flag and a non-empty list; a successful upload
                // that returns an empty list falls through to the failure toast.
                if (success && files != null && files.size() != 0) {
                    List<UplodImageObj> list = new ArrayList<>();
                    for (FileBean fileBean : files) {
                        // Null entries are dropped, so from three returned beans with one null the
                        // listener receives two UplodImageObj items and result 0.
                        if (fileBean == null) {
                            continue;
                        }
                        UplodImageObj imageObj = new UplodImageObj(fileBean.file, fileBean.name);
                        list.add(imageObj);
                    }
                    UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                    uplodImageObjResult.fileList = list;
                    uplodImageObjResult.result = 0;
                    // The listener is called on whichever thread delivers this upload callback,
                    // while the failure toast below is explicitly posted to the UI thread.
                    getChooseImgeListener.getChooseImgeList(uplodImageObjResult);
                } else {
                    // On failure only a toast is shown and the listener is not notified, so a
                    // caller waiting for a result gets none.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(75);
                            Toast.makeText(activity, "上传图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                            AppMethodBeat.o(75);
                        }
                    });
                }
                AppMethodBeat.o(76);
            }
        }, bizType);
        AppMethodBeat.o(78);
    }
}
