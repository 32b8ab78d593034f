/*
 * Coordinates a two-page pager of bookmarks and history: it tracks which page is active and
 * publishes a menu mode through menuType for the screen to observe. init builds the page list,
 * reversed under right-to-left layout, and sets the first mode. Page changes, edit and search
 * toggles and back presses then move menuType among six modes, each tied to one page and to
 * normal, edit or search. The class drives the BookmarkViewModel and HistoryViewModel it is given,
 * resetting their selection, edit and search flags. Leaving search reloads data asynchronously and
 * posts the normal mode only once that reload succeeds.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BookmarkHistoryMainViewModel extends ViewModel implements PageSelectedChangeHandler {
    /**
     * Page indices as returned by getPageType and accepted by setMenuType; they differ from the
     * ViewPagerItem type values 1 and 2.
     */
    public static final int BOOKMARK_PAGE = 0;
    public static final int HISTORY_PAGE = 1;
    /**
     * Modes 0, 1 and 4 belong to the bookmark page and 2, 3 and 5 to the history page;
     * onBackPressed and setInEdit choose among them by pageType and the child inSearch flags.
     */
    public static final int MENU_TYPE_BOOKMARK_EDIT = 1;
    public static final int MENU_TYPE_BOOKMARK_NORMAL = 0;
    public static final int MENU_TYPE_BOOKMARK_SEARCH = 4;
    public static final int MENU_TYPE_HISTORY_EDIT = 3;
    public static final int MENU_TYPE_HISTORY_NORMAL = 2;
    public static final int MENU_TYPE_HISTORY_SEARCH = 5;
    private static final String TAG = "BookmarkHistoryMainViewModel";
    /**
     * Last page index given to setMenuType, starting at 0 (bookmark) before init;
     * onQueryTextChange, setInEdit and setInSearch route to a child view model by it.
     */
    private int pageType;
    public final MutableLiveData<Boolean> shareShow = new MutableLiveData<>();
    public final MutableLiveData<List<ViewPagerItem>> viewPagerItems = new MutableLiveData<>();
    private BookmarkViewModel mBookmarkViewModel;
    private HistoryViewModel mHistoryViewModel;
    /**
     * Written with setValue on the calling thread, and with postValue from the asynchronous
     * search-exit callbacks.
     */
    public MutableLiveData<Integer> menuType = new MutableLiveData<>();
    public MutableLiveData<Integer> position = new MutableLiveData<>();
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Instantiates a new Bookmark history main view model.
     *
     * @param bookmarkViewModel the bookmark view model
     * @param historyViewModel the history view model
     * @param viewModel ui changed viewModel.
     */
    public BookmarkHistoryMainViewModel(BookmarkViewModel bookmarkViewModel,
            HistoryViewModel historyViewModel, UiChangeViewModel viewModel) {
        this.mBookmarkViewModel = bookmarkViewModel;
        this.mHistoryViewModel = historyViewModel;
        this.uiChangeViewModel = viewModel;
    }

    /**
     * Clears the results and empty flag at once, then returns the bookmark list to the "root"
     * folder. inSearch is cleared and normal mode posted only when that result is non-null and
     * true; otherwise the screen stays in search mode with an empty list. postValue is used
     * because the callback may not run on the main thread.
     */
    private void bookmarkSearchToNormal() {
        mBookmarkViewModel.bookmarkList.setValue(Collections.emptyList());
        mBookmarkViewModel.isEmpty.setValue(false);
        mBookmarkViewModel.backToRootFolder("root").thenAccept(booleanResult -> {
            if (booleanResult == null || !SafeUnbox.unbox(booleanResult.getResult())) {
                Logger.infoLog(TAG, "booleanResult is null");
                return;
            }
            mBookmarkViewModel.inSearch.postValue(false);
            menuType.postValue(MENU_TYPE_BOOKMARK_NORMAL);
        });
    }

    private void historySearchToNormal() {
        mHistoryViewModel.historyPairs.postValue(Collections.emptyList());
        mHistoryViewModel.isEmpty.postValue(false);
        mHistoryViewModel.animationsType.setValue(15);
        // Reloads all history asynchronously; a null result or payload returns early, leaving
        // search mode in place. Otherwise the list goes to postHistoryPairsValue with false, and
        // normal mode is posted afterwards.
        HistoryProvider.getInstance().getAllHistoryAsync().thenAcceptAsync(result -> {
            if (result == null || result.getResult() == null) {
                Logger.infoLog(TAG, "getAllHistory is null");
                return;
            }
            mHistoryViewModel.inSearch.postValue(false);
            List historyList = (List) result.getResult();
            mHistoryViewModel.postHistoryPairsValue(historyList, false);
            menuType.postValue(MENU_TYPE_HISTORY_NORMAL);
        });
    }

    /**
     * pageType is stored even when unknown, so later query, edit and search calls then match
     * neither page and change nothing.
     */
    private void setMenuType(int pageType) {
        this.pageType = pageType;
        Logger.infoLog(TAG, "setMenuType() pageType is: " + pageType);
        if (pageType == BOOKMARK_PAGE) {
            menuType.setValue(MENU_TYPE_BOOKMARK_NORMAL);
        } else if (pageType == HISTORY_PAGE) {
            menuType.setValue(MENU_TYPE_HISTORY_NORMAL);
        } else {
            Logger.errorLog(TAG, "setMenuType() unknown pageType");
        }
    }

    /**
     * Gets history page type.
     *
     * @return the history page type
     */
    public int getHistoryPageType() {
        return pageType;
    }

    /**
     * Gets page type.
     * 阿拉伯文是从右到左的，RTL 和 LTR 指的是文件的语系阅读顺序，
     * 而从右到左和从左到右的滑动方向正好相反。因此需要做相应的修改
     *
     * @param position the position
     * @return the page type
     */
    public int getPageType(int position) {
        // Under right-to-left layout the pager positions are reversed to match the item order
        // built in init: position 1 maps to BOOKMARK_PAGE and any other position to HISTORY_PAGE.
        // For example, position 0 in a right-to-left locale yields 1, history.
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            return position == 1 ? 0 : 1;
        }
        return position;
    }

    /**
     * Hide share menu.
     */
    public void hideShareMenu() {
        Logger.infoLog(TAG, "hideShareMenu");
        shareShow.setValue(false);
    }

    /**
     * Init.
     *
     * @param intentPageType the intent page type
     */
    public void init(int intentPageType) {
        // Item order must match getPageType's mapping; in a right-to-left locale index 0 holds
        // history, so swiping follows reading direction.
        List<ViewPagerItem> items = new ArrayList<>();
        // 阿拉伯文是从右到左的，RTL 和 LTR 指的是文件的语系阅读顺序，而从右到左和从左到右的滑动方向正好相反。因此需要做相应的修改
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            items.add(new ViewPagerItem(ViewPagerItem.TYPE_HISTORY));
            items.add(new ViewPagerItem(ViewPagerItem.TYPE_BOOKMARK));
        } else {
            items.add(new ViewPagerItem(ViewPagerItem.TYPE_BOOKMARK));
            items.add(new ViewPagerItem(ViewPagerItem.TYPE_HISTORY));
        }
        viewPagerItems.setValue(items);
        // The argument is taken as a page type (0 or 1), not a pager position.
        setMenuType(intentPageType);
    }

    /**
     * Is root bookmark boolean.
     *
     * @return the boolean
     */
    public Boolean isRootBookmark() {
        // Returns true only when the current parent id equals "root"; an empty id or any other
        // folder gives false.
        Logger.infoLog(TAG, "isRootBookmark");
        String currentParentId = mBookmarkViewModel.getCurParentId();
        if (StringUtils.isEmpty(currentParentId)) {
            Logger.infoLog(TAG, "currentParentId is null");
            return false;
        } else if (!StringUtils.equal(currentParentId, "root")) {
            Logger.infoLog(TAG, "currentParentId isn't root id");
            return false;
        }
        return true;
    }

    /**
     * On back pressed boolean.
     *
     * @return the boolean
     */
    public boolean onBackPressed() {
        // Hiding the share menu does not consume the back press; the mode checks below still run
        // and decide the return value.
        if (SafeUnbox.unbox(shareShow.getValue())) {
            Logger.infoLog(TAG, "onBackPressed from Share Mode");
            hideShareMenu();
        }
        // Leaving edit restores search or normal mode from inSearch and clears the selection.
        // inEdit is switched off 50 ms later on the UI thread, after the menu mode change.
        if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_BOOKMARK_EDIT) {
            Logger.infoLog(TAG, "onBackPressed from MENU_TYPE_BOOKMARK_EDIT");
            boolean isInSearch = SafeUnbox.unbox(mBookmarkViewModel.inSearch.getValue());
            menuType.setValue(isInSearch ? MENU_TYPE_BOOKMARK_SEARCH : MENU_TYPE_BOOKMARK_NORMAL);
            mBookmarkViewModel.unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> mBookmarkViewModel.inEdit.setValue(false), 50);
            return true;
        } else if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_HISTORY_EDIT) {
            Logger.infoLog(TAG, "onBackPressed from MENU_TYPE_HISTORY_EDIT");
            boolean isInSearch = SafeUnbox.unbox(mHistoryViewModel.inSearch.getValue());
            menuType.setValue(isInSearch ? MENU_TYPE_HISTORY_SEARCH : MENU_TYPE_HISTORY_NORMAL);
            mHistoryViewModel.unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> mHistoryViewModel.inEdit.setValue(false), 50);
            return true;
        } else if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_BOOKMARK_NORMAL) {
            Logger.infoLog(TAG, "onBackPressed from MENU_TYPE_BOOKMARK_NORMAL");
            String currentParentId = mBookmarkViewModel.getCurParentId();
            if (!StringUtils.equal(currentParentId, "root")) {
                // 如果当前展示的是订阅目录和预置目录，直接打开根目录
                if (SafeUnbox.unbox(mBookmarkViewModel.isInSubscriptionFolder.getValue())
                        || SafeUnbox.unbox(mBookmarkViewModel.isInPresetFolder.getValue())
                        || SafeUnbox.unbox(mBookmarkViewModel.isInMdmFolder.getValue())) {
                    mBookmarkViewModel.openFile("root");
                    return true;
                }
                AppExecutors.getInstance().getDb().submit(() -> {
                    BookmarkNewItemRecord currentFolder =
                            BookmarkProvider.getInstance().findByLuid(currentParentId);
                    ThreadUtils.runOnUiThread(() ->
                            mBookmarkViewModel
                                    .openFile(currentFolder == null ? "root"
                                            : currentFolder.getParentLuid()));
                });
                // True is returned before the database lookup finishes; the folder change happens
                // later.
                return true;
            }
            return false;
        } else if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_BOOKMARK_SEARCH) {
            Logger.infoLog(TAG, "onBackPressed from MENU_TYPE_BOOKMARK_SEARCH");
            bookmarkSearchToNormal();
            return true;
        } else if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_HISTORY_SEARCH) {
            Logger.infoLog(TAG, "onBackPressed from MENU_TYPE_HISTORY_SEARCH");
            historySearchToNormal();
            return true;
        }
        // History normal mode reaches here and leaves the back press unhandled.
        Logger.infoLog(TAG, "onBackPressed");
        return false;
    }

    /**
     * On query text change.
     *
     * @param keyword the keyword
     */
    public void onQueryTextChange(String keyword) {
        // The keyword is stored and searched only on the active page; an unknown pageType ignores
        // it.
        if (this.pageType == BOOKMARK_PAGE) {
            mBookmarkViewModel.keywords.setValue(keyword);
            mBookmarkViewModel.findResultByKeyword(keyword);
        } else if (this.pageType == HISTORY_PAGE) {
            mHistoryViewModel.keywords.setValue(keyword);
            mHistoryViewModel.findResultByKeyword(keyword);
        }
    }

    /**
     * Scroll progress is not needed; only page selection changes state here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void pageSelectedChange(int position) {
        // The position is first converted through getPageType, so right-to-left order is
        // respected. Bookmark normal mode resets the bookmark view model, and any other mode
        // resets history. The edit and search flags clear after 50 ms, following the selection
        // reset.
        setMenuType(getPageType(position));
        if (SafeUnbox.unbox(menuType.getValue()) == MENU_TYPE_BOOKMARK_NORMAL) {
            mBookmarkViewModel.setActionBarNormalTitle();
            mBookmarkViewModel.unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> {
                mBookmarkViewModel.inEdit.setValue(false);
                mBookmarkViewModel.inSearch.setValue(false);
            }, 50);
        } else {
            mHistoryViewModel.unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> {
                mHistoryViewModel.inEdit.setValue(false);
                mHistoryViewModel.inSearch.setValue(false);
            }, 50);
        }
    }

    /**
     * Sets default position.
     *
     * @param pageType the page type
     */
    public void setDefaultPosition(int pageType) {
        // The value given is stored as the pager position without passing through getPageType.
        this.position.setValue(pageType);
    }

    /**
     * Sets in edit.
     *
     * @param inEdit the in edit
     */
    public void setInEdit(boolean inEdit) {
        Logger.infoLog(TAG, "setInEdit: " + inEdit + ", " + this.pageType);
        // Entering edit picks the edit mode of the active page. Leaving edit, or an unknown page
        // with inEdit true, falls through to restore search or normal mode, where an unknown page
        // only logs a warning.
        if (inEdit) {
            if (this.pageType == BOOKMARK_PAGE) {
                menuType.setValue(MENU_TYPE_BOOKMARK_EDIT);
                return;
            } else if (this.pageType == HISTORY_PAGE) {
                menuType.setValue(MENU_TYPE_HISTORY_EDIT);
                return;
            }
        }
        if (this.pageType == BOOKMARK_PAGE) {
            boolean isSearched = SafeUnbox.unbox(mBookmarkViewModel.inSearch.getValue());
            menuType.setValue(isSearched ? MENU_TYPE_BOOKMARK_SEARCH : MENU_TYPE_BOOKMARK_NORMAL);
        } else if (this.pageType == HISTORY_PAGE) {
            boolean isSearched = SafeUnbox.unbox(mHistoryViewModel.inSearch.getValue());
            menuType.setValue(isSearched ? MENU_TYPE_HISTORY_SEARCH : MENU_TYPE_HISTORY_NORMAL);
        } else {
            Logger.warnLog(TAG, "setInEdit() unknown type");
        }
    }

    /**
     * Sets in search.
     */
    public void setInSearch() {
        Logger.infoLog(TAG, "setInSearch: " + this.pageType);
        // Sets the page's search mode, starts the child search and reports a page-specific event;
        // an unknown page only logs.
        if (this.pageType == BOOKMARK_PAGE) {
            menuType.setValue(MENU_TYPE_BOOKMARK_SEARCH);
            mBookmarkViewModel.search();
            EventReporter.getInstance().reportEvent(425, null);
        } else if (this.pageType == HISTORY_PAGE) {
            menuType.setValue(MENU_TYPE_HISTORY_SEARCH);
            mHistoryViewModel.search();
            EventReporter.getInstance().reportEvent(428, null);
        } else {
            Logger.warnLog(TAG, "setInSearch unknown type");
        }
    }

    /**
     * Show share menu.
     */
    public void showShareMenu() {
        Logger.infoLog(TAG, "showShareMenu");
        shareShow.setValue(true);
    }

    /**
     * View pager change handler page selected change handler.
     *
     * @return the page selected change handler
     */
    public PageSelectedChangeHandler viewPagerChangeHandler() {
        // The view model itself is the handler, so pager selections reach pageSelectedChange.
        return this;
    }

    /**
     * View pager item binder item binder.
     *
     * @return the item binder
     */
    public ItemBinder<ViewPagerItem> viewPagerItemBinder() {
        // CompositeItemBinder chooses a binder per item through canHandle, so bookmark items get
        // the bookmark layout with the bookmark view model, and history items get the history
        // layout with the history view model. Both also receive the shared UiChangeViewModel.
        return new CompositeItemBinder<>(
                new BookmarkItemBinder(162, R.layout.bookmark_layout)
                        .bindExtra(325, mBookmarkViewModel)
                        .bindExtra(313, uiChangeViewModel),
                new HistoryItemBinder(162, R.layout.history_layout)
                        .bindExtra(325, mHistoryViewModel)
                        .bindExtra(313, uiChangeViewModel)
        );
    }

    /**
     * The type View pager item.
     */
    public static class ViewPagerItem {
        /**
         * Item types decide the layout through the binders' canHandle checks; they are not page
         * indices.
         */
        static final int TYPE_BOOKMARK = 1;
        static final int TYPE_HISTORY = 2;
        private int type;

        ViewPagerItem(int type) {
            this.type = type;
        }

        /**
         * Gets type.
         *
         * @return the type
         */
        public int getType() {
            return type;
        }
    }

    static class BookmarkItemBinder extends ConditionalDataBinder<ViewPagerItem> {
        BookmarkItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(ViewPagerItem viewPagerItem) {
            // Matches only bookmark items, so each item is bound by exactly one of the two
            // binders.
            return viewPagerItem.getType() == ViewPagerItem.TYPE_BOOKMARK;
        }
    }

    static class HistoryItemBinder extends ConditionalDataBinder<ViewPagerItem> {
        HistoryItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(ViewPagerItem viewPagerItem) {
            // Matches only history items, the counterpart of the bookmark binder's check.
            return viewPagerItem.getType() == ViewPagerItem.TYPE_HISTORY;
        }
    }
}
