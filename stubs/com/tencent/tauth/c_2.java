// Stand-in for the unserved QQ share SDK: plain stand-in for c_2.
package com.tencent.tauth;

public class c_2 {
    public void onComplete(java.lang.Object o) {
        
    }

    public void onError(com.tencent.tauth.e_2 uiError) {
        
    }

    public void onCancel() {
        
    }

    public void onWarning(int i) {
        
    }
}
