/*
 * Shows the payment accounts passed in through the intent as a list anchored to the bottom of the
 * screen, and returns the one the user picks. A caller builds the intent with buildIntent;
 * onCreate reads those extras, finishes at once if the list is empty, then sizes the window, fills
 * the list and decides whether to show the recharge banner. Each row's holder handles taps: it
 * marks its PayAccount selected and calls mItemClickListener, which puts that account in the
 * result with RESULT_OK and finishes. The back button instead finishes with RESULT_CANCELED.
 * Adapter, holders and the result all use the same PayAccount objects held in mAccounts.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.model.response.PayAccount;
import com.mb.order.biz.shipper.enterprisecashier.view.MBUrlTextView;
import com.mb.order.biz.shipper.enterprisecashier.view.RecycleViewDivider;
import com.mb.order.common.base.CommonOrderActivity;
import com.mb.order.common.base.mvp.ListItemClickListener;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.StyleUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends CommonOrderActivity {
    /**
     * Read once from the intent in initData; the adapter, the balance check and the holders all
     * read this same list, and holder taps change the isSelected flag of its elements.
     */
    private List<PayAccount> mAccounts;
    /**
     * Amount the balance check compares against; it is 0 when the intent carries no "tradeAmount",
     * so no account can then count as short of money.
     */
    private long mTradeAmount;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private RelativeLayout llRecharge;
    private MBUrlTextView leftTip;
    private RelativeLayout rlAccountListTitle;
    private String mRechargeTips;
    /**
     * Set in bindView and called by MyViewHolder.onClick after a row becomes selected; the holder
     * checks it for null.
     */
    ListItemClickListener<PayAccount> mItemClickListener;

    /**
     * The extra keys written here must match the ones initData reads; a caller starts this
     * activity for a result and reads "selectedAccount" from the returned intent.
     */
    public static Intent buildIntent(Context context, ArrayList<PayAccount> accountList, long tradeAmount, String rechargeTips) {
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putParcelableArrayListExtra("accountList", accountList);
        intent.putExtra("tradeAmount", tradeAmount);
        intent.putExtra("rechargeTips", rechargeTips);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cashier dialog theme is applied before super.onCreate, so the theme is set before
        // the window is built.
        StyleUtil.setCashierDialogTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list_layout);
        initData();
        // No accounts: the activity is already finishing, skip building the list
        if (isFinishing()) {
            return;
        }
        initView();
        bindView();
    }

    private void initData() {
        mAccounts = getIntent().getParcelableArrayListExtra("accountList");
        mTradeAmount = getIntent().getLongExtra("tradeAmount", 0L);
        mRechargeTips = getIntent().getStringExtra("rechargeTips");
        // A missing or empty list ends the activity here; initView would otherwise loop over and
        // adapt a null list.
        if (mAccounts == null || mAccounts.isEmpty()) {
            finish();
        }
    }

    private void initView() {
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Fixed 437dp height with full width, so the activity looks like a bottom sheet and
            // does not fill the screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 437));
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(new AccountAdapter());

        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 0.5f), Color.parseColor("#D8D8D8"));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        // 根据有余额不足的Account, 显示充值引导
        llRecharge = findViewById(R.id.ll_recharge);
        leftTip = findViewById(R.id.leftTip);
        rlAccountListTitle = findViewById(R.id.rl_account_list_title);
        boolean balanceNotEnough = false;
        // Only accounts already marked selected count. For example, a selected account with
        // accountRestMoney 500 and a trade amount of 800 shows the banner, while an unselected one
        // with 0 does not.
        for (PayAccount account : mAccounts) {
            if (account.isSelected && account.accountRestMoney < mTradeAmount){
                balanceNotEnough = true;
            }
        }
        if (balanceNotEnough) {
            llRecharge.setVisibility(View.VISIBLE);

           // 设置充值内容
            leftTip.setText(mRechargeTips, "#666666",new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String url) {
                    YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("see_how_to_recharge").tap().enqueue();
                    // An empty link is ignored; http or https links go through the web container
                    // from UriFactory, and any other string is routed as a scheme URI.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = Router.route(AccountListActivity.this,
                                URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlAccountListTitle.getLayoutParams();
            // A negative top margin of 10dp pulls the title up over the bottom of the banner; the
            // else branch resets it to 0, so the layout does not keep a margin from earlier.
            params.topMargin = -ScreenUtils.dp2px(getActivity(), 10);
            rlAccountListTitle.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlAccountListTitle.getLayoutParams();
            params.topMargin = 0;
            rlAccountListTitle.setLayoutParams(params);
            llRecharge.setVisibility(View.GONE);
        }
    }

    private void bindView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                AccountListActivity.this.finish();
            }
        });
        this.setItemClickListener(new ListItemClickListener<PayAccount>() {
            @Override
            public void onClick(PayAccount data, int position) {
                // The holder sets isSelected to true before it calls this listener, so a tap that
                // reaches here returns the tapped account and closes the list.
                if (data.isSelected) {
                    Intent result = new Intent();
                    result.putExtra("selectedAccount", data);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    public void setItemClickListener(ListItemClickListener<PayAccount> listener) {
        this.mItemClickListener = listener;
    }

    class AccountAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated with attachToRoot false, because the RecyclerView adds
            // the row itself.
            return new MyViewHolder(LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_account_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Positions come from mAccounts, so the list must not change size without the adapter
            // being told.
            PayAccount account = mAccounts.get(position);
            holder.setData(account, position);
        }

        @Override
        public int getItemCount() {
            return mAccounts.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mAccount;
        TextView mLeftAmount;
        View mSelected;

        /**
         * The account last bound to this holder; it changes when the row is recycled, so onClick
         * always acts on the account now shown.
         */
        PayAccount mData;
        int position;
        TextView tvAccount;
        TextView tvAccountOpenAddress;
        TextView tvCopy;

        public MyViewHolder(View itemView) {
            super(itemView);
            mAccount = (TextView) itemView.findViewById(R.id.accountName);
            mLeftAmount = (TextView) itemView.findViewById(R.id.leftAmount);
            mSelected = itemView.findViewById(R.id.selected);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_account);
            tvAccountOpenAddress = (TextView) itemView.findViewById(R.id.tv_account_open_address);
            tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);

            itemView.setOnClickListener(this);
        }

        public void setData(final PayAccount data, int position) {
            this.mData = data;
            this.position = position;
            mAccount.setText(data.accountName);
            mLeftAmount.setText(data.accountRestMoneyDescription);
            tvAccount.setText("充值账户：" + data.rechargeAccount);
            tvAccountOpenAddress.setText(data.accountBankDescription);
            // A new copy listener is set on every bind so the copied text is the recharge account
            // of the account now shown, not of an account the holder showed before recycling.
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("account", data.rechargeAccount));
                    OrderPluginToastUtil.showToast(getActivity(), "复制成功");
                }
            });
            // Accounts that cannot be selected are greyed out (#999999); onClick also ignores taps
            // on them.
            if (data.canSelect) {
                mAccount.setTextColor(Color.parseColor("#333333"));
                mLeftAmount.setTextColor(Color.parseColor("#333333"));
            } else {
                mAccount.setTextColor(Color.parseColor("#999999"));
                mLeftAmount.setTextColor(Color.parseColor("#999999"));
            }
            setSelected(data.isSelected);
        }

        private void setSelected(boolean selected) {
            if (selected) {
                mSelected.setVisibility(View.VISIBLE);
            } else {
                mSelected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps on an account that cannot be selected, or on the one already selected, do
            // nothing, so neither of them returns a result or closes the list.
            if (!mData.canSelect) {
                return;
            }
            if (mData.isSelected) {
                return;
            } else {
                // The flag is written straight onto the shared PayAccount, so the account handed
                // back to the caller already has isSelected set to true.
                mData.isSelected = true;
                setSelected(true);
            }

            if (mItemClickListener != null) {
                mItemClickListener.onClick(mData, position);
            }
        }


    }
}
