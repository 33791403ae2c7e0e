/*
 * Static helpers for an Android device: thread-pool sizing, a sleep that swallows interruption,
 * soft keyboard control, telephony and network identifiers, and root shell commands that hide or
 * restore launcher and system UI packages by renaming them. Most identifier getters query
 * TelephonyManager through the given Context and turn null into an empty string. The two show
 * methods each run on a new thread: they seek root if checkRootPermission fails, remount /system
 * read-write, rename the APK files, and when restoring the system UI they also start its service.
 */
package com.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class SystemUtils {

    /**
     * Computed once when the class loads, from the processor count capped at 8.
     */
    public static final int DEFAULT_THREAD_POOL_SIZE = getDefaultThreadPoolSize();

    /**
     * 计算默认的线程池大小
     *
     * @return
     */
    public static int getDefaultThreadPoolSize() {
        return getDefaultThreadPoolSize(8);
    }

    /**
     * 计算默认的线程池大小
     *
     * @param max
     * @return
     */
    public static int getDefaultThreadPoolSize(int max) {
        // Gives two threads per core plus one, capped at max: 2 cores give 5, while 8 cores give
        // 17, which the default cap cuts to 8.
        int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return poolSize <= max ? poolSize : max;
    }

    /**
     * Interruption is printed and swallowed; the thread's interrupted status stays cleared and the
     * caller simply resumes early.
     */
    public static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示隐藏软件盘
     *
     * @param context
     * @param view
     * @param isShow
     */
    public static void showSoftInput(Context context, View view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.showSoftInput(view, 0);
        } else {
            // Hiding works through the token of the view's window rather than the view itself.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String devId = tm.getDeviceId();
        return devId == null ? "" : devId;
    }

    /**
     * 获取本地ip
     *
     * @return
     */
    public static String getLocalIp() throws IOException {
        // Only eth0 and wlan0 are examined. The first non-loopback IPv4 address is
        // returned at once; failing that, the last non-loopback one seen, or null if there is
        // none.
        String ipaddress = null;
        Enumeration<NetworkInterface> en = NetworkInterface
                .getNetworkInterfaces();
        while (en.hasMoreElements()) {
            NetworkInterface intf = en.nextElement();
            Logger.getLogger().d("NetworkInterface:" + intf);
            if (intf.getName().toLowerCase().equals("eth0") || intf.getName().toLowerCase().equals("wlan0")) {
                Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipaddress = inetAddress.getHostAddress().toString();
                        if (inetAddress instanceof Inet4Address) {// 优先返回非 IPv6 地址
                            return ipaddress;
                        }
                    }
                }
            }
        }
        return ipaddress;
    }

    /**
     * 将ipInt转为ip
     *
     * @param i
     * @return
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 获取设备编号
     *
     * @param c
     * @return
     */
    public static String getDevId(Context c) {
        // When the telephony id is empty, this falls back to Settings.Secure.ANDROID_ID, unlike
        // getDeviceId, which falls back to "".
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String devid = tm.getDeviceId();
        if (EmptyUtils.isEmpty(devid)) {
            devid = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return devid;
    }

    /**
     * Returns the same value as getDevId, so the result can be the secure-settings id.
     */
    public static String getIMEI(Context c) {
        return getDevId(c);
    }


    public static String getPhoneNum(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number() == null ? "" : tm.getLine1Number();
    }

    public static String getICCID(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber() == null ? "" : tm.getSimSerialNumber();
    }

    public static String getIMSI(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId() == null ? "" : tm.getSubscriberId();
    }

    /**
     * Hiding renames Launcher2.apk and TvdLauncher.apk in /system/app by adding a trailing 1, and
     * showing renames them back. The work runs on a new thread, so the call returns before any
     * command has run, with fixed 2 s pauses between steps.
     */
    public static void showLauncher(final boolean isShow) {
        new Thread() {
            @Override
            public void run() {
                // If checkRootPermission fails, su is run once and the thread waits 2 s before the
                // remount.
                if (!ShellUtils.checkRootPermission()) {
                    ShellUtils.execCommand("su", false);
                    SystemUtils.sleep(2000);
                }
                // The remount comes first so that the later mv commands can write to /system.
                ShellUtils.execCommand("mount -o remount,rw /system", true);
                SystemUtils.sleep(2000);
                if (isShow) {
                    ShellUtils.execCommand("mv /system/app/Launcher2.apk1 /system/app/Launcher2.apk", true);
                    ShellUtils.execCommand("mv /system/app/TvdLauncher.apk1 /system/app/TvdLauncher.apk", true);
                } else {
                    ShellUtils.execCommand("mv /system/app/Launcher2.apk /system/app/Launcher2.apk1", true);
                    ShellUtils.execCommand("mv /system/app/TvdLauncher.apk /system/app/TvdLauncher.apk1", true);
                }
            }
        }.start();
    }

    /**
     * Follows the same sequence as showLauncher for SystemUI.apk. Restoring waits another 2 s
     * after the rename and then starts the SystemUI service; hiding only renames the file.
     */
    public static void showSystemUI(final Context context, final boolean isShow) {
        new Thread() {
            @Override
            public void run() {
                if (!ShellUtils.checkRootPermission()) {
                    ShellUtils.execCommand("su", false);
                    SystemUtils.sleep(2000);
                }
                ShellUtils.execCommand("mount -o remount,rw /system", true);
                SystemUtils.sleep(2000);
                if (isShow) {
                    ShellUtils.execCommand("mv /system/app/SystemUI.apk1 /system/app/SystemUI.apk", true);
                    SystemUtils.sleep(2000);
                    startSystemUi(context);
                } else {
                    ShellUtils.execCommand("mv /system/app/SystemUI.apk /system/app/SystemUI.apk1", true);
                }
            }
        }.start();
    }

    /**
     * Targets the service by explicit package and class name.
     */
    public static void startSystemUi(Context context){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.SystemUIService"));
        Logger.getLogger().d("Starting service: " + intent);
        context.startService(intent);
    }

}
