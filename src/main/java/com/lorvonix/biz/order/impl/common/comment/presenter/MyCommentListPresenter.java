/*
 * Pages through received or published comments, chosen by the type given at construction, for a
 * BaseListPresenter list. requestData sends that type and the inherited mLastCreateTime to
 * CommentService. It then turns the reply into an empty, end, show or error notification on the
 * view.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.ReceivedBadCommentListResp;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class MyCommentListPresenter extends BaseListPresenter<IBaseListView> {
    /**
     * Fixed for the presenter's life, and every request sends it unchanged.
     */
    private int mLocalType;

    public MyCommentListPresenter(int type) {
        mLocalType = type;
    }

    @Override
    public void requestData(boolean isRequestMore) {
        CommentService service = ServiceManager.getService(CommentService.class);
        // Unlike the pending list, no page size is set here. The request carries only the type and
        // the last create time.
        CommentListItem.CommentListRequest request = new CommentListItem.CommentListRequest(mLocalType, mLastCreateTime);
        service.getReceivedOrPublishedCommentList(request)
                .enqueue(mView.getContext(), new YmmBizCallback<ReceivedBadCommentListResp>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(ReceivedBadCommentListResp resp) {
                        if (isDetach()) {
                            return;
                        }

                        // An empty first page means there are no comments at all. An empty later
                        // page only ends paging, passing hasMore == 1 as the flag.
                        if (firstPageIsEmpty(isRequestMore, resp.list)) {
                            notifyListEmptyResult();
                            return;
                        }

                        if (CollectionUtil.isEmpty(resp.list)) {
                            notifyListDataLoadEnd(resp.hasMore() == 1);
                            return;
                        }
                        fillData(isRequestMore, resp.list);
                        // The createTime of the page's last item goes to the base class along with
                        // the hasMore flag.
                        notifyListDataShow(resp.hasMore() == 1, resp.list.get(resp.list.size() - 1).createTime);

                    }

                    @Override
                    public void onError(Call<ReceivedBadCommentListResp> call, ErrorInfo error) {
                        // Base error handling always runs; the list error notification runs only
                        // while the view is attached.
                        super.onError(call, error);
                        if (isDetach()) {
                            return;
                        }
                        notifyListDataLoadError(false);
                    }
                });
    }
}
