// Stand-in for the unserved mobile-services core SDK: plain stand-in for Api.
package com.huawei.hms.api;

public class Api<T> {
    public static class ApiOptions {
        public interface HasOptions {
        
        }
    
        public static class NoOptions {
        
        }
    }
}
