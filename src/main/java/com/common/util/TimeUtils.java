/*
 * Formats and parses timestamps as "yyyy-MM-dd HH:mm:ss" strings and builds [start, end] string
 * pairs for periods such as today, yesterday, this or last week, and this or last month. The range
 * methods move the current time by whole days in milliseconds, then format it with patterns whose
 * time part is fixed digits. SimpleDateFormat copies those digits literally, so each bound lands
 * on 00:00:00 or 23:59:59 of the chosen day. getTodayTimeInLong and getTimeToDay parse these
 * strings back with getTimeInLong to get durations.
 */
package com.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    // 默认的日期格式
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 只包含年月日的日期格式
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 将时间戳转为时间字符串
     * <p>
     * 格式为用户自定义
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转为时间字符串
     * <p>
     * 格式为默认格式
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取当前时间戳
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getTimeInLong(String time, String pattern) {
        // Unparseable text gives 0 after the stack trace is printed.
        long time1 = 0;
        try {
            time1 = new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }

    public static long getTimeInLong(String time) {
        return getTimeInLong(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前时间字符串
     *
     * @param dateFormat
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[所有时间]
     *
     * @return
     */
    public static String[] getAllTime() {
        // Runs from timestamp 0, formatted in local time, up to now.
        String[] time = new String[]{getTime(0), getCurrentTimeInString()};
        return time;
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[今天]
     *
     * @return
     */
    public static String[] getTodayTime() {
        // The start is today's date with a literal 00:00:00 time.
        String[] time = new String[]{getTime(getCurrentTimeInLong(), new SimpleDateFormat("yyyy-MM-dd 00:00:00")), getCurrentTimeInString()};
        return time;
    }

    /**
     * 获取今天到目前时间的long值
     *
     * @return
     */
    public static long getTodayTimeInLong() {
        String[] time = getTodayTime();
        // Gives milliseconds since local midnight at second precision: at 08:30:15 it returns
        // 30615000.
        return getTimeInLong(time[1]) - getTimeInLong(time[0]);
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[昨天]
     *
     * @return
     */
    public static String[] getYestodayTime() {
        String[] time = new String[2];
        // Subtracts a fixed 24 hours; the two patterns then give that day's 00:00:00 and 23:59:59.
        long currTime = getCurrentTimeInLong() - 24 * 60 * 60 * 1000;
        time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
        return time;
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[本周]
     *
     * @return
     */
    public static String[] getWeekdayTime() {
        String[] time = new String[2];
        // 获得一周中某天的值,周日为1
        int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dow == 1) { // 周日按周一处理
            dow = 7 + 1;
        }
        // The number of days back to Monday is dow - 2. Monday (2) gives 0, Wednesday (4) gives 2,
        // and Sunday, remapped to 8, gives 6, so the range runs from Monday to now.
        long beginTime = getCurrentTimeInLong() - 24L * 60 * 60 * 1000 * (dow - 2);
        time[0] = getTime(beginTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getCurrentTimeInString();
        return time;
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[上周]
     *
     * @return
     */
    public static String[] getLastWeekdayTime() {
        String[] time = new String[2];
        Calendar c = Calendar.getInstance();
        // setFirstDayOfWeek does not change DAY_OF_WEEK numbering, so Sunday is still 1 and is
        // remapped below.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int dow = c.get(Calendar.DAY_OF_WEEK);// 获得一周中某天的值,周日为1
        if (dow == 1) { // 周日按周一处理
            dow = 7 + 1;
        }
        // Goes back to this week's Monday and then 7 more days, which is last Monday: on Wednesday
        // (4) that is 9 days. The end is 6 days later, last Sunday at 23:59:59.
        long beginTime = getCurrentTimeInLong() - 24L * 60 * 60 * 1000 * (dow + 7 - 2);
        long endTime = beginTime + 24L * 60 * 60 * 1000 * 6;
        time[0] = getTime(beginTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getTime(endTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
        return time;
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[本月]
     *
     * @return
     */
    public static String[] getMonthTime() {
        String[] time = new String[2];
        int dom = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Goes back dom - 1 days to the 1st, so on the 15th it goes back 14 days. The end adds the
        // same days back, so it falls on today at 23:59:59.
        long beginTime = getCurrentTimeInLong() - (dom - 1) * 24L * 60 * 60 * 1000;
        long endTime = beginTime + (dom - 1) * 24L * 60 * 60 * 1000;
        time[0] = getTime(beginTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getTime(endTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
        return time;
    }

    /**
     * 获取时间段数组[起始时间,截止时间],[上个月]
     *
     * @return
     */
    public static String[] getLastMonthTime() {
        String[] time = new String[2];
        Calendar c = Calendar.getInstance();
        int dom = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.add keeps the day of month where it can and clamps it to a shorter month; the
        // yyyy-MM-01 pattern then fixes the 1st of that month.
        c.add(Calendar.MONTH, -1);
        // Going back dom days from today always lands on the previous month's last day; on the
        // 5th, for example, that is 5 days back.
        long endTime = getCurrentTimeInLong() - 24L * 60 * 60 * 1000 * dom;
        time[0] = getTime(c.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-01 00:00:00"));
        time[1] = getTime(endTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
        return time;
    }

    /**
     * 获取近几天的时间
     *
     * @param day
     */
    public static String[] getNearDay(int day) {
        // A negative count is treated as 0, which gives today from midnight to now; 7 starts at
        // midnight seven days ago.
        day = day < 0 ? 0 : day;
        String[] time = new String[2];
        long beginTime = getCurrentTimeInLong() - 24L * 60 * 60 * 1000 * day;
        time[0] = getTime(beginTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getCurrentTimeInString();
        return time;
    }

    /**
     * 获取近几个月的时间
     *
     * @param month
     */
    public static String[] getNearMonth(int month) {
        month = month < 0 ? 0 : month;
        String[] time = new String[2];
        Calendar c = Calendar.getInstance();
        // Calendar moves by calendar months, not fixed day counts, so differing month lengths are
        // respected.
        c.add(Calendar.MONTH, -month);
        time[0] = getTime(c.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        time[1] = getCurrentTimeInString();
        return time;
    }

    /**
     * 计算时间截距天数
     *
     * @param time
     * @return
     */
    public static int getTimeToDay(String[] time) {
        int i = 0;
        if (!EmptyUtils.isEmpty(time) && time.length == 2) {
            long beginTime = getTimeInLong(time[0]);
            long endTime = getTimeInLong(time[1]);
            // Integer division drops partial days, so 36 hours gives 1. An array whose length is
            // not 2 gives 0.
            i = (int) ((endTime - beginTime) / (24 * 60 * 60 * 1000));
        }
        return i;
    }

    /**
     * 截取没秒的时间
     *
     * @param src
     * @return
     */
    public static String cutTimeNoSec(String src) {
        // Only strings longer than 16 characters are cut, at the last colon, so "yyyy-MM-dd
        // HH:mm:ss" loses ":ss" and a minute-precision string is left as it is. Input that
        // EmptyUtils.isEmpty accepts becomes "".
        if (EmptyUtils.isEmpty(src)) {
            src = "";
        } else if (src.length() > 16) {
            int index = src.lastIndexOf(":");
            if (index > 0) {
                src = src.substring(0, index);
            }
        }
        return src;
    }

    /**
     * 截取数据库里时间的尾巴
     *
     * @param time
     * @return
     */
    public static String cutTimeDbTail(String time) {
        // Strings longer than the 19 characters of "yyyy-MM-dd HH:mm:ss" are cut at the last dot,
        // which removes a fractional-second tail such as ".0".
        if (EmptyUtils.isEmpty(time)) {
            time = "";
        } else if (time.length() > 19) {
            int index = time.lastIndexOf(".");
            if (index > 0) {
                time = time.substring(0, index);
            }
        }
        return time;
    }

}
