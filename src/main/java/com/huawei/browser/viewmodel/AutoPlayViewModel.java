/*
 * Offers three video auto-play choices as a checkable list and saves the one the user picks. The
 * constructor builds the list from the saved mode. A click on an unchecked row saves that row's
 * mode through BrowserPreferenceManager, forwards it to the news feed SDK and replaces the whole
 * list with a freshly built one. The diff handlers treat every old and new row as the same item,
 * so an update rebinds only rows whose checked state changed.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a view model used for managing the setting of whether or not to enable auto-play.
 */
public class AutoPlayViewModel extends AndroidViewModel {
    public static final String TAG = "AutoPlayViewModel";
    /**
     * Mode values stored in preferences, passed unchanged to the news feed SDK and used as row
     * types; rows appear in the order 0, 1, 2.
     */
    public static final int WIFI_AND_MOBILE_DATA_MODE = 1;
    public static final int WIFI_MODE = 0;
    public static final int CLOSE_MODE = 2;
    /**
     * Which title of each pair is shown depends on LocaleUtils.isGrsEnabled().
     */
    static final int WIFI = R.string.wifi_only;
    static final int WIFI_ONLY = R.string.wifi_only_wifi;
    static final int WIFI_AND_MOBILE_DATA = R.string.wifi_and_mobile_data_networks;
    static final int WIFI_AND_MOBILE_DATA_WIFI = R.string.wifi_and_mobile_data_networks_wifi;
    static final int CLOSE = R.string.auto_play_video_page_shut_down;
    /**
     * Never changed in place; each update assigns a new list, so observers and the diff see both
     * the old and the new version.
     */
    public MutableLiveData<List<AutoPlayItem>> autoPlayData = new MutableLiveData<>();

    /**
     * The constructor of this class
     *
     * @param application application
     */
    public AutoPlayViewModel(@NonNull Application application) {
        super(application);
        // Set synchronously so an observer attached after construction receives the list at once.
        autoPlayData.setValue(getAutoPlayInfoList());
    }

    private void changeStatus(int status) {
        BrowserPreferenceManager manager = BrowserPreferenceManager.getInstance();
        if (manager != null) {
            manager.setIsAutoPlayVideo(status);
        }
        // Each known mode is forwarded with the same value; any other value is still saved above
        // but not sent to the SDK.
        switch (status) {
            case WIFI_MODE:
                NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(WIFI_MODE);
                break;
            case WIFI_AND_MOBILE_DATA_MODE:
                NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(WIFI_AND_MOBILE_DATA_MODE);
                break;
            case CLOSE_MODE:
                NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(CLOSE_MODE);
                break;
            default:
                break;
        }
    }

    private List<AutoPlayItem> getAutoPlayInfoList() {
        // The two arrays are parallel: index i pairs a mode with its title. With isGrsEnabled()
        // false, index 1 gives mode 1 and the wifi_and_mobile_data_networks_wifi title.
        Integer[] allTypes = {WIFI_MODE, WIFI_AND_MOBILE_DATA_MODE, CLOSE_MODE};
        Integer[] allTitles = {
            LocaleUtils.isGrsEnabled() ? WIFI : WIFI_ONLY,
            LocaleUtils.isGrsEnabled() ? WIFI_AND_MOBILE_DATA : WIFI_AND_MOBILE_DATA_WIFI,
            CLOSE
        };
        List<AutoPlayItem> list = new ArrayList<>();
        // At most one row ends up checked, the one whose type equals the saved mode: a saved 2
        // checks only the CLOSE row, and a value outside 0 to 2 checks none.
        int curType = BrowserPreferenceManager.getInstance().getAutoPlayMode(WIFI_MODE);
        for (int i = 0; i < allTypes.length; i++) {
            AutoPlayItem item = new AutoPlayItem();
            item.setType(allTypes[i]);
            item.setText(ResUtils.getString(getApplication(), allTitles[i]));
            item.setChecked(curType == item.type);
            list.add(item);
        }
        return list;
    }

    /**
     * AutoPlayItemViewBinder
     *
     * @return ItemBinder
     */
    public ItemBinder<AutoPlayItem> autoPlayItemViewBinder() {
        // Binds each AutoPlayItem into a setting_autoplay_item_layout row.
        return new ItemBinderBase<>(14, R.layout.setting_autoplay_item_layout);
    }

    /**
     * AutoPlayItemHandler
     *
     * @return ClickHandler
     */
    public ClickHandler<AutoPlayItem> autoPlayItemHandler() {
        return (item, view) -> {
            // Clicking the row that is already checked changes nothing, so the saved mode and the
            // list stay as they are.
            if (!item.isChecked()) {
                // Updates accessibility for the status icon inside the clicked row view before the
                // state changes.
                ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.iv_status);
                changeStatus(item.getType());
                autoPlayData.setValue(getAutoPlayInfoList());
            }
        };
    }

    /**
     * autoPlayDiffContentsHandler
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<AutoPlayItem> autoPlayDiffContentsHandler() {
        return (oldItem, newItem) -> {
            // Rows count as unchanged when their checked flags match, so switching from mode 0 to
            // mode 2 rebinds only the first and third rows.
            return oldItem.isChecked() == newItem.isChecked();
        };
    }

    /**
     * autoPlayDiffItemsHandler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<AutoPlayItem> autoPlayDiffItemsHandler() {
        // Every pair counts as the same item; this holds because every rebuilt list has the same
        // three modes in the same order.
        return (oldItem, newItem) -> true;
    }

    /**
     * Data class for the auto play items.
     */
    public static class AutoPlayItem {
        /**
         * One row: type is a mode constant, text is its resolved title, and checked marks the
         * saved mode.
         */
        private int type;
        @Nullable
        private String text;
        private boolean checked;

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
}
