// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppDownloadButton.
package com.huawei.openalliance.ad.views;

public class AppDownloadButton extends android.widget.Button {
    public AppDownloadButton(android.content.Context context) {
        super(context);
    }

    public AppDownloadButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AppDownloadButton(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always null here, because no download state is tracked; the SDK's button reports the app's
     * current status.
     */
    public com.huawei.openalliance.ad.download.app.AppStatus getStatus() {
        return null;
    }

    /**
     * The listener is dropped, so no status change is ever reported.
     */
    public void setOnDownloadStatusChangedListener(com.huawei.openalliance.ad.views.AppDownloadButton.OnDownloadStatusChangedListener p0) {
        
    }

    public void onClick(android.view.View view) {
        
    }

    public void setNativeAd(com.huawei.openalliance.ad.inter.data.INativeAd p0) {
        
    }

    public void setAppDownloadButtonStyle(com.huawei.openalliance.ad.views.AppDownloadButtonStyle p0) {
        
    }

    public void setFixedWidth(boolean p0) {
        
    }

    public void setResetWidth(boolean p0) {
        
    }

    public void setFontFamily(java.lang.String p0) {
        
    }

    public void refreshStatusAsync(com.huawei.openalliance.ad.views.AppDownloadButton.OnStatusRefreshedListener p0) {
        
    }

    public void updateContent(java.lang.Object p0) {
        
    }

    public interface OnStatusRefreshedListener {
        void onStatusRefreshed(com.huawei.openalliance.ad.download.app.AppStatus status);
    }

    public static class OnDownloadStatusChangedListener {
        public void onStatusChanged(com.huawei.openalliance.ad.download.app.AppStatus appStatus) {
            
        }
    
        public void onUserCancel(com.huawei.openalliance.ad.inter.data.AppInfo appInfo) {
            
        }
    }

    public static class OnResolutionRequiredListener {
    
    }
}
