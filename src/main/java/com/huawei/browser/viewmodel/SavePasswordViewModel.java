/*
 * Presents the three password-saving choices as a checked list and stores the one the user picks.
 * The list is built from the stored preference in the constructor and rebuilt after each click. A
 * click writes the type to preferences, sends a dispatcher event, logs and reports the choice,
 * then replaces the LiveData list so the check mark moves. The diff handlers treat every pair of
 * items as the same item and compare only the checked flag.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.IntervalClickUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class SavePasswordViewModel extends AndroidViewModel {
    /**
     * These values are both the stored preference values and the item types.
     */
    public static final String PASSWORD_ASK_EVERY_TIME_TYPE_VALUE = "ask_every_time";
    public static final String PASSWORD_NOT_SAVE_TYPE_VALUE = "not_save";
    public static final String PASSWORD_SAVE_AUTO_TYPE_VALUE = "save_auto";

    private static final String TAG = "SavePasswordViewModel";

    /**
     * Always holds three items in fixed order: ask every time, save automatically, do not save.
     */
    public MutableLiveData<List<PasswordTypeItem>> accountAndPwdTypes;

    public DiffContentsHandler<PasswordTypeItem> passwordTypeDiffContentsHandler() {
        // Contents count as equal when the checked flag matches; text and type are ignored.
        return (oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked();
    }

    public DiffItemsHandler<PasswordTypeItem> passwordTypeDiffItemsHandler() {
        // Every pair counts as the same item, which holds up because the list is always rebuilt in
        // the same order.
        return (oldItem, newItem) -> true;
    }

    public ClickHandler<PasswordTypeItem> passwordTypeItemHandler() {
        // Clicks are throttled by the default interval. The list is rebuilt from preferences, so
        // the check mark reflects the stored value.
        return IntervalClickUtils.wrapWithDefaultInterval((item, view) -> {
            changeStatus(item.getType());
            accountAndPwdTypes.setValue(getPassWordInfoList());
        });
    }

    public ItemBinder<PasswordTypeItem> passwordTypeItemViewBinder() {
        return new ItemBinderBase<>(219, R.layout.setting_passwords_item_layout);
    }

    public SavePasswordViewModel(@NonNull Application application) {
        super(application);
        accountAndPwdTypes = new MutableLiveData<>();
        // Initial list is built from the stored type so the current choice shows as checked.
        accountAndPwdTypes.setValue(getPassWordInfoList());
    }

    private void changeStatus(@Nullable final String type) {
        // The type is stored and dispatched before the null check, so a null type is still
        // written. Only the three known types log and report event 152, with "2" for not save, "0"
        // for ask and "1" for auto save.
        setSharedPref(type);

        if (type == null) {
            return;
        }
        switch (type) {
            case SavePasswordViewModel.PASSWORD_NOT_SAVE_TYPE_VALUE:
                Logger.infoLog(TAG, "Configuration change : password rules change to "
                        + SavePasswordViewModel.PASSWORD_NOT_SAVE_TYPE_VALUE);
                EventReporter.getInstance().reportEvent(152,
                        new MetricsDataModel.StatusSimpleData("2"));
                break;
            case SavePasswordViewModel.PASSWORD_ASK_EVERY_TIME_TYPE_VALUE:
                Logger.infoLog(TAG, "Configuration change : password rules change to "
                        + SavePasswordViewModel.PASSWORD_ASK_EVERY_TIME_TYPE_VALUE);
                EventReporter.getInstance().reportEvent(152,
                        new MetricsDataModel.StatusSimpleData("0"));
                break;
            case SavePasswordViewModel.PASSWORD_SAVE_AUTO_TYPE_VALUE:
                Logger.infoLog(TAG, "Configuration change : password rules change to "
                        + SavePasswordViewModel.PASSWORD_SAVE_AUTO_TYPE_VALUE);
                EventReporter.getInstance().reportEvent(152,
                        new MetricsDataModel.StatusSimpleData("1"));
                break;
            default:
                break;
        }
    }

    private List<PasswordTypeItem> getPassWordInfoList() {
        // types and summaryResIds are index-aligned; the loop is bounded by summaryResIds, and
        // both arrays have three entries.
        String[] types = {PASSWORD_ASK_EVERY_TIME_TYPE_VALUE,
                PASSWORD_SAVE_AUTO_TYPE_VALUE,
                PASSWORD_NOT_SAVE_TYPE_VALUE
        };
        Integer[] summaryResIds = {
                R.string.prefs_password_summary_ask_each_time,
                R.string.prefs_password_summary_auto_save,
                R.string.prefs_password_summary_not_save
        };
        List<PasswordTypeItem> list = new ArrayList<>();
        // Defaults to ask every time when nothing is stored, so item 0 is checked; a stored value
        // matching no type leaves all three unchecked.
        String currentType = BrowserPreferenceManager.getInstance()
                .getPasswordType(PASSWORD_ASK_EVERY_TIME_TYPE_VALUE);

        for (int i = 0; i < summaryResIds.length; i++) {
            PasswordTypeItem typeItem = new PasswordTypeItem();
            typeItem.setType(types[i]);
            typeItem.setText(ResUtils.getString(getApplication(), summaryResIds[i]));
            typeItem.setChecked(TextUtils.equals(typeItem.getType(), currentType));
            list.add(typeItem);
        }
        return list;
    }

    /**
     * Resets the stored type to ask every time, with no dispatcher event and no report.
     */
    static void setDefaultPasswordMode() {
        BrowserPreferenceManager.getInstance().setPasswordType(PASSWORD_ASK_EVERY_TIME_TYPE_VALUE);
    }

    private void setSharedPref(@Nullable final String type) {
        BrowserPreferenceManager.getInstance().setPasswordType(type);
        // After writing, a dispatcher event with no payload is sent so listeners can reread the
        // password type.
        BrowserDispatcher.getInstance().send(13, null);
    }

    /**
     * List row holder: type is the stored preference value, text is the shown summary, and checked
     * marks the current choice.
     */
    public static class PasswordTypeItem {
        @Nullable
        private String text;
        @Nullable
        private String type;

        private boolean checked;

        @Nullable
        public String getText() {
            return text;
        }

        @Nullable
        public String getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(final boolean checked) {
            this.checked = checked;
        }

        public void setText(@Nullable final String text) {
            this.text = text;
        }

        public void setType(@Nullable final String type) {
            this.type = type;
        }
    }
}
