/*
 * Runs the download records page, where the list and its modes live in a DownloadViewModel bound
 * to the layout. The model's LiveData drives the action bar, the options menu and the empty-view
 * spacing through the observers set up in initObserver. onCreate builds the binding and model,
 * loads data and wires listeners. It then parses any download start info from the launch intent
 * and processes it once storage permission is settled; a later intent processes it at once.
 * Directory access that is still missing is requested one storage volume at a time through the
 * system folder picker, and the result arrives in onActivityResult.
 */
package com.huawei.browser.download;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.DownloadActivityBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.download.model.EmptyDownloadListItem;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.download.ui.DownloadActionBarWrapper;
import com.huawei.browser.download.ui.DownloadEmptyView;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.ui.DownloadPopupHelper;
import com.huawei.browser.ui.OnNoRepeatClickListener;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.utils.ActivityFontManager;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.TextMeasureUtils;
import com.huawei.browser.viewmodel.DownloadBacktraceAndRecPopupViewModel;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.ShowableSnackBar;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class DownloadRecordsActivity extends BaseBrowserActivity implements ShowableSnackBar {
    private static final String TAG = "DownloadRecordsActivity";
    private DownloadActivityBinding binding;
    private DownloadViewModel downloadViewModel;
    /**
     * Null until onCreateOptionsMenu runs, so every menu update returns early before that point.
     */
    @Nullable
    private Menu menu;
    @Nullable
    private DownloadActionBarWrapper actionBar;
    /**
     * Queue of volume names still needing folder access; the head is the one the permission dialog
     * and onActivityResult are working on.
     */
    @Nullable
    private List<String> needGrantPermissionVolume;
    /**
     * Status bar color captured in initTranslucentView and restored when night mode is switched
     * off.
     */
    private int translucentColor;
    /**
     * Kept so the same handler instance can be unregistered in onDestroy; non-null also means it
     * is already registered.
     */
    @Nullable
    private Dispatcher.Handler reloadEventHandler;
    @Nullable
    private BrowserSnackBarManager snackBarManager;
    /**
     * Start info parsed from an intent; it is consumed once by processDownloadStartInfo and then
     * cleared.
     */
    @Nullable
    private DownloadStartInfo downloadStartInfo;
    @Nullable
    private DownloadBacktraceAndRecPopupViewModel popupViewModel;
    /**
     * Single dialog instance, so a repeat request while it is showing does not stack a second one,
     * and onDestroy can dismiss it.
     */
    @Nullable
    private BrowserDialog permissionDialog=null;

    public DownloadRecordsActivity() {
        super(true);
    }

    /**
     * Leaves through onBackPressed, so an open popup, edit mode or search mode is closed first
     * instead of the page finishing directly.
     */
    private void showAccessDirectoryFailed() {
        Toast.makeText(this, getString(R.string.access_directory_failed), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * Static and free of UI work except the red-dot flag, so it can run on the database executor
     * from clearDownloadStateAsync.
     */
    private static void resetDownloadState() {
        DownloadProvider.getInstance().updateExt2(0);
        DownloadSnackBarAndRedDotManager.getInstance().setRedDotVisible(false);
    }

    /**
     * 解析意图中的下载启动信息
     *
     * @param intent 跳转过来的意图信息
     * @param isNewIntent 是否是newIntent过来的
     */
    private void parseDownloadStartInfo(Intent intent, boolean isNewIntent) {
        Logger.infoLog(TAG, "parseDownloadStartInfo");
        // A missing extra or unparsable JSON leaves downloadStartInfo null, and the method returns
        // without touching transitions.
        String str = IntentUtils.safeGetStringExtra(intent, "download_start_info");
        downloadStartInfo = GsonUtils.instance().fromJson(str, DownloadStartInfo.class);
        if (downloadStartInfo == null) {
            return;
        }
        // Disables the enter animation only for launches that carry start info.
        overridePendingTransition(0, 0);

        // On first creation the info is only stored; requestStoragePermission processes it after
        // the permission step, while a new intent to a live page processes it immediately.
        if (isNewIntent) {
            Logger.infoLog(TAG, "process download start info directly");
            processDownloadStartInfo();
        }
    }

    private void processDownloadStartInfo() {
        // Without start info the page shows the common safe guide, plus a one-shot listener that
        // hides guide dialogs when the page is destroyed or gets a new intent.
        if (downloadStartInfo == null) {
            Logger.infoLog(TAG, "isEnterActivityFromIcon");

            downloadViewModel.showCommonSafeGuideOnEnterActivity(this);
            addStatusListener(createStatusListener());

            return;
        }

        // The callback may be null when secure download status is on, in which case no follow-up
        // guide is scheduled.
        DownloadViewFinishedCallBack viewFinishedCallBack = createViewFinishedCallBack();

        downloadStartInfo.setScene(4);
        downloadStartInfo.setNeedShowPopup(false);
        onDownloadStartInfoChanged(downloadStartInfo, false, viewFinishedCallBack);
        // Cleared after use so a later call, such as the next permission grant, does not replay
        // the same start info.
        downloadStartInfo = null;
        downloadViewModel.setImmediateShowRec(false);
    }

    private void dismissInstallDialog(boolean cancelTask) {
        if (downloadViewModel == null) {
            Logger.infoLog(TAG, "downloadViewModel is null");
            return;
        }
        downloadViewModel.dismissRequestInstallDialog(cancelTask);
    }

    private void openLastApkFile() {
        if (downloadViewModel == null) {
            Logger.infoLog(TAG, "downloadViewModel is null");
            return;
        }
        downloadViewModel.openLastApkFileAfterRequestPermission();
    }

    private void registerReloadEvent() {
        if (reloadEventHandler == null) {
            reloadEventHandler =
                (eventId, data) -> onReloadEvent(eventId, data);
            BrowserDispatcher.getInstance()
                    .register(6012, reloadEventHandler);
        }
    }

    private void reloadData() {
        if (downloadViewModel == null) {
            Logger.warnLog(TAG, "mViewModel is null, can not reloadData");
            return;
        }
        downloadViewModel.loadData(this::requestDownloadDirPermission);
    }

    private void showDeleteDialog() {
        // Child mode blocks deletion before any dialog is built.
        if (!ChildModeManager.getInstance().checkDownloadRecordsDeleteAllowed()) {
            Logger.infoLog(TAG, "is child mode, cannot delete download records");
            return;
        }
        // Reset on every open so a checkbox choice from an earlier dialog does not carry over to
        // this delete.
        downloadViewModel.setDeleteLocaleFile(false);
        BrowserDialog dialog = new BrowserDialog(true);
        dialog.setCanceledOnTouchOutside(true);
        View dialogContent = getLayoutInflater().inflate(R.layout.dialog_clear_download_layout, null);
        int count = downloadViewModel.getSelectedNum();
        TextView dialogTitle = dialogContent.findViewById(R.id.title);
        // Exactly one selection uses the singular title; any other count, e.g. 3, goes through the
        // plural resource with the count as its format argument.
        if (count == 1) {
            TextMeasureUtils.setTextAutoAlign(dialogTitle,
                    getString(R.string.delete_dialog_select_one));
        } else {
            TextMeasureUtils.setTextAutoAlign(dialogTitle,
                    getResources().getQuantityString(R.plurals.delete_dialog_select_task, count, count));
        }
        dialog.setPositive(getString(R.string.confirm_dialog_delete));
        dialog.setNegative(getString(R.string.confirm_dialog_cancel));

        ((CheckBox) dialogContent.findViewById(R.id.check)).setOnCheckedChangeListener(
            (checkBox, isChecked) ->
                    onDeleteFileCheckChanged(checkBox, isChecked));
        // With these tasks the delete-file checkbox is hidden, so deleteLocaleFile stays at the
        // false set above.
        if (downloadViewModel.containsAgdOrPpsTasks()) {
            Logger.infoLog(TAG, "containsAgd, not show delete file tips");
            dialogContent.findViewById(R.id.check).setVisibility(View.GONE);
        }
        dialog.setView(dialogContent);

        // Cancel and confirm both go back to the view model, which acts on the current selection.
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                downloadViewModel.cancelDelete();
                return super.call();
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                downloadViewModel.confirmDelete();
                return super.call();
            }
        });
        dialog.customShow(this);
    }

    private void showGrantPermissionDialog(Uri initialUri) {
        // Guard against stacking a second permission dialog while one is visible.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            Logger.infoLog(TAG, "permission dialog showing return");
            return;
        }
        permissionDialog = new BrowserDialog(false);
        permissionDialog.setTitle(getString(R.string.access_directory_title))
                .setMessage(getString(R.string.access_directory_content_revision))
                .setPositive(getString(R.string.access_directory))
                .setCancelable(true);

        permissionDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "showGrantPermissionDialog");
                try {
                    // Opens the system folder picker starting at the volume root; request code 0
                    // routes the chosen tree URI to onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Logger.errorLog(TAG, "ActivityNotFoundException: " + e.getMessage());
                } catch (RuntimeException e) {
                    Logger.errorLog(TAG, "RuntimeException");
                } catch (Exception e) {
                    Logger.errorLog(TAG, "Exception");
                }
                return super.call();
            }
        });
        // Dismissing the dialog without granting shows the failure toast and backs out of the
        // page.
        permissionDialog.onCancel(() -> showAccessDirectoryFailed());
        permissionDialog.customShow(this);
    }

    private void updateEditMenu(boolean isEditMode) {
        if (menu == null) {
            return;
        }
        // In edit mode select-all and unselect-all are mutually exclusive, chosen by whether
        // everything is already selected.
        if (isEditMode) {
            menu.findItem(R.id.delete_download).setVisible(true);
            menu.findItem(R.id.more_download).setVisible(true);
            if (downloadViewModel.isSelectAll()) {
                menu.findItem(R.id.select_all_download).setVisible(false);
                menu.findItem(R.id.unselect_all_download).setVisible(true);
            } else {
                menu.findItem(R.id.select_all_download).setVisible(true);
                menu.findItem(R.id.unselect_all_download).setVisible(false);
            }
        } else {
            menu.findItem(R.id.delete_download).setVisible(false);
            menu.findItem(R.id.select_all_download).setVisible(false);
            menu.findItem(R.id.unselect_all_download).setVisible(false);
            menu.findItem(R.id.more_download).setVisible(false);
        }
    }

    private void unregisterReloadEvent() {
        if (reloadEventHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(6012, reloadEventHandler);
            reloadEventHandler = null;
        }
    }

    private void updateActionBar(boolean isEditMode, boolean isSearchMode, int selectedNum) {
        if (actionBar == null) {
            return;
        }
        // Any selection keeps the edit bar even if edit mode is reported off, e.g. editMode false
        // with 2 selected still shows the edit bar; search mode shows only with no edit state and
        // no selection.
        if (isEditMode || selectedNum != 0) {
            actionBar.setToEditMode(this, isEditMode, selectedNum);
        } else {
            if (isSearchMode) {
                actionBar.setToSearchMode();
            } else {
                actionBar.setToNormalMode();
            }
        }
    }

    /**
     * The action bar and both menu helpers are refreshed together so bar title and menu items
     * agree on the mode.
     */
    private void onEditModeChanged(boolean isEditOn) {
        updateActionBar(isEditOn, downloadViewModel.isInSearchMode(), downloadViewModel.getSelectedNum());
        updateMenuVisibility(isEditOn, downloadViewModel.getSelectedNum());
        updateEditMenu(isEditOn);
    }

    private void updateEmptyViewMargin() {
        Logger.debugLog(TAG, "updateEmptyViewMargin");

        if (downloadViewModel == null) {
            Logger.errorLog(TAG, "viewModel is null");
            return;
        }

        // Adjusts the top margin of the trailing DownloadEmptyView so it sits centered in the
        // space left below the list content.
        RecyclerView recyclerView = binding.downloadItemsList;
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) {
            return;
        }

        View last = recyclerView.getChildAt(childCount - 1);
        if (!(last instanceof DownloadEmptyView)) {
            return;
        }

        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) last.getLayoutParams();
        if (lp == null) {
            return;
        }

        // The keyboard height counts only when the keyboard is shown outside multi-window mode;
        // otherwise nothing is reserved at the bottom.
        int bottomMargin = 0;
        if (SafeUnbox.unbox(uiChangeViewModel.isKeyBoardShown.getValue()) &&
                !SafeUnbox.unbox(uiChangeViewModel.isMultiWindowMode.getValue())) {
            bottomMargin = (int) SafeUnbox.unbox(downloadViewModel.bottomMargin.getValue());
        }

        // Subtracting the current top margin measures from where the view would sit without it, so
        // repeating the calculation gives the same answer instead of growing.
        int emptyViewTop = last.getTop() - lp.topMargin;
        // Example: list bottom 2000, padding 0, no keyboard, view top 400 with margin 100 gives
        // emptyViewTop 300; height 600 leaves 2000-300-600=1100, so the margin becomes 550. A
        // negative space is clamped to 0.
        int startEndSpace = recyclerView.getBottom() - recyclerView.getPaddingBottom() - bottomMargin - emptyViewTop
                - last.getHeight();
        int emptyViewMarginTop = Math.max(0, startEndSpace / 2);

        // Writes only on a real change; this runs after every layout pass, so an unchanged value
        // does not notify observers again.
        if (!Objects.equals(downloadViewModel.emptyViewMarginTop.getValue(), emptyViewMarginTop)) {
            downloadViewModel.emptyViewMarginTop.setValue(emptyViewMarginTop);
        }
    }

    private void updateMenuVisibility(boolean isEditMode, int selectedNum) {
        if (menu == null) {
            Logger.errorLog(TAG, "mMenu is null return");
            return;
        }
        // Leaving edit mode hides every edit item and closes any menu that is still open.
        if (!isEditMode) {
            menu.findItem(R.id.more_download).setVisible(false);
            menu.findItem(R.id.delete_download).setVisible(false);
            menu.findItem(R.id.select_all_download).setVisible(false);
            menu.findItem(R.id.unselect_all_download).setVisible(false);
            menu.close();
            return;
        }
        // mutate gives this item's icon its own drawable state, so enabling or disabling it does
        // not change other users of the same drawable.
        Optional.ofNullable(menu.findItem(R.id.more_download))
                .map(MenuItem::getIcon)
                .ifPresent(Drawable::mutate);
        menu.findItem(R.id.more_download).setVisible(true);
        menu.findItem(R.id.delete_download).setVisible(true);
        // With nothing selected, delete and more stay visible but disabled.
        if (selectedNum == 0) {
            menu.findItem(R.id.delete_download).setEnabled(false);
            menu.findItem(R.id.more_download).setEnabled(false);
        } else {
            // The more entry is enabled only when every selected task is completed, none is an Agd
            // or Pps task, and at least one of its sub-entries is visible.
            if (downloadViewModel.checkAllCompleted() && !downloadViewModel.containsAgdOrPpsTasks()) {
                boolean showShare = downloadViewModel.isShowShareEntrance();
                boolean showUpload = downloadViewModel.isShowUploadEntrance();
                boolean showRename = downloadViewModel.isShowRenameEntrance(selectedNum);
                boolean showDetail = downloadViewModel.isShowDetailEntrance(selectedNum);
                boolean showOpenInApp = downloadViewModel.isShowOpenInAppEntrance(selectedNum);

                menu.findItem(R.id.share_download).setVisible(showShare);
                menu.findItem(R.id.upload_download).setVisible(showUpload);
                menu.findItem(R.id.rename_download).setVisible(showRename);
                menu.findItem(R.id.detail_download).setVisible(showDetail);
                menu.findItem(R.id.open_in_app).setVisible(showOpenInApp);
                menu.findItem(R.id.more_download).setEnabled(hasVisibleEntrance(showShare, showUpload,
                        showRename, showDetail, showOpenInApp));
            } else {
                menu.findItem(R.id.more_download).setEnabled(false);
            }
            menu.findItem(R.id.delete_download).setEnabled(true);
        }
        menu.findItem(R.id.select_all_download).setVisible(!downloadViewModel.isSelectAll());
        menu.findItem(R.id.unselect_all_download).setVisible(downloadViewModel.isSelectAll());
    }

    private void updateNightMode(boolean nightMode) {
        Logger.infoLog(TAG, "updateNightMode: isNightMode = " + nightMode);
        if (nightMode) {
            addTranslucentView();
        } else {
            removeTranslucentView();
            StatusBarUtil.setStatusBarColor(getWindow(), translucentColor);
        }
    }

    /**
     * Runs on the database executor so the provider write stays off the main thread; called on
     * each resume to clear the unseen-download state.
     */
    private void clearDownloadStateAsync() {
        AppExecutors.getInstance().getDb().submit(() -> resetDownloadState());
    }

    private void onSearchModeChanged(boolean isSearchModeOn) {
        // Leaving search mode reloads the full list, asking for directory access if the reload
        // finds volumes that need it.
        if (!isSearchModeOn) {
            downloadViewModel.exitSearchMode(this::requestDownloadDirPermission);
        }

        updateActionBar(downloadViewModel.isInEditMode(), isSearchModeOn, downloadViewModel.getSelectedNum());
        updateMenuVisibility(downloadViewModel.isInEditMode(), downloadViewModel.getSelectedNum());
    }

    private void onSelectedNumChanged(int selectedNum) {
        updateActionBar(downloadViewModel.isInEditMode(), downloadViewModel.isInSearchMode(), selectedNum);
        updateMenuVisibility(downloadViewModel.isInEditMode(), selectedNum);
    }

    private void requestStoragePermission() {
        // Once the download directory is migrated no permission is requested, so pending start
        // info is processed right away; otherwise it waits for onStoragePermissionGranted.
        if (BrowserPreferenceManager.getInstance().isDownloadDirMigrated()) {
            Logger.infoLog(TAG, "No need to migrate again");
            processDownloadStartInfo();
            return;
        }
        uiChangeViewModel.requestStoragePermissionForResult(this::onStoragePermissionGranted);
    }

    private void initActionBar() {
        ActionBar actionBarWrapper = getActionBarWrapper();
        if (actionBarWrapper == null) {
            Logger.errorLog(TAG, "ActionBar is null");
            return;
        }
        actionBar = new DownloadActionBarWrapper(actionBarWrapper, this);
        // Starts in normal mode; observers switch it to edit or search mode later.
        actionBar.setToNormalMode();

        actionBar.setBackButtonListener(v -> onBackClick(v));

        actionBar.setSearchButtonListener(v -> onSearchClick(v));

        actionBar.setSettingButtonListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DownloadRecordsActivity.this, DownloadSettingsActivity.class);
                IntentUtils.safeStartActivity(DownloadRecordsActivity.this, intent);
                EventReporter.getInstance().reportEvent(441, null);
            }
        });

        // Filters on every text change using the trimmed text; submit returns false so the search
        // view keeps its default handling.
        actionBar.setQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                if (text != null) {
                    downloadViewModel.searchRecord(text.trim());
                }
                return false;
            }
        });
    }

    /**
     * All observers are bound to this activity's lifecycle and stop when it is destroyed.
     */
    private void initObserver() {
        downloadViewModel.isEdit.observe(this, (isEdit) ->
                onEditModeChanged(isEdit));

        downloadViewModel.selectedNum.observe(this, (selectedNum) ->
                onSelectedNumChanged(selectedNum));

        downloadViewModel.isSearchMode.observe(this, (isSearchModeOn) ->
                onSearchModeChanged(isSearchModeOn));

        downloadViewModel.downloadListItems.observe(this, (downloadRecordsListItems) ->
                onDownloadListChanged(downloadRecordsListItems));

        downloadViewModel.listViewScrollToTop.observe(this, (ignored) ->
                onScrollToTopRequested(ignored));

        // Keyboard changes store the keyboard height as the bottom margin and recompute the
        // empty-view spacing around it.
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean visible, int myHeight) {
                downloadViewModel.bottomMargin.setValue((float) myHeight);
                uiChangeViewModel.isKeyBoardShown.setValue(visible);
                updateEmptyViewMargin();
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });

        // Reloads the list when the count in the ad download database changes.
        AdService.instance().getAdDownloadDB()
                .getAllNumLiveData()
                .observe(this, new Observer<Integer>() {
                    @Nullable
                    private Integer lastNum;

                    @Override
                    public void onChanged(Integer num) {
                        // The first value only sets the baseline, so the initial LiveData delivery
                        // does not cause a reload.
                        if (lastNum == null) {
                            lastNum = num;
                            return;
                        }

                        // Example: null then 3 stores 3, a second 3 is ignored, then 4 reloads and
                        // becomes the new baseline.
                        if (Objects.equals(num, lastNum)) {
                            return;
                        }

                        Logger.infoLog(TAG, "pps item num: " + lastNum + " -> " + num);
                        // A null callback reloads without asking for directory permission.
                        downloadViewModel.loadData(null);

                        lastNum = num;
                    }
                });
    }

    private void initView() {
        // The layout manager recomputes the empty-view margin after every layout, so the centering
        // follows size and keyboard changes.
        binding.downloadItemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                updateEmptyViewMargin();
            }
        });

        // The menu is still null here, so only the action bar changes; onCreateOptionsMenu repeats
        // the menu part.
        updateActionBar(false, false, 0);
        updateMenuVisibility(false, 0);
    }

    @NonNull
    private BaseActivity.OnActivityStatusListener createStatusListener() {
        return new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onDestroy() {
                Logger.infoLog(TAG, "OnActivityStatusListener onDestroy");
                DownloadRecordsSafeGuideHelper.hideAllGuideDialogs();
                removeStatusListener(this);
            }

            @Override
            public void onNewIntent(Intent intent) {
                Logger.infoLog(TAG, "OnActivityStatusListener onNewIntent");
                DownloadRecordsSafeGuideHelper.hideAllGuideDialogs();
                removeStatusListener(this);
            }
        };
    }

    @Nullable
    private DownloadViewFinishedCallBack createViewFinishedCallBack() {
        // With secure download status on there is no callback and no extra status listener.
        if (BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()) {
            Logger.infoLog(TAG, "is webSecureDownloadEnabled");
            return null;
        }

        Logger.infoLog(TAG, "getDownloadViewFinishedCallBack");

        addStatusListener(createStatusListener());

        return new DownloadViewFinishedCallBack() {
            @Override
            public void onDownload(boolean isShortToast) {
                Logger.infoLog(TAG, "onDownload");
                // Waits about as long as a short or long toast is shown before the third-link
                // guide appears.
                ThreadUtils.postOnUiThreadDelayed(
                    () -> showThirdLinkGuide(),
                    isShortToast ? 2000L : 3500L);
            }

            @Override
            public void onViewCancel() {
                Logger.infoLog(TAG, "onViewCancel");
                showThirdLinkGuide();
            }

            private void showThirdLinkGuide() {
                downloadViewModel.showCommonSafeGuideWithThirdLink(DownloadRecordsActivity.this);
            }
        };
    }

    private void initPopupViewModel() {
        // Obtained through a factory so the popup model is created with its initial hidden state.
        this.popupViewModel = ViewModelUtil.obtainViewModel(this, DownloadBacktraceAndRecPopupViewModel.class,
                this::createPopupViewModel);
        DownloadPopupHelper.bindPopups(this,
                this.binding.downloadBacktraceChoose.getViewStub(),
                this.binding.webDownloadPopup.getViewStub(),
                null,
                null,
                null,
                uiChangeViewModel,
                promptWindowManager,
                "1");

        // Once every popup is hidden, the recommended download item is shown.
        this.popupViewModel.isAllPopupHide.observe(this, this::onPopupAllHidden);
    }

    /**
     * Also reached after a later grant, so pending start info is processed whichever way storage
     * permission is settled.
     */
    private void onStoragePermissionGranted() {
        UpgradeManager.getInstance().scheduleSettingsTask();
        processDownloadStartInfo();
    }

    private void onSearchClick(View v) {
        downloadViewModel.setToSearchMode(true);
        EventReporter.getInstance().reportEvent(440, null);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private DownloadBacktraceAndRecPopupViewModel createPopupViewModel() {
        return new DownloadBacktraceAndRecPopupViewModel(getApplication(), new MutableLiveData<>(Boolean.FALSE));
    }

    private void onPopupAllHidden(Boolean isAllPopupHide) {
        // A null value counts as not hidden.
        if (SafeUnbox.unbox(isAllPopupHide, false)) {
            showRecDownloadItem();
        }
    }

    private void onDownloadListChanged(List downloadRecordsListItems) {
        binding.loadingView.setVisibility(View.GONE);

        // The list counts as empty when it has no items or starts with the placeholder item;
        // over-scroll is then disabled.
        boolean isEmptyList = downloadRecordsListItems.isEmpty() ||
                downloadRecordsListItems.get(0) instanceof EmptyDownloadListItem;
        binding.downloadItemsList.enableOverScroll(!isEmptyList);
    }

    private void onScrollToTopRequested(Object ignored) {
        Logger.infoLog(TAG, "auto scroll to top");
        binding.downloadItemsList.scrollToPosition(0);
    }

    /**
     * Runs on the global executor after a failed folder grant, with the value taken from the head
     * of the volume queue.
     */
    private static void handleDirectoryPermissionFailure(String downloadPath) {
        AppFileUtils.createDownloadDirectory(downloadPath);
    }

    private void onNightModeChanged(Object od) {
        // Ignores payloads that are not Boolean rather than casting blindly.
        if (!(od instanceof Boolean)) {
            Logger.errorLog(TAG, "nightMode type is not Boolean!");
            return;
        }
        updateNightMode((Boolean) od);
    }

    private void onNightModeUpdate(int eventId, Object od) {
        // The night mode event may arrive off the main thread, so the UI update is posted to the
        // UI thread.
        ThreadUtils.runOnUiThread(() -> onNightModeChanged(od));
    }

    private void onReloadEvent(int eventId, Object data) {
        reloadData();
    }

    private void onDeleteFileCheckChanged(CompoundButton checkBox, boolean isChecked) {
        downloadViewModel.setDeleteLocaleFile(isChecked);
    }

    /**
     * 显示推荐下载条目
     */
    public void showRecDownloadItem() {
        // The view model may not exist yet when this is called from outside, so the call is
        // dropped with a log.
        if (downloadViewModel == null) {
            Logger.infoLog(TAG, "downloadViewModel is null, show rec downloadItem fail");
            return;
        }
        downloadViewModel.showRecDownloadItem();
    }

    @Override
    protected void initTranslucentView() {
        // The color is chosen before super.initTranslucentView runs: 0 with no window, the
        // sub-background color on API 29 and newer when not cross package, otherwise the window's
        // current status bar color.
        Window window = getWindow();
        if (window == null) {
            Logger.warnLog(TAG, "initTranslucentView: window is null.");
            translucentColor = 0;
        } else if (Build.VERSION.SDK_INT >= 29 && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            translucentColor = getColor(R.color.emui_color_subbg);
        } else {
            translucentColor = window.getStatusBarColor();
        }
        super.initTranslucentView();
    }

    /**
     * 获取下载目录权限
     *
     * @param volumeNames StorageVolume名称列表
     */
    public void requestDownloadDirPermission(List<String> volumeNames) {
        // Volumes are granted one at a time; an empty or null list ends the chain without a
        // dialog.
        if (ListUtil.isEmpty(volumeNames)) {
            return;
        }
        Logger.infoLog(TAG, "getDownloadDirPermission, size: " + volumeNames.size());
        // The list is kept for onActivityResult, which removes the granted head and calls back
        // here for the next volume.
        needGrantPermissionVolume = volumeNames;
        DocumentFile file = DownloadUtils.getVolumeDocumentFile(needGrantPermissionVolume.get(0));
        // If the volume has no document file no dialog is shown, and the queue is left as it is.
        if (file != null) {
            showGrantPermissionDialog(file.getUri());
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // SafeIntent wraps the result data, which may be null when the picker is cancelled.
        SafeIntent safeIntent = new SafeIntent(data);
        if (reqCode == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Logger.errorLog(TAG, "android version error, should not grant permission");
                return;
            }
            if (ListUtil.isEmpty(needGrantPermissionVolume)) {
                Logger.infoLog(TAG, "mNeedGrantPermissionVolume is empty, no need grant permission");
                return;
            }
            // Success needs RESULT_OK and a returned tree whose URI string equals the expected
            // volume URI, so picking any other folder counts as a failure.
            if (resCode == Activity.RESULT_OK && safeIntent.getData() != null && needGrantPermissionVolume != null) {
                Uri uri = DownloadUtils.getVolumeDocumentUri(needGrantPermissionVolume.get(0));
                if (uri != null && uri.toString().equals(safeIntent.getData().toString())) {
                    Logger.infoLog(TAG, "get download directory permission success");
                    // Persists only the read and write grant flags the picker returned.
                    int takeFlags = (safeIntent.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    try {
                        getContentResolver().takePersistableUriPermission(safeIntent.getData(), takeFlags);
                    } catch (Exception e) {
                        // A failure to persist is only logged, and the chain still moves on to the
                        // next volume.
                        Logger.errorLog(TAG,
                                "takePersistableUriPermission exception: " + e.getClass().getSimpleName());
                    }

                    // Example: queue [a, b], a granted, so the queue becomes [b] and the dialog
                    // for b opens; after b the queue is empty and the chain ends.
                    needGrantPermissionVolume.remove(0);
                    requestDownloadDirPermission(needGrantPermissionVolume);
                    return;
                }
            }
            Logger.infoLog(TAG, "get download directory permission false");
            if (needGrantPermissionVolume == null) {
                Logger.errorLog(TAG, "onActivityResult, mNeedGrantPermissionVolume == null");
                return;
            }
            // The failed volume stays at the head; the page shows a toast and backs out.
            String path = needGrantPermissionVolume.get(0);
            GlobalExecutor.getInstance().submit(() -> handleDirectoryPermissionFailure(path));
            Toast.makeText(this, getString(R.string.access_directory_failed), Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else if (reqCode == 1) {
            openLastApkFile();
        } else if (reqCode == 2) {
            dismissInstallDialog(resCode == 1);
        }
    }

    /**
     * Back is handled in order: hide an open popup, then leave edit mode with a reload, then leave
     * search mode and clear the query, and only then finish the page.
     */
    @Override
    public void onBackPressed() {
        if (popupViewModel != null && popupViewModel.hidePopupViewIsShow()) {
            Logger.infoLog(TAG, "popup view is show, hide first");
            return;
        }

        if (downloadViewModel.isInEditMode()) {
            downloadViewModel.exitEditModeAndReloadData();
        } else if (downloadViewModel.isInSearchMode()) {
            downloadViewModel.setToSearchMode(false);
            if (actionBar != null) {
                actionBar.clearSearchQuery();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration, int changes) {
        super.onConfigurationChanged(configuration, changes);
        // Reapplies the font scale after each configuration change.
        ActivityFontManager.applyFontScale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disk reads are allowed only while the layout is inflated and bound.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.download_activity);
            binding.setLifecycleOwner(this);
        }

        // The model is built with the application and the shared UiChangeViewModel; it must exist
        // before the menu is created, since onCreateOptionsMenu reads it.
        downloadViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(DownloadViewModel.class);
        binding.setViewModel(downloadViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        BrowserUiInitializer.getInstance().init(getApplicationContext());
        // Volumes found without access during loading are passed to requestDownloadDirPermission.
        downloadViewModel.loadData(this::requestDownloadDirPermission);
        downloadViewModel.startLoadRecommendData();
        initView();
        initObserver();
        initActionBar();
        initNotchManagerWithActionbar(binding.getRoot(), true);
        registerUpdateNightModeListener((eventId, data)
                -> onNightModeUpdate(eventId, data));
        registerReloadEvent();
        // Start info is only stored here; requestStoragePermission decides when it is processed.
        parseDownloadStartInfo(getIntent(), false);
        requestStoragePermission();
        // Runs last; until then popupViewModel is null, which onBackPressed checks for.
        initPopupViewModel();
    }

    /**
     * Picks one of two menu layouts by build level and cross-package state, then syncs it with the
     * current edit mode and selection count.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (EmuiBuildVersion.isBuildAtLeastP() && !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            getMenuInflater().inflate(R.menu.download_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.download_selector_menu, menu);
        }
        this.menu = menu;
        updateEditMenu(downloadViewModel.isInEditMode());
        updateMenuVisibility(downloadViewModel.isInEditMode(), downloadViewModel.getSelectedNum());
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dismisses the permission dialog so its window does not outlive the activity, and drops both
     * event listeners.
     */
    @Override
    protected void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if (downloadViewModel != null) {
            // Passes true when the activity is destroyed without finishing, such as during
            // recreation.
            downloadViewModel.destroyRequestInstallDialog(!isFinishing());
        }
        unregisterUpdateNightModeListener();
        unregisterReloadEvent();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (this.downloadViewModel != null) {
            // Reloads before parsing, so new start info is handled against fresh data.
            this.downloadViewModel.loadData(this::requestDownloadDirPermission);
        }

        parseDownloadStartInfo(intent, true);
    }

    /**
     * Home leaves edit mode through onBackPressed but otherwise finishes directly, skipping the
     * popup and search handling of back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (downloadViewModel.isInEditMode()) {
                    onBackPressed();
                } else {
                    finish();
                }
                return true;
            case R.id.delete_download:
                showDeleteDialog();
                return true;
            case R.id.select_all_download:
                downloadViewModel.selectAll();
                return true;
            case R.id.unselect_all_download:
                downloadViewModel.cancelSelectAll();
                return true;
            case R.id.share_download:
                // The same share call serves share with true and upload with false.
                downloadViewModel.share(this, true);
                return true;
            case R.id.upload_download:
                downloadViewModel.share(this, false);
                return true;
            case R.id.rename_download:
                downloadViewModel.showRenameDialog(this);
                return true;
            case R.id.detail_download:
                downloadViewModel.showDetailPage(this);
                return true;
            case R.id.open_in_app:
                downloadViewModel.openInApp(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "download_management_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "download_management_page");
        // Every return to the page clears the unseen state, rechecks data and directory access,
        // and refreshes APK info.
        clearDownloadStateAsync();
        downloadViewModel.checkData(this::requestDownloadDirPermission);
        downloadViewModel.updateDownloadApkInfo();
    }

    @Override
    public void showSnackBar(@NonNull BrowserSnackBar snackBar) {
        Logger.infoLog(TAG, "showSnackBar");
        // Created lazily on first use and reused, tied to this page's snackbar container.
        if (snackBarManager == null) {
            snackBarManager = new WebPageSnackBarManager(binding.downloadSnackbarContainer);
        }
        snackBar.setViewModel(uiChangeViewModel);
        snackBar.make(this);
        snackBarManager.showSnackBar(snackBar);
    }

    /**
     * True when at least one entry under the more menu is visible, which decides whether that menu
     * is enabled.
     */
    private boolean hasVisibleEntrance(boolean showShare, boolean showUpload,
        boolean showRename, boolean showDetail, boolean showOpenInApp) {
        return showShare || showUpload || showRename || showDetail || showOpenInApp;
    }
}
