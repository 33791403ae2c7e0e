/*
 * Holds global mutable state shared across screens, namely the push registration id and the
 * app-started flag, plus the indices of the main screen's four tabs.
 */
package com.renravia.deminapp;

/**
 * 应用常量
 */
public class RallemexConst {

    /**
     * 推送注册后得到的id（百度userId或信鸽token），随用户信息上报
     */
    public static String BAIDU_ID;

    /**
     * 应用是否已启动，退出时置为false
     */
    public static boolean sAppStart = false;

    /**
     * 主界面四个标签页的序号，与ViewPager页序一致
     */
    public enum TitleIndex {
        WINES(0),
        STORE(1),
        ACTIVE(2),
        MYGRADVIN(3);

        private int value;

        TitleIndex(int value) {
            this.value = value;
        }

        /**
         * Returns the tab's page index; STORE gives 1.
         */
        public int value() {
            return value;
        }
    }
}
