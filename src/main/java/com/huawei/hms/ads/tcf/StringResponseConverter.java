/*
 * Response converter returning the body text unchanged; the factory hands out one shared instance
 * of it.
 */
package com.huawei.hms.ads.tcf;

public class StringResponseConverter extends BaseResponseConverter {
    @Override
    protected Object convertString(String dataString) {
        return convertToString(dataString);
    }

    protected String convertToString(String dataString) {
        return dataString;
    }
}
