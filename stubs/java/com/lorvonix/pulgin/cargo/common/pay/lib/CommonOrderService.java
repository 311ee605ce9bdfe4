/*
 * Stand-in for the plug-in common library's order service interface: the host asks the plug-in
 * (OrderServiceImpl, registered for it) to pick pictures and upload them.
 */
package com.lorvonix.pulgin.cargo.common.pay.lib;

import android.app.Activity;

import com.lorvonix.biz.host.api.order.GetChooseImgeListener;

public interface CommonOrderService {

    void upLoadImage(Activity activity, int cameraType, int uploadFlag, String url, int maxnumber,
                     GetChooseImgeListener getChooseImgeListener, Integer cutImage, String titleName, String bizType,
                     int originTransch, String watermark);
}
