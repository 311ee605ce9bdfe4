/*
 * Shows a paged list of call records for the current account's user, filtered by a call status and
 * a display cargo status that come from the fragment arguments or from updateSelect. The base
 * pager fragment calls onRequest for each page; onRequest asks for ten items, runs the request
 * synchronously, stamps each returned item with the fragment's disturb flag, and posts the paging
 * cursor and load-more state to the UI thread. The cursor is mCurrentPage and minTimeStamp, gated
 * by isFirstLoad. onRefresh, updateSelect and a new instance reset it so the next request starts
 * at page one without a timestamp. Remark clicks from the adapter go to CallLogBtnActionUtils,
 * while a click on the empty layout or a received message reloads the list.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.ConsignorDriverCallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorDriverCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.order.common.util.ScreenUtils;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ConsignorDriverCallLogFragment extends PtrPagerFragment<ConsignorDriverCallResponseItem, ConsignorDriverCallResponse, ConsignorDriverCallLogAdapter> implements
        AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<ConsignorDriverCallResponseItem>, ConsignorGoodsCallLogAdapterListener {
    private static final String TAG = "ConsignorDriverCallLogFragment";
    private boolean isFirstLoad = true;
    private ConsignorDriverCallLogAdapter mCallLogAdapter;
    /**
     * A value of -1 stays in place when no arguments are set; onCreate also uses -1 as the default
     * when reading the argument.
     */
    private int callStatus = -1;
    /**
     * This holds the last message time of the newest loaded page. It is sent as the paging bound
     * only once isFirstLoad is false.
     */
    private long minTimeStamp;
    private int disPlayCargoStatus;
    /**
     * The page number sent with the next request. It starts at 1 and goes up by one after each
     * non-empty page.
     */
    private int mCurrentPage = 1;

    public static ConsignorDriverCallLogFragment getInstance(int callStatus, int cargoStatus) {
        // The AppMethodBeat.i and AppMethodBeat.o calls with the same id mark the start and end of
        // a method for Matrix tracing. Every return path calls o first so the pairs stay balanced.
        AppMethodBeat.i(382);

        Bundle args = new Bundle();
        // These argument keys must match the ones onCreate reads back.
        args.putInt("callStatus", callStatus);
        args.putInt("disPlayCargoStatus", cargoStatus);
        ConsignorDriverCallLogFragment fragment = new ConsignorDriverCallLogFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(382);
        return fragment;
    }

    public ConsignorDriverCallLogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(383);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If an argument is absent, the defaults are -1 for callStatus and 0 for the cargo
            // status. A cargo status of 0 later means no cargo filter.
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
        AppMethodBeat.o(383);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(384);
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists, with the status values taken from the
        // arguments.
        refreshData();
        AppMethodBeat.o(384);
    }

    @Override
    protected ConsignorDriverCallResponse onRequest(int currentPage, ConsignorDriverCallResponseItem currentData, ConsignorDriverCallResponseItem oldData) {
        AppMethodBeat.i(385);

        CallLogService callLogService = getHttpService();
        ConsignorDriverCallLogReq req = new ConsignorDriverCallLogReq();

        req.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        req.pageSize = 10;
        req.callStatus = callStatus;
        // On the first load, or after a reset, minTimeStamp is left unset in the request, so the
        // request is bounded only by page 1.
        if (!isFirstLoad) {
            req.minTimeStamp = minTimeStamp;
        }
        // Zero or negative values become null, so the filter is left out. For example, 0 sends
        // null, while 3 sends 3.
        req.displayCargoStatus = disPlayCargoStatus <= 0 ? null : Integer.valueOf(disPlayCargoStatus);
        req.currentPage = mCurrentPage;

        Call<ConsignorDriverCallResponse> orderPrice = callLogService.getConsignorDriverCallLogList(req);
        ConsignorDriverCallResponse body;
        try {
            Ymmlog.i(TAG, "call params = " + req.toUid + req.callStatus + req.displayCargoStatus + "/" + req.currentPage + "/");
            // execute() blocks until the response arrives. Any UI or cursor change that follows is
            // therefore posted through runOnUiThread.
            body = orderPrice.execute().body();
            // The cursor advances only when the page has items and the adapter has been created.
            // An empty page leaves mCurrentPage and minTimeStamp unchanged.
            if (body != null && body.getDataItems().size() != 0 && mCallLogAdapter != null) {
                updateDisturbStatus(body.getDataItems());
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(379);
                            int size = body.getDataItems().size();
                            // The last item of the page becomes the bound for the next load. For
                            // example, with ten items, this is the lastMessageTime of index 9.
                            minTimeStamp = body.getDataItems().get(size - 1).getLastMessageTime();
                            isFirstLoad = false;
                            // 加载更多的页数 + 1
                            mCurrentPage++;
                            AppMethodBeat.o(379);
                        }
                    });
                } else {
                    Ymmlog.e(TAG, "getActivity is Null");
                }
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(380);
                        // A getAll() value of exactly 1 means no more pages. In that case
                        // load-more is turned off and a finish tip is shown at the bottom. Any
                        // other value, including null, turns load-more back on.
                        if (body != null && body.getAll() != null && body.getAll() == 1) {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip("我们将为您保留24小时内的通话记录", ConsignorDriverCallLogFragment.this);
                        } else {
                            CommonUiOperation.enableLoadMore(ConsignorDriverCallLogFragment.this);
                        }
                        AppMethodBeat.o(380);
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is Null");
            }
            // This runs after every response, whether or not it has data, so the empty layout can
            // show its no-data state.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
        } catch (IOException e) {
            e.printStackTrace();
            // The network error is shown only when nothing is loaded yet. A failed load-more keeps
            // the rows already on screen, and null is returned as the page.
            if (getDataAdapter().getDatas() == null
                    || getDataAdapter().getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(this, getEmptyLayout());
            }
            AppMethodBeat.o(385);
            return null;
        }
        AppMethodBeat.o(385);
        return body;
    }

    /**
     * This needs onCreateDataAdapter to have run already, because mCallLogAdapter is used without
     * a null check. It reapplies the current disturb flag to every loaded row and redraws the
     * list.
     */
    public void updateDataByDisturbChanged() {
        AppMethodBeat.i(386);

        updateDisturbStatus(mCallLogAdapter.getDatas());
        mCallLogAdapter.notifyDataSetChanged();
        AppMethodBeat.o(386);
    }

    private void updateDisturbStatus(List<ConsignorDriverCallResponseItem> datas) {
        AppMethodBeat.i(387);
        if (datas == null) {
            AppMethodBeat.o(387);
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            ConsignorDriverCallResponseItem item = datas.get(i);
            // The first null item stops the loop, so items after it keep their previous disturb
            // value.
            if (item == null) {
                AppMethodBeat.o(387);
                return;
            }
            item.setDisturb(isDisturb());
        }
        AppMethodBeat.o(387);

    }

    @Override
    protected ConsignorDriverCallLogAdapter onCreateDataAdapter() {
        AppMethodBeat.i(389);
        // Adds an 8 dp gap between rows, converted to pixels for the device.
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8.0F));
        mCallLogAdapter = new ConsignorDriverCallLogAdapter(getOutterContext());
        // The adapter reports remark clicks back through onRemarkClick.
        mCallLogAdapter.setListener(this);
        AppMethodBeat.o(389);
        return mCallLogAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemBtnClick(long resId, int position, ConsignorDriverCallResponseItem item) {

    }

    public static CallLogService getHttpService() {
        AppMethodBeat.i(388);
        CallLogService callLogService = ServiceManager.getService(CallLogService.class);
        AppMethodBeat.o(388);
        return callLogService;
    }

    @Override
    public void onRefresh(View view) {
        AppMethodBeat.i(390);
        // The cursor is reset before super.onRefresh, so the reload requests page 1 without a
        // timestamp bound.
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(view);
        AppMethodBeat.o(390);
    }

    public void updateSelect(int displayCallStatus, int currentCallStatus) {
        AppMethodBeat.i(391);

        // The displayCallStatus parameter is stored as the cargo status filter, and
        // currentCallStatus becomes the call status.
        disPlayCargoStatus = displayCallStatus;
        callStatus = currentCallStatus;
        isFirstLoad = true;
        mCurrentPage = 1;
        if (mCallLogAdapter != null) {
            // The old rows are dropped before reloading, so entries from the previous filter don't
            // stay mixed with the new page.
            mCallLogAdapter.clear();
        }
        refreshData();
        AppMethodBeat.o(391);
    }

    /**
     * Starts as true. Each loaded item copies this value in updateDisturbStatus.
     */
    private boolean disturb = true;

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    /**
     * Holds the time of the last accepted retry click. Because it starts at 0, the first click
     * always passes the check.
     */
    private long refreshClickTimeMills = 0;

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        AppMethodBeat.i(392);
        super.onFindEmptyLayout(emptyLayout);
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(381);
                // Clicks less than 1000 ms after the last accepted one are ignored. For example, a
                // click at t reloads, a click at t+400 does nothing, and a click at t+1200 reloads
                // again.
                if (System.currentTimeMillis() - refreshClickTimeMills >= 1000) {
                    refreshData();
                    refreshClickTimeMills = System.currentTimeMillis();
                }
                AppMethodBeat.o(381);
            }
        });
        AppMethodBeat.o(392);
    }

    public void onReceive(String actId, List<LogMessageModel> messages) {
        AppMethodBeat.i(393);

        // The actId and the messages are not read. Any notification simply reloads the list.
        refreshData();

        AppMethodBeat.o(393);
    }

    @Override
    public void onRemarkClick(int position, String actPhone, String remark, int callId) {
        AppMethodBeat.i(394);
        // Passes the phone number, the remark and the call id on unchanged. The list position is
        // not used.
        CallLogBtnActionUtils.startBtnAction(this, actPhone, remark, callId);
        AppMethodBeat.o(394);
    }
}
