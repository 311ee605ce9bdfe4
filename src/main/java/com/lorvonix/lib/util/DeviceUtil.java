/*
 * Answers device and display queries and derives device identifiers that it keeps in a private
 * SharedPreferences file, so they survive restarts. genDeviceUUID, getDeviceIdV2 and
 * getNonemptyDeviceId first look for an archived id under the "device_id" or "device_id_v2" key.
 * Without one, they fall back to getDeviceIdV5, which hashes the Android ID with Build fields
 * through MD5 and stores the result. genDeviceUUID also sets a flag so that later calls skip the
 * archive lookup. getYmmId hashes the device id with a user id and app type, and it and
 * getAndroidId cache their results in static fields shared by every caller.
 */
package com.lorvonix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceUtil {

    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    private static final String PREF_KEY_APPLY_V5 = "apply_v5";
    private static final String PREF_KEY_DEVICE_ID = "device_id";
    private static final String PREF_KEY_DEVICE_ID_V2 = "device_id_v2";
    private static final String PREF_KEY_DEVICE_ID_V5 = "device_id_v5";
    private static final String PREF_UTIL = "ymm.lib.util";
    private static String sAndroidId;
    private static int sAppType;
    private static long sUserId;
    private static String sYmmId;

    /**
     * Gives true only when getprop returns a non-empty value for the MIUI version property. A null
     * from getSystemProperty counts as empty, so a failed lookup yields false.
     */
    public static boolean isMIUIRom() {
        boolean isMiui = false;
        String op = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(op)) {
            isMiui = true;
        }
        return isMiui;
    }

    /**
     * Runs the getprop shell command and returns only the first line of its output. It returns
     * null when an IOException occurs, and readLine also yields null when the command prints
     * nothing. The finally block destroys the spawned process on both the normal and the failing
     * path.
     */
    public static String getSystemProperty(String property) {
        BufferedReader reader = null;
        String s = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop" + " " + property);
            reader = new BufferedReader(new InputStreamReader(process
                    .getInputStream()), 1024);
            s = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return s;
    }

    public static int getScreenW(Context cxt) {
        int ret = cxt.getResources().getDisplayMetrics().widthPixels;
        return ret;
    }

    public static int getScreenH(Context cxt) {
        int ret = cxt.getResources().getDisplayMetrics().heightPixels;
        return ret;
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name. getIdentifier returns 0 when
     * no such resource exists, and in that case 0 pixels is returned.
     */
    public static int getStatusBarHeight(Context cxt) {

        int result = 0;
        int resourceId = cxt.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = cxt.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getSystemDpi(Context cxt) {
        int ret = cxt.getResources().getDisplayMetrics().densityDpi;
        return ret;
    }

    /**
     * int 指定Build.VERSION_CODES对应的版本
     *
     * @return Build.VERSION.SDK_INT
     */
    public static int getAndroidSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 通过MD5算法获取手机UUID
     *
     * @param context 上下文
     * @return UUID
     */
    public static String genDeviceUUID(Context context) {
        // The apply_v5 flag makes the choice sticky. Once a call finds no archived original id,
        // every later call goes straight to the v5 id, even if an original id is archived
        // afterwards.
        SharedPreferences preferences = context.getSharedPreferences(PREF_UTIL, Context.MODE_PRIVATE);
        boolean applyV5 = preferences.getBoolean(PREF_KEY_APPLY_V5, false);

        if (applyV5) {
            return getDeviceIdV5(context);
        }

        // Version 0 reads the "device_id" key, which yields "" when nothing was ever stored.
        String orignalId = getDeviceIdArchive(context, 0);
        if (!TextUtils.isEmpty(orignalId)) {
            return orignalId;
        }

        preferences.edit().putBoolean(PREF_KEY_APPLY_V5, true).apply();
        return getDeviceIdV5(context);
    }

    //获取存档的v2 id，不存在时使用v5 id
    public static String getDeviceIdV2(Context context) {
        // A version of 1, or any other non-zero value, selects the "device_id_v2" key.
        String v2 = getDeviceIdArchive(context, 1);
        if (!TextUtils.isEmpty(v2)) {
            return v2;
        }

        v2 = getDeviceIdV5(context);
        return v2;
    }

    //获取包含android_id的id
    public static String getDeviceIdV5(Context context) {
        // A non-empty stored value is returned as is. The value is computed only when the key is
        // missing or empty. Because the Android ID fallback in calculateDeviceIdV5 is random,
        // recomputing could give a different id, so the stored value is what keeps the id stable
        // across calls.
        SharedPreferences preferences = context.getSharedPreferences(PREF_UTIL, Context.MODE_PRIVATE);
        String id = preferences.getString(PREF_KEY_DEVICE_ID_V5, "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        String v5 = calculateDeviceIdV5(context);
        preferences.edit().putString(PREF_KEY_DEVICE_ID_V5, v5).apply();
        return v5;
    }

    //获取原始的id
    public static String getDeviceIdOld(Context context) {
        // Returns "" rather than null when nothing is archived, so callers can test the result
        // with isEmpty.
        String orignalId = getDeviceIdArchive(context, 0);
        if (!TextUtils.isEmpty(orignalId)) {
            return orignalId;
        }
        return "";
    }

    //获取默认的id
    public static String getNonemptyDeviceId(Context context) {
        // Same lookup as genDeviceUUID but without touching the apply_v5 flag. A device with an
        // archived id keeps getting it here, whatever the flag says.
        String orignalId = getDeviceIdArchive(context, 0);
        if (!TextUtils.isEmpty(orignalId)) {
            return orignalId;
        }

        String v5Id = getDeviceIdV5(context);
        return v5Id;
    }

    /**
     * 由Build各字段长度的个位数组成的DeviceConstants
     */
    private static String getDeviceConstants() {
        StringBuilder sb = new StringBuilder();

        sb.append("00");
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.DISPLAY.length() % 10);
        sb.append(Build.HOST.length() % 10);
        sb.append(Build.ID.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER.length() % 10); // 13 digits
        return sb.toString();
    }

    private static String calculateDeviceId(String imei, String androidId, String macAddress, String deviceConstants) {
        return commonCalculate(imei + androidId + macAddress + deviceConstants);
    }

    /**
     * Returns the MD5 digest of the string as 32 lowercase hex characters. It returns "" when the
     * MD5 algorithm cannot be obtained.
     */
    private static String commonCalculate(String commonStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        if (md5 == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        md5.update(commonStr.getBytes(), 0, commonStr.length());

        byte[] md5bytes = md5.digest();
        for (byte md5byte : md5bytes) {
            // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes 255 and prints
            // "ff". Values up to 0x0f get a leading zero so that each byte yields exactly two
            // characters; for example, 10 becomes "0a".
            int val = md5byte & 0xff;
            if (val <= 0x0f) { // 1 digit
                result.append("0");
            }
            result.append(Integer.toHexString(val));

        }

        return result.toString();
    }

    /**
     * Version 0 maps to "device_id" and any other version to "device_id_v2". A missing key returns
     * "", never null.
     */
    private static String getDeviceIdArchive(Context context, int version) {
        String prefId = version == 0 ? PREF_KEY_DEVICE_ID : PREF_KEY_DEVICE_ID_V2;
        SharedPreferences preferences = context.getSharedPreferences(PREF_UTIL, Context.MODE_PRIVATE);
        String id = preferences.getString(prefId, "");
        return id;
    }

    private static void archiveDeviceId(Context context, String id, int version) {
        archiveDeviceIdInternal(context, id, version);
    }

    private static void archiveDeviceIdInternal(Context context, String id, int version) {
        String prefId = version == 0 ? PREF_KEY_DEVICE_ID : PREF_KEY_DEVICE_ID_V2;
        SharedPreferences preferences = context.getSharedPreferences(PREF_UTIL, Context.MODE_PRIVATE);
        // apply() commits to memory at once and writes to disk in the background, so a read in the
        // same process sees the new value immediately.
        preferences.edit().putString(prefId, id).apply();
    }

    private static String calculateDeviceIdV5(Context context) {
        String androidId = getAndroidId(context);
        // In both cases three concatenated random UUIDs take the place of the Android ID. The
        // resulting id is then unique to this install, but it cannot be rebuilt once it is lost
        // from preferences.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) { //有些手机的androidId会是同一个Id
            androidId = UUID.randomUUID().toString() + UUID.randomUUID().toString() + UUID.randomUUID().toString();
        }

        String commonString = androidId + getDeviceConstantsV5();
        return commonCalculate(commonString);
    }

    /**
     * Starts with "00", then appends each Build field's value followed by the last decimal digit
     * of its length. For example, a 12-character BOARD value contributes itself plus "2". Field
     * order matters: changing it changes every v5 id computed afterwards.
     */
    private static String getDeviceConstantsV5() {
        StringBuilder sb = new StringBuilder();

        sb.append("00");
        sb.append(Build.BOARD);
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.DISPLAY);
        sb.append(Build.DISPLAY.length() % 10);
        sb.append(Build.HOST);
        sb.append(Build.HOST.length() % 10);
        sb.append(Build.ID);
        sb.append(Build.ID.length() % 10);
        sb.append(Build.MANUFACTURER);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER);
        sb.append(Build.USER.length() % 10); // 13 digits
        return sb.toString();
    }

    public static String getYmmId(Context context, long userId, int appType) {
        // Only the most recent userId/appType pair is cached. The static fields start at 0, 0 and
        // null, so the first call always computes. Calls that alternate between two pairs
        // recompute every time.
        if ((sUserId == userId && sAppType == appType) && !TextUtils.isEmpty(sYmmId)) {
            return sYmmId;
        }

        String deviceId = genDeviceUUID(context);
        String tag = null;
        // Only appType 1 or 2 sets a tag. Any other value leaves tag null, which concatenation
        // writes as "null"; for example, device id "abc" with userId 42 and appType 3 gives
        // "abc#42#null".
        if (appType == 1) {
            tag = "shipper";
        } else if (appType == 2) {
            tag = "driver";
        }
        // For example, device id "abc", userId 42 and appType 2 give "abc#42#driver", which is
        // then MD5-hashed.
        String rawSpaceString = deviceId + "#" + userId + "#" + tag;

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        if (md5 == null) {
            // Returns "" without touching the cached fields, so the next call tries again.
            return "";
        }

        md5.update(rawSpaceString.getBytes(), 0, rawSpaceString.length());

        byte[] md5bytes = md5.digest();

        StringBuilder sb = new StringBuilder();
        // Same two-hex-digits-per-byte encoding as commonCalculate, giving a 32-character
        // lowercase string.
        for (byte md5byte : md5bytes) {
            int val = md5byte & 0xff;
            if (val <= 0x0f) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(val));
        }
        sYmmId = sb.toString();
        sUserId = userId;
        sAppType = appType;
        return sYmmId;
    }

    public static String getMac(Context context) {
        // The method returns DEFAULT_MAC_ADDRESS when the WIFI service is unavailable or reading
        // the connection info throws. Otherwise it returns whatever WifiInfo reports.
        String macAddress = DEFAULT_MAC_ADDRESS;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } catch (Exception ignore) {
                return DEFAULT_MAC_ADDRESS;
            }
        }
        return macAddress;
    }

    public static String getImei(Context context) {
        return null;
    }

    public static String getAndroidId(Context context) {
        // The Android ID is read once and kept in a static field. A null result is not cached, so
        // the next call queries Settings again.
        if (sAndroidId == null) sAndroidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return sAndroidId;
    }
}
