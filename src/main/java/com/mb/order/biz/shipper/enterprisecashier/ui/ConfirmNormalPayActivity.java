/*
 * Runs a bottom-sheet payment confirmation screen: it reads order parameters from the launching
 * Intent, asks ConfirmPayPresenter to load data, and renders what the presenter reports back
 * through the IConfirmPayView methods. The confirm panel inflates two payment rows, account
 * balance and monthly credit, into ll_pay_method. Each row's tap handler clears the other row's
 * selection and resets the pay button's look and clickability. Setting a password, choosing
 * another account and entering the password are each done in another screen, and their results
 * come back through onActivityResult or a callback. The outcome gathered along the way in
 * payStatus and orderNo is reported once, from onDestroy, through the static mPayCallback, which
 * is then cleared.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.interfaces.IConfirmPayView;
import com.mb.order.biz.shipper.enterprisecashier.model.response.ConfirmPayNetResponse;
import com.mb.order.biz.shipper.enterprisecashier.model.response.PayAccount;
import com.mb.order.biz.shipper.enterprisecashier.presenter.ConfirmPayPresenter;
import com.mb.order.biz.shipper.enterprisecashier.view.MBUrlTextView;
import com.mb.order.common.base.mvpBase.MvpBaseActivity;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.ArrayList;

/**
 * 普通确认支付
 */
public class ConfirmNormalPayActivity extends MvpBaseActivity<ConfirmPayPresenter> implements IConfirmPayView {

    private TextView mLeftAmount;
    private TextView mAccountName;
    private TextView mBtn;
    private View iv_close;
    private TextView mTitle;
    private TextView mSetPasswordTip;
    private TextView mTradeAmout;
    private RelativeLayout mRLPayTitle;
    private RelativeLayout mRlAccountDetail;
    private TextView tvAmountTip;
    private View vAmount;
    /**
     * Last response given to showConfirmPay; its selected flag is the account row's selection
     * state and is flipped by both rows' tap handlers.
     */
    private ConfirmPayNetResponse mData;
    /**
     * Account shown in the balance row; it is only defaulted to the first list entry while null,
     * so a user's pick survives a reload.
     */
    private PayAccount mCurrAccount;
    private String mOrderId;
    private String mApplyId;
    private long mCouponId;
    private String mClickFromType;
    private long mSignsubjectid;
    /**
     * Read from the launching Intent and only forwarded to the password dialog's bundle.
     */
    private int mRemainPayTime;
    /**
     * These three extras default to 0 and are passed to every presenter load; payProcess is also
     * appended to the set-password URL.
     */
    private int hasCloseDialog;
    private int payProcess;
    private int freightCombination;
    /**
     * Referring spm, logged only with the page-view event in bindView.
     */
    private String referSpm;

    private MBUrlTextView mLeftTip;
    private RelativeLayout rl_expand_inf;
    private RelativeLayout rl_account_detail;
    /**
     * Lives outside the row views, so a rebuilt account row restores the expanded or collapsed
     * detail state from the previous render.
     */
    private boolean isExpandInf = false;
    /**
     * Same list object as the response's payAccountList; updateAccountList flips isSelected on its
     * entries before it is handed to AccountListActivity.
     */
    private ArrayList<PayAccount> mPayAccountList;
    /**
     * Request codes that onActivityResult uses to tell the account picker's result from the
     * password-setup result.
     */
    private static final int SELECT_ACCOUNT_REQUEST = 100;
    private LinearLayout ll_pay_method;
    private RelativeLayout rl_credit;
    private ImageView iv_credit_select;
    /**
     * Credit info of the current render, kept so the account row's tap handler can clear its
     * selected flag; it stays null when the response has no credit info.
     */
    private ConfirmPayNetResponse.MonthLoanInfo mMonthLoanInfo;

    private TextView tv_pay_method_title;
    private RelativeLayout rl_account_pay;
    private RelativeLayout rl_change_account_inf;
    private ImageView iv_account_select;
    private static final int SETTING_PASSWORD = 101;
    private TextView tvCopy;
    private TextView tvAccountOpenAddress;
    private TextView tvAccount;

    /**
     * Static, so a single pending callback is shared by all instances and a later setCallback
     * replaces an earlier one; it is consumed and nulled in onDestroy.
     */
    public static ResultCallback mPayCallback;


    public static void setCallback(ResultCallback callback) {
        mPayCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Themes only affect views created after they are set, so this precedes super.onCreate.
        StyleUtil.setCashierDialogTheme(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Bundle bundle = getIntent().getExtras() 中的参数：
     * order_id  String类型
     * applyId   String类型
     * signSubjectId long类型
     * clickFromType String类型，列表点击的卡片类型
     * couponid long 运费优惠券id
     * <p>
     * remainPayTime 剩余支付时间
     */
    public static Intent buildIntent(Context context, String orderId, String clickFromType, String applyId,
                                     long signSubjectId, long couponid, int remainPayTime, int hasCloseDialog,
                                     int payProcess, int freightCombination, String referSpm) {
        // The extra keys here must match the ones read in initData; the refer spm travels under
        // "amh-refer-spm".
        Intent intent = new Intent(context, ConfirmNormalPayActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("clickFromType", clickFromType);
        intent.putExtra("applyId", applyId);
        intent.putExtra("signSubjectId", signSubjectId);
        intent.putExtra("couponid", couponid);
        intent.putExtra("remainPayTime", remainPayTime);
        intent.putExtra("hasCloseDialog", hasCloseDialog);
        intent.putExtra("payProcess", payProcess);
        intent.putExtra("freightCombination", freightCombination);
        intent.putExtra("amh-refer-spm", referSpm);
        return intent;
    }

    @Override
    public void initData(Intent intent) {

        // An empty order id shows a toast and returns early, leaving every other field at its
        // default.
        mOrderId = intent.getStringExtra("order_id");
        if (TextUtils.isEmpty(mOrderId)) {
            OrderPluginToastUtil.showToast(this, "order_id=null", Toast.LENGTH_LONG);
            return;
        }
        mApplyId = intent.getStringExtra("applyId");
        mClickFromType = intent.getStringExtra("clickFromType");
        mSignsubjectid = intent.getLongExtra("signSubjectId", 0);
        mCouponId = intent.getLongExtra("couponid", 0);
        mRemainPayTime = intent.getIntExtra("remainPayTime", 0);
        hasCloseDialog = intent.getIntExtra("hasCloseDialog", 0);
        payProcess = intent.getIntExtra("payProcess", 0);
        freightCombination = intent.getIntExtra("freightCombination", 0);
        referSpm = intent.getStringExtra("amh-refer-spm");

        // Resets the outcome to 1, which onDestroy reports as canceled unless a later result
        // overwrites it.
        payStatus = 1;

    }

    @Override
    public void initView() {
        // Shapes the window as a full-width sheet anchored to the bottom and 570dp tall.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 570));
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        // Only the frame views are looked up here; the payment rows are inflated later, on each
        // showConfirmPay.
        mBtn = findViewById(R.id.btn);
        iv_close = findViewById(R.id.iv_close);
        mTitle = findViewById(R.id.title_tv);
        vAmount = findViewById(R.id.ll_tradeAount);
        mTradeAmout = findViewById(R.id.tradeAount);
        tvAmountTip = findViewById(R.id.v_amount_tip);
        mSetPasswordTip = findViewById(R.id.setPasswordTip);
        mRLPayTitle = findViewById(R.id.rl_pay_title);
        ll_pay_method = findViewById(R.id.ll_pay_method);
        tv_pay_method_title = findViewById(R.id.tv_pay_method_title);

    }

    @Override
    public void initViewData() {
        // Starts the load; the outcome arrives through showConfirmPay, showParsswordSet,
        // showInputPassword or setErrorCode.
        mPresenter.loadData(this, mOrderId, mApplyId, mCouponId, mClickFromType, hasCloseDialog, payProcess, freightCombination);

    }

    @Override
    public void bindView() {
        YmmLogger.commonLog().page("MYB_cashier").elementId("pageview").param("refer_spm", referSpm)
                .view()
                .enqueue();
    }

    @Override
    public ConfirmPayPresenter createPresenter() {
        return new ConfirmPayPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_normal_pay_layout;
    }

    @Override
    public void showContentView() {
        hideLoading();
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }


    @Override
    public void showConfirmPay(final ConfirmPayNetResponse data) {
        this.mData = data;
        ll_pay_method.setVisibility(View.VISIBLE);
        // 重置布局，避免添加重复数据
        ll_pay_method.removeAllViews();
        vAmount.setVisibility(View.VISIBLE);
        tv_pay_method_title.setVisibility(View.VISIBLE);
        mSetPasswordTip.setVisibility(View.GONE);
        mBtn.setText("立即付款");
        mTitle.setText("确认付款");
        // Only the currency sign, the span from index 0 to 1, is set to 16dp, the true flag
        // meaning dip units; for "¥12.50" the digits keep the TextView's own size.
        SpannableString ss = new SpannableString("¥" + data.tradeAmountStr);
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTradeAmout.setText(ss);


        if (!TextUtils.isEmpty(data.tradeAmountDes)) {
            tvAmountTip.setVisibility(View.VISIBLE);
            tvAmountTip.setText(data.tradeAmountDes);
        } else {
            tvAmountTip.setVisibility(View.GONE);
        }
        // A previously chosen account wins over the response's first entry; an empty or missing
        // list leaves mCurrAccount null.
        if (mCurrAccount == null && data.payAccountList != null && !data.payAccountList.isEmpty()) {
            mCurrAccount = data.payAccountList.get(0);
        }


        // Each tracked element logs a view event when shown and a tap event when clicked, under
        // the same spm.
        YmmLogger.commonLog().page("MYB_cashier").elementId("pay").param("spm", SpmUtil.spm("MYB_cashier", "Func", "pay")).view()
                .enqueue();
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("MYB_cashier").elementId("pay").param("spm", SpmUtil.spm("MYB_cashier", "Func", "pay")).tap()
                        .enqueue();
                // The presenter decides the next step from the response, for example opening the
                // password dialog via showInputPassword.
                mPresenter.proccessBtnClickPay(data);
            }
        });
        mPayAccountList = data.payAccountList;

        YmmLogger.commonLog().page("MYB_cashier").elementId("close_pop").param("spm", SpmUtil.spm("MYB_cashier", "Navigation", "close_pop")).view()
                .enqueue();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("MYB_cashier").elementId("close_pop").param("spm", SpmUtil.spm("MYB_cashier", "Navigation", "close_pop")).tap()
                        .enqueue();
                // The retention dialog appears only when the response carries popupText; otherwise
                // the screen closes with payStatus unchanged, which onDestroy reports as canceled
                // if it is still 1.
                if (mData != null && !TextUtils.isEmpty(mData.popupText)) {
                    payDetainDialog();
                } else {
                    finish();
                }

            }
        });
        // 添加账户支付和授信支付
        addPayMethod(data);

    }

    /**
     * Adds the rows and sets the initial button state; it relies on mData having been set by
     * showConfirmPay just before.
     */
    private void addPayMethod(ConfirmPayNetResponse data) {
        if (data == null) {
            return;
        }
        // An order value of 2 puts the credit row first; any other value puts the account row
        // first. The account row is always added, even with no current account, in which case its
        // texts stay as inflated.
        if (data.order == 2) {
            addCreditInf(data.monthLoanInfo);
            addAccountInf();
        } else {
            addAccountInf();
            addCreditInf(data.monthLoanInfo);
        }
        // The button is enabled if either row is both selectable and selected. Example: credit
        // canSelect true but selected false, account canSelect true and mData.selected true gives
        // the enabled background and a clickable button.
        if (monthLoanCanCheck(data.monthLoanInfo) || (mCurrAccount != null && mCurrAccount.canSelect && mData.selected)) {
            mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#FA871E"), DisplayUtils.dip2px(this, 8f)));
            mBtn.setClickable(true);
        } else {
            mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#D9D9D9"), DisplayUtils.dip2px(this, 8f)));
            mBtn.setClickable(false);
        }
    }

    // 判断授信是否可选且已选中
    private boolean monthLoanCanCheck(ConfirmPayNetResponse.MonthLoanInfo info) {
        // A missing credit info counts as not selected.
        if (info == null) {
            return false;
        }
        return info.canSelect && info.selected;
    }

    // 添加月结授信信息
    private void addCreditInf(final ConfirmPayNetResponse.MonthLoanInfo monthLoanInfo) {
        // With no credit info no row is added and mMonthLoanInfo keeps its old value.
        if (monthLoanInfo == null) {
            return;
        }
        mMonthLoanInfo = monthLoanInfo;
        // Inflated with ll_pay_method for layout params but not attached; it is added at the end,
        // after all bindings.
        View monthLoanView = LayoutInflater.from(this).inflate(R.layout.item_credit_detail, ll_pay_method, false);
        TextView tvTag = monthLoanView.findViewById(R.id.tv_credit_tag);
        TextView tvTitle = monthLoanView.findViewById(R.id.tv_credit_title);
        TextView tvRate = monthLoanView.findViewById(R.id.tv_credit_rate);
        TextView tvDesc = monthLoanView.findViewById(R.id.tv_credit_desc);
        TextView tvOpenCredit = monthLoanView.findViewById(R.id.tv_open_credit);
        MBUrlTextView tvBanner = monthLoanView.findViewById(R.id.tv_credit_banner);
        RelativeLayout rlBanner = monthLoanView.findViewById(R.id.rl_credit_banner);
        TextView tvWarnMsg = monthLoanView.findViewById(R.id.tv_credit_warn_msg);
        // Kept in fields so the account row's tap handler can repaint this row as unselected.
        rl_credit = monthLoanView.findViewById(R.id.rl_credit);
        iv_credit_select = monthLoanView.findViewById(R.id.iv_credit_select);
        // 标签处理
        if (!TextUtils.isEmpty(monthLoanInfo.tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(monthLoanInfo.tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // 提醒处理
        if (!TextUtils.isEmpty(monthLoanInfo.warnMsg)) {
            tvWarnMsg.setVisibility(View.VISIBLE);
            tvWarnMsg.setText(monthLoanInfo.warnMsg);
        } else {
            tvWarnMsg.setVisibility(View.GONE);
        }
        tvTitle.setText(monthLoanInfo.title);
        // 利率处理
        if (!TextUtils.isEmpty(monthLoanInfo.apr)) {
            tvRate.setVisibility(View.VISIBLE);
            tvRate.setText("(" + monthLoanInfo.apr + ")");
        } else {
            tvRate.setVisibility(View.GONE);
        }
        tvDesc.setText(monthLoanInfo.tips);

        // 开通征信按钮处理
        if (monthLoanInfo.creditStatus == 5) {
            YmmLogger.commonLog().page("MYB_cashier").elementId("open_loan").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "open_loan")).view
                    ().enqueue();
            tvOpenCredit.setVisibility(View.VISIBLE);
            tvOpenCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog().page("MYB_cashier").elementId("open_loan").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "open_loan"))
                            .tap().enqueue();
                    Intent intent = Router.route(ConfirmNormalPayActivity.this, Uri.parse(monthLoanInfo.openUrl));
                    startActivity(intent);
                    finish();
                }
            });
            iv_credit_select.setVisibility(View.GONE);
        } else {
            tvOpenCredit.setVisibility(View.GONE);
        }

        // banner处理
        if (!TextUtils.isEmpty(monthLoanInfo.banner)) {
            rlBanner.setVisibility(View.VISIBLE);
            YmmLogger.commonLog().page("MYB_cashier").elementId("Event_banner").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "Event_banner")).view
                    ().enqueue();
            // MBUrlTextView shows the banner with links in the given color and passes the tapped
            // link; an empty link is ignored.
            tvBanner.setText(monthLoanInfo.banner, "#337EFC", new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String linkUrl) {
                    YmmLogger.commonLog().page("MYB_cashier").elementId("Event_banner").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "Event_banner"))
                            .tap().enqueue();
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Uri uri;
                        // http and https links are wrapped as a web page Uri, anything else is
                        // parsed and routed as a scheme.
                        if (URLUtil.isNetworkUrl(linkUrl)) {
                            uri = UriFactory.web(linkUrl, "");
                        } else {
                            uri = Uri.parse(linkUrl);
                        }
                        Intent intent = Router.route(ConfirmNormalPayActivity.this, uri);
                        startActivity(intent);
                    }
                }
            });
        } else {
            rlBanner.setVisibility(View.GONE);
        }
        // Initial look has three states: selected, unselected but selectable, and not usable.
        if (monthLoanInfo.selected) {
            rl_credit.setBackgroundResource(R.drawable.bg_cashier_item_credit_select);
            iv_credit_select.setImageResource(R.drawable.icon_credit_selected);
        } else {
            rl_credit.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
            if (monthLoanInfo.canSelect) {
                iv_credit_select.setImageResource(R.drawable.icon_pay_method_unselect);
            } else {
                iv_credit_select.setImageResource(R.drawable.icon_pay_method_not_use);
            }
        }
        YmmLogger.commonLog().page("MYB_cashier").elementId("loan_pay").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "loan_pay")).view()
                .enqueue();
        // Taps on a non-selectable row are ignored after logging; otherwise the credit selection
        // toggles, the account row is cleared, and the button follows the credit state.
        rl_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("MYB_cashier").elementId("loan_pay").param("spm", SpmUtil.spm("MYB_cashier", "Credi_payment", "loan_pay")).tap()
                        .enqueue();
                if (!monthLoanInfo.canSelect) {
                    return;
                }
                if (monthLoanInfo.selected) {
                    monthLoanInfo.selected = false;
                    iv_credit_select.setImageResource(R.drawable.icon_pay_method_unselect);
                    rl_credit.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
                    mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#D9D9D9"), DisplayUtils.dip2px(ConfirmNormalPayActivity.this, 8f)));
                } else {
                    monthLoanInfo.selected = true;
                    mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#FA871E"), DisplayUtils.dip2px(ConfirmNormalPayActivity.this, 8f)));
                    iv_credit_select.setImageResource(R.drawable.icon_credit_selected);
                    rl_credit.setBackgroundResource(R.drawable.bg_cashier_item_credit_select);
                }
                // 让账户支付项设置为不选中
                if (mCurrAccount != null && mCurrAccount.canSelect) {
                    // mData.selected is the account row's selection flag, so clearing it here
                    // keeps the two rows from both being selected.
                    mData.selected = false;
                    iv_account_select.setImageResource(R.drawable.icon_pay_method_unselect);
                    rl_account_pay.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
                }
                // Example: a selectable credit row toggled from selected to unselected also leaves
                // the account cleared, so nothing is selected and the button stops responding.
                mBtn.setClickable(monthLoanInfo.canSelect && monthLoanInfo.selected);
            }
        });
        ll_pay_method.addView(monthLoanView);
    }

    /**
     * Shown when closing with popupText present; abandoning returns RESULT_OK with payCanceled
     * true to the caller and finishes, continuing only dismisses the dialog.
     */
    private void payDetainDialog() {
        MBCommonDialogHelper.function()
                .setTitle("提示")
                .setContent(mData.popupText)
                .setCancelable(true)
                .setMaxLines(10)
                .setCancelableOnTouchOutside(true)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "放弃支付";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        super.onClick(dialog);

                        Intent intent = new Intent();
                        intent.putExtra("payCanceled", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "继续支付";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(this).show();
    }


    /**
     * Inflates the account row and stores its views in fields that updateCurrAccount and its
     * listeners use, so updateCurrAccount has to run after these lookups and before the row is
     * shown.
     */
    private void addAccountInf() {

        YmmLogger.commonLog().page("MYB_cashier").elementId("Balance_pay").param("spm", SpmUtil.spm("MYB_cashier", "Balance_payment", "Balance_pay"))
                .view()
                .enqueue();
        View accountView = LayoutInflater.from(this).inflate(R.layout.item_acount_detail, ll_pay_method, false);
        mAccountName = accountView.findViewById(R.id.accountName);
        mLeftAmount = accountView.findViewById(R.id.leftAmount);

        rl_expand_inf = accountView.findViewById(R.id.rl_expand_inf);
        rl_account_detail = accountView.findViewById(R.id.rl_account_detail);
        rl_change_account_inf = accountView.findViewById(R.id.rl_change_account_inf);
        rl_account_pay = accountView.findViewById(R.id.rl_account_pay);
        iv_account_select = accountView.findViewById(R.id.iv_account_select);
        tvAccount = accountView.findViewById(R.id.tv_account);
        tvAccountOpenAddress = accountView.findViewById(R.id.tv_account_open_address);
        tvCopy = accountView.findViewById(R.id.tv_copy);
        // Same view as rl_account_detail, looked up by the same id.
        mRlAccountDetail = accountView.findViewById(R.id.rl_account_detail);

        mLeftTip = accountView.findViewById(R.id.leftTip);
        updateCurrAccount(mCurrAccount);
        ll_pay_method.addView(accountView);

    }


    /**
     * Used when the row is built and after a pick in AccountListActivity; a null account returns
     * at once and keeps the previous one and its bindings.
     */
    private void updateCurrAccount(final PayAccount account) {
        if (account == null) {
            return;
        }
        updateAccountList(account);
        mAccountName.setText(account.accountName);
        mLeftAmount.setText(account.accountRestMoneyDescription);
        mCurrAccount = account;
        // The recharge tip appears only when the balance is below the trade amount: balance 80
        // against 100 shows it, balance 100 against 100 hides it.
        if (account != null && (account.accountRestMoney < mData.tradeAmount)) {
            mLeftTip.setVisibility(View.VISIBLE);
            mLeftTip.setText(mData.rechargeTips, "#666666", new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String linkUrl) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Uri uri;
                        if (URLUtil.isNetworkUrl(linkUrl)) {
                            uri = UriFactory.web(linkUrl, "");
                        } else {
                            uri = Uri.parse(linkUrl);
                        }
                        Intent intent = Router.route(ConfirmNormalPayActivity.this, uri);
                        startActivity(intent);
                    }
                }
            });
        } else {
            mLeftTip.setVisibility(View.GONE);
        }


        // Reads mCurrAccount, which the step above has just set to this account.
        tvAccount.setText("充值账户：" + mCurrAccount.rechargeAccount);
        tvAccountOpenAddress.setText(mCurrAccount.accountBankDescription);


        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the recharge account number under the clip label "account".
                cm.setPrimaryClip(ClipData.newPlainText("account", mCurrAccount.rechargeAccount));
                OrderPluginToastUtil.showToast(getActivity(), "复制成功");
            }
        });


        rl_change_account_inf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the list, whose isSelected flags mark the current account, plus
                // the trade amount and recharge tips; its choice returns as "selectedAccount".
                Intent intent = AccountListActivity.buildIntent(getContext(), mPayAccountList, mData.tradeAmount,
                        mData.rechargeTips);
                startActivityForResult(intent, SELECT_ACCOUNT_REQUEST);

            }
        });

        // Restores the detail section from isExpandInf, so a rebuilt row keeps the user's last
        // choice.
        if (!isExpandInf) {
            rl_account_detail.setVisibility(View.GONE);
        } else {
            rl_account_detail.setVisibility(View.VISIBLE);
        }

        rl_expand_inf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpandInf) {
                    isExpandInf = false;
                    rl_account_detail.setVisibility(View.GONE);
                } else {
                    isExpandInf = true;
                    rl_account_detail.setVisibility(View.VISIBLE);
                }

            }
        });
        // The selected look comes from mData.selected, not from the account, so picking a
        // different account keeps the row's selection state.
        if (mData.selected) {
            iv_account_select.setImageResource(R.drawable.icon_account_select);
            rl_account_pay.setBackgroundResource(R.drawable.bg_cashier_item_account_select);
        } else {
            rl_account_pay.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
            // 还能选，就设置为没有选中，否则就是无法点击的
            if (account.canSelect) {
                iv_account_select.setImageResource(R.drawable.icon_pay_method_unselect);
            } else {
                iv_account_select.setImageResource(R.drawable.icon_pay_method_not_use);
            }

        }

        // The listener captures this account for the canSelect check; a later update replaces the
        // listener, keeping the check current.
        rl_account_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("MYB_cashier").elementId("Balance_pay").param("spm", SpmUtil.spm("MYB_cashier", "Balance_payment", "Balance_pay"))
                        .tap().enqueue();
                if (!account.canSelect) {
                    return;
                }
                if (mData.selected) {
                    mData.selected = false;
                    renderAccountUnSelect();
                } else {
                    mData.selected = true;
                    renderAccountSelect();
                }
                // 将金融云借条置为未选中
                if (mMonthLoanInfo != null && mMonthLoanInfo.canSelect) {
                    // Cleared only when the credit row is selectable, so a non-usable credit row
                    // keeps its not-use icon.
                    mMonthLoanInfo.selected = false;
                    iv_credit_select.setImageResource(R.drawable.icon_pay_method_unselect);
                    rl_credit.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
                }
                // Button clickability follows the account state after the toggle; the background
                // was already set by the render helper.
                mBtn.setClickable(mCurrAccount.canSelect && mData.selected);

            }
        });
    }

    /**
     * Paints the selected state and the enabled button background; callers set clickability
     * themselves.
     */
    private void renderAccountSelect() {

        mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#FA871E"), DisplayUtils.dip2px(this, 8f)));
        iv_account_select.setImageResource(R.drawable.icon_account_select);
        rl_account_pay.setBackgroundResource(R.drawable.bg_cashier_item_account_select);

    }

    /**
     * Paints the unselected state and the disabled button background.
     */
    private void renderAccountUnSelect() {
        mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#D9D9D9"), DisplayUtils.dip2px(this, 8f)));
        iv_account_select.setImageResource(R.drawable.icon_pay_method_unselect);
        rl_account_pay.setBackgroundResource(R.drawable.bg_cashier_item_unselect);
    }


    /**
     * Marks entries whose accountName equals the given account's name. An empty name clears every
     * entry, duplicate names are all marked, and null entries are skipped.
     */
    private void updateAccountList(PayAccount updateAccounts) {
        if (updateAccounts == null || mPayAccountList == null) {
            return;
        }
        for (int i = 0; i < mPayAccountList.size(); i++) {
            PayAccount currAccount = mPayAccountList.get(i);
            if (currAccount != null) {
                if (!TextUtils.isEmpty(updateAccounts.accountName) && updateAccounts.accountName.equals(currAccount
                        .accountName)) {
                    currAccount.isSelected = true;
                } else {
                    currAccount.isSelected = false;
                }
            }
        }
    }


    @Override
    public void showParsswordSet(final ConfirmPayNetResponse data) {

        // The URL is built once, with payProcess appended, and captured by the button's listener.
        final String jumpUrl = combinationSePasswordUrl(data.setPasswordUrlScheme);

        ViewGroup.MarginLayoutParams RLlayoutParams = (ViewGroup.MarginLayoutParams) mRLPayTitle.getLayoutParams();
        RLlayoutParams.topMargin = 0;
        mRLPayTitle.setLayoutParams(RLlayoutParams);
        ll_pay_method.setVisibility(View.GONE);
        vAmount.setVisibility(View.GONE);
        mSetPasswordTip.setVisibility(View.VISIBLE);
        tv_pay_method_title.setVisibility(View.GONE);
        mTitle.setText("设置支付密码");
        mBtn.setText("设置支付密码");
        mBtn.setClickable(true);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (URLUtil.isNetworkUrl(jumpUrl)) {
                    Uri webPageUri = UriFactory.web(jumpUrl, "");
                    intent = Router.route(ConfirmNormalPayActivity.this, webPageUri);
                } else {
                    Uri uri = Uri.parse(jumpUrl);
                    intent = Router.route(ConfirmNormalPayActivity.this, uri);
                }
                // The SETTING_PASSWORD result triggers either a close or a reload in
                // onActivityResult.
                startActivityForResult(intent, SETTING_PASSWORD);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the confirm panel from the same response, which also puts back that
                // panel's own close listener.
                showConfirmPay(data);
            }
        });

    }

    private String combinationSePasswordUrl(String setPasswordUrl) {
        if (TextUtils.isEmpty(setPasswordUrl)) {
            return "";
        }
        String newUrl;
        if (setPasswordUrl.contains("?")) {
            newUrl = setPasswordUrl + "&payProcess=" + payProcess;
        } else {
            newUrl = setPasswordUrl + "?payProcess=" + payProcess;
        }
        return newUrl;
    }

    @Override
    public void showInputPassword(final ConfirmPayNetResponse data) {
        Intent intent;
        // Starts from the launching Intent's extras so the original keys, such as order_id, travel
        // along with the values added here.
        Bundle bundle = getIntent().getExtras();
        // 账号支付点击支付方式跳转
        bundle.putString("accountId", mCurrAccount != null ? mCurrAccount.accountId : null);
        // 设置密码或重置密码的连接
        bundle.putString("find_url", data.resetPasswordUrlScheme);
        bundle.putString("click_from_type", mClickFromType);// 列表点击的卡片类型
        bundle.putString("applyId", mApplyId);
        bundle.putLong("signSubjectId", mSignsubjectid);
        bundle.putLong("couponid", mCouponId);
        bundle.putString("walletAccountType", mCurrAccount != null ? mCurrAccount.walletAccountType : null);
        bundle.putInt("remainPayTime", mRemainPayTime);
        bundle.putInt("payProcess", payProcess);
        bundle.putInt("freightCombination", freightCombination);
        // A selectable and selected credit row sends payChannel 14 with its productId and
        // businessCode; every other case sends payChannel 1.
        if (data.monthLoanInfo != null && data.monthLoanInfo.canSelect && data.monthLoanInfo.selected) {
            bundle.putInt("payChannel", 14);
            bundle.putString("productId", data.monthLoanInfo.productId);
            bundle.putString("businessCode", data.monthLoanInfo.businessCode);
        } else {
            bundle.putInt("payChannel", 1);
        }
        try {
            intent = InputPassWordDialog.buildIntent(this, bundle);
            // Records each result code in payStatus and takes a String payload as orderNo. Code 0
            // finishes only while this screen is still active, code 514 finishes regardless, and
            // any other code leaves it open with the new status.
            InputPassWordDialog.setCallback(new ResultCallback() {
                @Override
                public void onResult(int errCode, String errDes, Object data) {
                    payStatus = errCode;
                    if (null != data && data instanceof String) {
                        orderNo = (String) data;
                    }
                    // 支付成功
                    if (errCode == 0) {
                        if (!LifecycleUtils.isActive(ConfirmNormalPayActivity.this)) return;
                        finish();
                    }
                    if (errCode == 514) {
                        // 关闭当前页面
                        finish();
                    }
                }
            });
            // The dialog screen is started in a new task; an IllegalStateException from building
            // or starting it is only logged, leaving this screen as is.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "1 error : " + e.getMessage());
        }
    }

    /**
     * Outcome reported by onDestroy: 0 success, 1 canceled, -1 failure, any other value the
     * generic error message.
     */
    private int payStatus = 1;
    private String orderNo = "";

    @Override
    public void setErrorCode(int errCode) {
        // Lets the presenter record an outcome that onDestroy will report.
        payStatus = errCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data changes the account; a canceled pick keeps the current one.
        if (requestCode == SELECT_ACCOUNT_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                PayAccount targetAccount = data.getParcelableExtra("selectedAccount");
                updateCurrAccount(targetAccount);
            }
        }
        if (requestCode == SETTING_PASSWORD) {
            // A "jumpToUnboundFinance" params value closes the screen; any other result, including
            // none, reloads so the new password state is fetched.
            if (null != data && "jumpToUnboundFinance".equals(data.getStringExtra("params"))) {
                finish();
            } else {
                //进行加载
                mPresenter.loadData(this, mOrderId, mApplyId, mCouponId, mClickFromType, hasCloseDialog, payProcess,
                        freightCombination);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logged on every destroy, whether or not a callback is pending.
        YmmLogger.commonLog().page("MYB_cashier").elementId("pageview_stay_duration").view().enqueue();
        if (null != mPayCallback) {
            String msg = "支付异常";
            if (payStatus == 0) {
                msg = "支付成功";
            } else if (payStatus == 1) {
                msg = "支付取消";
            } else if (payStatus == -1) {
                msg = "支付失败";
            }

            // The callback fires once with the status, its message and the order number, which is
            // "" unless the password dialog returned one; nulling it stops a repeat report, so the
            // next launch needs a new setCallback.
            mPayCallback.onResult(payStatus, msg, orderNo);
            mPayCallback = null;
        }
    }
}
