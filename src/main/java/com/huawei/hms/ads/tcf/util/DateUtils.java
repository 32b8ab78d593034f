/*
 * Time helpers: a click debouncer keeping one static timestamp, and a calendar-date comparison
 * that ConsentPageJudge uses to judge stored consent stale.
 */
package com.huawei.hms.ads.tcf.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static long lastRapidClickTime;

    /**
     * Returns true for a call 1 to 499 ms after the last accepted one; rapid calls do not move the
     * timestamp. Calls at 1000, 1300 and 1600 ms return false, true, false.
     */
    public static boolean isRapidClick(){
        boolean isClick = false;
        long currentTime = System.currentTimeMillis();
        if ( 0 < currentTime - lastRapidClickTime  && currentTime - lastRapidClickTime < 500){
            isClick = true;
        }else {
            lastRapidClickTime = currentTime;
        }
        return isClick;
    }

    /**
     * Formats both times as yyyy-MM-dd in the default time zone and compares year, month, then
     * day; month is checked only when the years differ by exactly one, and day only when the
     * months then differ by exactly one.
     */
    public static boolean isMoreThanOneDayApart(long oldTime,long newTime){
        boolean isMoreThanOneDay = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String oldUpdateTimeString = simpleDateFormat.format(new Date(oldTime));
        String newUpdateTimeString = simpleDateFormat.format(new Date(newTime));
        String[] oldUp = oldUpdateTimeString.split("-");
        String[] newUp = newUpdateTimeString.split("-");
        int yearInt = Integer.parseInt(newUp[0]) - Integer.parseInt(oldUp[0]);
        if (yearInt > 1){
            isMoreThanOneDay = true;
        }else if (yearInt == 1){
            int monthInt = Integer.parseInt(newUp[1]) - Integer.parseInt(oldUp[1]);
            if (monthInt > 1){
                isMoreThanOneDay = true;
            }else if (monthInt == 1){
                int daynt = Integer.parseInt(newUp[2]) - Integer.parseInt(oldUp[2]);
                if (daynt > 1){
                    isMoreThanOneDay = true;
                }
            }
        }
        return isMoreThanOneDay;
    }
}
