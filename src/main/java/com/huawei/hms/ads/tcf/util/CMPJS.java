/*
 * Serves as the JavaScript bridge for the consent page: page script calls its @JavascriptInterface
 * methods to read layout and theme settings, open privacy links in an external browser, read and
 * write consent values, record update times and close the dialog. Consent values and times go
 * through a TcfPreferenceStore built on the application context, and putCmpContents stamps the tc
 * update time that ConsentPageJudge checks later. Closing notifies the CloseCallback first and
 * then the dismiss listener; either may be null.
 */
package com.huawei.hms.ads.tcf.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.huawei.hms.ads.tcf.BrowserPackages;
import com.huawei.hms.ads.tcf.CMPDialog.OnCMPDialogDismissedListener;
import com.huawei.hms.ads.tcf.ClipDataHolder;
import com.huawei.hms.ads.tcf.CmpLocalStore;
import com.huawei.hms.ads.tcf.DialogErrorInfo;
import com.huawei.hms.ads.tcf.annotations.OuterVisible;
import com.huawei.hms.ads.tcf.beans.ConfigBean;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CMPJS
 * @Description: h5和原生交互的jsbridge
 */
@OuterVisible
public class CMPJS {
    /**
     * Set only in the constructor, to the application context, so it is never an Activity.
     */
    private Context context;
    private TcfPreferenceStore preferenceStore;
    private OnCMPDialogDismissedListener dismissListener;
    private CloseCallback closeCallback;

    public CMPJS(Context context, OnCMPDialogDismissedListener dismissListener,CloseCallback closeCallback) {
        this.context = context.getApplicationContext();
        this.preferenceStore = new TcfPreferenceStore(context.getApplicationContext());
        this.dismissListener = dismissListener;
        this.closeCallback = closeCallback;
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns its pixel size, or 0
     * when the identifier is not found.
     */
    private int getStatusBarHeight(Context context) {
        int h = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return h > 0?context.getResources().getDimensionPixelSize(h):0;
    }

    /**
     * Walks BrowserPackages.packages in order and returns the first installed package, or an empty
     * string when none is installed.
     */
    private String findDefaultBrowser() {
        String defaultBrowser = "";
        for (String packageName : BrowserPackages.packages) {
            if (BrowserUtils.isPackageInstalled(context, packageName)) {
                defaultBrowser = packageName;
                break;
            }
        }
        return defaultBrowser;
    }

    private boolean isHttpUrl(String url) {
        boolean isHttpUrl = false;
        if (url != null) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                isHttpUrl = true;
            }
        }
        return isHttpUrl;
    }

    /**
     * Closes with reason 0: the close callback runs first, then the dismiss listener with no error
     * info.
     */
    @JavascriptInterface
    public void closeConsentPage() {
        //关闭弹窗
        Log.i("CMPJS", "closeConsentPage");
        if (closeCallback !=null){
            closeCallback.onClose(0);
        }
        if (dismissListener != null){
            dismissListener.onCMPDialogDismissed(null);
        }
    }
    /**
     * Passes the page's close reason to the close callback; for reason 9 the dismiss listener is
     * skipped.
     */
    @JavascriptInterface
    public void closeConsentPage(int closeReason) {
        Log.i("CMPJS", "closeReason ==" + closeReason);
        if (closeCallback !=null){
            closeCallback.onClose(closeReason);
        }
        if (dismissListener != null &&  9 != closeReason) {
            dismissListener.onCMPDialogDismissed(null);
        }
    }

    public interface CloseCallback{
        void onClose(int closeReason);
    }

    /**
     * Builds the layout description the page reads: device mode, dark mode flag, landscape flag
     * and the usable width and height converted to dp, serialized with JsonCacheUtil; returns an
     * empty string if conversion or serialization throws.
     */
    @JavascriptInterface
    @OuterVisible
    public String config() {
        ConfigBean configBean = new ConfigBean();
        // Full-screen forces device mode 1; otherwise the UiModeHelper value is used, and it must
        // parse as an integer.
        String mode = CmpLocalStore.isFullScreen(context) ? "1" : UiModeHelper.getInstance(context).getValue();
        configBean.setDevice(Integer.parseInt(mode));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Mode 1 is set only on Android Q and later with the night bit on; otherwise the bean
            // keeps its default.
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                configBean.setMode(1);
            }
        }

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configBean.setIsLand(1);
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int heightPix = wm.getDefaultDisplay().getHeight();
        int widthPix = wm.getDefaultDisplay().getWidth();
        int statusHeight = getStatusBarHeight(context);
        boolean isFullScreen = CmpLocalStore.isFullScreen(context);

        // The full height is kept only when the navigation bar is shown, the screen is not
        // landscape and it is not full-screen portrait; every other case subtracts the status bar.
        // For example, a 2340 px display with an 80 px status bar reports 2260 px before
        // conversion.
        int heightPixNew = heightPix;
        if (isFullScreen && orientation == Configuration.ORIENTATION_PORTRAIT){
            heightPixNew = heightPixNew - statusHeight;
        } else if (!CmpLocalStore.getInstance(context).isNavBarShown(context)){
            heightPixNew = heightPixNew - statusHeight;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            heightPixNew = heightPixNew - statusHeight;
        }

        try{
            //UI宽和高,单位是dp
            widthPix = DensityUtil.toDp(context,widthPix);
            heightPix = DensityUtil.toDp(context,heightPixNew);
            configBean.setWidth(widthPix);
            configBean.setHeight(heightPix);
            final String s = JsonCacheUtil.toJson(configBean);
            Log.i("CMPJS", "config = " + s);
            return s;
        }catch(Throwable t){
            return "";
        }
        
    }

    @JavascriptInterface
    public void openCmpPrivacyUrl(String url) {
        // Only http and https links are opened; anything else, including null, is logged and
        // ignored.
        if (!isHttpUrl(url)) {
            Log.e("CMPJS", "not http url");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The stored context is the application context, so the new-task flag is needed to start
        // an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String messageString = "handle uri exception";
        try {
            Log.d("CMPJS", "handleUri, use default browser");
            // Pins the intent to the first installed known browser; with none found, any handler
            // may take it.
            String defaultBrowser = findDefaultBrowser();
            if (!TextUtils.isEmpty(defaultBrowser)) {
                intent.setPackage(defaultBrowser);
            } else {
                Log.w("CMPJS", "can not find default browser");
            }
            PackageManager pm = context.getPackageManager();
            if (null == pm) {
                return;
            }
            // If nothing can handle the intent, the method returns quietly without starting
            // anything.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.isEmpty()) {
                return;
            }
            intent.setClipData(ClipDataHolder.CLIP_DATA);
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            messageString = "fail to open uri";
        } catch (Throwable th) {
        }
        Log.e("CMPJS", messageString);
    }

    @JavascriptInterface
    public String getCmpContentValue(String contentName) {
        return preferenceStore.getString(contentName);
    }

    /**
     * Parses a JSON object and stores each key with its raw value, then stamps the tc update time
     * with the current time, which judgePage uses to pick the next page. If parsing or a write
     * fails, keys already written stay stored, the time is not updated, and the dismiss listener,
     * when present, gets DialogErrorInfo(1).
     */
    @JavascriptInterface
    public void putCmpContents(String contentValues) {
        Log.i("CMPJS", "putCmpContents");
        try {
            JSONObject jsonObject = new JSONObject(contentValues);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObject.get(key);
                preferenceStore.putValue(key, value);
            }
            //更新tc_string保存时间
            preferenceStore.setTcUpdateTime((new Date()).getTime());
        }catch (JSONException j){
            if (dismissListener == null){
                return;
            }
            Log.i("CMPJS", "INTERNAL_ERROR : JSONException");
            dismissListener.onCMPDialogDismissed(new DialogErrorInfo(1));
        }catch (Exception e){
            if (dismissListener == null){
                return;
            }
            Log.i("CMPJS", "INTERNAL_ERROR : Exception");
            dismissListener.onCMPDialogDismissed(new DialogErrorInfo(1));
        }
    }

    /**
     * Stores the vendor update time that ConsentPageJudge later compares with the page's reported
     * time; setUpdateTime does the same.
     */
    @JavascriptInterface
    public void putUpdateTime(long updateTime) {
        preferenceStore.setVendorUpdateTime(updateTime);
    }


    @JavascriptInterface
    public void setUpdateTime(long updateTime) {
        preferenceStore.setVendorUpdateTime(updateTime);
    }
}
