/*
 * Renders tags as TextViews built in code inside a flow layout, and keeps the selection in the
 * TagInfo objects themselves, with mTags index i matching child view i. setData rebuilds both, a
 * tap flips one tag through onTagClick, and showState repaints every view from its tag's flag. The
 * style setters only affect later setData calls or repaints: the margins are read in setData, and
 * the colours and backgrounds in showState.
 */
package com.mb.order.biz.common.order.search.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapping row of tags (a FlowLayout), spaced by the horizontal and vertical margins. A tap selects a tag or, if
 * it is selected, clears it; in SINGLE mode selecting a tag clears the others. Each change by a
 * tap tells the TagListener; setData and clearAllState do not.
 */
public class TagSelectLayout extends FlowLayout {

    /**
     * SINGLE is the only value and also the default.
     */
    public enum MODE {
        SINGLE
    }

    public interface TagListener {
        void onSelectTagListChange();
    }

    private MODE mMode = MODE.SINGLE;
    private int mMarginHorizontal;
    private int mMarginVertical;
    private int mTextColor;
    private int mTextSelectColor;
    private Drawable mTagBackGround;
    private Drawable mTagSelectBackGround;
    private TagListener mTagListener;
    /**
     * Holds the same TagInfo objects the caller passed in, so selection changes also show up in
     * the caller's list.
     */
    private final List<TagInfo> mTags = new ArrayList<>();

    public TagSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public void setMarginHorizontal(int marginHorizontal) {
        mMarginHorizontal = marginHorizontal;
    }

    public void setMarginVertical(int marginVertical) {
        mMarginVertical = marginVertical;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
    }

    public void setTagBackGround(Drawable tagBackGround) {
        mTagBackGround = tagBackGround;
    }

    public void setTagSelectBackGround(Drawable tagSelectBackGround) {
        mTagSelectBackGround = tagSelectBackGround;
    }

    public void setTagListener(TagListener tagListener) {
        mTagListener = tagListener;
    }

    /** Shows these tags, selected as they say. */
    public void setData(List<TagInfo> tags) {
        mTags.clear();
        removeAllViews();
        if (tags == null) {
            return;
        }
        // The list must not contain null entries, because each tag's title is read at once.
        for (final TagInfo tag : tags) {
            mTags.add(tag);
            TextView tagView = new TextView(getContext());
            tagView.setText(tag.title);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Padding is 8dp vertically and 16dp horizontally, converted by the screen density; at
            // density 2, for example, that is 16 and 32 pixels.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tagView.setPadding(padding * 2, padding, padding * 2, padding);
            tagView.setOnClickListener(v -> onTagClick(tag));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = mMarginHorizontal;
            params.bottomMargin = mMarginVertical;
            addView(tagView, params);
        }
        // The starting selection comes from each TagInfo's own flag, and the listener is not told.
        showState();
    }

    private void onTagClick(TagInfo tag) {
        // Selecting in SINGLE mode clears every tag first and then sets this one, so exactly one
        // tag ends up selected. Deselecting clears only this tag, which leaves none selected.
        boolean select = !tag.isSelected();
        if (select && mMode == MODE.SINGLE) {
            clearAllState();
        }
        tag.setSelected(select);
        showState();
        // A tap event with the tag's element id is queued on every tap, whether it selects or
        // deselects, before the listener runs.
        YmmLogger.commonLog().elementId(tag.clickElementId).tap().enqueue();
        if (mTagListener != null) {
            mTagListener.onSelectTagListChange();
        }
    }

    private void showState() {
        for (int i = 0; i < mTags.size(); i++) {
            // Relies on the children being exactly the tag views, in the same order as mTags.
            TextView tagView = (TextView) getChildAt(i);
            boolean selected = mTags.get(i).isSelected();
            tagView.setSelected(selected);
            tagView.setTextColor(selected ? mTextSelectColor : mTextColor);
            Drawable background = selected ? mTagSelectBackGround : mTagBackGround;
            // Each view gets a new drawable from the shared constant state, so the views never
            // share one drawable's state. A null background clears the view's background.
            tagView.setBackground(background == null ? null : background.getConstantState().newDrawable());
        }
    }

    /** The selected tags, in their order. */
    public List<TagInfo> getSelectTagList() {
        // Returns a new list on each call, in display order; the TagInfo objects in it are the
        // live ones.
        List<TagInfo> selected = new ArrayList<>();
        for (TagInfo tag : mTags) {
            if (tag.isSelected()) {
                selected.add(tag);
            }
        }
        return selected;
    }

    /** Clears every tag without telling the listener. */
    public void clearAllState() {
        // Also repaints the views. onTagClick calls this and then notifies the listener itself.
        for (TagInfo tag : mTags) {
            tag.setSelected(false);
        }
        showState();
    }

    /**
     * A tag: its position (index) in the server's list, its title and tracking id, its keys (the
     * tag's and its group's) and whether it is selected. type and icon are not shown.
     */
    public static class TagInfo {
        /**
         * index, title and clickElementId are fixed at construction. selected and the two keys are
         * set later, starting at false and 0.
         */
        public final int index;
        public final String title;
        public final String clickElementId;
        private boolean selected;
        private int tagKey;
        private int orderTypeKey;

        public TagInfo(int index, int type, String title, String icon, String clickElementId) {
            this.index = index;
            this.title = title;
            this.clickElementId = clickElementId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getTagKey() {
            return tagKey;
        }

        public void setTagKey(int tagKey) {
            this.tagKey = tagKey;
        }

        public void setOrderTypeKey(int orderTypeKey) {
            this.orderTypeKey = orderTypeKey;
        }
    }
}
