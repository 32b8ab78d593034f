package com.huawei.feedskit.common.base.utils;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Conversion between % and Default.
 */
public class PercentageConversionUtils {
    private static final int PERCENTILE = 100;

    /**
     * Treats the value as hundredths with locale formatting: 80 gives "80%", 150 gives "150%".
     */
    public static String conversionPercentage(int value) {
        return NumberFormat.getPercentInstance().format(value / (double) PERCENTILE);
    }

    /**
     * Get percentage sign
     *
     * @return result
     */
    public static String getPercentSign() {
        // Falls back to "%" if the locale symbol cannot be read.
        String percentSign = "%";
        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.getDefault());
        try {
            percentSign = String.valueOf(symbol.getPercent());
        } catch (Exception e) { /* Exceptions do not handle */
        }
        return percentSign;
    }

    /**
     * Placeholder percentage conversion
     *
     * @param value Figure
     * @return Placeholder type such as 80%
     */
    public static String placeholderPercentConversion(int value) {
        // "%2d" pads to width 2, so 5 gives " 5%". Digits follow the default locale.
        return String.format(Locale.getDefault(), "%2d%s", value, getPercentSign());
    }
}
