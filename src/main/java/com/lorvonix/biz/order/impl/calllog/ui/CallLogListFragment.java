/*
 * Shows a paged list of call-log entries for one call status and one cargo display status, and
 * keeps the rows current from pushed messages and EventBus remark events. Each page request waits
 * up to 500 ms for a one-shot location fix, then sends the paging cursor, which is minTimeStamp
 * plus mCurrentPage. After each non-empty page, callbacks posted to the UI thread advance that
 * cursor, and onRefresh and updateSelect reset it. Messages passed to onReceive are buffered in
 * newCallLogResponseItemList and sent as a summary request by pushNewItemInQueue, which merges the
 * returned items into the adapter's rows by cargo id. The isLoadNewItem flag allows only one such
 * request at a time.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.CallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.request.CallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.TradeLocationService;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type arguments give the row type, the page response type and the adapter that the paged base
 * class works with; both listener interfaces have empty implementations here.
 */
public class CallLogListFragment extends PtrPagerFragment<CallLogResponseItem, CallLogResponse, CallLogAdapter>
        implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<OrderListItem> {
    private static final String TAG = "CallLogListFragment";

    /**
     * Set in onCreateDataAdapter; the null checks elsewhere cover calls made before the adapter
     * exists.
     */
    private CallLogAdapter mCallLogAdapter;

    /**
     * Both filters go out with every page request; they come from the arguments in
     * beforeViewCreated or from updateSelect.
     */
    private int callStatus;
    private int disPlayCargoStatus;
    /**
     * This is not part of the arguments bundle and is set only through setPageSource. The adapter
     * receives a copy at creation and the header is added once, so changing it after the view is
     * built does not reach either. Value 3 adds the header, the view log and a different bottom
     * tip.
     */
    private int pageSource;  //页面来源标记
    /**
     * Holds the lastMessageTime of the last row of the newest non-empty page and is sent only when
     * isFirstLoad is false.
     */
    private long minTimeStamp;
    private boolean isFirstLoad = true;
    /**
     * Buffer of pushed messages: onReceive appends to it, it goes to
     * CommonUiOperation.getUpdateBean to build the summary request, and it is cleared when a
     * summary reply has no data or the adapter is missing.
     */
    private List<LogMessageModel> newCallLogResponseItemList = new CopyOnWriteArrayList<>();
    /**
     * Passed to getUpdateBean as the size limit for the request list it builds.
     */
    private int maxSyncNewMessageLength = 20;
    /**
     * 新消息是否在加载中
     */
    private Boolean isLoadNewItem = false;
    private int needRefreshRemarkPosition = -1;
    /**
     * Starts at 1, rises by one after each non-empty page, and onRefresh and updateSelect set it
     * back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Copied onto every row that arrives by page request or summary merge.
     */
    private boolean disturb = true;
    /**
     * Time of the last accepted retry tap on the empty layout; it starts at 0, so the first tap
     * always goes through.
     */
    private long refreshClickTimeMills = 0;

    /**
     * Arguments stored here are read back in beforeViewCreated. pageSource is not among them and
     * must be set separately with setPageSource.
     */
    public static CallLogListFragment getInstance(int callStatus, int disPlayCargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", callStatus);
        bundle.putInt("disPlayCargoStatus", disPlayCargoStatus);
        CallLogListFragment instance = new CallLogListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected CallLogAdapter onCreateDataAdapter() {
        // An 8 dp gap between rows, converted to pixels for the current screen.
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        mCallLogAdapter = new CallLogAdapter(getOutterContext(), pageSource);
        mCallLogAdapter.setPtrLayout(getRefreshView());
        // The row position is ignored; the button text and remark are forwarded together with this
        // fragment as the host.
        mCallLogAdapter.setRemarkClickListener((position, rightBtnText, remark) -> {
            CallLogBtnActionUtils.startBtnAction(this, rightBtnText, remark, pageSource);
        });
        return mCallLogAdapter;
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(view, inflater, container, savedInstanceState);
        addHeadView();

        //处理埋点
        if (pageSource == 3) {
            CallLogYmmLoggerUtil.viewLog("recently_tab_view", pageSource);
        }
    }

    private void addHeadView() {
        if (pageSource == 3) {
            getRefreshView().addHeaderView(LayoutInflater.from(outterContext).inflate(R.layout.item_calllog_head, null));
        }
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their previous values; an argument that is missing
        // falls back to -1 for callStatus and 0 for disPlayCargoStatus.
        if (getArguments() != null) {
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus stops delivering to onEvent once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a data refresh as soon as the view exists; updateSelect and the empty-layout
        // retry call the same method.
        refreshData();
    }

    /**
     * Blocks the calling thread twice, first on the location latch and then on the synchronous
     * execute. Changes to the cursor and the footer are posted to the UI thread. The base class's
     * page and item arguments are not read, because paging comes from mCurrentPage and
     * minTimeStamp.
     */
    @Override
    protected CallLogResponse onRequest(
            int page, CallLogResponseItem firstItem, CallLogResponseItem lastItem) {
        CallLogService httpService = getHttpService();
        CallLogReq req = new CallLogReq();
        // A count of one, released by the location callback.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TradeLocationService.locateOnce(outterContext, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                // With a null fix, lon and lat keep their CallLogReq defaults.
                if (locationInfo != null) {
                    req.lon = locationInfo.getLongitude();
                    req.lat = locationInfo.getLatitude();
                }
                countDownLatch.countDown();
            }
        });
        try {
            // After 500 ms the wait ends even without a fix and the request goes out anyway; an
            // interrupt is printed and the request also continues.
            countDownLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        req.driverPageSource = pageSource;
        req.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        req.pageSize = 10;
        req.callStatus = callStatus;
        // Only pages after the first one carry the timestamp cursor.
        if (!isFirstLoad) {
            req.minTimeStamp = minTimeStamp;
        }
        // Any non-positive status becomes null: 0 gives null, 2 stays 2.
        req.displayCargoStatus = disPlayCargoStatus <= 0 ? null : disPlayCargoStatus;
        req.currentPage = mCurrentPage;
        Call<CallLogResponse> call = httpService.getCallLogList(req);
        final CallLogResponse body;
        try {
            Ymmlog.i(TAG, "request param:"
                    + req.toUid + "/"
                    + req.callStatus + "/"
                    + req.callStatus + "/"
                    + req.displayCargoStatus);
            // A synchronous execute; the body can be null and is checked before each use.
            body = call.execute().body();
            // Only a non-empty page, with the adapter present, advances the cursor.
            if (body != null && body.getListData() != null && body.getListData().size() != 0 && mCallLogAdapter != null) {
                // Stamps the current disturb flag on the new rows before the body is returned for
                // display.
                updateDisturbStatus(body);
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For a 10-row page this takes the lastMessageTime of row index 9 as
                            // the next cursor and moves mCurrentPage from 1 to 2.
                            int lastItemPosition = body.getListData().size() - 1;
                            CallLogResponseItem lastItem = body.getListData().get(lastItemPosition);
                            minTimeStamp = lastItem.getLastMessageTime();
                            isFirstLoad = false;
                            mCurrentPage++;
                        }
                    });
                } else {
                    Ymmlog.e(TAG, "getActivity is null");
                }
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //告诉你已经到底了 处理
                        if (body != null && body.getAll() != null && body.getAll() == 1) {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip(pageSource == 3 ? "已经到底啦" : "我们将为您保留24小时内的通话记录", CallLogListFragment.this);
                        } else {
                            CommonUiOperation.enableLoadMore(CallLogListFragment.this);
                        }
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is null");
            }

            //处理无网络和无数据
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());

            return body;
        } catch (IOException e) {
            e.printStackTrace();
            // The network error view appears only when no rows are shown, so a failed load-more
            // leaves the existing rows visible.
            if (getDataAdapter().getDatas() == null || getDataAdapter().getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(this, getEmptyLayout());
            }
            return null;
        }
    }

    /**
     * 刷新响应DisTurb状态
     */
    private void updateDisturbStatus(CallLogResponse response) {
        // Applies the current disturb flag to each non-null row of a fresh response.
        if (response == null) {
            return;
        }
        List<CallLogResponseItem> data = response.getListData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CallLogResponseItem item = data.get(i);
            if (item == null) {
                continue;
            }
            item.setDisturb(isDisturb());
        }
    }

    /**
     * 刷新界面显示的数据
     */
    public void updateDisturbStatusByUserClick() {
        // Applies the current disturb flag to the rows already shown and redraws them; call
        // setDisturb first so the new value is the one copied.
        List<CallLogResponseItem> stringList = dataAdapter.getDatas();
        if (stringList == null || stringList.isEmpty()) {
            return;
        }
        for (int i = 0; i < stringList.size(); i++) {
            CallLogResponseItem item = stringList.get(i);
            if (item == null) {
                continue;
            }
            item.setDisturb(isDisturb());
        }
        //刷新
        dataAdapter.notifyDataSetChanged();
    }

    public static CallLogService getHttpService() {
        return ServiceManager.getService(CallLogService.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemBtnClick(long modificationTime, int positionItem, OrderListItem orderItem) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For remark results the returned intent is only logged; the row itself changes through
        // onEvent.
        if (requestCode == CallLogBtnActionUtils.REMARK_REQUEST_CODE) {
            if (data != null) {
                Ymmlog.i(TAG, "onActivityResult: " + data);
            }
        }
    }

    @Override
    public void onRefresh(View view) {
        // The cursor is reset before the base refresh runs, so the reload starts at page 1 without
        // a timestamp.
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(view);
    }

    /**
     * 条件更新tab，重新刷新列表
     *
     * @param disPlayCargoStatus 货源状态
     * @param callStatus         电话状态
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus) {
        // This form always clears the adapter.
        updateSelect(disPlayCargoStatus, callStatus, true);
    }

    /**
     * 条件更新tab，重新刷新列表
     *
     * @param disPlayCargoStatus 货源状态
     * @param callStatus         电话状态
     * @param clearAdapter       是否清理适配器
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus, boolean clearAdapter) {
        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;
        isFirstLoad = true;
        mCurrentPage = 1;
        // When clearAdapter is false, the current rows stay in the adapter while refreshData runs
        // with the new filters.
        if (mCallLogAdapter != null && clearAdapter) {
            mCallLogAdapter.clear();
        }
        refreshData();
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout layout) {
        super.onFindEmptyLayout(layout);
        CommonUiOperation.setEmptyLayoutStyle(layout, getActivity(), (View view) -> {
            // A one-second debounce: taps at 0 ms and 600 ms give one refresh, and a later tap at
            // 1200 ms gives another.
            if (System.currentTimeMillis() - refreshClickTimeMills >= 1000) {
                refreshData();
                refreshClickTimeMills = System.currentTimeMillis();
            }
        });
    }

    /**
     * The topic is not read. Null or empty lists and calls made before the adapter exists are
     * dropped; other lists are buffered, and a summary request is started if none is running.
     */
    public void onReceive(String topic, List<LogMessageModel> logMessageModelList) {
        if (logMessageModelList == null || logMessageModelList.isEmpty()) {
            return;
        }

        if (mCallLogAdapter == null) {
            return;
        }
        Ymmlog.i(TAG, "net work ---");
        //把新的数据放到列表中做缓存
        newCallLogResponseItemList.addAll(logMessageModelList);
        //是否需要发起接口请求
        pushNewItemInQueue();
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches rows by cargoId: the first loop sets connectStatus, and
     * getContainSameCargoIdPosition then finds the same first match for the telephone info. Text
     * fields are replaced only when the message carries a non-empty value, and the unread and
     * unpicked counts are always overwritten. For a call message whose unPickPhoneNum is 2 and
     * whose callCounter is 3, callCounter becomes 4.
     */
    private void updateLocalData(LogMessageModel messageModel) {
        if (mCallLogAdapter == null) {
            return;
        }
        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            CallLogResponseItem item = datas.get(i);
            if (messageModel.cargoId == item.getCargoId()) {
                item.setConnectStatus(messageModel.connectStatus);
                break;
            }
        }
        //更新与赋货联系信息
        int position = getContainSameCargoIdPosition(messageModel);
        if (position < 0) {
            return;
        }
        CallLogResponseItem findItem = datas.get(position);
        if (findItem == null) {
            return;
        }
        CallLogResponseItem.ContactShipperComponentDTO contactShipperComponent = findItem.getContactShipperComponent();
        if (contactShipperComponent != null) {
            CallLogResponseItem.ContactShipperComponentDTO.TelephoneInfoDTO telephoneInfo = contactShipperComponent.getTelephoneInfo();
            if (telephoneInfo != null) {
                telephoneInfo.setMsgType(messageModel.msgType);
                if (!TextUtils.isEmpty(messageModel.content)) {
                    telephoneInfo.setContent(messageModel.content);
                }
                telephoneInfo.setUnReadMessageNum(messageModel.unReadCount);
                telephoneInfo.setUnPickPhoneNum(messageModel.unPickPhoneNum);
                if ("call".equals(messageModel.msgType)) {
                    if (!TextUtils.isEmpty(messageModel.callNumber)) {
                        telephoneInfo.setCallNumber(messageModel.callNumber);
                    }
                    if (!TextUtils.isEmpty(messageModel.callNumberLocation)) {
                        telephoneInfo.setCallNumberLocation(messageModel.callNumberLocation);
                    }
                    telephoneInfo.setHangUp(messageModel.hangUp);
                    if (telephoneInfo.getUnPickPhoneNum() > 0) {
                        telephoneInfo.setCallCounter(telephoneInfo.getCallCounter() + 1);
                    }
                }
            }
        }
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates connectStatus on the first non-null row with the same cargoId, then redraws.
     */
    private void updateConnectStatus(LogMessageModel messageModel) {
        if (mCallLogAdapter == null) {
            return;
        }
        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            CallLogResponseItem item = datas.get(i);
            if (item == null) {
                continue;
            }
            if (messageModel.cargoId == item.getCargoId()) {
                item.setConnectStatus(messageModel.connectStatus);
                break;
            }
        }
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The check and the flag keep a single summary request in flight. The flag is cleared here
     * when getUpdateBean yields nothing, and otherwise in onComplete.
     */
    private void pushNewItemInQueue() {
        if (isLoadNewItem || newCallLogResponseItemList.isEmpty()) {
            return;
        }
        isLoadNewItem = true;
        ArrayList cargoAndFromUidList = CommonUiOperation.getUpdateBean(newCallLogResponseItemList, maxSyncNewMessageLength);
        if (cargoAndFromUidList == null || cargoAndFromUidList.isEmpty()) {
            isLoadNewItem = false;
            return;
        }
        Ymmlog.i(TAG, "request size = " + cargoAndFromUidList.size());
        GetNewDataListRequestBean requestBean = new GetNewDataListRequestBean();
        requestBean.setCargoAndFromUidList(cargoAndFromUidList);
        requestBean.driverPageSource = pageSource;
        ServiceManager
                .getService(CallLogService.class)
                .querySummaryByCargoAndFromUidListDriver(requestBean)
                .enqueue(outterContext, new YmmBizCallback<CallLogResponse>(outterContext) {

                    @Override
                    public void onComplete(Call call) {
                        // Cleared when the call ends, whether it succeeded or failed, so the next
                        // onReceive or the delayed retry can send again.
                        isLoadNewItem = false;
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CallLogResponse data) {
                        // Without an activity nothing is merged and the buffer is kept.
                        if (getActivity() == null) {
                            Ymmlog.w(TAG, "The Activity is Null");
                            return;
                        }
                        if (data == null || mCallLogAdapter == null) {
                            //清空newCallLogResponseItemList列表，避免占用资源
                            newCallLogResponseItemList.clear();
                            return;
                        }
                        List<CallLogResponseItem> data_2 = data.getListData();
                        if (data_2 == null || data_2.isEmpty()) {
                            return;
                        }
                        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
                        Ymmlog.i(TAG, "querySummary success :" + data_2.size());
                        // Each returned row replaces the shown row with the same cargoId in place,
                        // or is inserted at the top. For example, shown rows [A(5), B(7)] and a
                        // reply [C(9), B'(7)] give [C, A, B'].
                        for (int i = 0; i < data_2.size(); i++) {
                            CallLogResponseItem item = data_2.get(i);
                            // Returned rows take the fragment's current disturb flag, just as
                            // paged rows do.
                            item.setDisturb(disturb);
                            if (item == null) {
                                continue;
                            }
                            int position = -1;
                            for (int j = 0; j < datas.size(); j++) {
                                CallLogResponseItem needReplaceItem = datas.get(j);
                                if (needReplaceItem.getCargoId() == item.getCargoId()) {
                                    position = j;
                                    break;
                                }
                            }
                            if (position >= 0) {
                                datas.remove(position);
                                datas.add(position, item);
                            } else {
                                datas.add(0, item);
                            }
                        }
                        mCallLogAdapter.notifyDataSetChanged();
                        // The buffer is checked again 2 s after each successful merge, which
                        // spaces out requests while messages keep arriving.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pushNewItemInQueue();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {

                    }
                });
    }

    /**
     * 查找出新的数据列表是否有赋货的单号包含在item里面
     */
    private int getContainSameCargoIdPosition(LogMessageModel messageModel) {
        // Returns the index of the first row whose cargoId equals the message's, or -1 when the
        // message is null, the adapter is missing, the list is empty or nothing matches.
        if (messageModel == null || mCallLogAdapter == null) {
            return -1;
        }
        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null || datas.isEmpty()) {
            return -1;
        }
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                CallLogResponseItem item = datas.get(i);
                if (messageModel.cargoId == item.getCargoId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isDisturb() {
        return disturb;
    }

    /**
     * Only changes the flag; shown rows pick it up on the next page, the next merge or
     * updateDisturbStatusByUserClick.
     */
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    /**
     * Delivered on the main thread. The params object and its fromUid, cargoId, commentDesc and
     * comment entries must all be present, because org.json getString throws JSONException for a
     * missing key. Such events fall through to the catch, which only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程
    public void onEvent(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                return;
            }
            JSONObject jsonParam = jsonObject.getJSONObject("params");
            // events without fromUid are not meant for this list
            jsonParam.getString("fromUid");
            String cargoIdCache = jsonParam.getString("cargoId");
            String commentDesc = jsonParam.getString("commentDesc");
            String commentText = jsonParam.getString("comment");
            List<CallLogResponseItem> datas = getDataAdapter().getDatas();
            for (CallLogResponseItem item : datas) {
                // The cargo id is compared as text, so a row with id 123 matches "123"; only the
                // first matching row is changed.
                if (String.valueOf(item.getCargoId()).equals(cargoIdCache)) {
                    if (item.getContactShipperComponent() == null) {
                        break;
                    }
                    //change remark list
                    item.getContactShipperComponent().setCommentInfo(commentDesc);
                    //change remark item status
                    CommonUiOperation.changeRemarkJumpSchema(item.getContactShipperComponent().getHideButtonList(), commentText);
                    // The list is redrawn only when a row was changed.
                    getDataAdapter().notifyDataSetChanged();
                    break;
                }
            }
            Ymmlog.i(TAG, "onEnvent = " + jsonObject.toString());
        } catch (JSONException e) {
            Ymmlog.i(TAG, "not my EventBus ,Ignore this event Data ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Call this before the view is created so that the adapter, the header and the view log see
     * the value.
     */
    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
