/*
 * Abstract view model that holds the observable state of a bookshelf section. This state covers
 * the list of shelf entries, one detail entry, two visibility flags, and item sizes and counts in
 * pixels. It declares the hooks a subclass must supply for clicks, list diffing, item binding,
 * reading a book and configuration changes. The constructor points configurationChangeListener at
 * onConfigurationChange, so whoever is handed that listener calls into the subclass's override.
 * The search listener and the UI change view model may both be null, so subclass code has to check
 * them before use.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.browser.model.UserBookshelfBaseModel;
import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

import java.util.List;

public abstract class UserBookshelfViewModel extends AndroidViewModel
    implements View.OnClickListener {
    /**
     * May be null; every use in a subclass needs a null check.
     */
    @Nullable protected final SearchListener bookshelfListener;
    @Nullable protected final UiChangeViewModel uiChangeViewModel;
    /**
     * Public and non-final: observers subscribe to the instance held here, so assigning a new
     * instance to the field later would leave them watching the old one.
     */
    public MutableLiveData<List<UserBookshelfBaseModel>> bookshelfLiveData =
            new MutableLiveData<>();
    public MutableLiveData<NovelBookshelfModel> detailBookshelfLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isBookshelfShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDetailItemShow = new MutableLiveData<>();
    /**
     * These sizing fields have no value until a subclass sets one, so getValue returns null before
     * that.
     */
    public MutableLiveData<Integer> recycleItemWidthPx =
            new MutableLiveData<>(); // 每本书籍在recyclerView中的宽度（单位px）
    public MutableLiveData<Integer> recycleItemHeightPx =
            new MutableLiveData<>(); // 每个item在recyclerView中的高度（单位px）
    public MutableLiveData<Integer> recycleItemMarginPx =
            new MutableLiveData<>(); // item之间的间隔（单位px）
    public MutableLiveData<Integer> maxBookDisplayNumber =
            new MutableLiveData<>(); // 最多展示的书籍个数
    public ConfigurationChangeListener configurationChangeListener;

    public UserBookshelfViewModel(
            @NonNull Application application,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchListener bookshelfListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.bookshelfListener = bookshelfListener;
        // A method reference, not a copy of behaviour: each call made later on this listener runs
        // the subclass's onConfigurationChange. The field stays public and non-final, so it can be
        // swapped.
        this.configurationChangeListener = this::onConfigurationChange;
    }

    public abstract void onMoreNovelClick();

    public abstract void onParentVisibilityChanged(boolean isVisible);

    public abstract void onConfigurationChange(Configuration newConfig);

    /**
     * This factory and the three after it may return null, so whatever consumes them must cope
     * with a missing handler or binder.
     */
    @Nullable
    public abstract DiffItemsHandler<UserBookshelfBaseModel> bookshelfDiffItemsHandler();

    @Nullable
    public abstract DiffContentsHandler<UserBookshelfBaseModel> bookshelfDiffContentsHandler();

    @Nullable
    public abstract ItemBinder<UserBookshelfBaseModel> bookshelfItemViewBinder();

    @Nullable
    public abstract ClickHandler<UserBookshelfBaseModel> bookshelfClickViewItem();

    /**
     * The card info may be null; the implementation decides what reading nothing means.
     */
    public abstract void readBook(@Nullable FeedsCardInfo cardInfo);
}
