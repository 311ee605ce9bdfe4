package com.mb.order.biz.common.order.list.shipper.adapter;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.component.TimeLineContainer;
import com.mb.order.biz.common.order.list.common.component.helper.DrawableCreateHelper;
import com.mb.order.biz.common.order.list.common.manager.GuideManager;
import com.mb.order.biz.common.order.list.common.manager.TrajectoryGuideHelper;
import com.mb.order.biz.common.order.list.common.model.response.NewUserGuidTraceModel;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.ShareOrderInfo;
import com.mb.order.biz.common.order.list.common.utils.SpUtils;
import com.mb.order.biz.common.order.list.shipper.component.LtlTimeLineContainer;
import com.mb.order.biz.common.order.list.shipper.utils.ShareHelper;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.wlqq.phantom.communication.CommunicationServiceManager;
import com.wlqq.phantom.communication.IService;
import com.wlqq.phantom.communication.MethodNotFoundException;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallbackV2;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds shipper-side order rows: the load timeline, cargo and trade logos, order sharing and the
 * trajectory guide.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();

    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();

    /**
     * Does nothing without guide text, or when the trajectory guide is not due for this user.
     */
    private void showTrajectoryGuide(NewUserGuidTraceModel newUserGuidTraceModel, View guideView, long orderId) {
        if (newUserGuidTraceModel == null || TextUtils.isEmpty(newUserGuidTraceModel.contentText)) {
            return;
        }
        if (!GuideManager.isTurnToGuide(mContext, GuideManager.GuideType.Trajectory_Guide)) {
            return;
        }
        // The check runs again after the 800 ms delay because the tab can be hidden, or the guide
        // can become ineligible, while the post is pending.
        guideView.postDelayed(() -> {
            if (!isTabVisible() ||
                    !GuideManager.canShowGuide(mContext, GuideManager.GuideType.Trajectory_Guide)) {
                return;
            }
            String userId = ApiManager.getImpl(AccountService.class).getUserId();
            // The flag is set just before the guide is shown. It is keyed by user id, so each
            // account on the device keeps its own record.
            SpUtils.put(mContext, "order", "trajectoryGuide_" + userId, "showing");
            TrajectoryGuideHelper.showGuide(guideView, mContext, newUserGuidTraceModel, orderId);
        }, 800);
    }

    /**
     * Builds a single share entry from shareOrderInfo and hands it to the share service. It
     * returns quietly when the info or the service is missing.
     */
    private void shareOrder(ShareOrderInfo shareOrderInfo, OrderListItem item) {
        if (shareOrderInfo == null) {
            return;
        }
        IService mbShareService = CommunicationServiceManager.getService("MbShareService");
        if (mbShareService == null) {
            return;

        }
        List<ShareInfoBean> beans = new ArrayList<>();
        String pageUrl;
        // A mini program id selects the short URL as the page link. Otherwise defaultPageUrl is
        // used, and it is also set as the route scheme below.
        if (!TextUtils.isEmpty(shareOrderInfo.miniProgramId)) {
            pageUrl = shareOrderInfo.urlShort;
        } else {
            pageUrl = shareOrderInfo.defaultPageUrl;
        }

        String shareSubtitle = shareOrderInfo.subtitle;
        // Region items swap in subSecondTitle as the description. The title passed below is always
        // shareOrderInfo.subtitle.
        if (isRegionItem(item)) {
            shareSubtitle = shareOrderInfo.subSecondTitle;
        }

        ShareInfoBean infoBean = new ShareInfoBean(shareOrderInfo.subtitle, shareSubtitle, "", pageUrl);
        infoBean.setChannelCode(1);
        if (!TextUtils.isEmpty(shareOrderInfo.miniProgramId)) {
            infoBean.setMiniProgramOption(
                    new ShareInfoBean.MiniProgramOption(
                            shareOrderInfo.defaultPageUrl,
                            shareOrderInfo.urlShort,
                            shareOrderInfo.miniProgramId,
                            ShareHelper.createShareOrderBitmap(mContext, shareOrderInfo)));
        } else {
            //非小程序回滚使用
            infoBean.setRouteScheme(shareOrderInfo.defaultPageUrl);
        }
        beans.add(infoBean);
        try {
            // shareScene falls back to 0 when the field is null or not a number. The inner catch
            // logs this and lets the share go ahead.
            int shareScene = 0;
            try {
                shareScene = Integer.parseInt(shareOrderInfo.shareScene);
            } catch (Exception ignored) {
                Ymmlog.w(TAG, "shareScene is error :" + shareOrderInfo.shareScene);
            }
            // The service is called by method name. If it lacks "shareWithInfoList", the outer
            // catch only prints the trace and no share is shown.
            mbShareService.call("shareWithInfoList", mContext, beans, new ShareResultCallbackV2() {
                @Override
                public void result(int platform, int errCode, String errMsg) {
                    Ymmlog.i(TAG, "" + platform + "," + errCode + "," + errMsg);
                    // error 104 on platform 1 or 2 means WeChat is not installed
                    if (errCode == 104) {
                        if (platform == 1 || platform == 2) {
                            OrderPluginToastUtil.showToast(mContext, "请先安装微信");
                        }
                    }
                }

                @Override
                public void onShareFinish() {
                    Ymmlog.i(TAG, "onShareFinish");
                }

                @Override
                public void onShareFail() {
                    Ymmlog.i(TAG, "onShareFail");
                }
            }, shareScene, "" + item.orderId);
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the driver trace page for a web URL or an app scheme.
     */
    public void jumpDriverTraceEntrance(String url) {
        // The SPM parameter is added before the URL is classified, so both web and scheme routes
        // carry it.
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Uri uri;
        // http and https URLs open as a web page. Anything else is parsed and routed as an app
        // scheme.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        Intent intent = Router.route(mContext, uri);
        ReferUtil.referPVSpm(intent, getCurrentPageName());
        // When routing gives no intent, nothing is started.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Picks the timeline container by clientTradeType and fills the optional text lines under it.
     */
    private void setUpTimeLine(View convertView, OrderListItem item) {
        // Region items return before any timeline, promise time, shipper or bottom text binding.
        // Those views keep whatever state they already had.
        if (isRegionItem(item)) {
            return;
        }

        LtlTimeLineContainer ltlTimeLineContainer = ViewHolder.getView(convertView, R.id.ltl_time_line_container);
        TimeLineContainer timeLineContainer = ViewHolder.getView(convertView, R.id.time_line_container);
        // Only type 13 uses the LTL container, which takes loading, unloading and via counts as
        // separate inputs. All other types pass one merged list to the plain container.
        if (13 == item.clientTradeType) {
            // Both containers get their visibility set on every bind. A reused convertView may
            // have last shown the other type.
            ltlTimeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setVisibility(View.GONE);
            ltlTimeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(ltlTimeLineContainer.getContext(), 75));
            // All rows share one drawable helper instead of creating one per bind.
            ltlTimeLineContainer.setHelper(mTimeLineDrawableHelper);
            ltlTimeLineContainer.setLoadInfoList(item.loadingInfos, item.unLoadingInfos, item.viaCountInfo)
                    .start();
        } else {
            ltlTimeLineContainer.setVisibility(View.GONE);
            timeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(timeLineContainer.getContext(), 75));
            // Type 11 hides the load tag. Every other type sets it back to false so a reused row
            // does not keep it hidden.
            if (11 == item.clientTradeType) {
                timeLineContainer.setHideLoadTag(true);
            } else {
                timeLineContainer.setHideLoadTag(false);
            }
            timeLineContainer.setClientTradeType(item.clientTradeType);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setLoadInfoList(item.getTotalLoadInfoList())
                    .start();
        }

        boolean more = !TextUtils.isEmpty(item.promiseArriveTime);
        TextView promiseArriveTime = ViewHolder.getView(convertView, R.id.tv_promise_arrive_time);
        promiseArriveTime.setVisibility(more ? View.VISIBLE : View.GONE);
        // The text is cleared to "" when absent, so a reused row never shows the previous item's
        // promise time.
        promiseArriveTime.setText(more ? RichTextUtil.rich(item.promiseArriveTime) : "");

        TextView shipperInf = ViewHolder.getView(convertView, R.id.tv_shipper_inf);
        if (!TextUtils.isEmpty(item.shipperNameText)) {
            shipperInf.setVisibility(View.VISIBLE);
            shipperInf.setText(RichTextUtil.rich(item.shipperNameText));
        } else {
            shipperInf.setVisibility(View.GONE);
        }

        //零担订单底部平台交易提示文案
        TextView ltlPlatformBottomTextView = ViewHolder.getView(convertView, R.id.tv_ltl_platform_bottom_text);
        if (!TextUtils.isEmpty(item.platformBottomText)) {
            ltlPlatformBottomTextView.setVisibility(View.VISIBLE);
            ltlPlatformBottomTextView.setText(Html.fromHtml(item.platformBottomText));
        } else {
            ltlPlatformBottomTextView.setVisibility(View.GONE);
        }
    }

    private void bindCargoView(View convertView, OrderListItem item) {
        ImageView ivLogoManyunbao = ViewHolder.getView(convertView, R.id.iv_logo_manyunbao);
        ImageView ivLogoAnxin = ViewHolder.getView(convertView, R.id.iv_logo_anxin);
        ImageView ivLogoRisk = ViewHolder.getView(convertView, R.id.iv_logo_risk);
        ImageView ivLogoOverdue = ViewHolder.getView(convertView, R.id.iv_logo_overdue);
        ImageView iv_logo_special_car = ViewHolder.getView(convertView, R.id.iv_logo_special_car);
        ImageView ivLogoSmartPrice = ViewHolder.getView(convertView, R.id.iv_logo_smart_price);
        ImageView iv_logo_ltl_bus = ViewHolder.getView(convertView, R.id.iv_logo_ltl_bus);
        ImageView ivLogoLineException = ViewHolder.getView(convertView, R.id.iv_logo_line_exception);

        setImageViewWithScale(convertView, R.id.iv_logo_quan_yi, item.optimalSecurityLogo);

        // Each logo is shown only when its URL is non-empty. Visibility is set on every bind so
        // reused rows hide logos the new item lacks.
        boolean isPay = !StringUtil.isEmpty(item.iconLogoUrl);
        ivLogoManyunbao.setVisibility(View.GONE);
        if (isPay) {
            TradeImageUtil.setImage(ivLogoManyunbao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivLogoManyunbao);
                }
            });
        }
        ivLogoManyunbao.setVisibility(isPay ? View.VISIBLE : View.GONE);

        setImageViewWithScale(convertView, R.id.iv_logo_share_truck, item.shareTruckLogo);
        setImageViewWithScale(convertView, R.id.iv_logo_blue_bridge, item.blueBridgeLogo);

        boolean isAn = !StringUtil.isEmpty(item.anotherIconLogoUrl);
        if (isAn) {
            TradeImageUtil.setImage(ivLogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivLogoAnxin);
                }
            });
        }
        ivLogoAnxin.setVisibility(isAn ? View.VISIBLE : View.GONE);
        ivLogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
        // The risk image is requested only while the view has no drawable. A view that already
        // holds an image is left unchanged.
        if (item.ifVentured() && ivLogoRisk.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivLogoRisk);
                }
            });
        }

        ivLogoOverdue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
        // Same rule as the risk logo: a view that already has a drawable is not reloaded.
        if (!TextUtils.isEmpty(item.overdueLogoUrl) && ivLogoOverdue.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoOverdue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(ivLogoOverdue);
                }
            });
        }

        iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                }
            });
        }

        boolean isSmartPrice = !StringUtil.isEmpty(item.auctionBargainLogo);
        if (isSmartPrice) {
            TradeImageUtil.setImage(ivLogoSmartPrice, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivLogoSmartPrice);
                }
            });
        }
        ivLogoSmartPrice.setVisibility(isSmartPrice ? View.VISIBLE : View.GONE);

        boolean pres = !StringUtil.isEmpty(item.ltlBusLogo);
        if (pres) {
            TradeImageUtil.setImage(iv_logo_ltl_bus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.ltlBusLogo).into(iv_logo_ltl_bus);
                }
            });
        }
        iv_logo_ltl_bus.setVisibility(pres ? View.VISIBLE : View.GONE);

        setImageViewWithScale(convertView, R.id.iv_logo_line_exception, item.ltlLineExceptionLogo);

        TextView tvOrderStatus = ViewHolder.getView(convertView, R.id.tv_order_status);
        // The status text is written only when this view is found in the row.
        if (tvOrderStatus != null) {
            tvOrderStatus.setText(getStatus(item));
        }
    }
}
