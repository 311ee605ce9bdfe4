/*
 * Loads the consignor's pending-comment order list a page at a time for a BaseListPresenter.
 * requestData builds a request from the inherited mLastCreateTime and sends it through
 * ConsignorOrderBiz's HTTP service. It then maps the reply to one of the base class's empty,
 * end-of-list, show or error notifications.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.biz.order.impl.consignor.ConsignorOrderBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

public class CommentManagerPendingCmtPresenter extends BaseListPresenter<IBaseListView> {

    @Override
    public void requestData(boolean isRequestMore) {
        PendingCmtRequest pendingCmtRequest = new PendingCmtRequest();
        // Each page is requested with before fixed at 0, after set to the last seen create time,
        // and 10 items.
        pendingCmtRequest.before = 0L;
        pendingCmtRequest.after = mLastCreateTime;
        pendingCmtRequest.count = 10;
        Ymmlog.i("CommentManagerPendingCmtPresenter", "requestData()");
        ConsignorOrderBiz.getHttpService()
                .getConsignorPendingCmtList(pendingCmtRequest)
                .enqueue(mView.getContext(), new YmmBizCallback<OrderListResp>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(OrderListResp orderListResp) {
                        // Replies that arrive after the view has detached are dropped, so no
                        // notification reaches a view that is gone.
                        if (isDetach()) {
                            return;
                        }
                        // The checks run in order. An empty first page reports an empty list, an
                        // empty later page ends loading with the hasMore flag, and otherwise the
                        // items are filled in.
                        if (firstPageIsEmpty(isRequestMore, orderListResp.list)) {
                            notifyListEmptyResult();
                            return;
                        }
                        if (CollectionUtil.isEmpty(orderListResp.list)) {
                            notifyListDataLoadEnd(orderListResp.hasMore() == 1);
                            return;
                        }
                        fillData(isRequestMore, orderListResp.list);
                        // hasMore is an int here, with 1 meaning more pages. The last item's
                        // createTime is handed on together with it.
                        notifyListDataShow(orderListResp.hasMore() == 1, orderListResp.list.get(orderListResp.list.size() - 1).createTime);
                    }

                    @Override
                    public void onError(Call<OrderListResp> call, ErrorInfo error) {
                        // The parent's error handling runs even when detached; only the list
                        // notification is skipped.
                        super.onError(call, error);
                        if (isDetach()) {
                            return;
                        }
                        notifyListDataLoadError(false);
                    }
                });
    }
}
