/*
 * Checks that the Lottie loading view stays hidden until show(), applies its config's text and
 * sizes, loops the animation while visible, and stops it on hide(). It also checks that the
 * loading dialog hosting it ignores the back key and stops the animation once dismissed. The
 * helpers reach the animation and the text by child position, so they depend on the view's layout.
 */
package com.lorvonix.lib.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvonix.abnormalpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MBLottieLoadingTest {

    /**
     * Assumes the loading view's first child is a LinearLayout holding the animation at index 0
     * and the text at index 1; text() relies on the same layout.
     */
    private static LottieAnimationView animation(MBLottieLoading loading) {
        return (LottieAnimationView) ((LinearLayout) loading.getChildAt(0)).getChildAt(0);
    }

    /** Lottie parses the asset on its own thread and hands the composition over on the main looper. */
    private static void awaitComposition(MBLottieLoading loading) throws InterruptedException {
        // Polls up to 500 times at 10 ms apiece, about 5 s, and idles the main looper each time so
        // that a composition posted there gets delivered.
        for (int i = 0; i < 500 && animation(loading).getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(animation(loading).getComposition());
    }

    private static TextView text(MBLottieLoading loading) {
        return (TextView) ((LinearLayout) loading.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void loadingViewShowsAndHidesItsLoopingAnimation() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MBLottieLoading loading = new MBLottieLoading(activity);
        activity.setContentView(loading);
        // A new loading view starts GONE, before show() is ever called.
        assertEquals(View.GONE, loading.getVisibility());
        // Waits for the composition before show(), so that isAnimating() reflects the show and not
        // an unloaded asset.
        awaitComposition(loading);

        MBLottieLoadingConfig config = new MBLottieLoadingConfig();
        config.text = "加载订单中";
        config.loadingWidth = 60;
        config.loadingHeight = 60;
        config.textTopMargin = 12;
        loading.setLoadingConfig(config);
        loading.show();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(animation(loading).isAnimating());
        assertEquals("加载订单中", text(loading).getText().toString());
        // The config's width of 60 comes through unchanged as the animation's layout width, and
        // textTopMargin becomes the text's top margin.
        assertEquals(60, animation(loading).getLayoutParams().width);
        assertEquals(12, ((LinearLayout.LayoutParams) text(loading).getLayoutParams()).topMargin);

        loading.hide();
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(animation(loading).isAnimating());
    }

    @Test
    public void loadingDialogShowsTheLoopingLoaderAndCannotBeCancelled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MBLottieLoadingDialog dialog = new MBLottieLoadingDialog(activity);
        dialog.show();
        MBLottieLoading loading = dialog.findViewById(R.id.loading_view);
        awaitComposition(loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("努力加载中...", text(loading).getText().toString());
        // The loading dialog ignores the back key, so it is still showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // The main looper is idled after dismiss() so any posted teardown has run before the
        // animation and visibility are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(animation(loading).isAnimating());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
