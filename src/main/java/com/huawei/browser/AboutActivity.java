/*
 * Shows the browser's About settings page. It builds a blue legal text from a string resource
 * whose two tagged parts become taps that open page types 2 and 3. Each URL the view model emits
 * on hwFansWebUrl is opened inside the browser. The launch intent flag is read before the view
 * model is created, because the flag is passed into the view model and also picks how pages open.
 * Text width limits are recomputed on focus and configuration changes, and page events are
 * reported on resume and pause.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingAboutActivityBinding;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.viewmodel.AboutViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 浏览器关于界面
 */
public class AboutActivity extends BaseSettingActivity {

    /**
     * Intent extra read as a boolean; when true, link pages open through the CCT variant of
     * CustomActivityUtils.
     */
    public static final String extraIsLaunchFromCct = "EXTRA_IS_LAUNCH_FROM_CCT";
    private static final String TAG = "AboutActivity";
    private AboutViewModel aboutViewModel;
    private SettingAboutActivityBinding binding;
    /**
     * Set once in onCreate and false when the extra is absent.
     */
    private boolean launchFromCct = false;

    /**
     * setClass aims the VIEW intent explicitly at LauncherActivity, so the URL opens in this
     * browser rather than going through system resolution; ABOUT_PAGE_LINK marks where it came
     * from.
     */
    private Intent getOpenUrlIntent(Activity context, String url) {
        Logger.infoLog(TAG, "getOpenUrlIntent");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getApplicationContext().getPackageName());
        intent.putExtra("ABOUT_PAGE_LINK", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, LauncherActivity.class);
        return intent;
    }

    /**
     * 处理 权限与隐私
     *
     */
    private void setupPrivacyTitle() {
        Resources resource = getResources();
        ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(
                ColorUtils.getColor(resource, R.color.emui_functional_blue));
        ForegroundColorSpan elderModeForegroundColorSpan = new ForegroundColorSpan(
                ColorUtils.getColor(resource, R.color.emui_functional_blue));
        SpannableStringBuilder ss;
        // The resource variant depends on whether notification push is allowed.
        int ua = ServiceLocationManager.getInstance().isNotificationPushAllowed()
            ? R.string.huawei_ua_new : R.string.huawei_ua;
        // The offsets below treat this built text as the resource string with its four tags
        // removed.
        CharSequence spanLinks = SpannableStringUtils.buildSpannable(getString(ua),
                new SpannableStringUtils.SpanTag("<LINK1>", "</LINK1>",
                        privacyForegroundColorSpan), new SpannableStringUtils.SpanTag("<LINK2>", "</LINK2>",
                        elderModeForegroundColorSpan));
        ss = new SpannableStringBuilder(spanLinks);
        String titlePrivacy = getString(ua);
        // Validation runs after building; on failure displayText and the movement method are left
        // unchanged.
        if (StringUtils.isEmpty(titlePrivacy) || !titlePrivacy.contains("<LINK1>") || !titlePrivacy.contains("</LINK1>")) {
            Logger.errorLog(TAG, "titlePrivacy is empty or LINK1 is error ");
            return;
        }
        if (!titlePrivacy.contains("<LINK2>") || !titlePrivacy.contains("</LINK2>")) {
            Logger.errorLog(TAG, " LINK2 is error");
            return;
        }
        // Assumes the text starts with <LINK1>, since the first 7 characters (that tag's length)
        // are skipped rather than searched for. Example "<LINK1>Terms</LINK1> and
        // <LINK2>Privacy</LINK2>": linkString1 is "Terms", separatorLength is 25 - (12 + 8) = 5,
        // and linkString2 is "Privacy".
        final String linkString1 = titlePrivacy.substring(7, titlePrivacy.indexOf("</LINK1>"));
        final String linkString2 = titlePrivacy.substring(titlePrivacy.indexOf("<LINK2>") + 7, titlePrivacy.indexOf("</LINK2>"));
        final int separatorLength = titlePrivacy.indexOf("<LINK2>") - (titlePrivacy.indexOf("</LINK1>") + 8);
        // The first link covers 0..5 in the example; removing the underline leaves the blue colour
        // as the only marker.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPage(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, linkString1.length(), 0);
        // In the example the second link covers 5 + 5 = 10 up to 10 + 7 = 17, matching "Privacy"
        // in "Terms and Privacy".
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPage(3);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, linkString1.length() + separatorLength, linkString1.length() + separatorLength + linkString2.length(), 0);

        int chineseSpanStart = titlePrivacy.indexOf("</LINK1>") + 8;
        int chineseSpanEnd = titlePrivacy.indexOf("<LINK2>");
        // An empty separator (LINK2 right after /LINK1) returns here, so the spans already built
        // are dropped and nothing is published.
        if (chineseSpanStart >= chineseSpanEnd) {
            Logger.errorLog(TAG, " set HwChinese-regular error");
            return;
        }
        String chineseSpan = titlePrivacy.substring(chineseSpanStart, chineseSpanEnd);
        // In the example 5 + 5 = 10 < 17, so the regular typeface covers " and " at 5..10.
        if (linkString1.length() + chineseSpan.length() < ss.length()) {
            ss.setSpan(new TypefaceSpan("HwChinese-regular"), linkString1.length(),
                    linkString1.length() + chineseSpan.length(), 0);
        }
        aboutViewModel.aboutInfoData.displayText.setValue(ss);
        // ClickableSpans receive taps only with LinkMovementMethod set on the view.
        binding.titleLegal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openUrl(String url) {
        Intent intent = getOpenUrlIntent(this, url);
        // The slide animation is applied after the start request so it replaces the default
        // transition.
        IntentHandler.startActivityForTrustedIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void readLaunchFromCct() {
        SafeIntent intent = new SafeIntent(getIntent());
        launchFromCct = IntentUtils.safeGetBooleanExtra(intent, extraIsLaunchFromCct, false);
    }

    /**
     * getWidth returns 0 until layout has run, which is why this is also called from
     * onWindowFocusChanged.
     */
    private void updateSummaryMaxWidth() {
        if (binding == null) {
            Logger.errorLog(TAG, "mSettingAboutActivityBinding is null");
            return;
        }
        int actionBarWidthPx = binding.itemLayout.array.getWidth();
        aboutViewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp, actionBarWidthPx);
    }

    private void openPage(int type) {
        if (launchFromCct) {
            CustomActivityUtils.startCustomActivityFromCct(this, type);
        } else {
            CustomActivityUtils.start(this, type);
        }
    }

    /**
     * Refreshes the view model first, then rebuilds the legal text from resources and the width
     * limits for the new screen width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, int oldConfig) {
        aboutViewModel.onConfigurationChanged();
        setupPrivacyTitle();
        updateSummaryMaxWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disk reads are allowed only while the layout inflates; try-with-resources restores the
        // policy afterwards.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.setting_about_activity);
            binding.setLifecycleOwner(this);
        }

        // Must run before the view model is obtained, because launchFromCct is one of its
        // constructor arguments.
        readLaunchFromCct();
        aboutViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, Boolean.class)
                .with(getApplication(), uiChangeViewModel, launchFromCct)
                .get(AboutViewModel.class);
        binding.setViewModel(aboutViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // Each URL value emitted while the activity is active is opened through openUrl.
        aboutViewModel.aboutInfoData.hwFansWebUrl.observe(this, this::openUrl);
        //处理 权限与隐私
        setupPrivacyTitle();
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public void onPause() {
        // With 258 on resume, each visible stretch of the page yields one resume and one pause
        // event under the same page name.
        super.onPause();
        //页面上报
        EventReporter.getInstance().reportEvent(261, "setting_about_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面上报
        EventReporter.getInstance().reportEvent(258, "setting_about_page");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateSummaryMaxWidth();
    }
}
