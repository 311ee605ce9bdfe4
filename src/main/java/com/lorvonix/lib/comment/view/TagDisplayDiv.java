/*
 * Renders a list of CmtTag labels as TextViews inside a FlowLayout, with an optional "more" toggle
 * that expands the tags or folds them to three lines. Item look comes from XML attributes read
 * once in the constructor and applied to each label by newTagView. When FlowLayout reports that
 * the content exceeds the fixed lines, the toggle is shown in its closed state; a tap anywhere on
 * this view then flips between all lines and three lines. Clickable items act as single selection:
 * onClick keeps one selected label in curSelectedItem and forwards a position to
 * ItemClickListener.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.CmtTag;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagDisplayDiv extends LinearLayout implements View.OnClickListener{

    /**
     * Tag values stored on moreTip to record whether the tags are expanded; the click handler
     * compares against these same constants.
     */
    private static final Integer OPEN_STATE= 0;
    private static final Integer CLOSE_STATE= 1;

    private FlowLayout tagContainer;
    private TextView moreTip;


    /**
     * Score value that marks a tag as bad; such tags get the three-state color list from
     * createColorStateList instead of the configured text color.
     */
    private int COMMENT_TYPE_BAD = 1;
    /**
     * Holds the line count from the first measure pass only; it stays -1 until then, and later
     * passes do not change it.
     */
    private int mLineNum = -1;
    private int mBackgroundId;
    private float mItemTextSize;
    private int mTextColor;
    private int mSelectedColor;
    private float mItemLayoutHeight;
    private boolean mItemClickable;
    /**
     * The label currently selected; onClick replaces it and clearSelectedState empties it.
     */
    View curSelectedItem;
    ItemClickListener mItemClickListener;
    private boolean hasAddedItem;

    public TagDisplayDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = getResources().obtainAttributes(attrs, R.styleable.TagDisplayDiv);
        // The default background depends on AppClientUtil.isYMMApp(). Text size is read as an
        // integer, default 13, and later applied in sp by setTextSize. Color resource ids default
        // to 0, which newTagView treats as not set.
        mBackgroundId = attributes.getResourceId(R.styleable.TagDisplayDiv_item_background,
                AppClientUtil.isYMMApp() ? R.drawable.sel_comment_tag : R.drawable.sel_comment_tag_hcb);
        mItemTextSize = attributes.getInteger(R.styleable.TagDisplayDiv_item_text_size, 13);
        mTextColor = attributes.getResourceId(R.styleable.TagDisplayDiv_item_text_color, 0);
        mSelectedColor = attributes.getResourceId(R.styleable.TagDisplayDiv_item_selected_color, 0);
        // A height of 0 means not set; newTagView then uses WRAP_CONTENT.
        mItemLayoutHeight = attributes.getDimension(R.styleable.TagDisplayDiv_item_layout_height, 0);
        mItemClickable = attributes.getBoolean(R.styleable.TagDisplayDiv_item_clickable, false);
        // Recycled before the layout is inflated; every value needed was already copied into
        // fields.
        attributes.recycle();
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.div_tag_display, this);
        tagContainer = (FlowLayout) findViewById(R.id.tag_display);
        moreTip = (TextView) findViewById(R.id.more);
        tagContainer.setOnAfterMeasuredListener(new FlowLayout.onAfterMeasuredListener() {
            @Override
            public void afterMeasured(FlowLayout layout, int lineNum) {
                if (mLineNum < 0) {
                    mLineNum = lineNum;
                }
            }
        });

        // The whole view is the tap target for the toggle. Taps are ignored while moreTip is gone,
        // the state that the indexed fillInData resets it to.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreTip.getVisibility() == View.GONE) {
                    return;
                }
                // CLOSE_STATE means the tags are folded, so the tap expands all lines and switches
                // the text and arrow to the fold form. Otherwise it folds back to three lines with
                // the same steps as showCloseState.
                if (moreTip.getTag() == CLOSE_STATE) {
                    tagContainer.showAllLines();
                    moreTip.setTag(OPEN_STATE);
                    moreTip.setText("收起");
                    Drawable arrowUp = getResources().getDrawable(R.drawable.btn_arraw_up);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is first
                    // sized to its minimum width and height.
                    arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
                    moreTip.setCompoundDrawables(null, null, arrowUp, null);
                } else {
                    setFixFlowLines(3);
                    moreTip.setTag(CLOSE_STATE);
                    Drawable arrowdown = getResources().getDrawable(R.drawable.btn_arrow_down);
                    arrowdown.setBounds(0, 0, arrowdown.getMinimumWidth(), arrowdown.getMinimumHeight());
                    moreTip.setCompoundDrawables(null, null, arrowdown, null);
                    moreTip.setText("查看更多");

                }
            }
        });
        // Called when the content needs more than the fixed lines; it reveals the toggle and marks
        // it closed, so the next tap expands.
        tagContainer.setOverFixLinesListener(new FlowLayout.OverFixLineCallBack() {
            @Override
            public void callBack(int cutLines) {
                moreTip.setVisibility(VISIBLE);
                moreTip.setTag(CLOSE_STATE);
            }
        });
    }

    /**
     * Replaces the labels in list order without resetting the fold state or the toggle. Null or
     * empty input hides the view and leaves the old labels in place. Labels keep their CmtTag as
     * view tag, so clicks report the child index.
     */
    public void fillInData(List<CmtTag> cmtTagItems) {
        if (cmtTagItems == null || cmtTagItems.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tagContainer.removeAllViews();
            for (CmtTag item : cmtTagItems) {
                View child = newTagView(item);
                tagContainer.addView(child);
            }
            hasAddedItem=true;
        }
    }

    /**
     * Sorts the caller's list in place, largest tagCount first; counts 3, 7, 5 become 7, 5, 3.
     * indexFlag 0 shows every tag; any other value shows only tags whose score equals it. Each
     * label's tag is its index in the sorted full list, so with a filter the reported positions
     * can skip numbers, for example 0 and 2.
     */
    public void fillInData(List<CmtTag> cmtTagItems,int indexFlag) {
        if (cmtTagItems == null || cmtTagItems.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Collections.sort(cmtTagItems, new Comparator<CmtTag>() {
                @Override
                public int compare(CmtTag first, CmtTag second) {
                    // The subtraction gives descending order; equal counts compare as 0.
                    return second.tagCount - first.tagCount;
                }
            });
            tagContainer.removeAllViews();
            // Hides the toggle and folds to three lines before adding labels, so the over-lines
            // callback can show the toggle again if the new labels need it.
            moreTip.setVisibility(View.GONE);
            showCloseState();
            for (int i = 0; i < cmtTagItems.size(); i++) {
                CmtTag item = cmtTagItems.get(i);
                if(indexFlag==0||indexFlag==item.score){
                    View label = newTagView(item);
                    label.setTag(i);
                    tagContainer.addView(label);
                }
            }
            hasAddedItem=true;
        }
    }


    /**
     * Folds the container to three lines and gives the toggle its closed tag, arrow and text.
     */
    private void showCloseState() {
        setFixFlowLines(3);
        moreTip.setTag(CLOSE_STATE);
        Drawable arrowdown = getResources().getDrawable(R.drawable.btn_arrow_down);
        arrowdown.setBounds(0, 0, arrowdown.getMinimumWidth(), arrowdown.getMinimumHeight());
        moreTip.setCompoundDrawables(null, null, arrowdown, null);
        moreTip.setText("查看更多");
    }

    public boolean isHasAddedItem() {
        return hasAddedItem;
    }

    public void setHasAddedItem(boolean hasAddedItem) {
        this.hasAddedItem = hasAddedItem;
    }

    public void justSetAllShow(){
        // Delegates to FlowLayout; unlike the expand tap, it leaves the toggle's tag, text and
        // arrow unchanged.
        tagContainer.justsetShowAllLines();
    }

    public void setFixFlowLines(int cutLines) {
        tagContainer.setFixFlowLines(cutLines);
    }

    /**
     * Builds one label. The text is the name plus the count when the count is positive: name A
     * with count 3 shows "A 3", and count 0 shows "A". The CmtTag is stored as the view tag, which
     * the indexed fillInData overwrites with a position.
     */
    private TextView newTagView(CmtTag element) {
        TextView child = new TextView(getContext());
        child.setTag(element);
        String tagStr = element.tagCount > 0 ? element.tagName + " " + element.tagCount : element.tagName;
        child.setText(tagStr);
        child.setBackgroundResource(mBackgroundId);
        if (element.score == COMMENT_TYPE_BAD) {
            // For bad tags the normal color is textColorThirdary. Pressed and selected use the
            // configured selected color, or textColorThirdary when none is set, in which case
            // every state shows the same color.
            int selectedColor = mSelectedColor > 0 ? ContextCompat.getColor(getContext(), mSelectedColor) :
                    ContextCompat.getColor(getContext(), R.color.textColorThirdary);
            child.setTextColor(createColorStateList(
                    ContextCompat.getColor(getContext(), R.color.textColorThirdary),
                    selectedColor,
                    selectedColor));
        } else {
            // The configured color is loaded as a color state list, so it can vary with pressed or
            // selected state; the fallback is a single color.
            if (mTextColor > 0) { // 如果没有设置就去res idle目录的。。
                child.setTextColor(getResources().getColorStateList(mTextColor));
            } else {
                child.setTextColor(getResources().getColor(R.color.textColorSecondary));
            }
        }
        // Only clickable items get this view as listener, so selection and ItemClickListener apply
        // only when item_clickable is true.
        if (mItemClickable)
            child.setOnClickListener(this);
        child.setTextSize(mItemTextSize);
        child.setPadding(dp(9), dp(4), dp(9), dp(4));
        child.setGravity(Gravity.CENTER);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                mItemLayoutHeight > 0 ? (int) mItemLayoutHeight : FlowLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 0 left, 5 dp top, 8 dp right and 5 dp bottom, converted to pixels through
        // DensityUtil.
        params.setMargins(0, dp(5), dp(8), dp(5));
        child.setLayoutParams(params);
        return child;
    }

    @Override
    public void onClick(View v) {
        // Tapping the selected label again does nothing, so the listener fires only when the
        // selection changes.
        if (v.isSelected()) {
            return;
        }
        v.setSelected(true);
        // The previous label is cleared after the new one is marked, leaving one selected label.
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
        }
        curSelectedItem = v;
        if (mItemClickListener != null) {
            // items without an index tag still carry their CmtTag, so fall back to the child position
            mItemClickListener.itemClick(v, v.getTag() instanceof Integer ? (int) v.getTag() : tagContainer.indexOfChild(v));
        }
    }

    /**
     * Drops the selection, so the next tap on any label, including the last one selected, fires
     * the listener.
     */
    public void clearSelectedState() {
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
            curSelectedItem = null;
        }
    }

    public void setItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }

    public interface ItemClickListener {
        void itemClick(View itemView, int pos);
    }

    private int dp(int dip) {
        return DensityUtil.dip2px(getContext(), dip);
    }

    /**
     * Android uses the first state set that matches, so order matters. Pressed and enabled gives
     * pressed; enabled and selected gives selected; any other enabled state gives normal; focused
     * but disabled gives selected; the empty set catches the rest with normal.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int selected) {
        int[] colors = new int[]{pressed, selected, normal, selected, normal};
        int[][] states = new int[5][2];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{};
        return new ColorStateList(states, colors);
    }

}
