/*
 * Stateless formatting and calculation helpers for the app's screens. Several methods only forward
 * to com.common.util classes for money, phone checks, view tweaks and time. The rest format dates,
 * percentages, ratios and masked phone numbers, or work out how many units of one wine can be
 * exchanged for another by retail price. cutTail, cutYearByDate, hideMobileNumberMidd and
 * parsePotDate return "" for null input instead of throwing.
 */
package com.renravia.deminapp;

import android.content.Context;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;

import com.common.util.CheckUtils;
import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.common.util.UintUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;

import java.text.DecimalFormat;

/**
 * 应用的格式化与工具方法，已有的逻辑交给com.common.util
 */
public class RallemexUtils {

    public static boolean hasSDK11() {
        // True from API level 11 (Android 3.0) upward.
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * ":"即去掉时间的秒，null返回""
     */
    public static String clearTail(String src, String tail) {
        return TimeUtils.cutTimeNoSec(src);
    }

    /**
     * 去掉末尾的tail，如"500ml"去掉"ml"
     */
    public static String cutTail(String src, String tail) {
        if (EmptyUtils.isEmpty(src)) {
            return "";
        }
        // Strips the suffix once, so "mlml" loses only its last "ml". Without the suffix, src
        // comes back unchanged.
        return src.endsWith(tail) ? src.substring(0, src.length() - tail.length()) : src;
    }

    /**
     * yyyy-MM-dd 去掉年份得到 MM-dd
     */
    public static String cutYearByDate(String date) {
        if (EmptyUtils.isEmpty(date)) {
            return "";
        }
        // Drops everything up to and including the first '-'. With no '-', indexOf gives -1 and
        // the whole string is returned.
        return date.substring(date.indexOf("-") + 1);
    }

    /**
     * The parseYuan overloads pass the amount in fen unchanged to UintUtils.
     */
    public static String parseYuan(int fen) {
        return UintUtils.parseYuan(fen);
    }

    public static String parseYuan(float fen) {
        return UintUtils.parseYuan(fen);
    }

    public static String parseYuan(double fen) {
        return UintUtils.parseYuan(fen);
    }

    public static float parseYuanToFloat(int fen) {
        return UintUtils.parseYuanToFloat(fen);
    }

    public static String parseYuanAgile(float yuan) {
        return UintUtils.parseYuanAgile(yuan);
    }

    public static String parseEmpty(String src) {
        return src == null ? "" : src;
    }

    public static boolean isMobileNumber(String number) {
        return CheckUtils.isMobileNumber(number);
    }

    public static void moveEditCursor(EditText editText) {
        ViewUtils.moveEditCursor(editText);
    }

    public static void enableButton(Button button, boolean enable) {
        ViewUtils.enableButton(button, enable);
    }

    /**
     * 不带秒的时间 yyyy-MM-dd HH:mm
     */
    public static String getTimeNos(long millis) {
        return TimeUtils.cutTimeNoSec(TimeUtils.getTime(millis));
    }

    /**
     * 距time还有几个小时（已过为0）
     */
    public static int getTimeDifferHour(String time, String pattern) {
        // Both values are milliseconds. Integer division truncates, so 90 minutes ahead gives 1,
        // and a time already past is clamped to 0.
        long differ = TimeUtils.getTimeInLong(time, pattern) - TimeUtils.getCurrentTimeInLong();
        return (int) Math.max(0, differ / (60 * 60 * 1000));
    }

    /**
     * 提酒码已用或没有提酒码
     */
    public static boolean isCodeUsed(GradevinInfoEntity entity) {
        // An entity with no code counts as used. Otherwise only the string "1" marks it used, and
        // null or any other value means unused.
        return EmptyUtils.isEmpty(entity.codeNo) || "1".equals(entity.isCodeUsed);
    }

    /**
     * 本机号码，去掉+86
     */
    public static String getLocalPhone(Context context) {
        String phone = SystemUtils.getPhoneNum(context);
        // Strips only a leading "+86"; other numbers are returned as given.
        return phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    /**
     * 隐藏手机号中间四位 138****1234
     */
    public static String hideMobileNumberMidd(String number) {
        // Input shorter than 11 characters is returned as is, with "" for null. An 11-digit number
        // keeps its first 3 and last 4 digits.
        if (EmptyUtils.isEmpty(number) || number.length() < 11) {
            return parseEmpty(number);
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy.MM.dd
     */
    public static String parsePotDate(String date) {
        if (EmptyUtils.isEmpty(date)) {
            return "";
        }
        // Keeps the text before the first space and replaces every '-' with '.'. Text with no
        // space is converted whole.
        return date.split(" ")[0].replace("-", ".");
    }

    /**
     * part占total的百分比，如 12.5%
     */
    public static String parsePercent(int part, int total) {
        // Guards against division by zero, which in float would give Infinity or NaN.
        if (total == 0) {
            return "0%";
        }
        // Computes in float, then shows at most two decimals with trailing zeros dropped: 1 of 3
        // gives "33.33%" and 1 of 2 gives "50%".
        return new DecimalFormat("#.##").format(part * 100f / total) + "%";
    }

    /**
     * 兑换比例：1份src可换多少份des
     */
    public static String parseRatio(float srcPrice, float desPrice) {
        if (desPrice == 0) {
            return "0";
        }
        // 30 against 20 gives "1.5".
        return new DecimalFormat("#.##").format(srcPrice / desPrice);
    }

    /**
     * 剩余的酒按价格比例最多能换多少
     */
    public static int computeMaxValue(GradevinInfoEntity src, float desRetailPrice) {
        // Price and remaining amount arrive as strings. An unparsable value becomes 0 through
        // ParseUtil, which makes the result 0.
        return computeUseValue(ParseUtil.parseFloat(src.retailPrice), desRetailPrice,
                ParseUtil.parseInt(src.surplusDrink));
    }

    /**
     * number份src按价格比例能换多少份des
     */
    public static int computeUseValue(float srcPrice, float desPrice, int number) {
        if (desPrice == 0) {
            return 0;
        }
        // Multiplies before dividing, and the cast truncates. 3 units at 50 for a price of 40
        // gives 150/40 = 3.75, which becomes 3.
        return (int) (number * srcPrice / desPrice);
    }
}
