package com.mb.order.common.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * Base of the plug-in's dialog fragments: the subclass gives the content view, whether the dialog
 * can be cancelled and whether it has the window frame; show(Activity) shows it on the activity.
 */
public abstract class OrderBaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isCancel());
        setStyle(haveFrame() ? STYLE_NORMAL : STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getCurrentView(inflater, container);
    }

    public abstract View getCurrentView(LayoutInflater inflater, ViewGroup container);

    public abstract boolean isCancel();

    public abstract boolean haveFrame();

    /** Nothing is shown, only logged, for a null or finishing activity. */
    public void show(Activity activity) {
        String name = getClass().getSimpleName();
        if (activity == null || activity.isFinishing()) {
            Ymmlog.e(name, "show error : activity is null or activity isFinishing.");
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        try {
            show(fragmentManager, name);
        } catch (IllegalStateException e) {
            Ymmlog.e(name, " error : " + e.getMessage());
        }
    }
}
