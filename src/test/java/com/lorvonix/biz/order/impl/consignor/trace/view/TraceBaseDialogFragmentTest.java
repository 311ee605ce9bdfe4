/*
 * Shows a TraceBaseDialogFragment subclass on an activity and checks that its dialog opens with
 * the subclass's content view, is registered in the platform fragment manager under the tag
 * TraceBaseDialogFragment, and cannot be cancelled when isCancel returns false. After dismiss the
 * dialog is hidden and the tag is gone. Showing a new fragment on a finishing activity then opens
 * no new dialog.
 */
package com.lorvonix.biz.order.impl.consignor.trace.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TraceBaseDialogFragmentTest {

    /** A trace dialog as the trace screen would write one: its content view and whether it cancels. */
    public static class WarnTemperatureDialog extends TraceBaseDialogFragment {
        @Override
        public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
            TextView content = new TextView(inflater.getContext());
            content.setText("告警温度 8℃");
            return content;
        }

        @Override
        public boolean isCancel() {
            return false;
        }
    }

    @Test
    public void showsItsContentOnTheActivityAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WarnTemperatureDialog fragment = new WarnTemperatureDialog();

        fragment.show(activity);
        // Idling runs the fragment transaction so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(fragment, activity.getFragmentManager().findFragmentByTag("TraceBaseDialogFragment"));
        assertEquals("告警温度 8℃", ((TextView) fragment.getView()).getText().toString());
        assertFalse(fragment.isCancelable());

        fragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("TraceBaseDialogFragment"));

        // Once the activity is finishing, show opens no dialog, so the latest dialog is still the
        // earlier one.
        activity.finish();
        new WarnTemperatureDialog().show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
