/*
 * Checks whether a string is a mobile number of 11 digits that begins with 1.
 */
package com.common.util;

public class CheckUtils {

    /**
     * 检测是否手机号
     *@param number
     **/
    public static boolean isMobileNumber(String number) {
        if(EmptyUtils.isEmpty(number))
            return false;

        // matches() needs the whole string to fit: "13800000000" passes, and a 12-digit string
        // fails.
        return number.matches("[1]\\d{10}");
    }
}
