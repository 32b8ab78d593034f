package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.viewmodel.listener.TopNavigationEditDelegate;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Abstract state holder for the more-sites page. It covers the icon sites, the category text
 * sites, custom bookmarks, gov sites, the pin-to-top animation and the bookmark pages.
 * onItemClicked and onToggleSwitch are the SettingItemListener callbacks.
 */
public abstract class MoreSitesViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String KEY_GOV_SHOW = "key_gov_show";
    /**
     * The final LiveData fields are created empty, so each value is null until first set. Bindings
     * and observers must treat null as "not yet known", not as false or an empty list.
     */
    public final MutableLiveData<Boolean> isEdit = new MutableLiveData<>();
    public final MutableLiveData<List<IconSiteItem>> moreSites = new MutableLiveData<>();
    public final MutableLiveData<Integer> moreSitesSpanCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> textViewMaxWidth = new MutableLiveData<>();
    public final MutableLiveData<String> shortcutItemLabel = new MutableLiveData<>();
    public final MutableLiveData<Integer> textViewMinWidth = new MutableLiveData<>();
    public final MutableLiveData<Integer> moreSitesImageWidth = new MutableLiveData<>();
    /**
     * Holds the CategoryNavGroup entries that categoryNavItemViewBinder renders.
     * generateCategoryNavData turns one group into its TextSiteItem rows.
     */
    public final MutableLiveData<List<CategoryNavGroup>> testLvOneNameAndSiteList = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> moreSitesPageBack = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> hideSitesPage = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> isShowMoreSitesPage = new SingleLiveEvent<>();
    /**
     * These event payloads hold the clicked view through a WeakReference, so this ViewModel does
     * not keep a view alive after its activity is gone. A receiver must expect get() to return
     * null once the view has been collected.
     */
    public final SingleLiveEvent<Pair<SiteItem, WeakReference<View>>> iconSitesItemView = new SingleLiveEvent<>();
    public final SingleLiveEvent<Pair<TextSiteItem, WeakReference<View>>> textSitesItemView = new SingleLiveEvent<>();

    public final MutableLiveData<List<BookmarkNewItemRecord>> customBookmarks = new MutableLiveData<>();
    public final MutableLiveData<Integer> customBookmarkAnimFlag = new MutableLiveData<>();
    /**
     * Same pairing as the site events: the record plus a weakly held view, read with a null check
     * on get().
     */
    public final SingleLiveEvent<Pair<BookmarkNewItemRecord, WeakReference<View>>> bookmarkItemView
            = new SingleLiveEvent<>();
    public final SingleLiveEvent<Pair<BookmarkNewItemRecord, WeakReference<View>>> customBookmarkItemView
            = new SingleLiveEvent<>();

    /**
     * The object is a MediatorLiveData, but the field is declared as MutableLiveData. addSource is
     * reachable only through a cast, and reassigning is impossible because the field is final.
     */
    public final MutableLiveData<Boolean> isShowGovNavigation = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> isShowGovNavSetting = new MediatorLiveData<>();
    public final MutableLiveData<List<SiteItem>> govSites = new MutableLiveData<>();
    public final MutableLiveData<Integer> govSitesSpanCount = new MutableLiveData<>();

    /**
     * siteAddTop, showAddTopAnim and the animation fields below are plain state. Unlike
     * startShowAddTopAnim, they keep their last value for any observer that attaches later.
     */
    public final MutableLiveData<SiteItem> siteAddTop = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAddTopAnim = new MutableLiveData<>();
    public final MutableLiveData<Animation> addTopAnimation = new MutableLiveData<>();
    public final MutableLiveData<Animation> hideLayerAnimation = new MutableLiveData<>();
    public final MutableLiveData<Animation.AnimationListener> addTopAnimationListener = new MutableLiveData<>();
    public final SingleLiveEvent<Pair<SiteItem, WeakReference<View>>> startShowAddTopAnim = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> showMoreSitesH5Page = new MutableLiveData<>();
    public final MutableLiveData<String> moreSitesPageUrl = new MutableLiveData<>();

    /**
     * From here on the fields are not final. Assigning a new instance leaves every existing
     * observer on the old object, so bound views stop updating unless they rebind.
     */
    public MutableLiveData<Boolean> isMoreSitesBookmarkEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMoreSitesBookmarkError = new MutableLiveData<>();

    public MutableLiveData<Boolean> isAllBookmarkEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAllBookmarkError = new MutableLiveData<>();

    /**
     * Each element couples a bookmark record with its BookmarkItemState. The same Pair type is
     * used by the bookmark binders, the click and long-click handlers, the diff handlers and
     * getDefaultIcon.
     */
    public MutableLiveData<List<Pair<BookmarkNewItemRecord, BookmarkItemState>>> moreSitesBookmarkPairs =
            new MutableLiveData<>();

    public MutableLiveData<List<Pair<BookmarkNewItemRecord, BookmarkItemState>>> allBookmarkPairs =
            new MutableLiveData<>();

    public MutableLiveData<Boolean> showMoreBookmarkPage = new MutableLiveData<>();

    public MutableLiveData<List<AdCardInfo>> adReasons = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRecommendSitesHasAd = new MutableLiveData<>();

    /**
     * AndroidViewModel requires the Application, so this constructor must stay and pass it on.
     */
    public MoreSitesViewModel(Application application) {
        super(application);
    }

    /**
     * callback when setting configuration changes
     */
    public abstract void onConfigurationChanged(int currentOrientation, Activity activity);

    /**
     * click edit/confirm button
     */
    public abstract void onEditOrConfirmClick();

    /**
     * click back icon of bookmark page
     */
    public abstract void onBookmarkBackClick();

    /**
     * View recommended content or bookmark title manually
     */
    public abstract void onBookmarkMoreClick();

    /**
     * Add bookmark in web-site page
     */
    public abstract void addBookmarkClickHandler(Pair<BookmarkNewItemRecord, BookmarkItemState> bookmark, boolean isShowTipsView);

    /**
     * Get max bookmark count
     */
    abstract public int getMaxBookmarkCount();

    /**
     * click back (more website page)
     *
     * @param isByVoice the click is done by user by using voice
     */
    public abstract void onBackOrCancelClick(boolean isByVoice);

    /**
     * show or hide more sites page
     *
     * @param isShow show or hide more sites page
     */
    public abstract void showMoreSitesPage(boolean isShow);

    /**
     * set top site edit view model.
     */
    public abstract void setMoreSitesEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel topSitesViewModel);

    /**
     * set top navigation edit delegate.
     */
    public abstract void setmTopNavigationEditDelegate(@Nullable TopNavigationEditDelegate editDelegate);

    /**
     * calculation word area width by orientation.
     */
    public abstract void calculationMoreSitesTextViewMaxWidth(int currentOrientation, Activity activity);

    /**
     * get default app bar height.
     */
    public abstract int getDefaultAppBarHeight(final boolean hasSpaceItem);

    /**
     * Get default icon
     *
     * @param bookmarkInfo bookmark info
     */
    public abstract Drawable getDefaultIcon(Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkInfo,
                                            boolean isCustomBookmark);

    /**
     * Determine whether deeplink is open
     */
    public abstract void setDeepLinkOpen();

    /**
     * more sites list item binder
     *
     * @return ItemBinder sites item
     */
    public abstract ItemBinder<IconSiteItem> moreSitesViewBinder();

    /**
     * more sites gov sites list item binder
     *
     * @return ItemBinder sites item
     */
    public abstract ItemBinder<SiteItem> moreSitesGovSitesViewBinder();

    /**
     * custom bookmark list item binder
     *
     * @return ItemBinder sites item
     */
    public abstract ItemBinder<BookmarkNewItemRecord> customBookmarkBinder();

    /**
     * custom bookmark list diff items handler.
     *
     * @return DiffItemsHandler sites item diff items
     */
    public abstract DiffItemsHandler<BookmarkNewItemRecord> customBookmarkDiffItemsHandler();

    /**
     * gov sites list diff items handler.
     *
     * @return DiffItemsHandler sites item diff items
     */
    abstract public DiffItemsHandler<SiteItem> govSitesDiffItemsHandler();

    /**
     * custom bookmark list diff contents handler.
     *
     * @return DiffContentsHandler sites item diff contents
     */
    public abstract DiffContentsHandler<BookmarkNewItemRecord> customBookmarkDiffContentsHandler();

    /**
     * gov sites list diff contents handler.
     *
     * @return DiffContentsHandler sites item diff contents
     */
    abstract public DiffContentsHandler<SiteItem> govSitesDiffContentsHandler();

    /**
     * text web site item binder
     *
     * @return ItemBinder sites item
     */
    public abstract ItemBinder<TextSiteItem> categoryNavLv2ItemViewBinder();

    /**
     * category nav item binder
     *
     * @return ItemBinder category item
     */
    public abstract ItemBinder<CategoryNavGroup> categoryNavItemViewBinder();

    /**
     * generate text web site items of a category.
     *
     * @return List text web site items
     */
    @Nullable
    public abstract List<TextSiteItem> generateCategoryNavData(CategoryNavGroup lvOneNameAndSites);

    /**
     * for view model event to publish
     *
     * @return ClickHandler<IconSiteItem> icon site item
     */
    public abstract ClickHandler<IconSiteItem> iconSitesClickHandler();

    /**
     * long click more websites item need bind data
     *
     * @return LongClickHandler tab item
     */
    public abstract LongClickHandler<IconSiteItem> iconSitesLongClickHandler();

    /**
     * for custom bookmark view model event to publish
     *
     * @return ClickHandler<BookmarkNewItemRecord> custom bookmark
     */
    public abstract ClickHandler<BookmarkNewItemRecord> customBookmarkClickHandler();

    /**
     * long click more websites item need bind data
     *
     * @return LongClickHandler tab item
     */
    public abstract LongClickHandler<BookmarkNewItemRecord> customBookmarkLongClickHandler();

    /**
     * for view model event to publish
     *
     * @return ClickHandler<TextSiteItem> site url
     */
    public abstract ClickHandler<TextSiteItem> textSitesClickHandler();

    /**
     * long click text sites item need bind data
     *
     * @return LongClickHandler tab item
     */
    public abstract LongClickHandler<TextSiteItem> textSitesLongClickHandler();

    /**
     * for view model event to publish
     *
     * @param iconSite site items
     * @param view more website item view
     */
    abstract public void onIconSitesButtonClick(IconSiteItem iconSite, View view);

    /**
     * for view model event to publish
     *
     * @param textSite site items
     * @param view more website item view
     */
    abstract public void onTextStiesButtonClick(TextSiteItem textSite, View view);

    /**
     * for view model event to show tips
     */
    public abstract void showTips(View view);

    /**
     * open icon site in new tab
     *
     * @param site more website should be open
     */
    public abstract void openIconSitesInNewTab(SiteItem site);

    /**
     * open icon site in background
     *
     * @param site more website need open
     */
    public abstract void openIconSitesInBackground(SiteItem site);

    /**
     * open text site in new tab
     *
     * @param url text site url
     * @param position text site position
     */
    public abstract void openTextSitesInNewTab(@Nullable String url, int position);

    /**
     * open text site in background
     *
     * @param url text site url
     * @param position text site position
     */
    public abstract void openTextSitesInBackground(@Nullable String url, int position);

    /**
     * open custom bookmark in new tab
     *
     * @param site more website should be open
     */
    public abstract void openCustomBookmarkInNewTab(BookmarkNewItemRecord site);

    /**
     * open custom bookmark in background
     *
     * @param site more website need open
     */
    public abstract void openCustomBookmarkInBackground(BookmarkNewItemRecord site);

    /**
     * get web site icon url
     *
     * @param site more web site item
     */
    @Nullable
    public abstract String getIconUrl(SiteItem site);

    /**
     * get text web site icon url
     *
     * @param site more web site item
     */
    @Nullable
    public abstract String getIconUrl(TextSiteItem site);

    /**
     * get item title description
     */
    public abstract String getItemTitleDescription(int requestCode, String urlTitle);

    /**
     * item click callback
     *
     * @param url web site url link
     */
    @Override
    public abstract void onItemClicked(@Nullable String url);

    /**
     * pin top web site
     *
     * @param view more web site item view
     * @param url more web site item url
     */
    @Override
    public abstract void onToggleSwitch(View view, @Nullable String url);

    /**
     * report nav custom bookmark data
     */
    abstract public void reportNavShowCustomBookmark();

    /**
     * report nav more sites data
     */
    abstract public void reportNavShowMoreSite();

    /**
     * hide more bookmark page
     */
    public abstract void hideMoreBookmarkPage();

    /**
     * retry button click handling
     */
    abstract public void retryClickHandler();

    /**
     * pin the site to top or cancel
     */
    abstract public void updatePinToTopState(@NonNull SiteLinks site, boolean pinToTop);

    /**
     * Ad Card Data
     *
     * @return adCardInfo
     */
    public abstract ItemBinder<AdCardInfo> adReasonItemViewBinder();

    /**
     * DiffItemsHandler adReason.
     *
     * @return DiffItemsHandler adReason
     */
    public abstract DiffItemsHandler<AdCardInfo> adReasonDiffItemsHandler();

    /**
     * DiffContentsHandler adReason.
     *
     * @return DiffContentsHandler adReason
     */
    public abstract DiffContentsHandler<AdCardInfo> adReasonDiffContentsHandler();

    /**
     * for adCard view model event to publish
     *
     * @return ClickHandler<AdCardInfo> adCard site
     */
    public abstract ClickHandler<AdCardInfo> adReasonClickHandler();

    /**
     * bookmark item binder
     *
     * @return ItemBinder bookmark item
     */
    public abstract ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkItemViewBinder();

    /**
     * for bookmark view model event to publish
     *
     * @return ClickHandler bookmark item
     */
    public abstract ClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkItemClickHandler();

    /**
     * long click more websites item need bind data
     *
     * @return LongClickHandler tab item
     */
    public abstract LongClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkLongClickHandler();

    /**
     * DiffItemsHandler Bookmark.
     *
     * @return DiffItemsHandler Bookmark.
     */
    public abstract DiffItemsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkDiffItemsHandler();

    /**
     * DiffContentsHandler Bookmark.
     *
     * @return DiffContentsHandler Bookmark.
     */
    public abstract DiffContentsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkDiffContentsHandler();

    /**
     * all bookmark item binder
     *
     * @return ItemBinder bookmark item
     */
    public abstract ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>> allBookmarkItemViewBinder();

    /**
     * Wraps a SiteItem with its own observable pin state. A single row can then show a pin change
     * without the moreSites list being replaced.
     */
    public static class IconSiteItem {
        public MutableLiveData<Boolean> pinToTop;
        private SiteItem site;

        /**
         * The constructor calls LiveData.setValue, which throws when not on the main thread. These
         * items must therefore be created on the main thread.
         */
        public IconSiteItem(SiteItem site, boolean pinToTop) {
            this.pinToTop = new MutableLiveData<>();
            this.site = site;
            this.pinToTop.setValue(pinToTop);
        }

        public SiteItem getSite() {
            return site;
        }

        public void setSite(SiteItem site) {
            this.site = site;
        }
    }

    /**
     * Wraps a NavigationData with an observable pin state and a position. The position is not set
     * by the constructor and stays 0 until setPosition is called.
     */
    public static class TextSiteItem {
        public MutableLiveData<Boolean> pinToTop;
        private int position;
        private NavigationData navigationData;

        /**
         * The constructor calls setValue, so it has the same main-thread rule as IconSiteItem.
         */
        public TextSiteItem(NavigationData navigationData, boolean pinToTop) {
            this.pinToTop = new MutableLiveData<>();
            this.navigationData = navigationData;
            this.pinToTop.setValue(pinToTop);
        }

        public NavigationData getNavigationData() {
            return navigationData;
        }

        public int getPosition() {
            return position;
        }

        public void setNavigationData(NavigationData navigationData) {
            this.navigationData = navigationData;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * A plain holder with no LiveData. Changing either flag notifies nothing until the surrounding
     * pair list is set again.
     */
    public static class BookmarkItemState {
        //the last item
        private boolean lastItem;
        //the pinToTop state
        private boolean pinToTop;

        /**
         * The argument order (pinToTop, lastItem) differs from the field order. Two adjacent
         * booleans can be swapped at a call site without any compile error.
         */
        public BookmarkItemState(boolean pinToTop, boolean lastItem) {
            this.lastItem = lastItem;
            this.pinToTop = pinToTop;
        }

        public boolean getLastItem() {
            return lastItem;
        }

        public boolean getPinToTop() {
            return pinToTop;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }

        public void setPinToTop(boolean pinToTop) {
            this.pinToTop = pinToTop;
        }
    }

    /**
     * Has no constructor that takes data, so both fields are null until their setters run. Code
     * reading a group must handle a missing name or missing sub-categories.
     */
    public static class CategoryNavGroup {
        @Nullable
        private String categoryName;
        /**
         * Each pair couples a String with the TextSiteItem list listed under it. Either part of a
         * pair may also be null, because Pair does not check its arguments.
         */
        @Nullable
        private List<Pair<String, List<TextSiteItem>>> subCategories;

        @Nullable
        public String getCategoryName() {
            return categoryName;
        }

        @Nullable
        public List<Pair<String, List<TextSiteItem>>> getSubCategories() {
            return subCategories;
        }

        public void setCategoryName(@Nullable String categoryName) {
            this.categoryName = categoryName;
        }

        public void setSubCategories(@Nullable List<Pair<String, List<TextSiteItem>>> subCategories) {
            this.subCategories = subCategories;
        }
    }
}
