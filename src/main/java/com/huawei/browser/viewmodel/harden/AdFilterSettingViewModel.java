/*
 * Holds ad-filter settings state in three LiveData fields: two switch states and the filtered-ad
 * count as styled text. Item clicks and switch toggles arrive through SettingItemListener, and
 * every method past the constructor is native.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.viewmodel.listener.SettingItemListener;

public class AdFilterSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String TAG = "AdFilterSettingViewModel";
    private static final String LINK_START_TAG = "<LINK>";
    private static final String LINK_END_TAG = "</LINK>";
    public MutableLiveData<Boolean> smartAdFilterEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> adFilterNoticeEnabled = new MutableLiveData<>();
    /**
     * Holds styled text, not a plain number, even though setAdFilterNum takes an int count.
     */
    public MutableLiveData<SpannableStringBuilder> adFilterNum = new MutableLiveData<>();
    public AdFilterSettingViewModel(Application application) {
        // The constructor sets no LiveData value, so all three read null until something sets
        // them.
        super(application);
    }

    @Override
    public native void onItemClicked(String data);

    @Override
    public native void onToggleSwitch(View view, String settingKey);

    public native void update();

    private native void setSmartAdFilterEnabled(boolean enable);

    private native void setAdFilterNoticeEnabled(boolean enable);

    private native void setAdFilterNum(int count);

    private native SpannableStringBuilder spannableStringBuilderOfAdFilterNum(String value);
}
