// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for GsonConverterFactory.
package com.huawei.hms.network.restclient.converter.gson;

public class GsonConverterFactory {
    public static com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory create() {
        return null;
    }
}
