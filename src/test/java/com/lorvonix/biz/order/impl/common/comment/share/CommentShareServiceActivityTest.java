/*
 * Launches CommentShareServiceActivity for each share scene against a backend serving the
 * good-rate and single-comment payloads, and checks what reaches the share service: the business
 * id, the subtitle and a rendered PNG shared to three channels. Native graphics mode gives the
 * rendered card real pixels, so its size and the text measurement mean something. The remaining
 * tests cover the page closing when no share service is registered, and the storage-permission
 * dialog that leads to the app's settings page without sending any request.
 */
package com.lorvonix.biz.order.impl.common.comment.share;

import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.click;
import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.TypedValue;

import com.lorvonix.biz.share.StandInShareService;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.test.TestBackend;
import com.wlqq.phantom.communication.CommunicationServiceManager;
import com.wlqq.phantom.communication.IService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentShareServiceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start()
                .put("ymm-comment-app/share/goodRate", "{\"result\":1,\"userName\":\"李老板\",\"goodRate\":\"98%\","
                        + "\"desc\":\"好评率超过九成司机\",\"shareTip\":\"快来看看我的好评率\"}")
                .put("ymm-comment-app/share/comment", "{\"result\":1,\"userName\":\"王师傅\",\"commentTime\":\"2024-05-01\","
                        + "\"content\":\"装货快，结款及时\",\"shareTip\":\"我收到了一条好评\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Notes how many builders StandInShareService held, launches the page and waits for it to
     * finish, then requires exactly one new builder and returns it.
     */
    private ShareBuilder share(int scene, String commentId) {
        int before = StandInShareService.shared().size();
        CommentShareServiceActivity activity = Robolectric.buildActivity(CommentShareServiceActivity.class,
                CommentShareServiceActivity.buildIntent(app, scene, commentId)).setup().get();
        // The activity finishes itself once the share has been handed over, so isFinishing marks
        // completion.
        TestBackend.waitUntil(activity::isFinishing);
        List<ShareBuilder> shared = StandInShareService.shared();
        assertEquals(before + 1, shared.size());
        return shared.get(before);
    }

    /**
     * Every share info must point at the same image, the channel codes must be 1, 2 and 7 in that
     * order, and the file must be a non-empty PNG in a directory named ymm_share.
     */
    private static void assertSharedImage(ShareBuilder builder) {
        List<Integer> channels = new ArrayList<>();
        for (ShareInfoBean info : builder.getShareInfos()) {
            channels.add(info.getChannelCode());
            assertEquals(builder.getShareInfos().get(0).getImagePath(), info.getImagePath());
        }
        assertEquals(List.of(1, 2, 7), channels);
        File image = new File(builder.getShareInfos().get(0).getImagePath());
        assertTrue(image.getPath(), image.getName().endsWith(".png") && image.length() > 0
                && image.getParent().endsWith("/ymm_share"));
        assertTrue(builder.getPreviewImageSourceBitmap().getHeight() > 0);
    }

    @Test
    public void rendersTheGoodRateCardAndHandsItToTheShareService() {
        // Permission is granted before launch; without it the page stops at the permission dialog,
        // as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareBuilder builder = share(1, null);
        // Scene 1 is shared under the business id haopinglvxuanyao.
        assertEquals("haopinglvxuanyao", builder.getBusinessid());
        assertEquals("快来看看我的好评率", builder.getSubTitle());
        assertSharedImage(builder);
        TextPaint desc = new TextPaint();
        desc.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, app.getResources().getDisplayMetrics()));
        // The preview must be at least as wide as the description measured at 14sp plus 48dp.
        assertTrue(builder.getPreviewImageSourceBitmap().getWidth() >= desc.measureText("好评率超过九成司机") + DensityUtil.dip2px(app, 48));
    }

    @Test
    public void rendersOneCommentAndHandsItToTheShareService() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Scene 2 carries the comment id, which is sent in the request body.
        ShareBuilder builder = share(2, "c-88");
        assertEquals("haopingxuanyao", builder.getBusinessid());
        assertEquals("我收到了一条好评", builder.getSubTitle());
        assertEquals("{\"commentId\":\"c-88\"}", backend.server.lastBody("/ymm-comment-app/share/comment"));
        assertSharedImage(builder);
    }

    @Test
    public void withoutTheShareServiceThePageCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IService service = CommunicationServiceManager.getService("MbShareService");
        // Registering null under "MbShareService" removes the service; the original is put back in
        // finally so later tests can share again.
        CommunicationServiceManager.register("MbShareService", null);
        try {
            CommentShareServiceActivity activity = Robolectric.buildActivity(CommentShareServiceActivity.class,
                    CommentShareServiceActivity.buildIntent(app, 1, null)).setup().get();
            // The page still finishes when nothing can be shared.
            TestBackend.waitUntil(activity::isFinishing);
        } finally {
            CommunicationServiceManager.register("MbShareService", service);
        }
    }

    @Test
    public void withoutStoragePermissionOffersTheAppSettings() {
        // No permission is granted here, so the launch stops at the dialog.
        CommentShareServiceActivity activity = Robolectric.buildActivity(CommentShareServiceActivity.class,
                CommentShareServiceActivity.buildIntent(app, 1, null)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "开启存储权限"));
        // Tapping the settings button opens the app details settings for this package and finishes
        // the page.
        click(dialog.getWindow().getDecorView(), "去设置");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
        // The share data was never requested.
        assertTrue(backend.server.requests().isEmpty());
    }
}
