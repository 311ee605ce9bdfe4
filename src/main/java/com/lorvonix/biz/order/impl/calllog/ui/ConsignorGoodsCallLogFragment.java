/*
 * Shows a paged list of call-log entries per cargo, with each row holding the drivers who
 * contacted the user, and keeps that list current as new log messages arrive. onRequest fetches a
 * page synchronously and posts the paging cursor (minTimeStamp, mCurrentPage, isFirstLoad) back to
 * the UI thread; onRefresh and updateSelect reset that cursor. Messages passed to onReceive are
 * queued in newCallLogResponseItemList and drained by pushNewItemInQueue one batch at a time,
 * merging server summaries into the adapter rows by cargoId and then by fromUid. The disturb flag
 * is stamped onto driver entries on load and on merge, and EventBus JSON events rewrite a driver's
 * remark text.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.ConsignorGoodsCallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorGoodsCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.order.common.util.ScreenUtils;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsignorGoodsCallLogFragment extends PtrPagerFragment<ConsignorGoodsCallLogResponseItem, ConsignorGoodsCallLogResponse, ConsignorGoodsCallLogAdapter> implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<ConsignorGoodsCallLogResponseItem>, ConsignorGoodsCallLogAdapterListener {
    /**
     * Log tag used for every Ymmlog call in this fragment.
     */
    private static final String TAG = "ConsignorGoodsCallLogFragment";
    /**
     * Created in onCreateDataAdapter or replaced through setCallLogAdapter; most methods check it
     * for null because messages and responses may arrive before it exists.
     */
    private ConsignorGoodsCallLogAdapter mCallLogAdapter;
    private long minTimeStamp; //第一次需要给0
    private boolean isFirstLoad = true;
    private int callStatus = -1; //邀请来电状态
    /**
     * One-based page sent as currentPage; it advances after each non-empty page and returns to 1
     * on refresh or filter change.
     */
    private int mCurrentPage = 1;
    /**
     * Cargo display filter; values of zero or below are sent as null in the request.
     */
    private int disPlayCargoStatus;
    /**
     * Queue of pushed log messages waiting to be synced; a copy-on-write list lets onReceive
     * append while a batch is being read from it.
     */
    private CopyOnWriteArrayList<LogMessageModel> newCallLogResponseItemList = new CopyOnWriteArrayList<>();
    /**
     * Passed with the queue to CommonUiOperation.getUpdateBean each time a sync batch is built.
     */
    private int maxSyncNewMessageLength = 20;
    /**
     * True while a batch request is in flight, so only one sync request runs at a time.
     */
    private Boolean isLoadNewItem = false;
    private boolean disturb = true; //默认开启免打扰模式
    /**
     * Time of the last accepted empty-layout retry click, used for the one-second debounce.
     */
    private long refreshClickTimeMills = 0;

    /**
     * Builds the fragment with both filters in its argument bundle; onCreate reads them back,
     * falling back to -1 and 0 when a key is missing.
     */
    public static ConsignorGoodsCallLogFragment getInstance(int callStatus, int disPlayCargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", callStatus);
        bundle.putInt("disPlayCargoStatus", disPlayCargoStatus);
        ConsignorGoodsCallLogFragment fragment = new ConsignorGoodsCallLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ConsignorGoodsCallLogAdapter getCallLogAdapter() {
        return mCallLogAdapter;
    }

    /**
     * Besides storing the adapter, registers this fragment as its listener so that remark clicks
     * reach onRemarkClick.
     */
    public void setCallLogAdapter(ConsignorGoodsCallLogAdapter mCallLogAdapter) {
        this.mCallLogAdapter = mCallLogAdapter;
        mCallLogAdapter.setConsignorGoodsCallLogAdapterListener(this);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    @Override
    protected ConsignorGoodsCallLogResponse onRequest(int actionType, ConsignorGoodsCallLogResponseItem item, ConsignorGoodsCallLogResponseItem extra) {
        CallLogService httpService = getHttpService();

        ConsignorGoodsCallLogReq req = new ConsignorGoodsCallLogReq();
        req.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        req.pageSize = 5;
        req.callStatus = callStatus;
        // The first request after a load or reset leaves minTimeStamp unset; later requests send
        // the last cursor value.
        if (!isFirstLoad) {
            req.minTimeStamp = minTimeStamp;
        }
        req.displayCargoStatus = disPlayCargoStatus <= 0 ? null : disPlayCargoStatus;
        req.currentPage = mCurrentPage;

        final Call<ConsignorGoodsCallLogResponse> consignorGoodsCallLogList = httpService.getConsignorGoodsCallLogList(req);
        ConsignorGoodsCallLogResponse response = null;

        try {
            response = consignorGoodsCallLogList.execute().body();
            final ConsignorGoodsCallLogResponse finalResponse = response;

            // Only a non-empty page moves the cursor, so an empty page leaves the next request
            // unchanged.
            if (response != null && response.getListData().size() != 0) {
                if (mCallLogAdapter != null) {
                    // Stamps the current disturb flag on the new rows before the base class
                    // receives them.
                    updateDisturbStatus(response.getListData());
                    if (getActivity() != null) {
                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The cursor comes from the last row of the page. For example,
                                // five rows whose last has lastMessageTime T make the next request
                                // send minTimeStamp T and currentPage 2.
                                minTimeStamp = finalResponse.getListData().get(finalResponse.getListData().size() - 1).getLastMessageTime();
                                isFirstLoad = false;
                                ++mCurrentPage;
                            }
                        });
                    }
                } else {
                    Ymmlog.e(TAG, "getActivity is Null");
                }
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getAll equal to 1 marks the last page, which disables load-more and
                        // shows the 24-hour retention tip; a null response or any other value
                        // keeps load-more on.
                        if (finalResponse == null || finalResponse.getAll() == null
                                || finalResponse.getAll() != 1) {
                            CommonUiOperation.enableLoadMore(ConsignorGoodsCallLogFragment.this);
                        } else {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip("我们将为您保留24小时内的通话记录", ConsignorGoodsCallLogFragment.this);
                        }
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is Null");
            }

            // Called after every request that completes without an exception, whether or not rows
            // came back.
            CommonUiOperation.setNoDataError(getActivity(), this.getEmptyLayout());
        } catch (Exception e) {
            Ymmlog.i(TAG, "Exception error for request body");
            // The network error is shown only when the list is empty, so rows already on screen
            // stay visible when a later page fails.
            if (getDataAdapter().getDatas() == null
                    || getDataAdapter().getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(ConsignorGoodsCallLogFragment.this, this.getEmptyLayout());
            }
            return null;
        }

        return response;
    }

    /**
     * Reapplies the disturb flag to every row on screen and redraws; call it after setDisturb. It
     * needs the adapter to exist.
     */
    public void updateDataByDisturbChanged() {
        updateDisturbStatus(mCallLogAdapter.getDatas());
        mCallLogAdapter.notifyDataSetChanged();
    }

    /**
     * Walks each row's driver list and sets the disturb flag on every entry, skipping null rows,
     * null components, null lists and null drivers.
     */
    private void updateDisturbStatus(List<ConsignorGoodsCallLogResponseItem> datas) {
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ConsignorGoodsCallLogResponseItem dto = datas.get(i);
            if (dto == null) {
                continue;
            }
            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO contactDriverComponent = dto.getContactDriverComponent();
            if (contactDriverComponent == null) {
                continue;
            }
            List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList = contactDriverComponent.getContactDriverModelList();
            if (contactDriverModelList == null) {
                continue;
            }
            for (int j = 0; j < contactDriverModelList.size(); j++) {
                ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO itemDTO = contactDriverModelList.get(j);
                if (itemDTO == null) {
                    continue;
                }
                itemDTO.setDisturb(disturb);
            }
        }
    }


    /**
     * Looks up the call-log network service from ServiceManager for each call.
     */
    public static CallLogService getHttpService() {
        return ServiceManager.getService(CallLogService.class);
    }

    @Override
    protected ConsignorGoodsCallLogAdapter onCreateDataAdapter() {
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        mCallLogAdapter = new ConsignorGoodsCallLogAdapter(getOutterContext());
        mCallLogAdapter.setPtrLayout(getRefreshView());
        mCallLogAdapter.setConsignorGoodsCallLogAdapterListener(this);

        return mCallLogAdapter;
    }

    @Override
    public void onRefresh(View view) {
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemBtnClick(long itemId, int btnId, ConsignorGoodsCallLogResponseItem data) {

    }

    /**
     * Switches the filters and resets paging, then clears the current rows so results from the old
     * filter are not mixed with the new ones before refreshData reloads.
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus) {
        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;
        this.isFirstLoad = true;
        this.mCurrentPage = 1;
        if (mCallLogAdapter != null) {
            mCallLogAdapter.clear();
        }
        refreshData();
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - refreshClickTimeMills) < 1000) {
                    return;
                }
                refreshData();
                refreshClickTimeMills = System.currentTimeMillis();
            }
        });
    }


    /**
     * Entry point for pushed log messages; empty lists are dropped, and so are messages that
     * arrive before the adapter exists.
     */
    public void onReceive(String logType, List<LogMessageModel> logMessageModelList) {
        if (logMessageModelList == null || logMessageModelList.isEmpty()) {
            return;
        }
        if (mCallLogAdapter == null) {
            return;
        }
        updateDataByRequest(logMessageModelList);
    }

    /**
     * Copies the pushed connect status onto one driver entry and redraws; a null entry is ignored,
     * and logMessageModel must not be null.
     */
    private void updateConnectStatus(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO dto, LogMessageModel logMessageModel) {
        if (dto == null) {
            return;
        }
        dto.setConnectStatus(logMessageModel.connectStatus);
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a pushed message to one driver row: message type and unread count go to the
     * telephone info, and non-empty content goes to the cargo's floating status model.
     */
    private void updateLocationData(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO modelListDTO, LogMessageModel logMessageModel, ConsignorGoodsCallLogResponseItem itemDTO) {
        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO.TelephoneInfoDTO telephoneInfo = modelListDTO.getTelephoneInfo();
        if (telephoneInfo != null) {
            telephoneInfo.setMsgType(logMessageModel.msgType);
            telephoneInfo.setUnReadMessageNum(logMessageModel.unReadCount);
        }
        if (!TextUtils.isEmpty(logMessageModel.content)) {
            ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO loadingInfoComponent = itemDTO.getLoadingInfoComponent();
            if (loadingInfoComponent != null) {
                //浮标展示状态
                ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO.FloatCargoStatusModelDTO floatCargoStatusModelDTO = loadingInfoComponent.getFloatCargoStatusModel();
                floatCargoStatusModelDTO.setContent(logMessageModel.content);
            }
        }
        // For call messages, the number and its location are overwritten only when the entry
        // already holds a value; the unpicked-call and unread counts are copied only when the
        // driver has contacted-user info.
        if ("call".equals(telephoneInfo.getMsgType())) {
            if (!TextUtils.isEmpty(telephoneInfo.getCallNumber())) {
                telephoneInfo.setCallNumber(logMessageModel.callNumber);
            }
            if (!TextUtils.isEmpty(telephoneInfo.getCallNumberLocation())) {
                telephoneInfo.setCallNumberLocation(logMessageModel.callNumberLocation);
            }
            if (modelListDTO != null
                    && modelListDTO.getContactedUserInfo() != null) {
                modelListDTO.getTelephoneInfo().setUnPickPhoneNum(logMessageModel.unPickPhoneNum);
                modelListDTO.getTelephoneInfo().setUnReadMessageNum(logMessageModel.unReadCount);
            }
        }
        // A virtual contact shows a fixed label in place of the number, and the virtual flag is
        // stored as 1 for the string "true" and 0 for anything else.
        if ("true".equals(logMessageModel.isVirtualContact)) {
            if (telephoneInfo != null) {
                telephoneInfo.setCallNumber("示例安全号");
            }
        }
        telephoneInfo.setVirtualContact("true".equals(logMessageModel.isVirtualContact) ? 1 : 0);
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queues the messages, starts a sync if none is running, and redraws the list right away.
     */
    private void updateDataByRequest(List<LogMessageModel> logMessageModelList) {
        Ymmlog.i(TAG, "net work ---");
        newCallLogResponseItemList.addAll(logMessageModelList);
        pushNewItemInQueue();

        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts one batch sync. It returns at once while a batch is in flight or the queue is empty.
     * If getUpdateBean yields nothing, the in-flight flag is cleared so a later call can try
     * again.
     */
    private void pushNewItemInQueue() {
        if (isLoadNewItem || newCallLogResponseItemList.isEmpty()) {
            return;
        }
        isLoadNewItem = true;
        ArrayList updateBeanList = CommonUiOperation.getUpdateBean(newCallLogResponseItemList, maxSyncNewMessageLength);
        if (updateBeanList != null && !updateBeanList.isEmpty()) {
            Ymmlog.i(TAG, "request size = " + updateBeanList.size());
            GetNewDataListRequestBean getNewDataListRequestBean = new GetNewDataListRequestBean();
            getNewDataListRequestBean.setCargoAndFromUidList(updateBeanList);
            CallLogService callLogService = ServiceManager.getService(CallLogService.class);
            callLogService.querySummaryByCargoAndFromUidListShipper(getNewDataListRequestBean)
                    .enqueue(outterContext, new YmmBizCallback<ConsignorGoodsCallLogResponse>(outterContext) {
                        @Override
                        public void onBizSuccess(final ConsignorGoodsCallLogResponse response) {
                            // A response that arrives after the fragment leaves its activity is
                            // dropped, and the queue is kept.
                            if (getActivity() == null) {
                                Ymmlog.w(TAG, "The Activity is Null");
                                return;
                            }
                            if (response == null
                                    || mCallLogAdapter == null) {
                                // A null response, or an adapter that is not yet created, discards
                                // every queued message.
                                newCallLogResponseItemList.clear();
                                return;
                            }
                            List<ConsignorGoodsCallLogResponseItem> datas = response.getListData();
                            if (datas == null || datas.isEmpty()) {
                                Ymmlog.w(TAG, "queryAggregateSummary failed " + response.getErrorMsg());
                                return;
                            }
                            Ymmlog.i(TAG, "queryAggregateSummary success = " + datas.size());
                            List<ConsignorGoodsCallLogResponseItem> oldDatas = mCallLogAdapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                ConsignorGoodsCallLogResponseItem newData = datas.get(i);
                                if (newData == null) {
                                    continue;
                                }
                                // Finds the existing row with the same cargoId; pos stays -1 when
                                // the cargo is not on screen.
                                int pos = -1;
                                if (oldDatas != null) {
                                    for (int j = 0; j < oldDatas.size(); j++) {
                                        ConsignorGoodsCallLogResponseItem oldData = oldDatas.get(j);
                                        if (newData.getCargoId() == oldData.getCargoId()) {
                                            pos = j;
                                            break;
                                        }
                                    }
                                }
                                if (pos >= 0) {
                                    // Keeps the row's expanded state, so a refreshed row does not
                                    // collapse.
                                    newData.setSpread(oldDatas.get(pos).isSpread());
                                    List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> newMLIst = newData.getContactDriverComponent() == null ? null : newData.getContactDriverComponent().getContactDriverModelList();
                                    List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> oldMLIst = oldDatas.get(pos).getContactDriverComponent() == null ? null : oldDatas.get(pos).getContactDriverComponent().getContactDriverModelList();
                                    if (newMLIst != null && !newMLIst.isEmpty()
                                            && oldMLIst != null && !oldMLIst.isEmpty()) {
                                        // Merges drivers back to front: a matching fromUid is
                                        // replaced in place and an unknown one is inserted at the
                                        // top. For example, old [A,B] and new [C,B'] give [A,B']
                                        // and then [C,A,B'], so new drivers keep their order above
                                        // older ones.
                                        for (int j = newMLIst.size() - 1; j >= 0; j--) {
                                            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO driver = newMLIst.get(j);
                                            driver.setDisturb(disturb);
                                            String fromUid = driver.getFromUid();
                                            if (!TextUtils.isEmpty(fromUid)) {
                                                int postion = -1;
                                                for (int k = 0; k < oldMLIst.size(); k++) {
                                                    ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO oldDriver = oldMLIst.get(k);
                                                    if (oldDriver == null) {
                                                        continue;
                                                    }
                                                    String oldFormUid = oldDriver.getFromUid();
                                                    if (!TextUtils.isEmpty(oldFormUid) && oldFormUid.equals(fromUid)) {
                                                        postion = k;
                                                        break;
                                                    }
                                                }
                                                if (postion < 0 || postion >= oldMLIst.size()) {
                                                    oldMLIst.add(0, driver);
                                                } else {
                                                    oldMLIst.set(postion, driver);
                                                }
                                            }
                                        }
                                        // The merged old list becomes the new row's driver list.
                                        // New drivers with an empty fromUid are not carried over.
                                        newMLIst.clear();
                                        newMLIst.addAll(oldMLIst);
                                    }
                                    oldDatas.set(pos, newData);
                                } else {
                                    if (oldDatas == null) {
                                        oldDatas = new ArrayList<>();
                                    }
                                    // A cargo not yet listed goes to the top. Because each new
                                    // cargo is inserted at index 0, new rows X then Y appear as Y,
                                    // X.
                                    oldDatas.add(0, newData);
                                }
                            }
                            mCallLogAdapter.notifyDataSetChanged();
                            // Waits two seconds before draining the next batch from the queue,
                            // which spaces out sync requests.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pushNewItemInQueue();
                                }
                            }, 2000);
                        }

                        @Override
                        public void onComplete(Call<ConsignorGoodsCallLogResponse> call) {
                            // Clears the in-flight flag once the call finishes, so the delayed
                            // drain or the next onReceive can start another batch.
                            isLoadNewItem = false;
                            super.onComplete(call);
                        }

                        @Override
                        public void onError(Call<ConsignorGoodsCallLogResponse> call, ErrorInfo error) {

                        }
                    });
        } else {
            isLoadNewItem = false;
        }
    }

    /**
     * 获取对应fromUid 的数据
     */
    private ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO getDriverProfileByFromUserId(ConsignorGoodsCallLogResponseItem dto, String fromUserId) {
        // Returns the first driver in the row whose fromUid equals fromUserId, or null when the
        // row, id, component or list is missing or nothing matches.
        if (dto == null
                || TextUtils.isEmpty(fromUserId)) {
            return null;
        }
        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO contactDriverComponent = dto.getContactDriverComponent();
        if (contactDriverComponent == null) {
            return null;
        }
        List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList = contactDriverComponent.getContactDriverModelList();
        if (contactDriverModelList == null || contactDriverModelList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < contactDriverModelList.size(); i++) {
            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO data = contactDriverModelList.get(i);
            if (data == null) {
                continue;
            }
            String fromUid = data.getFromUid();
            if (fromUserId.equals(fromUid)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 判断列表里是否有同一个货源id
     */
    private int getContainSameCargoIdPosition(LogMessageModel logMessageModel) {
        // Returns the index of the first row whose cargoId matches the message, or -1 for a null
        // message, an empty list or no match.
        if (logMessageModel == null) {
            return -1;
        }
        List<ConsignorGoodsCallLogResponseItem> dataList = mCallLogAdapter.getDatas();
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                ConsignorGoodsCallLogResponseItem item = dataList.get(i);
                if (logMessageModel.cargoId == item.getCargoId()) {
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
     * Only stores the flag; existing rows change after updateDataByDisturbChanged, and merged rows
     * pick it up on the next sync.
     */
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    @Override
    public void onRemarkClick(int activityStatus, String followUserId, String cargoId, int from) {
        CallLogBtnActionUtils.startBtnAction(this, followUserId, cargoId, from);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so it can notify the adapter directly. It expects params containing
     * fromUid, cargoId, commentDesc and comment; a missing key throws a JSONException, which is
     * caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject obj) {
        if (obj == null) {
            return;
        }
        Ymmlog.i(TAG, "onEvent = " + obj.toString());
        try {
            if (obj.isNull("params")) {
                Ymmlog.i(TAG, "params is null");
                return;
            }
            JSONObject params = obj.getJSONObject("params");
            String followUserId = params.getString("fromUid");
            String cargoId = params.getString("cargoId");
            String commentDesc = params.getString("commentDesc");
            String comment = params.getString("comment");
            for (ConsignorGoodsCallLogResponseItem item : getDataAdapter().getDatas()) {
                // cargoId arrives as a string, so each row's id is converted with String.valueOf
                // before the comparison.
                if (String.valueOf(item.getCargoId()).equals(cargoId)) {
                    List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList = item.getContactDriverComponent().getContactDriverModelList();
                    for (ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO itemDTO : contactDriverModelList) {
                        // Updates the first matching driver in each matching row, setting its
                        // remark text and rewriting the remark button through
                        // changeRemarkJumpSchema, then stops scanning that row.
                        if (itemDTO.getFromUid().equals(followUserId)) {
                            itemDTO.setCommentInfo(commentDesc);
                            CommonUiOperation.changeRemarkJumpSchema(itemDTO.getHideButtonList(), comment);

                            getDataAdapter().notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
