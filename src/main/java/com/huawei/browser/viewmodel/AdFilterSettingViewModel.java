/*
 * Backs the ad-filter settings screen, where three LiveData fields hold the smart-filter switch,
 * the notice switch and a styled block-count text for the view to observe. update() loads all
 * three from BrowserPreferenceManager. Switch toggles arrive through onToggleSwitch, which routes
 * by item id to a setter that writes both the LiveData and the stored preference. The setters
 * compare against the current LiveData value, so the values update() loaded decide whether a
 * toggle writes through. The count text comes from a plural resource whose number may be wrapped
 * in link tags, and that number gets a color span and a medium typeface.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.AdBlockManager;

public class AdFilterSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String TAG = "AdFilterSettingViewModel";
    /**
     * Markers inside the plural string that bracket the number to style; they must both appear for
     * any styling to happen.
     */
    private static final String LINK_START_TAG = "<LINK>";
    private static final String LINK_END_TAG = "</LINK>";
    public MutableLiveData<Boolean> smartAdFilterEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> adFilterNoticeEnabled = new MutableLiveData<>();
    /**
     * Holds the formatted count text, not the raw number; it is only set when building the text
     * succeeds.
     */
    public MutableLiveData<SpannableStringBuilder> adFilterNum = new MutableLiveData<>();

    public AdFilterSettingViewModel(Application application) {
        super(application);
    }

    @Override
    public void onItemClicked(@Nullable String id) {
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String id) {
        // Both a CompoundButton and a non-empty id are required; any other view or id is ignored.
        if (v instanceof CompoundButton && !TextUtils.isEmpty(id)) {
            if ("smartAdFilter".equals(id)) {
                // This dispatch is sent on every smart-filter toggle, before the setter's equality
                // check, so it fires even when the stored value does not change.
                BrowserDispatcher.getInstance().send(28,
                        ((CompoundButton) v).isChecked());
                setSmartAdFilterEnabled(((CompoundButton) v).isChecked());
            } else if ("adFilterNotice".equals(id)) {
                setAdFilterNoticeEnabled(((CompoundButton) v).isChecked());
            }
        }
    }

    private void setSmartAdFilterEnabled(boolean enabled) {
        Logger.info(TAG, "setSmartAdFilterEnabled, enabled: " + enabled);
        // Skipping equal values avoids a redundant preference write and a LiveData change
        // notification.
        if (SafeUnbox.unbox(smartAdFilterEnabled.getValue()) == enabled) {
            return;
        }
        smartAdFilterEnabled.setValue(enabled);
        BrowserPreferenceManager.getInstance().setSmartAdFilterEnabledValue(enabled);
    }

    private void setAdFilterNoticeEnabled(boolean enabled) {
        Logger.info(TAG, "setAdFilterNoticeEnabled, enabled: " + enabled);
        if (SafeUnbox.unbox(adFilterNoticeEnabled.getValue()) == enabled) {
            return;
        }
        adFilterNoticeEnabled.setValue(enabled);
        BrowserPreferenceManager.getInstance().setAdFilterNoticeEnabled(enabled);
    }

    public void update() {
        smartAdFilterEnabled.setValue(BrowserPreferenceManager.getInstance().isAdSmartFilterEnabled());
        adFilterNoticeEnabled.setValue(BrowserPreferenceManager.getInstance().isAdFilterNoticeEnabled());
        // The count is routed through setAdFilterNum because it has to be formatted and styled
        // before it is published.
        setAdFilterNum(BrowserPreferenceManager.getInstance().getAdBlockNum());
    }

    private void setAdFilterNum(int adFilterNum) {
        Logger.info(TAG, "setAdFilterNum : adFilterNum = " + adFilterNum);
        // The count both selects the plural form and fills the format argument.
        String adFilterNumStr = getApplication().getResources().getQuantityString(R.plurals.setting_ad_filter_num,
                adFilterNum, adFilterNum);
        SpannableStringBuilder spannableStringBuilder = spannableStringBuilderOfAdFilterNum(adFilterNumStr);
        // On failure adFilterNum keeps whatever value it had before.
        if (spannableStringBuilder == null) {
            Logger.error(TAG, "Create spannableStringBuilderOfAdFilterNum failed.");
            return;
        }
        this.adFilterNum.setValue(spannableStringBuilder);
    }

    @Nullable
    private SpannableStringBuilder spannableStringBuilderOfAdFilterNum(String adFilterNumStr) {
        if (TextUtils.isEmpty(adFilterNumStr)) {
            Logger.warn(TAG, "adFilterNumStr is empty");
            return null;
        }
        // Without both tags the text is returned as-is, with no spans.
        if (!adFilterNumStr.contains(LINK_START_TAG) || !adFilterNumStr.contains(LINK_END_TAG)) {
            return new SpannableStringBuilder(adFilterNumStr);
        }
        // Example: for "<LINK>12</LINK> blocked", beginIndex is 0 + 6 = 6 and endIndex is 8, so
        // num is "12". Only the first occurrence of each tag is used.
        int beginIndex = adFilterNumStr.indexOf(LINK_START_TAG) + LINK_START_TAG.length();
        int endIndex = adFilterNumStr.indexOf(LINK_END_TAG);
        // This happens when the first end tag comes before the first start tag.
        if (beginIndex > endIndex) {
            Logger.warn(TAG, "beginIndex is larger than endIndex!");
            return null;
        }
        String num = adFilterNumStr.substring(beginIndex, endIndex);
        // An empty value between the tags yields no builder rather than an empty styled span.
        if (StringUtils.isEmpty(num, true)) {
            Logger.error(TAG, "num is empty");
            return null;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ResUtils.getColor(getApplication(), R.color.emui_color_text_primary));
        SpannableStringUtils.SpanTag spanTag =
                new SpannableStringUtils.SpanTag(LINK_START_TAG, LINK_END_TAG, foregroundColorSpan);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                SpannableStringUtils.buildSpannable(adFilterNumStr, spanTag));
        // The tags are stripped from the built text, so the number starts where the start tag was.
        int startIndex = adFilterNumStr.indexOf(LINK_START_TAG);
        // Guards setSpan against a range past the built text, which would otherwise throw.
        if (num.length() + startIndex > spannableStringBuilder.length()) {
            Logger.error(TAG, "the end of num is beyond the length of builder.");
            return null;
        }
        // For the example above, startIndex is 0, so the typeface covers indices 0 to 2, exactly
        // "12" in the stripped text.
        spannableStringBuilder.setSpan(new TypefaceSpan("HwChinese-medium"),
                startIndex, num.length() + startIndex, 0);
        return spannableStringBuilder;
    }

    public boolean isClearManualBlockHistoryShow() {
        // The entry is shown only when both conditions hold.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed() &&
                BrowserPreferenceManager.getInstance().isClearManualBlockHistory();
    }

    public void clearManualBlock() {
        // Rules are removed first; the toast and the event report follow without checking any
        // result.
        AdBlockManager.getInstance().removeManuallyBlockAdRules();
        ToastUtils.toastShortMsg(getApplication(), R.string.clear_manual_block_toast);
        EventReporter.getInstance().reportEvent(555, null);
    }
}
