/*
 * Abstract base for a view model shared by a fast-app sub page and its edit flow. It holds public
 * LiveData for the item list, pixel sizes, column count, edit and menu state, selection count and
 * empty-view visibility, and leaves every behaviour to subclasses. The constructor routes
 * configuration changes to the abstract onConfigurationChange, so screen changes reach subclass
 * code through that one method. Subclasses also supply the item click, long-click, binder and diff
 * handlers, any of which may be null, plus the selection, deletion, edit-state and widget refresh
 * operations.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.personalcenter.listener.ConfigurationChangeListener;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;

import java.util.List;

/**
 * viewModel for subpage and editPage flow
 */

public abstract class SubPageFastAppViewModel extends AndroidViewModel {
    /**
     * Plain integer codes. The menu pair uses 0 and 1, and the selection pair reuses the same two
     * values with selected as 0 and unselected as 1, so a stored value alone does not show which
     * pair it came from.
     */
    public static final int MENU_NORMAL = 0;
    public static final int MENU_EDIT = 1;
    public static final int UNSELECTED_STATUS = 1;
    public static final int SELECTED_STATUS = 0;
    /**
     * Set once in the constructor, so it is non-null after construction, but the field is public
     * and not final, so outside code can replace it.
     */
    @NonNull
    public ConfigurationChangeListener configurationChangeListener;
    @NonNull
    public MutableLiveData<List<UserCenterFastAppItem>> userFastAppModelLiveData = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Integer> recycleItemWidthPx = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Integer> layoutHorizontalMarginWithPx = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Integer> actionbarHorizontalStartMarginWithPx = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> maxColumnCount = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Boolean> isEditStatus = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> menuStatus = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Boolean> isAllSelected = new MutableLiveData<>();
    @NonNull
    protected final  UiChangeViewModel uiChangeViewModel;
    /**
     * Unlike the fields above it has no NonNull mark, yet it is also created here and starts with
     * no value.
     */
    public MutableLiveData<Boolean> isEmptyViewShow = new MutableLiveData<>();

    public SubPageFastAppViewModel(@NonNull Application application, @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        // The lambda only forwards to the abstract method when the listener fires, so nothing
        // subclass-specific runs while the base constructor is executing, and each subclass
        // decides how its layout reacts.
        this.configurationChangeListener = newConfig -> {
            //update subpage view according to screen size change
            onConfigurationChange(newConfig);
        };
    }

    public abstract Action1<Boolean> onParentVisibilityChanged();

    public abstract boolean onBackPressed();

    public abstract void onConfigurationChange(Configuration configuration);

    public abstract void setMenuStatus(boolean isSubPage);

    @Nullable
    public abstract ClickHandler<UserCenterFastAppItem> subpageFastAppClickViewItem();

    @Nullable
    public abstract LongClickHandler<UserCenterFastAppItem> subpageFastAppLongClickHandler();

    @Nullable
    public abstract ItemBinder<UserCenterFastAppItem> subpageFastAppItemViewBinder();

    @Nullable
    public abstract DiffContentsHandler<UserCenterFastAppItem> subpageFastAppDiffContentsHandler();

    @Nullable
    public abstract DiffItemsHandler<UserCenterFastAppItem> subpageFastAppDiffItemsHandler();

    public abstract void deleteSelectedItem();

    public abstract void selectAll();

    public abstract void unSelectAll();

    public abstract void setEditStatus();

    public abstract int getItemMarginForPx();

    public abstract void refreshFastAppWidget();
}
