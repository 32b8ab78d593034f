/*
 * Holds the observable state of a custom tab screen: a loading flag, the horizontal and vertical
 * menu item lists, whether the page can go back, and whether PPS is enabled.
 */
package com.huawei.browser.customtab.userdefine;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * LiveData model.
 */
public final class CustomTabLiveData {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<List<MenuItemInfo>> horizontalMenuItems = new MutableLiveData<>();
    public MutableLiveData<List<MenuItemInfo>> verticalMenuItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> pageCanGoBack = new MutableLiveData<>();
    public MutableLiveData<Boolean> ppsEnable = new MutableLiveData<>();
}
