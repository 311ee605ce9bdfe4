/*
 * Finds the name of the current process, and from it the suffix after the package name and whether
 * this is the main process; it also reports whether the process runs as 64-bit. getProcessName
 * uses Application.getProcessName from API 28. Below that it tries
 * ActivityThread.currentProcessName by reflection and then /proc/<pid>/cmdline, and
 * getProcessSuffix and isMainProcess both start from its result. Results are kept in static
 * fields, so later calls skip the lookups.
 */
package com.lorvonix.lib.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 进程相关的工具类
 */
public class ProcessUtil {

    private static final String X86_64 = "x86_64";
    private static final String ARM_64 = "arm64-v8a";

    /**
     * Checked with isEmpty, so a null or empty result is looked up again on the next call.
     */
    private static String sProcessName;

    /**
     * null means not yet computed. An empty string is a cached result, meaning the process name
     * equals the package name.
     */
    private static String sProcessNameSuffix;

    /**
     * Boxed so that null can mark "not computed yet".
     */
    private static Boolean sIsMainProcess;

    /**
     * 获取进程名称
     * Android P及以上通过Application.getProcessName获取，否则：
     * 1. 通过ActivityThread.currentProcessName获取
     * 2. 读取/proc/pid/cmdline
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        AppMethodBeat.i(13427);
        if (!TextUtils.isEmpty(sProcessName)) {
            AppMethodBeat.o(13427);
            return sProcessName;
        }

        // API 28 (Android P) is the level from which Application.getProcessName is public.
        if (Build.VERSION.SDK_INT >= 28) {
            sProcessName = getProcessName_P();
        } else {
            sProcessName = getProcessName_reflectActivityThread();
            if (TextUtils.isEmpty(sProcessName)) {
                sProcessName = getProcessName_readCmdline();
            }
        }
        AppMethodBeat.o(13427);
        return sProcessName;
    }

    private static String getProcessName_P() {
        AppMethodBeat.i(13428);
        String processName = Application.getProcessName();
        AppMethodBeat.o(13428);
        return processName;
    }

    private static String getProcessName_readCmdline() {
        AppMethodBeat.i(13429);
        int pid = android.os.Process.myPid();
        String processName = "";
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds the arguments separated by NUL bytes. trim strips chars up to U+0020,
            // NUL included, so "com.example.app" followed by NULs becomes "com.example.app".
            processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(13429);
        return processName;
    }

    private static String getProcessName_reflectActivityThread() {
        AppMethodBeat.i(13430);
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);
            // currentProcessName is static, so it is invoked with a null receiver. A result that
            // is not a String leaves null, which makes the caller fall back to cmdline.
            Object result = method.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13430);
        return processName;
    }

    /**
     * 获取进程名称后缀
     *
     * @param context
     * @return 比如进程名称为com.example.app:hpu那么返回hpu；如果只是单进程返回空；如果不是当前包下的返回null
     */
    public static String getProcessSuffix(Context context) {
        AppMethodBeat.i(13431);
        if (null != sProcessNameSuffix) {
            AppMethodBeat.o(13431);
            return sProcessNameSuffix;
        }
        String processName = getProcessName(context);
        String packageName = context.getPackageName();
        // Example: with package com.example.app and process com.example.app:push, substring(length
        // + 1) skips the colon and gives "push". A process named exactly com.example.app is
        // shorter than length + 1 and gives "".
        if (processName != null && processName.startsWith(packageName)) {
            sProcessNameSuffix = processName.length() >= packageName.length() + 1 ?
                    processName.substring(packageName.length() + 1) : "";
            AppMethodBeat.o(13431);
            return sProcessNameSuffix;
        }
        // Unknown names and names outside the package return null without caching, so the lookup
        // repeats on the next call.
        AppMethodBeat.o(13431);
        return null;
    }

    /**
     * 是否主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        AppMethodBeat.i(13432);
        if (null != sIsMainProcess) {
            AppMethodBeat.o(13432);
            return sIsMainProcess;
        }

        String processName = ProcessUtil.getProcessName(context);
        // An unknown or empty name counts as the main process. Otherwise only an exact match with
        // the package name does, so com.example.app:push is not main.
        sIsMainProcess = TextUtils.isEmpty(processName) || processName.equals(context.getPackageName());
        AppMethodBeat.o(13432);
        return sIsMainProcess;
    }

    /**
     * 是否为64位
     *
     * @return
     */
    public static boolean is64Bit() {
        AppMethodBeat.i(13433);
        // From API 23 the process itself reports its bitness. Earlier versions fall back to the
        // primary ABI in Build.CPU_ABI, compared case-insensitively with the two 64-bit ABI names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean is64Bit = android.os.Process.is64Bit();
            AppMethodBeat.o(13433);
            return is64Bit;
        }
        String abi = Build.CPU_ABI;
        if (TextUtils.isEmpty(abi)) {
            AppMethodBeat.o(13433);
            return false;
        }
        if (abi.equalsIgnoreCase(ARM_64) || abi.equalsIgnoreCase(X86_64)) {
            AppMethodBeat.o(13433);
            return true;
        }
        AppMethodBeat.o(13433);
        return false;
    }
}
