/*
 * Vertical wrapper around a TagsLayout that shows comment tags for a chosen rating.
 * initializePager stores the CommentTypeModel list and listener. setSelection then maps a position
 * to a score and loads the first model with that score through YmmCommentTagAdapter. Preselected
 * tags can come as CommentTag objects or as a comma-separated id string, and getCommentType turns
 * the current position into a type through CommentTypes.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.CommentTypes;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSelectLayout extends LinearLayout {

    /**
     * Starts at -1, so the first setSelection with any other position loads tags; getCommentType
     * also passes it to CommentTypes.get.
     */
    private int currentIndex = -1;

    List<CommentTypeModel> list;

    TagsLayout tags_layout;
    private TagsLayout.TagSelectedListener mTagSelectedListener;
    private boolean mDialogFlag;

    public TagSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_tag_select, this);
        // The isDialog styled attribute, false when absent, is forwarded to the inner TagsLayout;
        // the TypedArray is recycled in finally even if reading fails.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagTypeLayout);
        try {
            mDialogFlag = array.getBoolean(R.styleable.TagTypeLayout_isDialog, false);
        } finally {
            array.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        tags_layout = findViewById(R.id.tags_layout);
        tags_layout.setDialogFlag(mDialogFlag);
    }

    /**
     * Falls back to defaultValue for text that is not a decimal integer; for example, "x" gives
     * defaultValue.
     */
    private static int parseInt(String source, int defaultValue) {
        try {
            return Integer.parseInt(source);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Only stores the data; no tags appear until setSelection, and this must come first because
     * setData returns early while list is null.
     */
    public void initializePager(List<CommentTypeModel> list, TagsLayout.TagSelectedListener selectedListener) {
        this.list = list;
        this.mTagSelectedListener = selectedListener;
    }

    public void enableScaleMode(boolean enable) {
        this.tags_layout.enableScaleMode(enable);
    }

    /**
     * Repeating the current position does nothing, so calling setSelection before initializePager
     * and again afterwards with the same position leaves the tags unloaded.
     */
    public void setSelection(int position) {
        if (currentIndex == position) {
            return;
        }
        currentIndex = position;
        tags_layout.setVisibility(View.VISIBLE);
        // Position 1 maps to score 3, position 2 to score 1, and any other position to score 5.
        switch (position) {
            case 1:
                setData(3);
                break;
            case 2:
                setData(1);
                break;
            default:
                setData(5);
                break;
        }
    }

    /**
     * Uses only the first model whose score matches; if none matches, the previous adapter stays
     * in place.
     */
    private void setData(int score) {
        if (list == null) return;
        for (CommentTypeModel typeModel : list) {
            if (typeModel.score == score) {
                tags_layout.setAdapter(new YmmCommentTagAdapter(typeModel));
                tags_layout.setTagSelectedListener(mTagSelectedListener);
                return;
            }
        }
    }

    public List<CommentTag> getSelectedTags() {
        return tags_layout.getSelectedTags();
    }

    public void setSelectedTags(List<CommentTag> tags) {
        if (CollectionUtil.isEmpty(tags)) {
            return;
        }

        tags_layout.setSelectedTags(tags);
    }

    /**
     * Example: " 3, 7,x,,-2" is trimmed and split on commas; "3" and " 7" give ids 3 and 7, "x"
     * parses to -1, the empty piece is skipped and -2 is negative, so only tags 3 and 7 are passed
     * on.
     */
    public void setSelectedTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return;
        }

        tags = tags.trim();
        String[] tagArr = null;
        if (tags.contains(",")) {
            tagArr = tags.split(",");
        } else {
            // 只有一个key
            tagArr = new String[]{tags};
        }

        if (tagArr == null) {
            return;
        }

        List<CommentTag> selectedTags = new ArrayList<>();
        for (String pair : tagArr) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }

            int id = parseInt(pair.trim(), -1);
            if (id < 0) {
                // id非法
                continue;
            }

            // Only id is set on each created tag.
            CommentTag tag = new CommentTag();
            tag.id = id;
            selectedTags.add(tag);
        }

        setSelectedTags(selectedTags);
    }

    /**
     * Before any selection has been made, CommentTypes.get receives -1.
     */
    public int getCommentType() {
        return CommentTypes.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Reads the model's tagList directly on every call, so later changes to that list show up in
     * count and position lookups.
     */
    public static class YmmCommentTagAdapter implements CommentTagAdapter {
        private CommentTypeModel model;

        public YmmCommentTagAdapter(CommentTypeModel model) {
            this.model = model;
        }

        @Override
        public int getCount() {
            return model.tagList.size();
        }

        @Override
        public CommentTag getData(int position) {
            return model.tagList.get(position);
        }
    }
}
