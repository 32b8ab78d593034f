/*
 * Decides which consent page to show and reports it through a JudgeCallback. judgePage answers
 * from the stored tc update time alone when it is zero or stale; otherwise it loads the
 * update-time route of the CMP page in a WebView, whose script reports a time through
 * UpdateTimeBridge. The bridge compares that time with the vendor update time read just before
 * loading. Network failures, page failures and bridge results are posted to the main looper before
 * reaching the callback.
 */
package com.huawei.hms.ads.tcf.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.hms.ads.tcf.CMPInfoRequestParam;
import com.huawei.hms.ads.tcf.DialogErrorInfo;
import com.huawei.hms.ads.tcf.SpHandler;
import com.huawei.hms.ads.tcf.views.CmpWebViewClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ConsentPageJudge
 * @Description: 同意页样式判断工具类
 */
public class ConsentPageJudge {

    private CMPInfoRequestParam requestParam;
    private Context context;
    private TcfPreferenceStore preferenceStore;
    private WebView webView;
    long oldUpdateTime;

    public ConsentPageJudge(Context context, CMPInfoRequestParam requestParam) {
        this.requestParam = requestParam;
        this.context = context.getApplicationContext();
        this.preferenceStore = new TcfPreferenceStore(context.getApplicationContext());
    }

    /**
     * Every use of a callback in this class is guarded against null.
     */
    public interface JudgeCallback {
        //错误返回，提示信息
        void onDialogInfo(DialogErrorInfo closeInfo);

        //页面结果回调
        void onPageResult(int pageStatus, String pagePath);

        //错误返回
        void onErrorInfo(DialogErrorInfo closeInfo);

        //关闭原因回调
        void onCloseReason(int closeReason);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadConsentPage(final JudgeCallback callback) {

        webView = new WebView(context);
        //移除系统默认注入的JS接口
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            //禁用搜索框
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Read before the page loads and handed to the bridge by value, so the comparison uses the
        // time stored before any update the page may trigger.
        oldUpdateTime = preferenceStore.getVendorUpdateTime();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.requestFocus();
        String country = requestParam.getCountry();
        String language = requestParam.getLanguage();
        String cmpBaseUrl = SpHandler.getInstance(context).getServerUrl(context,"cmpBaseUrl");
        // Without a configured base URL nothing is loaded and the callback gets DialogErrorInfo(1)
        // at once, on the calling thread.
        if (TextUtils.isEmpty(cmpBaseUrl)){
            if (callback != null){
                Log.i("CMPConsentPageJudge", "INTERNAL_ERROR : baseUrl is empty");
                callback.onErrorInfo(new DialogErrorInfo(1));
            }
            return;
        }
        // Example: base B, country DE and language de give
        // B/index.html#/update-time?country=DE&language=de&pkgName= followed by this app's package
        // name.
        String url = cmpBaseUrl + "/index.html#/update-time?country=" + country
                + "&language=" + language + "&pkgName=" + context.getPackageName();

        Map<String,String> requestHeader = new HashMap<String,String>();
        String deviceModelString = DeviceInfo2.getModel();
        String model ="";
        if (!TextUtils.isEmpty(deviceModelString)){
            model = deviceModelString;
        }
        // The model header is sent as an empty string when DeviceInfo2 returns none.
        requestHeader.put("X-HW-AD-Model",model);
        webView.loadUrl(url,requestHeader);
        webView.setWebViewClient(new CmpWebViewClient(false, new CmpWebViewClient.WebViewLoadListener() {
            @Override
            public void onPageLoaded(String url, boolean success) {

            }

            // A network error becomes DialogErrorInfo(2), delivered through onErrorInfo on the
            // main thread.
            @Override
            public void onNetFail(WebView view, final int errorCode) {
                final Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Log.i("CMPConsentPageJudge", "INTERNET_ERROR : onNetFail");
                            callback.onErrorInfo(new DialogErrorInfo(2));
                        }
                    }
                });

            }

            // Other failures pass their own DialogErrorInfo to onDialogInfo rather than
            // onErrorInfo.
            @Override
            public void onFail(final DialogErrorInfo closeInfo) {
                final Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDialogInfo(closeInfo);
                        }
                    }
                });
            }
        }));

        UpdateTimeBridge jsBridge = new UpdateTimeBridge(oldUpdateTime, callback);
        // Exposes the bridge to page script under the name hwcmpsdk.
        webView.addJavascriptInterface(jsBridge, "hwcmpsdk");
        webView.requestFocus();
    }

    /**
     * @Description: 判断需要加载的同意页
     **/
    public void judgePage(final JudgeCallback callback) {
        Log.i("CMPConsentPageJudge", "pageJudge");
        //尚未保存过时间
        long tcUpdateTime = preferenceStore.getTcUpdateTime();
        // A zero tc time, as when putCmpContents has not stamped one, sends status 2 with the home
        // path.
        if (tcUpdateTime == 0){
            //同意页
            if (callback == null){
                return;
            }
            callback.onPageResult(2, "home");
            return;
        }
        // A stale tc time goes to the reminder path; DateUtils.isMoreThanOneDayApart decides
        // staleness.
        if (DateUtils.isMoreThanOneDayApart(preferenceStore.getTcUpdateTime(),(new Date()).getTime())){
            //提醒页
            if (callback == null){
                return;
            }
            callback.onPageResult(2, "expire/reminder");
            return;
        }
        //加载页面获取更新时间
        try{
            // Close reason 4 is reported before loading starts; any exception while setting up the
            // WebView is reported as DialogErrorInfo(1).
            if (callback != null) {
                callback.onCloseReason(4);
            }
            loadConsentPage(callback);
        }catch (Exception e){
            if (callback != null) {
                Log.i("CMPConsentPageJudge", "INTERNAL_ERROR : Exception");
                callback.onErrorInfo(new DialogErrorInfo(1));
            }
        }
    }


    /**
     * @ClassName: UpdateTimeBridge
     * @Description: 供页面回传更新时间的JS接口
     */
    public static class UpdateTimeBridge {
        private long oldTime;
        private JudgeCallback callback;

        public UpdateTimeBridge(long oldTime, JudgeCallback callback) {
            this.oldTime = oldTime;
            this.callback = callback;
        }

        /**
         * JavaScript interface calls arrive on a WebView background thread, so the result is
         * posted to the main looper. An equal time yields status 1 with an empty path; any other
         * value yields status 2 with the changes/notice path.
         */
        @JavascriptInterface
        public void putUpdateTime(final long updateTime) {
            Log.i("CMPConsentPageJudge", "putUpdateTime : updateTime:" + updateTime);
            Log.i("CMPConsentPageJudge", "putUpdateTime : oldTime:" + oldTime);
            final Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        if (oldTime == updateTime ) {
                            callback.onPageResult(1,"");
                        } else {
                            Log.i("CMPConsentPageJudge", "putUpdateTime : onSuccess");
                            //弹出变化提醒页
                            callback.onPageResult(2,"changes/notice");
                        }
                    }
                }
            });
        }

    }
}
