/*
 * Builds a full-screen splash from a WebappInfo and overlays it on the activity's content root.
 * The constructor inflates a detached view and applies its colour, icon, title and accessibility
 * settings. showSplash attaches the view and schedules hideSplash after SPLASH_DURATION_MS.
 * hideSplash fades the view out and then detaches it through hideSplashNow. The isShowing flag and
 * the nullable container and splashView fields make repeated show or hide calls no-ops. After one
 * hide, the instance cannot be shown again.
 */
package com.huawei.browser.webapps.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.SystemNightModeUtils;
import com.huawei.browser.databinding.WebappSplashBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.TextMeasureUtils;
import com.huawei.browser.webapps.WebappIcon;
import com.huawei.browser.webapps.WebappInfo;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Shows a splash screen for a web app.
 */
public class WebappSplashView implements WebappSplashDelegate {
    /**
     * Default time to wait before hiding the splash activities, in milliseconds.
     */
    public static final long SPLASH_DURATION_MS = 5 * 1000;

    private static final String TAG = "WebappSplash";

    /**
     * The duration, in milliseconds, used to fade out the splash screen when it goes away.
     */
    private static final long FADE_DURATION_MS = 300 / 3;

    /**
     * Manifest URL of the web app, returned by getId; it may be null.
     */
    @Nullable
    private final String id;

    /**
     * Activity content root that the splash is added to; hideSplashNow sets it to null, after
     * which showSplash refuses to run.
     */
    @Nullable
    private ViewGroup container;

    @Nullable
    private View splashView;

    /**
     * True from showSplash until hideSplash starts the fade; it guards both methods against
     * repeated calls.
     */
    private boolean isShowing = false;

    public WebappSplashView(@NonNull Activity activity, @NonNull WebappInfo webappInfo) {
        this.container = activity.findViewById(android.R.id.content);
        // Inflated with a null parent and without attaching, so nothing is visible until
        // showSplash adds splashView to the container.
        WebappSplashBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.webapp_splash, null, false);
        splashView = binding.webappSplash;
        HwTextView splashTitle = binding.webappSplashTitle;
        applyBackgroundColor(splashView, splashTitle, webappInfo, activity);
        binding.webappSplashIcon.setImageBitmap(getIcon(webappInfo));
        TextMeasureUtils.setTextAutoAlign(splashTitle, getTitle(webappInfo));
        setupAccessibility(splashTitle, getTitle(webappInfo));
        this.id = webappInfo.getManifestUrl();
    }

    @Nullable
    private Bitmap getIcon(@NonNull WebappInfo webappInfo) {
        WebappIcon webappIcon = webappInfo.getIcon();
        return webappIcon == null ? null : webappIcon.getBitmap();
    }

    @Nullable
    private String getTitle(@NonNull WebappInfo webappInfo) {
        String webappName = webappInfo.getName();
        // Uses the full name when it is non-empty and otherwise falls back to the short name,
        // which may itself be null.
        return TextUtils.isEmpty(webappName) ? webappInfo.getShortName() : webappName;
    }

    /**
     * Runs as the fade's end action; the null check makes a second run harmless because the first
     * run clears both view references.
     */
    private void hideSplashNow() {
        Logger.infoLog(TAG, "enter hideSplashNow");
        if (container == null) {
            return;
        }
        container.removeView(splashView);
        container = null;
        splashView = null;
    }

    /**
     * @param splashView The {@link View} to change the background color of.
     * @param splashTextView The {@link TextView} to change the title text color of.
     * @param info The {@link WebappInfo} to base the background color and name of.
     * @param activity activity
     */
    private void applyBackgroundColor(@Nullable View splashView, @Nullable TextView splashTextView,
        @NonNull WebappInfo info, @NonNull Activity activity) {
        if (splashView == null || splashTextView == null) {
            Logger.errorLog(TAG, "setBackgroundColor, splashView is null or splashTextView is null");
            return;
        }
        // 夜间/深色模式下不使用网页配置的颜色
        if (NightModeUtils.isNightModeEnabled() || SystemNightModeUtils.isDarkThemeEnabled()) {
            Logger.infoLog(TAG, "setBackgroundColor, in dark mode/night mode");
            splashView.setBackgroundColor(ResUtils.getColor(activity, R.color.emui_color_bg_night));
            splashTextView.setTextColor(ResUtils.getColor(activity, R.color.webapp_splash_title_color_night));
            return;
        }
        // The manifest colour is held as a long and is only cast to int when info.fitsInInt
        // accepts it; the title then gets a colour that contrasts with that background.
        long color = info.getBackgroundColor();
        boolean validColour = info.fitsInInt(color);
        Logger.infoLog(TAG, "setBackgroundColor, color is " + color);
        if (validColour) {
            splashView.setBackgroundColor((int) color);
            splashTextView.setTextColor(ColorUtil.getContrastingTextColor((int) color));
        } else {
            // Falls back to the resource background and title colours when the manifest colour
            // fails the check.
            Logger.infoLog(TAG, "setBackgroundColor, color is invalid");
            splashView.setBackgroundColor(ResUtils.getColor(activity, R.color.emui_color_bg));
            splashTextView.setTextColor(ResUtils.getColor(activity, R.color.webapp_splash_title_color));
        }
    }

    private void setupAccessibility(TextView textView, @Nullable String content) {
        // Focus setup happens only while accessibility is enabled; otherwise the title keeps its
        // default focus behaviour.
        if (AccessibilityUtil.isAccessibilityEnabled(AppContextHolder.getAppContext())) {
            textView.setFocusable(true);
            textView.setContentDescription(content);
            textView.setFocusableInTouchMode(true);
            // The 500 ms delay lets the view be laid out before the focused event is sent, so the
            // title is announced after the splash appears.
            textView.postDelayed(new AccessibilityFocusRunnable(textView), 500);
        }
    }

    @Nullable
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void hideSplash() {
        Logger.infoLog(TAG, "enter hideSplash");
        // Handles the scheduled timeout and an external hide call; whichever comes second returns
        // here.
        if (!isShowing) {
            Logger.infoLog(TAG, "hideSplash, is not showing");
            return;
        }
        if (splashView == null) {
            Logger.errorLog(TAG, "hideSplash, mSplashView == null");
            return;
        }
        // Cleared before the animation starts, so a hideSplash call made during the fade does not
        // start a second fade.
        isShowing = false;
        // FADE_DURATION_MS is 300 / 3, so the view fades to transparent over 100 ms before
        // hideSplashNow removes it.
        splashView.animate()
                .alpha(0.0f)
                .setDuration(FADE_DURATION_MS)
                .withEndAction(this::hideSplashNow)
                .start();
    }

    @Override
    public void showSplash() {
        Logger.infoLog(TAG, "enter showSplash");
        if (isShowing) {
            Logger.infoLog(TAG, "showSplash, is showing");
            return;
        }
        // Fails once hideSplashNow has run, because both references are then null.
        if (container == null || splashView == null) {
            Logger.errorLog(TAG, "showSplash, view == null");
            return;
        }
        isShowing = true;
        // Each successful show also posts hideSplash to the UI thread after SPLASH_DURATION_MS
        // (5000 ms), so the splash hides itself even if nobody calls hideSplash.
        container.addView(splashView);

        // 超时后自动隐藏启动页
        ThreadUtils.postOnUiThreadDelayed(this::hideSplash, SPLASH_DURATION_MS);
    }

    /**
     * A static nested class, so the posted task keeps a reference only to the title view and not
     * to the splash instance.
     */
    private static class AccessibilityFocusRunnable implements Runnable {
        private TextView textView;

        AccessibilityFocusRunnable(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void run() {
            if (textView != null) {
                textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
