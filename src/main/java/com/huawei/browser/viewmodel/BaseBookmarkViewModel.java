/*
 * Shared state and navigation for bookmark folder screens. curParentId names the open folder,
 * which is "root", "subscription_folder", a luid containing "PRESETBOOKMARK", an MDM luid or an
 * ordinary bookmark luid, and the LiveData flags and title mirror that choice. setBeforeOpenFile
 * and backToRootFolder change curParentId, reset the flags on the calling thread and then resolve
 * the title, mostly through a lookup on the database executor that posts its result. Subclasses
 * supply list loading, click handling, folder tests and the default title, and each nested binder
 * claims one item type code. The child-mode listener added in the constructor is removed in
 * onCleared.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.utils.MdmBookmarkUtils;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BaseBookmarkViewModel
 */
public abstract class BaseBookmarkViewModel extends AndroidViewModel implements ChildModeStatusChangeListener {
    static final String INTENT_HAS_BOOKMARK_CHANGED = "HistoryActivity.hasBookmarkChanged";
    private static final String TAG = "BaseBookmarkViewModel";
    /**
     * Assigned with setValue when a folder opens and with postValue from the MDM lookup callback,
     * so the two paths have different thread requirements.
     */
    public MutableLiveData<List<BaseBookmarkModel>> bookmarkList = new MutableLiveData<>();
    public MutableLiveData<Integer> animationsType = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Boolean> isInitialized = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> isInSubscriptionFolder = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmptyViewShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> isInPresetFolder = new MutableLiveData<>();
    /**
     * Starts true and is set false by setBeforeOpenFile for any luid other than "root";
     * onChildModeStatusChanged branches on it.
     */
    public MutableLiveData<Boolean> isInRootFolder = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSubscriptionFolderShow = new MutableLiveData<>();
    public MutableLiveData<String> accessibilityAnnouncement = new MutableLiveData<>();
    protected final UiChangeViewModel mUiChangeViewModel;
    protected final AccessibilityViewModel mAccessibilityViewModel;
    /**
     * Starts as "root". The database-executor lambdas in setActionBarNormalTitle read this field
     * when they run, not when they are submitted, so if the folder changes in between, the lookup
     * uses the newer id.
     */
    protected String curParentId;
    protected boolean mIsDirty = false;
    /**
     * 当前 parent 是否为MDM 目录
     */
    public final MutableLiveData<Boolean> isInMdmFolder = new MutableLiveData<>();

    /**
     * Constructor of BaseBookmarkViewModel
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param accessibilityViewModel accessibilityViewModel
     */
    public BaseBookmarkViewModel(Application application, UiChangeViewModel uiChangeViewModel,
            AccessibilityViewModel accessibilityViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        mAccessibilityViewModel = accessibilityViewModel;
        isInSubscriptionFolder.setValue(false);
        isInRootFolder.setValue(true);
        curParentId = "root";
        animationsType.setValue(1);
        // ChildModeManager keeps a reference to this view model until onCleared removes it.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
    }

    private void updateMdmFolderTitleAsync(@Nullable final String parentLuid) {
        // A null or empty luid is skipped; when no MDM record matches, the title keeps its
        // previous value.
        if (parentLuid == null || StringUtils.isEmpty(parentLuid)) {
            Logger.infoLog(TAG, "updateMdmFolderTitleAsync: parentLuid is empty");
            return;
        }
        // The lookup runs on the database executor, so the name is delivered with postValue.
        AppExecutors.getInstance().getDb().submit(() -> {
            MdmBookmark bookmark = MdmBookmarkProvider.getInstance().getItemByLuid(parentLuid);
            if (bookmark != null) {
                title.postValue(bookmark.getName());
            }
        });
    }

    /**
     * 返回到根目录
     *
     * @param luid 根目录对应的luid
     * @return 返回到根目录时对应异步回调
     */
    Promise<Boolean> backToRootFolder(String luid) {
        Logger.infoLog(TAG, "backToRootFolder");
        // A null luid returns a fresh Promise that this method never completes and leaves every
        // flag untouched.
        if (luid == null) {
            Logger.errorLog(TAG, "luid is null");
            return new Promise<>();
        }
        // LiveData setValue must run on the main thread, so callers must invoke this method from
        // it.
        animationsType.setValue(15);
        curParentId = luid;
        // Called after curParentId is updated so the title is resolved for the new folder.
        setActionBarNormalTitle();
        isInSubscriptionFolder.setValue(false);
        isInPresetFolder.setValue(false);
        isInMdmFolder.setValue(false);
        // The promise yields true once refreshRootDictBookmarkData has returned on the database
        // executor.
        return AppExecutors.getInstance().getDb().promise(() -> {
            refreshRootDictBookmarkData();
            return true;
        });
    }

    public String getCurParentId() {
        return this.curParentId;
    }

    /**
     * @return {@code true} if it is not allowed to edit items in the current parent, {@code false} otherwise
     */
    public boolean isInImmutableFolder() {
        // MDM 父目录和预置父目录当前不可编辑
        return SafeUnbox.unbox(isInPresetFolder.getValue()) || SafeUnbox.unbox(isInMdmFolder.getValue());
    }

    public abstract ClickHandler<BaseBookmarkModel> bookmarkItemClickHandler();

    /**
     * refreshRootDictBookmarkData
     */
    public abstract void refreshRootDictBookmarkData();

    /**
     * isSubscriptionFolder
     *
     * @param item {@link BaseBookmarkModel}
     * @return boolean
     */
    public abstract boolean isSubscriptionFolder(BaseBookmarkModel item);

    /**
     * 是否在预置目录
     *
     * @param item {@link BaseBookmarkModel}
     * @return ture=预置目录 false=非预置目录
     */
    public abstract boolean isPresetFolder(BaseBookmarkModel item);

    /**
     * 是否在MDM目录
     *
     * @param item {@link BaseBookmarkModel}
     * @return ture=MDM目录 false=非MDM目录
     */
    public abstract boolean isMdmFolder(BaseBookmarkModel item);

    @Override
    public void onChildModeStatusChanged(boolean enabled) {
        // The enabled argument is not consulted. At root the list is reloaded on the database
        // executor for either state; inside the subscription folder the screen is closed; in any
        // other folder nothing happens.
        if (SafeUnbox.unbox(isInRootFolder.getValue())) {
            AppExecutors.getInstance().getDb().promise(this::refreshRootDictBookmarkData);
        } else if (SafeUnbox.unbox(isInSubscriptionFolder.getValue())) {
            mUiChangeViewModel.finishActivity();
        }
    }

    @Override
    protected void onCleared() {
        // Removing the listener registered in the constructor drops ChildModeManager's reference
        // to this view model.
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
    }

    /**
     * openMdmFolder
     *
     * @param luid 当前打开的mdm文件夹的luid
     */
    protected void openMdmFolderAsync(@Nullable String luid) {
        Logger.infoLog(TAG, "openMdmFolder begin");
        // The callback may run off the main thread, hence postValue. A null result posts an empty
        // list so the previous folder's rows are not left on screen.
        MdmBookmarkProvider.getInstance().promiseItemsByParentLuid(luid).thenAccept(result -> {
            if (result == null){
                bookmarkList.postValue(new ArrayList<>());
                Logger.warnLog(TAG, "openMdmFolder end: result is null");
                return;
            }
            // Converted to display models before posting; the logged size is the count after
            // conversion.
            List<BaseBookmarkModel> mdmItems = MdmBookmarkUtils.toBookmarkItems(result.getResult());
            Logger.infoLog(TAG, "show MdmBookmarks: size = " + mdmItems.size());
            bookmarkList.postValue(mdmItems);
        });
    }

    /**
     * Get the default value for the action bar title.
     *
     * @return the action bar title.
     */
    public abstract String getDefaultTitle();

    /**
     * set action bar title
     */
    public void setActionBarNormalTitle() {
        Logger.infoLog(TAG, "setActionBarNormalTitle");
        // Branch order matters: the two fixed ids are tested first, then the PRESETBOOKMARK
        // substring, then the MDM test, and anything else is looked up as an ordinary bookmark.
        // For example, "subscription_folder" gets the aggregated subscription string without any
        // database access.
        if (StringUtils.equal(curParentId, "root")) {
            // Posted rather than set, so even the branches without a lookup deliver the title
            // asynchronously.
            title.postValue(getDefaultTitle());
        } else if (StringUtils.equal(curParentId, "subscription_folder")) {
            title.postValue(ResUtils.getString(getApplication(), R.string.aggregated_subscription));
        } else if (curParentId != null && curParentId.contains("PRESETBOOKMARK")) {
            // Preset folder names come from PresetBookmarkProvider on the database executor; a
            // missing record leaves the title unchanged.
            AppExecutors.getInstance().getDb().submit(() -> {
                PresetBookmark presetBookmark = PresetBookmarkProvider.getInstance().findByLuid(curParentId);
                if (presetBookmark != null) {
                    title.postValue(presetBookmark.getName());
                }
            });
        } else if (MdmBookmarkUtils.isMdmLuid(curParentId)) {
            updateMdmFolderTitleAsync(curParentId);
        } else {
            AppExecutors.getInstance().getDb().submit(() -> {
                // Ordinary folders take the record's title; when nothing matches, the previous
                // title stays.
                BookmarkNewItemRecord bookmarkRecord = BookmarkProvider.getInstance().findByLuid(curParentId);
                if (bookmarkRecord != null) {
                    title.postValue(bookmarkRecord.getTitle());
                }
            });
        }
    }

    /**
     * Prepares state before a folder's contents load. It must run on the main thread because of
     * setValue, and it empties the list and clears isEmpty so the old folder's rows disappear.
     * Example: luid "subscription_folder" sets isInSubscriptionFolder true and isInPresetFolder
     * false. isMdmFolder comes from the caller and is not derived from the luid.
     */
    protected void setBeforeOpenFile(@NonNull String luid, boolean isMdmFolder) {
        animationsType.setValue(15);
        curParentId = luid;
        setActionBarNormalTitle();
        isInSubscriptionFolder.setValue(StringUtils.equal(luid, "subscription_folder"));
        isInPresetFolder.setValue(luid.contains("PRESETBOOKMARK"));
        isInMdmFolder.setValue(isMdmFolder);
        bookmarkList.setValue(Collections.emptyList());
        isEmpty.setValue(false);
        // isInRootFolder is only ever cleared here; opening "root" leaves its current value.
        if (!StringUtils.equal(luid, "root")) {
            isInRootFolder.setValue(false);
        }
    }

    /**
     * BookmarkItemBinder
     */
    static class BookmarkItemBinder extends ConditionalDataBinder<BaseBookmarkModel> {
        /**
         * Create a BookmarkItemBinder.
         *
         * @param bindingVarId the id of the binding variable accepted by the template
         * @param layoutId the layout resource id
         */
        BookmarkItemBinder(int bindingVarId, int layoutId) {
            super(bindingVarId, layoutId);
        }

        @Override
        public boolean canHandle(BaseBookmarkModel item) {
            // Each of the five binders accepts a distinct type code from 0 to 4, so any item
            // matches at most one of them.
            return item.getType() == 0;
        }
    }

    /**
     * SubScriptionItemBinder
     */
    static class SubscriptionItemBinder extends ConditionalDataBinder<BaseBookmarkModel> {
        /**
         * Create a SubscriptionItemBinder.
         *
         * @param bindingVarId the id of the binding variable accepted by the template
         * @param layoutId the layout resource id
         */
        SubscriptionItemBinder(int bindingVarId, int layoutId) {
            super(bindingVarId, layoutId);
        }

        @Override
        public boolean canHandle(BaseBookmarkModel item) {
            return item.getType() == 1;
        }
    }

    /**
     * FolderItemBinder
     */
    static class FolderItemBinder extends ConditionalDataBinder<BaseBookmarkModel> {
        /**
         * Create a FolderItemBinder.
         *
         * @param bindingVariable the id of the binding variable accepted by the template
         * @param layoutId the layout resource id
         */
        FolderItemBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(BaseBookmarkModel item) {
            return item.getType() == 2;
        }
    }

    /**
     * Claims items whose type code is 3 and adds no behaviour beyond that test.
     */
    static class MdmItemBinder extends ConditionalDataBinder<BaseBookmarkModel> {
        /**
         * Create a MdmItemBinder.
         *
         * @param bindingVariale the id of the binding variable accepted by the template
         * @param layoutId the layout resource id
         */
        MdmItemBinder(int bindingVariale, int layoutId) {
            super(bindingVariale, layoutId);
        }

        @Override
        public boolean canHandle(BaseBookmarkModel item) {
            return item.getType() == 3;
        }
    }

    /**
     * PresetItemBinder
     */
    static class PresetItemBinder extends ConditionalDataBinder<BaseBookmarkModel> {

        /**
         * Create a PresetItemBinder.
         *
         * @param bindingVarId the id of the binding variable accepted by the template
         * @param layoutId the layout resource id
         */
        PresetItemBinder(int bindingVarId, int layoutId) {
            super(bindingVarId, layoutId);
        }

        @Override
        public boolean canHandle(BaseBookmarkModel item) {
            // A null item is rejected here rather than dereferenced.
            return item != null && (item.getType() == 4);
        }
    }
}
