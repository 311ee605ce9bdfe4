/*
 * Stand-in for the host's home-page dialog chain: showNoticeWhenEnter walks the given dialog tags
 * in order, asking the order plug-in's service (HostOrderService.showBizDialog) for each one; the
 * Checker handed along moves on to the next tag when a tag shows nothing (nextCheck).
 */
package com.lorvonix.lib.biz.popup;

import android.app.Activity;

import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.List;

public class HomePageDialogBiz {

    public static final HomePageDialogBiz INSTANCE = new HomePageDialogBiz();

    public void showNoticeWhenEnter(Activity activity, List<String> orderedBizs) {
        show(activity, orderedBizs, 0);
    }

    private void show(Activity activity, List<String> orderedBizs, int index) {
        HostOrderService service = ApiManager.getImpl(HostOrderService.class);
        if (service == null || orderedBizs == null || index >= orderedBizs.size()) {
            return;
        }
        service.showBizDialog(activity, () -> show(activity, orderedBizs, index + 1), orderedBizs.get(index));
    }
}
