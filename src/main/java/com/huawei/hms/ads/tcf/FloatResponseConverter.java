/*
 * Parses the body as a float, returning 0.0f with a logged warning on failure. Overlarge text like
 * "1e50" does not fail; it parses to Infinity.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

public class FloatResponseConverter extends BaseResponseConverter {
    @Override
    protected Object convertString(String dataString) {
        return convertToFloat(dataString);
    }

    protected Float convertToFloat(String dataString) {
        String message = "convertStringToData Exception";
        try {
            return Float.valueOf(Float.parseFloat(dataString));
        } catch (NumberFormatException e) {
            message = "convertStringToData NumberFormatException";
        } catch (Exception ex) {
            // logged below with the generic message
        }
        Log.w("FloatDataConverter", message);
        return Float.valueOf(0.0f);
    }
}
