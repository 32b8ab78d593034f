/*
 * Assembles and maintains the bookmark list the UI shows, and turns user actions on it into
 * activity launches and deletions. Root-level items are appended from custom bookmarks, MDM
 * bookmarks, the preset folder and an optional sync-guide placeholder, and newsfeed favorites or
 * preset children are built into separate lists; item types are then assigned from each item's
 * position. Opening hands a SafeIntent-wrapped intent and the class set through setActivityClass
 * to the view model. Deletion reports events, writes an audit entry, deletes asynchronously, then
 * triggers cloud sync. addPresetFolder and addMdmBookmarks record presetFolderExists and
 * mdmBookmarkCount, which the getters read back.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类作用描述  管理书签ui显示逻辑
 */
public class BookmarkViewManager {
    private static final String TAG = "BookmarkViewManager";

    /**
     * Caps how many URLs openBookmarksInNewTabs may collect; finding one more usable URL aborts
     * the whole open with a toast instead of opening the first ten.
     */
    private static final int MAX_OPEN_TAB_COUNT = 10;

    /**
     * Target class passed to viewModel.startActivity by every open method; it stays null until
     * setActivityClass is called.
     */
    @Nullable
    private Class<? extends Activity> activityClass;

    /**
     * Receives every activity launch this manager makes.
     */
    private UiChangeViewModel viewModel;

    /**
     * Written by addPresetFolder: true when the default-language preset source returned any root
     * item on the latest call, false before any call.
     */
    private boolean presetFolderExists;

    /**
     * Number of non-null MDM root entries appended by the latest addMdmBookmarks call; reset to 0
     * when that source returns nothing.
     */
    private int mdmBookmarkCount = 0;

    public BookmarkViewManager(@NonNull UiChangeViewModel viewModel) {
        Logger.i(TAG, "create BookmarkAddDelegate");
        this.viewModel = viewModel;
    }

    /**
     * Continuation of the promise started in deleteBookmarks. Only a non-null result with a
     * non-null value triggers bookmark sync, tells BookmarkModel listeners the model changed, and
     * reports that value as the deleted sum; otherwise it only logs.
     */
    private static void onBookmarksDeleted(Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.e(TAG, "deleteBookmarks result is null");
        } else {
            CloudSyncUtils.triggerBookmarkSync();
            BookmarkModel.getInstance().postModelChanged();
            EventReporter.getInstance().reportEvent(9999, new ErrorReport(null,
                "101_007002",
                "reason=user delete, sum=" + result.getResult() + ", type=bookmark"));
        }
    }

    /**
     * Runs on the database executor that deleteNewsFeedFavorites submits to. It deletes all
     * favorites in one SDK call by their luids, then triggers sync and reports the count the SDK
     * returned, even when that count is 0.
     */
    private static void deleteFavoritesInBackground(List<BaseBookmarkModel> deleteBaseBookmarkModels) {
        List<String> ids = new ArrayList<>();
        for (BaseBookmarkModel item : deleteBaseBookmarkModels) {
            ids.add(item.getLuid());
        }
        int sum = NewsFeedUiSDK.getNewsFeedUiSDK().deleteFavoritesByLuid(ids,
            true);
        CloudSyncUtils.triggerBookmarkSync();
        EventReporter.getInstance().reportEvent(9999, new ErrorReport(null,
                    "101_007002", "reason=user delete, sum=" + sum
                            + ", type=infoflow"));
    }

    /**
     * Builds the audit text for deleteBookmarks: each folder adds its luid cut to 5 characters,
     * and non-folders are only counted. Example: a folder with luid "abcdefgh" plus two bookmarks
     * gives " folder: abcde, child bookmarks count: 2"; an empty list gives "".
     */
    private String describeBookmarks(List<BaseBookmarkModel> deleteBaseBookmarkModel) {
        StringBuilder sb = new StringBuilder();
        int childBookmarksCount = 0;
        for (BaseBookmarkModel item : deleteBaseBookmarkModel) {
            if (item.getIsDirectory() == 1) {
                // A null luid becomes "" so that the substring below cannot throw.
                String luid = item.getLuid() == null ? "" : item.getLuid();
                // Math.min keeps substring in range for luids shorter than five characters.
                sb.append(" folder: ").append(luid.substring(0, Math.min(5, luid.length())))
                        .append(",");
            } else {
                childBookmarksCount++;
            }
        }

        if (childBookmarksCount > 0) {
            sb.append(" child bookmarks count: ").append(childBookmarksCount);
        }

        return sb.toString();
    }

    /**
     * 打开新闻源收藏详情
     *
     * @param baseBookmarkModel baseBookmarkModel
     * @param application       application
     */
    public void openNewsFeedFavorite(final BaseBookmarkModel baseBookmarkModel,
        final Application application) {
        // A null model or a URL that UrlUtils does not accept as a web page ends the call with
        // only a log, so no event is reported and no activity starts.
        if (baseBookmarkModel == null) {
            Logger.e(TAG, "newsFeedFavoriteClickHandler() newsfeedFavorite is null");
            return;
        }

        if (!UrlUtils.isWebPageUrl(baseBookmarkModel.getUrl())) {
            Logger.w(TAG, "url is invalid");
            return;
        }
        EventReporter.getInstance().reportEvent(187, null);
        Intent intent = new Intent();
        intent.setData(Uri.parse(baseBookmarkModel.getUrl()));
        // The extras mark the launch as a newsfeed favorite and carry the favorite's luid and this
        // app's package name as application id.
        intent.putExtra("FAVORITES_OPEN_NEWSFEED", "FAVORITES_OPEN_NEWSFEED");
        intent.putExtra("isFeed", 1);
        intent.putExtra("com.android.browser.application_id", application.getPackageName());
        intent.putExtra("favoriteLuid", baseBookmarkModel.getLuid());
        viewModel.startActivity(activityClass, new SafeIntent(intent));
    }

    /**
     * Only an empty URL stops the open; unlike openNewsFeedFavorite, a URL that is not a web page
     * is still launched after a log. The model must be non-null because getUrl is called on it
     * first.
     */
    public void openBookmark(BaseBookmarkModel baseBookmarkModel) {
        String url = baseBookmarkModel.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.e(TAG, "url is null, can't open bookmark");
            return;
        }
        if (!UrlUtils.isWebPageUrl(url)) {
            // not a valid url, but the bookmark is opened anyway
            Logger.i(TAG, "not url type");
        }
        EventReporter.getInstance().reportEvent(181, null);

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("EXTRA_OPEN_URL", "EXTRA_OPEN_BOOKMARK_URL");
        intent.putExtra("EXTRA_OPEN_SOURCE", "EXTRA_OPEN_FROM_BOOKMARK");
        // URL type 0, the same value openBookmarksInNewTabs puts beside each of its URLs.
        intent.putExtra("extra_url_type", 0);
        viewModel.startActivity(activityClass, new SafeIntent(intent));
    }

    /**
     * Skips items whose type is not 0 and items with empty URLs. Collects up to MAX_OPEN_TAB_COUNT
     * URLs into one intent that opens them as new tabs.
     */
    public void openBookmarksInNewTabs(@Nullable List<BaseBookmarkModel> bookmarkList,
            Application application) {
        Logger.i(TAG, "openBookmarkWithNewTab");
        if (bookmarkList == null || bookmarkList.isEmpty()) {
            Logger.i(TAG, "bookmarkList is empty");
            return;
        }
        ArrayList<String> urlList = new ArrayList<>();
        ArrayList<Integer> urlTypeList = new ArrayList<>();
        // Walks from last to first, so urlList holds the URLs in reverse of bookmarkList order.
        for (int i = bookmarkList.size() - 1; i >= 0; i--) {
            BaseBookmarkModel item = bookmarkList.get(i);
            if (item.getType() != 0) {
                Logger.i(TAG, "object isn't correct");
                continue;
            }
            String url = item.getUrl();
            if (StringUtils.isEmpty(url)) {
                Logger.i(TAG, "url is null");
            } else if (urlList.size() >= MAX_OPEN_TAB_COUNT) {
                Logger.i(TAG, "open tabs: more than 10");
                ToastUtils.toastShortMsg(application, ResUtils
                        .getString(AppContextHolder.getAppContext(), R.string.bookmark_open_with_new_tab,
                            MAX_OPEN_TAB_COUNT));
                // Returning here drops everything collected: no event is reported and no intent is
                // sent.
                return;
            } else {
                urlList.add(url);
                // Keeps urlTypeList parallel to urlList, one 0 per URL, so both extras line up by
                // index.
                urlTypeList.add(0);
            }
        }
        // Reached even when every item was skipped, in which case the intent carries empty lists.
        EventReporter.getInstance().reportEvent(426, null);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_OPEN_SOURCE", "EXTRA_OPEN_FROM_BOOKMARK");
        intent.putStringArrayListExtra("EXTRA_OPEN_NEW_TAB_LIST", urlList);
        intent.putIntegerArrayListExtra("EXTRA_OPEN_NEW_TAB_TYPE_LIST", urlTypeList);
        intent.putExtra("com.android.browser.application_id", application.getPackageName());
        viewModel.startActivity(activityClass, new SafeIntent(intent));
    }

    /**
     * Must be called before the open methods so that they launch the intended activity.
     */
    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * 为每个item设置对应的分割线类型
     *
     * @param curItemList 书签
     */
    public void updateItemPositions(List<BaseBookmarkModel> curItemList, boolean hasGuide) {
        if (ListUtil.isEmpty(curItemList)) {
            return;
        }

        int i;
        int size = curItemList.size();
        // Offset that shifts positions past a leading sync guide.
        final int guideMargin = 1;
        // The guide is honoured only if the caller says there is one and item 0 really is a guide.
        // Then item i gets getItemType(i - 1, size - 1): with size 4, the guide is passed -1 and
        // the three real items are passed 0..2 of 3.
        boolean needGuide = hasGuide && isSyncGuide(curItemList.get(0));
        for (i = 0; i < size; i++) {
            BaseBookmarkModel item = curItemList.get(i);
            if (needGuide) {
                item.setItemType(FakeCardViewUtil.getItemType(i - guideMargin, size - guideMargin));
            } else {
                item.setItemType(FakeCardViewUtil.getItemType(i, size));
            }
        }
    }

    /**
     * 加载自定义文件夹书签
     */
    public void addCustomerBookmarks(List<BaseBookmarkModel> curItemList) {
        // Appends the children of "root" from BookmarkProvider after whatever the list already
        // holds; nothing is cleared. Elapsed time is logged at debug level.
        long start = System.currentTimeMillis();
        List<BookmarkNewItemRecord> itemRecordList = BookmarkProvider.getInstance()
                .findByParentLuid("root");
        // A null or empty result leaves curItemList unchanged.
        if (itemRecordList != null && !ListUtil.isEmpty(itemRecordList)) {
            for (BookmarkNewItemRecord item : itemRecordList) {
                BaseBookmarkModel baseBookmarkModel = new BaseBookmarkModel(item);
                curItemList.add(baseBookmarkModel);
            }
        }
        Logger.d(TAG, "addCustomerBookmark cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * Reads MDM root bookmarks synchronously, so it belongs off the main thread. Null entries are
     * skipped and not counted: [a, null, b] appends two models and sets mdmBookmarkCount to 2.
     */
    @WorkerThread
    protected void addMdmBookmarks(@NonNull List<BaseBookmarkModel> curItemList) {
        long start = System.currentTimeMillis();
        List<MdmBookmark> mdmBookmarkList = MdmBookmarkProvider.getInstance().getRootBookmarks();
        if (mdmBookmarkList != null && !ListUtil.isEmpty(mdmBookmarkList)) {
            int bookmarkCount = 0;
            for (MdmBookmark item : mdmBookmarkList) {
                if (item == null) {
                    continue;
                }
                bookmarkCount++;
                BaseBookmarkModel baseBookmarkModel = new BaseBookmarkModel(item);
                curItemList.add(baseBookmarkModel);
            }
            mdmBookmarkCount = bookmarkCount;
            Logger.d(TAG, "addMdmFoldersSync cost time: " + (System.currentTimeMillis() - start));
        } else {
            Logger.i(TAG, "mdmBookmarkList is empty");
            mdmBookmarkCount = 0;
        }
    }

    /**
     * Appends at most one entry, the first preset root item for the device's default language, and
     * records in presetFolderExists whether any such item existed.
     */
    public void addPresetFolder(List<BaseBookmarkModel> curItemList) {
        long start = System.currentTimeMillis();
        List<PresetBookmark> presetBookmarkList = PresetBookmarkProvider.getInstance()
                .getRootItemsByLanguageKey(DeviceInfoFacade.getDefaultLang());
        if (ListUtil.isEmpty(presetBookmarkList)) {
            presetFolderExists = false;
        } else {
            presetFolderExists = true;
            if (presetBookmarkList == null) {
                Logger.e(TAG, "addPresetFolder, presetBookmarkList == null");
                return;
            }
            // Only index 0 is used, even when the provider returns several root items.
            PresetBookmark presetBookmark = presetBookmarkList.get(0);
            BaseBookmarkModel baseBookmarkModel = new BaseBookmarkModel(presetBookmark);
            curItemList.add(baseBookmarkModel);
        }
        Logger.d(TAG, "addPresetFolder cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * 创建聚合文件夹
     *
     * @param count 聚合文件夹下数据条数
     * @return 聚合文件夹
     */
    public BaseBookmarkModel createAggregatedFolder(long count, Application application) {
        // Builds an in-memory folder that is not read from storage. The luid "subscription_folder"
        // is exactly what isSubscriptionFolder matches, and count is shown as its bookmark count.
        BaseBookmarkModel folder = new BaseBookmarkModel();
        folder.setTitle(ResUtils.getString(application, R.string.aggregated_subscription));
        folder.setIsDirectory(1);
        folder.setLuid("subscription_folder");
        folder.setBookmarkCounts(count);
        folder.setType(2);
        return folder;
    }

    @NonNull
    public List<BaseBookmarkModel> buildNewsFeedFavorites(@Nullable List<NewsfeedFavorite> newsFeedFavoriteList,
        boolean needShowGuide, String curLUID) {
        // The guide, when addSyncGuide admits it, goes in first, then one model per favorite.
        // Positions are computed over the favorites alone with getItemType(i, size), so the guide
        // does not shift them. With no favorites the result holds at most the guide.
        List<BaseBookmarkModel> retList = new ArrayList<>();
        if (needShowGuide) {
            addSyncGuide(retList, curLUID);
        }
        if (newsFeedFavoriteList == null || ListUtil.isEmpty(newsFeedFavoriteList)) {
            Logger.i(TAG, "newsFeedFavoriteList is null");
            return retList;
        }
        int size = newsFeedFavoriteList.size();
        for (int i = 0; i < size; i++) {
            NewsfeedFavorite favorite = newsFeedFavoriteList.get(i);
            BaseBookmarkModel itemBaseBookmarkModel = new BaseBookmarkModel(favorite);
            itemBaseBookmarkModel.setItemType(FakeCardViewUtil.getItemType(i, size));
            retList.add(itemBaseBookmarkModel);
        }
        return retList;
    }

    @NonNull
    public List<BaseBookmarkModel> buildPresetBookmarkList(@Nullable List<PresetBookmark> presetBookmarkList,
        boolean needShowGuide, String curLUID) {
        // Same layout as buildNewsFeedFavorites: an optional guide first, then preset children
        // typed by their own index and count.
        List<BaseBookmarkModel> retList = new ArrayList<>();
        if (needShowGuide) {
            addSyncGuide(retList, curLUID);
        }
        if (presetBookmarkList == null || ListUtil.isEmpty(presetBookmarkList)) {
            Logger.i(TAG, "buildPresetBookmarkList list is null");
            return retList;
        }
        int size = presetBookmarkList.size();
        for (int i = 0; i < size; i++) {
            PresetBookmark presetBookmark = presetBookmarkList.get(i);
            BaseBookmarkModel itemBaseBookmarkModel = new BaseBookmarkModel(presetBookmark);
            itemBaseBookmarkModel.setItemType(FakeCardViewUtil.getItemType(i, size));
            retList.add(itemBaseBookmarkModel);
        }
        return retList;
    }

    /**
     * 判断两个对象是否可以合并
     *
     * @param from  来源
     * @param to    目标
     * @return 是否可以合并
     */
    public boolean canMerge(BaseBookmarkModel from, BaseBookmarkModel to) {
        // Null on either side refuses a merge, as does a special item on either side: subscription
        // folder, newsfeed folder, preset folder or sync guide.
        if (from == null || to == null) {
            return false;
        }
        if (isSubscriptionFolder(from) || isSubscriptionFolder(to) || isNewsFeedFolder(from)
                || isNewsFeedFolder(to) || isPresetFolder(from) || isPresetFolder(to)
                || isSyncGuide(from) || isSyncGuide(to)) {
            return false;
        }
        // Two type-0 items merge only if both are folders or both are not. Example: a type-0
        // folder and a type-0 bookmark give false.
        if (from.getType() == 0 && to.getType() == 0) {
            return from.getIsDirectory() == to.getIsDirectory();
        }
        // Reached when at least one side has a type other than 0 and neither is special.
        return true;
    }

    /**
     * 是否显示新闻源文件夹
     *
     * @return 是否显示新闻源文件夹
     */
    public boolean shouldShowNewsFeedFolder() {
        // Child mode and trial mode each hide the newsfeed folder; any other case shows it.
        if (ChildModeManager.getInstance().isChildMode() || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.w(TAG, "is ChildMode or TrialMode, not show newsfeed folder");
            return false;
        }
        return true;
    }

    /**
     * Appends a guide placeholder at the end of the list only when the list is non-null, the
     * parent is "root" and CloudSyncUtils still wants the sync guide. Callers pass a fresh list,
     * so the guide lands at index 0, the only slot hasSyncGuide, updateItemPositions and
     * copyBookmarks inspect.
     */
    public void addSyncGuide(List<BaseBookmarkModel> curItemList, String curParentId) {
        if (curItemList == null) {
            Logger.w(TAG, "sync guide has hidden");
            return;
        }

        if (!StringUtils.equal(curParentId, "root")) {
            Logger.w(TAG, "subDir not show guide");
            return;
        }

        if (!CloudSyncUtils.shouldGuideBookmarkSync()) {
            Logger.w(TAG, "browser cloud sync has opened");
            return;
        }

        // The value 3 matches the type that isSyncGuide tests for.
        curItemList.add(new BaseBookmarkModel(3));
    }

    /**
     * Reports one event for a single folder, another for a single bookmark, and a count metric for
     * multiple items. It writes the audit entry, then starts the asynchronous delete, whose result
     * onBookmarksDeleted handles.
     */
    public void deleteBookmarks(List<BaseBookmarkModel> deleteBaseBookmarkModels) {
        if (ListUtil.isEmpty(deleteBaseBookmarkModels)) {
            Logger.e(TAG, "deleteBookmarks is empty");
            return;
        }
        if (deleteBaseBookmarkModels.size() == 1) {
            //单个书签点删除
            if (deleteBaseBookmarkModels.get(0).getIsDirectory() == 1) {
                EventReporter.getInstance().reportEvent(169, null);
            } else {
                EventReporter.getInstance().reportEvent(179, null);
            }
        } else {
            //多个书签点删除
            EventReporter.getInstance().reportEvent(182,
                    new ReportMetrics.DeleteCountMetrics(deleteBaseBookmarkModels.size()));
        }

        AuditLogger.log("bookmark", "manual",
            "delete", "success", "delete bookmarks: " + describeBookmarks(deleteBaseBookmarkModels));

        // Only the first item's parent is sent, so every item in the selection must share that
        // parent.
        String parentLuid = deleteBaseBookmarkModels.get(0).getParentLuid();
        List<String> luidList = new ArrayList<>();
        for (BaseBookmarkModel item : deleteBaseBookmarkModels) {
            luidList.add(item.getLuid());
        }
        BookmarkProvider.getInstance().deleteBookmarks(luidList, parentLuid)
            .thenAccept(result -> onBookmarksDeleted(result));

    }

    /**
     * Reports the given event only when isNotAggregateStyle is true.
     */
    public void reportIfSync(int logContent, boolean isNotAggregateStyle) {
        if (!isNotAggregateStyle) {
            return;
        }
        EventReporter.getInstance().reportEvent(logContent, null);
    }

    /**
     * Chooses the event by selection size, then defers the deletion to the database executor. The
     * lambda keeps the caller's list and reads it later on that thread.
     */
    public void deleteNewsFeedFavorites(List<BaseBookmarkModel> deleteBaseBookmarkModels) {
        if (ListUtil.isEmpty(deleteBaseBookmarkModels)) {
            Logger.e(TAG, "deleteNewsFeedFavorites is empty");
            return;
        }

        if (deleteBaseBookmarkModels.size() == 1) {
            EventReporter.getInstance().reportEvent(185, null);
        } else {
            EventReporter.getInstance().reportEvent(188, null);
        }

        AppExecutors.getInstance().getDb()
                .submit(() -> deleteFavoritesInBackground(deleteBaseBookmarkModels));
    }

    /**
     * selectedSize both picks the plural form and fills the format argument.
     */
    public String getDeleteHintText(Application application, int selectedSize) {
        return ResUtils.getQuantityString(application, R.plurals.bookmark_delete_hints, selectedSize, selectedSize);
    }

    /**
     * Value from the latest addMdmBookmarks call, 0 before any call.
     */
    public int getMdmBookmarkCount() {
        return mdmBookmarkCount;
    }

    @Nullable
    public BookmarkNewItemRecord getRepairedBookmarksFolder() {
        // Looks up the fixed luid "bookmarks_repaired"; the result is null when no such folder is
        // stored.
        return BookmarkProvider.getInstance().findByLuid("bookmarks_repaired");
    }

    /**
     * 拷贝item
     *
     * @param curItemList 被拷贝的item
     * @return 拷贝后的item
     */
    @Nullable
    public List<BaseBookmarkModel> copyBookmarks(final List<BaseBookmarkModel> curItemList) {
        // Null or empty input returns null. Otherwise it copies each item with copyOf and assigns
        // item types like updateItemPositions. Here the guide offset depends only on whether item
        // 0 is a guide, and the originals keep their types.
        if (ListUtil.isEmpty(curItemList)) {
            return null;
        }
        List<BaseBookmarkModel> copyAllList = new ArrayList<>();
        final int guideMargin = 1;
        int itemSize = curItemList.size();
        boolean needShowGuide = isSyncGuide(curItemList.get(0));
        for (int i = 0; i < itemSize; i++) {
            BaseBookmarkModel copy = BaseBookmarkModel.copyOf(curItemList.get(i));
            if (needShowGuide) {
                copy.setItemType(FakeCardViewUtil.getItemType(i - guideMargin, itemSize - guideMargin));
            } else {
                copy.setItemType(FakeCardViewUtil.getItemType(i, itemSize));
            }
            copyAllList.add(copy);
        }
        return copyAllList;
    }

    /**
     * 判断书签中是否有引导
     *
     * @param curItemList 当前书签list
     * @return true-有false-无引导
     */
    public boolean hasSyncGuide(List<BaseBookmarkModel> curItemList) {
        // Only index 0 is checked, the slot where addSyncGuide places the guide in a freshly built
        // list.
        if (curItemList == null) {
            return false;
        }
        return curItemList.size() > 0 && isSyncGuide(curItemList.get(0));
    }

    /**
     * 判断选中的item中是否有文件夹
     *
     * @param selectedItem 选中的item
     * @return true-遇到类型不对的item之前有文件夹，false-无文件夹或有类型不对的item
     */
    public boolean areAllFolders(@NonNull List<BaseBookmarkModel> selectedItem) {
        // Returns at the first decisive item: true on a type-0 folder, false on an item whose type
        // is not 0. Example: [bookmark, folder] gives true, [type-2 item, folder] gives false, and
        // an empty list gives false.
        for (BaseBookmarkModel item : selectedItem) {
            if (item.getType() != 0) {
                Logger.e(TAG, "object isn't correct");
                return false;
            }
            if (item.getIsDirectory() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是新闻源文件夹
     *
     * @param baseBookmarkModel model
     * @return true-在根目录且是文件夹且type为4
     */
    public boolean isNewsFeedFolder(@Nullable BaseBookmarkModel baseBookmarkModel) {
        // All three must hold: parent "root", a directory, and type 4.
        if (baseBookmarkModel == null) {
            return false;
        }
        return StringUtils.equal("root", baseBookmarkModel.getParentLuid())
            && baseBookmarkModel.getIsDirectory() == 1
            && baseBookmarkModel.getType() == 4;
    }

    /**
     * 判断书签是否是预制文件夹
     *
     * @param baseBookmarkModel model
     * @return true-是
     */
    public boolean isPresetFolder(BaseBookmarkModel baseBookmarkModel) {
        // The same test as isNewsFeedFolder but with type 1.
        if (baseBookmarkModel == null) {
            return false;
        }
        return StringUtils.equal("root", baseBookmarkModel.getParentLuid())
                && baseBookmarkModel.getIsDirectory() == 1
                && baseBookmarkModel.getType() == 1;
    }

    /**
     * Returns the flag written by the latest addPresetFolder call.
     */
    public boolean getPresetFolderExists() {
        return presetFolderExists;
    }

    /**
     * 判断是否是聚合订阅文件夹
     *
     * @param baseBookmarkModel model
     * @return true-是
     */
    public boolean isSubscriptionFolder(BaseBookmarkModel baseBookmarkModel) {
        if (baseBookmarkModel == null) {
            return false;
        }
        // Recognised by luid alone, the value createAggregatedFolder assigns.
        return "subscription_folder".equals(baseBookmarkModel.getLuid());
    }

    public boolean isSyncGuide(BaseBookmarkModel baseBookmarkModel) {
        if (baseBookmarkModel == null) {
            return false;
        }
        // Type 3 alone identifies the guide placeholder.
        return baseBookmarkModel.getType() == 3;
    }

    /**
     * @return true when the last list build added the preset bookmark folder
     */
    public boolean isPresetFolderShown() {
        // Reads the same flag as getPresetFolderExists.
        return presetFolderExists;
    }

    /**
     * @return true when any of the items is a folder
     */
    public boolean containsFolder(@Nullable List<BaseBookmarkModel> items) {
        // Scans the whole list, skips null elements and ignores item type, unlike areAllFolders.
        if (items == null) {
            return false;
        }
        for (BaseBookmarkModel item : items) {
            if (item != null && item.getIsDirectory() == 1) {
                return true;
            }
        }
        return false;
    }
}
