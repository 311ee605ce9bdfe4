package com.mb.order.common.helper.dialog;

import android.text.TextUtils;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.mb.lib.dialog.manager.service.DialogManagerService;

/**
 * Reports of a popup shown by the host's popup manager, by its popup code (the intent extra
 * "intent_key_popup_code"): a tap, and its close (1 by the close X, 2 by an action). A missing or
 * non-numeric code, or no popup manager, reports nothing.
 */
public class DialogManagerServiceConfig {

    public static void closeDialog(String popupCode, int closeType) {
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        Integer code = parse(popupCode);
        if (service != null && code != null) {
            service.closeDialog(code, closeType);
        }
    }

    public static void tapTrack(String popupCode) {
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        Integer code = parse(popupCode);
        if (service != null && code != null) {
            service.tracker().tap(code);
        }
    }

    private static Integer parse(String popupCode) {
        if (TextUtils.isEmpty(popupCode)) {
            return null;
        }
        try {
            return Integer.parseInt(popupCode);
        } catch (NumberFormatException e) {
            Ymmlog.e("DialogManagerServiceConfig", "bad popup code " + popupCode);
            return null;
        }
    }
}
