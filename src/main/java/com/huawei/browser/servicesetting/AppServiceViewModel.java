/*
 * Holds the state of the service mode screen: the list of mode rows and whether the user made a
 * choice. The list is rebuilt from three parallel constant arrays, and the row whose mode equals
 * the current mode is marked checked. A row click goes through setServiceMode. For entry type 0
 * the change is accepted at once; for any other entry ServiceModeManager decides and answers
 * through a callback, and only a true answer updates the mode and republishes the list. The diff
 * handlers and item binder let a bound list show the rows and rebind only rows whose checked state
 * changed.
 */
package com.huawei.browser.servicesetting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class AppServiceViewModel extends AndroidViewModel {
    private static final String TAG = "AppServiceViewModel";

    /**
     * DESCRIPTION, TITLE and MODES are indexed together, so index 0 is the full mode row and index
     * 1 the trial row; keep their order and length in step.
     */
    private static final Integer[] DESCRIPTION = new Integer[] {
        R.string.app_service_full_mode_desc_new,
        R.string.app_service_trial_mode_with_scan_desc
    };

    private static final Integer[] TITLE = new Integer[] {
        R.string.app_service_full_mode,
        R.string.app_service_trial_mode
    };

    private static final Integer[] MODES = new Integer[] {
        AppServiceMode.FULL,
        AppServiceMode.TRIAL
    };

    /**
     * Replaced with a fresh list on each accepted change rather than mutated in place.
     */
    public MutableLiveData<List<ServiceModeItem>> serviceData = new MutableLiveData<>();

    /**
     * Set to true only by a row click when the entry type is 0; otherwise it stays unset.
     */
    public MutableLiveData<Boolean> mHasChoose = new MutableLiveData<>();

    private UiChangeViewModel mUiChangeViewModel;

    private int mCurrentMode;

    private int mFromType;

    public AppServiceViewModel(@NonNull Application application, Integer serviceMode,
            Integer fromType, UiChangeViewModel uiChangeViewModel) {
        super(application);
        mCurrentMode = SafeUnbox.unbox(serviceMode);
        // Built before the other fields are assigned; getServiceData reads only mCurrentMode and
        // the application.
        serviceData.setValue(getServiceData());
        mUiChangeViewModel = uiChangeViewModel;
        mFromType = fromType;
    }

    private List<ServiceModeItem> getServiceData() {
        List<ServiceModeItem> data = new ArrayList<>();
        for (int i = 0; i < MODES.length; i++) {
            ServiceModeItem item = new ServiceModeItem();
            int currentMode = SafeUnbox.unbox(MODES[i]);
            item.setType(currentMode);
            // For example, mCurrentMode 0 checks only the second row (trial); a value matching
            // neither mode leaves both rows unchecked.
            item.setChecked(mCurrentMode == currentMode);
            item.setTitle(ResUtils.getString(getApplication(), TITLE[i]));
            item.setDescription(ResUtils.getString(getApplication(), DESCRIPTION[i]));
            data.add(item);
        }
        return data;
    }

    public int getMode() {
        return mCurrentMode;
    }

    /**
     * 点击列表项时的点击事件
     *
     * @param info 列表项信息
     */
    public void onItemClick(ServiceModeItem info) {
        // Clicking the row that is already selected does nothing, not even reporting.
        if (info.isChecked()) {
            return;
        }
        int mode = info.getType();
        // A false answer leaves the mode and the list untouched.
        setServiceMode(mode, response -> {
            if (!SafeUnbox.unbox(response)) {
                Logger.info(TAG, "not agree full mode!");
                return;
            }
            mCurrentMode = mode;
            serviceData.setValue(getServiceData());
        });

        // Runs right after the request, whatever its answer: entry 0 records that a choice was
        // made, and entry 1 reports the requested mode.
        if (mFromType == 0) {
            if (!SafeUnbox.unbox(mHasChoose.getValue())) {
                mHasChoose.setValue(true);
            }
        } else if (mFromType == 1) {
            ModuleReporter.getInstance().reportServiceMode(mode);
        }
    }

    private void setServiceMode(int mode, @NonNull Action1<Boolean> operationResponseAction) {
        Logger.info(TAG, "from type: " + mFromType + ", current mode: " + mCurrentMode);
        // Entry 0 calls back synchronously with true, so the mode changes before onItemClick
        // continues.
        if (mFromType == 0) {
            operationResponseAction.call(true);
        } else {
            ServiceModeManager.getInstance().changeServiceMode(mode,
                    operationResponseAction, mUiChangeViewModel);
        }
    }

    public DiffContentsHandler<AppServiceViewModel.ServiceModeItem> serviceDiffContentsHandler() {
        // Rows count as equal in content when their checked flags match, so a mode switch rebinds
        // just the two rows that flip.
        return (oldItemData, newItemData) -> oldItemData.isChecked() == newItemData.isChecked();
    }

    public DiffItemsHandler<AppServiceViewModel.ServiceModeItem> serviceDiffItemsHandler() {
        // Every pair counts as the same item, since the list always has the same rows in the same
        // order.
        return (oldItemData, newItemData) -> true;
    }

    public ItemBinder<AppServiceViewModel.ServiceModeItem> serviceItemViewBinder() {
        // Each row uses the status item layout, with this view model bound as an extra variable
        // for the row.
        ItemBinderBase<AppServiceViewModel.ServiceModeItem> binder = new ItemBinderBase<>(
            242, R.layout.setting_service_status_item_layout);
        binder.bindExtra(325, this);
        return binder;
    }

    /**
     * 切换条目类型
     */
    public static class ServiceModeItem {
        /**
         * Holds one of the AppServiceMode values.
         */
        private int type;

        private @Nullable String description;

        private @Nullable String title;

        private boolean checked;

        @Nullable
        public String getDescription() {
            return description;
        }

        @Nullable
        public String getTitle() {
            return title;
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

        public void setDescription(@Nullable String description) {
            this.description = description;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
