/*
 * Abstract view model that holds the observable state of a quick-app section: a visibility flag,
 * the item list, an item width in pixels and a maximum display count. It declares the hooks a
 * subclass fills in for diffing, binding, item clicks, the "more" action, parent visibility and
 * configuration changes. As in the constructor below, configurationChangeListener is bound to
 * onConfigurationChange, so events arriving through it reach the subclass override.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

import java.util.List;

/**
 * 快应用 viewModel
 */
public abstract class UserFastAppViewModel extends AndroidViewModel implements View.OnClickListener {
    /**
     * Declared non-null, and the constructor stores it without any check, so callers must pass a
     * real instance.
     */
    @NonNull
    protected final UiChangeViewModel uiChangeViewModel;
    @NonNull
    public final MutableLiveData<Boolean> isMyFastAppShow = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<List<UserCenterFastAppItem>> userFastAppModelLiveData =
            new MutableLiveData<>();
    /**
     * Width and maximum count stay unset until a subclass posts values, so observers can see null
     * first.
     */
    @NonNull
    public MutableLiveData<Integer> recycleItemWidthPx =
            new MutableLiveData<>(); // 每个item在recyclerView中的宽度（单位px）
    @NonNull
    public MutableLiveData<Integer> maxFastAppDisplayNumber =
            new MutableLiveData<>(); // 最多展示的快应用个数
    @NonNull
    public ConfigurationChangeListener configurationChangeListener;

    public UserFastAppViewModel(
            @NonNull Application application,
            @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.configurationChangeListener = this::onConfigurationChange;
    }

    @Nullable
    public abstract DiffItemsHandler<UserCenterFastAppItem> userFastAppDiffItemsHandler();

    @Nullable
    public abstract DiffContentsHandler<UserCenterFastAppItem> userFastAppDiffContentsHandler();

    @Nullable
    public abstract ItemBinder<UserCenterFastAppItem> userFastAppItemViewBinder();

    @Nullable
    public abstract ClickHandler<UserCenterFastAppItem> userFastAppClickViewItem();

    /**
     * The item gap is a plain pixel int computed on demand, not observable state like the width.
     */
    public abstract int getItemMarginForPx();

    public abstract void onMoreFastAppClick();

    public abstract void onParentVisibilityChanged(boolean isVisible);

    public abstract void onConfigurationChange(Configuration newConfig);
}
