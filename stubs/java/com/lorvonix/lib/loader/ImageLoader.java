/*
 * Stand-in for the host's image loader: ImageLoader.with(context).load(url)[options].into(view)
 * hands the load to Glide. Nothing is loaded for a finishing or destroyed Activity.
 */
package com.lorvonix.lib.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    private final Context context;
    private String url;
    private boolean centerCrop;
    private boolean circle;
    private int roundDp;
    private Transformation<Bitmap> transformation;
    private Drawable placeHolder;
    private int errorPlaceHolder;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageLoader circle() {
        this.circle = true;
        return this;
    }

    /** Rounds the corners by radiusDp. */
    public ImageLoader round(int radiusDp) {
        this.roundDp = radiusDp;
        return this;
    }

    public ImageLoader transform(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public ImageLoader errorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public void into(ImageView imageView) {
        Context target = context != null ? context : imageView.getContext();
        if (!LifecycleUtils.isActive(target)) {
            return;
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (centerCrop) {
            transformations.add(new CenterCrop());
        }
        if (transformation != null) {
            transformations.add(transformation);
        }
        if (roundDp > 0) {
            transformations.add(new RoundedCorners(
                    Math.max(1, Math.round(roundDp * target.getResources().getDisplayMetrics().density))));
        }
        if (circle) {
            transformations.add(new CircleCrop());
        }
        RequestOptions options = new RequestOptions();
        if (!transformations.isEmpty()) {
            options = options.transform(new MultiTransformation<>(transformations));
        }
        if (placeHolder != null) {
            options = options.placeholder(placeHolder);
        }
        if (errorPlaceHolder != 0) {
            options = options.error(errorPlaceHolder);
        }
        Glide.with(target).load(url).apply(options).into(imageView);
    }
}
