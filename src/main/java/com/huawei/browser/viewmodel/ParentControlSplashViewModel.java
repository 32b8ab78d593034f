/*
 * Holds the parent-control splash layout as LiveData: the popup width, plus an image top offset
 * used only for layout type 1. Subclasses supply the navigation to parent-control setup.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * ParentControlSplashViewModel For Setting children mode feature.
 */
public abstract class ParentControlSplashViewModel extends AndroidViewModel {
    protected static final String TAG = "ParentControlSplashViewModel";

    private static final int SIZE_PX_48 = DensityUtil.dpToPx(48.0F);

    public final MutableLiveData<Integer> size = new MutableLiveData<>();

    public final MutableLiveData<Integer> imageLandTop = new MutableLiveData<>();

    protected final UiChangeViewModel mUiChangeViewModel;

    public ParentControlSplashViewModel(@NonNull BaseActivity activity, UiChangeViewModel uiChangeViewModel) {
        super(activity.getApplication());
        mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * update width
     *
     * @param type layout type; type 1 also updates the image top offset
     */
    public void update(int type) {
        // getPopupWidth receives true only for type 1.
        size.setValue(ViewLayoutUtils.getPopupWidth(type == 1));
        Logger.infoLog(TAG, "size = " + size.getValue());
        if (type == 1) {
            // Centres the popup along the screen's short side and then subtracts the action bar
            // height. For example, a short side of 1080, a size of 600 and a bar of 144 give 480/2
            // − 144 = 96. The result goes negative when the bar is taller than half the gap.
            int top = (ViewLayoutUtils.getScreenShortSide() - SafeUnbox.unbox(size.getValue())) / 2
                - UIUtils.getActionBarHeight(getApplication());
            Logger.infoLog(TAG, "top = " + top);
            imageLandTop.setValue(top);
        }
    }

    /**
     * jump to set parent control activity
     */
    public abstract void gotoSetParentControlActivity();
}
