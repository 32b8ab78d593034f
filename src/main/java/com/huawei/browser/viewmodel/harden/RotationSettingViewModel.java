/*
 * Supplies the screen-orientation setting as a three-row pick list (automatic, portrait and
 * landscape), with each row identified by its title string resource id. The constructor builds the
 * list once. A row click maps the picked id to an orientation value, reports and saves it, posts
 * it to screenOrientation and rebuilds the list so the selected flag moves to the new row. The
 * binding methods give the list adapter its diff rules, click handler and row layout.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ob.ObReporter;
import com.huawei.browser.ob.event.setting.RotationSettingEvent;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.widget.databinding.SingleLiveEvent;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * RotationSettingViewModel
 */
public class RotationSettingViewModel extends AndroidViewModel {
    /**
     * 自动旋转
     */
    public static final int SYSTEM_ORIENTATION =
            R.string.orientation_mode_auto;

    /**
     * 竖屏
     */
    public static final int PORTRAIT_ORIENTATION =
            R.string.orientation_mode_portrait;

    /**
     * 横屏
     */
    public static final int LANDSCAPE_ORIENTATION =
            R.string.orientation_mode_landscape;

    protected static final String ORIENTATION_KEY_SETTINGS =
            "orientation_key_settings";

    /**
     * Must equal the length of titleResIds in getRotationList, because a larger value would index
     * past that array.
     */
    private static final int ROTATION_ITEMS_LENGTH = 3;
    private static final String TAG = "RotationSettingViewModel";

    public MutableLiveData<List<RotationTypeItem>>
            rotationTypes = new MutableLiveData<>();

    /**
     * Receives the orientation value chosen in onRotationTypeClicked: -1, 1 or 6.
     */
    public SingleLiveEvent<Integer> screenOrientation = new SingleLiveEvent<>();

    /**
     * 类的构造函数
     * @param application 应用实例
     */
    public RotationSettingViewModel(@NonNull Application application) {
        super(application);
        // The list is filled at construction so the adapter has rows before any click.
        rotationTypes.setValue(getRotationList());
    }

    /**
     * 获取当前的屏幕方向
     *
     * @return 屏幕方向
     */
    public static native int getCurrentOrientationModeString();

    public static native int getCurrentOrientationMode();

    private static native void saveOrientationMode(int orientation);

    /**
     * @return 获取旋转列表
     */
    private List<RotationTypeItem> getRotationList() {
        // Builds rows in the order auto, portrait, landscape. A row is selected when
        // getCurrentOrientationModeString returns its title resource id, so at most one row is
        // selected, and none is selected if the mode matches no id.
        List<RotationTypeItem> rotationList = new ArrayList<>(ROTATION_ITEMS_LENGTH);
        int currentMode = getCurrentOrientationModeString();
        int[] titleResIds = {R.string.orientation_mode_auto, R.string.orientation_mode_portrait,
                R.string.orientation_mode_landscape};
        for (int i = 0; i < ROTATION_ITEMS_LENGTH; i++) {
            RotationTypeItem item = new RotationTypeItem();
            item.setTitleRes(titleResIds[i]);
            item.setTitle(ResUtils.getString(getApplication(), titleResIds[i]));
            item.setSelected(currentMode == item.getTitleRes());
            rotationList.add(item);
        }
        return rotationList;
    }

    /**
     * The orientation stays -1 for the auto row and for any unknown id, while landscape stores 6
     * and portrait 1. Only the three known ids send a report. The value is saved before the list
     * is rebuilt, and the rebuilt list takes its selected flags from
     * getCurrentOrientationModeString.
     */
    public void onRotationTypeClicked(RotationTypeItem rotationItem, View v) {
        int titleRes = rotationItem.getTitleRes();
        // -1 leaves the orientation to the system
        int orientation = -1;
        switch (titleRes) {
            case R.string.orientation_mode_auto:
                Logger.i(TAG,
                        "Configuration change : Rotation Setting change to AUTO");
                ObReporter.getInstance().report(149, new RotationSettingEvent("0"));
                break;
            case R.string.orientation_mode_landscape:
                orientation = 6;
                Logger.i(TAG,
                        "Configuration change : Rotation Setting change to LANDSCAPE");
                ObReporter.getInstance().report(149, new RotationSettingEvent("2"));
                break;
            case R.string.orientation_mode_portrait:
                orientation = 1;
                Logger.i(TAG,
                        "Configuration change : Rotation Setting change to PORTRAIT");
                ObReporter.getInstance().report(149, new RotationSettingEvent("1"));
                break;
            default:
                Logger.i(TAG,
                        "Configuration change : Rotation Setting change to unknown");
                break;
        }
        saveOrientationMode(orientation);
        screenOrientation.setValue(orientation);
        rotationTypes.setValue(getRotationList());
    }

    // 以下方法为进行Binding UI实现
    public DiffContentsHandler<RotationTypeItem>
    rotationTypeDiffContentsHandler() {
        // Rows have equal content when their selected flags match, so only a change in selection
        // marks a row as changed.
        return (oldItem, newItem) -> oldItem.isSelected() == newItem.isSelected();
    }

    public DiffItemsHandler<RotationTypeItem>
    rotationTypeDiffItemsHandler() {
        // Rows always count as the same item, which fits a list that keeps three fixed positions
        // across rebuilds.
        return (o1, o2) -> true;
    }

    public ClickHandler<RotationTypeItem> rotationTypeItemHandler() {
        return this::onRotationTypeClicked;
    }

    public ItemBinder<RotationTypeItem>
    rotationTypeItemViewBinder() {
        return new ItemBinderBase<>(172,
                R.layout.setting_rotation_item_layout);
    }

    /**
     * 旋转类型对象
     */
    public static class RotationTypeItem {
        /**
         * titleRes is both the string resource id for the title and the mode key compared in
         * getRotationList and onRotationTypeClicked.
         */
        private int titleRes;

        private String title;

        private boolean isSelected;

        public native String getTitle();

        public native int getTitleRes();

        public native boolean isSelected();

        public native void setTitle(String title);

        public native void setTitleRes(int titleRes);

        public native void setSelected(boolean selected);
    }
}
