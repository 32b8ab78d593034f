/*
 * Parses the body as a long, falling back to 0 on failure; e.g. "12.5" is rejected. Unlike the
 * other numeric converters it logs at debug level, not warning.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

public class LongResponseConverter extends BaseResponseConverter {
    @Override
    protected Object convertString(String dataString) {
        return convertToLong(dataString);
    }

    protected Long convertToLong(String dataString) {
        String message = "convertStringToData Exception";
        try {
            return Long.valueOf(Long.parseLong(dataString));
        } catch (NumberFormatException e) {
            message = "convertStringToData NumberFormatException";
        } catch (Exception ex) {
            // logged below with the generic message
        }
        Log.d("LongDataConverter", message);
        return Long.valueOf(0);
    }
}
