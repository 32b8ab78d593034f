/*
 * Backs a sub-page grid of fast apps: it loads up to fifty top entries from the fast-app service,
 * sizes the grid to the window width and keeps an edit mode in which items can be checked and
 * deleted. Items are matched everywhere by their fast-app URI, which drives in-place toggling,
 * keeping check marks across reloads, list diffing and whether the item binder accepts an item.
 * The shared observable fields from the parent class hold the list, the edit flag, the selection
 * count and the layout sizes. Layout must be refreshed before loading, because the load reads the
 * column count that refreshViewConfig sets.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.myfastapp.MyFastAppService;
import com.huawei.browser.myfastapp.MyFastAppServiceProvider;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.SubPageFastAppViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class SubPageFastAppViewModelImpl extends SubPageFastAppViewModel {
    /**
     * Column counts for the three width bands (below 600, 600 to 839, and 840 or more); they serve
     * both as the grid column limit and as the divisor for card width.
     */
    public static final int DISPLAY_NUMBER_SIX = 6;
    public static final int DISPLAY_NUMBER_FOUR = 4;
    public static final int DISPLAY_NUMBER_EIGHT = 8;
    /**
     * Margins in dp, turned into px through DensityUtil before they are stored.
     */
    public static final int LAYOUT_MIN_MARGIN = 16;
    public static final int LAYOUT_MAX_MARGIN = 24;
    public static final int ACTIONBAR_MIN_MARGIN = 4;
    public static final int ACTIONBAR_MAX_MARGIN = 12;
    public static final int CARD_DEFAULT_MARGIN = 8;
    private final static String TAG = "SubPageFastAppViewModelImpl";
    /**
     * Upper bound on how many fast apps a single load asks the service for.
     */
    private final static int MAX_TOTAL_COUNT = 50;
    @NonNull
    private final MyFastAppService myFastAppService;
    /**
     * One-shot initial load, run on the first time the parent becomes visible and then cleared, so
     * later visibility changes do not reload.
     */
    @Nullable
    private Runnable initDataTask;

    public SubPageFastAppViewModelImpl(@NonNull Application application,
        @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
        // The selection count starts at 0 so observers see a number before any item is checked.
        selectedNum.setValue(0);
        this.myFastAppService = MyFastAppServiceProvider.createService();
        this.initDataTask = this::initData;
    }

    /**
     * Replaces every item with a fresh copy carrying the requested check flag and publishes the
     * new list. Fresh objects let the diff handler, which compares check state, see the old and
     * new items as different. Nothing happens when the list is null.
     */
    private void changAllItemCheckStatus(final boolean isSelect) {
        Optional.ofNullable(userFastAppModelLiveData.getValue()).ifPresent(list -> {
            List<UserCenterFastAppItem> newList = new ArrayList<>();
            list.forEach(userFastAppModelItem -> {
                UserCenterFastAppItem newUserFastAppModel = getNewUserFastAppModel(userFastAppModelItem);
                newUserFastAppModel.setChecked(isSelect);
                newList.add(newUserFastAppModel);
            });
            userFastAppModelLiveData.setValue(newList);
        });
    }

    /**
     * Flips the item's flag, then swaps it into the current list at the first slot with the same
     * URI and republishes that same list. If the list is null it logs and returns, although the
     * flag on the passed item has already flipped.
     */
    private void changeItemSelectedStatus(UserCenterFastAppItem userFastAppModelItem) {
        userFastAppModelItem.setChecked(!userFastAppModelItem.isChecked());
        List<UserCenterFastAppItem> userFastAppModelList = userFastAppModelLiveData.getValue();
        if (Objects.isNull(userFastAppModelList)) {
            Logger.errorLog(TAG, "userFastAppModelList is null");
            return;
        }
        for (int i = 0; i < userFastAppModelList.size(); i++) {
            UserCenterFastAppItem oldUserFastAppModel = userFastAppModelList.get(i);
            if (Objects.nonNull(oldUserFastAppModel) && isFastAppUriSame(oldUserFastAppModel, userFastAppModelItem)) {
                userFastAppModelList.set(i, userFastAppModelItem);
                break;
            }
        }
        userFastAppModelLiveData.setValue(userFastAppModelList);
    }

    private void deleteAllFastApps() {
        myFastAppService.deleteAllFastApps();
    }

    /**
     * A null or empty list is logged and ignored, so the service is only called with at least one
     * item.
     */
    private void deleteFastApp(@Nullable List<UserCenterFastAppItem> itemsToDelete) {
        if (Objects.isNull(itemsToDelete) || ListUtil.isEmpty(itemsToDelete)) {
            Logger.warnLog(TAG, "deleteFastApp: list is null");
            return;
        }
        myFastAppService.deleteFastApps(itemsToDelete);
    }

    /**
     * A null fast app maps to an empty string, so two items that both lack a fast app compare as
     * the same URI.
     */
    private static String getFastAppUri(@Nullable UserCenterFastApp fastApp) {
        return Optional.ofNullable(fastApp).map(FastAppRecord::getFastAppUri).orElse("");
    }

    /**
     * Type 0 keeps checked items and type 1 keeps unchecked ones; any other value yields an empty
     * list. Returns null rather than an empty list when the current list is null or empty.
     */
    @Nullable
    private List<UserCenterFastAppItem> getItem(int type) {
        List<UserCenterFastAppItem> list = userFastAppModelLiveData.getValue();
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        return list.stream()
            .filter(userFastAppModelItem -> type == 0 && userFastAppModelItem.isChecked()
                || type == 1 && !userFastAppModelItem.isChecked())
            .collect(Collectors.toList());
    }

    /**
     * Copies the fast app and grid position only; the check flag is left for the caller to set.
     */
    @NonNull
    private UserCenterFastAppItem getNewUserFastAppModel(UserCenterFastAppItem userFastAppModelItem) {
        UserCenterFastAppItem newUserFastAppModel = new UserCenterFastAppItem(userFastAppModelItem.getFastApp());
        newUserFastAppModel.setColumnIndex(userFastAppModelItem.getColumnIndex());
        newUserFastAppModel.setRowIndex(userFastAppModelItem.getRowIndex());
        return newUserFastAppModel;
    }

    @Nullable
    private List<UserCenterFastAppItem> getSelectedItems() {
        return getItem(0);
    }

    @Nullable
    private List<UserCenterFastAppItem> getUnSelectedItems() {
        return getItem(1);
    }

    /**
     * Sizes the layout first so that loadDataFromDbAsync reads the column count for the current
     * width.
     */
    private void initData() {
        Logger.infoLog(TAG, "initData");
        refreshViewConfig(ViewLayoutUtils.getAppWindowWidthPx());
        loadDataFromDbAsync();
    }

    private boolean isFastAppUriSame(@NonNull UserCenterFastAppItem oldUserFastAppModel,
        @NonNull UserCenterFastAppItem newUserFastAppModel) {
        // Uses StringUtils.equal on the two URIs, so two empty URIs also count as equal.
        return StringUtils.equal(getFastAppUri(oldUserFastAppModel.getFastApp()),
            getFastAppUri(newUserFastAppModel.getFastApp()));
    }

    private void loadDataFromDbAsync() {
        // The column count is read here, before the async call, and is also logged inside the
        // callback.
        int maxCount = getMaxColumnCount();
        myFastAppService.getTopFastAppsAsync(MAX_TOTAL_COUNT, maxCount)
            .thenAcceptAsync(result -> {
                // A null result or null payload becomes an empty list, so observers always receive
                // a list.
                List<UserCenterFastAppItem> newList = Optional.ofNullable(result)
                    .map(Promise.Result::getResult)
                    .orElse(Collections.emptyList());
                Logger.infoLog(TAG,
                    "loadDataFromDbAsync accept - maxColumnCount: " + maxCount + " size: "
                        + ListUtil.getSize(newList));
                // Check marks are copied over only while editing and while the empty view is
                // hidden; otherwise the reloaded items keep the check state they arrived with.
                if (SafeUnbox.unbox(isEditStatus.getValue()) && !SafeUnbox
                    .unbox(isEmptyViewShow.getValue())) {
                    // 编辑模式下保留已勾选状态
                    replaceItemCheckStatus(newList);
                }
                // postValue is used because this callback runs through thenAcceptAsync rather than
                // directly in the caller.
                userFastAppModelLiveData.postValue(newList);
            });
    }

    /**
     * Column count and card sizes are both derived from the same width value, using the same 600
     * and 840 thresholds.
     */
    private void refreshViewConfig(int windowWidth) {
        Logger.infoLog(TAG, "appWindowWidthDp = " + windowWidth);
        updateMaxColumnCount(windowWidth);
        updateCardSizeLivedata(windowWidth);
    }

    /**
     * 替换项目的勾选状态
     *
     * @param newListData 新的列表数据
     */
    private void replaceItemCheckStatus(List<UserCenterFastAppItem> newListData) {
        // For each new item, finds the first old item with the same URI and copies its flag; new
        // items with no match are left unchanged. The old list is fetched again on every pass, and
        // a null old list stops the copy at once.
        for (int index = 0; index < newListData.size(); index++) {
            List<UserCenterFastAppItem> oldList = userFastAppModelLiveData.getValue();
            if (Objects.isNull(oldList)) {
                Logger.errorLog(TAG, "oldList is null");
                return;
            }
            UserCenterFastAppItem item = newListData.get(index);
            if (Objects.isNull(item)) {
                continue;
            }
            for (int oldIndex = 0; oldIndex < oldList.size(); oldIndex++) {
                UserCenterFastAppItem oldItem = oldList.get(oldIndex);
                if (Objects.isNull(oldItem)) {
                    continue;
                }
                if (isFastAppUriSame(oldItem, item)) {
                    item.setChecked(oldItem.isChecked());
                    break;
                }
            }
        }
    }

    /**
     * Outside edit mode it returns without touching the count. isAllSelected compares the checked
     * count with the list size, so an empty list counts as all selected (0 == 0).
     */
    private void setSelectedStatus() {
        if (!SafeUnbox.unbox(isEditStatus.getValue())) {
            Logger.infoLog(TAG, "isEditStatus is false");
            return;
        }
        List<UserCenterFastAppItem> selectItems = getSelectedItems();
        int selected = selectItems == null ? 0 : selectItems.size();
        selectedNum.setValue(selected);
        isAllSelected.setValue(selected == ArrayUtils.size(userFastAppModelLiveData.getValue()));
    }

    /**
     * 更新actionbar左右边距，px
     *
     * @param marginForDp 边距，dp
     */
    private void updateActionbarHorizontalMarginWithPx(int marginForDp) {
        actionbarHorizontalStartMarginWithPx.setValue(DensityUtil.dpToPx(marginForDp));
    }

    /**
     * The horizontal margin is stored before the card size is computed, because
     * updateCardSizeWithCardNumber reads that stored margin.
     */
    private void updateCardSizeLivedata(int appWindowWidthDp) {
        if (appWindowWidthDp < 600) {
            updateHorizontalMarginWithPx(LAYOUT_MIN_MARGIN);
            updateActionbarHorizontalMarginWithPx(ACTIONBAR_MIN_MARGIN);
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_FOUR);
        } else if (appWindowWidthDp < 840) {
            updateHorizontalMarginWithPx(LAYOUT_MAX_MARGIN);
            updateActionbarHorizontalMarginWithPx(ACTIONBAR_MAX_MARGIN);
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_SIX);
        } else {
            updateHorizontalMarginWithPx(LAYOUT_MAX_MARGIN);
            updateActionbarHorizontalMarginWithPx(ACTIONBAR_MAX_MARGIN);
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_EIGHT);
        }
    }

    private void updateCardSizeWithCardNumber(int appWindowWidthDp, int cardNumber) {
        Logger.infoLog(TAG, "screenWidthDp " + appWindowWidthDp + "  numOfStyle "
            + cardNumber);
        // Takes away the gaps between cards (cardNumber - 1 gaps of 8 dp), converts to px, then
        // subtracts the two side margins. At width 400 with 4 cards and a density of 1: 400 - 24 =
        // 376 px, then 376 - 2*16 = 344, then 344 / 4 = 86 px per card (integer division).
        int layoutQuarter = DensityUtil.dpToPx(appWindowWidthDp - CARD_DEFAULT_MARGIN * (cardNumber - 1));
        int availableScreenWidthPx =
            layoutQuarter - SafeUnbox.unbox(layoutHorizontalMarginWithPx.getValue()) * 2;
        updateCardWidth(availableScreenWidthPx / cardNumber);
    }

    private void updateCardWidth(int itemWidth) {
        recycleItemWidthPx.setValue(itemWidth);
    }

    /**
     * 计算左右边距，px
     *
     * @param currentSizeType 边距，dp
     */
    private void updateHorizontalMarginWithPx(int currentSizeType) {
        int pxValue = DensityUtil.dpToPx(currentSizeType);
        layoutHorizontalMarginWithPx.setValue(pxValue);
    }

    private void updateMaxColumnCount(int appWindowWidthDp) {
        // Same banding as updateCardSizeLivedata: 599 gives 4, 600 gives 6, 840 gives 8.
        int maxCount;
        if (appWindowWidthDp < 600) {
            maxCount = DISPLAY_NUMBER_FOUR;
        } else if (appWindowWidthDp < 840) {
            maxCount = DISPLAY_NUMBER_SIX;
        } else {
            maxCount = DISPLAY_NUMBER_EIGHT;
        }
        maxColumnCount.setValue(maxCount);
    }

    @Override
    public void deleteSelectedItem() {
        // Both lists are taken from the same current list before anything changes. isAllDeleted is
        // true when no unchecked item remains, including when getItem returned null.
        List<UserCenterFastAppItem> selectedItems = getSelectedItems();
        List<UserCenterFastAppItem> unSelectedItems = getUnSelectedItems();
        boolean isAllDeleted = ArrayUtils.size(unSelectedItems) == 0;
        // The list is republished and the count recomputed while edit mode is still on;
        // setSelectedStatus would skip the recount once isEditStatus turns false.
        userFastAppModelLiveData.setValue(unSelectedItems);
        setSelectedStatus();
        isEmptyViewShow.setValue(ArrayUtils.size(userFastAppModelLiveData.getValue()) == 0);
        // With nothing left, the service clears everything instead of deleting the items one by
        // one.
        if (isAllDeleted) {
            deleteAllFastApps();
        } else {
            deleteFastApp(selectedItems);
        }
        isEditStatus.setValue(false);
    }

    @Override
    public int getItemMarginForPx() {
        // The same 8 dp gap that updateCardSizeWithCardNumber subtracts between cards, so the item
        // spacing and the card width calculation agree.
        return DensityUtil.dpToPx((float) CARD_DEFAULT_MARGIN);
    }

    /**
     * 最多可展示几列
     *
     * @return column number
     */
    public int getMaxColumnCount() {
        return SafeUnbox.unbox(maxColumnCount.getValue());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it leaves edit mode, clearing checks first so the count is reset
        // while editing is still on; otherwise it returns false.
        if (SafeUnbox.unbox(isEditStatus.getValue())) {
            unSelectAll();
            isEditStatus.setValue(false);
            return true;
        }

        return false;
    }

    @Override
    public void onConfigurationChange(Configuration configuration) {
        Logger.infoLog(TAG, "onConfigurationChange");
        // A non-null configuration supplies screenWidthDp; otherwise it falls back to
        // ViewLayoutUtils. A reload then follows so the service gets the new column count.
        if (Objects.nonNull(configuration)) {
            refreshViewConfig(configuration.screenWidthDp);
        } else {
            refreshViewConfig(ViewLayoutUtils.getAppWindowWidthPx());
        }
        loadDataFromDbAsync();
    }

    @Override
    public Action1<Boolean> onParentVisibilityChanged() {
        // A false flag does nothing. A true flag runs the pending first load at most once, because
        // the task reference is cleared right after it runs.
        return (Boolean isShow) -> {
            Logger.infoLog(TAG, "onParentVisibilityChanged, is show:" + isShow);
            if (!isShow) {
                return;
            }

            if (Objects.nonNull(this.initDataTask)) {
                this.initDataTask.run();
                this.initDataTask = null;
            }
        };
    }

    @Override
    public void refreshFastAppWidget() {
        loadDataFromDbAsync();
    }

    @Override
    public void selectAll() {
        changAllItemCheckStatus(true);
        setSelectedStatus();
    }

    @Override
    public void setEditStatus() {
        isEditStatus.setValue(true);
    }

    @Override
    public void setMenuStatus(boolean oprt) {
        // Maps the flag to 1 for true and 0 for false.
        menuStatus.setValue(oprt ? 1 : 0);
    }

    @Override
    @Nullable
    public ClickHandler<UserCenterFastAppItem> subpageFastAppClickViewItem() {
        // In edit mode a tap toggles the item, updates the counts and sets the row's checkbox
        // directly, since the item was changed in place. Outside edit mode the tap goes to the
        // service.
        return (UserCenterFastAppItem userFastAppModelItem, View view) -> {
            if (userFastAppModelItem == null) {
                Logger.infoLog(TAG, "userFastAppModel is null on subpageFastAppClickViewItem");
                return;
            }

            if (SafeUnbox.unbox(isEditStatus.getValue())) {
                changeItemSelectedStatus(userFastAppModelItem);
                setSelectedStatus();
                final CheckBox checkBox = view.findViewById(R.id.fastapp_item_checkbox);
                if (checkBox != null) {
                    checkBox.setChecked(userFastAppModelItem.isChecked());
                }
            } else {
                myFastAppService.onItemClick(3, userFastAppModelItem);
            }
        };
    }

    @Override
    @Nullable
    public DiffContentsHandler<UserCenterFastAppItem> subpageFastAppDiffContentsHandler() {
        return (oldItem, newItem) -> {
            // Contents are the same only when the URI and the check flag both match, so toggling a
            // check redraws the row.
            return isFastAppUriSame(oldItem, newItem) && oldItem.isChecked() == newItem.isChecked();
        };
    }

    @Override
    @Nullable
    public DiffItemsHandler<UserCenterFastAppItem> subpageFastAppDiffItemsHandler() {
        return (oldItem, newItem) -> {
            // Identity is the URI alone, so a re-checked copy counts as the same item.
            return isFastAppUriSame(oldItem, newItem);
        };
    }

    @Override
    @Nullable
    public ItemBinder<UserCenterFastAppItem> subpageFastAppItemViewBinder() {
        // The binder attaches the item and two extra variables: the UI change view model and this
        // view model.
        return new FastAppUriConditionalBinder(319, R.layout.subpage_fast_app_item)
            .bindExtra(313, uiChangeViewModel)
            .bindExtra(283, this);
    }

    @Override
    @Nullable
    public LongClickHandler<UserCenterFastAppItem> subpageFastAppLongClickHandler() {
        // A long press always enters edit mode and then toggles the pressed item, so it checks an
        // unchecked item and unchecks a checked one.
        return (UserCenterFastAppItem userFastAppModelItem, View view) -> {
            if (userFastAppModelItem == null) {
                Logger.warnLog(TAG, "userFastAppModel is null on subpageFastAppLongClickHandler");
                return;
            }
            isEditStatus.setValue(true);
            changeItemSelectedStatus(userFastAppModelItem);
            setSelectedStatus();
            final CheckBox checkBox = view.findViewById(R.id.fastapp_item_checkbox);
            if (checkBox != null) {
                checkBox.setChecked(userFastAppModelItem.isChecked());
            }
        };
    }

    @Override
    public void unSelectAll() {
        changAllItemCheckStatus(false);
        setSelectedStatus();
    }

    /**
     * Takes only non-null items that have a non-empty URI; this is the same URI the diff and match
     * logic rely on.
     */
    static class FastAppUriConditionalBinder extends ConditionalDataBinder<UserCenterFastAppItem> {
        FastAppUriConditionalBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(UserCenterFastAppItem userFastAppModelItem) {
            return userFastAppModelItem != null && StringUtils
                .isNotEmpty(getFastAppUri(userFastAppModelItem.getFastApp()));
        }
    }
}
