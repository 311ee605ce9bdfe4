/*
 * Lists a user's comments in a RecyclerView, with each row's type taken from the item's itemType:
 * a header, a comment text row, or an empty row. The adapter holds the chosen score and tag in
 * mScore and mTagId. Header taps change them only through select(), which reports each change to
 * the listener once. The header redraws the tag list only when the score it was last drawn for, or
 * the bound summary object, has changed.
 */
package com.lorvonix.lib.comment.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.CmtTag;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.comment.view.ReputationInfoDiv;
import com.lorvonix.lib.comment.view.TagDisplayDiv;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's comments: the summary header (reputation card, score filter and the tags of the chosen
 * score), the comment rows, or a "no comments" row. Choosing a score (tag cleared) or a tag tells
 * the CommentSelectClick the chosen score (0 = all) and tag id (0 = all).
 */
public class UserCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Paired by index with SCORE_VIEW_IDS, so both arrays must keep the same order and length; 0
     * means all.
     */
    private static final int[] SCORES = {0, 5, 3, 1};
    private static final int[] SCORE_VIEW_IDS = {R.id.tv_user_comment_score_all, R.id.tv_user_comment_score_good,
            R.id.tv_user_comment_score_middle, R.id.tv_user_comment_score_bad};

    private final List<UserCommentItem> mData = new ArrayList<>();
    private CommentSelectClick mCommentSelectClick;
    /**
     * Both start at 0, meaning all scores and all tags, matching the all score view.
     */
    private int mScore;
    private int mTagId;

    public interface CommentSelectClick {
        /**
         * @param pos   the chosen score, 0 for all
         * @param cmtId the chosen tag's id, 0 for all
         */
        void onClick(int pos, int cmtId);
    }

    public void setCommentSelectListener(CommentSelectClick commentSelectClick) {
        mCommentSelectClick = commentSelectClick;
    }

    /**
     * Removes the rows from (inclusive) to (exclusive).
     */
    public void remove(int from, int to) {
        // An empty or reversed range does nothing; indexes outside the list throw from subList.
        if (to <= from) {
            return;
        }
        // Example: remove(2, 5) drops rows 2, 3 and 4 and notifies 3 removals starting at 2.
        mData.subList(from, to).clear();
        notifyItemRangeRemoved(from, to - from);
    }

    public void insert(int position, UserCommentItem item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public UserCommentItem getItem(int position) {
        return mData.get(position);
    }

    /**
     * The list is raw, so elements that are not UserCommentItem only fail later, when a row is
     * read.
     */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addData(List data) {
        // Example: with 10 rows, adding 5 notifies an insertion of 5 rows at position 10.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == UserCommentItem.TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_comment_header, parent, false));
        }
        // Every non-header type shares this plain padded TextView; its padding is 15 dp converted
        // to pixels.
        TextView text = new TextView(parent.getContext());
        int padding = DensityUtil.dip2px(parent.getContext(), 15);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.parseColor("#333333"));
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty row gets its text here once, because onBindViewHolder sets text only for
        // comment rows.
        if (viewType == UserCommentItem.TYPE_EMPTY) {
            text.setGravity(Gravity.CENTER);
            text.setText("暂无评价");
        }
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCommentItem item = mData.get(position);
        // Rows of any other type keep whatever text they were created with.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(item.commentInfoResp);
        } else if (item.itemType == UserCommentItem.TYPE_COMMENT) {
            ((TextView) holder.itemView).setText(item.userName + "  " + scoreText(item.score)
                    + "\n" + (item.content == null ? "" : item.content));
        }
    }

    /**
     * 1 maps to the bad-rating text and 3 to the middle one; every other score, including 5, maps
     * to the good-rating text.
     */
    private static String scoreText(int score) {
        return score == 1 ? "差评" : score == 3 ? "中评" : "好评";
    }

    /**
     * Example: with score 5 and tag 0 already chosen, select(5, 0) returns without calling the
     * listener; select(5, 12) stores both values and reports (5, 12).
     */
    private void select(int score, int tagId) {
        if (score == mScore && tagId == mTagId) {
            return;
        }
        mScore = score;
        mTagId = tagId;
        if (mCommentSelectClick != null) {
            mCommentSelectClick.onClick(score, tagId);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final ReputationInfoDiv reputationInfoDiv;
        private final TagDisplayDiv tagDisplayDiv;
        private final List<TextView> scoreViews = new ArrayList<>();
        private NewCommentInfo boundInfo;
        /**
         * -1 never equals a real score, so the next bindTags always redraws.
         */
        private int boundScore = -1;

        HeaderHolder(View itemView) {
            super(itemView);
            reputationInfoDiv = itemView.findViewById(R.id.user_comment_reputation);
            tagDisplayDiv = itemView.findViewById(R.id.user_comment_tags);
            for (int i = 0; i < SCORES.length; i++) {
                final int score = SCORES[i];
                TextView scoreView = itemView.findViewById(SCORE_VIEW_IDS[i]);
                // Even without a change in select, the tap clears the tag highlight and redraws
                // the score states; bindTags redraws only when mScore has changed.
                scoreView.setOnClickListener(v -> {
                    select(score, 0);
                    tagDisplayDiv.clearSelectedState();
                    bindScores();
                    bindTags();
                });
                scoreViews.add(scoreView);
            }
        }

        void bind(NewCommentInfo info) {
            // Compared by identity, so a new summary object forces the tags to be redrawn even if
            // its score is unchanged.
            if (info != boundInfo) {
                boundInfo = info;
                boundScore = -1;
            }
            reputationInfoDiv.fillData(info == null ? null : info.reputationInfo);
            bindScores();
            bindTags();
        }

        private void bindScores() {
            for (int i = 0; i < SCORES.length; i++) {
                scoreViews.get(i).setSelected(SCORES[i] == mScore);
            }
        }

        /**
         * The tags of the chosen score; a tag tap chooses its id.
         */
        private void bindTags() {
            // Skips the refill when the tags already match mScore, which keeps the chosen tag's
            // highlight across rebinds.
            if (boundScore == mScore) {
                return;
            }
            boundScore = mScore;
            final List<CmtTag> tags = boundInfo == null ? null : boundInfo.tagList;
            tagDisplayDiv.fillInData(tags, mScore);
            // Reads mScore at tap time and takes the tag id from the list this fill used.
            tagDisplayDiv.setItemClickListener((view, pos) -> select(mScore, tags.get(pos).tagId));
        }
    }
}
