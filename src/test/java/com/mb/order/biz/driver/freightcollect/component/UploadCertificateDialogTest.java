/*
 * Robolectric test of the certificate upload view. It seeds four images in the app's pictures
 * folder, shows the view with a dialog model, picks images from the first grid cell, then submits.
 * It expects one audit request listing three uploaded images, after which the view hides.
 */
package com.mb.order.biz.driver.freightcollect.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.freightcollect.model.response.model.CollectorStatusDialog;
import com.mb.order.biz.driver.freightcollect.ui.activity.FreightCollectActivity;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UploadCertificateDialogTest {

    private static final String AUDIT = "/trade-order-app/freightCollect/applySecondaryAudit";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void picksUpToThreeImagesUploadsThemAppliesTheAuditAndHides() throws Exception {
        backend.put(AUDIT, "{\"result\":1}");
        FreightCollectActivity activity = Robolectric.buildActivity(FreightCollectActivity.class).setup().get();
        File gallery = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (int i = 1; i <= 4; i++) {
            File image = new File(gallery, "photo" + i + ".jpg");
            Files.write(image.toPath(), new byte[]{(byte) i});
            // Each file gets one distinct byte and a distinct modification time, 1,000,000 ms
            // apart.
            image.setLastModified(1_000_000L * i);
        }
        UploadCertificateDialog dialog = new UploadCertificateDialog(activity);
        // Set as content so the view is attached and can lay out before show binds the title,
        // message and submit text.
        activity.setContentView(dialog);
        dialog.show(activity, new Gson().fromJson("{\"title\":\"上传代收凭证\",\"notifyMessage\":\"请上传收款凭证\","
                + "\"confirmButton\":{\"text\":\"提交审核\"}}", CollectorStatusDialog.class));
        assertEquals("提交审核", ((TextView) dialog.findViewById(R.id.submit)).getText().toString());

        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // Idling the main looper lets the grid lay out; without it,
        // findViewHolderForAdapterPosition(0) would have no holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second idle lets the pick result reach the adapter before its count is checked.
        assertEquals(4, grid.getAdapter().getItemCount());

        dialog.findViewById(R.id.submit).performClick();
        TestBackend.waitUntil(() -> dialog.getVisibility() == View.GONE);
        String body = backend.server.lastBody(AUDIT);
        // Counts occurrences of user-pub/ as split parts minus one; a body with two occurrences
        // splits into three parts and gives 2. Three are expected although four files exist, and
        // the body doubles as the failure message.
        assertEquals(body, 3, body.split("user-pub/").length - 1);
        assertTrue(body, body.contains(".jpg"));
    }
}
