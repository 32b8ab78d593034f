package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * the view model for PersonalizedAds item
 *
 */
public abstract class SettingPersonalizedAdsViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * These keys must match the keys bound to the switch views. Any other key is ignored by
     * onToggleSwitch.
     */
    private static final String KEY_PERSONALIZED_ADS_SWITCH = "personalized_ads_switch";

    private static final String KEY_HUAWEI_ADS_SWITCH = "huawei_ads_switch";

    private static final String KEY_THIRD_PARTY_ADS_SWITCH = "third_party_ads_switch";

    // 个性化搜索建议广告开关
    private static final String KEY_PERSONALIZED_SEARCH_SUGGESTION_ADS_SWITCH = "personalized_search_suggestion_ads_switch";

    private static final String TAG = "SettingPersonalizedAdsViewModel";

    /**
     * 广告个性化推荐是否开启
     */
    public MutableLiveData<Boolean> domesticPersonalizedAd = new MutableLiveData<>();
    /**
     * 华为广告是否开启
     */
    public MutableLiveData<Boolean> huaweiAd = new MutableLiveData<>();

    /**
     * 第三方广告是否开启
     */
    public MutableLiveData<Boolean> thirdPartyAd = new MutableLiveData<>();

    /**
     * 是否展示个性化搜索提示
     */
    public MutableLiveData<Boolean> personalizedSearchSuggestionAd = new MutableLiveData<>();

    /**
     * Displays the maximum width of the title.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * The current width.
     */
    private int mCurrentWidth = 0;

    /**
     * Protected so subclasses can start pages or show UI changes from their handlers.
     */
    protected UiChangeViewModel uiChangeViewModel;

    /**
     * constructor of SettingPersonalizedAdsViewModel
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     */
    public SettingPersonalizedAdsViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        Logger.infoLog(TAG, "SettingPersonalizedAdsViewModel");
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Item clicks are ignored here. Only the toggle switches take effect.
     */
    @Override
    public void onItemClicked(@Nullable String key) {
    }

    /**
     * Set the listener to determine the status of the toggle button.
     *
     * @param view View
     * @param key String
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // The emptiness check also rules out null, which a switch on a String would reject with a
        // NullPointerException.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        // Each key goes to exactly one subclass handler, which receives the switch's current
        // checked state.
        switch (key) {
            case KEY_PERSONALIZED_ADS_SWITCH:
                onAdPersonalizationChanged(isChecked);
                break;
            case KEY_HUAWEI_ADS_SWITCH:
                onHuaweiAdChanged(isChecked);
                break;
            case KEY_THIRD_PARTY_ADS_SWITCH:
                onThirdPartyAdChanged(isChecked);
                break;
            case KEY_PERSONALIZED_SEARCH_SUGGESTION_ADS_SWITCH:
                onPersonalizedSearchAdsChanged(isChecked);
                break;
            default:
        }
    }

    /**
     * Handles the processing information when the ad toggle button is turned on or off.
     *
     * @param isChecked isChecked
     */
    protected abstract void onAdPersonalizationChanged(boolean isChecked);

    /**
     * Handles the preference information when the Huawei Ads toggle button is switched on or off.
     *
     * @param isChecked isChecked
     */
    protected abstract void onHuaweiAdChanged(boolean isChecked);

    /**
     * Handles the preference information when the third-party Ads toggle button is switched on or off.
     *
     * @param isChecked isChecked
     */
    protected abstract void onThirdPartyAdChanged(boolean isChecked);

    /**
     * Handles the preference information when the personal search toggle button is switched on or off.
     *
     * @param isChecked isChecked
     */
    protected abstract void onPersonalizedSearchAdsChanged(boolean isChecked);

    /**
     * switch update ads huawei
     *
     * @param enable enable
     * @return result
     */
    protected abstract boolean updateHuaweiAdSwitch(boolean enable);

    /**
     * switch update ads third ads
     *
     * @param enable enable
     * @return result
     */
    protected abstract boolean updateThirdPartyAdSwitch(boolean enable);

    /**
     * switch update ads Personalized search suggestion ad
     *
     * @param enable enable
     * @return result
     */
    protected abstract boolean updatePersonalizedSearchSuggestionAdSwitch(boolean enable);


    /**
     * Called when the page resumes.
     */
    public abstract void onResume();


    /**
     * Set the maximum display width of the title based on the parent widget width.
     *
     * @param screenWidth int
     */
    public void setSummaryOrTitleMaxWidth(int screenWidth) {
        // screenWidth is taken as dp. Example: if dpToPx gives 720 and cs_16_dp resolves to 32 px,
        // the max width is 720 * 2 / 3 - 32 = 448.
        int dpToPx = DensityUtil.dpToPx(screenWidth);
        // Publishes only when the width changes, so observers are not notified again for the same
        // width.
        if (mCurrentWidth != dpToPx) {
            mCurrentWidth = dpToPx;
            summaryMaxWidth.setValue(
                mCurrentWidth * 2 / 3
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }
}
