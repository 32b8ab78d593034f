// Stand-in for the unserved mobile-services core SDK: plain stand-in for Api (an API's name).
package com.huawei.hms.api;

public class Api<T> {
    private final String apiName;

    public Api(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public static class ApiOptions {
        public interface HasOptions {
        
        }
    
        public static class NoOptions {
        
        }
    }
}
