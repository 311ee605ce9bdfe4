/*
 * Exercises the receipt-picture upload paths through three service interfaces looked up from
 * ApiManager. Before each call, pictures are written as three-byte files into the activity's
 * external pictures directory. Each upload reports through a callback that the tests collect into
 * a list and then poll with TestBackend.waitUntil, instead of asserting right after the call. The
 * checks cover the success code, the file names, the storage key prefix, the failure toast when
 * the picked files disappear, and a report with no files.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;
import com.lorvonix.test.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host picks and uploads receipt pictures through the plug-in (gallery and file server are the host's stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptUploadTest {

    /**
     * Shared by the first and third tests. It is copy-on-write so that upload callbacks can add
     * results while waitUntil reads the size.
     */
    private final List<UplodImageObjResult> results = new CopyOnWriteArrayList<>();
    private Activity activity;
    private File gallery;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every picture the uploads see lives in this directory, and the tests delete from it to
        // force the empty cases.
        gallery = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Test
    public void pickedReceiptsAreUploadedAndAFailedUploadToasts() throws Exception {
        picture("a.jpg");
        picture("b.jpg");
        HostOrderService host = ApiManager.getImpl(HostOrderService.class);
        // The first call sees both a.jpg and b.jpg, so a single result carrying both files is
        // expected.
        host.upLoadImag(activity, 3, 1, "回单", 0, results::add);
        TestBackend.waitUntil(() -> !results.isEmpty());
        assertEquals(0, results.get(0).result);
        // The names are sorted before comparing because nothing here fixes the order of fileList.
        assertEquals(List.of("a.jpg", "b.jpg"), results.get(0).fileList.stream().map(f -> f.name).sorted().toList());
        // Receipt uploads are stored under the order-receipt-img/ prefix, whereas ossUpload below
        // uses the prefix the caller passes.
        assertTrue(results.get(0).fileList.get(0).file.startsWith("order-receipt-img/"));

        // The upload is started and then every picture is deleted, so it finds no files. It must
        // show the failure toast and add no second result, which the size check confirms.
        host.upLoadImag(activity, 3, 1, "回单", 0, results::add);
        for (File file : gallery.listFiles()) {
            file.delete();
        }
        TestBackend.waitUntil(() -> ShadowToast.showedToast("上传图片失败，请重新上传"));
        assertEquals(1, results.size());
    }

    @Test
    public void rawFilesAreUploadedUnderTheSessionKey() throws Exception {
        List<FileBean> stored = new CopyOnWriteArrayList<>();
        // ossUpload takes raw files, a callback with a success flag and the stored FileBeans, and
        // a key; with the key session-9, d.png is stored under session-9/.
        ApiManager.getImpl(CargoOrderService.class).ossUpload(List.of(picture("d.png")), (success, files) -> {
            if (success) {
                stored.addAll(files);
            }
        }, "session-9");
        TestBackend.waitUntil(() -> !stored.isEmpty());
        assertEquals("d.png", stored.get(0).name);
        assertTrue(stored.get(0).file.startsWith("session-9/"));
    }

    @Test
    public void orderServiceUploadsUnderItsBizTypeAndReportsACancelWhenAsked() throws Exception {
        picture("e.jpg");
        CommonOrderService orders = ApiManager.getImpl(CommonOrderService.class);
        // Only the tenth argument differs between these calls: 0 here and in the next call, 1 in
        // the last call.
        orders.upLoadImage(activity, 1, 0, null, 2, results::add, 0, "回单", "", 0, "水印");
        TestBackend.waitUntil(() -> !results.isEmpty());
        assertEquals("e.jpg", results.get(0).fileList.get(0).name);
        assertTrue(results.get(0).fileList.get(0).file.startsWith("order-receipt-img/"));

        // With e.jpg deleted the gallery is empty. Only one of the next two calls is expected to
        // add a result, and that result has code 0 and a null fileList.
        new File(gallery, "e.jpg").delete();
        orders.upLoadImage(activity, 1, 0, null, 2, results::add, 0, "回单", "", 0, "水印");
        orders.upLoadImage(activity, 1, 0, null, 2, results::add, 0, "回单", "", 1, "水印");
        TestBackend.waitUntil(() -> results.size() == 2);
        assertEquals(0, results.get(1).result);
        assertNull(results.get(1).fileList);
    }

    /**
     * Writes three bytes so that the upload gets a non-empty file, and returns the file for
     * ossUpload.
     */
    private File picture(String name) throws IOException {
        File file = new File(gallery, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }
}
