/*
 * Drives a user's comment page, made of a summary block from getUserNewCommentInfo and a paged
 * comment list filtered by score and tag. loadData fires both requests one after the other without
 * waiting, so they complete independently. requestSelectedComment changes the filter and restarts
 * the list from its first page through startListFirstLoad.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.comment.view.IUserCommentsView;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class UserCommentsListPresenter extends BaseListPresenter<IUserCommentsView> {

    private String mUserId;
    /**
     * score and tagId start at 0 and are sent with every list request as the current filter.
     */
    private int score;
    private int tagId;

    public UserCommentsListPresenter(String userId) {
        this.mUserId = userId;
    }

    public void requestSelectedComment(int tagId, int score) {
        // A repeat of the current filter is ignored. Because both start at 0, calling with tag 0
        // and score 0 before any other filter also does nothing.
        if (this.score == score && this.tagId == tagId) {
            return;
        }
        this.score = score;
        this.tagId = tagId;
        startListFirstLoad();
    }

    @Override
    public void requestData(boolean isRequestMore) {
        CommentService commentService = ServiceManager.getService(CommentService.class);
        // Each page request carries the user id, the current filter and the last create time.
        CommentListItem.UserCommentsRequest request = new CommentListItem.UserCommentsRequest(mUserId, score, tagId, mLastCreateTime);
        commentService.getUserCommentList(request)
                .enqueue(getView().getContext(), new YmmBizCallback<ListPageResponse<UserCommentItem>>(getView().getContext()) {
                    @Override
                    public void onBizSuccess(ListPageResponse<UserCommentItem> resp) {
                        if (isDetach()) {
                            return;
                        }

                        if (firstPageIsEmpty(isRequestMore, resp.list)) {
                            notifyListEmptyResult();
                            return;
                        }

                        // Here hasMore() is already a boolean, unlike the int flag in the other
                        // list replies.
                        if (resp.list == null || resp.list.isEmpty()) {
                            notifyListDataLoadEnd(resp.hasMore());
                            return;
                        }

                        fillData(isRequestMore, resp.list);
                        // The last item's mCreateTime goes to the base class together with
                        // hasMore.
                        notifyListDataShow(resp.hasMore(), resp.list.get(resp.list.size() - 1).mCreateTime);
                    }

                    @Override
                    public void onError(Call<ListPageResponse<UserCommentItem>> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (isDetach()) {
                            return;
                        }
                        notifyListDataLoadError(false);
                    }
                });
    }

    private void loadCommentInfo() {
        ServiceManager.getService(CommentService.class)
                .getUserNewCommentInfo(new TradeIdRequest(Long.valueOf(mUserId)))
                .enqueue(getView().getContext(), new YmmBizCallback<NewCommentInfo>(getView().getContext()) {
                    @Override
                    public void onBizSuccess(NewCommentInfo newCommentInfo) {
                        // Guards on mView being null rather than on isDetach, and without a view
                        // the summary is simply dropped.
                        if (mView == null) {
                            return;
                        }
                        mView.showCommentsInfo(newCommentInfo);
                    }

                    @Override
                    public void onError(Call<NewCommentInfo> call, ErrorInfo error) {
                        // Errors get only the base callback's handling, and the summary area is
                        // left as it was.
                        super.onError(call, error);
                    }
                });
    }

    public void loadData() {
        // The summary request is queued first, but the list's first load starts right away without
        // waiting for it.
        loadCommentInfo();
        startListFirstLoad();
    }
}
