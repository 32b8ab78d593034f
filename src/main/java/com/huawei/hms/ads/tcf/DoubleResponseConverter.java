/*
 * Parses the response body as a double. Unparsable text such as "abc" logs the
 * NumberFormatException message and returns 0.0 instead of throwing; other exceptions log the
 * generic message.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

public class DoubleResponseConverter extends BaseResponseConverter {
    @Override
    protected Object convertString(String dataString) {
        return convertToDouble(dataString);
    }

    protected Double convertToDouble(String dataString) {
        String message = "convertStringToData Exception";
        try {
            return Double.valueOf(Double.parseDouble(dataString));
        } catch (NumberFormatException e) {
            message = "convertStringToData NumberFormatException";
        } catch (Exception ex) {
            // logged below with the generic message
        }
        Log.w("DoubleDataConverter", message);
        return Double.valueOf(0.0d);
    }
}
