/*
 * Abstract base for the home tab page's action bar and view pager. It holds LiveData for the
 * current tab tag, shortcut popup visibility, the add-shortcut pager's sub-tab list, position and
 * page change handler, the bookmark page flag and the video tab avatar. Subclasses implement the
 * home page URL updates, plugin entries, trust list, request headers and popup behaviour.
 * isCurrentTab is the only shown check against the current tab. Three nested binders route each
 * ShortcutUserAdd item to a layout by its type and by whether its url counts as a URL.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The viewModel of TabPage's actionbar and viewPager.
 */
public abstract class TabPageViewModel extends AndroidViewModel implements HomePageUriManager {
    /**
     * Type value that marks a ShortcutUserAdd as a bookmark; the three binders below split items
     * on it.
     */
    public static final String ADD_TYPE_BOOKMARK = "bookmark";
    public final MutableLiveData<String> currentHomeTab = new MutableLiveData<String>();
    public final MutableLiveData<Boolean> isShortcutPopupShow = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> isShortcutPopupContentShow = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> showShortcutUserAddBadge = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than no value, and the position starts at 0, so observers
     * have a page list and an index before any data is posted.
     */
    public final MutableLiveData<List<ShortcutUserAdd>> shortcutAddPageSubTabList =
            new MutableLiveData(new ArrayList<>());
    public final MutableLiveData<Integer> shortcutAddPagePosition = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> showShortcutBookmarkPage = new MutableLiveData<>();
    public final MutableLiveData<PageSelectedChangeHandler> shortcutAddOnPageChangeListener =
            new MutableLiveData<>();
    public final MutableLiveData<Boolean> videoTabAvatarIsShow = new MutableLiveData<>();

    public TabPageViewModel(Application application) {
        super(application);
    }

    public abstract void hideShortcutPopupWithAnim();

    public abstract float getShortcutPopupPaddingTop();

    public abstract List<jsbridge.PluginEntry> getPluginEntries();

    public abstract TrustListChecker getWhiteList();

    public abstract Map<String, String> getRequestHeader();

    /**
     * TextUtils.equals treats two nulls as equal, so a null tag matches while no current tab has
     * been set.
     */
    public boolean isCurrentTab(String tag) {
        return TextUtils.equals(tag, currentHomeTab.getValue());
    }

    public abstract void updateHomePageUrl(HomeTabPageUrl tabPageUrl, boolean usePreTabPageUrl);

    public abstract void updateCurrentHomeTab(String tag);

    public abstract void updateCurrentHomeTabByPage(@Nullable String tag);

    public abstract ItemBinder<ShortcutUserAdd> shortcutViewPagerItemBinder();

    public abstract void addSignClick();

    public abstract int getAccessibilityType(Boolean isShow);

    @Nullable
    public abstract String getCurrentHomePageUrl();

    @NonNull
    public abstract HomeTabPageUrl getCurrentHomePageUri();

    public abstract void updateHomePageUrlByFloatWindow(@Nullable String url);

    public abstract void updateHomePageUrlByStatus(String tag);

    public abstract void updateHomePageUrlByChannel(@Nullable String auId);

    public abstract void updateHomePageUrlByPage(String tag);

    /**
     * For any non-null item exactly one of the three binders accepts it: bookmark type first, then
     * non-bookmarks split by UrlUtils.isUrlType on the url. A null item is accepted by none of
     * them.
     */
    public static class BookmarkBinder extends ConditionalDataBinder<ShortcutUserAdd> {
        public BookmarkBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable ShortcutUserAdd data) {
            if (data == null) {
                return false;
            }
            return StringUtils.equals(data.getType(), ADD_TYPE_BOOKMARK);
        }
    }

    public static class NonBookmarkUrlBinder extends ConditionalDataBinder<ShortcutUserAdd> {

        public NonBookmarkUrlBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable ShortcutUserAdd data) {
            if (data == null) {
                return false;
            }
            // Example: an item with a different type whose url passes isUrlType is handled here,
            // while the same item with a url that fails it goes to NonBookmarkNonUrlBinder.
            return !StringUtils.equals(data.getType(), ADD_TYPE_BOOKMARK) && UrlUtils
                    .isUrlType(data.getUrl());
        }
    }

    public static class NonBookmarkNonUrlBinder extends ConditionalDataBinder<ShortcutUserAdd> {
        public NonBookmarkNonUrlBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable ShortcutUserAdd data) {
            if (data == null) {
                return false;
            }
            // This is the exact complement of the check above for non-bookmark items, so the two
            // binders never both accept the same item.
            return !StringUtils.equals(data.getType(), ADD_TYPE_BOOKMARK) && !UrlUtils
                    .isUrlType(data.getUrl());
        }
    }
}
