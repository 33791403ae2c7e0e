package com.common.util;

import java.text.DecimalFormat;

public class UintUtils {

    /**
     * 解析距离(单位：千米(km),最多保留2位小数)
     *
     * @param meter
     * @return
     */
    public static String parseKm(double meter) {
        // "#.##" drops trailing zeros: 1500 m gives "1.5".
        return new DecimalFormat("#.##").format(meter / 1000D);
    }

    /**
     * 解析时间(单位：秒(s),最多保留3位小数)
     *
     * @param msec
     * @return
     */
    public static String parseSec(int msec) {
        return new DecimalFormat("#.###").format(msec / 1000D);
    }

    /**
     * 解析金额(单位：元，保留2位小数)
     *
     * @param fen
     * @return
     */
    public static String parseYuan(int fen) {
        // "0.00" keeps two decimals: 5 fen gives "0.05" and 1234 gives "12.34".
        return new DecimalFormat("0.00").format(fen / 100D);
    }

    /**
     * 解析金额(单位：元，保留2位小数)
     *
     * @param fen
     * @return
     */
    public static String parseYuan(String fen) {
        int temp = ParseUtil.parseInt(fen);
        // Negative amounts become 0.
        if (temp < 0) {
            temp = 0;
        }
        return parseYuan(temp);
    }

    /**
     * 解析金额(单位：元)
     *
     * @param fen
     * @return
     */
    public static float parseYuanToFloat(int fen) {
        return fen / 100f;
    }

    /**
     * 解析向上取整金额(单位：元，保留2位小数)
     *
     * @param fen
     * @return
     */
    public static String parseYuan(float fen) {
        // Fractional fen are rounded up first: 12.1 becomes 13, giving "0.13".
        return new DecimalFormat("0.00").format(Math.ceil(fen) / 100D);
    }

    /**
     * 解析金额(单位：元，保留2位小数)
     *
     * @param fen
     * @return
     */
    public static String parseYuan(double fen) {
        return new DecimalFormat("0.00").format(Math.ceil(fen) / 100D);
    }

    /**
     * 解析金额(单位：元,金额灵活)
     *
     * @param yuan
     * @return
     */
    public static String parseYuanAgile(float yuan) {
        // Takes yuan, not fen. For example, 3.0 gives "3".
        return new DecimalFormat("#.##").format(yuan);
    }

    /**
     * 解析金额(单位：元，保留2位小数)
     *
     * @param fen
     * @return
     */
    public static String parseYuanNoCeil(float fen) {
        return new DecimalFormat("0.00").format(fen / 100D);
    }

}
