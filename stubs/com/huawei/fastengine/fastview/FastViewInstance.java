// Stand-in for the unserved quick-app engine SDK: plain stand-in for FastViewInstance.
package com.huawei.fastengine.fastview;

public class FastViewInstance {
    public int renderQuickCard(java.lang.String p0, java.lang.Object p1) {
        return -1;
    }

    public void evaluateExpression(java.lang.String p0) {
        
    }

    public void attachRootView(android.view.ViewGroup p0) {
        
    }

    public int bindData(java.util.Map p0) {
        return 0;
    }

    public int bindData(java.lang.String p0) {
        return 0;
    }

    public void onStart() {
        
    }

    public void onResume() {
        
    }

    public void onPause() {
        
    }

    public void onStop() {
        
    }

    public void onDestroy() {
        
    }

    public void onConfigurationChanged(android.content.res.Configuration p0) {
        
    }

    public static com.huawei.fastengine.fastview.FastViewInstance.Builder builder() {
        return new com.huawei.fastengine.fastview.FastViewInstance.Builder();
    }

    public static class Builder {
        public Builder setContext(android.content.Context p0) {
            return this;
        }
    
        public com.huawei.fastengine.fastview.FastViewInstance build() {
            return new com.huawei.fastengine.fastview.FastViewInstance();
        }
    }
}
