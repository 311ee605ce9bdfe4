package com.lorvonix.biz.order.impl.common.view;

import android.app.DialogFragment;

/**
 * Base of the module's dialog fragments. getName is the tag the dialog is shown under.
 */
public class OrderDialogFragment extends DialogFragment {

    public String getName() {
        return getClass().getSimpleName();
    }
}
