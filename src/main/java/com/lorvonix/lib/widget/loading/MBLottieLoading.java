/*
 * Provides a loading overlay: a FrameLayout wrapping a centred vertical column with a looping
 * Lottie animation above a tip text. The view starts hidden; show() makes it visible and starts
 * playback, and hide() stops playback and hides it. setLoadingConfig overrides the built-in
 * defaults one field at a time, and any field left unset or invalid keeps its current value.
 */
package com.lorvonix.lib.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MBLottieLoading extends FrameLayout {

    private final LottieAnimationView loading;
    private final TextView tips;
    private MBLottieLoadingConfig loadingConfig;
    private final int TEXT_COLOR = Color.parseColor("#999999");

    public MBLottieLoading(@NonNull Context context) {
        this(context, null);
    }

    public MBLottieLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBLottieLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(13103);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout);

        loading = new LottieAnimationView(context);
        // Loaded by name from the app's assets folder; setLoadingConfig can replace it.
        loading.setAnimation("default_loading.json");
        loading.setRepeatCount(LottieDrawable.INFINITE);
        // Fixed at 40dp square. LinearLayout converts these FrameLayout params into its own
        // margin-aware params when adding, which is why setLoadingConfig can later cast the tip's
        // params to LinearLayout.LayoutParams.
        linearLayout.addView(loading, new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40)));

        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setText("努力加载中...");
        tips.setTextColor(TEXT_COLOR);
        tips.setTextSize(14);
        linearLayout.addView(tips, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Hidden until show() is called.
        setVisibility(View.GONE);
        AppMethodBeat.o(13103);
    }

    public void setLoadingConfig(MBLottieLoadingConfig config) {
        AppMethodBeat.i(13104);
        // A null config changes no view; only the stored field is cleared.
        if (config != null) {
            if (!TextUtils.isEmpty(config.animAssetFile)) {
                loading.setAnimation(config.animAssetFile);
            }

            // Both sizes must be positive, and they are applied as pixels with no dp conversion.
            if (config.loadingWidth > 0 && config.loadingHeight > 0) {
                ViewGroup.LayoutParams layoutParams = loading.getLayoutParams();
                layoutParams.width = config.loadingWidth;
                layoutParams.height = config.loadingHeight;
                loading.setLayoutParams(layoutParams);
            }

            if (!TextUtils.isEmpty(config.text)) {
                tips.setText(config.text);
            }
            // setTextSize with no unit treats the value as sp.
            if (config.textSize > 0) {
                tips.setTextSize(config.textSize);
            }
            // Null keeps the current colour, so a colour value of zero can still be set
            // explicitly.
            if (config.textColor != null) {
                tips.setTextColor(config.textColor);
            }
            // The margin is applied as pixels.
            if (config.textTopMargin != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tips.getLayoutParams();
                params.topMargin = config.textTopMargin;
                tips.setLayoutParams(params);
            }
        }
        this.loadingConfig = config;
        AppMethodBeat.o(13104);
    }

    public void show() {
        AppMethodBeat.i(13105);
        setVisibility(View.VISIBLE);
        // Visibility is set before playback starts, and hide() reverses the order.
        loading.playAnimation();
        AppMethodBeat.o(13105);
    }

    public void hide() {
        AppMethodBeat.i(13106);
        loading.cancelAnimation();
        setVisibility(View.GONE);
        AppMethodBeat.o(13106);
    }

    private int dpToPx(float dp) {
        AppMethodBeat.i(13107);
        // The result is truncated toward zero: 40dp at density 2.625 gives 105px, and 15dp at
        // density 1.5 gives 22px from 22.5.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        AppMethodBeat.o(13107);
        return px;
    }

}
