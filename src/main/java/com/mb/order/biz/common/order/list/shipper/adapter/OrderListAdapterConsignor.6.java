package com.mb.order.biz.common.order.list.shipper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.adapter.OrderListTipsAdapter;
import com.mb.order.biz.common.order.list.common.component.CallDialog;
import com.mb.order.biz.common.order.list.common.component.OrderImBadgeLayout;
import com.mb.order.biz.common.order.list.common.component.TipsView;
import com.mb.order.biz.common.order.list.common.model.response.CallInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.common.component.decoration.SpaceItemDecoration;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.TimeUtils;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货主、配货版,订单列表适配器
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    //已关闭电话提示的订单id
    private List<String> clickedTipsCache = new ArrayList<>();

    private void setContactImPhoneRelatedForCommon(View view, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {

        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);
        final ImageView callIcon = (ImageView) ViewHolder.getView(view, R.id.order_single_contact_call_common_order);//电话图标
        final RelativeLayout callIconLayout = (RelativeLayout) ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);//电话图标容器

        if (contact == null) {
            View userInfoLayout = ViewHolder.getView(view, R.id.userinfo_common_order);

            userInfoLayout.setVisibility(View.GONE);
            setTipsViewGone(view);
            return;
        }

        if (ScaleDisplayUtils.isScaled()) {
            //通话icon区域缩放
            ViewGroup.LayoutParams callIconContainerP = callIconLayout.getLayoutParams();
            callIconContainerP.width = ScaleDisplayUtils.keepSize(22);
            callIconContainerP.height = ScaleDisplayUtils.keepSize(22);

            ViewGroup.LayoutParams callIconP = callIcon.getLayoutParams();
            callIconP.width = ScaleDisplayUtils.keepSize(18);
            callIconP.height = ScaleDisplayUtils.keepSize(18);

        }


        View mUserInfoLayout = ViewHolder.getView(view, R.id.userinfo_common_order);
        mUserInfoLayout.setVisibility(View.VISIBLE);

        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            exposureTrack("exposure_im_chat", "Contents", item);

            //监听IM消息
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);


            mSingleImIv.setUnReadImMessage(chatHelpService != null ? chatHelpService.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId) : 0);

            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            //监听IM插件，防止时间太长，插件未加载,未被添加进listenerImMessage
            if (pluginController.hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                pluginController.addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String s) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(s)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String s, String s1) {

                    }
                });

                pluginController.loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContactImListener != null && !FastClickUtil.isFastDoubleClick(v.getId())) {
                        mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                    }

                    if (isRegionItem(item)) {
                        tapTrack("click_IM_mbyc", "tab_confirm".equals(getCurrentPageName()) ? "Contents" : "contact_driver", item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        final String orderId = String.valueOf(item.orderId);

        final TipsView callTipsView = (TipsView) ViewHolder.getView(view, R.id.tips_call);//电话提示view
        if (contact.getCallInfo() == null || contact.getCallInfo().phoneIconControl != 0) {
            callIcon.setVisibility(View.GONE);
            callIconLayout.setVisibility(View.GONE);
            callIconLayout.setOnClickListener(null);

            setTipsViewGone(view);
            return;
        }
        callIcon.setVisibility(View.VISIBLE);
        callIconLayout.setVisibility((View.VISIBLE));

        exposureTrack("exposure_call", OrderTrackUtil.getRegionId(getCurrentPageName(), "exposure_call", ""), item);

        callIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHim(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
            }
        });

        if (!TextUtils.isEmpty(contact.callTip) && clickedTipsCache.contains(orderId)) {
            contact.callTip = null;
        }

        if (callTipsView.bindCallData(callIcon, contact.callTip, ScreenUtils.dp2px(mContext, 4f),
                true, new TipsView.OnEventListener() {
                    @Override
                    public void onCLoseClick() {
                        clickedTipsCache.add(orderId);
                        contact.callTip = null;

                        if (contact.callTipCloseMode) {
                            tipCLoseClickReport(orderId);
                        }

                        YmmLogger
                                .commonLog()
                                .tap().elementId("the_shipper_contacts_the_driver")
                                .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "the_shipper_contacts_the_driver"))
                                .param("cargo_id", item.getCargoId())
                                .param("order_id", item.orderId)
                                .param("reminder_time", System.currentTimeMillis())
                                .page(getCurrentPageName())
                                .enqueue();
                    }

                    @Override
                    public boolean onItemClick() {
                        boolean result = false;
                        if (!TextUtils.isEmpty(contact.callTipDialogSchema)) {
                            openSchemeForResult(mFragment, contact.callTipDialogSchema, new CallUserBack() {

                                @Override
                                public void onCallSuccess(Intent data) {
                                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                                }
                            }, 11008);
                            result = true;
                        }


                        return result;
                    }
                })) {


            if (contact.nativeHaveTipLog == false) {
                YmmLogger
                        .commonLog()
                        .view().elementId("the_shipper_contacts_the_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "the_shipper_contacts_the_driver"))
                        .param("cargo_id", item.getCargoId())
                        .param("order_id", item.orderId)
                        .param("reminder_time", System.currentTimeMillis())
                        .page(getCurrentPageName())
                        .enqueue();

                contact.nativeHaveTipLog = true;
            }
        }
    }

    public void listenerImMessage(final ContactInfo contact, final OrderImBadgeLayout mSingleImIv, final OrderListItem item) {
        if (null == contact || null == contact.getImInfo() || null == item) {
            return;
        }
        IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
        if (chatHelpService == null) {
            return;
        }
        //注册
        String viewId = contact.getImInfo().getUserId() + "&" + item.messageId;
        OnCargoMsgUnreadCountChangeListener listener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long toUserId, long cargoId, int unReadCount) {
                if (null != contact && null != contact.getImInfo() &&
                        toUserId == contact.getImInfo().getUserId() && item.messageId == cargoId) {
                    mSingleImIv.setUnReadImMessage(unReadCount);
                }
            }
        };
        imMap.put(viewId, listener);
        chatHelpService.registerCargoMsgUnreadCountListener(contact.getImInfo().getUserId(), item.messageId, listener);
    }

    /**
     * 绑定状态栏，仅 clientTradeType 为 3 时展示
     */
    private void bindStatusHeader(View v, int position, OrderListItem item) {
        try {
            if (item.clientTradeType != 3) {
                ViewHolder.getView(v, R.id.rl_statusHeader).setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ViewHolder.getView(v, R.id.ll_timeLine).getLayoutParams();
                params.topMargin = dp2px(12);
                return;
            } else {
                ViewHolder.getView(v, R.id.rl_statusHeader).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ViewHolder.getView(v, R.id.ll_timeLine).getLayoutParams();
                params.topMargin = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView statusView = ViewHolder.getView(v, R.id.tv_status);
        TextView timeView = ViewHolder.getView(v, R.id.tv_header_time);
        statusView.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_list_item_button_text_primary_ymm : R.color.order_list_item_button_text_primary_hcb));
        statusView.setText(getStatus(item));

        timeView.setText(TimeUtils.getTimeDisTincYear(item.createTime));
    }

    /**
     * 绑定运营信息
     */
    private void bindOperatorInfo(View v, int position, OrderListItem item) {
        if (item.clientTradeType != 3 || item.operatorsInfo == null) {
            ViewHolder.getView(v, R.id.rl_operator).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(v, R.id.rl_operator).setVisibility(View.VISIBLE);
        final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
        TextView mCompanyView = ViewHolder.getView(v, R.id.tv_operator_company);
        TextView mOwnerView = ViewHolder.getView(v, R.id.tv_operator_owner);
        ImageView mCallView = ViewHolder.getView(v, R.id.order_operator_call);
        mCompanyView.setText(orderOperatorInfo.operatorCompany);
        mOwnerView.setText(orderOperatorInfo.operatorOwner);

        mCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                CalllogDataModel.getSpecialLineCalllogDataResp(mContext,
                        String.valueOf(item.messageId), item.driverUserId);
                CallInfo info = new CallInfo(item.orderId, item.userId, -1,
                        false, orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);
                CallDialog.show((Activity) mContext, info);

                YmmLogger
                        .commonLog()
                        .page(getCurrentPageName())
                        .elementId("lcl_orderlist_call_btn")
                        .param("order_id", item.orderId)
                        .param("shipper_id", item.shipperUserId)
                        .param("order_source", item.clientTradeType)
                        .param("order_list", "1")
                        .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                        .tap()
                        .enqueue();

            }
        });
    }

    /**
     * 绑定运营信息
     */
    private void bindOperatorInfoForCommon(View v, int position, OrderListItem item) {
        if (item.clientTradeType != 3 || item.operatorsInfo == null) {
            ViewHolder.getView(v, R.id.rl_operator_common_order).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(v, R.id.rl_operator_common_order).setVisibility(View.VISIBLE);
        final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
        TextView mCompanyView = ViewHolder.getView(v, R.id.tv_operator_company_common_order);
        TextView mOwnerView = ViewHolder.getView(v, R.id.tv_operator_owner_common_order);
        ImageView mCallView = ViewHolder.getView(v, R.id.order_operator_call_common_order);
        mCompanyView.setText(orderOperatorInfo.operatorCompany);
        mOwnerView.setText(orderOperatorInfo.operatorOwner);

        mCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                CalllogDataModel.getSpecialLineCalllogDataResp(mContext,
                        String.valueOf(item.messageId), item.driverUserId);
                CallInfo info = new CallInfo(item.orderId, item.userId, -1,
                        false, orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);
                CallDialog.show((Activity) mContext, info);

                YmmLogger
                        .commonLog()
                        .page(getCurrentPageName())
                        .elementId("lcl_orderlist_call_btn")
                        .param("order_id", item.orderId)
                        .param("shipper_id", item.shipperUserId)
                        .param("order_source", item.clientTradeType)
                        .param("order_list", "1")
                        .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                        .tap()
                        .enqueue();
            }
        });
    }

    /**
     * 绑定运费相关View：依次取 assignOrderUnpaidFreightTip、freightStatusColorMsg、freightStatusMsg 中第一个非空的展示，
     * 全部为空则隐藏；运费倒计时无内容则隐藏
     */
    private void bindFreightView(View v, OrderListItem item) {
        TextView actualAmountView = ViewHolder.getView(v, R.id.tv_actual_freight_amount_tag);
        TextView countDownView = ViewHolder.getView(v, R.id.tv_count_down_tips);
        LinearLayout mRootLayout = (LinearLayout) ViewHolder.getView(v, R.id.ll_root);
        //1、待支付运费
        if (!TextUtils.isEmpty(item.assignOrderUnpaidFreightTip)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.assignOrderUnpaidFreightTip));
        } else if (!TextUtils.isEmpty(item.freightStatusColorMsg)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.freightStatusColorMsg));
        } else if (!TextUtils.isEmpty(item.freightStatusMsg)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.freightStatusMsg));
        } else {
            actualAmountView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freightCountDownColorMsg)) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setText(RichTextUtil.rich(item.freightCountDownColorMsg));
        } else {
            countDownView.setVisibility(View.GONE);
        }

        //banner状态栏
        RecyclerView tipsRecycler = ViewHolder.getView(v, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips == null || item.orderListExtraTips.isEmpty()) {
            tipsRecycler.setVisibility(View.GONE);
        } else {
            tipsRecycler.setVisibility(View.VISIBLE);
            OrderListTipsAdapter adapter = (OrderListTipsAdapter) tipsRecycler.getAdapter();

            if (adapter == null) {
                tipsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new OrderListTipsAdapter(mContext, item.orderListExtraTips);
                tipsRecycler.setNestedScrollingEnabled(false);
                tipsRecycler.setHasFixedSize(true);
                //设置item的间距
                tipsRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(mContext, 10)));
                tipsRecycler.setAdapter(adapter);
            }
            adapter.setDataList(item.orderListExtraTips);
        }

        if (item.clientTradeType == 14
                && !TextUtils.isEmpty(item.agencyFeeText)) {
            mRootLayout.setBackgroundColor(Color.parseColor("#FFF7EF"));
        } else {
            mRootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        showFee(v, item);
    }


    /**
     * 拼接各项费用文案作为合计费用展示，去掉末尾的分隔空格
     */
    private void showFee(View v, OrderListItem item) {
        TextView totalView = ViewHolder.getView(v, R.id.tv_fee_total);
        String depositStr = "";

        if (!TextUtils.isEmpty(item.depositText)) {
            depositStr = findMoneyAndSetHtmlColor(item.depositText) + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        if(item.clientTradeType == 14){
            if (!TextUtils.isEmpty(item.agencyFeeText)){
                depositStr = depositStr + item.agencyFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        }

        if(!StringUtil.isEmpty(item.freightItem)){
            depositStr = depositStr + item.freightItem + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }else {
            if (!StringUtil.isEmpty(item.freightText)) {
                item.freightTextSpannal = TextUtils.isEmpty(item.freightTextSpannal) ? findMoneyAndSetHtmlColor(item.freightText) : item.freightTextSpannal;
                depositStr = depositStr + item.freightTextSpannal + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        }

        if (!TextUtils.isEmpty(item.shipperCommissionText)) {
            depositStr = depositStr + item.shipperCommissionText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        if (!TextUtils.isEmpty(item.cashbackText)) {
            depositStr = depositStr + item.cashbackText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        if (!TextUtils.isEmpty(item.techServiceFeeText)) {
            depositStr = depositStr + item.techServiceFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        TextView mCompenSationToDriver = ViewHolder.getView(v, R.id.tv_cancel_fee);
        if (TextUtils.isEmpty(depositStr)) {
            mCompenSationToDriver.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
            return;
        }

        totalView.setVisibility(View.VISIBLE);
        int tempIndex = depositStr.length() - 24;
        if (tempIndex > 0) {
            depositStr = depositStr.substring(0, tempIndex);
        }
        totalView.setText(Html.fromHtml(depositStr));

        if (!TextUtils.isEmpty(item.shipperCompensationText)) {
            mCompenSationToDriver.setVisibility(View.VISIBLE);
            mCompenSationToDriver.setText(Html.fromHtml(item.shipperCompensationText));
        } else {
            mCompenSationToDriver.setVisibility(View.GONE);
        }

        if (item.shipperCompensationDialog != null) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_question_mark_pending);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10));
            mCompenSationToDriver.setCompoundDrawables(null, null, drawable, null);
            mCompenSationToDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    CommonUiOperation.showNoticeDialog(item.shipperCompensationDialog, mContext);
                }
            });
        } else {
            mCompenSationToDriver.setCompoundDrawables(null, null, null, null);
            mCompenSationToDriver.setOnClickListener(null);
        }
    }

}
