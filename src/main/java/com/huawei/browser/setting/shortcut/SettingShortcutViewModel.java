/*
 * Holds the switch state for the shortcut settings screen and routes switch taps. onToggleSwitch
 * maps a CompoundButton's checked state by key. Switching either option off while logged in raises
 * a dialog event for the activity instead of saving; every other real change is saved at once
 * through SettingShortcutManager. The set methods update LiveData and preferences together and
 * mirror the manager's dependency: desktop off forces personal sites off, and personal sites on
 * forces desktop on.
 */
package com.huawei.browser.setting.shortcut;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * View model of setting top shortcut
 *
 */
public class SettingShortcutViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SettingShortcutViewModel";
    private static final String KEY_SHORTCUT_CUSTOMIZE_DESKTOP = "shortcut_customize_desktop";
    private static final String KEY_SHORTCUT_PERSONAL_SITES = "shortcut_personal_sites";

    /**
     * Filled from the stored preferences in init and kept in line with BrowserPreferenceManager by
     * the set methods.
     */
    public MutableLiveData<Boolean> customizeDesktopEnable = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalSitesEnable = new MutableLiveData<>();
    /**
     * Observed by the activity to show the confirmation dialogs; the Boolean value carried is not
     * read there.
     */
    public SingleLiveEvent<Boolean> disableCustomizeDesktopDialog = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> disablePersonalSitesDialog = new SingleLiveEvent<>();
    // 自定义浏览器首页页签（原有的首页内容）
    public MutableLiveData<Boolean> settingShortcutEnable = new MutableLiveData<>();
    /**
     * 摘要文本的最大宽度，按屏幕宽度的三分之二减去边距计算
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * Constructor function
     *
     * @param application application
     */
    public SettingShortcutViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Runs from the constructor, so the switches show the stored state as soon as the binding
     * attaches.
     */
    private void init() {
        customizeDesktopEnable.setValue(BrowserPreferenceManager.getInstance().isCustomizeDesktopEnabled());
        personalSitesEnable.setValue(BrowserPreferenceManager.getInstance().isPersonalSitesEnabled());
    }

    @Override
    public void onItemClicked(@Nullable String key) {

    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // Taps from views other than CompoundButton, or with no key, are ignored, as are unknown
        // keys in the switch below.
        if (!(view instanceof CompoundButton) || key == null || StringUtils.isEmpty(key)) {
            Logger.errorLog(TAG, "onToggleSwitch, view is invalid or key is empty");
            return;
        }

        boolean isChecked = ((CompoundButton) view).isChecked();
        switch (key) {
            case KEY_SHORTCUT_CUSTOMIZE_DESKTOP:
                onCustomizeDesktopChanged(isChecked);
                break;
            case KEY_SHORTCUT_PERSONAL_SITES:
                onPersonalSitesChanged(isChecked);
                break;
            default:
                break;
        }
    }

    private void onCustomizeDesktopChanged(boolean isChecked) {
        Logger.infoLog(TAG, "onCustomizeDesktopChanged, checked: " + isChecked);
        // The tap is compared with the LiveData value, not the preference, so a state the model
        // already holds changes nothing.
        if (SafeUnbox.unbox(customizeDesktopEnable.getValue()) == isChecked) {
            Logger.infoLog(TAG, "switch not changed");
            return;
        }

        if ((!isChecked && HwAccountManager.getInstance().hasHwAccountLogin())) {
            // 当前已登录账号，且当前关闭个性化定制桌面开关，提示用户是否清除个性化定制桌面云端数据
            if (SafeUnbox.unbox(personalSitesEnable.getValue())) {
                // 如果个性化站点开关为打开状态，则修改为关闭。此步骤是为了保证在关闭个性化定制桌面开关不成功的时候，
                // 个性化站点开关和UI控件是保持一致的
                personalSitesEnable.setValue(false);
            }
            // Nothing is saved here. The activity's dialog result decides the switch later through
            // setCustomizeDesktopEnable.
            disableCustomizeDesktopDialog.setValue(true);
        } else {
            setCustomizeDesktopEnable(isChecked);
        }
    }

    private void onPersonalSitesChanged(boolean isChecked) {
        Logger.infoLog(TAG, "onPersonalSitesChanged, checked: " + isChecked);
        if (SafeUnbox.unbox(personalSitesEnable.getValue()) == isChecked) {
            Logger.infoLog(TAG, "switch not changed");
            return;
        }

        // 由于数据存在依赖关系，当开启个性化站点开关，会打开个性化定制桌面开关
        if (!isChecked && HwAccountManager.getInstance().hasHwAccountLogin()) {
            // 当前已登录账号，且当前关闭个性化站点开关，提示用户是否清除个性化站点云端数据
            disablePersonalSitesDialog.setValue(true);
        } else {
            // Every other case is saved at once; the logged-in switch-off above waits for the
            // activity's dialog result, which calls setPersonalSitesEnable.
            setPersonalSitesEnable(isChecked);
        }
    }

    /**
     * 设置个性化定制桌面开关状态
     *
     * @param enable true表示打开个性化定制桌面开关，false表示关闭个性化定制桌面开关
     */
    public void setCustomizeDesktopEnable(boolean enable) {
        Logger.infoLog(TAG, "setCustomizeDesktopEnable, enable: " + enable);
        // LiveData is updated before the manager saves, and the manager's save does nothing if the
        // preference already matches.
        customizeDesktopEnable.setValue(enable);
        SettingShortcutManager.getInstance().saveCustomizeDesktopEnable(enable);
        if (!enable) {
            // 个性化站点与个性化定制桌面依赖逻辑：关闭个性化定制桌面时，同步关闭个性化站点
            personalSitesEnable.setValue(false);
        }
    }

    /**
     * 设置个性化站点开关状态
     *
     * @param enable true表示打开个性化站点开关，false表示关闭个性化站点开关
     */
    public void setPersonalSitesEnable(boolean enable) {
        Logger.infoLog(TAG, "setPersonalSitesEnable, enable: " + enable);
        personalSitesEnable.setValue(enable);
        SettingShortcutManager.getInstance().savePersonalSitesEnable(enable);
        if (enable) {
            // 个性化站点与个性化定制桌面依赖逻辑：打开个性化站点时，同步打开个性化定制桌面
            customizeDesktopEnable.setValue(true);
        }
    }

    /**
     * 界面可见时候进行调用，需要刷新的逻辑在此添加
     */
    public void onResume() {
        // Read again on every resume instead of once at construction.
        settingShortcutEnable.setValue(HomePageUtils.isNativeHomeModeEnabled());
    }

    /**
     * 根据屏幕宽度设置摘要文本的最大宽度
     *
     * @param screenWidthDp 屏幕宽度
     */
    public final void setSummaryMaxWidth(int screenWidthDp) {
        int screenWidthPx = DensityUtil.dpToPx(screenWidthDp);
        // Multiplying before dividing keeps integer precision. A 1080 px screen gives 1080 * 2 / 3
        // = 720, less the pixel size of cs_16_dp; if that dimension is 48 px, the result is 672.
        int maxWidth = screenWidthPx * 2 / 3
                - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
        summaryMaxWidth.setValue(maxWidth);
    }
}
