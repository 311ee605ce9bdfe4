/*
 * Renders a three-way rating picker (good, middle, bad) whose icons toggle selection and restyle
 * their labels, then report the chosen index through a Callback. The constructor inflates the
 * layout, reads the isDialog attribute and, in dialog mode, shrinks icons and moves labels to the
 * right-hand text views. setCommentOtherInfos decides which of the three groups are shown from the
 * scores it receives. setSelection, reached directly or through onClick, forces the choice when
 * only one score is offered, restyles all three options, shows the matching tip from
 * setCommentTips and notifies the callback.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTips;
import com.mb.order.common.util.DisplayUtils;

import java.util.List;

public class TagTypeLayout extends LinearLayout implements View.OnClickListener {
    private LinearLayout mLlBadContent, mLlMiddleContent, llGoodContent;
    private ImageView ctvGood,ctvMiddle,ctvBad;
    private ImageView ivGood,ivMiddle,ivBad;
    private TextView tvGood,tvMiddle,tvBad;
    private TextView tvGoodRight,tvMiddleRight,tvBadRight,tvCommentTips;

    private Callback mCallback;
    /**
     * Read once from the isDialog XML attribute; it decides both the constructor's sizing and
     * which label set setSelection restyles.
     */
    private boolean mDialogFlag;
    /**
     * Options offered for rating; null or empty leaves every group visible and never forces a
     * selection.
     */
    private List<CommentOtherInfo> commentOtherInfos;
    /**
     * Tip texts per rating; read only inside setSelection, so a change shows up on the next
     * selection.
     */
    private CommentTips mCommentTips;

    /**
     * Receives 0 for good, 1 for middle, 2 for bad, or whatever other value was passed to
     * setSelection.
     */
    public interface Callback {
        void onSelect(int type);
    }

    public TagTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(846);
        // Inflation must come first, since every findViewById below looks up children of the
        // inflated layout.
        inflate(context, R.layout.layout_tag_type_select, this);
        mLlBadContent = (LinearLayout) findViewById(R.id.ll_bad_content);
        mLlMiddleContent = (LinearLayout) findViewById(R.id.ll_middle_content);
        llGoodContent = (LinearLayout) findViewById(R.id.ll_good_content);


        ctvGood = (ImageView) findViewById(R.id.ctv_good);
        ctvMiddle = (ImageView) findViewById(R.id.ctv_middle);
        ctvBad = (ImageView) findViewById(R.id.ctv_bad);

        ivGood = findViewById(R.id.iv_good);
        ivMiddle = findViewById(R.id.iv_middle);
        ivBad = findViewById(R.id.iv_bad);

        tvGood = findViewById(R.id.tv_ctv_good);
        tvMiddle = findViewById(R.id.tv_ctv_middle);
        tvBad = findViewById(R.id.tv_ctv_bad);

        tvGoodRight = findViewById(R.id.tv_ctv_good_right);
        tvMiddleRight = findViewById(R.id.tv_ctv_middle_right);
        tvBadRight = findViewById(R.id.tv_ctv_bad_right);
        tvCommentTips = findViewById(R.id.tv_comment_tips);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTypeLayout);
        try {
            // Defaults to false, so a layout without the attribute gets the non-dialog sizing and
            // the labels from the XML.
            mDialogFlag = typedArray.getBoolean(R.styleable.TagTypeLayout_isDialog, false);
        } finally {
            typedArray.recycle();
        }

        // Dialog mode resizes views through their existing layout params, which is why each one is
        // fetched, changed and then set back.
        if (mDialogFlag) {
            LinearLayout.LayoutParams badContentParams = (LinearLayout.LayoutParams) mLlBadContent.getLayoutParams();
            LinearLayout.LayoutParams middleContentParams = (LinearLayout.LayoutParams) mLlMiddleContent.getLayoutParams();
            ViewGroup.LayoutParams goodParams = ctvGood.getLayoutParams();
            ViewGroup.LayoutParams middleParams = ctvMiddle.getLayoutParams();
            ViewGroup.LayoutParams badParams = ctvBad.getLayoutParams();
            ViewGroup.LayoutParams commentParams = tvCommentTips.getLayoutParams();
            // A single 28dp pixel size is shared by all three icons so they stay square and equal.
            int size = DisplayUtils.dip2px(context, 28.0F);

            commentParams.width = DisplayUtils.dip2px(context, 230.0F);
            tvCommentTips.setLayoutParams(commentParams);

            badParams.height = size;
            badParams.width = size;
            ctvBad.setLayoutParams(badParams);

            middleParams.height = size;
            middleParams.width = size;
            ctvMiddle.setLayoutParams(middleParams);

            goodParams.height = size;
            goodParams.width = size;
            ctvGood.setLayoutParams(goodParams);

            // Only bad and middle get a 24dp right margin, which spaces the three groups; good is
            // left as inflated.
            badContentParams.setMargins(0, 0, DisplayUtils.dip2px(context, 24.0F), 0);
            middleContentParams.setMargins(0, 0, DisplayUtils.dip2px(context, 24.0F), 0);

            mLlBadContent.setLayoutParams(badContentParams);
            mLlMiddleContent.setLayoutParams(middleContentParams);
            // Swaps label sets: the right-hand labels become visible and the default ones are
            // removed, and setSelection styles only the set that matches mDialogFlag.
            tvGoodRight.setVisibility(VISIBLE);
            tvMiddleRight.setVisibility(VISIBLE);
            tvBadRight.setVisibility(VISIBLE);
            tvGood.setVisibility(GONE);
            tvMiddle.setVisibility(GONE);
            tvBad.setVisibility(GONE);
        }

        // Only the three icons are clickable; the labels and tip view take no clicks.
        ctvGood.setOnClickListener(this);
        ctvMiddle.setOnClickListener(this);
        ctvBad.setOnClickListener(this);
        AppMethodBeat.o(846);
    }

    /**
     * Hides all three groups, then re-shows each one whose score appears in the list, so a list
     * holding only score 5 leaves just the good group. A null or empty list skips the whole step
     * and keeps the current visibility.
     */
    private void setTagDisplay() {
        AppMethodBeat.i(847);
        if (commentOtherInfos != null && !commentOtherInfos.isEmpty()) {
            llGoodContent.setVisibility(View.GONE);
            mLlMiddleContent.setVisibility(View.GONE);
            mLlBadContent.setVisibility(View.GONE);
            for (CommentOtherInfo commentOtherInfo : commentOtherInfos) {
                if (commentOtherInfo == null) {
                    continue;
                }
                // Scores map to groups as 1 to bad, 3 to middle and 5 to good; any other score or
                // a null entry shows nothing.
                if (commentOtherInfo.score == 1) {
                    mLlBadContent.setVisibility(View.VISIBLE);
                } else if (commentOtherInfo.score == 3) {
                    mLlMiddleContent.setVisibility(View.VISIBLE);
                } else if (commentOtherInfo.score == 5) {
                    llGoodContent.setVisibility(View.VISIBLE);
                }
            }
        }
        AppMethodBeat.o(847);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Stores the tips without redrawing; set them before the first setSelection or the tip view
     * stays as it was.
     */
    public void setCommentTips(CommentTips commentTips) {
        this.mCommentTips = commentTips;
    }

    /**
     * A null response is ignored and keeps the previous list; a response whose list is null clears
     * the stored list but leaves group visibility untouched.
     */
    public void setCommentOtherInfos(CommentInitResp commentInitResp) {
        AppMethodBeat.i(848);
        if (commentInitResp != null) {
            this.commentOtherInfos = commentInitResp.commentOtherInfos;
            setTagDisplay();
        }
        AppMethodBeat.o(848);
    }

    /**
     * 0-good  1-middle  2-bad
     */
    public void setSelection(int type) {
        AppMethodBeat.i(849);
        // When exactly one option is offered, the caller's type is replaced, so setSelection(0)
        // with only a score-1 option selects bad (2).
        int parType = selectOnlyCheck();
        if (parType != -1) {
            type = parType;
        }
        // Each case selects one icon, highlights its label in bold colour while greying the other
        // two, and updates the tip.
        switch (type) {
            case 0:
            // Any value other than 1 or 2 is styled as good, yet the callback still receives the
            // original value, e.g. setSelection(7) shows good and calls onSelect(7).
            default:
                ctvGood.setSelected(true);
                ctvMiddle.setSelected(false);
                ctvBad.setSelected(false);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#FF783E"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT_BOLD);
                    tvMiddleRight.setTextColor(Color.parseColor("#999999"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT);
                    tvBadRight.setTextColor(Color.parseColor("#999999"));
                    tvBadRight.setTypeface(Typeface.DEFAULT);
                } else {
                    tvGood.setTextColor(Color.parseColor("#FF783E"));
                    tvGood.setTypeface(Typeface.DEFAULT_BOLD);
                    tvMiddle.setTextColor(Color.parseColor("#999999"));
                    tvMiddle.setTypeface(Typeface.DEFAULT);
                    tvBad.setTextColor(Color.parseColor("#999999"));
                    tvBad.setTypeface(Typeface.DEFAULT);
                }
                // A tip is shown only when the tips object exists and the text for this rating is
                // non-empty; otherwise the tip and all three indicators are removed.
                if (null != mCommentTips && !TextUtils.isEmpty(mCommentTips.good)) {
                    ivGood.setVisibility(View.VISIBLE);
                    // The other indicators become INVISIBLE rather than GONE so they keep their
                    // layout space and the visible one stays in its own slot.
                    ivMiddle.setVisibility(View.INVISIBLE);
                    ivBad.setVisibility(View.INVISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_good);
                    tvCommentTips.setTextColor(Color.parseColor("#FF5B00"));
                    tvCommentTips.setText(mCommentTips.good);
                } else {
                    ivGood.setVisibility(View.GONE);
                    ivMiddle.setVisibility(View.GONE);
                    ivBad.setVisibility(View.GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
            case 1:
                ctvGood.setSelected(false);
                ctvMiddle.setSelected(true);
                ctvBad.setSelected(false);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#999999"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT);
                    tvMiddleRight.setTextColor(Color.parseColor("#FFB10A"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT_BOLD);
                    tvBadRight.setTextColor(Color.parseColor("#999999"));
                    tvBadRight.setTypeface(Typeface.DEFAULT);
                } else {
                    tvGood.setTextColor(Color.parseColor("#999999"));
                    tvGood.setTypeface(Typeface.DEFAULT);
                    tvMiddle.setTextColor(Color.parseColor("#FFB10A"));
                    tvMiddle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvBad.setTextColor(Color.parseColor("#999999"));
                    tvBad.setTypeface(Typeface.DEFAULT);
                }
                if (null != mCommentTips && !TextUtils.isEmpty(mCommentTips.middle)) {
                    ivGood.setVisibility(View.INVISIBLE);
                    ivMiddle.setVisibility(View.VISIBLE);
                    ivBad.setVisibility(View.INVISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_middle);
                    tvCommentTips.setTextColor(Color.parseColor("#FFB10A"));
                    tvCommentTips.setText(mCommentTips.middle);
                } else {
                    ivGood.setVisibility(View.GONE);
                    ivMiddle.setVisibility(View.GONE);
                    ivBad.setVisibility(View.GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
            case 2:
                ctvGood.setSelected(false);
                ctvMiddle.setSelected(false);
                ctvBad.setSelected(true);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#999999"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT);
                    tvMiddleRight.setTextColor(Color.parseColor("#999999"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT);
                    tvBadRight.setTextColor(Color.parseColor("#757275"));
                    tvBadRight.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvGood.setTextColor(Color.parseColor("#999999"));
                    tvGood.setTypeface(Typeface.DEFAULT);
                    tvMiddle.setTextColor(Color.parseColor("#999999"));
                    tvMiddle.setTypeface(Typeface.DEFAULT);
                    tvBad.setTextColor(Color.parseColor("#757275"));
                    tvBad.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (null != mCommentTips && !TextUtils.isEmpty(mCommentTips.bad)) {
                    ivGood.setVisibility(View.INVISIBLE);
                    ivMiddle.setVisibility(View.INVISIBLE);
                    ivBad.setVisibility(View.VISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_bad);
                    tvCommentTips.setTextColor(Color.parseColor("#757275"));
                    tvCommentTips.setText(mCommentTips.bad);
                } else {
                    ivGood.setVisibility(View.GONE);
                    ivMiddle.setVisibility(View.GONE);
                    ivBad.setVisibility(View.GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
        }
        // Called unconditionally, so setCallback has to run before any setSelection call or icon
        // click.
        mCallback.onSelect(type);
        AppMethodBeat.o(849);
    }

    /**
     * Returns the forced index (2, 1 or 0) when the list holds exactly one non-null option with
     * score 1, 3 or 5, and -1 otherwise, including for a single option with another score.
     */
    private int selectOnlyCheck() {
        AppMethodBeat.i(850);
        if (commentOtherInfos != null && commentOtherInfos.size() == 1 && commentOtherInfos.get(0) != null) {
            CommentOtherInfo commentOtherInfo = commentOtherInfos.get(0);
            if (commentOtherInfo.score == 1) {
                // A lone bad option drops the 24dp right margin set in dialog mode, since no group
                // follows it.
                LinearLayout.LayoutParams badContentParams = (LinearLayout.LayoutParams) mLlBadContent.getLayoutParams();
                badContentParams.setMargins(0, 0, 0, 0);
                mLlBadContent.setLayoutParams(badContentParams);
                AppMethodBeat.o(850);
                return 2;
            } else if (commentOtherInfo.score == 3) {
                AppMethodBeat.o(850);
                return 1;
            } else if (commentOtherInfo.score == 5) {
                AppMethodBeat.o(850);
                return 0;
            }
        }
        AppMethodBeat.o(850);
        return -1;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(851);
        // Maps the clicked icon id to its index; other views are ignored.
        int viewId = v.getId();
        if (viewId == R.id.ctv_good) {
            setSelection(0);
        } else if (viewId == R.id.ctv_middle) {
            setSelection(1);
        } else if (viewId == R.id.ctv_bad) {
            setSelection(2);
        }
        AppMethodBeat.o(851);
    }
}
