/*
 * Reads the running app's version code and name, opens the system install and uninstall screens
 * through intents, and reads the signing certificates of installed packages and of APK files.
 * Three signature paths build on one another: getSign turns the first certificate into an MD5 hex
 * string through hexdigest, getSignerture hashes all of the app's certificates with SHA-256, and
 * verifySign compares the first certificate of an APK file with the running app's own. The version
 * and hash getters catch exceptions and return -1, an empty string or null instead. All members
 * are static and share no state, and each method brackets its body with AppMethodBeat.i and
 * AppMethodBeat.o calls that use one id per method, with o called before each return.
 */
package com.lorvonix.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.util.logger.LogUtils;
import com.lorvonix.lib.util.security.MessageDigestGenerator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class PackageUtils {

    /**
     * [获取应用程序版本号]
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        AppMethodBeat.i(13381);
        // -1 is kept when the lookup throws, so callers can tell a failed lookup from a real
        // version code. Flag 0 asks for basic package info only.
        int versionCode = -1;
        try {
            String packageName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13381);
        return versionCode;
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        AppMethodBeat.i(13382);
        String versionName = "";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13382);
        return versionName;
    }

    /**
     * 安装Apk
     *
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        AppMethodBeat.i(13383);
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From Android 7 a file:// uri may not leave the app, so the installer gets a content uri
        // of the app's file provider and the right to read it.
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so the manifest must declare
            // a provider with exactly that authority whose paths cover the file's directory;
            // otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        AppMethodBeat.o(13383);
    }

    /**
     * 安装Apk
     *
     * @param context
     * @param uri
     */
    public static void installApk(Context context, Uri uri) {
        // The uri is passed on unchanged and no read grant is added, so the caller must supply a
        // uri that the installer can open.
        AppMethodBeat.i(13384);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        AppMethodBeat.o(13384);
    }

    /**
     * 卸载Apk
     *
     * @param context
     * @param packageName
     */
    public static void uninstallApk(Context context, String packageName) {
        AppMethodBeat.i(13385);
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package name becomes a "package:" uri for the system uninstall dialog, for example
        // package:com.example.app.
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
        AppMethodBeat.o(13385);
    }

    /**
     * 获取应用相应的签名
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getSign(Context context, String packageName) {
        AppMethodBeat.i(13386);
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is used. An empty array throws here, and the catch then
            // returns null.
            Signature sign = signs[0];
            byte[] signature = sign.toByteArray();
            String sign1 = hexdigest(signature);
            AppMethodBeat.o(13386);
            return sign1;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(13386);
            return null;
        }
    }

    /**
     * 获取签名指纹
     *
     * @param bytes
     * @return
     */
    private static String hexdigest(byte[] bytes) {
        AppMethodBeat.i(13387);
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            // MD5 always yields 16 bytes, which is why the output array is fixed at 32 chars and
            // the loop stops at i == 16.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digestBytes = messageDigest.digest();
            char[] hexChars = new char[32];
            // The loop has no condition and leaves through the return once i reaches 16. j
            // advances once in the body and once in the header, so byte i fills chars 2i and 2i+1.
            for (int i = 0, j = 0; ; i++, j++) {
                if (i >= 16) {
                    AppMethodBeat.o(13387);
                    return new String(hexChars);
                }
                int k = digestBytes[i];
                // k is the sign-extended byte, so the upper nibble is masked after the shift. For
                // byte 0xA3, k is -93, (k >>> 4) & 0xF is 10, giving 'a', and k & 0xF is 3, giving
                // '3', so the pair is "a3".
                hexChars[j] = hexDigits[(0xF & k >>> 4)];
                hexChars[++j] = hexDigits[(k & 0xF)];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the digest cannot be created or updated; the method then returns an
        // empty string.
        AppMethodBeat.o(13387);
        return "";
    }

    /**
     * 获取自身签名
     *
     * @param context
     * @return
     */
    public static String getSignerture(Context context) {
        AppMethodBeat.i(13388);
        String SHA256_SIG = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            // The hex text of every certificate is joined in array order, so an app with several
            // signers hashes all of them as one string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sigs.length; i++) {
                sb.append(sigs[i].toCharsString());
            }
            // The joined string is hashed by MessageDigestGenerator.generateHash with the
            // algorithm name SHA-256.
            SHA256_SIG = MessageDigestGenerator.generateHash("SHA-256", sb.toString());

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.o(13388);
            return "";
        } catch (Exception e) {
            AppMethodBeat.o(13388);
            return "";
        }
        AppMethodBeat.o(13388);
        return SHA256_SIG;

    }

    /**
     * 校验APK签名是否与本应用同一签名
     *
     * @param context
     * @param path    apk路径地址
     * @return true还是false
     */
    public static boolean verifySign(Context context, String path) {
        AppMethodBeat.i(13389);
        //返回特定的APK数据包
        //PackageManager.GET_SIGNATURES 签名信息
        String apkSign = PackageUtils.showUninstallAPKSignatures(path);
        if (TextUtils.isEmpty(apkSign)) {
            PackageInfo uninstallApkPkgInfo = context.getPackageManager()
                    .getPackageArchiveInfo(path,
                            PackageManager.GET_SIGNATURES
                                    | PackageManager.GET_ACTIVITIES);
            if (uninstallApkPkgInfo != null) {
                if (uninstallApkPkgInfo.signatures != null && uninstallApkPkgInfo.signatures.length > 0) {
                    apkSign = uninstallApkPkgInfo.signatures[0].toCharsString();
                }
            }
            // If neither route yields a signature, the archive cannot be matched and the method
            // returns false.
            if (TextUtils.isEmpty(apkSign)) {
                AppMethodBeat.o(13389);
                return false;
            }
        }
        //返回特定的已安装的包数据包
        List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        // The installed list is scanned for the entry whose name equals this app's package. The
        // method returns true only when that entry's first signature string equals the archive's
        // exactly.
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equals(context.getPackageName())) {

                String sign = packageInfo.signatures[0].toCharsString();
                if (TextUtils.isEmpty(sign))
                    continue;
                if (sign.equals(apkSign)) {
                    AppMethodBeat.o(13389);
                    return true;
                }
            }
        }
        AppMethodBeat.o(13389);
        return false;
    }

    /**
     * 获取没有安装Apk的签名信息 利用反射调用API
     *
     * @param path apk路径地址
     */
    private static String showUninstallAPKSignatures(String path) {
        AppMethodBeat.i(13390);
        String ac;
        try {
            final int PACKAGE_FLAGS = PackageManager.GET_SIGNATURES;
            Class<?> clazz = Class.forName("android.content.pm.PackageParser");
            // Every step below is done by reflection on the framework's PackageParser. A missing
            // class, method or field throws into the catch, which returns null and so sends
            // verifySign to its fallback.
            Object packageParser = clazz.getConstructor(String.class).newInstance(path);
            LogUtils.d("pkgParser:" + packageParser.toString());
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            final File sourceFile = new File(path);
            Method method_parsePackage = clazz.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
            Object pkgParserPkg = method_parsePackage.invoke(packageParser, sourceFile, path, metrics, PACKAGE_FLAGS);
            // collectCertificates is invoked on the parsed package object before its mSignatures
            // field is read.
            Method method_collectCertificates = clazz.getDeclaredMethod("collectCertificates", new Class[]{pkgParserPkg.getClass(), int.class});
            method_collectCertificates.invoke(packageParser, new Object[]{pkgParserPkg, PACKAGE_FLAGS});
            Field packageInfoFld = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            // An empty array makes info[0] throw, which also ends in the null return.
            Signature[] info = (Signature[]) packageInfoFld.get(pkgParserPkg);
            LogUtils.d("size:" + info.length);
            LogUtils.d(path + "签名信息" + info[0].toCharsString());
            ac = info[0].toCharsString();
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(13390);
            return null;
        }
        AppMethodBeat.o(13390);
        return ac;
    }

    /**
     * 获取签名
     *
     * @param context
     * @param packageName
     */
    public static void getSingInfo(Context context, String packageName) {
        AppMethodBeat.i(13391);
        try {

            //PackageManager.GET_SIGNATURES 签名信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature's bytes are handed on, and nothing is returned. A missing
            // package or an empty array is caught and only printed.
            Signature[] signs = packageInfo.signatures;

            //获取签名
            Signature sign = signs[0];
            byte[] signature = sign.toByteArray();
            //解析签名证书
            parseSignature(signature);


        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13391);

    }

    /**
     * 解析X.509签名证书
     */
    private static void parseSignature(byte[] signature) {
        AppMethodBeat.i(13392);
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // The signature bytes are parsed as an encoded X.509 certificate. A
            // CertificateException is printed, and the method returns without a result.
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            // 读取证书字段，结果不再使用
            cert.getPublicKey().toString();
            cert.getSerialNumber().toString();
            cert.getSigAlgName();
            cert.getSubjectDN().toString();


        } catch (CertificateException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13392);
    }


}
