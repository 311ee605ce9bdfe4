/* Stand-in for the host's bitmap transforms: RoundCorner(context, dp) rounds the corners by dp. */
package com.lorvonix.lib.commonbusiness.ymmbase.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BmpTransformCompat {

    public static Transformation<Bitmap> RoundCorner(Context context, int radiusDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return new RoundedCorners(Math.max(1, Math.round(radiusDp * density)));
    }
}
