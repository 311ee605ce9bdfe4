/*
 * Shows a frameless dialog for closing a company account while a balance remains. Its text comes
 * from a parcelled CompanyLogoutInfo, and the user's choice goes back through Builder.OnCallback.
 * Builder puts the info into an arguments bundle; create() hands over the context, the arguments
 * and the callback; show() attaches the dialog to a live Activity. getCurrentView binds the views
 * and then calls initArguments, which fills the texts and wires both buttons, and onStart later
 * widens the window. Each button logs a tap, dismisses the dialog and then calls commit(true) or
 * commit(false).
 */
package com.mb.order.biz.common.core.router.routerImpl.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.CompanyLogoutInfo;
import com.mb.order.common.base.OrderBaseDialogFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class CompanyBalanceTipDialog extends OrderBaseDialogFragment {
    private static final String NAME = "CompanyBalanceTipDialog";

    /**
     * Bundle key under which Builder.setParams stores the CompanyLogoutInfo parcelable and
     * initArguments reads it back.
     */
    public static final String KEY_COMPANY_BALANCE_PARAM = "KEY_COMPANY_BALANCE_PARAM";

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvAccountBalance;
    private TextView tvWithdraw;
    private TextView tvBank;
    private TextView tvLeft;
    private TextView tvRight;
    private Context mContext;

    /**
     * Set only through setOnCallback from Builder.create. A dialog that the system recreates from
     * saved state starts with this null, so its buttons only dismiss.
     */
    Builder.OnCallback onCallback;

    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
        // All views are bound before initArguments runs, because it writes into them and attaches
        // the click listeners.
        View view = inflater.inflate(R.layout.dialog_company_confirm_balance, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_dialog_msg);
        tvAccountBalance = view.findViewById(R.id.tv_account_balance);
        tvWithdraw = view.findViewById(R.id.tv_withdraw);
        tvBank = view.findViewById(R.id.tv_bank);
        tvLeft = view.findViewById(R.id.btn_cancel);
        tvRight = view.findViewById(R.id.btn_ok);

        initArguments();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be missing at this point, and then sizing is skipped and
        // the layout's own width stays.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Display wmd = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wLayoutParam = getDialog().getWindow().getAttributes();
        Point point = new Point();
        wmd.getSize(point);
        // Width is 88% of the display width, truncated to an int: a 1080-pixel-wide display gives
        // 950 pixels. Height is left as the layout sets it.
        wLayoutParam.width = (int) (point.x * 0.88);
        getDialog().getWindow().setAttributes(wLayoutParam);
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // mContext is set by setContext (Builder.create); when the system recreates the dialog it
        // falls back to the host Activity. If neither is available, the views stay empty and
        // neither button gets a listener.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (mContext == null) {
            return;
        }
        tvTitle.setText("提示");
        CompanyLogoutInfo companyLogoutInfo = args.getParcelable(KEY_COMPANY_BALANCE_PARAM);
        tvMessage.setText(companyLogoutInfo.getErrorMsg());
        tvAccountBalance.setText(companyLogoutInfo.accountBalances);
        tvWithdraw.setText(companyLogoutInfo.companyName);
        // Bank name or number and the withdrawal card share one view, split over two lines.
        tvBank.setText(companyLogoutInfo.openBankNo + "\n" + companyLogoutInfo.withdrawBankCard);

        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("确认注销");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("enterprise_info").elementId("commit_close_account").tap().enqueue();
                // The dialog is dismissed before the callback runs. Allowing state loss keeps the
                // dismiss from throwing when the host's state has already been saved.
                dismissAllowingStateLoss();
                if (onCallback!=null){
                    // True tells the host to go on closing the account;
                    // TradeTransferLoadingActivity resends its request with confirmBalance set.
                    onCallback.commit(true);
                }
            }
        });
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("暂不注销");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("enterprise_info").elementId("cancel_close_account").tap().enqueue();
                dismissAllowingStateLoss();
                if (onCallback!=null){
                    onCallback.commit(false);
                }
            }
        });
    }



    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnCallback(Builder.OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean haveFrame() {
        return false;
    }


    /**
     * Collects the info and the callback, then builds or shows the dialog. The same bundle
     * instance is handed to every dialog that create() makes.
     */
    public static class Builder implements IGsonBean {
        private Bundle mmBundle = new Bundle();
        private OnCallback onCallback;
        private CompanyBalanceTipDialog dialog;

        public Builder() {

        }

        public Builder setParams(CompanyLogoutInfo companyLogoutInfo) {
            mmBundle.putParcelable(KEY_COMPANY_BALANCE_PARAM, companyLogoutInfo);
            return this;
        }

        public void setOnCallback(OnCallback onCallback) {
            this.onCallback = onCallback;
        }

        public interface OnCallback {
            void commit(boolean isCommit);
        }


        /**
         * The context passed here becomes the dialog's mContext, which initArguments prefers over
         * the host Activity.
         */
        public CompanyBalanceTipDialog create(Context context) {
            CompanyBalanceTipDialog dialog = new CompanyBalanceTipDialog();
            dialog.setContext(context);
            dialog.setArguments(mmBundle);
            dialog.setOnCallback(onCallback);
            return dialog;
        }

        /**
         * Only an Activity that is not finishing gets a dialog. A null context, a finishing
         * Activity or any non-Activity context is just logged, and the last dialog shown is kept
         * in the dialog field.
         */
        public void show(Context context) {
            if (context == null) {
                Ymmlog.e(NAME, "show error : activity is null or activity isFinishing.");
                return;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    if (activity.getFragmentManager() == null) {
                        Ymmlog.e(NAME, "show error : fragment manager is null ");
                        return;
                    }
                    dialog = create(context);
                    dialog.show(activity);
                    return;
                }
            }
            Ymmlog.e(NAME, "show error : activity isFinishing.");
        }

    }

}
