/*
 * Drives the web font settings screen: a font size level with its seek bar, plus two dialogs that
 * switch font size and font style between following the system and a browser choice. The
 * constructor reads the screen density, applies the current font size level and then the
 * follow-system state. The seek bar callbacks and the increase and reduce buttons move between the
 * five FontSizeLevel values. getFontSettingItemList builds the two rows a dialog shows, the
 * binding methods hand those rows to the list adapter, and onFontSettingItemClicked applies the
 * picked row through the change and dispatch methods.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.SingleLiveEvent;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;
import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * FontSetting view model
 */
public class FontSettingViewModel extends AndroidViewModel
        implements SettingItemListener {

    /** font scale */
    public static final float DEFAULT_FONT_SIZE = 1.0f;

    public static final float INVALID_FONT_SIZE = -1.0f;

    public static final float CONTENT_FONT_SIZE = 14.f;

    public static final float TV_CONTENT_FONT_SIZE = 17.0f;

    public static final float CONTENT_FONT_TITLE_SIZE = 16.f;

    public static final float EXAMPLE_FONT_SIZE = 24.f;

    /** Font style and font size */
    public static final String KEY_FONT_STYLE = "font_style";

    /**
     * getFontSettingItemList compares its argument against KEY_FONT_SIZE only: that string gives
     * the size dialog, and any other string, KEY_FONT_STYLE included, gives the style dialog.
     */
    public static final String KEY_FONT_SIZE = "font_size";

    /**
     * These strings go to dispatcherFontStyle and dispatcherFontSize from the follow-system and
     * custom branches of onFontSettingItemClicked.
     */
    private static final String FONT_STYLE_FOLLOW_SYSTEM = "0";

    private static final String FONT_STYLE_CUSTOMIZE = "1";

    private static final String FONT_SIZE_FOLLOW_SYSTEM = "0";

    /** key for alert dialog */
    private static final int KEY_FONT_SIZE_FOLLOW_SYSTEM = 3;

    /**
     * Dialog row types 1 to 4 are stored in FontSettingItem.type, and onFontSettingItemClicked
     * switches on them. They must stay distinct, because the switch tells rows apart only by this
     * number.
     */
    private static final int KEY_FONT_STYLE_FOLLOW_SYSTEM = 2;

    private static final int KEY_FONT_STYLE_BROWSER_DEFAULT = 1;

    private static final int KEY_FONT_SIZE_CUSTOM = 4;

    /** font min percent */
    public static final int FONT_PERCENT_START = 75;

    /** font max percent */
    public static final int FONT_PERCENT_END = 145;

    /** float precision */
    private static final float MIN_VALUE = 0.000001f;

    private static final String TAG = "FontSettingViewModel";

    /**
     * Four thresholds, each PROGRESS_STEP (25) above the last: 12.5, 37.5, 62.5 and 87.5, each
     * lying halfway between two consecutive multiples of 25 from 0 to 100. FontSizeLevel has five
     * values, one more than the number of thresholds.
     */
    private static final float PROGRESS_SMALLEST = 12.5f;

    private static final float PROGRESS_SMALLER = 37.5f;

    private static final float PROGRESS_NORMAL = 62.5f;

    private static final float PROGRESS_LARGER = 87.5f;

    private static final int PROGRESS_STEP = 25;

    /** status of font and text size */
    public MutableLiveData<String> fontStatus = new MutableLiveData<>();

    /** font scale factor(zoom) */
    public MutableLiveData<Float> fontScaleFactor = new MutableLiveData<>();

    /** seek bar of current progress */
    public MutableLiveData<Integer> seekBarProgress = new MutableLiveData<>();

    /** content font title */
    public MutableLiveData<String> contentTitle = new MutableLiveData<>();

    /** Is system font size or not */
    public MutableLiveData<Boolean> isSystemFontSize = new MutableLiveData<>();

    /** Is system font style or not */
    public MutableLiveData<Boolean> isSystemFontStyle = new MutableLiveData<>();

    /** is show font size dialog or not */
    public SingleLiveEvent<Boolean> isShowFontSizeDialog =
            new SingleLiveEvent<>();

    /** is show font style dialog or not */
    public SingleLiveEvent<Boolean> isShowFontStyleDialog =
            new SingleLiveEvent<>();

    /** summary max width */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * Screen density, read once in the constructor from the application's display metrics.
     */
    public float displayMetrics;

    private int mSeekBarProgress;

    private long mLastClickTime;

    private int mCurrentWidth = 0;

    private boolean isTrackingStop = false;

    private FontSizeLevel mCurrentFontType;

    /**
     * 类的构造函数
     *
     * @param application    应用实例
     */
    public FontSettingViewModel(@NonNull Application application) {
        // The density is stored first, then setTextSizeAndStatus applies the current level, and
        // the follow-system handling runs last, after the size state has been set once.
        super(application);
        displayMetrics =
                getApplication().getResources().getDisplayMetrics().density;
        setTextSizeAndStatus(getCurrentFontScaleFactor());
        initFontFollw();
    }

    /**
     * get current font scale factor
     */
    static native FontSizeLevel getCurrentFontScaleFactor();

    /**
     * 单独处理跟随系统的逻辑
     */
    private native void initFontFollw();

    /**
     * restore default settings
     */
    public static native void setDefaultFontSize();

    /**
     * onStartTrackingTouch
     */
    public native void onStartTrackingTouch();

    /**
     * onStopTrackingTouch
     */
    public native void onStopTrackingTouch();

    public native void onProgressChanged(int progress);

    /**
     * 调整字体大小
     *
     * @param seekBar seek bar
     */
    public native void increaseFontSize(HwSeekBar seekBar);

    /**
     * 调整字体大小
     *
     * @param seekBar seek bar
     */
    public native void reduceFontSize(HwSeekBar seekBar);

    private native void setUserData(float size);

    public native void setSummaryMaxWidth(int width);

    @Override
    public native void onItemClicked(String tag);

    @Override
    public native void onToggleSwitch(View view, String switchKey);

    private native void setTextSizeAndStatus(FontSizeLevel scale);

    /**
     * 分发字体大小设置
     *
     * @param fontScale font scale factor
     */
    private native void dispatcherFontSize(FontSizeLevel fontScale);

    private native void dispatcherFontSize(String isFollowedSystem);

    private native void dispatcherFontStyle(String style);

    private native void setCurrentFontSize(FontSizeLevel scale);

    private static native int getFontStatus(FontSizeLevel scale);

    private native void changeFontSize(boolean isFollowSystem);

    private native void changeFontStyle(boolean isFollowSystem);

    // 以下为RecycleView Adapter相关实现

    /**
     * 根据启动字符串去获取字体格式的排列组合
     */
    public List<FontSettingItem> getFontSettingItemList(
            @NonNull String launchString) {
        // Always returns exactly two rows: the follow-system row first (isCustom false), then the
        // custom or browser-default row (isCustom true). Their checked flags are opposites, so
        // exactly one row is checked. Example: "font_size" with isSystemFontSize true gives type 3
        // checked and type 4 unchecked, while "font_style", or any other string, gives types 2 and
        // 1.
        List<FontSettingItem> fontSettingItemList = new ArrayList<>(2);
        if (launchString.equals(KEY_FONT_SIZE)) {
            boolean isSystemSize = SafeUnbox.unbox(isSystemFontSize.getValue());
            FontSettingItem sizeFollowItem =
                    new FontSettingItem(KEY_FONT_SIZE_FOLLOW_SYSTEM,
                            isSystemSize,
                            getApplication().getString(
                                    R.string.settings_webview_font_follow_system),
                            false);
            FontSettingItem sizeCustomItem =
                    new FontSettingItem(KEY_FONT_SIZE_CUSTOM,
                            !isSystemSize,
                            getApplication().getString(
                                    R.string.settings_webview_font_custom),
                            true);

            fontSettingItemList.add(sizeFollowItem);
            fontSettingItemList.add(sizeCustomItem);
        } else {
            boolean isSystemStyle = SafeUnbox.unbox(isSystemFontStyle.getValue());
            FontSettingItem styleFollowItem =
                    new FontSettingItem(KEY_FONT_STYLE_FOLLOW_SYSTEM,
                            isSystemStyle,
                            getApplication().getString(
                                    R.string.settings_webview_font_follow_system),
                            false);
            FontSettingItem styleBrowserDefaultItem =
                    new FontSettingItem(KEY_FONT_STYLE_BROWSER_DEFAULT,
                            !isSystemStyle,
                            getApplication().getString(
                                    R.string.settings_webview_font_brower_default),
                            true);
            fontSettingItemList.add(styleFollowItem);
            fontSettingItemList.add(styleBrowserDefaultItem);
        }

        return fontSettingItemList;
    }

    /**
     * 当元素被点击时触发
     *
     * @param fontSettingItem the font setting list item
     * @param v view
     */
    public void onFontSettingItemClicked(FontSettingItem fontSettingItem,
                                          View v) {
        // Each branch first updates the follow-system state and then dispatches the choice. Type 3
        // dispatches the follow-system size string, type 4 the current font size level and type 2
        // the follow-system style string. Type 1, and any unknown type, falls to default and is
        // handled as a customised style.
        switch (fontSettingItem.getType()) {
            case KEY_FONT_SIZE_FOLLOW_SYSTEM:
                changeFontSize(true);
                dispatcherFontSize(FONT_SIZE_FOLLOW_SYSTEM);
                break;
            case KEY_FONT_STYLE_FOLLOW_SYSTEM:
                changeFontStyle(true);
                dispatcherFontStyle(FONT_STYLE_FOLLOW_SYSTEM);
                break;
            case KEY_FONT_SIZE_CUSTOM:
                changeFontSize(false);
                dispatcherFontSize(getCurrentFontScaleFactor());
                break;
            default:
                changeFontStyle(false);
                dispatcherFontStyle(FONT_STYLE_CUSTOMIZE);
                break;
        }
    }

    // 以下内容是进行Binding相关

    public DiffContentsHandler<FontSettingItem> fontDiffContentsHandler() {
        // A row counts as unchanged while its checked state stays the same; titles are not
        // compared.
        return (oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked();
    }

    public DiffItemsHandler<FontSettingItem> fontDiffItemsHandler() {
        // Every old row matches every new one as the same item, so identity never tells rows apart
        // and updates rest on the contents check above.
        return (o1, o2) -> true;
    }

    public ClickHandler<FontSettingItem> fontSettingItemHandler() {
        return this::onFontSettingItemClicked;
    }

    public ItemBinder<FontSettingItem> fontSettingItemItemBinder() {
        // One binder with one layout serves both the size rows and the style rows, since both
        // lists hold FontSettingItem.
        return new ItemBinderBase<>(60,
                R.layout.setting_font_dialog_item);
    }

    /** the model of font setting item */
    public static class FontSettingItem {
        /**
         * type holds one of the dialog row constants 1 to 4, and isCustom marks the row that is
         * not the follow-system choice.
         */
        private int type;

        private boolean isChecked;

        private String title;

        private boolean isCustom;

        FontSettingItem(int type, boolean isChecked, String title,
                        boolean isCustom) {
            this.type = type;
            this.isChecked = isChecked;
            this.title = title;
            this.isCustom = isCustom;
        }

        public native String getTitle();

        public native int getType();

        public native boolean isChecked();

        public native boolean isCustom();

        public native void setTitle(String title);

        public native void setChecked(boolean value);

        public native void setCustom(boolean value);

        public native void setType(int type);
    }

    /**
     * 模拟seek bar的逻辑进行字体的调整
     */
    public enum FontSizeLevel {
        /** the font size of smallest level */
        SMALLEST(0.85f),
        /** the font size of smaller level */
        SMALLER(1.0f),

        /** the font size of normal level */
        NORMAL(1.15f),

        /** the font size of larger level */
        LARGER(1.3f),

        /** the font size of largest level */
        LARGEST(1.45f);

        /**
         * Scale factors rise by 0.15 per level, from 0.85 to 1.45, and SMALLER equals
         * DEFAULT_FONT_SIZE (1.0). Declaration order runs from smallest to largest, so ordinal
         * order follows size order.
         */
        float scaleFactor;

        FontSizeLevel(float scaleFactor) {
            this.scaleFactor = scaleFactor;
        }
    }
}
