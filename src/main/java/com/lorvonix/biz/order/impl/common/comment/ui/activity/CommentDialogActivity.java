/*
 * Runs the comment page of one order as the ICommentView of a CommentPresenter. onCreate parses
 * the order id and starts the load. onCommentInit keeps the page data and tags and adds
 * CommentFragment, which reads them back through the getters. A submission goes from the fragment
 * to this page and then to the presenter. onCommentSuccess sets RESULT_OK and, for a CommentResp,
 * shows a toast, may route to a finish page and closes. Back presses and activity results go to
 * the fragment once it is added.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentFragment;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.comment.CommentInitResp;
import com.lorvonix.biz.order.impl.common.comment.CommentModel;
import com.lorvonix.biz.order.impl.common.comment.CommentPresenter;
import com.lorvonix.biz.order.impl.common.comment.CommentRequest;
import com.lorvonix.biz.order.impl.common.comment.CommentResp;
import com.lorvonix.biz.order.impl.common.comment.ICommentView;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.mb.order.common.base.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

/**
 * The comment page of one order: loads the order's page data and tags through CommentPresenter,
 * then shows CommentFragment, which submits through this page. A submitted rating closes the
 * page with its pop title (and opens the finish page when one is given).
 */
public class CommentDialogActivity extends CommonOrderActivity implements ICommentView {
    /**
     * Intent keys; the order id travels as a String because CommentsPopupModel.orderId is one.
     */
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_SOURCE = "source";

    private long mOrderId;
    private CommentPresenter mPresenter;
    private CommentFragment mFragment;
    private CommentInitResp mCommentInitResp;
    private List<CommentTypeModel> mCommentTags;
    private YmmProgressDialog mProgressDialog;

    /**
     * @param source where the page was opened from, for the page-view log
     */
    public static Intent buildIntent(Context context, CommentsPopupModel model, String source) {
        Intent intent = new Intent(context, CommentDialogActivity.class);
        // Stored as a String and parsed back to a long in onCreate.
        intent.putExtra(EXTRA_ORDER_ID, model.orderId);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment gets its view (this page) only when it is created here, so a fragment
        // restored from saved state could not run: the page always starts anew and reloads.
        super.onCreate(null);
        setContentView(R.layout.activity_comment_dialog);
        try {
            // A missing or non-numeric id closes the page before anything loads; a null extra also
            // makes Long.parseLong throw NumberFormatException.
            mOrderId = Long.parseLong(getIntent().getStringExtra(EXTRA_ORDER_ID));
        } catch (NumberFormatException e) {
            finish();
            return;
        }
        YmmLogger.commonLog().page("evaluate_page").elementPageView()
                .param("source", getIntent().getStringExtra(EXTRA_SOURCE))
                .param("order_id", mOrderId).view().enqueue();
        // The presenter gets this page as both its Context and its view, so its callbacks land on
        // this instance.
        mPresenter = new CommentPresenter(this, this, new CommentModel());
        mPresenter.loadComment();
    }

    @Override
    public long getOrderId() {
        return mOrderId;
    }

    @Override
    public int getPageType() {
        // Always the normal page type; the presenter sends it with both the init request and the
        // tags request.
        return CommentHelper.PAGE_TYPE_NORMAL;
    }

    @Override
    public CommentInitResp getCommentInitResp() {
        return mCommentInitResp;
    }

    @Override
    public List<CommentTypeModel> getCommentTags() {
        return mCommentTags;
    }

    @Override
    public void onCommentInit(CommentInitResp commentInitResp, List<CommentTypeModel> commentTags) {
        // The load can answer after the page has started closing; adding a fragment then would act
        // on a page that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The presenter's onError passes null page data. The fragment cannot be shown without it,
        // so the page tells the user and closes.
        if (commentInitResp == null) {
            ToastUtil.showToast(this, "评价信息加载失败，请稍后重试");
            finish();
            return;
        }
        mCommentInitResp = commentInitResp;
        mCommentTags = commentTags;
        // The fragment gets this page before it is attached, so it can read the page data and tags
        // through the getters.
        mFragment = CommentFragment.getInstance();
        mFragment.setCommentView(this);
        // commitAllowingStateLoss lets the replace go through even when the answer arrives after
        // the page's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_comment_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCommentSuccess(Object result) {
        // RESULT_OK is set for any result; only a CommentResp goes on to the toast, the finish
        // page and closing.
        setResult(RESULT_OK);
        if (!(result instanceof CommentResp)) {
            return;
        }
        // mCommentInitResp is set by now, since the fragment that submits is added only after the
        // page data arrived; an empty popTitle falls back to the default text.
        ToastUtil.showToast(this, TextUtils.isEmpty(mCommentInitResp.popTitle) ? "评价成功" : mCommentInitResp.popTitle);
        if (!TextUtils.isEmpty(mCommentInitResp.commentFinishSchema)) {
            // Router may give no intent for the schema, and the page then closes without opening
            // anything.
            Intent intent = Router.route(this, Uri.parse(mCommentInitResp.commentFinishSchema));
            if (intent != null) {
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // One dialog is created once and shown only when hidden, so repeated showLoading calls do
        // not stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new YmmProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void submitComment(CommentRequest commentRequest) {
        mPresenter.submitComment(commentRequest);
    }

    @Override
    public void onBackPressed() {
        // Before the fragment is added, back closes the page as usual; after that the fragment
        // decides what back does.
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this page reach the fragment only through this call,
        // and only while it is added.
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the page.
        hideLoading();
        super.onDestroy();
    }
}
