/*
 * Parses the body as a decimal int. Non-numbers or out-of-range text such as "3000000000" throw
 * NumberFormatException, which is logged and turned into 0.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

public class IntegerResponseConverter extends BaseResponseConverter {
    @Override
    protected Object convertString(String dataString) {
        return convertToInteger(dataString);
    }

    protected Integer convertToInteger(String dataString) {
        String message = "convertStringToData Exception";
        try {
            return Integer.valueOf(Integer.parseInt(dataString));
        } catch (NumberFormatException e) {
            message = "convertStringToData NumberFormatException";
        } catch (Exception ex) {
            // logged below with the generic message
        }
        Log.w("IntegerDataConverter", message);
        // A failed parse and a real zero look the same to callers.
        return 0;
    }
}
