/*
 * Shows a shipper's order list as a page-by-page list backed by an order service, with item taps
 * leading to order detail, chat and freight-payment flows. onRequest builds a
 * SearchOrderListRequest from the inherited filter fields and runs it with a blocking execute()
 * call, against either the search endpoint or the plain list endpoint. It then updates the footer
 * tip, the IM flag and the search empty views from the response. The adapter built in
 * onCreateDataAdapter sends item-button, call and IM events back to this fragment; those paths log
 * tracking events and start payment through payFreight or payFreightInf. Screens and payment flows
 * started with request code 274 come back through onActivityResult, which calls updateSingleRow.
 * Request code 10000 carries a JSON pay result that processSpecialPayResult handles using
 * mPayFreightOrderId.
 */
package com.mb.order.biz.common.order.list.shipper.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEvents;
import com.mb.order.biz.common.order.list.common.interfaces.ICallListener;
import com.mb.order.biz.common.order.list.common.interfaces.IContactImListener;
import com.mb.order.biz.common.order.list.common.interfaces.IGetCurrentPageName;
import com.mb.order.biz.common.order.list.common.interfaces.OnContentViewClickListener;
import com.mb.order.biz.common.order.list.common.model.request.SearchOrderListRequest;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.ImInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.mb.order.biz.common.order.list.common.network.OrderService;
import com.mb.order.biz.common.order.list.common.ui.fragment.OrderListFragment;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.shipper.adapter.OrderListAdapterConsignor;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.biz.common.pay.manager.PayManager;
import com.mb.order.common.model.EmptyResponse;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.ConfigableFastClickUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.ResultCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's listener interfaces so that call, IM, page-name and item-button events
 * raised inside rows all arrive at this one fragment; the generic arguments bind the base list to
 * OrderListResp pages and the consignor adapter.
 */
public class OrderListFragmentConsignor extends OrderListFragment<OrderListResp, OrderListAdapterConsignor> implements ICallListener, IContactImListener, IGetCurrentPageName, SimpleListAdapter.ItemBtnClickListener<OrderListItem> {

    /**
     * Built in beforeViewCreated and handed to the adapter in onCreateDataAdapter; its refresh
     * callback redraws the last touched row through updateSingleRow.
     */
    private ShipperOrderPresenter shipperOrderPresenter;

    private boolean firstLoad = false;
    /**
     * Order id saved when a clientTradeType 3 payment starts; processSpecialPayResult later reads
     * it to send the cash-pay request for that same order.
     */
    private long mPayFreightOrderId;
    /**
     * Second presenter, created lazily with the no-argument constructor and used only for the
     * cash-pay request in processSpecialPayResult.
     */
    private ShipperOrderPresenter mSource;
    public static int checkStatus = -1;
    /**
     * True only when this fragment and its parent fragment are both visible to the user; exposed
     * through isTabVisible.
     */
    private boolean isOrderTabVisible = false;

    private OrderListAdapterConsignor adapter;
    /**
     * Becomes true after the first response with a body, so the recommend header can be shown only
     * from that first response.
     */
    private boolean haveLoad = false;
    /**
     * Last recommendSearchListFlag returned by the search endpoint; load-more requests send it
     * back, while first-page requests send 0.
     */
    private int searchResultRequestFlag = 0;

    /**
     * Stores the filter type, page name and spm title as arguments. hasLoaded is static, so
     * needFresh sets it for the class as a whole, not just for the returned instance: true gives
     * hasLoaded false, false gives true.
     */
    public static OrderListFragmentConsignor getInstance(int orderType, String pageName, String spmTitle, boolean needFresh) {
        Bundle bundle = new Bundle();
        bundle.putInt("OrderTypeFilter", orderType);
        bundle.putString("pageName", pageName);
        bundle.putString("spm", spmTitle);
        OrderListFragmentConsignor fragment = new OrderListFragmentConsignor();
        fragment.setArguments(bundle);
        if (needFresh) {
            hasLoaded = false;
        } else {
            hasLoaded = true;
        }
        return fragment;
    }

    /**
     * Search variant that does not touch hasLoaded. The order type goes under "OrderType" and
     * blockNewGuideType under "OrderTypeFilter". Note the crossing of names: tags is stored under
     * "query_other_app" and tagsList under "search_tags_list".
     */
    public static OrderListFragmentConsignor getInstance(int orderType, int blockNewGuideType,
                                                         boolean useSearchService,
                                                         String pageName,
                                                         boolean onlySearchInTransit,
                                                         String searchKey,
                                                         long openSearchBegin,
                                                         long openSearchEnd,
                                                         int openSource,
                                                         ArrayList<Integer> tagsList,
                                                         ArrayList<Integer> tags) {
        Bundle bundle = new Bundle();
        bundle.putInt("OrderType", orderType);
        bundle.putInt("OrderTypeFilter", blockNewGuideType);
        bundle.putString("pageName", pageName);
        bundle.putBoolean("only_search_in_transit", onlySearchInTransit);
        bundle.putString("search_keyword", searchKey);
        bundle.putBoolean("use_search_service", useSearchService);
        bundle.putLong("start_time", openSearchBegin);
        bundle.putLong("end_time", openSearchEnd);
        bundle.putIntegerArrayList("query_other_app", tags);
        bundle.putInt("open_source", openSource);
        bundle.putIntegerArrayList("search_tags_list", tagsList);
        OrderListFragmentConsignor fragment = new OrderListFragmentConsignor();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void beforeViewCreated(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.beforeViewCreated(
                inflater,
                container,
                savedInstanceState);
        // The presenter calls back here once its work changes an order, and the fragment responds
        // by reloading only the affected row.
        shipperOrderPresenter = new ShipperOrderPresenter(this, new ShipperOrderPresenter.RefreshCallBack() {
            @Override
            public void refresh() {
                updateSingleRow();
            }
        });
    }


    /**
     * Builds one page request and blocks until the response arrives, because it calls execute()
     * rather than an async call. It returns the response body when one is present. On IO failure
     * or an empty body it returns null, and it shows the network error only if the list has no
     * rows yet.
     */
    @Override
    protected OrderListResp onRequest(int page, OrderListItem firstItem,
                                      OrderListItem lastItem) {
        OrderService orderService = ServiceManager.getService(OrderService.class);
        SearchOrderListRequest request = new SearchOrderListRequest();
        // The time window comes from the inherited mStart and mEnd fields.
        request.before = mStart;
        request.after = mEnd;
        // page 2 means loading more
        if (page == 2 && lastItem != null) {
            // Replacing after with the last row's createTime turns the request into a cursor, so
            // the next page starts from the oldest order already shown.
            request.after = lastItem.createTime;
        }
        request.singleSelectedKeys = singleSelectedKeys;

        // Every request asks for pages of 10 orders.
        request.count = 10;
        request.orderType = mOrderType;
        request.type = mOrderTypeFilter;
        request.blockNewGuideType = getBlockGuideType();

        // Any page number other than 2 counts as a first page, so a pull-to-refresh starts over
        // from the top.
        request.firstPage = page != 2;

        Ymmlog.i("OrderListFragment", "onRequest:" + request);

        Call<OrderListResp> async;
        // Search mode adds the keyword, and adds the tag filter only when the list holds at least
        // one tag. An empty list leaves searchTagsType as the request default.
        if (mUseSearchService) {
            request.key = mSearchKeyword;
            request.orderType = mOrderType;
            if (mSearchTagsList != null && !mSearchTagsList.isEmpty()) {
                request.searchTagsType = mSearchTagsList;
            }
            // Example: if the first search page returned recommendSearchListFlag 2, the load-more
            // request sends 2 here, while any first-page request sends 0.
            request.recommendSearchListSplitFlag = page != 2 ? 0 : searchResultRequestFlag;
            async = orderService.getSearchOrderList(request);
        } else {
            async = orderService.getOrderList(request);
        }
        try {
            Response<OrderListResp> execute = async.execute();
            // A non-success status is only reported; the body is still read below, so a failed
            // response with a body is handled like a normal one.
            if (!execute.isSuccessful()) {
                reportPageLoadException(execute.message(), "order_list_consignor");
            }
            OrderListResp listBody = execute.body();
            // Plain lists set the no-data error on the empty layout before the rows are known, so
            // an empty result already shows that state. Search lists use setSearchEmptyView
            // further down instead.
            if (!mUseSearchService) {
                CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
            }
            if (execute != null && listBody != null) {
                // The IM flag is kept on the fragment and pushed into the adapter so that rows
                // already drawn and rows yet to be drawn agree on whether to show the chat entry.
                instantMsgFlag = listBody.instantMsgFlag;
                if (getDataAdapter() != null) {
                    getDataAdapter().setShowIm(instantMsgFlag);
                }
                boolean isFinished = false;
                // all equal to 1 marks the footer as finished; any other value leaves more pages
                // available.
                if (listBody.all == 1) {
                    isFinished = true;
                }
                // A missing tip is passed on as an empty string, so the footer always receives a
                // non-null text.
                if (!TextUtils.isEmpty(listBody.tips)) {
                    setBottomFinishTip(listBody.tips, isFinished);
                } else {
                    setBottomFinishTip("", isFinished);
                }
                if (mUseSearchService) {
                    searchResultRequestFlag = listBody.recommendSearchListFlag;
                    setSearchEmptyView(getEmptyLayout(), listBody.emptyUrls);
                }
                // The recommend header appears only in search mode, when the flag is 2 and the
                // list has rows, and only before haveLoad is set. If the condition holds but
                // haveLoad is already true, the header is neither shown nor hidden and keeps its
                // current state.
                if (mUseSearchService && listBody.recommendSearchListFlag == 2 && listBody.list != null && !listBody.list.isEmpty()) {
                    if (!haveLoad) {
                        showRecommendEmptySearchHeader(listBody.emptyUrls);
                    }
                } else {
                    hideEmptySearchHeader();
                }
                haveLoad = true;
                return listBody;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The stack trace text becomes the exception message in the page-load report.
            reportPageLoadException(Log.getStackTraceString(e), "order_list_consignor");
        }
        if (
                (getDataAdapter().getDatas() == null || getDataAdapter().getDatas().isEmpty())) {
            CommonUiOperation.setNetWorkError(this, getEmptyLayout());
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Chat unread-count listeners registered by the adapter are removed when the fragment is
        // destroyed.
        unregisterMsgListener();
    }

    /**
     * Each map key holds the two ids the listener was registered with. For example, the key
     * "12&34" unregisters the listener with 12 and 34. Any exception, such as a malformed key or a
     * missing service, is swallowed so that destroy always completes.
     */
    private void unregisterMsgListener() {
        try {
            Map<String, OnCargoMsgUnreadCountChangeListener> map = getDataAdapter().getImMap();
            if (map == null) return;
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
            for (Map.Entry<String, OnCargoMsgUnreadCountChangeListener> entry : map.entrySet()) {
                // key format: "<first id>&<second id>"
                String[] targets = entry.getKey().split("&");
                chatHelpService.unregisterCargoMsgUnreadCountListener(Long.valueOf(targets[0]), Long.valueOf(targets[1]), entry.getValue());
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected OrderListAdapterConsignor onCreateDataAdapter() {
        // The divider is removed and the search empty header is inflated against the list view
        // without being attached; onRequest later decides whether to show it.
        getXListView().setDividerHeight(0);
        item_search_empty_head = LayoutInflater.from(getOutterContext()).inflate(R.layout.item_search_empty_head, getXListView(), false);
        adapter = new OrderListAdapterConsignor(this.getOutterContext(), this,
                                                this, PAGE_NAME, mOrderType, instantMsgFlag,
                shipperOrderPresenter, new OnContentViewClickListener() {
            @Override
            public void onClick(View view, int i, long l) {
                // Taps on a row's content view are replayed as list item clicks with the same
                // position and id, so they go through the same onItemClick path as a direct row
                // tap.
                getXListView().performItemClick(view, i, l);
            }
        });
        // The fragment registers itself for IM, call, item-button and page-name callbacks, which
        // makes it the single handler for all row-level actions.
        adapter.setOpenSource(mOpenSource);
        adapter.setContactImListener(this);
        adapter.setCallListener(this);
        adapter.setItemBtnClickListener(this);
        adapter.setIGetCurrentPageName(this);
        return adapter;
    }

    @Override
    public void onItemBtnClick(long viewId, int position, OrderListItem item) {
        if (item == null) return;
        mLastItemPosition = item.orderId;
        Ymmlog.i("OrderListFragment", "onItemBtnClick:" + item.orderId);
        // One tap sends two events, pay_freight and payfee_btn, each with its own spm, before the
        // payment flow starts.
        if (viewId == R.id.tv_pay_freight_info) {
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId("pay_freight")
                     .param("order_id", item.orderId)
                     .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "pay_freight"))
                     .param("source_id", mOpenSource)
                     .param("order_status", item.orderStatus)
                     .param("invoice_type", item.invoiceType)
                     .param("business_line", item.businessLine).tap().enqueue();
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                     .elementId("payfee_btn")
                     .param("order_id", item.orderId)
                     .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "payfee_btn",
                                                                                                 ""), "payfee_btn"))
                     .param("source_id", mOpenSource).tap().enqueue();
            payFreightInf(item);
            return;
        } else if (viewId == R.id.tv_protocol_merge) {
            payFreight(item);
            return;
        } else if (viewId == R.id.tv_comment_order) {
            // The event name falls back to "comment_driver" when the server sends no comment
            // button or sends one without an element id.
            String elementName = (item.commentBtn == null || TextUtils.isEmpty(item.commentBtn.buttonElementId))
                                 ? "comment_driver"
                                 : item.commentBtn.buttonElementId;
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId(elementName)
                     .tap()
                     .param("order_id", item.orderId)
                     .param("cargo_id", item.getCargoId())
                     .param("source_id", mOpenSource)
                     .param("order_status", item.orderStatus)
                     .param("invoice_type", item.invoiceType)
                     .param("business_line", item.businessLine)
                     .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, elementName,
                                                                                                 ""), elementName))
                     .enqueue();
            return;
        } else if (viewId == R.id.tv_delivered) {
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId("arrived")
                     .tap()
                     .param("order_id", item.orderId)
                     .param("cargo_id", item.getCargoId())
                     .param("source_id", mOpenSource)
                     .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "arrived",
                                                                                                 ""), "arrived"))
                     .enqueue();
            // Orders with clientTradeType 3 send an extra event that also records the current left
            // tab index.
            if (item.clientTradeType == 3) {
                YmmLogger.commonLog()
                         .page(PAGE_NAME)
                         .elementId("lcl_orderlist_arrive_btn")
                         .param("order_id", item.orderId)
                         .param("shipper_id", item.shipperUserId)
                         .param("order_source", item.clientTradeType)
                         .param("order_list", "1")
                         .param("source_id", mOpenSource)
                         .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                         .tap()
                         .enqueue();
            }
            return;
        } else if (viewId == R.id.tv_confirm_receipt) {
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId("receipt_pay")
                     .tap()
                     .param("order_id", item.orderId)
                     .param("source_id", mOpenSource)
                     .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(getCurrentPageName(),
                                                                                                 "receipt_pay", ""), "receipt_pay"))
                     .enqueue();
            return;
        } else if (viewId == R.id.tv_waybill) {
            ButtonInfo buttonInfo = item.waybillLoanOrderBtn;
            if (buttonInfo != null && !TextUtils.isEmpty(buttonInfo.buttonElementId)) {
                // When the page's region resolves to "UnDefined", the event is sent without an spm
                // parameter.
                if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
                    YmmLogger.commonLog()
                             .page(PAGE_NAME)
                             .elementId(buttonInfo.buttonElementId)
                             .param("order_id", item.orderId)
                             .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME),
                                                                   buttonInfo.buttonElementId))
                             .param("source_id", mOpenSource)
                             .tap()
                             .enqueue();
                } else {
                    YmmLogger.commonLog()
                             .page(PAGE_NAME)
                             .param("order_id", item.orderId)
                             .param("source_id", mOpenSource)
                             .elementId(buttonInfo.buttonElementId)
                             .tap()
                             .enqueue();
                }
            }
            return;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            return;
        }
        OrderListItem item = getDataAdapter().getItem(i);
        if (item != null) {
            JsonObject daVinci = item.daVinci;
            // When da Vinci jump data is present, it takes over the whole tap: no click tracking,
            // no mLastItemPosition update and no clientTradeType 3 event.
            if (haveDaVinciJumpData(daVinci)) {
                Ymmlog.i("daVinciRouter", "onItemClick:" + item.orderId);
                daVinciRouter(daVinci);
                return;
            }
            Ymmlog.i("OrderListFragment", "onItemClick:" + item.orderId);
            // URLs starting with http, https or wlqq get the hcb click event; every other row,
            // including rows with an empty URL, gets reportClickItem.
            if (!TextUtils.isEmpty(item.orderDetailUrl) && (item.orderDetailUrl.startsWith("http") || item.orderDetailUrl.startsWith("https") || item.orderDetailUrl.startsWith("wlqq"))) {
                reportHCBClickItem(item.orderId);
            } else {
                reportClickItem(item.orderId, item);
            }
            mLastItemPosition = item.orderId;
            int jumpType = -1;
            // A jump type of 0 blocks navigation only after the click has been tracked and
            // mLastItemPosition has been updated.
            if (item.orderDetailJumpType != null && item.orderDetailJumpType == 0) {
                return;
            }
            Intent intent = null;
            if (item.miniProgram != null) {
                MiniProgramOption miniProgramOption = new MiniProgramOption();
                miniProgramOption.setPath(item.miniProgram.getWechatPath());
                miniProgramOption.setUserName(item.miniProgram.getWechatUserName());
                // The mini program type is 2 when the current environment name is Dev or QA, and 0
                // otherwise.
                miniProgramOption.setType(("Dev".equals(ConfigUtil.getCurEnvName())
                        || "QA".equals(ConfigUtil.getCurEnvName()))
                                          ? 2
                                          : 0);
                ShareService shareService = ApiManager.getImpl(ShareService.class);
                shareService.openMiniProgram(miniProgramOption, new ResultCallback() {
                    @Override
                    public void onResult(int i, String s) {

                    }
                });
                // This path returns before the clientTradeType 3 event below, so mini-program taps
                // never send it.
                return;
            } else if (StringUtil.isEmpty(item.orderDetailUrl)) {
                intent = XRouter.resolve(getActivity(), "ymm://view/order" + "?id=" + mLastItemPosition + "&traceFrom=orderlist").route();
            } else {
                if (PAGE_NAME.equals("order_search_list")) {
                    jumpType = 0;
                } else {
                    jumpType = 1;
                }
                // The element id depends only on the page: "order_search_list" gives the driver
                // variant, and every other page gives the shipper variant.
                String elementId = jumpType == 0 ? "driver_check_orderdetail" : "shipper_check_orderdetail";
                String url = ConfigUtil.addClickReferSPM(item.getOrderDetailUrl(), PAGE_NAME,
                                                         OrderTrackUtil.getRegionId(PAGE_NAME, elementId, "Contents"),
                                                         elementId);
                // The tap time in milliseconds travels in the URL as clickListTime, together with
                // the traceFrom marker.
                String clickListTime = String.valueOf(System.currentTimeMillis());
                Uri uri = Uri.parse(url).buildUpon()
                             .appendQueryParameter("traceFrom", "orderlist")
                             .appendQueryParameter("clickListTime", clickListTime)
                             .build();
                intent = Router.route(mActivity, uri);
            }
            if (intent != null) {
                ReferUtil.referPVSpm(intent, PAGE_NAME);
                // The IM flag is sent as 1 when true and 2 when false.
                intent.putExtra("instant_msg_flag", instantMsgFlag ? 1 : 2);
                if (PluginIntentHelper.isWrapped(intent)) {
                    intent = PluginIntentHelper.unwrapIntent(intent);
                }
                // Request code 274 makes onActivityResult call updateSingleRow when the detail
                // screen returns.
                ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent, 274);
            }
            if (item.clientTradeType == 3) {
                YmmLogger.commonLog()
                         .page(PAGE_NAME)
                         .elementId("lcl_orderlist_item")
                         .param("order_id", item.orderId)
                         .param("shipper_id", item.shipperUserId)
                         .param("order_source", item.clientTradeType)
                         .param("order_list", "1")
                         .param("source_id", mOpenSource)
                         .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                         .tap()
                         .enqueue();
            }
        }
    }

    /**
     * Sends the detail-click event, plus an extra event for clientTradeType 15. In that extra
     * event, the spm region is "Contents" on the "tab_confirm" page and "Order_list" on every
     * other page.
     */
    private void reportClickItem(long orderId, OrderListItem item) {
        int jumpType = -1;
        String elementId;
        if (PAGE_NAME.equals("order_search_list")) {
            jumpType = 0;
        } else {
            jumpType = 1;
        }
        elementId = jumpType == 0 ? "driver_check_orderdetail" : "shipper_check_orderdetail";
        YmmLogger.commonLog()
                 .page(PAGE_NAME)
                 .elementId(elementId)
                 .tap()
                 .param("order_id", orderId)
                 .param("source_id", mOpenSource)
                 .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, elementId,
                                                                                           "Contents"), elementId))
                 .enqueue();
        if (item.clientTradeType == 15) {
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId("click_order_list_mbyc")
                     .tap()
                     .param("order_id", item.orderId)
                     .param("cargo_id", item.getCargoId())
                     .param("Logistics_nodes_mbyc", item.logisticsStatusPoint)
                     .param("spm", SpmUtil.spm(PAGE_NAME, "tab_confirm".equals(PAGE_NAME) ? "Contents" : "Order_list", "click_order_list_mbyc"))
                     .enqueue();
        }
    }

    private void reportHCBClickItem(long orderId) {
        YmmLogger.commonLog()
                 .page(PAGE_NAME)
                 .elementId("hcb_shipper_orderdetail_check")
                 .param("source_id", mOpenSource)
                 .tap()
                 .param("order_id", orderId)
                 .enqueue();
    }

    /**
     * Picks one tracking event from the first matching case: the button's own element id (with spm
     * only when the page region is defined), type 4, a fixed button description, and otherwise
     * "mix_protocol". It then runs the action, and does nothing at all when the server sent no
     * merge-protocol button.
     */
    private void payFreight(OrderListItem item) {
        if (item.mergeProtocolBtnInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.mergeProtocolBtnInfo.getElementId())) {
            if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
                YmmLogger.commonLog()
                         .page(PAGE_NAME)
                         .elementId(item.mergeProtocolBtnInfo.getElementId())
                         .tap()
                         .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                         .param("order_id", item.orderId)
                         .param("source_id", mOpenSource)
                         .param("order_status", item.orderStatus)
                         .param("invoice_type", item.invoiceType)
                         .param("business_line", item.businessLine)
                         .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", item.mergeProtocolBtnInfo.getElementId()))
                         .enqueue();
            } else {
                YmmLogger.commonLog()
                         .page(PAGE_NAME)
                         .elementId(item.mergeProtocolBtnInfo.getElementId())
                         .tap()
                         .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                         .param("source_id", mOpenSource)
                         .param("order_id", item.orderId)
                         .enqueue();
            }
        } else if (item.mergeProtocolBtnInfo.getType() == 4) {
            YmmLogger.commonLog()
                     .page(PAGE_NAME)
                     .elementId("comfirm_modify_protocol")
                     .tap()
                     .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                     .param("order_id", item.orderId)
                     .param("source_id", mOpenSource)
                     .enqueue();
        } else if (item.mergeProtocolBtnInfo != null && !TextUtils.isEmpty(item.mergeProtocolBtnInfo.getButtonDesc()) && "支付运费".equals(item.mergeProtocolBtnInfo.getButtonDesc())) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("pay_freight")
                    .tap()
                    .param("order_id", item.orderId)
                    .param("source_id", mOpenSource)
                    .param("order_status", item.orderStatus)
                    .param("invoice_type", item.invoiceType)
                    .param("business_line", item.businessLine)
                    .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "pay_freight")).enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                     .elementId("mix_protocol")
                     .tap()
                     .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                     .param("order_id", item.orderId)
                     .param("source_id", mOpenSource)
                     .param("order_status", item.orderStatus)
                     .param("invoice_type", item.invoiceType)
                     .param("business_line", item.businessLine)
                     .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "mix_protocol", ""), "mix_protocol"))
                     .enqueue();
        }
        // Action order: clientTradeType 3 always goes to the business pay flow, even when toast
        // text is present. Otherwise, non-empty toast text only shows the toast. Otherwise
        // actionType 2 opens a dialog, 3 opens the common pay router, and any other value hands
        // the link URL to the presenter.
        String toastText = item.mergeProtocolBtnInfo.getToastText();
        if (item.clientTradeType == 3) {
            YmmLogger.commonLog()
                     .page(getPageName())
                     .elementId("lcl_orderlist_pay_btn")
                     .param("order_id", item.orderId)
                     .param("shipper_id", item.shipperUserId)
                     .param("order_source", item.clientTradeType)
                     .param("order_list", "1")
                     .param("source_id", mOpenSource)
                     .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                     .tap()
                     .enqueue();
            // The order id is remembered so that a cash-pay result arriving through request code
            // 10000 can be tied back to this order.
            mPayFreightOrderId = item.orderId;
            PayManager.get().payBizFreight(getOutterContext(), this, item.orderId, 0L, 6, null, null);
        } else if (!TextUtils.isEmpty(toastText)) {
            OrderPluginToastUtil.showToast(mActivity, toastText, 1);
        } else {
            if (item.mergeProtocolBtnInfo.getActionType() == 2) {
                showDialog(item.mergeProtocolBtnInfo.getDialogData(), item);
            } else if (item.mergeProtocolBtnInfo.getActionType() == 3) {
                gotoCommonPayFreight(item);
            } else {
                // The presenter gets request code 274, which onActivityResult turns into a
                // single-row refresh.
                shipperOrderPresenter.payFreight(item.mergeProtocolBtnInfo.getLinkUrl(),
                        274);
            }
        }
    }

    /**
     * Opens the shared pay router for this order and cargo. Success, error and result dispatch all
     * refresh the row, so the row is redrawn however the payment ends.
     */
    private void gotoCommonPayFreight(OrderListItem item) {
        IMBPayServive payService =
                ApiManager.getImpl(IMBPayServive.class);
        payService.payRouter(mActivity, null, String.valueOf(item.orderId), item.getCargoId(),
                0, new PayCallback() {
                    @Override
                    public boolean onSuccess() {
                        updateSingleRow();
                        return false;
                    }

                    @Override
                    public void onError(int code, String message) {
                        updateSingleRow();
                    }

                    @Override
                    public boolean dispatchResult() {
                        updateSingleRow();
                        return false;
                    }
                });
    }

    /**
     * Turns the server's dialog data into an info dialog: the first button becomes the negative
     * button and the second the positive one, and any further buttons are ignored. With zero or
     * one button, no positive button is added.
     */
    private void showDialog(DlgData dlgData, OrderListItem orderListItem) {
        if (dlgData == null) {
            return;
        }
        if (dlgData == null) {
            return;
        }
        // The server value 1 makes the dialog non-cancelable, both by back press and by touching
        // outside; any other value, such as 0, lets the user dismiss it.
        boolean isCancelable = dlgData.getCancelable() != 1;
        String negativeText = "";
        String positiveText = "";
        boolean hasPositiveButton = false;
        List<ButtonData> buttons = dlgData.getButtons();
        if (buttons != null) {
            int size = buttons.size();
            if (size > 0) {
                ButtonData btn1 = buttons.get(0);
                if (btn1 != null) {
                    negativeText = btn1.getText();
                }
            }
            if (size > 1) {
                hasPositiveButton = true;
                ButtonData btn2 = buttons.get(1);
                if (btn2 != null) {
                    positiveText = btn2.getText();
                }
            }
        }
        // Missing button texts become empty strings so the builder never receives null labels.
        final String finalNegativeTxt = CommonUiOperation.changeNullStringToEmpty(negativeText);
        final String finalPositiveTxt = CommonUiOperation.changeNullStringToEmpty(positiveText);

        InfoDialogBuilder disableAcceptContractedDialog = MBCommonDialogHelper.info()
                                                                              .setTitle(CommonUiOperation.changeNullStringToEmpty(dlgData.getTitle()))
                                                                              .setContent(CommonUiOperation.changeNullStringToEmpty(dlgData.getMessage()))
                                                                              .setCancelable(isCancelable)
                                                                              .isNeedShowX(dlgData.isShowClose())
                                                                              .setMaxLines(10)
                                                                              .setCancelableOnTouchOutside(isCancelable)
                                                                              .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return finalNegativeTxt;
                    }

                    @Override
                    public void onClick(MBDialog mbDialog) {
                        super.onClick(mbDialog);
                        // The button list is read again from dlgData at click time, and the jump
                        // happens only when the first button passes isScheme and has a non-empty
                        // action.
                        if (dlgData.getButtons() != null && dlgData.getButtons().size() > 0 && isScheme(dlgData
                                                                                                                 .getButtons().get(0)) && !TextUtils.isEmpty(dlgData
                                .getButtons().get(0).getAction())) {
                            jumpSchemeUrl(dlgData.getButtons().get(0).getAction(), orderListItem);
                        }
                    }
                });
        if (hasPositiveButton) {
            disableAcceptContractedDialog.addButton(new PositiveButton() {
                @Override
                public String buttonText() {
                    return finalPositiveTxt;
                }

                @Override
                public void onClick(MBDialog mbDialog) {
                    // The positive button dismisses the dialog itself before it checks the second
                    // button for a scheme jump.
                    mbDialog.dismiss();
                    if (dlgData.getButtons() != null && dlgData.getButtons().size() > 1 && isScheme(dlgData.getButtons().get(1)) && !TextUtils.isEmpty(dlgData.getButtons().get(1)
                                                                                                                                                           .getAction
                                                                                                                                                                   ())) {
                        jumpSchemeUrl(dlgData.getButtons().get(1).getAction(), orderListItem);
                    }
                }
            });
        }
        disableAcceptContractedDialog.build(getOutterContext())
                                     .show();

    }

    /**
     * True only for button type 0 or 1 that also has a non-empty action. For example, type 2
     * returns false even when it has an action.
     */
    private static boolean isScheme(ButtonData btn) {
        if (btn == null) {
            return false;
        }
        int type = btn.getType();
        return type == 0 || type == 1 ? !StringUtil.isEmpty(btn.getAction()) : false;
    }

    /**
     * Same action order as payFreight but without tracking events, and without the actionType 3
     * branch: any actionType other than 2, including 3, goes to the presenter with request code
     * 274.
     */
    private void payFreightInf(OrderListItem item) {
        if(item.listPayFreightInfo == null){
            return;
        }
        String toastText = item.listPayFreightInfo.getToastText();
        if (item.clientTradeType == 3) {
            mPayFreightOrderId = item.orderId;
            PayManager.get().payBizFreight(getOutterContext(), this, item.orderId, 0L, 6, null, null);
        } else if (!TextUtils.isEmpty(toastText)) {
            OrderPluginToastUtil.showToast(mActivity, toastText, 1);
        } else {
            if (item.listPayFreightInfo.getActionType() == 2) {
                showDialog(item.listPayFreightInfo.getDialogData(), item);
            } else {
                shipperOrderPresenter.payFreight(item.listPayFreightInfo.getLinkUrl(),
                        274);
            }
        }
    }

    @Override
    public void onRefresh(View refreshView) {
        Ymmlog.i("OrderListFragment", "onRefresh");
        super.onRefresh(refreshView);
    }

    /**
     * Delivered on the main thread, and handled only by the fragment whose mOrderType matches the
     * event's order type; other tabs ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvents event) {
        if (event.orderType == mOrderType) {
            refreshData();
        }
    }

    @Override
    public void contactIm(ContactInfo customerServiceInfo,
                          ImInfo driverInfo,
                          long unreadMsgCount,
                          String text,
                          OrderListItem item) {
        YmmLogger.commonLog()
                 .page(PAGE_NAME)
                 .elementId("im_chat")
                 .tap()
                 .param("order_id", driverInfo.getOrderId())
                 .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "im_chat"))
                 .enqueue();
        // Defaults to true, and is overridden only when the item carries server IM data; the
        // negated value is passed for both chat flags.
        boolean canFreeCall = true;
        if (item.driverInfo != null && item.driverInfo.getServerImData() != null) {
            canFreeCall = item.driverInfo.getServerImData().canChat;
        }
        if (driverInfo.isImEnabled()) {
            Uri uri = UriFactory.cargoChat(
                    driverInfo.getUserId(), item.messageId, ChatEntrance.ENTRANCE_ORDER_LIST.getKey(), !canFreeCall, !canFreeCall
            );
            // For clientTradeType 14 with an original driver id, that id is added to the chat URI
            // as driverUserId.
            if(item.clientTradeType == 14 && !TextUtils.isEmpty(item.oriDriverUserId)){
                uri = uri.buildUpon().appendQueryParameter("driverUserId", item.oriDriverUserId).build();
            }

            Intent intent = Router.route(mActivity, uri);
            ReferUtil.referPVSpm(intent, PAGE_NAME);
            startActivity(intent);
        } else {
            // When IM is disabled for the driver, contactHim handles the contact request instead
            // of opening a chat.
            contactHim(customerServiceInfo, driverInfo, unreadMsgCount, text, item);
        }
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);

        // A tap on the empty layout reloads the list from the start.
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tab counts as visible only when this fragment is visible and its parent fragment
        // reports that it is visible too.
        isOrderTabVisible = isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint();
        if (null != trackerPageView) {
            trackerPageView.isVisibleToUser = isVisibleToUser;
        }
        // When visible, the fragment records a page view with open_source and asks the parent to
        // refresh; otherwise it only records the time spent on the page. super is called last,
        // after this tracking.
        if (isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            if (trackerPageView != null) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("open_source", mOpenSource);
                trackerPageView.pvWithParam(param);
            }
            notifyParentRefresh();
        } else {
            if (trackerPageView != null) {
                trackerPageView.pvDuration();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data);
        Ymmlog.i("OrderListFragment", "onActivityResult() >>> requestCode = " +
                requestCode +
                "; resultCode = " +
                resultCode +
                "; intent = " +
                data);
        // Request code 274 comes from detail screens and from presenter payments, and refreshes
        // only the last touched row. Any code other than 274 and 10000 is forwarded to the
        // adapter.
        if (requestCode == 274) {
            updateSingleRow();
        } else if (requestCode == 10000) {
            JSONObject resJsonObj = null;
            // With no data or no extras, the method returns here and skips the PayManager call at
            // the end; every other path reaches that call.
            if (null == data || data.getExtras() == null) {
                return;
            }
            Bundle extras = data.getExtras();
            String result = extras.getString("result", "");
            try {
                // If the "result" extra is not valid JSON, resJsonObj stays null and
                // processSpecialPayResult does nothing.
                resJsonObj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            processSpecialPayResult(resJsonObj);
        } else {
            OrderListAdapterConsignor adapter = getDataAdapter();
            if (adapter != null) {
                adapter.onActivityResult(requestCode, resultCode, data);
            }
        }
        PayManager.get().processPayFreightResult(mActivity, requestCode, data, resultCode);
    }

    private void processSpecialPayResult(JSONObject resJsonObj) {
        if (null == resJsonObj) {
            return;
        }
        // Missing fields fall back to defaults: an empty pay-way code, an empty message and code
        // -1. A result without a code therefore takes the failure branch.
        String payWayCode = resJsonObj.optString("payWayCode", "");
        String msg = resJsonObj.optString("msg", "");
        int code = resJsonObj.optInt("code", -1);

        // The CASHPAY pay-way sends a cash-pay request for mPayFreightOrderId and refreshes the
        // row only on business success.
        if ("CASHPAY".equals(payWayCode)) {
            if (mSource == null) {
                mSource = new ShipperOrderPresenter();
            }
            mSource.payCash(String.valueOf(mPayFreightOrderId), new ResultCallBack<EmptyResponse>() {
                @Override
                public void onBizSuccess(EmptyResponse result) {
                    updateSingleRow();
                }
            });
        } else {
            if (code == 0) {
                updateSingleRow();
            } else {
                // Any code other than 0 shows the server message, or a fixed fallback text when
                // the message is empty.
                OrderPluginToastUtil.showToast(
                        getOutterContext(),
                        TextUtils.isEmpty(msg) ? "支付失败" :
                                msg
                );
            }
        }
    }

    @Override
    public String getCurrentPageName() {
        return PAGE_NAME;
    }


    public boolean isTabVisible() {
        return isOrderTabVisible;
    }

    /**
     * Writes mLastItemPosition, the same field that row taps and button taps set, so a later row
     * refresh can apply to a position chosen from outside this fragment.
     */
    public void setLastClickPosition(long position) {
        mLastItemPosition = position;
    }
}
