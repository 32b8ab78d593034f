/*
 * Holds the shared state of a parental-control settings screen as LiveData flags for the main
 * switch, the forbidden-access and only-allowed options, loading and visibility, plus the width
 * the summary text may use. Subclasses supply the switch refresh and the service dialog, and the
 * constants give the shared key strings.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.ResUtils;

public abstract class ParentControlSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String ACCESS_FORBIDDEN = "access_forbidden";
    public static final String ACCESS_FORBIDDEN_WEBSITE = "access_forbidden_website";
    public static final String ALLOWED_WEBSITE = "allowed_website";
    public static final String ONLY_ALLOWED = "only_allowed";

    public static final String PARENT_CONTROL_SETTING = "parent_control_setting";

    /**
     * Kept for subclasses, which are expected to show dialogs through it.
     */
    public UiChangeViewModel uiChangeViewModel;

    public MutableLiveData<Boolean> parentControlEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> accessForbiddenEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> onlyAllowedEnable = new MutableLiveData<>();

    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * Last converted width in pixels; it is 0 until the first call, so any non-zero width updates
     * the summary width.
     */
    public int mCurrentWidth = 0;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Boolean> visible = new MutableLiveData<>(true);

    public ParentControlSettingViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
    }

    public abstract void updateSwitchStatus();

    public void setSummaryMaxWidth(int displayWidth) {
        // The maximum width of the summary is 2 / 3 of the screen width, minus the space before and after
        int width = DensityUtil.dpToPx(displayWidth);
        // The summary width is only recomputed when the converted width changes; integer division
        // truncates, so 1000 px gives 666 minus the cs_16_dp pixel size.
        if (mCurrentWidth != width) {
            mCurrentWidth = width;
            summaryMaxWidth.setValue(mCurrentWidth * 2 / 3
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    public abstract void showServiceDialog(Action0 onFinal);
}
