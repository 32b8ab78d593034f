/*
 * Works out which screen-orientation mode the user picked, keeps it in shared preferences, and
 * feeds a three-row radio list plus a one-shot orientation event to the UI. The stored value is an
 * ActivityInfo orientation constant (1 portrait, 6 sensor landscape, -1 auto), while the list rows
 * and public constants use string resource IDs. getCurrentOrientationModeString maps the stored
 * value to those IDs. A row click writes the new mode, emits it through screenOrientation, and
 * rebuilds rotationTypes from preferences so the checked row follows the saved value.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class RotationSettingViewModel extends AndroidViewModel {
    public static final int SYSTEM_ORIENTATION = R.string.orientation_mode_auto;

    public static final int PORTRAIT_ORIENTATION = R.string.orientation_mode_portrait;

    public static final int LANDSCAPE_ORIENTATION = R.string.orientation_mode_landscape;

    protected static final String ORIENTATION_KEY_SETTINGS = "orientation_key_settings";

    private static final String TAG = "RotationSettingViewModel";

    private static final int ROTATION_ITEMS_LENGTH = 3;

    /**
     * Rows in the fixed order auto, portrait, landscape; set at construction and replaced after
     * each click.
     */
    public MutableLiveData<List<RotationType>> rotationTypes = new MutableLiveData<>();

    /**
     * Carries the chosen ActivityInfo orientation value (or -1) for the observer to apply to the
     * screen.
     */
    public SingleLiveEvent<Integer> screenOrientation = new SingleLiveEvent<>();

    public RotationSettingViewModel(@NonNull Application application) {
        super(application);
        rotationTypes.setValue(getRotationList());
    }

    public static int getCurrentOrientationMode() {
        // Returns -1 when nothing has been saved yet, which the callers treat as auto.
        return AppContextHolder.getSharedPrefs().getInt(ORIENTATION_KEY_SETTINGS, -1);
    }

    /**
     * Maps the stored constant to a row's string ID. Only 1 and 6 are recognised; -1 and any other
     * value fall to auto, so exactly one row ends up checked.
     */
    public static int getCurrentOrientationModeString() {
        int mode = getCurrentOrientationMode();
        switch (mode) {
            case 1:
                return R.string.orientation_mode_portrait;
            case 6:
                return R.string.orientation_mode_landscape;
            default:
                return R.string.orientation_mode_auto;
        }
    }

    /**
     * Each row's type is its string resource ID, the same ID used for its label, so the checked
     * test can compare IDs directly.
     */
    private List<RotationType> getRotationList() {
        List<RotationType> list = new ArrayList<>(ROTATION_ITEMS_LENGTH);
        int mCurrentMode = getCurrentOrientationModeString();
        int[] orientationTypes = {
                R.string.orientation_mode_auto,
                R.string.orientation_mode_portrait,
                R.string.orientation_mode_landscape};
        for (int orientationType : orientationTypes) {
            RotationType rotationType = new RotationType();
            rotationType.setType(orientationType);
            rotationType.setText(
                    ResUtils.getString(getApplication(), orientationType));
            rotationType.setChecked(mCurrentMode == rotationType.getType());
            list.add(rotationType);
        }
        return list;
    }

    /**
     * apply() updates the in-memory preferences at once, so the getRotationList call right after
     * saving in the click handler already sees the new mode.
     */
    private static void saveOrientationMode(int mode) {
        AppContextHolder.getSharedPrefs().edit().putInt(ORIENTATION_KEY_SETTINGS, mode).apply();
    }

    public DiffContentsHandler<RotationType> rotationTypeDiffContentsHandler() {
        // Only the checked flag counts as a content change; a label change alone would not rebind
        // a row.
        return (RotationType oldItem, RotationType newItem) -> oldItem.isChecked() == newItem
                .isChecked();
    }

    public DiffItemsHandler<RotationType> rotationTypeDiffItemsHandler() {
        // Every old/new pair is reported as the same item, so rows are matched by position and
        // only their contents are compared.
        return (RotationType oldItem, RotationType newItem) -> true;
    }

    /**
     * The switch keys on the row's string ID. For example, tapping landscape saves 6, then the
     * rebuilt list maps 6 back to orientation_mode_landscape and checks that row. The unknown
     * branch falls back to -1 and reports no event.
     */
    public ClickHandler<RotationType> rotationTypeItemHandler() {
        return (RotationType item, View view) -> {
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.radio_button);
            int mode;
            switch (item.getType()) {
                case R.string.orientation_mode_portrait:
                    mode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    Logger.infoLog(TAG,
                            "Configuration change : Rotation Setting change to PORTRAIT");
                    EventReporter.getInstance().reportEvent(149,
                            new MetricsDataModel.StatusSimpleData("1"));
                    break;
                case R.string.orientation_mode_landscape:
                    mode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    Logger.infoLog(TAG,
                            "Configuration change : Rotation Setting change to LANDSCAPE");
                    EventReporter.getInstance().reportEvent(149,
                            new MetricsDataModel.StatusSimpleData("2"));
                    break;
                case R.string.orientation_mode_auto:
                    mode = -1;
                    Logger.infoLog(TAG, "Configuration change : Rotation Setting change to AUTO");
                    EventReporter.getInstance().reportEvent(149,
                            new MetricsDataModel.StatusSimpleData("0"));
                    break;
                default:
                    mode = -1;
                    Logger.infoLog(TAG,
                            "Configuration change : Rotation Setting change to unknown");
                    break;
            }
            saveOrientationMode(mode);
            // When accessibility is on, the orientation event is posted 300 ms later on the UI
            // thread; otherwise it fires at once. In both cases the preference is already saved.
            if (AccessibilityUtil.isAccessibilityEnabled(AppContextHolder.getAppContext())) {
                ThreadUtils.postOnUiThreadDelayed(() -> {
                    screenOrientation.setValue(mode);
                }, 300L);
            } else {
                screenOrientation.setValue(mode);
            }
            // Rebuilds from preferences rather than toggling flags, which is why this has to run
            // after saveOrientationMode.
            rotationTypes.setValue(getRotationList());
        };
    }

    public ItemBinder<RotationType> rotationTypeItemViewBinder() {
        return new ItemBinderBase<>(234, R.layout.setting_rotation_item_layout);
    }

    /**
     * One radio row: its string resource ID, its resolved label, and whether it matches the saved
     * mode.
     */
    public static class RotationType {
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
}
