package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.viewmodel.listener.TopNavigationEditDelegate;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;

import java.util.List;

/**
 * Abstract contract for the top-navigation edit screen. Subclasses supply the binders, the diff
 * handlers and the drag handlers for two lists: editTopNavigations and backgrounds. The public
 * LiveData fields are the state those lists and the screen bind to.
 */
public abstract class MoreSitesEditTopNavigationViewModel extends AndroidViewModel
        implements TopNavigationEditDelegate {
    /**
     * Every field here is final and built with the no-argument constructor, so each value is null
     * until a subclass first sets or posts it. Observers must handle null. The confirmed list is
     * reached through get/setConfirmedTopNavigationList, not through this field.
     */
    public final MutableLiveData<List<TopNavigation>> editTopNavigations = new MutableLiveData<>();
    /**
     * Each element is rendered by editTopNavigationBackgroundBinder and compared by the background
     * diff handlers. Replacing the list is what notifies observers.
     */
    public final MutableLiveData<List<BackgroundItem>> backgrounds = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> isConfirmed = new SingleLiveEvent<>();
    public final MutableLiveData<Integer> animationType = new MutableLiveData<>();

    /**
     * AndroidViewModel requires the Application, so this constructor must stay and pass it on.
     */
    public MoreSitesEditTopNavigationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * items of top-navigation
     *
     * @return ItemBinder item of top-navigation
     */
    public abstract ItemBinder<TopNavigation> editTopNavigationBinder();

    /**
     * Items of top-navigation background
     *
     * @return ItemBinder item of top-navigation background
     */
    public abstract ItemBinder<BackgroundItem> editTopNavigationBackgroundBinder();

    /**
     * Handle the background's data
     *
     * @return DiffItemsHandler background's data
     */
    public abstract DiffItemsHandler<BackgroundItem> backgroundDiffItemsHandler();

    /**
     * Handle the background's content
     *
     * @return DiffContentsHandler background's content
     */
    public abstract DiffContentsHandler<BackgroundItem> backgroundDiffContentsHandler();

    /**
     * Handle the top-navigation's data
     *
     * @return DiffItemsHandler top-navigation's data
     */
    public abstract DiffItemsHandler<TopNavigation> topNavigationDiffItemsHandler();

    /**
     * Handle the top-navigation's content
     *
     * @return DiffContentsHandler top-navigation's content
     */
    public abstract DiffContentsHandler<TopNavigation> topNavigationDiffContentsHandler();

    /**
     * Item click handling
     *
     * @return ClickHandler item click
     */
    public abstract ClickHandler<TopNavigation> onClickHandler();

    /**
     * Handle movements within a list
     *
     * @return ItemMovedHandler movements within a list
     */
    public abstract BindingDragRecyclerViewAdapter.ItemMovedHandler<TopNavigation> itemMovedHandler();

    /**
     * Handle items with different indexes
     *
     * @return SwapHandler items with different indexes
     */
    public abstract BindingDragRecyclerViewAdapter.SwapHandler<TopNavigation> swapHandler();

    /**
     * Set top-site list which is pinToTop or relocation
     *
     * @param sites list of top-sites
     */
    public abstract void setConfirmedTopNavigationList(@Nullable List<TopNavigation> sites);

    /**
     * Gets top-sites
     *
     * @return the top-site list
     */
    public abstract List<TopNavigation> getConfirmedTopNavigationList();

    /**
     * Checks whether an edit operation has been made
     *
     * @return true if operated
     */
    @Override
    public abstract boolean checkHasOperated();

    /**
     * Switch background picture
     *
     * @param id position
     */
    public abstract void changeBackgrounds(int id);

    /**
     * confirm the action, then change the view and model
     */
    @Override
    public abstract void confirmEditAction();

    /**
     * cancel the action, then change the view
     */
    @Override
    public abstract void cancelEditAction();

    /**
     * to determine if the top-navigation is set to be topped before
     *
     * @param navigationLink top-navigation's link
     */
    @Override
    public abstract boolean isPinToTop(@Nullable String navigationLink);

    /**
     * check edit state to adaption state which navigation list
     */
    public abstract void checkTopNavigationEditState();

    /**
     * The public, mutable show flag is the item's only state. Flipping it in place notifies no
     * LiveData observer; the backgrounds list must be set again for bound views to react.
     */
    public static class BackgroundItem {
        public boolean show;

        public BackgroundItem(boolean show) {
            this.show = show;
        }
    }

    /**
     * add the top-site from bookmark
     *
     * @param view view
     * @param historyRecord bookmark record
     * @param callback callback
     */
    @Override
    public abstract void addTopNavigationFromBookmark(@Nullable View view,
                                                      @NonNull BookmarkNewItemRecord historyRecord,
                                                      @NonNull Action1<Boolean> callback);

    /**
     * Add topSite
     *
     * @param view views
     * @param description top site name
     * @param siteLinks site link
     * @param iconUrl icon url
     * @param iconIndex icon index
     * @param isCustom is custom or not
     * @return Returns whether the operation is successful
     */
    @Override
    public abstract Promise<Boolean> addTopNavigation(@Nullable View view,
                                                      @Nullable String description,
                                                      @NonNull SiteLinks siteLinks,
                                                      @Nullable String iconUrl,
                                                      int iconIndex,
                                                      boolean isCustom);
}
