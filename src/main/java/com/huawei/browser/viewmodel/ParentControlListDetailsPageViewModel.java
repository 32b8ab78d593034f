/*
 * Backs a parental-control page that lists stored URL domains and lets the user select and delete
 * them or add new ones; page type 0 shows the blacklist and any other value the whitelist.
 * loadData reads the stored list on the database executor, sets each row's position style, keeps
 * check marks while editing and posts the list along with the empty and menu state. In edit mode,
 * clicks toggle rows, and setEditMenuType recounts the checks into selectedNum, hasSelected and
 * allSelected. A delete first enters edit mode, then asks for confirmation, deletes the domains
 * from storage on the database executor and drops the checked rows on the UI thread.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.dialog.ParentControlAddUrlDialog;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import card.CardDetail;
import parentcontrol.RestrictUrlProviderHM4Utils;

public class ParentControlListDetailsPageViewModel extends AbstractParentControlListViewModel {
    private static final String TAG = "ParentControlListDetailsPageViewModel";

    public ParentControlListDetailsPageViewModel(@NonNull Application application,
        @Nullable UiChangeViewModel uiChangeViewModel, Integer listPageType) {
        // The page starts out empty with animation type 1 until loadData posts the stored rows.
        super(application, uiChangeViewModel, listPageType);
        isEmpty.setValue(true);
        animationsType.setValue(1);
    }

    /**
     * Stores the flag on the row, then swaps the row into the live list by domain, so observers
     * see the change.
     */
    private void changeStatusOnClick(CardDetail wrapper, boolean isChecked) {
        wrapper.setChecked(isChecked);
        replaceItemModel(wrapper);
    }

    /**
     * Builds new copies of every row with the given flag instead of changing the shown rows, sets
     * them as a new list and recounts the selection. A null list leaves everything as it was.
     */
    private void checkSelectAll(boolean isAllSelect) {
        List<CardDetail> itemList = parentControlWebUrlItemList.getValue();
        if (itemList == null) {
            Logger.errorLog(TAG, "itemList is null");
            return;
        }
        List<CardDetail> dataList = new ArrayList<>();
        for (CardDetail dto : itemList) {
            CardDetail tempDto = copyParentControlItem(dto);
            tempDto.setChecked(isAllSelect);
            dataList.add(tempDto);
        }
        parentControlWebUrlItemList.setValue(dataList);
        setEditMenuType();
    }

    /**
     * Only the item type, check flag and domain are carried over; any other field keeps what the
     * no-argument constructor gives it.
     */
    private CardDetail copyParentControlItem(@NonNull CardDetail dto) {
        CardDetail temp = new CardDetail();
        temp.setItemType(dto.getItemType());
        temp.setChecked(dto.isChecked());
        temp.setDomain(dto.getDomain());
        return temp;
    }

    /**
     * Returns the storage result: true lets the caller drop the rows, false leaves them on screen.
     */
    private boolean deleteListData(Set<String> deleteWebUrls) {
        if (isBlackListPage()) {
            return RestrictUrlProviderHM4Utils.deleteBlackUrls(deleteWebUrls);
        } else {
            return RestrictUrlProviderHM4Utils.deleteWhiteUrls(deleteWebUrls);
        }
    }

    /**
     * Returns at once without a UI change view model, because the dialog can only be shown through
     * it. With one counted selection the message uses the singular string; otherwise it uses the
     * plural form with the count, so 3 selections choose the plural entry for 3.
     */
    private void deleteMessageDialog(List<CardDetail> selecteds) {
        if (mUiChangeViewModel == null) {
            Logger.errorLog(TAG, "mUiChangeViewModel is null");
            return;
        }
        BrowserDialog browserDialog = new BrowserDialog(true);
        Context context = getApplication().getApplicationContext();
        int selectNum = SafeUnbox.unbox(selectedNum.getValue());
        String showMessage = selectNum == 1
            ? ResUtils.getString(context, R.string.youth_mode_delete_message_one)
            : ResUtils.getQuantityString(context, R.plurals.youth_mode_delete_message_record, selectNum, selectNum);
        browserDialog.setMessage(showMessage)
            .setPositive(ResUtils.getString(context, R.string.parent_control_dialog_delete))
            .setNegative(ResUtils.getString(context, R.string.confirm_dialog_cancel));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "delete items size: " + selecteds.size());
                // The set merges duplicate domains, so each domain reaches storage once.
                Set<String> deleteWebUrls = new HashSet<>(0);
                for (CardDetail dto : selecteds) {
                    deleteWebUrls.add(dto.getDomain());
                }
                // The delete runs on the database executor. The visible rows are removed only
                // when the delete reports success; in both cases edit mode is left and the dialog
                // dismissed.
                AppExecutors.getInstance().getDb().submit(() -> {
                    boolean deleted = deleteListData(deleteWebUrls);
                    ThreadUtils.postOnUiThread(() -> {
                        if (deleted) {
                            removeSelectedRows();
                        } else {
                            Logger.errorLog(TAG, "delete urls failed");
                        }
                        dismissDialog(browserDialog);
                    });
                });
                // The dialog is not closed here but from the UI-thread callback once storage has
                // answered.
                return false;
            }

            // Uses animation type 15 when no rows remain and 1 otherwise, then replaces the list
            // with the unchecked rows, whose position styles getUnSelectedList has already reset.
            private void removeSelectedRows() {
                List<CardDetail> unSelectedList = getUnSelectedList();
                if (ListUtil.isEmpty(unSelectedList)) {
                    animationsType.setValue(15);
                } else {
                    animationsType.setValue(1);
                }
                // The visible list is updated after the stored URLs are deleted.
                parentControlWebUrlItemList.setValue(unSelectedList);
                setEditMenuType();
                // Worked out again from the list that was just set, so it matches the remaining
                // rows.
                isEmpty.setValue(isEmptyData());
            }

            private void dismissDialog(BrowserDialog browserDialog) {
                // Edit mode is left before the dialog closes, on both the success and the failure
                // path.
                inEdit.setValue(false);
                browserDialog.dismiss();
            }
        });
        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        browserDialog.onKeyDown(new BaseDialog.OnKeyDownAction() {
            @Override
            public boolean call(int keyCode, KeyEvent event) {
                // Only a back key press-down closes the dialog and consumes the event; key-up and
                // other keys go to the default handler.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    browserDialog.dismiss();
                    return true;
                }
                return super.call(keyCode, event);
            }
        });
        mUiChangeViewModel.showDialog(browserDialog);
    }

    @Nullable
    private List<CardDetail> getUnSelectedList() {
        List<CardDetail> itemList = parentControlWebUrlItemList.getValue();
        if (itemList == null) {
            Logger.errorLog(TAG, "UrlItemList is null");
            return null;
        }
        List<CardDetail> dataList = new ArrayList<>();
        for (CardDetail dto : itemList) {
            if (!dto.isChecked()) {
                dataList.add(dto);
            }
        }
        updateItemBg(dataList);
        return dataList;
    }

    private boolean isNeedUpdateMenu(List<CardDetail> resultList) {
        // True only when the new list and the current one differ in emptiness: current empty and 2
        // new rows gives true; 3 current and 5 new gives false.
        return (isEmptyData() && resultList.size() != 0) || (!isEmptyData() && resultList.size() == 0);
    }

    @Nullable
    private List<CardDetail> selectedNum() {
        List<CardDetail> urlOrDomainItemList = parentControlWebUrlItemList.getValue();
        if (ListUtil.isEmpty(urlOrDomainItemList)) {
            selectedNum.setValue(0);
            return null;
        }
        int selectedItemsCount = 0;
        List<CardDetail> selectedItems = new ArrayList<>();
        for (CardDetail cardDetail : urlOrDomainItemList) {
            if (cardDetail.isChecked() && !TextUtils.isEmpty(cardDetail.getDomain())) {
                selectedItemsCount++;
                selectedItems.add(cardDetail);
            }
        }
        selectedNum.setValue(selectedItemsCount);
        return selectedItems;
    }

    private void setEditMenuType() {
        // Does nothing outside edit mode, so selection state is only recounted while editing.
        if (!SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "inEdit is false");
            return;
        }
        selectedNum();
        int selectNum = SafeUnbox.unbox(selectedNum.getValue());
        hasSelected.setValue(selectNum != 0);
        // Compares against the full row count, so a checked row with an empty domain is not
        // counted: 3 rows all checked, one of them without a domain, gives 2 against 3 and
        // allSelected false.
        allSelected.setValue(selectNum == ArrayUtils.size(parentControlWebUrlItemList.getValue()));
    }

    private void replaceItemCheckStatus(List<CardDetail> newItemList) {
        // Copies the check flag from each current row onto the loaded row with the same domain, so
        // a reload during editing keeps the selection. Loaded rows with a null or unknown domain
        // keep their own flag, and a null current list stops the copy.
        for (int i = 0; i < newItemList.size(); i++) {
            List<CardDetail> oldList = parentControlWebUrlItemList.getValue();
            if (oldList == null) {
                Logger.errorLog(TAG, "oldList is null");
                return;
            }
            CardDetail newModel = newItemList.get(i);
            if (newModel == null) {
                continue;
            }
            String newUrl = newModel.getDomain();
            if (newUrl == null) {
                continue;
            }
            for (int j = 0; j < oldList.size(); j++) {
                CardDetail oldModel = oldList.get(j);
                if (oldModel == null) {
                    continue;
                }
                String oldUrl = oldModel.getDomain();
                if (oldUrl == null) {
                    continue;
                }
                if (TextUtils.equals(oldUrl, newUrl)) {
                    newModel.setChecked(oldModel.isChecked());
                }
            }
        }
    }

    private void replaceItemModel(CardDetail model) {
        // Replaces the first row whose domain equals the model's, inside the current list object,
        // then sets that list again to notify observers. With no match the list is set again
        // unchanged.
        if (model == null) {
            Logger.errorLog(TAG, "item is null");
            return;
        }
        List<CardDetail> webUrlList = parentControlWebUrlItemList.getValue();
        if (webUrlList == null) {
            Logger.errorLog(TAG, "webUrlList is null");
            return;
        }
        for (int i = 0; i < webUrlList.size(); i++) {
            CardDetail temp = webUrlList.get(i);
            if (temp != null) {
                String url = temp.getDomain();
                if (url != null && TextUtils.equals(url, model.getDomain())) {
                    webUrlList.set(i, model);
                    break;
                }
            }
        }
        parentControlWebUrlItemList.setValue(webUrlList);
    }

    private void updateItemBg(List<CardDetail> dataList) {
        // A single row becomes SINGLE_ITEM; otherwise the first row becomes FIRST_ITEM, the last
        // LAST_ITEM and the rest MIDDLE_ITEM, so 4 rows give FIRST, MIDDLE, MIDDLE, LAST. An empty
        // list is left alone.
        if (ListUtil.isEmpty(dataList)) {
            Logger.infoLog(TAG, "list is null");
            return;
        }
        int size = ArrayUtils.size(dataList);
        if (size == 1) {
            ArrayUtils.get(dataList, 0, null).setItemType(ItemType.SINGLE_ITEM);
            return;
        }
        ArrayUtils.get(dataList, 0, null).setItemType(ItemType.FIRST_ITEM);
        ArrayUtils.get(dataList, size - 1, null).setItemType(ItemType.LAST_ITEM);
        for (int i = 1; i < size - 1; i++) {
            ArrayUtils.get(dataList, i, null).setItemType(ItemType.MIDDLE_ITEM);
        }
    }

    @Override
    public void deleteSelection() {
        // Outside edit mode the first call only enters edit mode; a later call needs at least one
        // counted selection before the dialog opens.
        if (!isEditMode()) {
            inEdit.setValue(true);
            return;
        }
        List<CardDetail> selecteds = selectedNum();
        if (selecteds == null || ListUtil.isEmpty(selecteds)) {
            Logger.errorLog(TAG, "selectedItem is null");
            return;
        }
        Logger.infoLog(TAG, "delete items size: " + selecteds.size());
        deleteMessageDialog(selecteds);
    }

    @Override
    public boolean hasSelected() {
        return SafeUnbox.unbox(hasSelected.getValue());
    }

    @Override
    public boolean isBlackListPage() {
        // Any page type other than 0 is treated as the whitelist.
        return this.listPageType == 0;
    }

    @Override
    public boolean isEditMode() {
        return SafeUnbox.unbox(inEdit.getValue());
    }

    @Override
    public boolean isEmptyData() {
        // A missing list counts as empty.
        if (parentControlWebUrlItemList.getValue() == null) {
            Logger.infoLog(TAG, "isEmptyData");
            return true;
        }
        return (parentControlWebUrlItemList.getValue().size()) == 0;
    }

    @Override
    public ClickHandler<CardDetail> itemClick() {
        // Ignored outside edit mode. Toggles the row, recounts the selection, sets the clicked
        // view's checkbox straight from the row's flag and announces the new selected count for
        // accessibility.
        return (wrapper, view) -> {
            if (wrapper == null || view == null) {
                return;
            }
            Logger.infoLog(TAG, "itemClick");
            if (!SafeUnbox.unbox(inEdit.getValue())) {
                return;
            }
            Logger.infoLog(TAG, "clickHandler inEdit is true");
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.checkbox_item);
            changeStatusOnClick(wrapper, !wrapper.isChecked());
            setEditMenuType();
            CheckBox checkBox = view.findViewById(R.id.checkbox_item);
            if (checkBox != null) {
                checkBox.setChecked(wrapper.isChecked());
            }
            BookmarkUtils.announceCheckedStatusChanged(view, SafeUnbox.unbox(selectedNum.getValue()));
        };
    }

    @Override
    public LongClickHandler<CardDetail> itemLongClick() {
        // A long press enters edit mode without checking the pressed row, so the announced count
        // is 0.
        return (wrapper, view) -> {
            if (wrapper == null || view == null) {
                Logger.warnLog(TAG, "itemLongClickHandler: viewMode or view is null");
                return;
            }
            Logger.warnLog(TAG, "itemLongClickHandler");
            inEdit.setValue(true);
            BookmarkUtils.announceCheckedStatusChanged(view, 0);
        };
    }

    @Override
    public ItemBinder<CardDetail> listItemViewBinder() {
        // Each row is bound to the parent_control_url_item layout, with this view model passed as
        // an extra binding variable.
        ItemBinderBase<CardDetail> itemBinder = new ItemBinderBase<>(64, R.layout.parent_control_url_item);
        itemBinder.bindExtra(161, this);
        return itemBinder;
    }

    @Override
    public void loadData() {
        // Runs on the database executor, so every LiveData update here goes through postValue. The
        // list is always posted; the empty flag and menu type are posted only when the list moves
        // between empty and non-empty, and menu type 1 needs both edit mode and rows.
        // isInitialized is posted true only on the first load.
        AppExecutors.getInstance().getDb().submit(() -> {
            List<CardDetail> dataList = RestrictUrlProviderHM4Utils.getBlackOrWhiteList(isBlackListPage());
            updateItemBg(dataList);
            boolean inEdit = isEditMode();
            if (inEdit) {
                replaceItemCheckStatus(dataList);
            }
            if (isNeedUpdateMenu(dataList)) {
                parentControlWebUrlItemList.postValue(dataList);
                boolean empty = dataList.size() == 0;
                isEmpty.postValue(empty);
                menuType.postValue(inEdit && !empty ? 1 : 0);
            } else {
                parentControlWebUrlItemList.postValue(dataList);
            }
            if (SafeUnbox.unbox(isInitialized.getValue())) {
                Logger.infoLog(TAG, "isInitialized");
                return;
            }
            isInitialized.postValue(true);
        });
    }

    @Override
    public boolean onBackPressed() {
        // With menu type 1, clears the selection, leaves edit mode and consumes the back press;
        // otherwise the caller handles it.
        if (SafeUnbox.unbox(menuType.getValue()) == 1) {
            unSelectAll();
            inEdit.setValue(false);
            return true;
        }
        return false;
    }

    @Override
    public DataSetChangedHandler onDataSetChanged() {
        // Any data-set change scrolls the list back to position 0.
        return () -> scrollToPosition.postValue(0);
    }

    @Override
    public void selectAll() {
        Logger.infoLog(TAG, "selectAll");
        checkSelectAll(true);
    }

    @Override
    public void setMenuType(boolean edit) {
        if (edit) {
            // Menu type 1 is the edit menu and 0 the normal one.
            menuType.setValue(1);
        } else {
            menuType.setValue(0);
        }
    }

    @Override
    public void showAddUrlDialog() {
        // Needs the UI change view model to show the dialog.
        if (mUiChangeViewModel == null) {
            Logger.infoLog(TAG, "isEmptyData");
            return;
        }
        ParentControlAddUrlDialog parentControlAddUrlDialog = new ParentControlAddUrlDialog(isBlackListPage(),
                url -> {
                    List<CardDetail> curList = parentControlWebUrlItemList.getValue();
                    if (curList == null) {
                        curList = new ArrayList<>();
                    }
                    List<CardDetail> itemsList = new ArrayList<>();
                    CardDetail cardDetail = new CardDetail(url);
                    itemsList.add(cardDetail);
                    itemsList.addAll(curList);
                    parentControlWebUrlItemList.postValue(itemsList);
                    updateItemBg(itemsList);
                    inEdit.postValue(false);
                    isEmpty.postValue(false);
                });
        mUiChangeViewModel.showDialog(parentControlAddUrlDialog);
    }

    @Override
    public void unSelectAll() {
        Logger.infoLog(TAG, "unSelectAll");
        // With a selection, every row is rebuilt unchecked; with none but in edit mode, only the
        // counters and flags are reset.
        if (SafeUnbox.unbox(hasSelected.getValue())) {
            checkSelectAll(false);
        } else if (SafeUnbox.unbox(inEdit.getValue())) {
            hasSelected.setValue(false);
            allSelected.setValue(false);
            selectedNum.setValue(0);
        }
    }
}
