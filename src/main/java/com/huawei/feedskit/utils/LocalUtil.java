/*
 * Formats a number as a locale-aware plain or percent string with a fixed count of fraction
 * digits.
 */
package com.huawei.feedskit.utils;

import java.text.NumberFormat;

public class LocalUtil {
    public static final int SING_NUMBER_TYPE = 1;
    public static final int PERCENT_NUMBER_TYPE = 2;

    public static String getNumberFormat(double number, int numberType, int minDigit) {
        String numberFormat;
        switch (numberType) {
            case PERCENT_NUMBER_TYPE:
                NumberFormat numberPercentInstance = NumberFormat.getPercentInstance();
                // Setting both the maximum and the minimum to minDigit fixes the digit count,
                // padding with zeros or rounding as needed.
                numberPercentInstance.setMaximumFractionDigits(minDigit);
                numberPercentInstance.setMinimumFractionDigits(minDigit);
                // The percent formatter multiplies by 100, so the input is divided first: 45 with
                // minDigit 1 gives 45.0 percent in the default locale.
                numberFormat = numberPercentInstance.format(number / 100);
                break;
            case SING_NUMBER_TYPE:
                NumberFormat numberInstance = NumberFormat.getInstance();
                numberInstance.setMaximumFractionDigits(minDigit);
                numberInstance.setMinimumFractionDigits(minDigit);
                numberFormat = numberInstance.format(number);
                break;
            // Any other type yields an empty string.
            default:
                numberFormat = "";
                break;
        }
        return numberFormat;
    }
}
