/*
 * Builds and manages the settings list that chooses whether downloads may run over mobile data:
 * allow, block, or always ask. Each row is built from the mode stored in preferences, with its
 * text, tips, position and first/middle/last card type. The list is rebuilt on every change, so
 * the checked row always mirrors the stored mode. The click handler saves a new choice, applies it
 * to the download module, reports it and publishes the rebuilt list. The diff handlers and item
 * binder let the list view refresh only changed rows.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.fakecardview.ItemType;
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
 * 移动网络是否允许下载viewModel
 *
 */
public class MobileNetDownloadSettingViewModel extends AndroidViewModel {
    private static final String TAG = "MobileNetDownloadSettingViewModel";

    /**
     * The stored mode values are 1 for allow, 2 for block and 0 for always ask; rows are listed in
     * the order allow, block, ask, so the default is the last row.
     */
    private static final int STATUS_ALLOW = 1;

    private static final int STATUS_BLOCK = 2;

    private static final int STATUS_DEFAULT = 0;

    /**
     * Holds the current rows; it is replaced with a new list on each change rather than changed in
     * place.
     */
    public MutableLiveData<List<MobileDownloadItem>> mobileDownloadItems;

    public MobileNetDownloadSettingViewModel(@NonNull Application application) {
        super(application);
        mobileDownloadItems = new MutableLiveData<>();
        // Fills the list at creation, so observers get rows at once.
        mobileDownloadItems.setValue(getDataItemList());
    }

    /**
     * Example: a stored mode of 2 yields three rows at positions 0, 1 and 2, with only the block
     * row (position 1) checked, typed FIRST, MIDDLE and LAST. A stored value that matches none of
     * the three leaves every row unchecked.
     */
    private List<MobileDownloadItem> getDataItemList() {
        List<MobileDownloadItem> dataList = new ArrayList<>();
        int downloadStatus = BrowserPreferenceManager.getInstance().getMobileNetDownloadMode();
        int[] statusList = {STATUS_ALLOW, STATUS_BLOCK, STATUS_DEFAULT};
        for (int i = 0; i < statusList.length; i++) {
            MobileDownloadItem item = new MobileDownloadItem();
            item.setText(getMobileModeText(statusList[i]));
            item.setTips(getMobileModeTips(statusList[i]));
            item.setType(statusList[i]);
            item.setPosition(i);
            item.setChecked(downloadStatus == statusList[i]);
            // Every row starts as a middle card and is then changed to FIRST or LAST at the ends;
            // with a single row the FIRST branch would win.
            item.setItemType(ItemType.MIDDLE_ITEM);
            if (i == 0) {
                item.setItemType(ItemType.FIRST_ITEM);
            } else if (i == statusList.length - 1) {
                item.setItemType(ItemType.LAST_ITEM);
            }
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * An unknown type is logged and gets empty text rather than failing.
     */
    private String getMobileModeText(int type) {
        String text;
        switch (type) {
            case STATUS_ALLOW:
                text = ResUtils.getString(
                        getApplication(), R.string.mobile_download_allow);
                break;
            case STATUS_BLOCK:
                text = ResUtils.getString(
                        getApplication(), R.string.mobile_download_not_allowed);
                break;
            case STATUS_DEFAULT:
                text = ResUtils.getString(
                        getApplication(), R.string.mobile_download_always_ask);
                break;
            default:
                Logger.warnLog(TAG, "getMobileModeText : index is invalid!");
                text = "";
                break;
        }
        return text;
    }

    private String getMobileModeTips(int type) {
        switch (type) {
            case STATUS_ALLOW:
                // The tip text depends on LocaleUtils.isGrsEnabled(), which picks between two
                // string resources for this row.
                final int tipsId = LocaleUtils.isGrsEnabled()
                        ? R.string.mobile_download_allow_tips_wifi
                        : R.string.mobile_download_allow_tips;
                return ResUtils.getString(getApplication(), tipsId);
            case STATUS_BLOCK:
                int notAllowTipsId = LocaleUtils.isGrsEnabled()
                        ? R.string.mobile_download_not_allowed_tips_wifi
                        : R.string.mobile_download_not_allowed_tips;
                return ResUtils.getString(getApplication(), notAllowTipsId);
            // The always-ask row has no tip text.
            case STATUS_DEFAULT:
                return "";
            default:
                Logger.warnLog(TAG, "getMobileModeTips : index is invalid!");
                return "";
        }
    }

    /**
     * 是否是最后一行
     *
     * @param item MobileDownloadItem
     * @return 是否是最后一行(true:是, false:不是)
     */
    public boolean isLastRow(MobileDownloadItem item) {
        // Compares the item's stored position with the current list size; a missing list gives
        // false.
        List<MobileDownloadItem> refers = mobileDownloadItems.getValue();
        return refers != null && item.position == refers.size() - 1;
    }

    /**
     * 类型的DiffContentsHandler绑定
     *
     * @return 类型的DiffContentsHandler
     */
    public DiffContentsHandler<MobileDownloadItem> typeDiffContentsHandler() {
        // Rows count as unchanged only when checked state, text, tips, type and position all
        // match, so a change of selection redraws both affected rows.
        return (oldItem, newItem)
                -> oldItem.isChecked() == newItem.isChecked()
                && StringUtils.equals(oldItem.getText(), newItem.getText())
                && StringUtils.equals(oldItem.getTips(), newItem.getTips())
                && oldItem.getType() == newItem.getType()
                && oldItem.getPosition() == newItem.getPosition();
    }

    public DiffItemsHandler<MobileDownloadItem> typeDiffItemsHandler() {
        // A row keeps its identity through rebuilds because the mode type is unique within the
        // list.
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType();
    }

    /**
     * 处理选择
     *
     * @return 处理类
     */
    public ClickHandler<MobileDownloadItem> typeItemHandler() {
        return (item, v) -> {
            // Tapping the row that is already checked does nothing, so no repeat save or report
            // happens.
            if (item.isChecked()) {
                return;
            }
            // Updates the accessibility state of the radio button in the tapped row.
            ViewLayoutUtils.updateRecyclerAccessibility(v, R.id.radio_button);
            // The choice is saved in preferences first and then applied to the download module, so
            // both hold the same mode.
            BrowserPreferenceManager.getInstance().setMobileNetDownloadMode(item.type);
            DownloadUtils.setMobileDownloadMode(item.type);
            EventReporter.getInstance().reportEvent(492, new MetricsDataModel.StatusSimpleData(String.valueOf(item.type)));
            // Rebuilding from preferences rather than flipping flags in place keeps exactly one
            // row checked, the one matching the stored value.
            mobileDownloadItems.setValue(getDataItemList());
        };
    }

    /**
     * 列表视图组件初始化
     *
     * @return 视图组件初始化
     */
    public ItemBinder<MobileDownloadItem> typeItemViewBinder() {
        // 195、325为数据绑定变量id
        ItemBinderBase<MobileDownloadItem> mBinder =
                new ItemBinderBase<>(195, R.layout.setting_mobile_download_item_layout);
        // The view model itself is bound as an extra variable, so the row layout can call
        // isLastRow and the click handler.
        mBinder.bindExtra(325, this);
        return mBinder;
    }

    /**
     * 设置下载网络项信息
     */
    public static class MobileDownloadItem {
        /**
         * Card position used for drawing (first, middle or last); null until set.
         */
        @Nullable
        private ItemType itemType;

        /**
         * Zero-based row index, compared by isLastRow with the list size.
         */
        private int position;

        @Nullable
        private String text;

        @Nullable
        private String tips;

        /**
         * Mode value that is stored in preferences when this row is chosen.
         */
        private int type;

        private boolean checked;

        /**
         * 获取item类型
         *
         * @return {@link #itemType}
         */
        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        /**
         * 获取位置
         *
         * @return {@link #position}
         */
        public int getPosition() {
            return position;
        }

        /**
         * 获取显示内容
         *
         * @return {@link #text}
         */
        @Nullable
        public String getText() {
            return text;
        }

        /**
         * 获取提示内容
         *
         * @return {@link #tips}
         */
        @Nullable
        public String getTips() {
            return tips;
        }

        /**
         * 获取下载网络模式
         *
         * @return {@link #type}
         */
        public int getType() {
            return type;
        }

        /**
         * Only the row whose type equals the stored mode is true.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setItemType(@Nullable ItemType itemType) {
            this.itemType = itemType;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public void setTips(@Nullable String tips) {
            this.tips = tips;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
