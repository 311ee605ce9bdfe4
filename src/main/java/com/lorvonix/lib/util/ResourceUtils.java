/*
 * Resolves Android resources for a Context: colors by id through ContextCompat, and resource ids
 * by name through the Resources lookup. The drawable, string and layout helpers all pass their
 * type to getResId, which always searches the context's own package. The annotation limits that
 * type argument to the RT constants.
 */
package com.lorvonix.lib.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringDef;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关于资源获取的各种方法
 */
public class ResourceUtils {

    /**
     * Source retention means only lint checks that resType is one of the RT constants; at runtime
     * any string is accepted.
     */
    @StringDef({RT.ANIM, RT.ATTR, RT.COLOR, RT.DIMEN, RT.DRAWABLE,
            RT.ID, RT.LAYOUT, RT.MENU, RT.RAW, RT.STRING, RT.STYLE, RT.STYLEABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
    }

    /**
     * 一些常用到的资源类型
     */
    public static final class RT {
        /**
         * Each value is a resource type name as getIdentifier expects it, e.g. "drawable" for
         * R.drawable entries.
         */
        public static final String ANIM = "anim";
        public static final String ATTR = "attr";
        public static final String COLOR = "color";
        public static final String DIMEN = "dimen";
        public static final String DRAWABLE = "drawable";
        public static final String ID = "id";
        public static final String LAYOUT = "layout";
        public static final String MENU = "menu";
        public static final String RAW = "raw";
        public static final String STRING = "string";
        public static final String STYLE = "style";
        public static final String STYLEABLE = "styleable";
    }

    /**
     * 获取color
     *
     * @param context
     * @param colorRes
     * @return
     */
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getDrawableResId(Context context, String resName) {
        return getResId(context, RT.DRAWABLE, resName);
    }

    public static int getStringResId(Context context, String resName) {
        return getResId(context, RT.STRING, resName);
    }

    public static int getLayoutResId(Context context, String resName) {
        return getResId(context, RT.LAYOUT, resName);
    }

    /**
     * 从上下文中获取某个资源的id
     */
    public static int getResId(Context context, @ResourceType String resType, String resName) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found; e.g. getDrawableResId(ctx, "icon") looks up drawable "icon" in the
        // app package.
        return context.getResources()
                .getIdentifier(resName, resType, context.getPackageName());
    }
}
