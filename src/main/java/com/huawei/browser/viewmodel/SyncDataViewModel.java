/*
 * Connects the user center cloud sync settings page to the CloudSyncSwitchManager singleton for
 * three switches: master, bookmark and history. State changes from the manager arrive through a
 * listener installed at construction and become a checked value and a disabled flag for each
 * switch. Master transitions lock all three switches, while bookmark and history transitions lock
 * only their own switch. User toggles come in through onToggleSwitch, are matched by key, are
 * skipped when they equal the current value, and are reverted if the manager reports failure.
 * initSwitchState starts a refresh on a background executor, and onCleared detaches the listener.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.sync.switchsetting.listener.SwitchStateListener;
import com.huawei.browser.sync.switchsetting.syncswitch.State;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * ViewModel of the user center setting page
 */
public class SyncDataViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SyncDataViewModel";
    /**
     * These keys are matched against the key that the settings item passes to onToggleSwitch; any
     * other key is logged and ignored.
     */
    private static final String MASTER_SWITCH = "master_switch";
    private static final String BOOKMARK_SWITCH = "bookmark_switch";
    private static final String HISTORY_SWITCH = "history_switch";
    /**
     * Every switch value and flag is written with postValue, which may be called from any thread,
     * so manager callbacks and request results can update them off the main thread.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> masterSwitch = new MutableLiveData<>();
    public MutableLiveData<Boolean> masterSwitchDisable = new MutableLiveData<>();
    public MutableLiveData<Boolean> bookmarkSwitch = new MutableLiveData<>();
    public MutableLiveData<Boolean> bookmarkSwitchDisable = new MutableLiveData<>();
    public MutableLiveData<Boolean> historySwitch = new MutableLiveData<>();
    public MutableLiveData<Boolean> historySwitchDisable = new MutableLiveData<>();
    private CloudSyncSwitchManager manager;

    public SyncDataViewModel(@NonNull Application application) {
        super(application);
        initManager();
    }

    private void initManager() {
        // The listener installed here is removed again in onCleared.
        manager = CloudSyncSwitchManager.getInstance();
        manager.setListener(new SwitchStateListener() {
            @Override
            public void onMasterStateChanged(@NonNull State newState) {
                Logger.infoLog(TAG, "onMasterStateChanged " + newState);
                // OPENING and CLOSING keep the checked value at the target state and disable all
                // three switches until the transition settles, while OPENED and CLOSED enable them
                // again. For example, OPENING posts master checked true and disables master,
                // bookmark and history.
                switch (newState) {
                    case OPENED:
                        masterSwitch.postValue(true);
                        setSwitchEnable();
                        break;
                    case OPENING:
                        masterSwitch.postValue(true);
                        setSwitchDisable();
                        break;
                    case CLOSED:
                        masterSwitch.postValue(false);
                        setSwitchEnable();
                        break;
                    case CLOSING:
                        masterSwitch.postValue(false);
                        setSwitchDisable();
                        break;
                    // Any other state leaves the checked value unchanged and disables all
                    // switches.
                    default:
                        setSwitchDisable();
                }
            }

            @Override
            public void onBookmarkStateChanged(@NonNull State newState) {
                Logger.infoLog(TAG, "onBookmarkStateChanged " + newState);
                // This follows the same pattern as the master mapping but writes only the bookmark
                // flags. A master transition can still disable this switch through
                // setSwitchDisable.
                switch (newState) {
                    case OPENED:
                        bookmarkSwitch.postValue(true);
                        bookmarkSwitchDisable.postValue(false);
                        break;
                    case OPENING:
                        bookmarkSwitch.postValue(true);
                        bookmarkSwitchDisable.postValue(true);
                        break;
                    case CLOSED:
                        bookmarkSwitch.postValue(false);
                        bookmarkSwitchDisable.postValue(false);
                        break;
                    case CLOSING:
                        bookmarkSwitch.postValue(false);
                        bookmarkSwitchDisable.postValue(true);
                        break;
                    default:
                        bookmarkSwitchDisable.postValue(true);
                }
            }

            @Override
            public void onHistoryStateChanged(@NonNull State newState) {
                Logger.infoLog(TAG, "onHistoryStateChanged " + newState);
                // Mirrors the bookmark mapping and writes only the history values.
                switch (newState) {
                    case OPENED:
                        historySwitch.postValue(true);
                        historySwitchDisable.postValue(false);
                        break;
                    case OPENING:
                        historySwitch.postValue(true);
                        historySwitchDisable.postValue(true);
                        break;
                    case CLOSED:
                        historySwitch.postValue(false);
                        historySwitchDisable.postValue(false);
                        break;
                    case CLOSING:
                        historySwitch.postValue(false);
                        historySwitchDisable.postValue(true);
                        break;
                    default:
                        historySwitchDisable.postValue(true);
                }
            }
        });
    }

    private void onBookmarkSwitchClicked(boolean newState) {
        Logger.infoLog(TAG, "onBookmarkSwitchClicked " + newState);
        // The clicked value is compared with the last value held here; if they match, no manager
        // request is made.
        if (newState == SafeUnbox.unbox(bookmarkSwitch.getValue())) {
            return;
        }
        if (newState) {
            // On failure the previous value is posted back so the on-screen switch returns to
            // where it was; on success nothing is posted here.
            manager.turnBookmarkSwitchOn(success -> {
                if (!success) {
                    bookmarkSwitch.postValue(false);
                }
            });
        } else {
            manager.turnBookmarkSwitchOff(success -> {
                if (!success) {
                    bookmarkSwitch.postValue(true);
                }
            });
        }
    }

    private void onHistorySwitchClicked(boolean newState) {
        Logger.infoLog(TAG, "onHistorySwitchClicked " + newState);
        // Uses the same early return and revert-on-failure steps as the bookmark handler, applied
        // to history.
        if (newState == SafeUnbox.unbox(historySwitch.getValue())) {
            return;
        }
        if (newState) {
            manager.turnHistorySwitchOn(success -> {
                if (!success) {
                    historySwitch.postValue(false);
                }
            });
        } else {
            manager.turnHistorySwitchOff(success -> {
                if (!success) {
                    historySwitch.postValue(true);
                }
            });
        }
    }

    private void onMasterSwitchClicked(boolean newState) {
        Logger.infoLog(TAG, "onMasterSwitchClicked " + newState);
        // If the current status of the master supply button is the same as the clicked status,
        // no response is made
        if (newState == SafeUnbox.unbox(masterSwitch.getValue())) {
            return;
        }
        // For example, turning master on while it shows false calls turnMasterSwitchOn; if the
        // callback reports false, masterSwitch is posted back to false.
        if (newState) {
            manager.turnMasterSwitchOn(success -> {
                if (!success) {
                    masterSwitch.postValue(false);
                }
            });
        } else {
            manager.turnMasterSwitchOff(success -> {
                if (!success) {
                    masterSwitch.postValue(true);
                }
            });
        }
    }

    /**
     * Disables all three switches together while the master switch is in a transition or an
     * unrecognised state.
     */
    private void setSwitchDisable() {
        masterSwitchDisable.postValue(true);
        bookmarkSwitchDisable.postValue(true);
        historySwitchDisable.postValue(true);
    }

    private void setSwitchEnable() {
        masterSwitchDisable.postValue(false);
        bookmarkSwitchDisable.postValue(false);
        historySwitchDisable.postValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaching the listener stops manager callbacks from posting into this view model after
        // it is cleared.
        manager.setListener(null);
    }

    public void initSwitchState() {
        // The refresh runs on the network IO executor, and this method returns without waiting for
        // it.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            manager.refreshSwitchStates();
        });
    }

    @Override
    public void onItemClicked(@Nullable String key) {
    }

    @Override
    public void onToggleSwitch(View checkedView, @Nullable String key) {
        Logger.infoLog(TAG, "onToggleSwitch key: " + key);
        // The view must be a CompoundButton so its checked state can be read, and the key must be
        // non-empty to choose a switch; otherwise the toggle is logged and dropped.
        if (!(checkedView instanceof CompoundButton) || key == null || TextUtils.isEmpty(key)) {
            Logger.infoLog(TAG, "params error");
            return;
        }
        // The requested state is read from the view and then compared, inside each handler, with
        // the value held in LiveData.
        boolean isChecked = ((CompoundButton) checkedView).isChecked();
        switch (key) {
            case MASTER_SWITCH:
                onMasterSwitchClicked(isChecked);
                break;
            case BOOKMARK_SWITCH:
                onBookmarkSwitchClicked(isChecked);
                break;
            case HISTORY_SWITCH:
                onHistorySwitchClicked(isChecked);
                break;
            default:
                Logger.infoLog(TAG, "unknown key");
                break;
        }
    }

    /**
     * Obtain the maximum width of the configuration page and set the maximum width to XML
     * The width of the displayName is occupied by 2/3
     *
     * @param context language environment variables
     */
    public void setSummaryMaxWidth(Context context, int screenWidth) {
        // screenWidth is taken in dp and converted to pixels; the result is two thirds of that
        // width minus the cs_16_dp size. For example, 360 dp at density 3 gives 1080 px, then 1080
        // * 2 / 3 = 720, and with cs_16_dp at 48 px the maximum width is 672. Multiplying before
        // dividing keeps the integer truncation to a single step.
        int screenWidthPx = DensityUtil.dpToPx(screenWidth);
        summaryMaxWidth.setValue(screenWidthPx * 2 / 3
                - ResUtils.getDimensionPixelSize(context, R.dimen.cs_16_dp));
    }
}
