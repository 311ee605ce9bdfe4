package com.mb.order.common.callback;

import com.lorvonix.lib.componentcore.ApiManager;
import com.mb.lib.dialog.manager.service.DialogManagerService;

/**
 * Answers to the host's popup manager for popups whose data it fetched from a request path.
 */
public class MBDialogBizDataCallback {

    /** The popup whose data came from requestPath has closed. */
    public static void closeDialog(String requestPath) {
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        if (service != null) {
            service.closeDialog(requestPath);
        }
    }
}
