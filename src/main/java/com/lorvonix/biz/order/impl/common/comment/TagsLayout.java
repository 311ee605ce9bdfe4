/*
 * Shows comment tags from a CommentTagAdapter as fixed-width checkboxes in a FlowLayout, laid out
 * in two columns, and limits how many can be checked. setAdapter rebuilds every tag view from the
 * adapter and pads an odd count with a disabled blank cell. Each tag click runs
 * ensureSelectionCount, which clears the clicked tag's mutually exclusive tags, undoes the click
 * when more than five are checked, and reports the count to the listener. getSelectedTags,
 * setSelectedTags and reset read or change the checked state of the built views. setDialogFlag and
 * enableScaleMode must precede setAdapter, because sizes are fixed when views are built.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TagsLayout extends RelativeLayout implements View.OnClickListener {
    private CommentTagAdapter mAdapter;
    private boolean mDialogFlag;
    private FlowLayout tagFlow;
    /**
     * Upper limit enforced in ensureSelectionCount; the toast text there is a separate literal and
     * does not follow this field.
     */
    private int maxSelectionCount = 5;
    /**
     * Static, so every constructor call overwrites it and all instances share the value last
     * computed.
     */
    private static int sDialogTagMaxWidth = 0;
    private TagSelectedListener mTagSelectedListener;
    private boolean mEnableScaleMode = false;

    public interface TagSelectedListener {
        /**
         * 标签选择回调
         */
        void onTagSelected(int selectedCount);
    }

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(852);
        inflate(context, R.layout.layout_tags_page, this);
        tagFlow = (FlowLayout) findViewById(R.id.fl_tag_flow);

        // Half of the screen width minus 70dp; e.g. a 1080px screen where dp(70) yields 210px
        // gives (1080 - 210) / 2 = 435.
        sDialogTagMaxWidth = (getResources().getDisplayMetrics().widthPixels - dp(70)) / 2;
        AppMethodBeat.o(852);
    }

    /**
     * Only read in newTagView, so a later change does not resize views that already exist.
     */
    public void setDialogFlag(boolean mDialogFlag) {
        this.mDialogFlag = mDialogFlag;
    }

    public void setAdapter(CommentTagAdapter adapter) {
        AppMethodBeat.i(853);
        mAdapter = adapter;
        updateView();
        AppMethodBeat.o(853);
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        mTagSelectedListener = tagSelectedListener;
    }

    /**
     * Removes all views and rebuilds them, which drops any checked state; restore it afterwards
     * with setSelectedTags.
     */
    private void updateView() {
        AppMethodBeat.i(854);
        if (mAdapter != null) {
            tagFlow.removeAllViews();
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                CheckBox tagView = newTagView(i, mAdapter.getData(i));
                tagFlow.addView(tagView);
            }
            // An odd count gets one filler cell, so 3 tags become 4 cells and the last row keeps
            // two columns; the filler uses the index just after the last tag.
            if (count % 2 == 1) {
                CommentTag commentTag = new CommentTag();
                commentTag.id = -1001;
                CheckBox tagView = newTagView(count, commentTag);
                tagFlow.addView(tagView);
            }
        }
        AppMethodBeat.o(854);
    }

    /**
     * Builds one tag cell: text from the tag, an empty StateListDrawable as button so no check box
     * mark is drawn, text centred, 32dp high, and the tag object kept as the view tag for later
     * lookups.
     */
    @SuppressWarnings("deprecation")
    private CheckBox newTagView(int index, CommentTag tag) {
        AppMethodBeat.i(855);
        CheckBox checkBox = new CheckBox(getContext());
        int contentLength = 0;
        // 设置文字长度(用来做缩放)
        if (tag != null && tag.content != null) {
            contentLength = tag.content.length();
        }
        checkBox.setTag(tag);
        checkBox.setText(tag.content);
        checkBox.setButtonDrawable(new StateListDrawable());
        checkBox.setGravity(Gravity.CENTER);

        // 兼容放大字体模式(用来做缩放)
        if (isScaleModeEnable()) {
            // Text sizes are in sp; in scale mode, labels shorter than 8 characters get 17sp and
            // longer ones stay at 14sp to fit the fixed width.
            checkBox.setTextSize(contentLength < 8 ? 17 : 14);
        } else {
            checkBox.setTextSize(14);
        }

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even indexes are left-column cells with a 5dp right margin, odd ones right-column cells
        // with a 5dp left margin, giving a 10dp gap between columns.
        if (index % 2 == 0) {
            params.setMargins(0, 0, dp(5), dp(10));
        } else {
            params.setMargins(dp(5), 0, 0, dp(10));
        }

        if (mDialogFlag) {
            int maxWidth = getResources().getDisplayMetrics().widthPixels * 2 / 5;
            // Dialog width is the smaller of two fifths of the screen and sDialogTagMaxWidth; for
            // 1080px that is min(432, 435) = 432.
            params.width = sDialogTagMaxWidth != 0 ? Math.min(maxWidth, sDialogTagMaxWidth) : maxWidth;
        } else {
            params.width = getResources().getDisplayMetrics().widthPixels * 2 / 5;
        }

        params.height = dp(32);

        checkBox.setLayoutParams(params);
        // The filler id -1001 gets a white background and is disabled, so it takes no clicks and
        // no click listener.
        if (tag.id == -1001) {
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setEnabled(false);
        } else {
            checkBox.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.sel_comment_tag_style : R.drawable.sel_comment_tag_style_hcb);
            checkBox.setTextColor(getResources().getColorStateList(AppClientUtil.isYMMApp() ? R.color.comment_tag_text_color : R.color.comment_tag_text_color_hcb));
            checkBox.setSingleLine(true);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setOnClickListener(this);
        }
        AppMethodBeat.o(855);
        return checkBox;
    }

    private int dp(int dpValue) {
        AppMethodBeat.i(856);
        int dip2px = DensityUtil.dip2px(getContext(), dpValue);
        AppMethodBeat.o(856);
        return dip2px;
    }

    /**
     * Collects the CommentTag of every checked child in view order; the result is empty when
     * nothing is checked.
     */
    public List<CommentTag> getSelectedTags() {
        AppMethodBeat.i(857);
        List<CommentTag> selectedTagList = new LinkedList<>();
        int childCount = tagFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox && ((CheckBox) childAt).isChecked()) {
                selectedTagList.add((CommentTag) childAt.getTag());
            }
        }
        AppMethodBeat.o(857);
        return selectedTagList;
    }

    /**
     * Checks every view whose tag id appears in the list but never unchecks any, so call reset
     * first to replace a selection; it does not notify the listener.
     */
    public void setSelectedTags(List<CommentTag> commentTagList) {
        AppMethodBeat.i(858);
        int childCount = tagFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox cb = (CheckBox) childAt;
                Object tag = childAt.getTag();
                if (tag instanceof CommentTag) {
                    CommentTag commentTag = (CommentTag) tag;
                    for (CommentTag selectTag : commentTagList) {
                        if (commentTag.id == selectTag.id) {
                            cb.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(858);
    }

    /**
     * Unchecks every checked child without calling the listener or running the mutex and limit
     * checks.
     */
    public void reset() {
        AppMethodBeat.i(859);
        int childCount = tagFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox && ((CheckBox) childAt).isChecked()) {
                ((CheckBox) childAt).setChecked(false);
            }
        }
        AppMethodBeat.o(859);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(860);
        // 限制标签最多选择五个
        ensureSelectionCount(v);

        AppMethodBeat.o(860);
    }

    /**
     * Runs after the CheckBox has already toggled itself, so v holds its new state. A tag with no
     * mutex list leaves mutexTags as the empty list created above.
     */
    private void ensureSelectionCount(View v) {
        AppMethodBeat.i(861);
        if (v == null || !(v instanceof CheckBox)) {
            AppMethodBeat.o(861);
            return;
        }
        View childAt;
        List<Integer> mutexTags = new ArrayList<>();
        if (v.getTag() instanceof CommentTag) {
            CommentTag tagSelf = (CommentTag) v.getTag();
            if (tagSelf != null) {
                mutexTags = tagSelf.mutexTags;
            }
        }
        boolean hasMutexTags = CollectionUtil.isNotEmpty(mutexTags);
        int count = 0;
        int childCount = tagFlow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                // Every checkbox whose id is in the clicked tag's mutex list is unchecked before
                // counting, so excluded tags never add to the total.
                if (hasMutexTags && childAt.getTag() instanceof CommentTag) {

                    CommentTag tag = (CommentTag) childAt.getTag();
                    for (Integer tagId : mutexTags) {
                        if (tag != null && tagId == tag.id) {
                            ((CheckBox) childAt).setChecked(false);
                        }
                    }
                }
                if (((CheckBox) childAt).isChecked()) {
                    count++;
                }
            }
        }
        // Going over the limit undoes this click: with 5 checked, a sixth gives count 6, the click
        // is unchecked, a toast shows, and 5 is reported.
        if (count > maxSelectionCount) {
            count--;
            ((CheckBox) v).setChecked(false);
            UiTools.showToast(getContext(), "标签最多选择5个");
        }
        // The listener gets the final count after any undo, whether the click checked or unchecked
        // a tag.
        if (mTagSelectedListener != null) {
            mTagSelectedListener.onTagSelected(count);
        }
        AppMethodBeat.o(861);
    }


    public void enableScaleMode(boolean enable) {
        mEnableScaleMode = enable;
    }

    /**
     * Larger text needs both the local switch from enableScaleMode and ScaleDisplayUtils reporting
     * a scaled display.
     */
    private boolean isScaleModeEnable() {
        AppMethodBeat.i(862);
        boolean ableScaleMode = mEnableScaleMode && ScaleDisplayUtils.isScaled();
        AppMethodBeat.o(862);
        return ableScaleMode;
    }

}
