/*
 * Shows a paged, pull-to-refresh list of orders as an abstract base fragment, reading its filters
 * and page settings from the arguments before the view is built and listening for EventBus refresh
 * events while the view exists. When a row is opened through a scheme URL or a detail route, that
 * row's order id is kept in mLastItemPosition. Later refresh events call updateSingleRow, which
 * looks for that order among the visible rows, fetches a narrow time window from OrderService and
 * replaces just that row. It falls back to a full refreshData when nothing matches or a step
 * fails. It also handles contact actions, footer tips, empty-search views and page tracking tied
 * to onStart and onStop.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.mb.framework.MBModule;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEvent;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.core.event.OrderTabVisibleEvent;
import com.mb.order.biz.common.core.event.RefreshEvent;
import com.mb.order.biz.common.core.event.SearchOrderReRenderEvent;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.component.CallDialog;
import com.mb.order.biz.common.order.list.common.interfaces.ICallListener;
import com.mb.order.biz.common.order.list.common.interfaces.SubListListener;
import com.mb.order.biz.common.order.list.common.model.OrderDataModel;
import com.mb.order.biz.common.order.list.common.model.request.SearchOrderListRequest;
import com.mb.order.biz.common.order.list.common.model.request.TypeRequest;
import com.mb.order.biz.common.order.list.common.model.response.CallInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.CountResponse;
import com.mb.order.biz.common.order.list.common.model.response.ImInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.biz.common.order.list.common.network.OrderService;
import com.mb.order.biz.common.order.list.common.utils.LogUtil;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.SpUtils;
import com.mb.order.biz.common.order.search.ui.OrderSearchResultActivity;
import com.mb.order.common.constants.Constant;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.mb.order.common.util.JumpPageUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.tracker.TrackerPageView;
import com.xiwei.logistics.common.uis.widgets.FilterListResultBlock;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListViewFooter;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

import io.manbang.davinci.service.engine.IViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Generic base for order list fragments: RES is the paged response type and ADPT the adapter type
 * handed to PtrPagerFragment, and both are fixed by subclasses. Row clicks are delivered to this
 * fragment as the list's item listener, and OrderListAdapter and the call dialog call back into it
 * through TradeOrderCallback and ICallListener.
 */
public abstract class OrderListFragment<RES extends PtrPagerFragment.ListBaseResponse<OrderListItem>, ADPT extends SimpleListAdapter<OrderListItem>
        >
        extends PtrPagerFragment<OrderListItem, RES, ADPT>
        implements AdapterView.OnItemClickListener,
        OrderListAdapter.TradeOrderCallback,
        ICallListener, IPage {
    /**
     * Log tag for every Ymmlog line here; it is also sent as the "tag" param of the page-load
     * monitor event.
     */
    protected static final String TAG = "OrderListFragment";

    /**
     * Keys for the fragment arguments read in beforeViewCreated; callers must put values under
     * these same strings or the defaults there are used.
     */
    protected static final String KEY_TYPE = "OrderTypeFilter";
    protected static final String KEY_START = "start_time";
    protected static final String KEY_END = "end_time";
    protected static final String KEY_OPEN_SOURCE = "open_source";
    protected static final String KEY_ONLY_SEARCH_IN_TRANSIT = "only_search_in_transit";
    protected static final String KEY_SEARCH_KEYWORD = "search_keyword";
    protected static final String KEY_SEARCH_TAGS_LIST = "search_tags_list";
    protected static final String KEY_USE_SEARCH_SERVICE = "use_search_service";
    protected static final String KEY_QUERY_OTHER_APP ="query_other_app";
    private static final int OPEN_SOURCE_SEARCH_PAGE = 0; // 从订单搜索页面进入

    /**
     * Request code passed when starting a detail or scheme page for result from jumpSchemeUrl and
     * daVinciRouter.
     */
    public static final int REQUEST_CODE_REFRESH = 0x112;
    public static final int REQUEST_CODE_REFRESH_BY_TAB = 0x113;
    /**
     * Static, so a single flag is shared by every instance in the process; once any instance has
     * been presented, each later onPresent of any instance triggers refreshData.
     */
    public static boolean hasLoaded = false;

    /**
     * Host taken from onAttach; used for toasts, the lifecycle check in contactHim, network
     * callbacks and page-name lookup.
     */
    protected Activity mActivity;
    protected String referSPM;
    protected boolean fromOut;
    /**
     * mOrderType and mOrderTypeFilter are sent in every single-row request and filter-count
     * request; refreshDataByType overwrites both.
     */
    protected int mOrderType;
    protected int mOrderTypeFilter;
    protected int mReqSource;
    /**
     * Tracking page name, defaulting to "tab_total" unless the "pageName" argument overrides it;
     * it is also compared against getCurrentPageName to decide which fragment reacts to bridge
     * events.
     */
    protected String PAGE_NAME = "tab_total";
    protected TrackerPageView trackerPageView;
    protected long mStart = 0;
    /**
     * Upper time bound default, matching the fallback used when KEY_END is absent from the
     * arguments.
     */
    protected long mEnd = Long.MAX_VALUE - 10;
    protected int mOpenSource = OPEN_SOURCE_SEARCH_PAGE;
    /**
     * When true, the single-row lookup goes to the search endpoint with mSearchKeyword instead of
     * the plain order list.
     */
    protected boolean mUseSearchService;
    protected String mSearchKeyword;
    protected ArrayList<Integer> mSearchTagsList;

    protected FilterListResultBlock mFilterListResultBlock;
    protected boolean mOnlySearchInTransit;
    /**
     * Read from the KEY_QUERY_OTHER_APP argument and forwarded unchanged as singleSelectedKeys in
     * the single-row request; null when the argument is absent.
     */
    protected ArrayList<Integer> singleSelectedKeys;

    /**
     * Holds the order id of the row the user last opened, despite its name; -1 means no row is
     * waiting for a single-row refresh.
     */
    protected long mLastItemPosition = -1;
    protected boolean instantMsgFlag;

    /**
     * Guide kinds the server is told to block; only the int from getType leaves this class, inside
     * the request's blockNewGuideType list.
     */
    private enum BlockNewGuideType {
        TRAJECTORY_GUIDE(1);

        private final int type;

        BlockNewGuideType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than at attach time so it can take both the module tracker and this
        // fragment as the IPage; onStart and onStop null-check it before use.
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity; a host that is not an Activity would throw here.
        mActivity = (Activity) context;
    }


    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each value keeps the default shown in its getter when the argument is missing; with no
        // arguments Bundle at all, the field initialisers stand.
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("OrderType", 0);
            mOrderTypeFilter = getArguments().getInt(KEY_TYPE, 0);
            mReqSource = getArguments().getInt("OrderReqSource", 0);
            PAGE_NAME = getArguments().getString("pageName", PAGE_NAME);
            referSPM = getArguments().getString("spm", null);
            fromOut = getArguments().getBoolean("fromOut");
            mOnlySearchInTransit = getArguments().getBoolean(KEY_ONLY_SEARCH_IN_TRANSIT, false);
            mSearchKeyword = getArguments().getString(KEY_SEARCH_KEYWORD, "");
            mUseSearchService = getArguments().getBoolean(KEY_USE_SEARCH_SERVICE, false);
            mStart = getArguments().getLong(KEY_START, 0);
            mEnd = getArguments().getLong(KEY_END, Long.MAX_VALUE - 10);
            singleSelectedKeys =  getArguments().getIntegerArrayList(KEY_QUERY_OTHER_APP);
            mOpenSource = getArguments().getInt(KEY_OPEN_SOURCE, OPEN_SOURCE_SEARCH_PAGE);
            mSearchTagsList = getArguments().getIntegerArrayList(KEY_SEARCH_TAGS_LIST);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and unregistered in onDestroyView, so @Subscribe
        // handlers only run while the list view is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(view, inflater, container, savedInstanceState);
        // May be null if the layout lacks this view; every later use null-checks it.
        this.mFilterListResultBlock = (FilterListResultBlock) view.findViewById(R.id.block_filter_result);
        getRefreshView().setOnItemClickListener(this);
        // The page name comes from the parent tab or the search-result activity, so it is only
        // known once the view is attached to them.
        setPageName(getCurrentPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds the visible rows on return to the screen, so row state is redrawn without a
        // network reload.
        getDataAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (trackerPageView != null) {
            // Page-view timing starts in onStart and ends in onStop, so a time on screen is
            // counted between them.
            trackerPageView.onResumePV();
        }
    }

    @Override
    public void onPresent() {
        super.onPresent();
        // The first presentation skips refreshData because hasLoaded is still false, so only later
        // presentations reload.
        if (hasLoaded) {
            refreshData();
        }
        hasLoaded = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (trackerPageView != null) {
            trackerPageView.onPausePVDuration();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param event OrderTabVisibleEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderTabVisibleEvent event) {
        // Visibility of the tab only triggers a re-bind of the existing rows, not a reload.
        if (getDataAdapter() != null) {
            getDataAdapter().notifyDataSetChanged();
        }
    }

    /**
     * @param event 刷新事件 携带需要刷新的orderId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEventWithOrderId event) {
        // The event names the changed order, so it becomes the target of updateSingleRow.
        mLastItemPosition = event.getOrderId();
        updateSingleRow();
    }

    /**
     * @param params 刷新data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(JSONObject params) {
        // Two routes can target a row. If the bridge data is marked as coming from the list, the
        // order id is parsed with parsOrderId. If it is a refresh request, the id is taken with
        // parsOrderIdFromBridge instead. In either case, only the fragment whose page name matches
        // the current tab or search page acts, so other list fragments on the bus ignore the
        // event.
        OrderDataModel orderModel = new OrderDataModel(params);
        if (orderModel.isFromList() && !TextUtils.isEmpty(getYmmLoggerPageName()) && getYmmLoggerPageName()
                .equals(getCurrentPageName())) {
            mLastItemPosition = orderModel.parsOrderId();
            updateSingleRow();
        } else if (orderModel.isRefresh() && isCurrentPage()) {
            mLastItemPosition = orderModel.parsOrderIdFromBridge();
            updateSingleRow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvent event) {
        // Reuses whatever order id is already in mLastItemPosition; when it is -1 no visible row
        // matches, so updateSingleRow falls through to a full refreshData.
        updateSingleRow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshEvent event) {
        // For this event id the list is switched to order type 0 with filter 1 and reloaded, and
        // the filter result block is hidden.
        if (event.eventId == 1002) {
            refreshDataByType(0, 1);
            if (null != mFilterListResultBlock) {
                mFilterListResultBlock.setVisibility(View.GONE);
            }
        }
    }

    protected boolean isCurrentPage() {
        // False when this fragment has no page name or when it differs from the parent tab's or
        // search activity's page name; getCurrentPageName gives "" for any other host.
        return !TextUtils.isEmpty(getYmmLoggerPageName()) && getYmmLoggerPageName().equals(getCurrentPageName());
    }

    protected void refreshDataByType(int orderType, int orderTypeFilter) {
        // Both fields are set before refreshData so the reload and any later single-row request
        // use the new type.
        mOrderType = orderType;
        mOrderTypeFilter = orderTypeFilter;
        refreshData();
    }

    protected void notifyParentRefresh() {
        // Lets a parent that implements SubListListener react when this list refetches a row;
        // other parents are left alone.
        if (null != getParentFragment() && getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
    }

    @Override
    public void jumpSchemeUrl(String schemeUrl, OrderListItem orderListItem) {
        // An empty URL does nothing, and the clicked row is not recorded in that case.
        if (TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        if (orderListItem != null) {
            // The row's order id is recorded before navigation so that a refresh event after
            // returning can update just this row.
            mLastItemPosition = orderListItem.orderId;
        }
        // http and https URLs are wrapped as a web page URI; anything else is parsed as an app
        // scheme and resolved by Router.
        Uri data = (URLUtil.isNetworkUrl(schemeUrl) ? UriFactory.web(schemeUrl, "") : Uri.parse(schemeUrl));
        final Intent intent = Router.route(getOutterContext(), data);

        if (intent != null) {
            // 有可能在其他模块里, 需要解开代理.
            final Intent targetIntent = PluginIntentHelper.isWrapped(intent) ? PluginIntentHelper.unwrapIntent(intent)
                    : intent;
            try {
                ApiManager.getImpl(IPluginController.class).startActivityForResult(this, targetIntent,
                        REQUEST_CODE_REFRESH);
            } catch (IllegalStateException e) {
                // A failed start is only logged; the recorded mLastItemPosition stays set.
                Ymmlog.e(TAG, "start Activity failed for " + e.toString());
            }
        }
    }

    protected void contactHim(final ContactInfo contactInfo, final ImInfo imInfo, final long orderId,
                              final String replaceSchemeUrl,
                              final OrderListItem item) {
        // Does nothing when the activity is no longer active or either info object is null.
        if (!LifecycleUtils.isActive(mActivity) || null == contactInfo || null == imInfo) {
            return;
        }
        // Precedence runs in this order: a non-empty disable notice is shown as a toast, then the
        // all-contacts URL is opened, then the caller's replacement URL. Only when all three are
        // empty does the code log the call and show the call dialog.
        if (!TextUtils.isEmpty(contactInfo.phoneDisableNotice)) {
            OrderPluginToastUtil.showToast(mActivity, contactInfo.phoneDisableNotice);
        } else if (!TextUtils.isEmpty(contactInfo.phoneAllContactsUrl)) {
            this.jumpSchemeUrl(contactInfo.phoneAllContactsUrl, item);
        } else if (!TextUtils.isEmpty(replaceSchemeUrl)){
            this.jumpSchemeUrl(replaceSchemeUrl,item);
        } else {
            // The driver client logs by order id alone, while the other client also sends the
            // other side's uid taken from the call info.
            if (ClientUtil.isDriverClient()) {
                CalllogDataModel.getDriverCalllogDataResp(mActivity, String.valueOf(orderId));
            } else {
                CalllogDataModel.getConsignorCalllogDataResp(mActivity, String.valueOf(orderId),
                        String.valueOf(imInfo.getCallInfo().otherSideUid));
            }

            call(imInfo.getCallInfo());
            // Reports the IM entrance as the order list with code "2" and the IM disable reason
            // alongside the order id.
            LogUtil.reportIMEntrance("" + String.valueOf(ChatEntrance.ENTRANCE_ORDER_LIST)
                    , "" + imInfo.getOrderId(), "2", imInfo.getImDisableReason());
        }
    }

    @Override
    public void call(CallInfo callInfo) {
        // The dialog and the tap log are skipped when the fragment is not active; the outer
        // context must be an Activity for the cast.
        if (isActive()) {
            CallDialog.show((Activity) getOutterContext(), callInfo);
            reportClickCall(callInfo.orderId);
        }
    }


    private void reportClickCall(long orderId) {
        // Logs a "call" tap with the row's list index; see getIndex for how the index is found.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("call")
                .tap()
                .param("order_id", orderId)
                .param("index", getIndex(orderId))
                .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "call"))
                .enqueue();
    }

    @SuppressWarnings("rawtypes")
    private int getIndex(long orderId) {
        try {
            List list = getDataAdapter().getDatas();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    OrderListItem item = (OrderListItem) list.get(i);
                    if (orderId == item.orderId) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void updateSingleRow() {
        // Snapshot of the target id taken before any work. The later resets to -1 happen only if
        // mLastItemPosition still equals this value, so a newer target set meanwhile is kept.
        final long clickedItemOrderId = mLastItemPosition;
        try {
            Ymmlog.i(TAG, "updateSingleRow() clickedItemOrderId = " + clickedItemOrderId);
            ListView refreshListView = this.getXListView();
            if (refreshListView != null) {
                int count = refreshListView.getCount();
                int startPosition = refreshListView.getFirstVisiblePosition();
                int lastPosition = refreshListView.getLastVisiblePosition();
                boolean notFind = true;
                Ymmlog.i(TAG, "itemCount = " + count
                        + "; headerCount = " + refreshListView.getHeaderViewsCount()
                        + "; startPosition = " + startPosition
                        + "; lastPosition = " + lastPosition
                        + "; adapterSize = " + getDataAdapter().getDatas().size()
                );
                // Only visible positions are scanned, and only when the last visible position lies
                // inside the item count. Header or footer rows fail the instanceof check and are
                // skipped.
                if (lastPosition < count) {
                    for (int i = startPosition; i <= lastPosition; i++) {
                        OrderListItem item = null;
                        if (refreshListView.getItemAtPosition(i) instanceof OrderListItem) {
                            item = (OrderListItem) refreshListView.getItemAtPosition(i);
                        }
                        if (item != null && clickedItemOrderId == item.orderId) {
                            notFind = false;
                            // Passes the absolute list position and the first visible position, so
                            // the callback can find the child view (position minus startPosition)
                            // and the adapter index (position minus header count). With one
                            // header, first visible 3 and a match at 5, the child index is 2 and
                            // the data index is 4.
                            obtainDataForItem(item.createTime, refreshListView, i, startPosition, clickedItemOrderId);
                            break;
                        }
                    }
                }

                if (notFind) {
                    // 当前无这一行，全刷
                    this.refreshData();
                    if (this.mLastItemPosition == clickedItemOrderId) {
                        // 刷新数据 应该重置position
                        this.mLastItemPosition = -1;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while scanning falls back to a full reload with the same conditional
            // reset.
            Ymmlog.e(TAG, "Unfortunately, appear a exception, refresh all.\n" + Log.getStackTraceString(e));
            this.refreshData();
            if (this.mLastItemPosition == clickedItemOrderId) {
                // 刷新数据 应该重置position
                this.mLastItemPosition = -1;
            }
        }

        // Refetches the filter count only while the result block exists and is VISIBLE.
        if (!(mFilterListResultBlock == null || mFilterListResultBlock.getVisibility() != View.VISIBLE)) {
            this.fetchFilterCount(mOrderType, mOrderTypeFilter);
        }
    }

    protected void fetchFilterCount(final int orderType, final int orderTypeFilter) {
        // 此类型组合下不更新筛选数量
        if (orderType == 1
                && orderTypeFilter == 0) {
            return;
        }

        // The count request is tied to this fragment; the callback drops the result if the block
        // has gone.
        ServiceManager.getService(OrderService.class)
                .getOptionalCount(TypeRequest.createRequest(orderType, orderTypeFilter))
                .enqueue(this, new YmmBizCallback<CountResponse>(mActivity) {
                    @Override
                    public void onBizSuccess(CountResponse data) {
                        if (mFilterListResultBlock == null) {
                            return;
                        }
                        mFilterListResultBlock.setFilterCount(data.count);
                    }
                });
    }


    protected void obtainDataForItem(long createTime, final ListView refreshListView,
                                     final int position, final int startPosition,
                                     final long clickedItemOrderId) {
        // Converts the list position into an index into the adapter's data by removing header
        // rows; the callbacks below use it for originList.
        final int i = position - refreshListView.getHeaderViewsCount();
        // 先去服务器请求这个order
        final OrderService orderService = ServiceManager.getService(OrderService.class);
        SearchOrderListRequest request = new SearchOrderListRequest();
        // Asks for at most 10 orders created within 2000 either side of the row's createTime. For
        // example, createTime 50000 gives before 49000... — more exactly, before 48000 and after
        // 52000. This narrow window is what lets one row be matched without reloading the list.
        request.before = createTime - 2000L;
        request.after = createTime + 2000L;
        request.count = 10;
        request.type = mOrderTypeFilter;
        request.orderType = mOrderType;
        request.reqSource = mReqSource;
        request.singleSelectedKeys = singleSelectedKeys;
        request.blockNewGuideType = getBlockGuideType();
        // Treated as a first-page request so the server returns from the top of the window.
        request.firstPage = true;

        Ymmlog.i(TAG, "obtainDataForItem: " + request);

        Call<OrderListResp> call;
        // The search path carries the keyword; the plain path first tells a SubListListener parent
        // that a refresh is happening.
        if (mUseSearchService) {
            request.key = this.mSearchKeyword;
            request.orderType = mOrderType;
            call = orderService.getSearchOrderList(request);
        } else {
            this.notifyParentRefresh();
            call = orderService.getOrderList(request);
        }
        call.enqueue(getActivity(), new YmmBizCallback<OrderListResp>(getActivity()) {

            @Override
            public void onBizSuccess(OrderListResp orderListResp) {
                // A null response, or a target of -1, means there is nothing to match, so the list
                // reloads in full.
                if (orderListResp != null && clickedItemOrderId != -1) {
                    List<OrderListItem> newList = orderListResp.list;
                    List<OrderListItem> originList = getDataAdapter().getDatas();
                    // An empty window means the order may have left this list. It is removed in
                    // place only if the data at index i is still that order; otherwise the list
                    // reloads.
                    if (CollectionUtil.isEmpty(newList)) {
                        // 如果list为空，就是有可能当前列表已经无这条数据
                        if (i < originList.size()
                                && originList.get(i).orderId == clickedItemOrderId) {
                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: remove one and notifyDataSetChanged()");
                            originList.remove(i);
                            getDataAdapter().notifyDataSetChanged();
                        } else {
                            // 当前列表无这条数据
                            refreshData();
                        }
                    } else {
                        // The visible child for the row is found relative to the first visible
                        // position captured before the request; if scrolling since then removed
                        // it, the code falls through to a full reload.
                        View view = refreshListView.getChildAt(position - startPosition);
                        if (view != null) {
                            // Rows whose tag is an IViewModel are matched through their bound
                            // business data in singleReFreshDaVinciListView, which performs its
                            // own reset and reload.
                            if (view.getTag() instanceof IViewModel) {
                                IViewModel viewModel = (IViewModel) view.getTag();
                                singleReFreshDaVinciListView(newList, view, originList, clickedItemOrderId, i
                                        , refreshListView, viewModel);
                                return;
                            } else {
                                if (view.findViewById(R.id.ll_order_item) != null) {
                                    // Classic rows keep their bound item under the ll_order_item
                                    // tag. The replacement happens only when the fetched order,
                                    // the data at index i and the view's item all carry the
                                    // clicked id.
                                    OrderListItem item = (OrderListItem) view.getTag(R.id.ll_order_item);
                                    if (item != null) {
                                        Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: item.orderId = " + item.orderId);
                                        for (OrderListItem temp : newList) {
                                            if (clickedItemOrderId == temp.orderId) {
                                                if (i < originList.size()
                                                        && originList.get(i).orderId == clickedItemOrderId
                                                        && item.orderId == clickedItemOrderId) {
                                                    // 命中更新
                                                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: update one");
                                                    originList.set(i, temp);
                                                    // Re-binds the existing row view with the new item
                                                    // via the adapter's getView, without notifying the
                                                    // whole list.
                                                    getDataAdapter().getView(i, view, refreshListView);
                                                    if (mLastItemPosition == clickedItemOrderId) {
                                                        // 刷新数据 应该重置position
                                                        mLastItemPosition = -1;
                                                    }
                                                    // Returns after clearing the target itself, so the
                                                    // reset at the end of onBizSuccess is skipped on
                                                    // this path.
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: bind item is null.");
                                    }
                                } else {
                                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: not a order item.");
                                }
                            }
                        } else {
                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: view == null");
                        }
                        // 当前行更新数据未命中
                        Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: not match any one and refresh all");
                        refreshData();
                    }
                } else {
                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: refresh all");
                    // 当前列表无这条数据，刷新
                    refreshData();
                }
                // Reached after every reload branch; the target is cleared only if no newer id
                // replaced it during the request.
                if (mLastItemPosition == clickedItemOrderId) {
                    // 刷新数据 应该重置position
                    mLastItemPosition = -1;
                }
            }

            @Override
            public void onError(Call<OrderListResp> call, ErrorInfo error) {
                // A network or business error reloads the whole list after the base callback's own
                // error handling.
                super.onError(call, error);
                Ymmlog.i(TAG, "obtainDataForItem onError: refresh all");
                refreshData();
                if (mLastItemPosition == clickedItemOrderId) {
                    // 刷新数据 应该重置position
                    mLastItemPosition = -1;
                }
            }
        });
    }

    /**
     * Builds the list of guide types the server should block. If the "order" store holds a
     * non-empty value under "trajectoryGuide_" plus the user id, the result is [1]; otherwise it
     * is empty.
     */
    protected List<Integer> getBlockGuideType() {
        List<Integer> blockNewGuideTypeList = new ArrayList<>();

        AccountService accountService = ApiManager.getImpl(AccountService.class);
        String trajectoryGuide = SpUtils.get(getOutterContext(), "order",
                "trajectoryGuide_" + accountService.getUserId(), "");
        if (!TextUtils.isEmpty(trajectoryGuide)) {
            blockNewGuideTypeList.add(BlockNewGuideType.TRAJECTORY_GUIDE.getType());
        }
        return blockNewGuideTypeList;
    }

    // DaVinci 行的单点刷新
    private void singleReFreshDaVinciListView(List<OrderListItem> newList, View view, List<OrderListItem> originList
            , final long clickedItemOrderId, final int i, final ListView refreshListView, IViewModel viewModel) {
        try {
            // The row's order id is read as commonInfo.orderId from the view model's business
            // data; a missing field throws and lands in the catch, which reloads.
            String orderId = viewModel.getBizData().getAsJsonObject("commonInfo").get("orderId").getAsString();
            for (OrderListItem temp : newList) {
                long tempOrderId = NumberOperator.parseLong(temp.getCommonInfo().orderId);
                long orderIdLong = NumberOperator.parseLong(orderId);
                // Each fetched order's id is parsed from its common info and compared with the
                // clicked id. The row is replaced only if the data at index i and the view's bound
                // id both match as well.
                if (clickedItemOrderId == tempOrderId) {
                    if (i < originList.size()
                            && originList.get(i).orderId == clickedItemOrderId
                            && orderIdLong == clickedItemOrderId) {
                        // 命中更新
                        Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: update one");
                        originList.set(i, temp);
                        getDataAdapter().getView(i, view, refreshListView);
                        if (mLastItemPosition == clickedItemOrderId) {
                            // 刷新数据 应该重置position
                            mLastItemPosition = -1;
                        }
                        return;
                    }
                }
            }
            // 当前行更新数据未命中
            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: not match any one and refresh all");
            // No fetched order matched this row, so the list reloads and the target is cleared
            // below.
            refreshData();
        } catch (Exception e) {
            Ymmlog.i(TAG, e.getMessage());
            refreshData();
        }
        if (mLastItemPosition == clickedItemOrderId) {
            // 刷新数据 应该重置position
            mLastItemPosition = -1;
        }
    }

    protected void reportPageLoadException(String msg, String message) {
        try {
            // Sends an ERROR monitor event for the "trade" module carrying both strings; any
            // failure while reporting is printed and swallowed so the caller is never interrupted.
            MBModule.of("trade")
                    .tracker()
                    .monitor("trade_order",
                            "page_load_error",
                            MonitorEvent.ERROR)
                    .param("exception", msg)
                    .param("param", message)
                    .param("tag", "OrderListFragment").track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    public void setBottomFinishTip(String tips, boolean isFinish) {
        // Does nothing without a list. The message is set even when tips is empty, and the footer
        // is then left unchanged.
        XListView xListView = getXListView();
        if (xListView == null) {
            return;
        }
        xListView.setPullLoadDisableMsg(tips);

        if (TextUtils.isEmpty(tips)) {
            return;
        }

        XListViewFooter footerView = xListView.getFooterView();
        if (footerView == null) {
            return;
        }
        // Finished lists shown in OrderSearchResultActivity with open source 4 replace the tip
        // with a fixed text and get no footer touch handling.
        if (isFinish && mOpenSource == 4 && getActivity() != null && getActivity() instanceof OrderSearchResultActivity) {
            xListView.setPullLoadDisableMsg("没有更多数据");
            footerView.setOnTouchListener(null);
        } else {
            if (!isFinish) {
                // While more pages remain, any earlier footer touch handler is removed.
                footerView.setOnTouchListener(null);
            } else {
                // A finished list logs one footer exposure each time this runs and makes the
                // footer open the order search page on finger-up.
                YmmLogger.commonLog().page(PAGE_NAME).elementId("exposure_bottom")
                        .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "exposure_bottom", ""), "exposure_bottom"))
                        .view().enqueue();
                footerView.setOnTouchListener((v, event) -> {
                    // A footer that already has click listeners keeps them, and this handler does
                    // nothing.
                    if (footerView.hasOnClickListeners()) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        JumpPageUtils.jumpUrl(getOutterContext(), "ymm://trade/ordersearch");
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("click_bottom").tap()
                                .param("spm", SpmUtil.spm(PAGE_NAME, "Info", "click_bottom")).enqueue();
                    }
                    // Returning false leaves the touch unconsumed, so the footer's own handling
                    // still runs.
                    return false;
                });
            }
        }
    }

    /**
     * Optional header view for empty search results; subclasses must assign it, because the show
     * and hide methods do nothing visible while it is null.
     */
    protected View item_search_empty_head;

    protected void showRecommendEmptySearchHeader(OrderListResp.EmptyUrl emptyUrls) {
        if (getActivity() == null) {
            return;
        }
        // Posted to the UI thread so it can be called from network callbacks. The header is shown
        // and filled only when the activity, the header and the list all exist.
        getActivity().runOnUiThread(() -> {
            if (getActivity() != null && item_search_empty_head != null) {
                if (getXListView() == null) {
                    item_search_empty_head.setVisibility(View.GONE);
                } else {
                    item_search_empty_head.setVisibility(View.VISIBLE);
                    getXListView().addHeaderView(item_search_empty_head);
                    // An empty click listener makes the header consume taps, so they do not reach
                    // the list rows behind it.
                    item_search_empty_head.setOnClickListener(v -> {
                        //占位，防止事件穿透
                    });
                    setSearchEmptyElement(getActivity(), item_search_empty_head, emptyUrls);
                }
            } else {
                if (getXListView() != null) {
                    // When the activity or the header is gone, the code only tries to detach the
                    // header from the list.
                    getXListView().removeHeaderView(item_search_empty_head);
                }
            }
        });
    }

    protected void hideEmptySearchHeader() {
        if (getActivity() == null) {
            return;
        }
        // Hides the header and detaches it from the list on the UI thread; a null header is
        // ignored.
        getActivity().runOnUiThread(() -> {
            if (item_search_empty_head != null) {
                item_search_empty_head.setVisibility(View.GONE);
                if (getXListView() != null) {
                    getXListView().removeHeaderView(item_search_empty_head);
                }
            }
        });
    }

    protected void setSearchEmptyView(XwEmptyLayout layout, OrderListResp.EmptyUrl emptyUrls) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the empty layout's content with a freshly inflated empty-search view
                // each time, filled by setSearchEmptyElement.
                if (getActivity() != null && layout != null) {
                    layout.removeAllViews();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_empty, getXListView(), false);
                    setSearchEmptyElement(getActivity(), view, emptyUrls);
                    layout.addView(view);
                }
            }
        });
    }

    private void setSearchEmptyElement(Activity activity, View changeView, OrderListResp.EmptyUrl emptyUrls) {
        ImageView iv_search_empty_logo = changeView.findViewById(R.id.iv_search_empty_logo);
        LinearLayout ll_search_empty_switch_account = changeView.findViewById(R.id.ll_search_empty_switch_account);
        LinearLayout ll_search_empty_jump_search = changeView.findViewById(R.id.ll_search_empty_jump_search);
        if (null != activity) {
            try {
                // The driver client and the other client get different placeholder logos; any
                // Glide failure is printed and the logo left empty.
                String logoUrl = ClientUtil.isDriverClient() ? Constant.PLACEHOLDER.icon_search_no_result_driver.getPicUrl() :
                        Constant.PLACEHOLDER.icon_search_no_result_consignor.getPicUrl();
                Glide.with(activity).load(logoUrl).into(iv_search_empty_logo);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // 切换关联
        ll_search_empty_switch_account.setOnClickListener(v -> {
            // Ignores taps with no switch-account URL and taps rejected by FastClickUtil.
            if (emptyUrls == null || TextUtils.isEmpty(emptyUrls.switchAccountUrl)) {
                return;
            }
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            XRouter.resolve(getContext(), emptyUrls.switchAccountUrl).start(getContext());
        });

        // 跳转整体搜索
        ll_search_empty_jump_search.setOnClickListener(v -> {
            // When opened from the search page, a SearchOrderReRenderEvent is posted and the
            // current activity finishes, returning to that page; other sources route to the
            // server-given search URL.
            if (mOpenSource == OPEN_SOURCE_SEARCH_PAGE) {
                EventBus.getDefault().post(new SearchOrderReRenderEvent());
                activity.finish();
            } else {
                if (emptyUrls == null || TextUtils.isEmpty(emptyUrls.orderSearchUrl)) {
                    return;
                }
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                XRouter.resolve(getContext(), emptyUrls.orderSearchUrl).start(getContext());
            }
        });
    }

    public String getYmmLoggerPageName() {
        return PAGE_NAME;
    }

    public TrackerModuleInfo getModuleInfo() {
        return TrackerModuleInfo.create("trade");
    }

    public String getPageAlias() {
        return PAGE_NAME;
    }

    private String getCurrentPageName() {
        // Returns "" when the host is neither a TabLeftFragment parent nor
        // OrderSearchResultActivity, which makes isCurrentPage false.
        String pageName = "";
        Fragment parent = getParentFragment();
        if (parent instanceof TabLeftFragment) {
            pageName = ((TabLeftFragment) parent).getContentPageName();
        } else if (mActivity instanceof OrderSearchResultActivity) {
            pageName = ((OrderSearchResultActivity) mActivity).getPageName();
        }
        return pageName;
    }

    public int getOrderTypeFilter() {
        return mOrderTypeFilter;
    }

    public void daVinciRouter(JsonObject jumpData) {
        // Any missing commonInfo, URL or non-numeric order id throws and is only logged, so
        // neither the target nor the navigation happens.
        try {
            JsonObject commonInfo = jumpData.getAsJsonObject("commonInfo");
            String orderDetailUrl = commonInfo.get("orderDetailUrl").getAsString();
            // The order id is recorded before routing so the next refresh event updates just this
            // row.
            mLastItemPosition = Long.parseLong(commonInfo.get("orderId").getAsString());
            XRouter.resolve(mActivity, orderDetailUrl).startForResult(this, REQUEST_CODE_REFRESH);
        } catch (Exception e) {
            Ymmlog.i(TAG, "router fail");
        }
    }

    public boolean haveDaVinciJumpData(JsonObject jumpData) {
        // True only when commonInfo exists and holds a non-empty orderDetailUrl. For example, a
        // missing "orderDetailUrl" key makes get return null, which throws, and the method returns
        // false.
        if (jumpData == null) {
            return false;
        }
        try {
            if (jumpData.has("commonInfo")){
                JsonObject commonInfo = jumpData.getAsJsonObject("commonInfo");
                if (commonInfo == null) {
                    return false;
                }
                String orderDetailUrl = commonInfo.get("orderDetailUrl").getAsString();
                return TextUtils.isEmpty(orderDetailUrl) ? false : true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
