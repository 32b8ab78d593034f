package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Radio list setting view model.
 *
 */
public class RadioListSettingViewModel extends AndroidViewModel {
    /**
     * The data types.
     */
    public MutableLiveData<List<RadioListItem>> dataTypes = new MutableLiveData<>();

    /**
     * Never null: the constructor replaces a null key with "" so the preference lookup always gets
     * a key.
     */
    private String mSpKey;

    private int mArrayResId;

    private ItemClickCallback mItemClickCallback;

    /**
     * Index treated as selected when nothing has been stored under mSpKey yet.
     */
    private int mDefVal;

    /**
     * Instantiates a new Radio list setting view model.
     *
     * @param application the application
     */
    public RadioListSettingViewModel(@NonNull Application application, String spKey,
            Integer arrayResId, ItemClickCallback itemClickCallback, int defVal) {
        super(application);
        // These fields must be assigned before getDatItemList runs, because it reads all of them.
        this.mSpKey = null == spKey ? "" : spKey;
        mArrayResId = SafeUnbox.unbox(arrayResId);
        mItemClickCallback = itemClickCallback;
        mDefVal = defVal;
        dataTypes.setValue(getDatItemList());
    }

    private List<RadioListItem> getDatItemList() {
        List<RadioListItem> dataList = new ArrayList<>();

        // The stored value is a row index. If it falls outside the array, no row is checked.
        int selectedPosition = AppContextHolder.getSharedPrefs().getInt(mSpKey, mDefVal);
        String[] arrays = ResUtils.getStringArray(getApplication(), mArrayResId);
        // A missing array yields an empty list, never null.
        if (arrays == null) {
            return dataList;
        }

        for (int i = 0; i < arrays.length; i++) {
            RadioListItem item = new RadioListItem();
            item.setText(arrays[i]);
            // Position equals the array index. This is the value written to preferences when the
            // row is clicked.
            item.setPosition(i);
            item.setChecked(selectedPosition == i);
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Is last row boolean.
     *
     * @param model the model
     * @return the boolean
     */
    public boolean isLastRow(RadioListItem model) {
        List<RadioListItem> typeModels = dataTypes.getValue();
        // Returns false when the list is unset. The position must match the index set in
        // getDatItemList.
        return typeModels != null && model.position == typeModels.size() - 1;
    }

    /**
     * Type diff contents handler diff contents handler.
     *
     * @return the diff contents handler
     */
    public DiffContentsHandler<RadioListItem> typeDiffContentsHandler() {
        // Rows compare equal on the checked flag alone, so a text change with the same flag does
        // not rebind the row.
        return (oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked();
    }

    /**
     * Type diff items handler diff items handler.
     *
     * @return the diff items handler
     */
    public DiffItemsHandler<RadioListItem> typeDiffItemsHandler() {
        // Every pair counts as the same item. The list keeps its length and order, so the diff
        // only updates rows in place.
        return (oldItem, newItem) -> true;
    }

    /**
     * Type item handler click handler.
     *
     * @return the click handler
     */
    public ClickHandler<RadioListItem> typeItemHandler() {
        return (item, view) -> {
            // Clicking the row that is already checked writes nothing and skips the callback.
            if (!item.isChecked()) {
                // apply updates the in-memory preferences at once, so the rebuild below already
                // sees the new index.
                AppContextHolder.getSharedPrefs().edit().putInt(mSpKey, item.position).apply();
                dataTypes.setValue(getDatItemList());
                // Runs after the list is rebuilt, so the callback observes the new selection.
                if (null != mItemClickCallback) {
                    mItemClickCallback.call();
                }
            }
        };
    }

    /**
     * Type item binder item binder.
     *
     * @return the item binder
     */
    public ItemBinder<RadioListItem> typeItemViewBinder() {
        ItemBinderBase<RadioListItem> typeItemBinder =
                new ItemBinderBase<>(64, R.layout.setting_radio_list_item_layout);
        typeItemBinder.bindExtra(325, this);
        return typeItemBinder;
    }

    /**
     * The type Radio list item.
     *
     */
    public static class RadioListItem {
        private int position;

        @Nullable
        private String text;

        private boolean checked;

        /**
         * Gets position.
         *
         * @return the position
         */
        public int getPosition() {
            return position;
        }

        /**
         * Gets text.
         *
         * @return the text
         */
        @Nullable
        public String getText() {
            return text;
        }

        /**
         * Is checked boolean.
         *
         * @return the boolean
         */
        public boolean isChecked() {
            return checked;
        }

        /**
         * Sets checked.
         *
         * @param checked the checked
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Sets position.
         *
         * @param position the position
         */
        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Sets text.
         *
         * @param text the text
         */
        public void setText(@Nullable String text) {
            this.text = text;
        }
    }

    /**
     * Change listpreference screen item's check value.
     *
     */
    public interface ItemClickCallback {
        /**
         * Call.
         */
        void call();
    }
}
