package com.huawei.browser.operator;

import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Shared contract for config XML parsers; each implementation narrows the return type and may
 * return null.
 */
public interface BaseConfigXmlParser {
    /**
     * Parse XML based on the input stream.
     *
     * @param inputStream input stream for parsing XML.
     * @return parsed object, an object list or {@code null}.
     */
    @Nullable
    Object parse(InputStream inputStream);
}
