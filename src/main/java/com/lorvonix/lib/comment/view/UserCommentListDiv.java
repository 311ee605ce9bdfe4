/*
 * Shows a driver's comments in a pull-to-refresh RecyclerView driven by UserCommentsListPresenter,
 * which calls back through the IUserCommentsView methods here. fillData creates and attaches the
 * presenter, and it must run first: refresh and comment selection are skipped while mPresenter is
 * null. A summary item from showCommentsInfo can sit at adapter position 0; setData, comment
 * selection and the empty view keep it by starting from position 1 when mCommentInfo is set.
 * Paging goes through AutoMoreAdapterDecorator with the presenter as page retriever, and a
 * progress dialog and a timed move-to-top button complete the view.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.comment.presenter.UserCommentsListPresenter;
import com.lorvonix.biz.order.impl.common.comment.view.IUserCommentsView;
import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.comment.ui.adapter.UserCommentListAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class UserCommentListDiv extends LinearLayout implements IUserCommentsView {
    private UserCommentListAdapter mAdapter;
    private NewCommentInfo mCommentInfo;
    private RecyclerView mRecyclerView;
    private CommonSwipeRefreshLayout mSwipe;
    private ImageView ivMoveToTop;
    private AutoMoreAdapterDecorator mMoreAdapterDecorator;
    private Context mContext;
    private YmmProgressDialog ymmpd;
    /**
     * Hides the move-to-top button. The scroll listener posts it with a delay and removes it
     * before each repost, so at most one hide is pending.
     */
    private Runnable mMoveToTopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivMoveToTop != null) {
                ivMoveToTop.setVisibility(GONE);
            }
        }
    };

    public UserCommentListDiv(Context context) {
        this(context, null);
    }

    public UserCommentListDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCommentListDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.div_user_comment_list, this);
        initView(context);
    }

    private void initView(Context context) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UserCommentListAdapter();
        // Choosing a comment clears every item after the summary, or all items when there is no
        // summary, then passes the comment id and position to the presenter.
        mAdapter.setCommentSelectListener(new UserCommentListAdapter.CommentSelectClick() {
            @Override
            public void onClick(int pos, int cmtId) {
                int endIndex = mAdapter.getItemCount();
                int startIndex = mCommentInfo == null ? 0 : 1;
                mAdapter.remove(startIndex, endIndex);
                if (mPresenter != null) {
                    mPresenter.requestSelectedComment(cmtId, pos);
                }
            }
        });
        // The decorator wraps the adapter to add load-more. It, not mAdapter, is set on the
        // RecyclerView, so loadFinish and loadFailed below drive its load state.
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mSwipe = (CommonSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mSwipe.setPtrHandler(new CommonPtrHandler(mSwipe) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });

        // Registered before ivMoveToTop is looked up; the listener checks for null, so scroll
        // events before that point only skip the button.
        setScrollListener(mRecyclerView);
        ivMoveToTop = (ImageView) findViewById(R.id.iv_move_to_top);
        ivMoveToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    // Logs the tap event before scrolling to the first item.
                    YmmLogger.commonLog().page("user_comments").elementId("top_button").tap().enqueue();
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }


    private UserCommentsListPresenter mPresenter;

    /**
     * Each call builds a new presenter. The decorator is pointed at it before loadData, so page
     * requests reach the current presenter. A page-view event is logged on each call.
     */
    public void fillData(String driverId) {
        mPresenter = new UserCommentsListPresenter(driverId);
        mPresenter.attachView(this);
        mMoreAdapterDecorator.setPageRetriever(mPresenter);
        mPresenter.loadData();

        YmmLogger.commonLog().page("user_comments").elementPageView().view().enqueue();
    }

    @Override
    public void showCommentsInfo(NewCommentInfo commentInfo) {
        // Stores the info so later list resets keep position 0 for this summary item.
        UserCommentItem item = new UserCommentItem();
        mCommentInfo = commentInfo;
        item.setCommentInfoResp(commentInfo);
        mAdapter.insert(0, item);
    }

    @Override
    public void setData(List data) {
        // Puts the current position-0 item at the front of the caller's list, changing that list,
        // so a full reset keeps the summary; a summary plus 10 new items gives 11.
        if (mCommentInfo != null) {
            UserCommentItem item = mAdapter.getItem(0);
            data.add(0, item);
        }
        mAdapter.setData(data);
    }

    @Override
    public void addData(List data) {
        mAdapter.addData(data);
    }

    /**
     * Ends the pull-to-refresh, closes the dialog and marks the page load as failed on the
     * decorator.
     */
    @Override
    public void showErrorView() {
        mSwipe.refreshComplete();
        hideLoading();
        mMoreAdapterDecorator.loadFailed();
    }

    @Override
    public void showEmptyView() {
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
        hideLoading();
        // item type 2 is the empty placeholder; skip if it is already shown
        if (mAdapter.getItemCount() != 2 || mAdapter.getItem(1).itemType != 2) {
            // Clears every item after the summary, appends one item of type 2 and refreshes the
            // whole adapter. With a summary the list then holds exactly two items, which is the
            // case the check above skips.
            int endIndex = this.mAdapter.getItemCount();
            int startIndex = this.mCommentInfo == null ? 0 : 1;
            this.mAdapter.remove(startIndex, endIndex);
            UserCommentItem commentItem = new UserCommentItem();
            commentItem.setItemType(2);
            this.mAdapter.insert(this.mAdapter.getItemCount(), commentItem);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContentView() {
        // Ends the dialog, the pull-to-refresh and the load-more state once the presenter has
        // content.
        hideLoading();
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }

    @Override
    public void showEmptyView(CharSequence errorTip) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Dismisses only when a dialog exists and the context is still active; any exception from
        // dismiss is ignored.
        if (ymmpd != null && LifecycleUtils.isActive(mContext)) {
            try {
                ymmpd.dismiss();

            } catch (Exception e) {
            }
        }
    }

    private void setScrollListener(RecyclerView recycle) {
        if (recycle == null) {
            return;
        }
        // The button shows only while the list can scroll both up and down, that is, away from the
        // top and the bottom, and only on real vertical movement. Each such scroll restarts a 2000
        // ms timer, so the button hides two seconds after the last one.
        recycle.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically
                        (1)) {
                    if (dy != 0 && ivMoveToTop != null) {
                        ivMoveToTop.setVisibility(VISIBLE);
                        ivMoveToTop.removeCallbacks(mMoveToTopRunnable);
                        ivMoveToTop.postDelayed(mMoveToTopRunnable, 2000);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        showLoading("", cancelable);
    }

    /**
     * Does nothing when the context is no longer active. The dialog is created once and reused, so
     * tips take effect only on the call that creates it; showLoading() creates it with the
     * constructor that takes no tips. Cancelable is updated on every call, and show is skipped
     * when the dialog is already showing.
     */
    public void showLoading(String tips, boolean cancelable) {
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }
        if (ymmpd == null) {
            if (TextUtils.isEmpty(tips)) {
                ymmpd = new YmmProgressDialog(mContext);

            } else {
                ymmpd = new YmmProgressDialog(mContext, tips);
            }
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }
}
