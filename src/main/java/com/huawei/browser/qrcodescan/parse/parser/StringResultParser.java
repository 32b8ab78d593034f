/*
 * Returns the scan's original text as a String without trimming, so text made only of whitespace
 * still counts as a result.
 */
package com.huawei.browser.qrcodescan.parse.parser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Takes the scanned text as it is; an empty text gives null.
 */
public class StringResultParser implements ScanResultParser<String> {
    private static final String REPORT_TYPE = "textAsScanResult";

    @Nullable
    @Override
    public String parse(@Nullable HmsScan scan) {
        if (scan == null) {
            return null;
        }
        CharSequence value = scan.getOriginalValue();
        // TextUtils.isEmpty covers both a null and a zero-length value.
        return TextUtils.isEmpty(value) ? null : value.toString();
    }

    @Override
    public String getReportType() {
        return REPORT_TYPE;
    }
}
