/*
 * Sends tracking events for the server dialogs under page "trade_popup": one when a dialog is
 * viewed and one when a button is tapped, each tagged with its popup code.
 */
package com.mb.order.common.util;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * Tracking of the server dialogs (popupCode names the dialog).
 */
public class DialogEventTrackUtils {

    public static void pv(String popupCode) {
        if (TextUtils.isEmpty(popupCode)) {
            return;
        }
        YmmLogger.commonLog().page("trade_popup").elementId("popup_view").param("popup_code", popupCode).view().enqueue();
    }

    public static void dialogButtonClickEventUpload(int buttonType, String popupCode) {
        // As in pv, an empty popup code sends nothing.
        if (TextUtils.isEmpty(popupCode)) {
            return;
        }
        YmmLogger.commonLog().page("trade_popup").elementId("popup_button").param("popup_code", popupCode)
                .param("button_type", buttonType).tap().enqueue();
    }
}
