// Stand-in for the unserved HMS core SDK: plain stand-in for Api.
package com.huawei.hms.api;

public class Api<T> {
    public static class ApiOptions {
        public interface HasOptions {
        
        }
    
        public static class NoOptions {
        
        }
    }
}
