// Stand-in for the unserved flexible-layout card SDK: plain stand-in for DataProvider.
package com.huawei.flexiblelayout.data;

public class DataProvider {
    public static class UserMessageDigestResponse {
    
    }
}
