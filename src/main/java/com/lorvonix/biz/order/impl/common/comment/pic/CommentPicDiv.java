/*
 * Shows a four-column picture grid with a tips label for a comment form, backed by
 * CommentPicAdapter. loadData installs a fresh adapter that starts empty and caps pictures at the
 * given count, sets the tips, and then moves them beside the first cell once it is laid out. The
 * view listens to its own adapter: each picture change toggles the tips and is passed on to an
 * outer listener set through setOnPictureClickListener. getUploadData and getDisplayData read from
 * that adapter, so they need loadData to have run first.
 */
package com.lorvonix.biz.order.impl.common.comment.pic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentPicDiv extends LinearLayout implements CommentPicAdapter.OnPictureClickListener {
    /**
     * Span count of the grid, and also the number of leading positions the item decoration treats
     * as the first row.
     */
    private static final int COLUMN_NUM = 4;
    /**
     * Cap used when loadData is given a maxUpload of 0.
     */
    private static final int MAX_UPLOAD_COUNT = 3;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private CommentPicAdapter mAdapter;
    private TextView tvMsg;

    private CommentPicAdapter.OnPictureClickListener mOnPictureClickListener;

    public CommentPicDiv(Context context) {
        this(context, null);
    }

    public CommentPicDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentPicDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.div_comment_picture, this);
        mContext = context;
        mRecyclerView = findViewById(R.id.rv_content);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, COLUMN_NUM, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                // First row has no top gap; every item has a right gap
                outRect.left = 0;
                // Positions 0 to 3 fill the first row and get a top gap of 0. Position 4 starts
                // the second row and gets 4dp, so gaps appear only between rows.
                outRect.top = position < COLUMN_NUM ? 0 : DisplayUtils.dip2px(mContext, 4.0F);
                outRect.right = DisplayUtils.dip2px(mContext, 4.0F);
                outRect.bottom = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        tvMsg = findViewById(R.id.tv_msg);
    }

    public void loadData(String tips, int maxUpload) {
        ArrayList<OrderLocalPictureItem> dataList = new ArrayList<>();
        // mContext is cast to Activity, so this view must be created with an Activity context. A
        // maxUpload of 0 falls back to 3, and any other value is passed as is.
        mAdapter = new CommentPicAdapter((Activity) mContext, maxUpload == 0 ? MAX_UPLOAD_COUNT : maxUpload);
        mAdapter.setOnPictureClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Each call replaces the adapter and starts it from an empty list, which drops any
        // pictures chosen before.
        mAdapter.loadData(dataList);
        tvMsg.setText(RichTextUtil.rich(tips));
        updateTipsLocation();
    }

    public void updateTipsLocation() {
        // Shift the tips to the right of the first picture cell once it has been laid out
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = mRecyclerView.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    int left = view.getWidth();
                    // The cast requires tv_msg to sit directly inside a FrameLayout in
                    // div_comment_picture.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvMsg.getLayoutParams();
                    layoutParams.leftMargin = left;
                    tvMsg.setLayoutParams(layoutParams);
                }
            }
        }, 100);
    }

    public void setOnPictureClickListener(CommentPicAdapter.OnPictureClickListener onPictureClickListener) {
        mOnPictureClickListener = onPictureClickListener;
    }

    /**
     * Reads from the adapter created in loadData. Calling this before loadData fails because
     * mAdapter is still null.
     */
    public List<File> getUploadData() {
        return mAdapter.getUploadData();
    }

    public List<OrderLocalPictureItem> getDisplayData() {
        return mAdapter.getDisplayData();
    }

    @Override
    public void onPictureModify() {
        // The tips are refreshed before the outer listener runs, so that listener already sees the
        // updated visibility.
        updateTips();
        if (mOnPictureClickListener != null) {
            mOnPictureClickListener.onPictureModify();
        }
    }

    @Override
    public void onClickAddPicture() {
        if (mOnPictureClickListener != null) {
            mOnPictureClickListener.onClickAddPicture();
        }
    }

    private void updateTips() {
        // The tips show only while the adapter has no files to upload. They are removed from
        // layout (GONE) once any picture is present.
        if (CollectionUtil.isEmpty(mAdapter.getUploadData())) {
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }
}
