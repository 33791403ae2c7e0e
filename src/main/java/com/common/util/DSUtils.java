/*
 * Lists writable storage mounts with their total and free bytes. getDSInfos reads /proc/mounts and
 * keeps lines whose mount point contains "/data", "sd", "udisk" or "usb" and whose options contain
 * "rw". It also adds the primary external storage directory when that is mounted and not yet
 * covered. The other methods filter this list by path substring or pick the largest entry. Each of
 * them rereads the mounts file. Sizes come from StatFs and are -1 when StatFs rejects the path.
 */
package com.common.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DSUtils {
    /**
     * These are matched as substrings anywhere in a mount path, not as whole names or prefixes.
     */
    private static final String DATA = "/data";
    private static final String SDCARD = "sd";
    private static final String USB = "usb";
    private static final String UDISK = "udisk";
    private static final String RW = "rw";
    private static final String EXFORMAT = "tmpfs";

    /**
     * True when any kept path contains "sd". Through getDSInfos this includes the added primary
     * external directory.
     */
    public static boolean hasSdcard() {
        List<DSInfo> list = getDSInfos();
        for (DSInfo ds : list) {
            if (ds.path.indexOf(SDCARD) != -1)
                return true;
        }
        return false;
    }

    /**
     * Either "udisk" or "usb" anywhere in a kept path counts as a USB disk.
     */
    public static boolean hasUdisk() {
        List<DSInfo> list = getDSInfos();
        for (DSInfo ds : list) {
            if (ds.path.indexOf(UDISK) != -1 || ds.path.indexOf(USB) != -1)
                return true;
        }
        return false;
    }

    public static boolean hasExternalStore() {
        return hasSdcard() || hasUdisk();
    }

    /**
     * Builds a fresh list on each call. Mount-table entries come first, in file order, and the
     * primary external directory may be appended last.
     */
    public static List<DSInfo> getDSInfos() {
        List<DSInfo> lst = new ArrayList<DSInfo>();
        File file = new File("/proc/mounts");
        try {
            BufferedReader buffer = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = buffer.readLine()) != null) {
                // Fields are space-separated: device, mount point, filesystem type, options. "dev
                // /data ext4 rw,nosuid 0 0" gives path "/data", format "ext4" and rw "rw,nosuid".
                String[] arr = line.split(" ");
                String path = arr[1];
                String format = arr[2];
                String rw = arr[3];

                // The options test is a substring check, so "rw,nosuid" is kept and "ro,nosuid" is
                // dropped.
                if ((path.indexOf(DATA) != -1 || path.indexOf(SDCARD) != -1
                        || path.indexOf(UDISK) != -1 || path.indexOf(USB) != -1)
                        && rw.indexOf(RW) != -1) {
                    DSInfo info = new DSInfo();
                    info.path = path;
                    info.format = format;
                    info.maxSize = getMaxSizeMemory(path);
                    info.availSize = getAvailSizeMemory(path);
                    lst.add(info);
                }
            }
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Adds the primary external directory when it is mounted and no kept path contains it,
        // even if it does not pass the mount-table filters.
        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            String defaultSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            boolean flag = false;
            if(!EmptyUtils.isEmpty(lst)){
                for(DSInfo info : lst){
                    // Contains test: a kept path "/storage/emulated/0/x" also covers
                    // "/storage/emulated/0", so no second entry is added.
                    if(info.path.indexOf(defaultSdPath) != -1)
                        flag = true;
                }
            }

            if (!flag) {
                DSInfo info = new DSInfo();
                info.path = defaultSdPath;
                info.format = "";
                info.maxSize = getMaxSizeMemory(defaultSdPath);
                info.availSize = getAvailSizeMemory(defaultSdPath);
                lst.add(info);
            }

        }
        return lst;
    }

    /**
     * Returns null when primary external storage is not mounted.
     */
    public static DSInfo getDefaultSdcard(){
        DSInfo info = null;
        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            String defaultSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            info = new DSInfo();
            info.path = defaultSdPath;
            info.format = "";
            info.maxSize = getMaxSizeMemory(defaultSdPath);
            info.availSize = getAvailSizeMemory(defaultSdPath);
        }
        return info;
    }

    /**
     * The "sd" entries plus the primary external directory, added by the same containment check as
     * in getDSInfos.
     */
    public static List<DSInfo> getSdcardDSInfos() {
        List<DSInfo> lst = new ArrayList<DSInfo>();
        List<DSInfo> data = getDSInfos();
        for (DSInfo ds : data) {
            if (ds.path.indexOf(SDCARD) != -1)
                lst.add(ds);
        }

        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            String defaultSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            boolean flag = false;
            if(!EmptyUtils.isEmpty(lst)){
                for(DSInfo info : lst){
                    if(info.path.indexOf(defaultSdPath) != -1)
                        flag = true;
                }
            }

            if (!flag) {
                DSInfo info = new DSInfo();
                info.path = defaultSdPath;
                info.format = "";
                info.maxSize = getMaxSizeMemory(defaultSdPath);
                info.availSize = getAvailSizeMemory(defaultSdPath);
                lst.add(info);
            }
        }
        return lst;
    }

    public static List<DSInfo> getUdiskDSInfos() {
        List<DSInfo> lst = new ArrayList<DSInfo>();
        List<DSInfo> data = getDSInfos();
        for (DSInfo ds : data) {
            if (ds.path.indexOf(UDISK) != -1 || ds.path.indexOf(USB) != -1)
                lst.add(ds);
        }
        return lst;
    }

    /**
     * A path containing both "sd" and "usb" appears once from each list.
     */
    public static List<DSInfo> getExternalDSInfos() {
        List<DSInfo> lst = new ArrayList<DSInfo>();
        lst.addAll(getSdcardDSInfos());
        lst.addAll(getUdiskDSInfos());
        return lst;
    }

    /**
     * Returns the first path containing "/data" in mount-table order, so a mount such as
     * "/data/media" can win if it comes first. Returns null if none matches.
     */
    public static DSInfo getDataDSInfo() {
        List<DSInfo> data = getDSInfos();
        for (DSInfo ds : data) {
            if (ds.path.indexOf(DATA) != -1)
                return ds;
        }
        return null;
    }

    /**
     * The strict comparison keeps the earlier entry on ties, and a failed size of -1 loses to any
     * entry whose size was read.
     */
    public static DSInfo getExternalMaxSizeDSInfo(){
        DSInfo info = null;
        List<DSInfo> data = getExternalDSInfos();
        if (data != null && data.size() > 0) {
            info = data.get(0);
            for (int i = 1; i < data.size(); i++) {
                DSInfo ds = data.get(i);
                if (info.maxSize < ds.maxSize)
                    info = ds;
            }
        }
        return info;
    }

    /**
     * Same selection by free space. A single entry is returned as is, and an empty list gives
     * null.
     */
    public static DSInfo getExternalMaxAvailSizeDSInfo(){
        DSInfo info = null;
        List<DSInfo> data = getExternalDSInfos();
        if (data != null && data.size() > 0) {
            info = data.get(0);
            for (int i = 1; i < data.size(); i++) {
                DSInfo ds = data.get(i);
                if (info.availSize < ds.availSize)
                    info = ds;
            }
        }
        return info;
    }

    /**
     * 指定路径所在存储设备的总容量
     * @param path
     */

    public static long getMaxSizeMemory(String path) {
        // Stays -1 if StatFs throws IllegalArgumentException for the path.
        long size = -1l;
        try {
            StatFs sf = new StatFs(path);
            long count = sf.getBlockCount();
            long blockSize = sf.getBlockSize();
            // Both factors are long before multiplying, so 1000000 blocks of 4096 bytes give
            // 4096000000 without int overflow.
            size = count * blockSize; //单位byte
        }catch (IllegalArgumentException e){
        }
        return size;
    }

    public static long getAvailSizeMemory(String path) {
        long size = -1l;
        try{
            StatFs sf = new StatFs(path);
            // Counts blocks available to the app, then converts them to bytes the same way as the
            // total size.
            long availCount = sf.getAvailableBlocks();
            long blockSize = sf.getBlockSize();
            size = availCount * blockSize;//单位byte
        }catch (IllegalArgumentException e){
        }
        return size;
    }

    /**
     * Plain holder filled by the methods above. maxSize and availSize are in bytes, or -1 when
     * StatFs failed.
     */
    public static class DSInfo {
        public String path;
        public String format;
        public long maxSize;
        public long availSize;

        @Override
        public String toString() {
            return "DSInfo [path=" + path + ", format=" + format
                    + ", maxSize=" + maxSize + ", availSize=" + availSize + "]";
        }


    }
}
