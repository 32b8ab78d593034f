package com.huawei.browser.qrcodescan.parse.parser;

import androidx.annotation.Nullable;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Turns a scan result into the value its ScanResultHandler works on.
 *
 * @param <T> the parsed value
 */
public interface ScanResultParser<T> {
    /**
     * Returns null when the scan holds nothing this parser understands.
     */
    @Nullable
    T parse(@Nullable HmsScan scan);

    /**
     * The type reported for a scan handled through this parser.
     */
    String getReportType();
}
