/*
 * Loads every image URL supplied by an ImageLoadView into that bean's ImageView through Glide, and
 * reports back once all loads have settled. loadImage sets a pending count from the list size and
 * starts one Glide request per bean. Each success or failure callback decrements that count
 * through fetchImageSuccess or fetchImageFailed, and the LoadImageCallBack fires when it reaches
 * zero. Because the count lives in the helper instance, one helper serves one loadImage call at a
 * time, which is how both callers in the activity use it.
 */
package com.lorvonix.biz.order.impl.common.comment.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.mb.order.common.util.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class CommentShareImageLoadHelper {

    /**
     * Beans whose type equals this value get the default avatar drawable as both placeholder and
     * error image.
     */
    public static String TYPE_IMG_AVATER = "avatar";

    private static final String TAG = CommentShareImageLoadHelper.class.getSimpleName();

    private int imgSize = 0;

    /**
     * With a null view or an empty URL list, the callback runs right away with the same argument,
     * so callers always get onFinish even when nothing loads.
     */
    public void loadImage(final Context context, final ImageLoadView imageLoadView, final LoadImageCallBack loadImageCallBack) {
        if (imageLoadView == null || CollectionUtil.isEmpty(imageLoadView.getImageUrlList())) {
            Ymmlog.i(TAG, "original data is null.");
            loadImageCallBack.onFinish(imageLoadView);
            return;
        }

        List<ImageUrlBean> imgList = imageLoadView.getImageUrlList();
        // Number of images still pending; the callback fires when it reaches zero
        this.imgSize = imgList.size();
        for (final ImageUrlBean imageUrlBean : imgList) {
            // Each bean's url goes through ConfigUtil.getFileServerUrl before Glide loads it, and
            // the request is tied to the given context.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ConfigUtil.getFileServerUrl(imageUrlBean.url));
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            if (TYPE_IMG_AVATER.equals(imageUrlBean.type)) {
                requestOptions.placeholder(ContextCompat.getDrawable(context, R.drawable.icon_avatar_default));
                requestOptions.error(ContextCompat.getDrawable(context, R.drawable.icon_avatar_default));
            }
            requestBuilder.apply(requestOptions);

            // A SimpleTarget is used rather than loading straight into the ImageView so the helper
            // can count completions and set the drawable itself.
            requestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    fetchImageSuccess(resource, context, imageUrlBean, loadImageCallBack, imageLoadView);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Ymmlog.i(TAG, "onLoadFailed()");
                    // Only avatar requests configure an error drawable, so for other types
                    // errorDrawable is null and the view keeps whatever it showed.
                    if (errorDrawable != null && LifecycleUtils.isActive(context)) {
                        imageUrlBean.view.setImageDrawable(errorDrawable);
                    }
                    fetchImageFailed(context, loadImageCallBack, imageLoadView);
                }
            });
        }
    }

    /**
     * Failures count toward completion too: with three beans where two succeed and one fails, the
     * count goes 3, 2, 1, 0 and onFinish runs after the third result.
     */
    private void fetchImageSuccess(Drawable resource, Context context, ImageUrlBean imageUrlBean, LoadImageCallBack loadImageCallBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (LifecycleUtils.isActive(context)) {
            imageUrlBean.view.setImageDrawable(resource);
        }

        if (imgSize == 0) {
            loadImageCallBack.onFinish(imageLoadView);
        }
    }

    private void fetchImageFailed(Context context, LoadImageCallBack loadImageCallBack, ImageLoadView imageLoadView) {
        imgSize--;
        if (imgSize == 0) {
            loadImageCallBack.onFinish(imageLoadView);
        }
    }

    public static class ImageUrlBean {
        public ImageView view;
        public String url;
        public String type;

        /**
         * Leaves type null, so beans built this way never get the avatar placeholder.
         */
        public ImageUrlBean(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        public ImageUrlBean(ImageView view, String url, String type) {
            this.view = view;
            this.url = url;
            this.type = type;
        }
    }

    public interface ImageLoadView {
        List<ImageUrlBean> getImageUrlList();
    }

    public interface LoadImageCallBack {
        void onFinish(ImageLoadView imageLoadView);
    }

}
