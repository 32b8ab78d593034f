/*
 * Builds a three-row radio list of restriction modes (unrestricted, prohibit, allow-only) from the
 * stored mode and puts every change behind PIN verification through the input-PIN view model.
 * Clicking an unchecked row goes typeItemHandler, showVerifyPinDialog, then updateItems, which
 * saves the mode, rebuilds the list, notifies observers and, after a 200 ms delay, offers to add
 * websites if allow-only has none stored. The manage-websites action also verifies first, then
 * opens the management activity, and a background flag in its result clears the cached
 * verification. setInputPinViewModel must be called before clicks do anything, because both click
 * paths run only through a non-null input-PIN view model.
 */
package com.huawei.browser.content.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.content.ContentRestrictionObserverManager;
import com.huawei.browser.content.ContentRestrictionPreferences;
import com.huawei.browser.content.activity.ContentRestrictionsWebSitesManageActivity;
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.IntervalClickUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.card.model.FakeCardModel;

/**
 * 上网行为机制View Model.
 */
public class ContentRestrictionsEntryViewModel extends AndroidViewModel {
    /**
     * 禁止.
     */
    public static final int CONTENT_RESTRICTIONS_MODE_PROHIBIT = 1;
    /**
     * 仅允许.
     */
    public static final int CONTENT_RESTRICTIONS_MODE_ALLOWED = 2;
    private static final String TAG = "ContentRestrictionsEntryViewModel";
    /**
     * 不限制.
     */
    private static final int CONTENT_RESTRICTIONS_MODE_DEFAULT = 0;
    /**
     * Always replaced with a freshly built list rather than changed in place, so the diff handlers
     * below can compare the old rows with the new ones.
     */
    public MutableLiveData<List<FakeCardModel>> contentRestrictionsItems = new MutableLiveData<>();

    /**
     * Null until setInputPinViewModel runs; while it is null, mode clicks and manage-websites
     * clicks do nothing.
     */
    @Nullable
    private ContentRestrictionsInputPinDialogViewModel inputPinDialogViewModel;
    private UiChangeViewModel uiChangeViewModel;

    public ContentRestrictionsEntryViewModel(@NonNull Application application,
                                             UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        contentRestrictionsItems.setValue(getDataItemList());
    }

    /**
     * Acts only for allow-only mode. The website query runs on the database executor, and the
     * add-websites dialog is shown from inside that task when the query returns an empty list or
     * null.
     */
    private void checkAndShowDialog(int type) {
        if (type != CONTENT_RESTRICTIONS_MODE_ALLOWED) {
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> {
            if (ListUtil.isEmpty(BrowserDatabase.instance().contentAccessControlWebSitesDao()
                    .getWebSitesByForbidden(type))) {
                showAddWebsitesDialog();
            }
        });
    }

    /**
     * The mode is passed under the "mode" extra. When the activity's result has the background
     * flag set to true, the cached verification is cleared so the next protected action asks for
     * the PIN again; a missing flag counts as false.
     */
    private void enterWebSitesManagePage(int value) {
        Intent intent = new Intent();
        intent.putExtra("mode", value);
        SafeIntent safeIntent = new SafeIntent(intent);
        uiChangeViewModel.startActivityForResult(ContentRestrictionsWebSitesManageActivity.class, safeIntent)
                .thenAccept(result -> {
                    boolean enterBackground = IntentUtils
                            .safeGetBooleanExtra((Intent) result.getResult(), "intent_key_enter_background", false);
                    if (inputPinDialogViewModel != null && enterBackground) {
                        Optional.ofNullable(inputPinDialogViewModel).ifPresent(viewModel -> {
                            if (inputPinDialogViewModel != null) {
                                inputPinDialogViewModel.setHasVerifyPin(false);
                            }
                        });
                    }
                });
    }

    /**
     * Makes one row per mode, in the order 0, 1, 2. The position is the array index, and a row is
     * checked only when its type equals the stored mode; for example, a stored mode of 1 checks
     * only the prohibit row.
     */
    private List<FakeCardModel> getDataItemList() {
        List<FakeCardModel> data = new ArrayList<>();
        // 0-不限制，1-禁止，2-仅允许
        int currentMode = ContentRestrictionPreferences.getInstance().getMode();
        int[] types = {CONTENT_RESTRICTIONS_MODE_DEFAULT, CONTENT_RESTRICTIONS_MODE_PROHIBIT,
                CONTENT_RESTRICTIONS_MODE_ALLOWED};
        for (int i = 0; i < types.length; i++) {
            FakeCardModel item = new FakeCardModel();
            item.setText(getRestrictModeText(types[i]));
            item.setTips(getRestrictModeTips(types[i]));
            item.setType(types[i]);
            item.setPosition(i);
            item.setChecked(currentMode == types[i]);
            // MIDDLE_ITEM is the default and is then overwritten for the ends: index 0 becomes
            // FIRST_ITEM and index 2 becomes LAST_ITEM, so with three modes only index 1 stays in
            // the middle.
            item.setItemType(ItemType.MIDDLE_ITEM);
            if (i == 0) {
                item.setItemType(ItemType.FIRST_ITEM);
            } else if (i == types.length - 1) {
                item.setItemType(ItemType.LAST_ITEM);
            }
            data.add(item);
        }
        return data;
    }

    /**
     * An unknown type logs a warning and gives an empty label instead of failing.
     */
    private String getRestrictModeText(int type) {
        String text;
        switch (type) {
            case CONTENT_RESTRICTIONS_MODE_DEFAULT:
                text = ResUtils.getString(getApplication(), R.string.car_content_restrictions_unrestricted);
                break;
            case CONTENT_RESTRICTIONS_MODE_PROHIBIT:
                text = ResUtils.getString(getApplication(), R.string.car_content_restrictions_prohibit);
                break;
            case CONTENT_RESTRICTIONS_MODE_ALLOWED:
                text = ResUtils.getString(getApplication(), R.string.car_content_restrictions_allowed);
                break;
            default:
                Logger.warnLog(TAG, "getRestrictModeText : index is invalid!");
                text = "";
                break;
        }
        return text;
    }

    /**
     * Only the unrestricted row has an empty tip; both restricting modes show the manage-websites
     * text.
     */
    private String getRestrictModeTips(int type) {
        return type == CONTENT_RESTRICTIONS_MODE_DEFAULT
                ? ""
                : ResUtils.getString(getApplication(), R.string.car_content_restrictions_manage_websites);
    }

    /**
     * Compares the item's position with the last index of the current list, and returns false
     * while the list has not been set.
     */
    public boolean isLastRow(FakeCardModel item) {
        List<FakeCardModel> value = contentRestrictionsItems.getValue();
        return value != null &&
                item.getPosition() == value.size() - 1;
    }

    public void manageWebsitesClick(int value) {
        // The page opens only when the PIN result passes isVerifyPass; a cancel result (-99) or
        // any other code leaves the screen unchanged.
        Optional.ofNullable(inputPinDialogViewModel).ifPresent(viewModel -> viewModel.showVerifyPinDialog(type -> {
            if (isVerifyPass(SafeUnbox.unbox(type))) {
                enterWebSitesManagePage(value);
            }
        }));
    }

    public void setInputPinViewModel(ContentRestrictionsInputPinDialogViewModel viewModel) {
        this.inputPinDialogViewModel = viewModel;
    }

    /**
     * DiffContentsHandler.
     */
    public DiffContentsHandler<FakeCardModel> typeDiffContentsHandler() {
        // Two rows count as unchanged only when their checked state, text, tips, type and position
        // are all equal, so after a mode switch the previously checked row and the newly checked
        // row both rebind.
        return (oldItem, newItem) ->
                oldItem.isChecked() == newItem.isChecked()
                        && StringUtils.equals(oldItem.getText(), newItem.getText())
                        && StringUtils.equals(oldItem.getTips(), newItem.getTips())
                        && oldItem.getType() == newItem.getType()
                        && oldItem.getPosition() == newItem.getPosition();
    }

    /**
     * DiffItemsHandler.
     */
    public DiffItemsHandler<FakeCardModel> typeDiffItemsHandler() {
        // Rows are matched by mode type, which is unique among the three rows.
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType();
    }

    /**
     * DiffItemClick.
     */
    public ClickHandler<FakeCardModel> typeItemHandler() {
        // Clicks are throttled by the default interval, and a click on the row that is already
        // checked returns early, so choosing the current mode never asks for the PIN.
        return IntervalClickUtils.wrapWithDefaultInterval((item, view) -> {
            if (item.isChecked()) {
                return;
            }
            Optional.ofNullable(inputPinDialogViewModel).ifPresent(viewModel -> viewModel.showVerifyPinDialog(type -> {
                if (isVerifyPass(SafeUnbox.unbox(type))) {
                    updateItems(view, item);
                }
            }));
        });
    }

    /**
     * DiffItemViewBinder.
     */
    public ItemBinder<FakeCardModel> typeItemViewBinder() {
        ItemBinderBase<FakeCardModel> viewBinder = new ItemBinderBase<>(
                50, R.layout.content_restrictions_item_layout);
        // Gives every row layout this view model as an extra binding variable.
        viewBinder.bindExtra(325, this);
        return viewBinder;
    }

    /**
     * Select Item.
     *
     * @param view view
     * @param item item
     */
    public void updateItems(View view, @NonNull FakeCardModel item) {
        // Refreshes accessibility for the radio button in the clicked view before the list is
        // replaced.
        ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.radio_button);
        int value = item.getType();
        // The mode must be saved before the list is rebuilt, because getDataItemList reads the
        // stored mode to decide which row is checked.
        ContentRestrictionPreferences.getInstance().setMode(value);
        contentRestrictionsItems.setValue(getDataItemList());
        // The empty-website check runs 200 ms later, while the observer notification below runs at
        // once.
        ThreadUtils.postOnUiThreadDelayed(() -> checkAndShowDialog(value), 200);
        notifyContentRestrictionsChange(value);
    }

    /**
     * The status is 0 for unrestricted and 1 for either restricting mode, and it is saved and
     * announced only when it differs from the stored status, while a data change is announced
     * every time. For example, switching from prohibit to allow-only keeps status 1, so only
     * notifyDataChanged(2) fires.
     */
    private void notifyContentRestrictionsChange(int mode) {
        int newStatus = mode == CONTENT_RESTRICTIONS_MODE_DEFAULT
                ? 0
                : 1;
        if (newStatus != ContentRestrictionPreferences.getInstance().getStatus()) {
            Logger.infoLog(TAG, "content restrictions status change, newStatus = " + newStatus);
            ContentRestrictionPreferences.getInstance().setStatus(newStatus);
            ContentRestrictionObserverManager.getInstance().notifyStatusChanged(newStatus);
        }
        ContentRestrictionObserverManager.getInstance().notifyDataChanged(mode);
    }

    /**
     * 弹出添加网站窗口.
     */
    private void showAddWebsitesDialog() {
        BrowserDialog dialog = new BrowserDialog(false);
        dialog
                .setMessage(ResUtils.getString(getApplication(), R.string.car_empty_websites_add_hint))
                .setPositive(ResUtils.getString(getApplication(), R.string.car_add_confirm_dialog_add_now))
                .setNegative(ResUtils.getString(getApplication(), R.string.car_add_confirm_dialog_later))
                .setCancelable(true);

        // The positive button opens the management page in allow-only mode, and the dialog
        // action's own result is still returned.
        dialog.onPositiveClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        enterWebSitesManagePage(CONTENT_RESTRICTIONS_MODE_ALLOWED);
                        return super.call();
                    }
                });

        uiChangeViewModel.showDialog(dialog);
    }

    /**
     * Success, set-success and reset-success (1, 2 and 3) pass; every other code, including -99
     * and -1, fails.
     */
    private boolean isVerifyPass(int result) {
        return result == Constants.PIN_VERIFY_SUCCESS
                || result == Constants.PIN_VERIFY_SET_SUCCESS
                || result == Constants.PIN_VERIFY_RESET_SUCCESS;
    }
}
