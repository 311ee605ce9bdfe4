/*
 * Base dialog fragment that handles the dialog lifecycle and showing, while each subclass supplies
 * the content view through getCurrentView and decides through isCancel whether the user may cancel
 * it. show(Activity) checks the activity and fragment manager before adding the dialog under the
 * tag from getName.
 */
package com.lorvonix.biz.order.impl.consignor.trace.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderDialogFragment;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 抽象基类
 * TraceBaseDialogFragment负责弹窗的生命周期管理，子类负责提供弹窗的内容View。
 */
public abstract class TraceBaseDialogFragment extends OrderDialogFragment {

    /**
     * 创建内容View：交给子类提供
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getCurrentView(inflater, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCancel is called here, before any view exists, so subclasses must answer it without
        // relying on their views.
        setCancelable(isCancel());
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.fixtempdialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * 获取view:抽象接口
     *
     * @param inflater
     * @param container
     * @return
     */
    public abstract View getCurrentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 子类是否可以取消弹窗
     * @return
     */
    public abstract boolean isCancel();

    /**
     * Used both as the fragment tag and as the log tag in show, so a subclass that overrides it
     * changes both.
     */
    @Override
    public String getName() {
        return "TraceBaseDialogFragment";
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Ymmlog.e(getName(), "show error : activity is null or activity isFinishing.");
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager == null) {
            Ymmlog.e(getName(), "show error : fragment manager is null ");
            return;
        }
        // show throws IllegalStateException when the fragment manager can no longer commit, for
        // example after the activity saved its state; the dialog is then not shown and only a log
        // line is left.
        try {
            this.show(fragmentManager, getName());
        } catch (IllegalStateException e) {
            Ymmlog.e(getName(), " error : " + e.getMessage());
        }
    }

}
