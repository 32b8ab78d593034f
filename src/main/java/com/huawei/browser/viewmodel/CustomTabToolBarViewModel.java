package com.huawei.browser.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.customtab.CustomButton;
import com.huawei.browser.customtab.userdefine.CustomTabAllowListManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.listener.CustomTabToolBarListener;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Custom tab toolbar view model.
 */
public class CustomTabToolBarViewModel extends AndroidViewModel {
    /**
     * This tag is 23 characters long, the Android log tag length limit.
     */
    private static final String TAG = "CustomTabToolBarViewMod";
    // title visibility
    public final MutableLiveData<Boolean> showTitle = new MutableLiveData<>();
    // custom action button
    public final MutableLiveData<Boolean> showActionButton = new MutableLiveData<>();
    // add search button
    public final MutableLiveData<Boolean> showSearchButton = new MutableLiveData<>();
    // custom action button icon and description.
    public final MutableLiveData<Drawable> actionButton = new MutableLiveData<>();
    public final MutableLiveData<String> actionButtonDescription = new MutableLiveData<>();
    // color of toolbar
    public final MutableLiveData<Integer> toolbarColor = new MutableLiveData<>();
    // close button icon
    public final MutableLiveData<Drawable> closeBtn = new MutableLiveData<>();
    // whether the toolbar color is customized
    public final MutableLiveData<Boolean> hasCustomToolbarColor = new MutableLiveData<>();
    // is emui style title visible, visible by default
    public final MutableLiveData<Boolean> isEmuiStyleTitleVisible = new MutableLiveData<>(true);
    // is emui style action bar visible
    public final MutableLiveData<Boolean> isEmuiStyleActionBarVisible = new MutableLiveData<>();
    @Nullable
    private String packageName;

    @Nullable
    private CustomTabToolBarListener mToolBarListener;

    /**
     * Constructor.
     *
     * @param application application instance.
     * @param listener custom tab toolbar listener
     * @param toolBarColor toolBar color
     * @param isShowTitle whether show title or not.
     * @param customButtonParams custom button params
     * @param hasCustomToolbarColor whether the toolbar color is customized
     */
    public CustomTabToolBarViewModel(Application application,
            @Nullable final CustomTabToolBarListener listener,
            final int toolBarColor, final Boolean isShowTitle,
            @Nullable final CustomButton customButtonParams,
            final Boolean hasCustomToolbarColor) {
        super(application);
        mToolBarListener = listener;
        showTitle.setValue(isShowTitle);
        this.hasCustomToolbarColor.setValue(hasCustomToolbarColor);
        // emui style action bar is hidden initially
        isEmuiStyleActionBarVisible.setValue(false);
        // The boxed flag is unboxed here, so callers must pass a non-null hasCustomToolbarColor.
        if (hasCustomToolbarColor) {
            toolbarColor.setValue(toolBarColor);
        } else {
            // Without a custom color, the passed toolBarColor is ignored and the theme background
            // color is used.
            toolbarColor.setValue(ResUtils.getColor(getApplication(), R.color.emui_color_bg));
        }

        // Without params, showActionButton stays unset (null) rather than false.
        if (customButtonParams != null) {
            showActionButton.setValue(true);
            actionButton.setValue(customButtonParams.getIcon(getApplication()));
            actionButtonDescription.setValue(customButtonParams.getDescription());
        }
    }

    public void customTabBack() {
        if (mToolBarListener != null) {
            mToolBarListener.back();
        }
    }

    public void customTabIconClick() {
        if (mToolBarListener != null) {
            mToolBarListener.iconClick();
        }
    }

    public void customTabShowMenu() {
        if (mToolBarListener != null) {
            mToolBarListener.showMenu();
        }
    }

    /**
     * With no listener, this returns false so the long click is reported as not handled.
     */
    public boolean customTabTitleBarLongClick() {
        if (mToolBarListener == null) {
            Logger.errorLog(TAG, "customTabTitleBarLongClick, mToolBarListener == null");
            return false;
        }
        return mToolBarListener.titleBarLongClick();
    }

    /**
     * go to search page
     */
    public void goToSearchPage() {
        // Search opens only after updateCctSearchEntrance has stored a non-empty package name. It
        // does not check showSearchButton.
        if (mToolBarListener != null && !TextUtils.isEmpty(packageName)) {
            mToolBarListener.goToSearchPage(packageName);
        }
    }

    /**
     * Set close button in custom tab.
     * A null icon is ignored.
     *
     * @param closeBtnIcon close button drawable.
     */
    public void setCloseBtn(@Nullable final Drawable closeBtnIcon) {
        // The previous icon stays in place when null is passed.
        if (closeBtnIcon != null) {
            closeBtn.setValue(closeBtnIcon);
        }
    }

    /**
     * update search button entrance for custom tab
     *
     * @param pkgName package name
     */
    public void updateCctSearchEntrance(String pkgName) {
        // The package name is kept even when the allow list hides the search entrance.
        packageName = pkgName;
        showSearchButton.setValue(CustomTabAllowListManager.getInstance().isSearchEntranceShown(pkgName));
    }

    /**
     * A null argument changes nothing, so the previous icon and description stay. Nothing here
     * sets showActionButton back to false.
     */
    public void updateCustomButtonParams(CustomButton customButtonParams) {
        if (customButtonParams != null) {
            showActionButton.setValue(true);
            actionButton.setValue(customButtonParams.getIcon(getApplication()));
            actionButtonDescription.setValue(customButtonParams.getDescription());
        }
    }

    /**
     * update custom tab tool bar style
     *
     * @param hasCustomToolbarColor has custom tool bar color or not
     * @param toolBarColor          tool bar color
     */
    public void updateToolBarStyle(boolean hasCustomToolbarColor, int toolBarColor) {
        // Unlike the constructor, this has no fallback to the theme background color: toolBarColor
        // is applied even when the flag is false.
        this.hasCustomToolbarColor.setValue(hasCustomToolbarColor);
        toolbarColor.setValue(toolBarColor);
    }
}
