/*
 * Backs the download manager list screen: it keeps the in-memory download records, rebuilds the
 * sectioned list the UI observes, and carries out edit mode, selection, search, rename, delete,
 * share and detail actions on those records. Records are fetched from DownloadController on a disk
 * thread by loadData or searchRecord and applied on the UI thread, which replaces downloadItems
 * and calls updateDownloadListItems. As a download and PPS listener, it merges each status
 * callback into downloadItems by guid and then republishes the list. Entries are mostly replaced
 * by fresh copies rather than changed in place, because the old published list holds the same
 * objects and the differ compares their fields. Selection is held both on each item and in
 * mSelectedItems, with selectedNum mirroring its size; listeners are registered in the constructor
 * and removed by destroy, which onCleared calls.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.FileContentUriHelper;
import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.SearchDirectCfg;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadDetailActivity;
import com.huawei.browser.download.DownloadItemClickHandler;
import com.huawei.browser.download.DownloadRecordsSafeGuideHelper;
import com.huawei.browser.download.DownloadWrapperListener;
import com.huawei.browser.download.PpsDownloadListener;
import com.huawei.browser.download.apkparse.ApkInfoLoader;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.DownloadListItem;
import com.huawei.browser.download.model.EmptyDownloadListItem;
import com.huawei.browser.download.model.HeaderDownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.browser.download.recommend.RecommendHostApi;
import com.huawei.browser.download.recommend.downloadmgr.DownloadMgrRecommendCallback;
import com.huawei.browser.download.recommend.downloadmgr.DownloadMgrReportExtProvider;
import com.huawei.browser.download.recommend.downloadmgr.RecommendAppListItem;
import com.huawei.browser.download.recommend.downloadmgr.RecommendItemsManager;
import com.huawei.browser.download.ui.DownloadRenameDialog;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.MediaScanUtils;
import com.huawei.browser.download.utils.DownloadOpenAppUtil;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.GrsManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportCountMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedWithTypeHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class DownloadViewModel extends AndroidViewModel
        implements DownloadWrapperListener, PpsDownloadListener {
    private static final String TAG = "DownloadViewModel";

    /**
     * Result value sent by cancelDelete with event 161 when the user backs out of clearing
     * records; no state is changed by that path.
     */
    private static final String DOWNLOAD_MANAGER_CLICK_CLEAR_CANCEL = "0";

    /**
     * Action name reported by showDetailPage, but only when GrsManager selects the new report
     * path; otherwise event 467 is sent instead.
     */
    private static final String TASK_DETAIL = "taskDetail";

    /**
     * Upper bound on the number of selected files for one multi-file share or upload. share
     * rejects a larger selection with a toast before any intent is built, so 101 selected files
     * send nothing.
     */
    private static final int SHARE_LIMIT_NUM = 100;

    /**
     * Flat row list the RecyclerView binds to: section headers, download rows, recommendation rows
     * and an optional empty placeholder. updateDownloadListItems builds a new list each time
     * instead of editing the published one.
     */
    public MutableLiveData<List<DownloadListItem>> downloadListItems = new MutableLiveData<>();

    @NonNull
    public final RecommendCallback recommendCallback;

    /**
     * Built on the same recommendItemsManager that feeds the recommendation section, so reporting
     * and display see the same items.
     */
    @NonNull
    public final RecommendHostApi recommendHostApi;
    /**
     * Source records behind the list, in display order; onCreated inserts new downloads at index
     * 0. updateDownloadListItems splits it into unfinished and finished groups. Entries are
     * replaced or the list is cleared, so a published row object is not normally edited
     * afterwards.
     */
    private final List<DownloadItem> downloadItems = new ArrayList<>();
    public MutableLiveData<Boolean> isEdit = new MutableLiveData<>();
    /**
     * Mirrors mSelectedItems.size(); isSelectAll compares it with downloadItems.size() and
     * confirmDelete reports it.
     */
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSearchMode = new MutableLiveData<>();
    /**
     * Latest keyword asked for. searchRecord compares it with the queried keyword when results
     * arrive, and each rename path reruns the search with it while search mode is on.
     */
    public MutableLiveData<String> lastSearchKeyword = new MutableLiveData<>();
    /**
     * Set to 15 while searching or when the list is empty, otherwise 1; resetAnimationType and
     * updateDownloadListItems choose between them.
     */
    public MutableLiveData<Integer> animationType = new MutableLiveData<>();
    public MutableLiveData<Float> bottomMargin = new MutableLiveData<>();
    public MutableLiveData<Integer> emptyViewMarginTop = new MutableLiveData<>();
    /**
     * True when the UI config's install button hot zone value is 1. Written by updateClickZone
     * with postValue, so it can be updated from whichever thread delivers the config.
     */
    public final MutableLiveData<Boolean> isFullClickZone = new MutableLiveData<>();
    /**
     * Fired by dataSetChangedHandler to ask the list to scroll back to the top after certain
     * changes.
     */
    public final SingleLiveEvent<Object> listViewScrollToTop = new SingleLiveEvent<>();
    public UiChangeViewModel uiChangeViewModel;
    /**
     * Selected records, in the order they were selected; rename, detail and open-in-app act on the
     * first entry. Entries are matched to downloadItems by guid, not by object identity, since
     * they may be copies.
     */
    private List<DownloadItem> mSelectedItems = new ArrayList<>();
    /**
     * At most one rename dialog is kept; showRenameDialog replaces it and onCleared dismisses it.
     */
    @Nullable
    private DownloadRenameDialog mDownloadRenameDialog;
    /**
     * Non-null only while registered on BrowserDispatcher for event 432; the null checks keep
     * registration and removal paired so the handler is never registered twice.
     */
    @Nullable
    private Dispatcher.Handler uiConfigCacheUpdateHandler;
    /**
     * Set through setDeleteLocaleFile before confirmDelete; decides whether files on storage are
     * removed along with their records.
     */
    private boolean mDeleteLocaleFile = false;
    /**
     * True while a search query runs on the disk thread. Further searchRecord calls only store the
     * keyword, and the running query's callback reruns the search if the keyword has changed.
     */
    private boolean isQuerying;
    /**
     * True when downloadItems holds search results instead of the full record set; recommendations
     * and the empty placeholder are then left out of the list.
     */
    private boolean isSearchResult;
    /**
     * Blocks overlapping loadData calls and makes checkData wait; addData clears it when the
     * loaded records are applied on the UI thread.
     */
    private volatile boolean mIsLoading = false;
    private DownloadItemClickHandler downloadItemClickHandler;

    /**
     * 是否允许显示为你推荐的列表
     */
    private boolean immediateShowRec = true;

    /**
     * Holds the recommended app entries and is given updateDownloadListItems to call, so the list
     * is rebuilt when recommendations change.
     */
    @NonNull
    private final RecommendItemsManager recommendItemsManager;

    /**
     * Wraps updateDownloadListItems; showRecDownloadItem runs it when recommendations become
     * allowed after being held back.
     */
    private final OneShotRunner showRec;

    /**
     * Lets doExposeReportIfNeeded report the page exposure only once per view model, even though
     * loadData can run many times.
     */
    @NonNull
    private final AtomicBoolean downloadPageExposeFlag = new AtomicBoolean();

    @NonNull
    public final DataSetChangedWithTypeHandler dataSetChangedHandler;

    /**
     * Builds the recommendation helpers first because recommendHostApi is given
     * recommendItemsManager, then resets state and registers listeners, then applies the cached UI
     * config.
     */
    public DownloadViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.downloadItemClickHandler = new DownloadItemClickHandler(1);
        this.recommendItemsManager = new RecommendItemsManager(this::updateDownloadListItems);
        this.recommendCallback = new DownloadMgrRecommendCallback();
        this.recommendHostApi = new DownloadMgrReportExtProvider(recommendItemsManager);
        this.showRec = new OneShotRunner(this::updateDownloadListItems);
        // Java gives && priority over ||, so the list scrolls to the top when the old list had 3
        // rows, or when it had 5 rows and the change starts at index 0.
        this.dataSetChangedHandler = (oldSize, changeStartIndex, changeCount, newSize) -> {
            if (oldSize == 3
                || oldSize == 5
                    && changeStartIndex == 0) {
                listViewScrollToTop.call();
            }
        };

        // Resets edit and search state and registers this object as a download and PPS listener;
        // destroy removes both registrations.
        init();
        this.uiChangeViewModel = uiChangeViewModel;
        registerUIConfigCacheUpdateHandler();
        // Applies the cached UI config at once, since the dispatcher handler only fires on later
        // updates; event id 432 is passed so the id check in updateClickZone accepts it.
        updateClickZone(432, ClientDiversionUiConfigCache.getInstance().getCache());
    }

    /**
     * Replaces the whole record set with a fresh load and republishes it. Edit mode is left only
     * when records were already shown. When a permission callback is given, volumes needing access
     * are requested; if none need access, records whose files are gone are pruned on the disk
     * thread. Without a callback neither step runs.
     */
    private void addData(List<DownloadItem> data, @Nullable Action1<List<String>> getPermission) {
        // Clears the guard set by loadData; this is the only place it is cleared.
        mIsLoading = false;
        if (!ListUtil.isEmpty(downloadItems)) {
            exitEditMode();
        }

        downloadItems.clear();
        downloadItems.addAll(data);
        updateDownloadListItems();

        if (getPermission != null) {
            List<String> needGrantPermissionVolume = getNeedGrantPermissionVolume(data);
            if (!ListUtil.isEmpty(needGrantPermissionVolume)) {
                getPermission.call(needGrantPermissionVolume);
            } else {
                deleteNotExistRecord();
            }
        }
    }

    /**
     * Collects one content Uri per selected item, skipping items whose Uri cannot be resolved, and
     * returns null only if none resolve. A wildcard MIME type is used because the files may be of
     * different types.
     */
    @Nullable
    private Intent buildIntentWithMoreFiles(List<DownloadItem> mSelectedItems) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (DownloadItem downloadItem : mSelectedItems) {
            Uri uri = getFileUri(downloadItem);
            if (uri != null) {
                uriList.add(uri);
            }
        }
        if (ListUtil.isEmpty(uriList)) {
            Logger.e(TAG, "uriList is null");
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content Uris listed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    /**
     * Single-file form of the share intent: uses the item's own MIME type and returns null when no
     * Uri can be resolved for it.
     */
    @Nullable
    private Intent buildIntentWithOneFile(DownloadItem downloadItem) {
        Uri uri = getFileUri(downloadItem);
        if (uri == null) {
            Logger.e(TAG, "buildIntentWithOneFile, uri is null");
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(downloadItem.getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    /**
     * Recommendations are tied only to whether the list holds search results, not to the
     * isSearchMode flag.
     */
    private boolean canShowRecommends() {
        // 搜索模式不显示商店列表
        return !isSearchResult;
    }

    /**
     * Copies the list before handing it to the disk thread, so the UI thread can keep replacing
     * entries in downloadItems while the controller checks each record. Does nothing for an empty
     * list.
     */
    private void deleteNotExistRecord() {
        if (downloadItems.isEmpty()) {
            return;
        }

        final ArrayList<DownloadItem> downloadItemsCopy = new ArrayList<>(downloadItems);
        AppExecutors.getInstance().getDiskIo().submit(()
                -> DownloadController.getInstance().deleteNotExistRecords(downloadItemsCopy, 1));
    }

    /**
     * Splits downloadItems into kept and selected entries. Kept entries are copied with selection
     * and edit flags cleared and become the new list at once, before the database and file
     * deletions are started. Does nothing when there are no records.
     */
    private void deleteSelectDownloadItems(boolean deleteLocaleFile) {
        Logger.i(TAG, "deleteSelectDownloadItems: " + deleteLocaleFile);
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.e(TAG, "downloadItems is empty");
            return;
        }

        // A full selection counts as select-all only outside search mode, where downloadItems
        // holds every record rather than a search subset.
        boolean isSelectAll = isSelectAll() && !SafeUnbox.unbox(isSearchMode.getValue());
        // Snapshot of every current entry; it is the delete set passed in the select-all case.
        ArrayList<DownloadItem> deleteList = new ArrayList<>(downloadItems);
        ArrayList<DownloadItem> deleteLocaleFileList = new ArrayList<>();
        ArrayList<DownloadItem> deleteInDb = new ArrayList<>();
        ArrayList<DownloadItem> downloadItemsCopy = new ArrayList<>();
        for (DownloadItem item : deleteList) {
            if (!item.isSelected()) {
                DownloadItem copy = new DownloadItem(item);
                copy.setSelected(false);
                copy.setInEditMode(false);
                downloadItemsCopy.add(copy);
                continue;
            }

            if (deleteLocaleFile) {
                deleteLocaleFileList.add(item);
            }
            deleteInDb.add(item);
        }

        downloadItems.clear();
        downloadItems.addAll(downloadItemsCopy);
        updateDownloadListItems();

        exitEditMode();

        // With everything selected, the full snapshot is passed; otherwise only the entries
        // flagged as selected are removed from the database.
        if (isSelectAll) {
            DownloadController.getInstance().deleteItemRecords(deleteList, 1);
        } else {
            DownloadController.getInstance().deleteItemRecords(deleteInDb, 1);
        }
        // File deletion uses only entries flagged as selected, in both branches above.
        if (deleteLocaleFile) {
            DownloadController.getInstance().deleteDownloadFiles(getApplication(), deleteLocaleFileList);
        }
    }

    /**
     * Reports event 730 with the number of unfinished downloads. compareAndSet flips the flag
     * atomically, so only the first call for this view model reports and later loads return here.
     */
    private void doExposeReportIfNeeded(List<DownloadItem> data) {
        if (!downloadPageExposeFlag.compareAndSet(false, true)) {
            return;
        }

        final List<DownloadItem> downloadings = data.stream()
            .filter(it -> !it.isFinished())
            .collect(Collectors.toList());
        EventReporter.getInstance().reportEvent(730, new ReportCountMetrics.ExposeData(downloadings.size()));
    }

    /**
     * Resets edit state, the selection set and its count. Items in downloadItems keep their own
     * selected and edit flags, so callers that also need clean rows use exitEditModeAndReloadData.
     */
    private void exitEditMode() {
        isEdit.setValue(false);
        mSelectedItems.clear();
        selectedNum.setValue(0);
        resetAnimationType();
    }

    /**
     * Finds the first PPS item with the given package name and returns a copy, so PPS callbacks
     * can set a new state on it and pass it on without touching the list entry. Returns null for
     * an empty name, an empty list or no match.
     */
    @Nullable
    private DownloadItem getDownloadItem(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            Logger.i(TAG, "getDownloadItem, packageName is null or empty");
            return null;
        }
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.i(TAG, "getDownloadItem, downloadItems is null or empty");
            return null;
        }
        return downloadItems.stream()
                .filter(item -> item != null && item.isPpsDownload()
                        && StringUtils.equals(item.getPackageName(), packageName))
                .findFirst()
                .map(DownloadItem::new)
                .orElse(null);
    }

    /**
     * Returns the first mount point, in mountPoints order, that prefixes filePath; null when
     * filePath is null or nothing matches. Example: '/storage/ABCD-1234/Download/a.apk' with
     * ['/storage/ABCD-1234'] gives '/storage/ABCD-1234'.
     */
    @Nullable
    private String getFilePathMounted(@Nullable String filePath, List<String> mountPoints) {
        for (String mountPoint : mountPoints) {
            if (filePath != null && filePath.startsWith(mountPoint)) {
                return mountPoint;
            }
        }
        return null;
    }

    /**
     * Items of storage type 0 are resolved from their file path through FileContentUriHelper,
     * falling back to DownloadUtils.getDownloadItemUri when that gives null. Every other type uses
     * the stored content Uri string, and yields null when that string is empty.
     */
    @Nullable
    private Uri getFileUri(DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.e(TAG, "getFileUri, downloadItem is null");
            return null;
        }

        Uri uri;

        if (downloadItem.getStorageType() == 0) {
            String filePath = downloadItem.getFilePath();
            FileContentUriHelper fileProviderImpl = new FileContentUriHelper();
            // A null file path is replaced by an empty string so a File can still be built for the
            // helper.
            uri = fileProviderImpl.getContentUriFromFile(
                    new File(filePath != null ? filePath : ""));
            if (uri == null) {
                uri = DownloadUtils.getDownloadItemUri(downloadItem);
            }
        } else {
            if (TextUtils.isEmpty(downloadItem.getContentUri())) {
                Logger.e(TAG, "buildIntentWithOneFile, ContentUri is null");
                return null;
            }
            uri = Uri.parse(downloadItem.getContentUri());
        }
        return uri;
    }

    /**
     * Lists storage volumes that hold records but are not yet accessible, so the caller can ask
     * for access; empty in legacy storage mode. At most two names are returned: 'primary' for
     * paths under /storage/emulated, and the first other mounted volume met. Each kind is checked
     * once, and the loop ends once both checks are done.
     */
    private List<String> getNeedGrantPermissionVolume(List<DownloadItem> data) {
        if (DownloadUtils.isLegacyStorageMode()) {
            return Collections.emptyList();
        }
        List<String> targetVolume = new ArrayList<>();
        // Mount points are read lazily, only when a record outside /storage/emulated needs
        // checking.
        List<String> mountPoints = null;

        boolean isNeedCheckPrimary = true;
        boolean isNeedCheckVolume = true;
        for (DownloadItem itemData : data) {
            if (!isNeedCheckPrimary && !isNeedCheckVolume) {
                break;
            }

            if (!isItemNeedCheck(itemData)) {
                continue;
            }

            String filePath = itemData.getFilePath();

            if (filePath != null && filePath.startsWith("/storage/emulated")) {
                if (!isNeedCheckPrimary) {
                    continue;
                }

                if (!DownloadUtils.isVolumeAccessible("primary")) {
                    targetVolume.add("primary");
                }
                // Set after the first primary record whether or not access was missing, so later
                // primary records are skipped.
                isNeedCheckPrimary = false;
            } else {
                if (!isNeedCheckVolume) {
                    continue;
                }

                if (mountPoints == null) {
                    mountPoints = DownloadUtils.getMountedStoragePaths(AppContextHolder.getAppContext());
                }
                // Records on no known mount point are skipped without ending the secondary volume
                // check.
                String path = getFilePathMounted(filePath, mountPoints);
                if (path == null) {
                    continue;
                }

                // The volume name is the last path segment of the mount point, e.g.
                // '/storage/ABCD-1234' gives 'ABCD-1234'.
                String[] pathArray = path.split("/");
                String volume = pathArray[pathArray.length - 1];

                if (!DownloadUtils.isVolumeAccessible(volume)) {
                    targetVolume.add(volume);
                }
                isNeedCheckVolume = false;
            }
        }

        return targetVolume;
    }

    /**
     * True when any unfinished record is an APK, or when the first finished record in list order
     * is an APK; later finished records are not inspected.
     */
    private boolean hasDownloadMission(List<DownloadItem> items) {
        List<DownloadItem> downloadingItems = items.stream()
            .filter(it -> !it.isFinished() && it.isApkFile())
            .collect(Collectors.toList());
        if (!ListUtil.isEmpty(downloadingItems)) {
            Logger.i(TAG, "downloadingItems is not empty");
            return true;
        }

        List<DownloadItem> downloadedItems = items.stream()
            .filter(DownloadItem::isFinished)
            .collect(Collectors.toList());
        if (downloadedItems != null
            && !ListUtil.isEmpty(downloadedItems)
            && downloadedItems.get(0).isApkFile()) {
            Logger.i(TAG, "downloadedItems is not empty");
            return true;
        }

        return false;
    }

    /**
     * Resets edit, selection and search values only when they are set; animationType is always set
     * to 1.
     */
    private void init() {
        if (SafeUnbox.unbox(isEdit.getValue())) {
            isEdit.setValue(false);
        }
        if (SafeUnbox.unbox(selectedNum.getValue()) != 0) {
            selectedNum.setValue(0);
        }
        if (SafeUnbox.unbox(isSearchMode.getValue())) {
            isSearchMode.setValue(false);
        }
        animationType.setValue(1);

        Logger.i(TAG, "registerDownloadListener");
        // Registers as both listener types; destroy removes them, and onCleared calls destroy.
        DownloadController.getInstance().addWrapperListener(this);
        DownloadController.getInstance().addPpsDownloadListener(this);
    }

    /**
     * Queries the activities that accept a generic ACTION_SEND and reports whether any belongs to
     * a package whose name contains the cloud disk package name, ignoring case. No activities or
     * no match gives false.
     */
    private Boolean isCloudDiskAvailable() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        List<ResolveInfo> resInfoList =
                DownloadUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ListUtil.isEmpty(resInfoList)) {
            return false;
        }

        String download = DownloadUtils.getCloudDiskPackageName();
        for (ResolveInfo resolveInfo : resInfoList) {
            if (resolveInfo == null || resolveInfo.activityInfo == null) {
                continue;
            }

            if (StringUtils.containIgnoreCase(resolveInfo.activityInfo.packageName, download)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field-by-field check the list differ uses to decide whether a download row must be rebound;
     * a field left out here does not by itself cause a rebind when it changes.
     */
    private boolean isDownloadItemContentsTheSame(DownloadItem oldDownloadItem, DownloadItem newDownloadItem) {
        return oldDownloadItem.getProgressNum() == newDownloadItem.getProgressNum()
                && TextUtils.equals(oldDownloadItem.getGuid(), newDownloadItem.getGuid())
                && oldDownloadItem.getBytesReceived() == newDownloadItem.getBytesReceived()
                && oldDownloadItem.getState() == newDownloadItem.getState()
                && oldDownloadItem.isSelected() == newDownloadItem.isSelected()
                && TextUtils.equals(oldDownloadItem.getFileName(), newDownloadItem.getFileName())
                && oldDownloadItem.getItemType() == newDownloadItem.getItemType()
                && oldDownloadItem.getErrorType() == newDownloadItem.getErrorType()
                && TextUtils.equals(oldDownloadItem.getDisplayName(), newDownloadItem.getDisplayName())
                && oldDownloadItem.isRenameDisabled() == newDownloadItem.isRenameDisabled();
    }

    /**
     * Only records of storage type 0 or 2 with a non-empty file path take part in the volume
     * access check.
     */
    private boolean isItemNeedCheck(DownloadItem itemData) {
        if (itemData.getStorageType() != 0
            && itemData.getStorageType() != 2) {
            return false;
        }
        if (TextUtils.isEmpty(itemData.getFilePath())) {
            Logger.w(TAG, "isItemNeedCheck, filePath is empty");
            return false;
        }
        return true;
    }

    /**
     * Rename path for storage type 0 records outside legacy storage mode: finds the file through
     * the volume's document tree, renames it there, and switches the record to storage type 2 with
     * the new content Uri. Any failure only logs and leaves the record unchanged.
     */
    private void queryDocumentProviderAndRefresh(DownloadItem renameItem, String newFileName) {
        Uri uri = queryDocumentProvider(renameItem);
        if (uri == null) {
            Logger.i(TAG, "queryDocumentProvider is null, can not refresh");
            return;
        }

        ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
        Uri newContentUri;
        try {
            // renameDocument can throw when the document is missing or cannot be renamed; catching
            // the exception turns that into a logged no-op.
            newContentUri = DocumentsContract.renameDocument(contentResolver, uri, newFileName);
        } catch (Exception e) {
            Logger.e(TAG, "renameDocumentProvider, failed with exception");
            return;
        }
        if (newContentUri == null) {
            Logger.e(TAG, "queryDocumentProviderAndRefresh, newContentUri is null");
            return;
        }

        // The in-memory list is updated first; the database write follows on the disk thread.
        renameItem.setFileName(newFileName);
        renameItem.setContentUri(newContentUri.toString());
        renameItem.setStorageType(2);
        refreshRenameItem(renameItem);
        AppExecutors.getInstance().getDiskIo().submit(()
                -> {
            DownloadController.getInstance().updateRecordFile(
                    renameItem.getGuid(), newFileName, renameItem.getFilePath(),
                    newContentUri.toString(), 2);
            // While search mode is on, the search is rerun on the UI thread with the last keyword
            // so the results reflect the stored record.
            if (SafeUnbox.unbox(isSearchMode.getValue())) {
                ThreadUtils.postOnUiThread(() -> searchRecord(lastSearchKeyword.getValue()));
            }
        });
    }

    /**
     * Looks up a record's content Uri through the document tree and returns it at once, while the
     * record's content Uri and storage type 2 are saved on the disk thread. Null when the file
     * path is empty, the volume document is unavailable or the name is not found.
     */
    @Nullable
    public static String queryDocumentProviderUri(DownloadItem downloadItem) {
        Uri uri = queryDocumentProvider(downloadItem);
        if (uri == null) {
            Logger.w(TAG, "queryDocumentProviderUri is null, can not open");
            return null;
        }

        final String contentUri = uri.toString();
        AppExecutors.getInstance().getDiskIo().submit(()
                -> {
            // Disk writes are allowed under StrictMode for this update, and the previous thread
            // policy is restored afterwards.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
            DownloadController.getInstance().updateRecordContentUri(downloadItem.getGuid(), contentUri, 2);
            StrictMode.setThreadPolicy(oldPolicy);
        });

        return contentUri;
    }

    /**
     * Derives the volume from the file path, gets that volume's DocumentFile and searches it for
     * the record's file name; findFile matches only direct children of that document.
     */
    @Nullable
    private static Uri queryDocumentProvider(DownloadItem downloadItem) {
        String filePath = downloadItem.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, file path is empty");
            return null;
        }
        String treeRelativePath = DownloadUtils.getVolumeNameFromPath(filePath);
        DocumentFile rootDocumentFile = DownloadUtils.getVolumeDocumentFile(treeRelativePath);
        if (rootDocumentFile == null) {
            Logger.e(TAG, "queryDocumentProvider, rootDir is null");
            return null;
        }
        DocumentFile documentFile = rootDocumentFile.findFile(downloadItem.getFileName());
        if (documentFile == null) {
            Logger.e(TAG, "queryDocumentProviderAndOpen error, found nothing");
            return null;
        }
        return documentFile.getUri();
    }

    /**
     * Rename path for storage type 2: renames through DocumentsContract using the stored content
     * Uri and keeps the storage type. The stored file path is written back unchanged.
     */
    private void refreshDocumentProvider(DownloadItem renameItem, String newFileName) {
        final String contentUri = renameItem.getContentUri();
        if (TextUtils.isEmpty(contentUri)) {
            Logger.i(TAG, "refreshDocumentProvider, ContentUri is null");
            return;
        }

        ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
        Uri newContentUri;
        try {
            newContentUri =
                    DocumentsContract.renameDocument(contentResolver, Uri.parse(contentUri),
                            newFileName);
        } catch (Exception e) {
            Logger.e(TAG, "renameDocumentProvider, failed with exception");
            return;
        }
        if (newContentUri == null) {
            Logger.e(TAG, "refreshDocumentProvider, newContentUri is null");
            return;
        }

        renameItem.setFileName(newFileName);
        renameItem.setContentUri(newContentUri.toString());
        refreshRenameItem(renameItem);
        AppExecutors.getInstance().getDiskIo().submit(()
                -> {
            DownloadController.getInstance().updateRecordFile(
                    renameItem.getGuid(), newFileName, renameItem.getFilePath(),
                    newContentUri.toString(), renameItem.getStorageType());
            if (SafeUnbox.unbox(isSearchMode.getValue())) {
                ThreadUtils.postOnUiThread(() -> searchRecord(lastSearchKeyword.getValue()));
            }
        });
    }

    /**
     * Dispatches the rename by storage type: 0 renames on disk or through the document tree, 1
     * updates the MediaStore display name, 2 renames through DocumentsContract. Other types, and a
     * null or empty name, do nothing.
     */
    private void refreshFileName(DownloadItem renameItem, @Nullable String newFileName) {
        if (newFileName == null || TextUtils.isEmpty(newFileName)) {
            Logger.i(TAG, "refreshFileName, newFileName is null");
            return;
        }

        if (renameItem.getStorageType() == 0) {
            refreshFilePath(renameItem, newFileName);
        } else if (renameItem.getStorageType() == 1) {
            refreshMediaProvider(renameItem, newFileName);
        } else if (renameItem.getStorageType() == 2) {
            refreshDocumentProvider(renameItem, newFileName);
        }
    }

    /**
     * In legacy storage mode, the new path is built by replacing the old file name inside the old
     * path. Example: '/sdcard/Download/x.pdf' with name 'x.pdf' renamed to 'y.pdf' gives
     * '/sdcard/Download/y.pdf'. If the old name does not occur in the path, the result equals the
     * old path and the rename stops.
     */
    private void refreshFilePath(DownloadItem renameItem, String newFileName) {
        if (DownloadUtils.isLegacyStorageMode()) {
            String oldFileName = renameItem.getFileName();
            String oldFilePath = renameItem.getFilePath();
            if (TextUtils.isEmpty(oldFilePath)) {
                Logger.i(TAG, "refreshFilePath, FilePath is null");
                return;
            }

            final String newFilePath = oldFilePath.replace(oldFileName, newFileName);
            if (TextUtils.equals(oldFilePath, newFilePath)) {
                Logger.i(TAG, "refreshFilePath, FileName does not match FilePath");
                return;
            }

            File oldFile = new File(oldFilePath);
            File newFile = new File(newFilePath);
            // The file is moved on disk first; the record and the list change only after renameTo
            // succeeds.
            if (!oldFile.renameTo(newFile)) {
                Logger.i(TAG, "refreshFilePath, rename failed");
                return;
            }
            // Scans the new path so the media store learns of the renamed file.
            MediaScanUtils.scanFile(AppContextHolder.getAppContext(), newFilePath, true, true);
            renameItem.setFileName(newFileName);
            renameItem.setFilePath(newFilePath);
            refreshRenameItem(renameItem);
            AppExecutors.getInstance().getDiskIo().submit(()
                    -> {
                DownloadController.getInstance().updateRecordFile(
                        renameItem.getGuid(), newFileName, newFilePath, renameItem.getContentUri(),
                        renameItem.getStorageType());
                if (SafeUnbox.unbox(isSearchMode.getValue())) {
                    ThreadUtils.postOnUiThread(() -> searchRecord(lastSearchKeyword.getValue()));
                }
            });
        } else {
            // Outside legacy storage mode the rename goes through the document tree instead of a
            // direct file move.
            queryDocumentProviderAndRefresh(renameItem, newFileName);
        }
    }

    /**
     * Storage type 1 rename: updates the display name column of the record's content Uri. The file
     * path and content Uri stay as they were.
     */
    private void refreshMediaProvider(DownloadItem renameItem, String newFileName) {
        String contentUri = renameItem.getContentUri();
        if (TextUtils.isEmpty(contentUri)) {
            Logger.i(TAG, "refreshMediaProvider, ContentUri is null");
            return;
        }

        ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
        ContentValues values = new ContentValues();
        // DISPLAY_NAME is a shared MediaStore column, so the Images constant names the right
        // column for any media type.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, newFileName);
        try {
            contentResolver.update(Uri.parse(contentUri), values, null, null);
        } catch (Exception e) {
            Logger.e(TAG, "refreshMediaProvider, failed with exception");
            return;
        }
        renameItem.setFileName(newFileName);
        refreshRenameItem(renameItem);
        AppExecutors.getInstance().getDiskIo().submit(()
                -> {
            DownloadController.getInstance().updateRecordFile(
                    renameItem.getGuid(), newFileName, renameItem.getFilePath(), renameItem.getContentUri(),
                    renameItem.getStorageType());
            if (SafeUnbox.unbox(isSearchMode.getValue())) {
                ThreadUtils.postOnUiThread(() -> searchRecord(lastSearchKeyword.getValue()));
            }
        });
    }

    /**
     * Replaces every entry carrying the renamed record's guid with a copy of it, then republishes
     * the list.
     */
    private void refreshRenameItem(DownloadItem renameItem) {
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.e(TAG, "refreshRenameItem, downloadItems is empty");
            return;
        }

        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem temp = downloadItems.get(i);
            if (TextUtils.equals(temp.getGuid(), renameItem.getGuid())) {
                downloadItems.set(i, new DownloadItem(renameItem));
            }
        }
        updateDownloadListItems();
    }

    private void registerUIConfigCacheUpdateHandler() {
        if (uiConfigCacheUpdateHandler == null) {
            uiConfigCacheUpdateHandler = this::updateClickZone;
            BrowserDispatcher.getInstance()
                    .register(432, uiConfigCacheUpdateHandler);
        }
    }

    /**
     * Removes null entries and the entry whose guid equals requestId, and clears selection and
     * edit flags on the remaining entries.
     */
    private void removeItemInList(@NonNull List<DownloadItem> data, String requestId) {
        Iterator<DownloadItem> iterator = data.listIterator();
        DownloadItem current;
        while (iterator.hasNext()) {
            current = iterator.next();
            if (current == null || TextUtils.equals(requestId, current.getGuid())) {
                iterator.remove();
                continue;
            }
            current.setSelected(false);
            current.setInEditMode(false);
        }
    }

    /**
     * Search mode takes precedence over the non-search value when animation type is reset.
     */
    private void resetAnimationType() {
        if (SafeUnbox.unbox(isSearchMode.getValue())) {
            animationType.setValue(15);
        } else {
            animationType.setValue(1);
        }
    }

    private void unRegisterUIConfigCacheUpdateHandler() {
        if (uiConfigCacheUpdateHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(432, uiConfigCacheUpdateHandler);
            uiConfigCacheUpdateHandler = null;
        }
    }

    /**
     * Serves both the cached config read at construction and later dispatcher updates. Each
     * Optional.map step stops at a null, so a missing common config, search config or hot zone
     * value gives 0 and thus false; only 1 means full click zone.
     */
    private void updateClickZone(int eventId, @Nullable Object data) {
        if (eventId != 432 || !(data instanceof ClientDiversionUIConfigResponse)) {
            return;
        }

        final Optional<Integer> clickZone = Optional.of((ClientDiversionUIConfigResponse) data)
                .map(ClientDiversionUiConfigCache::extractUiCommonConfig)
                .map(UICommonConfig::getSearchDirectCfg)
                .map(SearchDirectCfg::getInstallButtonHotZone);
        final boolean isFullClickZone = clickZone.orElse(0) == 1;

        Logger.i(TAG, "updateClickZone " + isFullClickZone);
        if (isFullClickZone != SafeUnbox.unbox(this.isFullClickZone.getValue())) {
            // postValue lets this run from any thread; the comparison avoids posting an equal
            // value.
            this.isFullClickZone.postValue(isFullClickZone);
        }
    }

    /**
     * Merges a status update into the entry with the same guid through DownloadItem.mergeState,
     * republishes, and stops at the first match. Updates for guids not in the list are ignored.
     */
    private void updateDownloadItemState(final DownloadItem newDownloadItem) {
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.e(TAG, "updateDownloadItems, value is null");
            return;
        }

        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem oldDownloadItem = downloadItems.get(i);
            if (TextUtils.equals(oldDownloadItem.getGuid(), newDownloadItem.getGuid())) {
                downloadItems.set(i, DownloadItem.mergeState(oldDownloadItem, newDownloadItem));
                updateDownloadListItems();
                return;
            }
        }
    }

    /**
     * Marks the last entry of a group LAST_ITEM and every other MIDDLE_ITEM, copying an entry only
     * when its type differs. Example with three entries: MIDDLE, MIDDLE, LAST. It writes into the
     * filtered group list passed in, so entries in downloadItems keep their previous type.
     */
    private void updateDownloadItemType(List<DownloadItem> downloadItems) {
        if (downloadItems == null || downloadItems.size() == 0) {
            return;
        }
        int size = downloadItems.size();
        if (size == 1) {
            updateItemTypeInner(downloadItems, 0, ItemType.LAST_ITEM);
            return;
        }

        for (int i = 0; i < size; i++) {
            ItemType itemType =
                    (i == size - 1) ? ItemType.LAST_ITEM : ItemType.MIDDLE_ITEM;
            updateItemTypeInner(downloadItems, i, itemType);
        }
    }

    /**
     * Builds rows in a fixed order: the downloading header and unfinished records, then the
     * recommendation header and items when allowed, then the downloaded header and finished
     * records. The header's last argument is true only for the first header added, since
     * isNeedAddDownloadingHeader turns false after the first section.
     */
    private void updateDownloadListItems() {
        List<DownloadListItem> downloadListItem = new ArrayList<>();
        boolean isNeedAddDownloadingHeader = true;
        final List<DownloadItem> downloadings = downloadItems.stream()
            .filter(it -> !it.isFinished())
            .collect(Collectors.toList());
        if (!downloadings.isEmpty()) {
            downloadListItem.add(
                    new HeaderDownloadItem(
                            R.string.download_mgr_downloading_header_title, false, true));
            updateDownloadItemType(downloadings);
            downloadListItem.addAll(downloadings);
            isNeedAddDownloadingHeader = false;
        }

        // 更新推荐
        if (immediateShowRec) {
            List<RecommendAppListItem> recommendItems = recommendItemsManager.getItems();
            if (canShowRecommends() && recommendItems != null && !recommendItems.isEmpty()) {
                downloadListItem.add(
                        new HeaderDownloadItem(
                                R.string.download_mgr_recommend_header_title, true,
                                isNeedAddDownloadingHeader));
                downloadListItem.addAll(recommendItems);
                isNeedAddDownloadingHeader = false;
            }
        }

        final List<DownloadItem> downloades = downloadItems.stream()
            .filter(DownloadItem::isFinished)
            .collect(Collectors.toList());
        if (!downloades.isEmpty()) {
            downloadListItem.add(
                    new HeaderDownloadItem(
                            R.string.download_mgr_downloaded_header_title, false,
                            isNeedAddDownloadingHeader));
            updateDownloadItemType(downloades);
            downloadListItem.addAll(downloades);
        }

        // The screen counts as empty when the previous list had at most one row, e.g. only the
        // placeholder, and no rows are built now; the old value is read before setValue below
        // replaces it.
        boolean isListEmpty =
                ListUtil.getSize(downloadListItems.getValue()) <= 1 && downloadListItem.isEmpty();
        if (isListEmpty) {
            animationType.setValue(15);
        } else {
            resetAnimationType();
        }

        // Outside search results, the placeholder is added when no rows were built, or when there
        // are no records even though recommendation rows exist.
        if (!isSearchResult) {
            if (downloadListItem.isEmpty() || downloadItems.isEmpty()) {
                // 增加一条空列表
                downloadListItem.add(new EmptyDownloadListItem());
            }
        }

        downloadListItems.setValue(downloadListItem);
    }

    /**
     * Null entries and entries that already have the type are left as they are; otherwise a copy
     * with the new type takes the slot.
     */
    private void updateItemTypeInner(
            List<DownloadItem> downloadItems, int index, ItemType itemType) {
        DownloadItem item = downloadItems.get(index);
        if (item == null) {
            return;
        }

        if (itemType.equals(item.getItemType())) {
            return;
        }

        DownloadItem newItem = new DownloadItem(item);
        newItem.setItemType(itemType);
        downloadItems.set(index, newItem);
    }

    /**
     * Adds or removes by guid so mSelectedItems never holds two entries for one record, and
     * updates selectedNum only when the set changes. A selected item already present, or an
     * unselected one absent, changes nothing.
     */
    private void updateSelectedItem(DownloadItem newDownloadItem) {
        DownloadItem existItem = null;
        for (DownloadItem selectedItem : mSelectedItems) {
            if (TextUtils.equals(selectedItem.getGuid(), newDownloadItem.getGuid())) {
                existItem = selectedItem;
                break;
            }
        }
        if (existItem == null && newDownloadItem.isSelected()) {
            mSelectedItems.add(newDownloadItem);
            selectedNum.setValue(mSelectedItems.size());
        } else if (existItem != null && !newDownloadItem.isSelected()) {
            mSelectedItems.remove(existItem);
            selectedNum.setValue(mSelectedItems.size());
        }
    }

    public void actionClick(@NonNull DownloadItem item) {
        downloadItemClickHandler.onActionClick(item);
    }

    /**
     * Only reports that deletion was cancelled; records and selection are left as they are.
     */
    public void cancelDelete() {
        EventReporter.getInstance().reportEvent(161,
                new MetricsDataModel.ResultMapData(DOWNLOAD_MANAGER_CLICK_CLEAR_CANCEL));
    }

    /**
     * Clears every selection flag through fresh copies while keeping each row's edit flag equal to
     * the current edit mode, then empties the selection set.
     */
    public void cancelSelectAll() {
        if (ListUtil.isEmpty(downloadItems)) {
            return;
        }

        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem downloadItem = new DownloadItem(downloadItems.get(i));
            downloadItem.setSelected(false);
            downloadItem.setInEditMode(isInEditMode());
            downloadItems.set(i, downloadItem);
        }
        mSelectedItems.clear();
        selectedNum.setValue(mSelectedItems.size());
        updateDownloadListItems();
    }

    /**
     * True only when every selected record is COMPLETE or INSTALL_SUC; false for an empty
     * selection.
     */
    public boolean checkAllCompleted() {
        if (mSelectedItems.isEmpty()) {
            Logger.i(TAG, "checkAllCompleted, mSelectedItems is null");
            return false;
        }

        boolean isChanged = true;
        for (DownloadItem item : mSelectedItems) {
            if (item.getState() != ItemState.COMPLETE) {
                if (item.getState() == ItemState.INSTALL_SUC) {
                    continue;
                }
                isChanged = false;
                break;
            }
        }
        return isChanged;
    }

    /**
     * Repeats the volume access and prune check on the records already shown. Skipped while a load
     * is in flight, since addData runs the same check when the records arrive.
     */
    public void checkData(Action1<List<String>> getPermission) {
        if (mIsLoading) {
            return;
        }
        if (ListUtil.isEmpty(downloadItems)) {
            return;
        }

        List<String> needGrantPermissionVolume = getNeedGrantPermissionVolume(downloadItems);
        if (!ListUtil.isEmpty(needGrantPermissionVolume)) {
            getPermission.call(needGrantPermissionVolume);
        } else {
            deleteNotExistRecord();
        }
    }

    /**
     * Closes the recommendation section: sends an ad close for each recommended app with an ad id,
     * reports event 729 with the number of recommendations, then resets the manager and rebuilds
     * the list without them. The ad close calls run only outside search results; the report is
     * always sent.
     */
    public void clickHeaderCloseButton(@Nullable HeaderDownloadItem headerItem) {
        Logger.i(TAG, "clickHeaderCloseButton");
        if (headerItem == null) {
            Logger.e(TAG, "headerItem is null");
            return;
        }

        final List<RecommendAppListItem> recommendItems = recommendItemsManager.getItems();
        if (canShowRecommends()
            && recommendItems != null
            && !recommendItems.isEmpty()) {
            for (final RecommendAppListItem item : recommendItems) {
                final String adId = item.getRecommendApp().getAdId();
                if (StringUtils.isNotEmpty(adId)) {
                    Logger.i(TAG, "Ads close event report.");
                    AdService.instance().getAdHandler().onAdClose(
                            ActivityManager.getInstance().getCurrentActivity(), adId,
                            null, "");
                }
            }
        }

        EventReporter.getInstance()
                .reportEvent(
                        729,
                        new ReportCountMetrics.CloseData(
                                ListUtil.getSize(recommendItemsManager.getItems())));

        recommendItemsManager.reset();

        updateDownloadListItems();
    }

    /**
     * The selection count is read before deletion, because deleteSelectDownloadItems leaves edit
     * mode and resets that count to 0.
     */
    public void confirmDelete() {
        EventReporter.getInstance().reportEvent(163,
                new MetricsDataModel.DeleteSelectionData(getSelectedNum(), mDeleteLocaleFile));
        deleteSelectDownloadItems(mDeleteLocaleFile);
    }

    /**
     * True when any selected record is AGD-enabled or a PPS download; false for an empty
     * selection.
     */
    public boolean containsAgdOrPpsTasks() {
        if (mSelectedItems.isEmpty()) {
            Logger.i(TAG, "containsAgd, mSelectedItems is null");
            return false;
        }

        for (DownloadItem item : mSelectedItems) {
            if (item.isAgdEnabled() || item.isPpsDownload()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the selection, records and recommendations, republishes the emptied list, then
     * unregisters both download listeners.
     */
    public void destroy() {
        mSelectedItems.clear();
        downloadItems.clear();
        recommendItemsManager.reset();
        updateDownloadListItems();
        Logger.i(TAG, "unregisterDownloadListener");
        DownloadController.getInstance().removeWrapperListener(this);
        DownloadController.getInstance().removePpsDownloadListener(this);
    }

    public void destroyRequestInstallDialog(boolean isActivityNormal) {
        downloadItemClickHandler.dismissRequestInstallDialog(isActivityNormal);
    }

    public void dismissRequestInstallDialog(boolean needCancelTask) {
        downloadItemClickHandler.dismissRequestInstallDialog(needCancelTask);
    }

    /**
     * Does not fetch from the controller: leaves edit mode, rewrites each entry as a copy with
     * edit and selection flags cleared, then republishes.
     */
    public void exitEditModeAndReloadData() {
        Logger.i(TAG, "exitEditModeAndReloadData");
        exitEditMode();

        if (ListUtil.isEmpty(downloadItems)) {
            Logger.e(TAG, "downloadItems is null return");
            return;
        }

        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem downloadItem = new DownloadItem(downloadItems.get(i));
            downloadItem.setInEditMode(false);
            downloadItem.setSelected(false);
            downloadItems.set(i, downloadItem);
        }
        updateDownloadListItems();
    }

    /**
     * Leaving search reloads every record, and loadData's callback resets isSearchResult so
     * recommendations can return.
     */
    public void exitSearchMode(@Nullable Action1<List<String>> grantPermission) {
        loadData(grantPermission);
    }

    public int getSelectedNum() {
        return SafeUnbox.unbox(selectedNum.getValue());
    }

    public boolean isInEditMode() {
        return SafeUnbox.unbox(isEdit.getValue());
    }

    public boolean isInSearchMode() {
        return SafeUnbox.unbox(isSearchMode.getValue());
    }

    /**
     * Compares the selected count with the record count; false when there are no records.
     */
    public boolean isSelectAll() {
        if (ListUtil.isEmpty(downloadItems)) {
            return false;
        }
        return SafeUnbox.unbox(selectedNum.getValue()) == downloadItems.size();
    }

    /**
     * Details are offered only for exactly one selected record.
     */
    public boolean isShowDetailEntrance(int selectNum) {
        if (selectNum == 1) {
            return true;
        }
        Logger.i(TAG, "SelectNum is not equal to 1, no detail entry");
        return false;
    }

    /**
     * Offered only for exactly one selected record that is not multipart-related.
     */
    public boolean isShowOpenInAppEntrance(int selectNum) {
        if (selectNum != 1 || mSelectedItems.isEmpty()) {
            Logger.i(TAG, "SelectNum is not 1 or SelectedItem is empty, no OpenInApp entry.");
            return false;
        }

        DownloadItem item = mSelectedItems.get(0);
        if (item == null || item.isMultipartRelated()) {
            Logger.i(TAG, "Select item is null or offline webpage type, no OpenInApp entry.");
            return false;
        }

        return true;
    }

    /**
     * Offered only for exactly one selected record whose rename is not disabled.
     */
    public boolean isShowRenameEntrance(int selectNum) {
        if (selectNum != 1) {
            Logger.i(TAG, "SelectNum is not equal to 1, no rename entry");
            return false;
        }

        if (mSelectedItems.isEmpty()) {
            return false;
        }

        return !(mSelectedItems.get(0).isRenameDisabled());
    }

    /**
     * Any selection may be shared when the service location is in China; elsewhere sharing is
     * hidden if the selection holds any APK.
     */
    public boolean isShowShareEntrance() {
        if (mSelectedItems.isEmpty()) {
            Logger.i(TAG, "isShowShareEntrance, mSelectedItems is null");
            return false;
        }

        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            return true;
        }

        for (DownloadItem item : mSelectedItems) {
            if (item.isApkFile()) {
                // 海外版本包含apk时隐藏分享功能
                Logger.i(TAG, "isShowShareEntrance, oversea and contains apk, no share entry");
                return false;
            }
        }
        return true;
    }

    /**
     * Upload is offered only when a matching cloud disk app can receive ACTION_SEND.
     */
    public boolean isShowUploadEntrance() {
        if (isCloudDiskAvailable()) {
            return true;
        }
        Logger.i(TAG, "Cloud disk not logged on, no upload entry");
        return false;
    }

    /**
     * Outside edit mode, a click opens PPS records at once and other records only when COMPLETE,
     * INSTALL_SUC or INSTALL_FAIL; any other state does nothing. In edit mode it toggles selection
     * of the record with the clicked guid and republishes.
     */
    public ClickHandler<DownloadListItem> listItemClickHandler() {
        return (item, v) -> {
            Logger.i(TAG, "click item");
            if (!(item instanceof DownloadItem)) {
                Logger.d(TAG, "not download item");
                return;
            }

            DownloadItem downloadItem = (DownloadItem) item;
            // 不在编辑模式下
            if (!isInEditMode()) {
                if (downloadItem.isPpsDownload()) {
                    Logger.i(TAG, "Pps download item");
                    actionClick(downloadItem);
                    return;
                }

                ItemState state = downloadItem.getState();
                if (state == ItemState.COMPLETE || state == ItemState.INSTALL_SUC
                    || state == ItemState.INSTALL_FAIL) {
                    // 包含失败和已下载情况
                    actionClick(downloadItem);
                    return;
                }
                Logger.i(TAG, "is not in edit mode");
                return;
            }

            ViewLayoutUtils.updateRecyclerAccessibility(v, R.id.checkbox_download);

            if (ListUtil.isEmpty(downloadItems)) {
                Logger.e(TAG, "downloadItems is empty");
                return;
            }

            int size = downloadItems.size();
            for (int i = 0; i < size; i++) {
                DownloadItem itemData = downloadItems.get(i);
                if (itemData == null) {
                    continue;
                }
                if (!downloadItem.getGuid().equals(itemData.getGuid())) {
                    continue;
                }
                // 置为反选结果
                DownloadItem newDownloadItem = new DownloadItem(downloadItem);
                newDownloadItem.setSelected(!downloadItem.isSelected());
                newDownloadItem.setInEditMode(true);

                updateSelectedItem(newDownloadItem);
                downloadItems.set(i, newDownloadItem);

                updateDownloadListItems();

                // 编辑模式下-更新已选择的数量
                BookmarkUtils.announceCheckedStatusChanged(v, SafeUnbox.unbox(selectedNum.getValue(), 0));
                return;
            }
            Logger.e(TAG, "not find the item");
        };
    }

    /**
     * Headers compare with equals, recommendation rows by reference, download rows by the fields
     * in isDownloadItemContentsTheSame; rows of different kinds never match.
     */
    public DiffContentsHandler<DownloadListItem> listItemDiffContentsHandler() {
        return (oldItem, newItem) -> {
            if (oldItem instanceof HeaderDownloadItem && newItem instanceof HeaderDownloadItem) {
                return oldItem.equals(newItem);
            } else if (oldItem instanceof RecommendAppListItem && newItem instanceof RecommendAppListItem) {
                return oldItem == newItem;
            } else if (oldItem instanceof DownloadItem
                           && newItem instanceof DownloadItem) {
                return isDownloadItemContentsTheSame((DownloadItem) oldItem, (DownloadItem) newItem);
            } else {
                return false;
            }
        };
    }

    /**
     * Decides row identity: headers by title resource, recommendation rows by reference, download
     * rows by guid. Example: a record moving from the downloading to the downloaded section keeps
     * its guid, so it is treated as the same row moving.
     */
    public DiffItemsHandler<DownloadListItem> listItemDiffItemsHandler() {
        return (oldItem, newItem) -> {
            if (oldItem instanceof HeaderDownloadItem && newItem instanceof HeaderDownloadItem) {
                return ((HeaderDownloadItem) oldItem).getTitleResId()
                        == ((HeaderDownloadItem) newItem).getTitleResId();
            } else if (oldItem instanceof RecommendAppListItem && newItem instanceof RecommendAppListItem) {
                return oldItem == newItem;
            } else if (oldItem instanceof DownloadItem
                           && newItem instanceof DownloadItem) {
                return TextUtils.equals(((DownloadItem) oldItem).getGuid(),
                        ((DownloadItem) newItem).getGuid());
            } else {
                return false;
            }
        };
    }

    /**
     * Outside edit mode, a long press enters edit mode with only the pressed record selected and
     * every row in edit state; inside edit mode it toggles that record like a click. Event 162 is
     * sent before the empty-list check, so it is reported even with no records.
     */
    public LongClickHandler<DownloadListItem> listItemLongClickHandler() {
        return (item, v) -> {
            Logger.i(TAG, "long click item");
            if (!(item instanceof DownloadItem)) {
                Logger.d(TAG, "not download item");
                return;
            }
            EventReporter.getInstance().reportEvent(162, null);
            if (ListUtil.isEmpty(downloadItems)) {
                Logger.e(TAG, "downloadItems is empty");
                return;
            }

            DownloadItem downloadItem = (DownloadItem) item;
            if (isInEditMode()) {
                int size = downloadItems.size();
                for (int i = 0; i < size; i++) {
                    DownloadItem itemData = downloadItems.get(i);
                    if (itemData == null) {
                        continue;
                    }
                    if (TextUtils.equals(itemData.getGuid(), downloadItem.getGuid())) {
                        // 置为反选结果
                        DownloadItem newDownloadItem = new DownloadItem(downloadItem);
                        newDownloadItem.setSelected(!downloadItem.isSelected());
                        newDownloadItem.setInEditMode(true);

                        updateSelectedItem(newDownloadItem);
                        downloadItems.set(i, newDownloadItem);
                    }
                }
            } else {
                // Every entry is copied so each row rebinds with the edit flag set.
                int size = downloadItems.size();
                for (int i = 0; i < size; i++) {
                    DownloadItem temp = new DownloadItem(downloadItems.get(i));
                    if (TextUtils.equals(temp.getGuid(), downloadItem.getGuid())) {
                        temp.setSelected(true);
                        // Only the pressed record is added to the selection here; every other copy
                        // is marked unselected.
                        updateSelectedItem(temp);
                    } else {
                        temp.setSelected(false);
                    }
                    temp.setInEditMode(true);
                    downloadItems.set(i, temp);
                }
                isEdit.setValue(true);
                animationType.setValue(1);
            }

            updateDownloadListItems();

            // 进入编辑模式-更新已选择的数量
            BookmarkUtils.announceCheckedStatusChanged(v, SafeUnbox.unbox(selectedNum.getValue(), 0));
        };
    }

    /**
     * Picks a layout per row kind through canHandle: download rows, recommendation rows, group
     * headers and the empty placeholder. Each binder also binds this view model as an extra
     * variable with id 76.
     */
    public ItemBinder<DownloadListItem> listItemViewBinder() {
        return new CompositeItemBinder<DownloadListItem>(
                new ConditionalDataBinder<DownloadListItem>(
                        75, R.layout.download_item) {
                    @Override
                    public boolean canHandle(@Nullable DownloadListItem model) {
                        return model instanceof DownloadItem;
                    }
                }.bindExtra(76, this),
                // recommend
                new ConditionalDataBinder<DownloadListItem>(
                        230, R.layout.download_mgr_recommend_item) {
                    @Override
                    public boolean canHandle(@Nullable DownloadListItem model) {
                        return model instanceof RecommendAppListItem;
                    }
                }.bindExtra(76, this),
                // group header
                new ConditionalDataBinder<DownloadListItem>(
                        99, R.layout.download_group_header_item) {
                    @Override
                    public boolean canHandle(@Nullable DownloadListItem model) {
                        return model instanceof HeaderDownloadItem;
                    }
                }.bindExtra(76, this),
                // empty view
                new ConditionalDataBinder<DownloadListItem>(
                        81, R.layout.download_empty_view_item) {
                    @Override
                    public boolean canHandle(@Nullable DownloadListItem model) {
                        return model instanceof EmptyDownloadListItem;
                    }
                }.bindExtra(76, this));
    }

    /**
     * Fetches every record on the disk thread and applies them on the UI thread: clears the search
     * flag, sends the one-time exposure report, replaces the list through addData, then starts APK
     * info loading. Calls made while a load is running are dropped.
     */
    public void loadData(@Nullable Action1<List<String>> grantPermission) {
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        AppExecutors.getInstance().getDiskIo().submit(
                () -> DownloadController.getInstance().getAllItems(records
                        -> ThreadUtils.runOnUiThread(() -> {
                    isSearchResult = false;
                    doExposeReportIfNeeded(records);
                    addData(records, grantPermission);
                    updateDownloadApkInfo();
                })));
    }

    /**
     * Releases the click handler, dismisses any rename dialog and removes the config handler
     * before destroy unregisters the download listeners.
     */
    @Override
    protected void onCleared() {
        Logger.i(TAG, "onCleared");
        downloadItemClickHandler.release();
        if (mDownloadRenameDialog != null) {
            mDownloadRenameDialog.dismiss();
        }

        unRegisterUIConfigCacheUpdateHandler();
        destroy();
        super.onCleared();
    }

    /**
     * Adds a newly created download at the top unless a record with the same guid is already
     * listed; the item object itself is inserted, not a copy.
     */
    @Override
    public void onCreated(DownloadItem item) {
        boolean isNotExist = true;
        for (DownloadItem existItem : downloadItems) {
            if (TextUtils.equals(item.getGuid(), existItem.getGuid())) {
                isNotExist = false;
            }
        }

        if (isNotExist) {
            // 创建不存在时，需要在集合中新增一条item
            if (isInEditMode()) {
                // 编辑模式下，新增Item勾选框监听
                item.setInEditMode(true);
            }
            downloadItems.add(0, item);
            updateDownloadListItems();
        }
    }

    @Override
    public void onFailed(@NonNull DownloadItem updateItem) {
        updateDownloadItemState(updateItem);
    }

    @Override
    public void onInstallFailed(DownloadItem item) {
        // 未处理
    }

    /**
     * Copies the matching entry with the new state and republishes; the isSilent flag is not read
     * here.
     */
    @Override
    public void onInstallState(String guid, @Nullable ItemState state,
            boolean isSilent) {
        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem downloadItem = downloadItems.get(i);
            if (TextUtils.equals(downloadItem.getGuid(), guid)) {
                DownloadItem item = new DownloadItem(downloadItem);
                item.setState(state);
                downloadItems.set(i, item);
                updateDownloadListItems();
                return;
            }
        }
    }

    @Override
    public void onInstallSuccess(DownloadItem item) {
        // 未处理
    }

    @Override
    public void onInstalling(DownloadItem item) {
        // 未处理
    }

    @Override
    public void onPaused(DownloadItem item) {
        Logger.i(TAG, "onPaused: " + item.getGuid());
        updateDownloadItemState(item);
    }

    @Override
    public void onPpsDownloadCancelled(String packageName) {
        // 未处理
    }

    /**
     * PPS callbacks share one pattern: getDownloadItem returns a copy found by package name, the
     * new state is set on it, and it is routed through the matching general listener method. Here
     * progress and bytes are reset and the state set to INIT before merging.
     */
    @Override
    public void onPpsDownloadCreated(AdAppInfo appInfo, String packageName) {
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setProgressNum(0);
            downloadItem.setBytesReceived(0L);
            downloadItem.setState(ItemState.INIT);
            updateDownloadItemState(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadCreatedFailed(String packageName) {
        // 未处理
    }

    @Override
    public void onPpsDownloadFailed(String packageName) {
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.FAIL);
            onFailed(downloadItem);
        }
    }

    /**
     * Unlike the other PPS callbacks, the modified copy is stored directly rather than merged
     * through mergeState.
     */
    @Override
    public void onPpsDownloadInstallSuccess(String packageName) {
        Logger.i(TAG, "onPpsDownloadInstallSuccess: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem == null) {
            Logger.w(TAG, "downloadItem not found");
            return;
        }

        downloadItem.setProgressNum(100);
        downloadItem.setState(ItemState.INSTALL_SUC);
        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(downloadItems.get(i).getGuid(), downloadItem.getGuid())) {
                downloadItems.set(i, downloadItem);
                updateDownloadListItems();
                return;
            }
        }
    }

    @Override
    public void onPpsDownloadInstalling(String packageName) {
        Logger.i(TAG, "onPpsDownloadInstalling: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            // PPS的安装进度需要设置为100%
            downloadItem.setState(ItemState.INSTALLING);
            downloadItem.setProgressNum(100);
            onInstallState(downloadItem.getGuid(), downloadItem.getState(), true);
        }
    }

    @Override
    public void onPpsDownloadPaused(String packageName) {
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.PAUSE);
            onPaused(downloadItem);
        }
    }

    /**
     * Bytes received are derived from total length and the percentage by
     * DownloadItem.computeProgressBytes, since this callback only supplies a percentage.
     */
    @Override
    public void onPpsDownloadProgress(String packageName, int progress) {
        Logger.i(TAG, "onPpsDownloadProgress: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.IN_PROGRESS);
            downloadItem.setProgressNum(progress);
            downloadItem.setBytesReceived(
                    DownloadItem.computeProgressBytes(downloadItem.getTotalLength(), progress));
            onProgress(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadResume(String packageName) {
        Logger.i(TAG, "onPpsDownloadResume packageName: " + packageName);
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.IN_PROGRESS);
            updateDownloadItemState(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadResumeFailed(String packageName) {
        // 未处理
    }

    @Override
    public void onPpsDownloadStarted(String packageName) {
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.IN_PROGRESS);
            onStarted(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadSuccess(String packageName) {
        Logger.i(TAG, "onPpsDownloadSuccess: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.COMPLETE);
            onSuccess(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadWaiting(String packageName) {
        Logger.i(TAG, "onPpsDownloadWaiting: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.WAITING);
            onWaitDownload(downloadItem);
        }
    }

    @Override
    public void onPpsDownloadWaitingForWifi(String packageName) {
        Logger.i(TAG, "onPpsDownloadWaitingForWifi: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.WAITING);
            onWaitDownload(downloadItem);
        }
    }

    @Override
    public void onPpsDownloading(String packageName) {
        // 未处理
    }

    @Override
    public void onPpsInstallFailed(String packageName) {
        Logger.i(TAG, "onPpsInstallFailed: ");
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            // Only a failure while INSTALLING becomes INSTALL_FAIL; the state is read from the
            // copy, which matches the list entry.
            if (downloadItem.getState() == ItemState.INSTALLING) {
                downloadItem.setState(ItemState.INSTALL_FAIL);
                onInstallState(downloadItem.getGuid(), downloadItem.getState(), true);
            } else {
                // 不在安装中，将状态设置为未下载
                downloadItem.setState(ItemState.INIT);
                updateDownloadItemState(downloadItem);
            }
        }
    }

    /**
     * Waiting to install is shown with the COMPLETE state.
     */
    @Override
    public void onPpsInstallWaiting(String packageName) {
        Logger.i(TAG, "onPpsInstallWaiting packageName: " + packageName);
        DownloadItem downloadItem = getDownloadItem(packageName);
        if (downloadItem != null) {
            downloadItem.setState(ItemState.COMPLETE);
            updateDownloadItemState(downloadItem);
        }
    }

    @Override
    public void onProgress(DownloadItem item) {
        updateDownloadItemState(item);
    }

    /**
     * The work is posted to the UI thread before touching downloadItems and LiveData. Edit mode is
     * left after removal, which also resets the selection count.
     */
    @Override
    public void onRemove(@NonNull String requestId) {
        ThreadUtils.runOnUiThread(() -> {
            if (ListUtil.isEmpty(downloadItems)) {
                return;
            }
            removeItemInList(downloadItems, requestId);
            Logger.i(TAG, "onRemove: size=" + downloadItems.size());
            updateDownloadListItems();
            exitEditMode();
        });
    }

    @Override
    public void onStarted(DownloadItem item) {
        updateDownloadItemState(item);
    }

    @Override
    public void onSuccess(DownloadItem item) {
        if (item.isMultipartRelated()) {
            // 离线网页不需要更新UI
            return;
        }
        updateDownloadItemState(item);
    }

    @Override
    public void onWaitDownload(DownloadItem item) {
        // 不执行动作
    }

    /**
     * Opens the first selected record with an external app; null and multipart-related records are
     * refused.
     */
    public void openInApp(@NonNull Activity activity) {
        Logger.i(TAG, "enter openInApp");
        if (ListUtil.isEmpty(mSelectedItems)) {
            Logger.w(TAG, "SelectedItem is empty, can't OpenInApp!");
            return;
        }

        DownloadItem item = mSelectedItems.get(0);
        if (item == null || item.isMultipartRelated()) {
            Logger.w(TAG, "DownloadItem is null or offline webpage type, can't OpenInApp!");
            return;
        }
        DownloadOpenAppUtil.openFileWithOtherApp(activity, item, 1, "other");
    }

    public void openLastApkFileAfterRequestPermission() {
        downloadItemClickHandler.retryLastOpenApk();
    }

    /**
     * Only one query runs at a time. The keyword is stored first, so a call made during a running
     * query is picked up when it returns: if the stored keyword differs from the queried one,
     * results are discarded and the search reruns. An empty keyword loads all records instead.
     * Example: typing 'a' then 'ab' quickly queries 'a', drops its results, then queries 'ab'.
     */
    @UiThread
    public void searchRecord(String keyword) {
        lastSearchKeyword.setValue(keyword);
        if (isQuerying) {
            Logger.i(TAG, "searchRecord, isQuerying, return");
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            loadData(null);
            return;
        }

        isQuerying = true;
        AppExecutors.getInstance().getDiskIo().submit(
                () -> DownloadController.getInstance().searchItems(keyword, records -> {
                    ThreadUtils.runOnUiThread(() -> {
                        isQuerying = false;
                        if (!TextUtils.equals(keyword, lastSearchKeyword.getValue())) {
                            Logger.i(TAG, "searchRecord, keyword has changed, search again");
                            searchRecord(lastSearchKeyword.getValue());
                            return;
                        }

                        downloadItems.clear();
                        downloadItems.addAll(records);
                        // Marks the list as search results so recommendations and the empty
                        // placeholder are left out.
                        isSearchResult = true;
                        updateDownloadListItems();
                        updateDownloadApkInfo();
                    });
                }));
    }

    /**
     * Marks every record selected through copies and makes the selection set the full list, in
     * list order.
     */
    public void selectAll() {
        if (ListUtil.isEmpty(downloadItems)) {
            return;
        }

        int size = downloadItems.size();
        for (int i = 0; i < size; i++) {
            DownloadItem downloadItem = new DownloadItem(downloadItems.get(i));
            downloadItem.setSelected(true);
            downloadItems.set(i, downloadItem);
        }
        mSelectedItems.clear();
        mSelectedItems.addAll(downloadItems);
        selectedNum.setValue(mSelectedItems.size());
        updateDownloadListItems();
    }

    public void setDeleteLocaleFile(boolean deleteLocaleFile) {
        mDeleteLocaleFile = deleteLocaleFile;
    }

    /**
     * Passing false holds recommendations off the screen until showRecDownloadItem allows them
     * again.
     */
    public void setImmediateShowRec(boolean immediateShowRec) {
        this.immediateShowRec = immediateShowRec;
    }

    /**
     * Animation type follows the mode at once: 15 for search, 1 otherwise.
     */
    public void setToSearchMode(boolean isSearchMode) {
        this.isSearchMode.setValue(isSearchMode);
        if (isSearchMode) {
            animationType.setValue(15);
        } else {
            animationType.setValue(1);
        }
    }

    /**
     * Shares or uploads the selection. One record goes out as ACTION_SEND with its own type, more
     * as ACTION_SEND_MULTIPLE up to SHARE_LIMIT_NUM; above that a toast is shown and nothing is
     * sent. Nothing is sent when no activity handles the intent.
     */
    public void share(@NonNull Activity activity, boolean isShare) {
        boolean isUpload = !isShare;
        if (mSelectedItems.isEmpty()) {
            Logger.e(TAG, "share, mSelectedItems is null");
            return;
        }

        if (isShare) {
            EventReporter.getInstance().reportEvent(442, null);
        } else {
            EventReporter.getInstance().reportEvent(444, null);
        }

        Intent intent;
        if (mSelectedItems.size() == 1) {
            intent = buildIntentWithOneFile(mSelectedItems.get(0));
        } else {
            if (mSelectedItems.size() > SHARE_LIMIT_NUM) {
                // 共享和上传多个文件不超过100个
                Context context = AppContextHolder.getAppContext();
                ToastUtils.toastLongMsg(context, ResUtils.getQuantityString(
                        context, R.plurals.share_limit_exceed_msg, SHARE_LIMIT_NUM,
                        SHARE_LIMIT_NUM));
                return;
            }
            intent = buildIntentWithMoreFiles(mSelectedItems);
        }

        if (intent == null) {
            Logger.e(TAG, "BuildIntent failed");
            return;
        }

        Context context = AppContextHolder.getAppContext();
        List<ResolveInfo> shareResInfoList =
                DownloadUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ListUtil.isEmpty(shareResInfoList)) {
            Logger.e(TAG, "Share failed, share list is empty or null.");
            return;
        }

        // The intent is pinned to the first resolved activity whose package name contains the
        // cloud disk package name. If none matches, the method ends without starting anything and
        // edit mode stays on.
        if (isUpload) {
            // 上传至云空间需要设置目标Component
            String download = DownloadUtils.getCloudDiskPackageName();

            for (ResolveInfo resolveInfo : shareResInfoList) {
                if (resolveInfo == null) {
                    continue;
                }
                ActivityInfo activityInfo = resolveInfo.activityInfo;

                if (activityInfo == null) {
                    continue;
                }
                if (!StringUtils.containIgnoreCase(activityInfo.packageName, download)) {
                    continue;
                }

                intent.setComponent(
                        new ComponentName(activityInfo.packageName, activityInfo.name));
                // Wrapped in a LabeledIntent so the chooser shows that app's label and icon.
                Intent createChooserIntent = Intent.createChooser(
                        new LabeledIntent(intent, activityInfo.packageName,
                                resolveInfo.loadLabel(context.getPackageManager()),
                                resolveInfo.icon),
                        "");
                try {
                    activity.startActivity(createChooserIntent);
                } catch (Exception e) {
                    Logger.e(TAG, "Upload failed, upload exception.");
                }
                // Edit mode is left even when starting the activity fails.
                exitEditModeAndReloadData();
                return;
            }
        } else {
            // 外部分享拉起选择框
            Intent mChooserIntent = Intent.createChooser(intent, "");
            try {
                activity.startActivity(mChooserIntent);
            } catch (Exception e) {
                Logger.e(TAG, "Share failed, share exception.");
            }
            // As with upload, edit mode is left even when the chooser could not be started.
            exitEditModeAndReloadData();
        }
    }

    /**
     * Guide mode from config: 0 shows nothing, 2 always shows the guide, 1 shows it only after a
     * disk-thread load finds an APK download through hasDownloadMission; other values do nothing.
     */
    public void showCommonSafeGuideOnEnterActivity(@NonNull BaseBrowserUiActivity activity) {
        int downloadManagerEnterGuide =
                WebSecureConfigManager.getInstance().getDownloadManagerEnterGuide();
        Logger.i(TAG, "enterGuide:" + downloadManagerEnterGuide);
        if (downloadManagerEnterGuide == 0) {
            return;
        }

        if (downloadManagerEnterGuide == 2) {
            DownloadRecordsSafeGuideHelper.showCommonGuideOnEnterActivity(activity);
        } else if (downloadManagerEnterGuide == 1) {
            AppExecutors.getInstance().getDiskIo().submit(
                    () -> DownloadController.getInstance().getAllItems(records -> {
                        if (hasDownloadMission(records)) {
                            ThreadUtils.runOnUiThread(() -> DownloadRecordsSafeGuideHelper.showCommonGuideOnEnterActivity(activity));
                        }
                    }));
        }
    }

    public void showCommonSafeGuideWithThirdLink(@NonNull BaseBrowserUiActivity activity) {
        DownloadRecordsSafeGuideHelper.showCommonGuideWithThirdLink(activity);
    }

    /**
     * Opens the detail screen for the first selected record. File size falls back to bytes
     * received when total length is zero or negative, e.g. total -1 with 2048 bytes received gives
     * 2048.
     */
    public void showDetailPage(@NonNull Activity activity) {
        Logger.i(TAG, "enter showDetailPage");
        if (mSelectedItems.isEmpty()) {
            Logger.e(TAG, "showDetailPage, mSelectedItems is null");
            return;
        }
        if (GrsManager.getInstance().isUseNewReport()) {
            EventReporter.getInstance().reportEvent(10022, new ReportMetrics.ActionMetrics(TASK_DETAIL));
        } else {
            EventReporter.getInstance().reportEvent(467, null);
        }

        DownloadItem detailItem = mSelectedItems.get(0);
        long detailFileSize = detailItem.getTotalLength() <= 0
                ? detailItem.getBytesReceived()
                : detailItem.getTotalLength();
        Intent intent = new Intent();
        intent.putExtra("FileName", detailItem.getFileName());
        intent.putExtra("FileSize", detailFileSize);
        intent.putExtra("FilePath", detailItem.getFilePath());
        intent.putExtra("ContentUri", detailItem.getContentUri());
        intent.putExtra("Url", detailItem.getUrl());
        intent.setClass(activity, DownloadDetailActivity.class);
        IntentUtils.safeStartActivity(activity, intent);

        exitEditModeAndReloadData();
    }

    /**
     * Rebuilds the list through showRec only when recommendations were held back; when they are
     * already allowed it just logs.
     */
    public void showRecDownloadItem() {
        if (immediateShowRec) {
            Logger.i(TAG, "immediateShowRec is true");
        } else {
            immediateShowRec = true;
            showRec.run();
        }
    }

    /**
     * Any open rename dialog is dismissed before a new one is built for the first selected record.
     * The listener renames only when the name changed, and always leaves edit mode afterwards.
     */
    public void showRenameDialog(@NonNull BaseActivity activity) {
        if (mSelectedItems.isEmpty()) {
            Logger.i(TAG, "showRenameDialog, mSelectedItems is null");
            return;
        }
        EventReporter.getInstance().reportEvent(443, null);

        DownloadItem renameItem = mSelectedItems.get(0);
        if (mDownloadRenameDialog != null && mDownloadRenameDialog.isShowing()) {
            Logger.w(TAG, "DownloadRenameDialog dismiss for repeat click.");
            mDownloadRenameDialog.dismiss();
        }
        mDownloadRenameDialog = new DownloadRenameDialog(renameItem.getStorageType(),
                renameItem.getFileName(), renameItem.getFilePath(), renameItem.getMimeType());
        mDownloadRenameDialog.setListener(newFileName -> {
            // renameItem is the selected record captured when the dialog opened.
            if (!TextUtils.equals(renameItem.getFileName(), newFileName)) {
                refreshFileName(renameItem, newFileName);
            }
            exitEditModeAndReloadData();
        });
        mDownloadRenameDialog.customShow(activity);
    }

    public void startLoadRecommendData() {
        recommendItemsManager.startLoadData();
    }

    /**
     * Loads APK details for a snapshot of the records on the disk thread, then applies them on the
     * UI thread; nothing is posted when the loader returns no entries.
     */
    @UiThread
    public void updateDownloadApkInfo() {
        if (downloadItems.isEmpty()) {
            return;
        }

        // The local copy shadows the field, so the background task never reads the live list.
        final ArrayList<DownloadItem> downloadItems = new ArrayList<>(this.downloadItems);
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            Map<String, ApkInfo> apkInfoMap =
                    ApkInfoLoader.getInstance().loadApkInfos(downloadItems);
            if (apkInfoMap.isEmpty()) {
                return;
            }
            ThreadUtils.runOnUiThread(() -> updateDownloadApkInfo(apkInfoMap));
        });
    }

    /**
     * Matches loaded info by guid against the records present now, which may differ from the
     * snapshot if the list changed meanwhile. Non-APK records and records with no info keep their
     * entries.
     */
    @UiThread
    private void updateDownloadApkInfo(@NonNull Map<String, ApkInfo> apkInfoMap) {
        Logger.i(TAG, "updateDownloadApkInfo");
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.i(TAG, "downloadItems is empty");
            return;
        }

        int downloadItemSize = downloadItems.size();
        for (int i = 0; i < downloadItemSize; i++) {
            DownloadItem item = downloadItems.get(i);
            if (!item.isApkFile()) {
                continue;
            }

            ApkInfo apkInfo = apkInfoMap.get(item.getGuid());
            if (apkInfo == null) {
                continue;
            }

            DownloadItem newItem = new DownloadItem(item);
            newItem.setApkInfo(apkInfo.getApkName(), apkInfo.getIcon(),
                    apkInfo.getPackageName(), apkInfo.isParsed());
            downloadItems.set(i, newItem);
        }
        updateDownloadListItems();
    }
}
