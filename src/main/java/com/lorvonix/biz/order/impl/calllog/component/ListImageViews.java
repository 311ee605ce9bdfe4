/*
 * Shows a horizontal row of images loaded by URL with Glide, each scaled to a fixed pixel height
 * with its width following the image's aspect ratio. Callers set the cap, margin and height first,
 * then call setData. setData drops empty URLs, applies the cap and skips work when the joined URL
 * string matches the last call. It then reuses child ImageViews by position, adds any missing ones
 * and removes the extras. Each ImageView's tag holds its Glide target, so a reload first clears
 * the request still pending for that view.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class ListImageViews extends LinearLayout {


    /**
     * Target height in pixels for every image; it starts as WRAP_CONTENT until setHeight supplies
     * a real size.
     */
    private int height;

    /**
     * Most images shown; -1 or any value up to 0 means no cap.
     */
    private int maxImageSize;

    private int leftMargin;

    /**
     * The URLs last shown, joined with no separator; empty means nothing shown yet.
     */
    private String urlStringCache;

    public ListImageViews(Context context) {
        super(context);
        init();
    }

    public ListImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListImageViews(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        height = LayoutParams.WRAP_CONTENT;
        maxImageSize = -1;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<String> uri) {
        // Empty input hides the row, clears the cache and removes all children, so the next
        // non-empty list always reloads.
        if (uri == null || uri.isEmpty()) {
            setVisibility(GONE);
            urlStringCache = "";
            removeAllViews();
            return;
        }
        // With a cap of 3, ["a", "", "b", "c", "d"] becomes ["a", "b", "c"]. With no cap, empty
        // strings stay in the list and are skipped later.
        if (maxImageSize > 0) {
            List<String> temp = new ArrayList<>();
            for (String s : uri) {
                if (!TextUtils.isEmpty(s)) {
                    temp.add(s);
                    if (maxImageSize <= temp.size()) {
                        break;
                    }
                }
            }
            uri = temp;
        }
        // The row becomes visible even when the data is unchanged and nothing reloads.
        setVisibility(VISIBLE);
        if (!isDataChange(uri)) {
            return;
        }
        dynamicAddOrRemoveImage(uri);
    }

    /**
     * Returns true and stores the new joined string when the cache is empty or differs from it;
     * returns false only when the joined string is exactly the same as the cache.
     */
    private boolean isDataChange(List<String> uri) {
        StringBuilder stringABuilder = new StringBuilder();
        for (String s : uri) {
            stringABuilder.append(s);
        }
        if (TextUtils.isEmpty(urlStringCache)) {
            urlStringCache = stringABuilder.toString();
            return true;
        } else {
            if (urlStringCache.equals(stringABuilder.toString())) {
                return false;
            } else {
                urlStringCache = stringABuilder.toString();
                return true;
            }
        }
    }

    private void dynamicAddOrRemoveImage(List<String> list) {
        int validUrlNum = 0;
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            if (!TextUtils.isEmpty(url)) {
                validUrlNum++;
                // validUrlNum counts only non-empty URLs, so the child slot index skips empty
                // entries and leaves no gaps.
                View childAt = getChildAt(validUrlNum - 1);
                if (childAt == null) {
                    childAt = createImageView();
                    addView(childAt);
                }

                ImageView imageView = (ImageView) childAt;
                Object previousTarget = imageView.getTag();
                // Clearing the earlier target stops a slow old request from landing its bitmap on
                // a reused view.
                if (previousTarget instanceof SimpleTarget) {
                    Glide.with(getContext()).clear((SimpleTarget<?>) previousTarget);
                }
                imageView.setTag(Glide.with(getContext())
                        .asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // With height 30 and a 120×60 bitmap, the factor is 0.5, which gives a
                        // 60×30 bitmap, and the view's layout size is set to match it.
                        float scaleFactor = height * 1f / resource.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleFactor, scaleFactor);
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                                resource.getHeight(), matrix, true);
                        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = bitmap.getWidth();
                        layoutParams.height = bitmap.getHeight();
                        imageView.setImageBitmap(bitmap);
                    }
                }));
            }
        }

        int allChildCount = getChildCount();
        // Removing at the same index each time works because later children shift down; with 5
        // children and 2 valid URLs it removes index 2 three times.
        for (int i = validUrlNum; i < allChildCount; i++) {
            removeViewAt(validUrlNum);
        }
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        // Height and left margin are read only here, so changing them later affects only newly
        // created views.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Pixels; CargoCardView converts from dp before calling this.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }
}
