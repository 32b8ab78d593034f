/*
 * Picks a handler and its parser by scan type. Contact forms go to the contact handler, and Wi-Fi
 * forms go to the Wi-Fi handler unless the device reports Wi-Fi connect as unsupported. Every
 * other type, and that fallback, goes to the string handler.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import com.huawei.browser.qrcodescan.parse.parser.ContactResultParser;
import com.huawei.browser.qrcodescan.parse.parser.StringResultParser;
import com.huawei.browser.qrcodescan.parse.parser.WifiResultParser;
import com.huawei.browser.utils.DeviceFeatureUtils;
import com.huawei.hms.ml.scan.HmsScan;

public class ScanResultHandlerFactory {
    public static ScanResultHandler createHandler(int scanType) {
        if (scanType == HmsScan.CONTACT_DETAIL_FORM) {
            return new ContactInfoHandler(new ContactResultParser());
        }
        if (scanType == HmsScan.WIFI_CONNECT_INFO_FORM) {
            if (DeviceFeatureUtils.isWifiConnectUnsupported()) {
                return new StringResultHandler(new StringResultParser());
            }
            return new WifiInfoHandler(new WifiResultParser());
        }
        return new StringResultHandler(new StringResultParser());
    }
}
