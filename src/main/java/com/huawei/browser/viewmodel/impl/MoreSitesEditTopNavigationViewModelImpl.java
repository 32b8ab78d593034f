/*
 * Backs the screen for editing the pinned top-navigation row of a multi-site page. It keeps two
 * snapshots, a confirmed list and an editing list, guarded by this object's monitor, and publishes
 * the visible slice through editTopNavigations alongside a row of placeholder backgrounds. Drag
 * swaps, deletes and additions first change the editing list and the displayed list, then write
 * the change through TopNavigationProvider, so the database follows each edit as it happens.
 * Cancel pushes the confirmed snapshot back into the provider; confirm copies the editing list
 * into both snapshots. The optional MoreSitesViewModel supplies the maximum count and receives
 * pin-state updates, and two dispatcher handlers live from the constructor until onCleared.
 */
package com.huawei.browser.viewmodel.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.util.Pair;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.cache.TopSitesIconCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreSitesEditTopNavigationViewModelImpl extends MoreSitesEditTopNavigationViewModel {

    private static final String TAG = "MoreSitesEditTopNavigationViewModel";

    /**
     * Peak scale of a held item; onSelectedChanged grows it from 1 to this value and clearView
     * shrinks it back.
     */
    private static final float SCALE_ANIMATION_FACTOR = 1.15f;

    /**
     * Length in milliseconds of each scale animation.
     */
    private static final long SCALE_ANIMATION_DURATION = 50;

    // minimum interval between two additions to the top navigation
    private static final long ADD_TOP_NAV_INTERVAL = 300L;

    /**
     * Wall-clock time in milliseconds of the last addition that passed the throttle; starting at 0
     * lets the first addition through.
     */
    private long mLastAddTopNavTime;

    // 多书签页面中 编辑顶部设置需要
    private List<TopNavigation> mEditingTopNavigationsDB = new ArrayList<>();

    // 多书签页面中 编辑顶部设置需要
    private List<TopNavigation> mConfirmedTopNavigationsDB = new ArrayList<>();

    /**
     * Set when a delete or add has already reached the provider; cleared by cancel, confirm and
     * checkTopNavigationEditState.
     */
    private boolean mTopNavigationChanged = false;

    // 多书签页面使用
    @Nullable
    private MoreSitesViewModel mMoreSitesViewModel;

    /**
     * Kept so the same handler instance can later be unregistered from the dispatcher.
     */
    @Nullable
    private Dispatcher.Handler mTopNavigationChangeHandler;

    /**
     * Kept for the same reason as the handler above, for the other dispatcher event.
     */
    @Nullable
    private Dispatcher.Handler mRiskIconChangeHandler;

    /**
     * Registers both dispatcher handlers at once, so onCleared must run to release them;
     * animationType starts at the same value that cancel and confirm restore, while edits set it
     * to 0.
     */
    public MoreSitesEditTopNavigationViewModelImpl(@NonNull Application application,
            @Nullable MoreSitesViewModel moreSitesViewModel) {
        super(application);
        this.mMoreSitesViewModel = moreSitesViewModel;
        animationType.setValue(15);
        registerTopNavigationChangeEvent();
        registerRiskIconChangeEvent();
    }

    /**
     * Drops both dispatcher registrations so the dispatcher no longer keeps this view model
     * reachable.
     */
    @Override
    protected void onCleared() {
        unRegisterTopNavigationChangeEvent();
        unregisterRiskIconChangeEvent();
    }

    @Override
    public DiffItemsHandler<TopNavigation> topNavigationDiffItemsHandler() {
        // Two entries are the same item only when their ids match.
        return (oldItem, newItem) -> oldItem.getId() == newItem.getId();
    }

    @Override
    public DiffContentsHandler<TopNavigation> topNavigationDiffContentsHandler() {
        // Contents count as changed only when the URL differs, so other field changes alone are
        // not seen as changed content.
        return (oldItem, newItem) -> StringUtils.equal(oldItem.getUrl(), newItem.getUrl());
    }

    @Override
    public DiffItemsHandler<BackgroundItem> backgroundDiffItemsHandler() {
        // Every background is treated as the same item, so entries pair up by position and differ
        // only by their show flag.
        return (oldItem, newItem) -> true;
    }

    @Override
    public DiffContentsHandler<BackgroundItem> backgroundDiffContentsHandler() {
        return (oldItem, newItem) -> oldItem.show == newItem.show;
    }

    @Override
    public ItemBinder<TopNavigation> editTopNavigationBinder() {
        // The layout also gets this view model and the MoreSitesViewModel as extra variables,
        // which may be null.
        ItemBinderBase<TopNavigation> topNavigationItemBinderBase =
                new ItemBinderBase<>(307, R.layout.more_sites_page_edit_topnavigation_item);
        topNavigationItemBinderBase.bindExtra(79, this);
        topNavigationItemBinderBase.bindExtra(200, mMoreSitesViewModel);

        return topNavigationItemBinderBase;
    }

    @Override
    public ItemBinder<BackgroundItem> editTopNavigationBackgroundBinder() {
        ItemBinderBase<BackgroundItem> backgroundItemBinderBase =
                new ItemBinderBase<>(16, R.layout.more_sites_page_edit_topnavigation_background_item);
        backgroundItemBinderBase.bindExtra(79, this);
        backgroundItemBinderBase.bindExtra(200, mMoreSitesViewModel);

        return backgroundItemBinderBase;
    }

    @Override
    public BindingDragRecyclerViewAdapter.SwapHandler<TopNavigation> swapHandler() {
        // Example: with [A,B,C,D], fromPos 0 and toPos 2, the list becomes [B,C,A,D], the editing
        // snapshot becomes a copy of it, and moveTopNavigation(A's id, 2, true) runs on the
        // database executor.
        return (items, fromPos, toPos) -> {
            Logger.p(TAG, "TopNavigation swapHandler! fromPos:" + fromPos + ", toPos:" + toPos);

            List<TopNavigation> topNavigations = editTopNavigations.getValue();
            if (topNavigations == null) {
                Logger.c(TAG, "topNavigations is null!");
                return;
            }
            if (!ArrayUtils.isIndexValid(topNavigations, fromPos)) {
                Logger.c(TAG, "fromPos is invalid!");
                return;
            }

            // Captured before swapping, because after rangeSwap the index fromPos holds a
            // different entry.
            TopNavigation targetTopNavigation = topNavigations.get(fromPos);
            // Reorders the LiveData's current list object in place; no new value is set.
            rangeSwap(topNavigations, fromPos, toPos);
            // 当前的长按拖拽带来的ui顺序效果，需要同步到数据库排序中
            synchronized (this) {
                // A copy of the reordered list replaces the editing snapshot, so later edits of
                // the displayed list do not alias it.
                mEditingTopNavigationsDB = new ArrayList<>(topNavigations);
            }
            // 调用数据库重新排序，更新排序
            AppExecutors.getInstance().getDb()
                    .submit(() -> TopNavigationProvider.getInstance().moveTopNavigation(targetTopNavigation.getId(),
                            toPos, toPos - fromPos > 0));
        };
    }

    @Override
    public BindingDragRecyclerViewAdapter.ItemMovedHandler<TopNavigation> itemMovedHandler() {
        // Only scales the held item; its itemMovedHandler always returns false.
        return new ItemScaleAnimHandler<>();
    }

    @Override
    public ClickHandler<TopNavigation> onClickHandler() {
        // Deletes the clicked entry: editing snapshot first, then the displayed slice,
        // backgrounds, pin state and finally the provider.
        return (entity, view) -> {
            Logger.p(TAG, "onDeleteClick");
            animationType.setValue(0);
            synchronized (this) {
                mEditingTopNavigationsDB.remove(entity);
            }
            // Without a MoreSitesViewModel the entry leaves only the editing snapshot; the display
            // and the provider stay unchanged.
            if (mMoreSitesViewModel == null) {
                Logger.c(TAG, "onClickHandler, mMoreSitesViewModel == null");
                return;
            }
            int max;
            List<TopNavigation> list;
            synchronized (this) {
                // Caps the display at the maximum; with a maximum of 10 and 12 entries left, the
                // first 10 are shown.
                max = Math.min(mMoreSitesViewModel.getMaxBookmarkCount(), mEditingTopNavigationsDB.size());
                list = new ArrayList<>(mEditingTopNavigationsDB.subList(0, max));
            }
            editTopNavigations.setValue(list);
            changeBackgrounds(max);
            mMoreSitesViewModel.updatePinToTopState(SiteLinks.fromTopNavigation(entity), false);
            // The provider delete is called on the click's thread, not on the database executor.
            TopNavigationProvider.getInstance().deleteTopNavigation(entity);
            mTopNavigationChanged = true;
        };
    }

    @Override
    public Promise<Boolean> addTopNavigation(@Nullable View targetView, @Nullable String name,
            @NonNull SiteLinks urlModel, @Nullable String iconUrl, int userDefinition, boolean hasCopyRightRisk) {
        // getTopNavigationSize is read here, before the task is queued, because it reads the
        // LiveData; the promise resolves to addTopNavigationSync's result.
        animationType.setValue(0);
        return AppExecutors.getInstance().getDb()
                .promise(() -> addTopNavigationSync(targetView, name, urlModel, iconUrl, userDefinition,
                        getTopNavigationSize(), hasCopyRightRisk));
    }

    @Override
    public void addTopNavigationFromBookmark(@Nullable View targetView, @NonNull BookmarkNewItemRecord bookmark,
            @NonNull Action1<Boolean> action) {
        animationType.setValue(0);
        // Size is taken up front for the same reason, before the icon lookup moves work off this
        // thread.
        int sz = getTopNavigationSize();
        getBigIconUrl(bookmark).thenAcceptAsync(promise -> {
            // A null promise falls back to an empty icon URL; getIconUrl itself returns an empty
            // string when nothing is found.
            String iconUrl = promise != null ? promise.getResult() : "";
            action.call(addTopNavigationSync(targetView, bookmark.getTitle(),
                    new SiteLinks.SiteLinksBuilder().setSiteUrl(bookmark.getUrl()).build(), iconUrl,
                    1, sz, false));
        });
    }

    /**
     * add site to topNavi
     * for the add-anim-show, we wait for the saving to finish and then add it to the edit rv immediatly
     *
     * @param targetView       view
     * @param name             title
     * @param urlModel         site info
     * @param iconUrl          icon url
     * @param userDefinition   type
     * @param currSize         the current count of top navigations
     * @param hasCopyRightRisk whether the site has a copyright risk
     * @return add state
     */
    private boolean addTopNavigationSync(@Nullable View targetView, @Nullable String name,
            @NonNull SiteLinks urlModel, @Nullable String iconUrl, int userDefinition, int currSize,
            boolean hasCopyRightRisk) {
        // Math.abs keeps the throttle working if the clock moves backwards. Example: accepted at
        // 1000 ms and tried again at 1200 ms gives 200 < 300, so it is rejected.
        long time = System.currentTimeMillis();
        long duration = Math.abs(time - mLastAddTopNavTime);
        if (duration < ADD_TOP_NAV_INTERVAL) {
            Logger.p(TAG, "addTopNavigationSync: add too fast!");
            return false; // too fast
        }
        // Recorded before the duplicate and full checks, so an attempt rejected by them still
        // restarts the interval.
        mLastAddTopNavTime = time;
        synchronized (this) {
            // Duplicates are found by building SiteLinks from each editing entry and comparing
            // with equals.
            for (TopNavigation tn : mEditingTopNavigationsDB) {
                if (SiteLinks.fromTopNavigation(tn).equals(urlModel)) {
                    return false;
                }
            }
        }
        // Uses currSize, the displayed count captured by the caller, not the editing snapshot
        // size.
        if (mMoreSitesViewModel != null && currSize >= mMoreSitesViewModel.getMaxBookmarkCount()) {
            ToastUtils.toastShortMsg(getApplication(), getApplication().getString(R.string.top_navigation_is_full));
            return false;
        }
        TopNavigationProvider.getInstance().addTopNavigation(name, urlModel, iconUrl, userDefinition,
                hasCopyRightRisk);
        // Read back by URL to get the stored entity with its id; null means the add did not land
        // and false is returned.
        TopNavigation topNavigation = TopNavigationProvider.getInstance().findTopNavigationByUrl(urlModel);
        if (topNavigation == null) {
            Logger.p(TAG, "topNavigation add failed");
            return false;
        }
        synchronized (this) {
            // The new entry goes to the front, matching the prepend in the displayed list below.
            mEditingTopNavigationsDB.add(0, topNavigation);
        }
        mTopNavigationChanged = true;
        // LiveData values are set on the main thread, since this method runs on a database or
        // async executor.
        ThreadUtils.runOnUiThread(() -> {
            List<TopNavigation> list = editTopNavigations.getValue();
            List<TopNavigation> topNavItem = new ArrayList<>();
            topNavItem.add(topNavigation);
            if (list != null) {
                topNavItem.addAll(list);
            }
            editTopNavigations.setValue(topNavItem);
            // show the add animation
            if (targetView != null) {
                SiteItem item = new SiteItem(name, urlModel.getSiteUrl(), iconUrl, urlModel.getFastAppUrl(),
                        urlModel.getAppUrl(), hasCopyRightRisk);
                if (mMoreSitesViewModel != null) {
                    mMoreSitesViewModel.startShowAddTopAnim.postValue(
                            new Pair<>(item, new WeakReference<>(targetView)));
                }
            } else {
                // change background
                changeBackgrounds(topNavItem.size());
            }
            if (mMoreSitesViewModel != null) {
                mMoreSitesViewModel.updatePinToTopState(urlModel, true);
            }
        });
        return true;
    }

    private Promise<String> getBigIconUrl(BookmarkNewItemRecord item) {
        // Runs the icon lookup on the network executor.
        return AppExecutors.getInstance().getNetworkIo().promise(() -> getIconUrl(item));
    }

    @Nullable
    private String getIconUrl(@NonNull final BookmarkNewItemRecord item) {
        String url = TopSitesIconCache.getInstance().getIconUrl(item.getUrl());
        if (URLUtil.isValidUrl(url)) {
            Logger.p(TAG, "get top1000 icon url success.");
            return url;
        }
        url = item.getBigIconUrl();
        if (URLUtil.isValidUrl(url)) {
            Logger.p(TAG, "get bigIconUrl success.");
            return url;
        }

        url = item.getHomeIconUrl();
        if (URLUtil.isValidUrl(url)) {
            Logger.p(TAG, "get homeIconUrl success.");
            return url;
        }

        url = item.getIconUrl();
        if (URLUtil.isValidUrl(url)) {
            Logger.p(TAG, "get iconUrl success.");
            return url;
        }

        url = FaviconProvider.getInstance().getLargeFaviconForHost(UriUtil.getHostByURI(item.getUrl()));
        if (URLUtil.isValidUrl(url)) {
            Logger.p(TAG, "get faviconUrl success.");
            return url;
        }
        Logger.p(TAG, "Get IconUrl failed.");
        return "";
    }

    @Override
    public void cancelEditAction() {
        // Restores the provider to the confirmed snapshot, then resets both snapshots and the
        // display from it; setConfirmedTopNavigationList copies, so passing the field itself is
        // fine.
        animationType.setValue(15);
        TopNavigationProvider.getInstance().resumeTopNavigation(mConfirmedTopNavigationsDB);
        setConfirmedTopNavigationList(mConfirmedTopNavigationsDB);
        mTopNavigationChanged = false;
    }

    @Override
    public void confirmEditAction() {
        // The editing list becomes the confirmed list and isConfirmed tells observers the edit
        // ended.
        animationType.setValue(15);
        setConfirmedTopNavigationList(mEditingTopNavigationsDB);
        isConfirmed.setValue(true);
        mTopNavigationChanged = false;
    }

    /**
     * Size of the displayed slice, 0 when unset; it can be smaller than the editing snapshot
     * because of the cap.
     */
    private int getTopNavigationSize() {
        List<TopNavigation> topNavigations = editTopNavigations.getValue();
        if (topNavigations == null) {
            topNavigations = new ArrayList<>();
        }
        return topNavigations.size();
    }

    @Override
    public void setConfirmedTopNavigationList(@Nullable final List<TopNavigation> originTopNavigationList) {
        // A null list is treated as empty.
        List<TopNavigation> topNavigationList = originTopNavigationList;
        if (topNavigationList == null) {
            topNavigationList = new ArrayList<>();
        }
        Logger.p(TAG, "originTopNavigationList.size==" + topNavigationList.size());
        synchronized (this) {
            // Independent copies, so edits to the editing snapshot never change the confirmed one.
            this.mConfirmedTopNavigationsDB = new ArrayList<>(topNavigationList);
            this.mEditingTopNavigationsDB = new ArrayList<>(topNavigationList);
        }
        if (this.mMoreSitesViewModel == null) {
            Logger.c(TAG, "setConfirmedTopNavigationList, mMoreSitesViewModel == null");
            return;
        }
        // Example: maximum 10 and 14 entries shows entries 0 to 9.
        int max = Math.min(this.mMoreSitesViewModel.getMaxBookmarkCount(), this.mConfirmedTopNavigationsDB.size());
        List<TopNavigation> list = this.mConfirmedTopNavigationsDB.subList(0, max);
        this.editTopNavigations.setValue(new ArrayList<>(list));
        // Passes the full list size, not the cap; changeBackgrounds only loops to the maximum, so
        // 14 entries hide all 10 placeholders.
        changeBackgrounds(topNavigationList.size());
    }

    @Override
    public List<TopNavigation> getConfirmedTopNavigationList() {
        // Returns the field itself, not a copy.
        return mConfirmedTopNavigationsDB;
    }

    @Override
    public boolean isPinToTop(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        List<TopNavigation> list = this.editTopNavigations.getValue();
        if (ListUtil.isEmpty(list)) {
            return false;
        }
        for (TopNavigation t : list) {
            if (StringUtils.equals(t.getUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void changeBackgrounds(int size) {
        if (mMoreSitesViewModel == null) {
            Logger.c(TAG, "changeBackgrounds, mMoreSitesViewModel == null");
            return;
        }
        int max = mMoreSitesViewModel.getMaxBookmarkCount();
        List<BackgroundItem> backgroundItemList = initBackgrounds(max);
        for (int i = 0; i < max; i++) {
            BackgroundItem item = backgroundItemList.get(i);
            if (item == null) {
                continue;
            }
            if (i < size) {
                item.show = false;
            }
        }
        backgrounds.setValue(backgroundItemList);
    }

    @Override
    public boolean checkHasOperated() {
        boolean hasOperation = false;
        if (mConfirmedTopNavigationsDB == null || mEditingTopNavigationsDB == null) {
            return false;
        }
        if (mEditingTopNavigationsDB.size() != mConfirmedTopNavigationsDB.size()) {
            return true;
        }
        for (int i = 0; i < mEditingTopNavigationsDB.size(); i++) {
            if (mEditingTopNavigationsDB.get(i) != mConfirmedTopNavigationsDB.get(i)) {
                hasOperation = true;
                break;
            }
        }
        return hasOperation;
    }

    @Override
    public void checkTopNavigationEditState() {
        if (mTopNavigationChanged) {
            mTopNavigationChanged = false;
            BrowserDispatcher.getInstance().send(23, null);
        }
    }

    private List<BackgroundItem> initBackgrounds(int maxSize) {
        // A new list on every call, so a placeholder's show flag never carries over.
        List<BackgroundItem> backgroundItemList = new ArrayList<>(maxSize);
        for (int i = 0; i < maxSize; i++) {
            backgroundItemList.add(new BackgroundItem(true));
        }
        return backgroundItemList;
    }

    /**
     * Moves one entry by adjacent swaps, shifting those between. Example: fromPos 3 to toPos 1 on
     * [A,B,C,D] gives [A,B,D,C] then [A,D,B,C]. Equal positions do nothing; both must be valid
     * indexes or Collections.swap throws.
     */
    private void rangeSwap(List<TopNavigation> topNavList, int fromPos, int toPos) {
        if (topNavList == null) {
            Logger.c(TAG, "mEditCustomBookmarks bookmarks is null!");
            return;
        }
        int pos = fromPos;
        if (toPos > fromPos) {
            for (int i = 0; i < toPos - fromPos; i++) {
                Logger.b(TAG, "fromPos:" + fromPos + ",toPos:" + toPos + ",startPos:" + pos);
                int target = pos + 1;
                Collections.swap(topNavList, pos, target);
                pos = target;
            }
        } else if (toPos < fromPos) {
            for (int i = 0; i < fromPos - toPos; i++) {
                Logger.b(TAG, "fromPos:" + fromPos + ",toPos:" + toPos + ",startPos:" + pos);
                int target = pos - 1;
                Collections.swap(topNavList, pos, target);
                pos = target;
            }
        }
    }

    /**
     * Gives the held item a short scale-up on pick-up and a scale-down on release.
     */
    private static class ItemScaleAnimHandler<E> implements BindingDragRecyclerViewAdapter.ItemMovedHandler<E> {

        @Override
        public boolean itemMovedHandler(List<E> items, int fromPos, int toPos) {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
            // Plays scaleX and scaleY together from 1 to the factor over the set duration.
            Logger.p(TAG, "onSelectedChanged");
            if (viewHolder != null && viewHolder.itemView != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, SCALE_ANIMATION_FACTOR),
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, SCALE_ANIMATION_FACTOR));
                animatorSet.setDuration(SCALE_ANIMATION_DURATION).start();
            } else {
                Logger.c(TAG, "onSelectedChanged viewHolder invalid");
            }
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder) {
            // Reverses the pick-up animation back to normal size.
            Logger.p(TAG, "clearView");
            if (viewHolder != null && viewHolder.itemView != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", SCALE_ANIMATION_FACTOR, 1f),
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", SCALE_ANIMATION_FACTOR, 1f));
                animatorSet.setDuration(SCALE_ANIMATION_DURATION).start();
            } else {
                Logger.c(TAG, "onSelectedChanged viewHolder invalid");
            }
        }
    }

    private void registerTopNavigationChangeEvent() {
        // The handler is built once and reused; each event posts to the UI thread and marks a
        // string payload's URL as pinned.
        if (mTopNavigationChangeHandler == null) {
            mTopNavigationChangeHandler = (type, obj) -> ThreadUtils.runOnUiThread(() -> {
                if (mMoreSitesViewModel != null && obj instanceof String) {
                    SiteLinks links = new SiteLinks.SiteLinksBuilder().setSiteUrl((String) obj).build();
                    mMoreSitesViewModel.updatePinToTopState(links, true);
                }
            });
        }
        // Registers on every call, including when the handler already existed.
        BrowserDispatcher.getInstance().register(23, mTopNavigationChangeHandler);
    }

    private void unRegisterTopNavigationChangeEvent() {
        if (mTopNavigationChangeHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(23, mTopNavigationChangeHandler);
            mTopNavigationChangeHandler = null;
        }
    }

    private void registerRiskIconChangeEvent() {
        if (mRiskIconChangeHandler == null) {
            // Runs on the dispatcher's calling thread; when the payload URL matches a displayed
            // entry, the displayed slice is re-applied as both snapshots, rebuilding the display
            // and backgrounds.
            mRiskIconChangeHandler = (type, obj) -> {
                List<TopNavigation> list = editTopNavigations.getValue();
                if (ListUtil.isEmpty(list)) {
                    Logger.u(TAG, "list is empty");
                    return;
                }
                if (!(obj instanceof String)) {
                    Logger.u(TAG, "obj not instanceof String");
                    return;
                }
                String url = (String) obj;
                for (TopNavigation entity : list) {
                    if (StringUtils.equal(entity.getUrl(), url)) {
                        this.setConfirmedTopNavigationList(list);
                        break;
                    }
                }
            };
        }
        BrowserDispatcher.getInstance()
                .register(25, mRiskIconChangeHandler);
    }

    private void unregisterRiskIconChangeEvent() {
        // Clearing the field lets a later register build a fresh handler.
        if (mRiskIconChangeHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(25, mRiskIconChangeHandler);
            mRiskIconChangeHandler = null;
        }
    }
}
