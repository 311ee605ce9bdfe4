/*
 * Checks the alert dialog built by XWAlertDialog.Builder. It covers the title and message it
 * shows, which optional parts it hides, the default label of the positive button, and that
 * clicking a button or cancelling the dialog runs the matching listener. Every dialog is shown on
 * a freshly set-up Activity.
 */
package com.lorvonix.lib.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.util.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XWAlertDialogTest {

    @Test
    public void showsItsTextsAndButtonsCallTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        new XWAlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确认取消订单？")
                .setPositiveButton("好的", () -> calls.add("ok"))
                .setNegativeButton("再想想", () -> calls.add("cancel"))
                .show();
        // Builder.show() hands no dialog back, so the dialog is fetched as the latest one shown.
        XWAlertDialog dialog = (XWAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确认取消订单？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        TextView cancel = dialog.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("再想想", cancel.getText().toString());
        // Clicking the negative button both dismisses the dialog and runs its listener, recording
        // "cancel".
        cancel.performClick();
        assertFalse(dialog.isShowing());

        // With no negative button and no message, those views are GONE and the positive button
        // shows the default label.
        XWAlertDialog single = new XWAlertDialog.Builder(activity).setTitle("只有确定").build();
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.tv_msg).getVisibility());
        TextView ok = single.findViewById(R.id.btn_ok);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertFalse(single.isShowing());
        // The positive click on the single-button dialog added nothing, because that dialog was
        // built with no listener.
        assertEquals(List.of("cancel"), calls);

        // A null label still attaches the listener, so the click records "ok".
        XWAlertDialog withListener = new XWAlertDialog.Builder(activity).setPositiveButton(null, () -> calls.add("ok")).build();
        withListener.show();
        withListener.findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of("cancel", "ok"), calls);
    }

    @Test
    public void backPressCancelsThroughTheCancelListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        XWAlertDialog dialog = new XWAlertDialog.Builder(activity).setTitle("t")
                .setNegativeButton("取消", () -> calls.add("cancel")).build();
        dialog.show();
        // cancel() is handed to the main looper, so the looper has to be idled before the negative
        // listener's "cancel" shows up.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), calls);
    }
}
