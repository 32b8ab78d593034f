/*
 * Backs a four-row radio list for choosing when tabs close on their own: after seven, fifteen or
 * thirty days, or never. The constructor and each click rebuild the whole row list from the mode
 * stored in BrowserPreferenceManager. So the checked row always mirrors the stored value, not a
 * flag kept in memory. The diff handlers match rows by type and redraw only rows whose check
 * state, label or type changed. The item binder hands this view model to each row layout as an
 * extra.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * close tabs mode view model
 */
public class CloseTabsAutoViewModel extends AndroidViewModel {
    private static final String TAG = "CloseTabsAutoViewModel";
    /**
     * Type values double as row positions: getDatItemList builds rows 0 to 3 in this order, and
     * isLastRow depends on that.
     */
    public static final int SEVEN_DAYS_TYPE = 0;
    public static final int FIFTEEN_DAYS_TYPE = 1;
    public static final int THIRTY_DAYS_TYPE = 2;
    public static final int NEVER_CLOSE_TABS_TYPE = 3;
    public static final int DEFAULT_TYPE = -1;
    private Context mContext;
    /**
     * Every change replaces the whole list with a new one rather than editing the current list, so
     * observers get a fresh value each time.
     */
    public MutableLiveData<List<CloseTabsModeItem>> closeTabsAutoItems = new MutableLiveData<>();

    /**
     * CloseTabsAutoViewModel constructer
     *
     * @param application the application
     */
    public CloseTabsAutoViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
        // Must run after mContext is set, because building the rows resolves their labels through
        // it.
        closeTabsAutoItems.setValue(getDatItemList());
    }

    /**
     * close tabs mode list item
     */
    public static class CloseTabsModeItem {
        private int type;
        private boolean checked;
        @Nullable
        private String text;

        @Nullable
        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Maps a type to its row label, passing the day count as a format argument. For example,
     * FIFTEEN_DAYS_TYPE is 1, so 1 + 14 gives 15. An unknown type gives an empty label and a
     * warning, not an exception.
     */
    private String getCloseTabsModeString(int mode) {
        String closeTabsStr;
        switch (mode) {
            case SEVEN_DAYS_TYPE:
                closeTabsStr = ResUtils.getString(mContext,
                    R.string.settings_seven_days, SEVEN_DAYS_TYPE + 7);
                break;
            case FIFTEEN_DAYS_TYPE:
                closeTabsStr = ResUtils.getString(mContext,
                    R.string.settings_fifteen_days, FIFTEEN_DAYS_TYPE + 14);
                break;
            case THIRTY_DAYS_TYPE:
                closeTabsStr = ResUtils.getString(mContext,
                    R.string.settings_thirty_days, THIRTY_DAYS_TYPE + 28);
                break;
            case NEVER_CLOSE_TABS_TYPE:
                closeTabsStr = ResUtils.getString(mContext, R.string.settings_never_close_tabs);
                break;
            default:
                closeTabsStr = "";
                Logger.warnLog(TAG, "getCloseTabsModeString : index is invalid!");
                break;
        }
        return closeTabsStr;
    }

    private List<CloseTabsModeItem> getDatItemList() {
        List<CloseTabsModeItem> closeTabsModeList = new ArrayList<>();
        int groupLength = 4;
        // Read once per rebuild, so exactly one row is checked when the stored value is 0 to 3,
        // and none otherwise.
        int closeModeType = BrowserPreferenceManager.getInstance().getCloseTabsMode(1);
        for (int i = 0; i < groupLength; i++) {
            String modeString = getCloseTabsModeString(i);
            CloseTabsModeItem dataItem = new CloseTabsModeItem();
            dataItem.setText(modeString);
            dataItem.setType(i);
            dataItem.setChecked(closeModeType == i);
            closeTabsModeList.add(dataItem);
        }
        return closeTabsModeList;
    }

    static void setDefaultCloseTabsMode() {
        BrowserPreferenceManager instance = BrowserPreferenceManager.getInstance();
        instance.resetCloseTabsMode();
    }

    /**
     * get close tabs mode list is last line
     *
     * @param item item data
     * @return is last line
     */
    public boolean isLastRow(CloseTabsModeItem item) {
        List<CloseTabsModeItem> itemList = closeTabsAutoItems.getValue();
        if (itemList != null) {
            // This works because a row's type equals its index: with four rows, only type 3 (never
            // close) counts as last.
            return item.type == (itemList.size() - 1);
        }
        return false;
    }

    /**
     * the handler to diff with reuslt of item text and checked
     *
     * @return result
     */
    public DiffContentsHandler<CloseTabsModeItem> typeDiffContentsHandler() {
        // Rows count as unchanged only if check state, label and type all match. Moving the
        // selection therefore redraws both the old and the new checked row.
        return (oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked()
            && StringUtils.equals(oldItem.getText(), newItem.getText())
            && oldItem.getType() == newItem.getType();
    }

    /**
     * the handler to diff with type result for items
     *
     * @return result
     */
    public DiffItemsHandler<CloseTabsModeItem> typeDiffItemsHandler() {
        // Identity is the type alone, so after a rebuild each new row is matched to the old row at
        // the same position.
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType();
    }

    /**
     * close tabs mode item click handler
     *
     * @return result handler
     */
    public ClickHandler<CloseTabsModeItem> typeItemHandler() {
        return (item, view) -> {
            // Clicking the row that is already checked does nothing, so no write or rebuild
            // happens.
            if (!item.isChecked()) {
                ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.radio_button);
                // Persist first, then rebuild. getDatItemList reads the stored mode back, so
                // swapping these two steps would leave the old row checked.
                BrowserPreferenceManager.getInstance().setCloseTabsMode(item.getType());
                closeTabsAutoItems.setValue(getDatItemList());
            }
        };
    }

    /**
     * close tabs mode item view binder
     *
     * @return result binder
     */
    public ItemBinder<CloseTabsModeItem> typeItemViewBinder() {
        ItemBinderBase<CloseTabsModeItem> itemBinder = new ItemBinderBase<>(
            41, R.layout.setting_close_tabs_auto_item_layout);
        itemBinder.bindExtra(325, this);
        return itemBinder;
    }
}
