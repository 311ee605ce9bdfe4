/*
 * Pins the observable behavior of utility classes against the Robolectric application. The cases
 * cover device id stability and which id wins, screen metrics under fixed qualifiers, package
 * version, signature and process facts, and the APK install intent. They also cover resource
 * lookups by name, DiskLogger appending long text and clearing, and thread pools running work with
 * results posted back to the main looper.
 */
package com.lorvonix.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorvonix.lib.util.security.MessageDigestGenerator;
import com.lorvonix.lib.util.thread.ExecutorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdsAreKeptAndStable() {
        // The first call yields a non-empty id. Every later call and the V2 and UUID variants must
        // return the same value.
        String v5 = DeviceUtil.getDeviceIdV5(context);
        assertFalse(v5.isEmpty());
        assertEquals(v5, DeviceUtil.getDeviceIdV5(context));
        assertEquals(v5, DeviceUtil.genDeviceUUID(context));
        assertEquals(v5, DeviceUtil.getDeviceIdV2(context));
        // With no archived id stored yet, the old-style id is empty.
        assertEquals("", DeviceUtil.getDeviceIdOld(context));
        // Once the v5 id is applied, an archived id written later is not used.
        context.getSharedPreferences("ymm.lib.util", Context.MODE_PRIVATE).edit().putString("device_id", "old").commit();
        assertEquals(v5, DeviceUtil.genDeviceUUID(context));
        // getNonemptyDeviceId, unlike genDeviceUUID, returns the archived value written just
        // above.
        assertEquals("old", DeviceUtil.getNonemptyDeviceId(context));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenFacts() {
        // 360 dp at xhdpi density 2.0 is 720 px, and 640 dp is 1280 px. The xhdpi density is 320
        // dpi.
        assertEquals(720, DeviceUtil.getScreenW(context));
        assertEquals(1280, DeviceUtil.getScreenH(context));
        assertEquals(320, DeviceUtil.getSystemDpi(context));
        assertTrue(DeviceUtil.getStatusBarHeight(context) > 0);
        // The expected 35 ties this test to the SDK level the runner emulates.
        assertEquals(35, DeviceUtil.getAndroidSDKVersionCode());
    }

    @Test
    public void packageFactsAndProcess() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The edited PackageInfo only takes effect once it is installed through the shadow package
        // manager.
        info.versionName = "2.3.0";
        info.versionCode = 230;
        info.signatures = new Signature[]{new Signature("0102ab")};
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals("2.3.0", PackageUtils.getVersionName(context));
        assertEquals(230, PackageUtils.getVersionCode(context));
        // getSignerture is expected to equal MessageDigestGenerator's SHA-256 result for the
        // signature's string form.
        assertEquals(MessageDigestGenerator.generateHash("SHA-256", "0102ab"), PackageUtils.getSignerture(context));
        assertEquals(32, PackageUtils.getSign(context, context.getPackageName()).length());
        // An unknown package gives null rather than throwing.
        assertEquals(null, PackageUtils.getSign(context, "no.such.package"));

        assertEquals(context.getPackageName(), ProcessUtil.getProcessName(context));
        assertTrue(ProcessUtil.isMainProcess(context));
        // The main process name is the package name, so its suffix is empty.
        assertEquals("", ProcessUtil.getProcessSuffix(context));
    }

    @Test
    public void installApkHandsTheInstallerAReadableContentUri() throws Exception {
        File apk = new File(context.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Two bytes are enough to prove, below, that the content URI reads back the file's own
            // data.
            out.write(new byte[]{'P', 'K'});
        }
        PackageUtils.installApk(context, apk);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer needs the read grant flag to open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals('P', context.getContentResolver().openInputStream(install.getData()).read());
    }

    @Test
    public void resourceLookupsByName() {
        assertEquals(R.string.just_now, ResourceUtils.getStringResId(context, "just_now"));
        assertEquals(R.layout.layout_xw_alert_dialog, ResourceUtils.getLayoutResId(context, "layout_xw_alert_dialog"));
        // An unknown name gives 0 instead of an exception.
        assertEquals(0, ResourceUtils.getDrawableResId(context, "no_such_drawable"));
        assertNotEquals(0, ResourceUtils.getColor(context, R.color.ymmPrimary));
    }

    @Test
    public void diskLoggerAppendsAndClears() {
        DiskLogger logger = DiskLogger.getLogger();
        logger.logIgnoreHistory("first");
        logger.log("second");
        String log = logger.getLog();
        // matches() must cover the whole log, so it must be exactly these two entries. Each entry
        // is a yyyy-MM-dd HH:mm:ss timestamp, a colon and space, the text, then CRLF. (?s) lets .*
        // cross the first line break.
        assertTrue(log.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d: first\r\n.*: second\r\n"));
        logger.clearAll();
        assertEquals("", logger.getLog());
    }

    @Test
    public void diskLoggerReadsBackLongChineseTextWhole() {
        // About 3000 Chinese characters, to check that multi-byte text is read back whole at the
        // end of the log.
        String line = "货物已装车，司机正在前往卸货地".repeat(200);
        DiskLogger.getLogger().logIgnoreHistory(line);
        assertTrue(DiskLogger.getLogger().getLog().endsWith(": " + line + "\r\n"));
    }

    @Test
    public void threadPoolsRunSubmittedWork() throws Exception {
        // One count per executor path. The await fails after 5 seconds if any of the three tasks
        // never runs.
        CountDownLatch ran = new CountDownLatch(3);
        ThreadPoolUtils.executeNewTask(ran::countDown);
        ThreadPoolUtils.singleExecuteNewTask("decode", ran::countDown);
        ExecutorService fixed = ExecutorUtils.newFixedThreadExecutor(2);
        fixed.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        ExecutorUtils.shutDown(fixed);

        AtomicReference<String> result = new AtomicReference<>();
        // call runs the supplier off the main thread and post hands the result to the main looper.
        // The loop idles that looper for up to 500 × 10 ms, about 5 s, until the result arrives.
        ThreadPoolUtils.call(() -> "prepared").post(result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("prepared", result.get());
    }
}
