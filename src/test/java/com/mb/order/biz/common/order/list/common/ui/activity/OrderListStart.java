/*
 * Runs the order tab end to end as one test. It starts a BackendServer on a data directory for the
 * chosen role, launches OrderListActivity and waits until a shown list holds at least one row. It
 * then prints every visible text and saves the window as a PNG. The role is shipper only when the
 * client property says so and driver otherwise, and the data property, when set, overrides the
 * directory. Native graphics mode makes drawing into the bitmap produce real pixels.
 */
package com.mb.order.biz.common.order.list.common.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvonix.stub.backend.BackendServer;
import com.lorvonix.test.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): the backend stand-in on the sample data of the role
 * (stubs/data/driver or stubs/data/shipper, by -Dclient), then OrderListActivity as the launcher
 * starts it. When the first page of orders is on screen, it prints the texts on screen and writes
 * the window to target/orderlist-<role>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
public class OrderListStart {

    @Test
    public void start() throws Exception {
        String role = "shipper".equals(System.getProperty("client")) ? "shipper" : "driver";
        // The server is stopped in finally, even when the wait or the file writing throws.
        BackendServer backend = BackendServer.start(new File(System.getProperty("data", "stubs/data/" + role)));
        try {
            OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            View window = activity.getWindow().getDecorView();
            TestBackend.waitUntil(() -> rowsOnScreen(window) > 0);
            System.out.println("== order tab (" + role + ") ==");
            printTexts(window);
            File png = new File("target/orderlist-" + role + ".png");
            // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width
            // or height, and the class's qualifier gives the window a fixed non-zero size.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window written to " + png.getPath() + " ==");
        } finally {
            backend.stop();
        }
    }

    /**
     * Counts the children of each shown ListView minus its footers and sums this over all lists; a
     * shown ListView's subtree is not searched further. Example: a list with 5 attached children,
     * one of them a footer, adds 4.
     */
    private static int rowsOnScreen(View view) {
        if (view instanceof ListView && onScreen(view)) {
            return ((ListView) view).getChildCount() - ((ListView) view).getFooterViewsCount();
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += rowsOnScreen(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void printTexts(View view) {
        // Stops at a hidden view, so nothing beneath it is printed; texts come out in depth-first
        // order.
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
