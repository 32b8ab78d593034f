/*
 * Base for bookmark folder-column view models. It adds an isVisible flag that starts as false and
 * requires subclasses to handle onBackPressed. The constructor passes the application, UI-change
 * and accessibility view models unchanged to BaseBookmarkViewModel.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;

/**
 * 书签目录基类 Model
 */
public abstract class AbstractBookmarkColumnsViewModel extends BaseBookmarkViewModel {

    /**
     * 目录是否显示
     */
    public final MutableLiveData<Boolean> isVisible = new MutableLiveData<>(false);

    /**
     * 构造函数
     *
     * @param application 上下文环境
     * @param uiChangeViewModel ui改变model
     * @param accessibilityViewModel 无障碍辅助工具
     */
    public AbstractBookmarkColumnsViewModel(Application application, UiChangeViewModel uiChangeViewModel,
                                            AccessibilityViewModel accessibilityViewModel) {
        super(application, uiChangeViewModel, accessibilityViewModel);
    }

    /**
     * 返回事件
     */
    public abstract void onBackPressed();
}
