/*
 * Backs the adaptive-layout settings screen. adaptiveLayoutEnabled is seeded from
 * AdaptiveLayoutPreferenceDelegate's global state when the ViewModel is built. onToggleSwitch
 * writes user changes to both that LiveData and the delegate. getImageWidth and getImageHeight
 * size a preview image from the screen sides reported by ViewLayoutUtils.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;

public class AdaptiveLayoutSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public final MutableLiveData<Boolean> adaptiveLayoutEnabled = new MutableLiveData<>();
    private static final String TAG = "AdaptiveLayoutSettingViewModel";

    public AdaptiveLayoutSettingViewModel(@NonNull Application application) {
        super(application);
        this.adaptiveLayoutEnabled.setValue(AdaptiveLayoutPreferenceDelegate.getInstance().isGlobalStateEnabled());
    }

    @Override
    public void onItemClicked(@Nullable String key) {
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        Logger.info(TAG, "onToggleSwitch: " + key);
        // Only the adaptiveLayout key is handled, and both writes happen on every toggle, with no
        // check for an unchanged value.
        if ((view instanceof CompoundButton) && "adaptiveLayout".equals(key)) {
            boolean isChecked = ((CompoundButton) view).isChecked();
            this.adaptiveLayoutEnabled.setValue(isChecked);
            // Tagging the change as user-made lets the delegate tell it apart from other kinds of
            // change.
            AdaptiveLayoutPreferenceDelegate.getInstance().setGlobalState(isChecked, SwitchChangeType.CHANGE_BY_USER);
        }
    }

    public float getImageHeight() {
        // Height is two thirds of the width, giving a 3:2 landscape shape.
        return (getImageWidth() / 3.0f) * 2.0f;
    }

    public float getImageWidth() {
        // Example: with a short side of 1080 and a long side of 2340, min(1080, 1170) is 1080, so
        // the width is 864 and the height is 576.
        return (Math.min(ViewLayoutUtils.getScreenShortSide(),
                ViewLayoutUtils.getScreenLongSide() / 2.0f) / 5.0f) * 4.0f;
    }
}
