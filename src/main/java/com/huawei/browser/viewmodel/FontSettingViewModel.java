/*
 * Drives the font settings screen, which has two parts: a five-position seek bar mapped one-to-one
 * onto FontScaleFactor ordinals, and a two-item dialog that chooses between following the system
 * font style and the browser default. setTextSizeAndStatus keeps seekBarProgress, the fontStatus
 * label and the fontScaleFactor value in step, but only setCurrentFontSize persists the size and
 * sends dispatcher event 12. A style change is persisted at once by changeFontStyle, which also
 * sends event 18. The constructor must set isSystemFontStyle before building fontStyleData,
 * because the item list reads it.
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
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体设置的ViewModel
 */
public class FontSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_FONT_STYLE = "font_style";
    public static final float EXAMPLE_FONT_SIZE = 24F;
    public static final float CONTENT_FONT_TITLE_SIZE = 16F;
    public static final float CONTENT_FONT_SIZE = 14f;
    public static final float TV_CONTENT_FONT_SIZE = 17F;
    /**
     * Equals FontScaleFactor.SMALLER's value, so a reset or a missing preference lands on seek bar
     * position 1.
     */
    public static final float DEFAULT_FONT_SIZE = 1f;
    public static final float INVALID_FONT_SIZE = -1f;
    public static final int FONT_PERCENT_START = 75;
    public static final int FONT_PERCENT_END = 145;
    /**
     * Half of the 0.15 gap between presets, so each stored value matches the nearest preset. For
     * example, 1.07 is 0.07 from 1.0 and maps to SMALLER, while 1.08 is 0.07 from 1.15 and maps to
     * NORMAL.
     */
    private static final float MIN_VALUE = 0.075f;
    private static final String TAG = "FontSettingViewModel";
    private static final int KEY_FONT_STYLE_BROWSER_DEFAULT = 1;
    private static final int KEY_FONT_STYLE_FOLLOW_SYSTEM = 2;
    public MutableLiveData<String> fontStatus = new MutableLiveData<>();
    public MutableLiveData<Float> fontScaleFactor = new MutableLiveData<>();
    public MutableLiveData<Integer> seekBarProgress = new MutableLiveData<>();
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSystemFontStyle = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> isShowFontStyleDialog = new SingleLiveEvent<>();
    public MutableLiveData<List<FontItem>> fontStyleData = new MutableLiveData<>();
    /**
     * Also serves as the double-click window in onItemClicked.
     */
    private static final int ANNOUNCE_DELAY_MS = 200;
    /**
     * Seek bar positions 0 to 4, equal to the FontScaleFactor ordinals.
     */
    private static final int PROGRESS_SMALLEST = 0;
    private static final int PROGRESS_SMALLER = 1;
    private static final int PROGRESS_NORMAL = 2;
    private static final int PROGRESS_LARGER = 3;
    private static final int PROGRESS_LARGEST = 4;
    private static final int PROGRESS_STEP = 1;
    private int mCurrentWidth = 0;
    private int mSeekBarProgress;
    /**
     * The first text change seen while accessibility is enabled is not announced, and only later
     * changes are.
     */
    private boolean mIsFirstTextSizeChanged = true;
    private static final String FONT_STYLE_FOLLOW_SYSTEM = "0";
    private static final String FONT_STYLE_CUSTOMIZE = "1";
    /**
     * Baseline for isSystemFontSizeChange, taken at construction and moved forward each time a
     * change is detected.
     */
    private float mCurrentSystemFontSize;
    /**
     * Field initializers run after super(application), so getApplication() is already usable here.
     */
    public float displayMetrics =
            getApplication().getResources().getDisplayMetrics().density;
    /**
     * Starts at 0, so the first click is never debounced.
     */
    private long mLastClickTime;

    public FontSettingViewModel(@NonNull Application application) {
        super(application);
        // 初始化字体类型
        setTextSizeAndStatus(getCurrentFontScaleFactor());
        // Must run before fontStyleData is built below, since getFontSettingItemList reads
        // isSystemFontStyle.
        initFontStyleFollow();
        mCurrentSystemFontSize = BrowserPreferenceManager.getInstance()
            .getSystemFontScaleFactor(1.0f);
        fontStyleData.setValue(getFontSettingItemList(KEY_FONT_STYLE));
    }

   
    /**
     * Persists the style, updates isSystemFontStyle, and only then rebuilds the list, so the
     * checked marks follow the new value.
     */
    private void changeFontStyle(boolean isFollowSystem) {
        Logger.debugLog(TAG, "changeFontStyle isFollowSystem = " + isFollowSystem);
        isShowFontStyleDialog.setValue(false);
        BrowserPreferenceManager.getInstance().setFontStyleFollowSystem(isFollowSystem);
        isSystemFontStyle.setValue(isFollowSystem);
        BrowserDispatcher.getInstance()
                .send(18, null);
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontStyleFollowSystem(isFollowSystem);
        fontStyleData.setValue(getFontSettingItemList(KEY_FONT_STYLE));
    }
    
    /**
     * Reports event 435 with "1" for the browser default or "0" for follow-system, as passed by
     * fontSettingItemHandler.
     */
    private void dispatcherFontStyle(String fontStyle) {
        EventReporter.getInstance().reportEvent(
                435,
                new MetricsDataModel.StatusSimpleData(fontStyle));
        Logger.infoLog(TAG, "Configuration change : "
                + "Text style change to " + fontStyle);
    }
    
    @NonNull
    public static FontScaleFactor getCurrentFontScaleFactor() {
        FontScaleFactor scaleFactor = FontScaleFactor.SMALLER;
        float scale = BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(DEFAULT_FONT_SIZE);
        // 过小或过大的预设
        if (scale < FontScaleFactor.SMALLEST.getValue()) {
            return FontScaleFactor.SMALLEST;
        } else if (scale > FontScaleFactor.LARGEST.getValue()) {
            return FontScaleFactor.LARGEST;
        }
        // 正常的预设值(实际的值可能和预设相差0.075，判定出近似的设置对应位置)
        for (int i = 0; i < FontScaleFactor.values().length; i++) {
            if (Math.abs(scale - FontScaleFactor.values()[i].getValue()) <= MIN_VALUE) {
                scaleFactor = FontScaleFactor.values()[i];
                break;
            }
        }
        return scaleFactor;
    }

    /**
     * Each constant maps to one label resource, for example SMALLER shows R.string.normal and
     * NORMAL shows R.string.big.
     */
    private static int getFontStatus(FontScaleFactor fontType) {
        int fontStatusText;
        switch (fontType) {
            case SMALLEST:
                fontStatusText = R.string.little;
                break;
            case SMALLER:
                fontStatusText = R.string.normal;
                break;
            case NORMAL:
                fontStatusText = R.string.big;
                break;
            case LARGER:
                fontStatusText = R.string.bigger;
                break;
            case LARGEST:
                fontStatusText = R.string.biggest;
                break;
            default:
                fontStatusText = R.string.normal;
                break;
        }
        return fontStatusText;
    }

    /**
     * 初始化“跟随系统字体”
     */
    private void initFontStyleFollow() {
        isSystemFontStyle.setValue(
                BrowserPreferenceManager.getInstance().isFollowSystemFontStyle());
    }

    /**
     * 重置字体
     */
    public static void setDefaultFontSize() {
        BrowserPreferenceManager.getInstance().resetFontSettings();
        BrowserPreferenceManager.getInstance().setUniqueFontScaleFactor(DEFAULT_FONT_SIZE);
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontStyleFollowSystem(false);
    }

    /**
     * 字体拖动条进度变更时，处理数据
     *
     * @param progress 拖动条的进度
     */
    private void setUserData(float progress) {
        FontScaleFactor fontScaleFactor;
        if (progress <= PROGRESS_SMALLEST) {
            fontScaleFactor = FontScaleFactor.SMALLEST;
        } else if (progress <= PROGRESS_SMALLER) {
            fontScaleFactor = FontScaleFactor.SMALLER;
        } else if (progress <= PROGRESS_NORMAL) {
            fontScaleFactor = FontScaleFactor.NORMAL;
        } else if (progress <= PROGRESS_LARGER) {
            fontScaleFactor = FontScaleFactor.LARGER;
        } else {
            fontScaleFactor = FontScaleFactor.LARGEST;
        }
        setTextSizeAndStatus(fontScaleFactor);
    }

    /**
     * Invoke this method when text changed.
     *
     * @param view The view whose text changed.
     * @param text The text to be spoken.
     */
    public void afterTextChange(View view, String text) {
        if (!AccessibilityUtil.isAccessibilityEnabled(view.getContext())) {
            return;
        }
        if (mIsFirstTextSizeChanged) {
            mIsFirstTextSizeChanged = false;
        } else {
            view.postDelayed(() -> view.announceForAccessibility(text), ANNOUNCE_DELAY_MS);
        }
    }

    /**
     * 上报当前字号；字号=小，正常，大，更大，最大
     */
    public void dispatcherFontSize() {
        dispatcherFontSize(String.valueOf(getCurrentFontScaleFactor().ordinal() + PROGRESS_STEP));
    }

    /**
     * 比较两个item的勾选状态是否一致
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<FontItem> fontDiffContentsHandler() {
        return (oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked();
    }

    /**
     * 判断两个item是否为同一项，始终为true
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<FontItem> fontDiffItemsHandler() {
        return (oldItem, newItem) -> true;
    }

    /**
     * 点击字体风格item，切换字体风格并上报
     *
     * @return ClickHandler
     */
    public ClickHandler<FontItem> fontSettingItemHandler() {
        return (item, view) -> {
            switch (item.getType()) {
                case KEY_FONT_STYLE_BROWSER_DEFAULT:
                    changeFontStyle(false);
                    dispatcherFontStyle(FONT_STYLE_CUSTOMIZE);
                    break;
                case KEY_FONT_STYLE_FOLLOW_SYSTEM:
                    changeFontStyle(true);
                    dispatcherFontStyle(FONT_STYLE_FOLLOW_SYSTEM);
                    break;
                default:
                    break;
            }
        };
    }

    /**
     * Item的视图绑定
     *
     * @return ItemBinder
     */
    public ItemBinder<FontItem> fontSettingItemItemBinder() {
        return new ItemBinderBase<>(245, R.layout.setting_font_dialog_item);
    }

    /**
     * 字体风格最多只有两个item,第一个为“跟随系统”，第二个为“浏览器默认”
     *
     * @param key 设置项的key
     * @return List<FontItem>
     */
    public final @NonNull List<FontItem> getFontSettingItemList(@NonNull String key) {
        List<FontItem> list = new ArrayList<>(2);
        boolean followSystem;
        if (key.equals(KEY_FONT_STYLE)) {
            followSystem = SafeUnbox.unbox(isSystemFontStyle.getValue());
            list.add(new FontItem(KEY_FONT_STYLE_FOLLOW_SYSTEM, followSystem,
                    getApplication().getString(
                            R.string.settings_webview_font_follow_system), false));
            list.add(new FontItem(KEY_FONT_STYLE_BROWSER_DEFAULT, !followSystem,
                    getApplication().getString(
                            R.string.settings_webview_font_brower_default), true));
        }
        return list;
    }
    
    /**
     * 点击字体滑动条的放大
     *
     * @param seekBar HwSeekBar
     */
    public void increaseFontSize(HwSeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress < PROGRESS_LARGEST) {
            seekBarProgress.setValue(progress + PROGRESS_STEP);
        }
    }

    /**
     * 系统字体大小是否变化
     *
     * @return 是否变化
     */
    public boolean isSystemFontSizeChange() {
        float fontSize = BrowserPreferenceManager.getInstance()
            .getSystemFontScaleFactor(1.0f);
        if (Float.compare(fontSize, mCurrentSystemFontSize) != 0) {
            mCurrentSystemFontSize = fontSize;
            return true;
        }
        return false;
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // 防止短时间重复点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime < ANNOUNCE_DELAY_MS) {
            return;
        }
        mLastClickTime = currentTime;

        if (KEY_FONT_STYLE.equals(key)) {
            isShowFontStyleDialog.setValue(true);
        }
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String key) {
    }
    
    /**
     * 在尝试“拖动条”更改字体时调用，记录最后一次的progress
     *
     * @param progress 拖动条的进度
     */
    public void onProgressChanged(int progress) {
        mSeekBarProgress = progress;
        setUserData(progress);
    }

    /**
     * 确定“拖动后”更改字体之后调用
     */
    public void onStopTrackingTouch() {
        setUserData(mSeekBarProgress);
    }

    /**
     * 点击字体滑动条的缩小
     *
     * @param seekBar HwSeekBar
     */
    public void reduceFontSize(HwSeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress > PROGRESS_SMALLEST) {
            seekBarProgress.setValue(progress - PROGRESS_STEP);
        }
    }

    /**
     * 保存当前字号并通知字号变化
     */
    public void setCurrentFontSize() {
        BrowserPreferenceManager.getInstance().setUniqueFontScaleFactor(SafeUnbox.unbox(fontScaleFactor.getValue()));
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontSize(SafeUnbox.unbox(fontScaleFactor.getValue()));
        BrowserDispatcher.getInstance().send(12, null);
    }

    /**
     * 设置更改字体的view的最大宽度
     *
     * @param width 设置view的宽度
     */
    public void setSummaryMaxWidth(int width) {
        int currentWidth = DensityUtil.dpToPx(width);
        if (mCurrentWidth != currentWidth) {
            mCurrentWidth = currentWidth;
            int SUMMARY_MAX_WIDTH_RATIO = 2;
            summaryMaxWidth.setValue(SUMMARY_MAX_WIDTH_RATIO * currentWidth / 3
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * 设置seekbar数据的同时，获取字体状态
     */
    public final void setTextSizeAndStatus(FontScaleFactor fontSize) {
        int resId = getFontStatus(fontSize);
        seekBarProgress.setValue(PROGRESS_STEP * fontSize.ordinal());
        fontStatus.setValue(ResUtils.getString(getApplication(), resId));
        fontScaleFactor.setValue(fontSize.getValue());
    }

    /**
     * 设置字号时，用于打点
     *
     * @param value 字号大小的标号，有小，正常，大，更大，最大，具体见FontScaleFactor
     */
    private void dispatcherFontSize(String value) {
        EventReporter.getInstance().reportEvent(
                148,
                new MetricsDataModel.StatusSimpleData(value));
        Logger.infoLog(TAG, "Configuration change : "
                + "Text size change to " + value);
    }

    /**
     * 字号的大小，定义了五种配置，包括小，正常，大，更大，最大
     */
    public enum FontScaleFactor {
        SMALLEST(0.85f),
        SMALLER(1.0f),
        NORMAL(1.15f),
        LARGER(1.3f),
        LARGEST(1.45f);

        float value;

        FontScaleFactor(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    /**
     * 底部弹窗item数据类
     */
    public static class FontItem {
        /**
         * 类型
         */
        private int type;

        /**
         * 是否勾选
         */
        private boolean checked;

        /**
         * 文本
         */
        private String text;

        /**
         * 是否为最后一个
         */
        private boolean last;

        /**
         * Checked state feeds fontDiffContentsHandler, and last marks the final entry of the
         * two-item list.
         */
        FontItem(int type, boolean checked, String text, boolean last) {
            this.type = type;
            this.checked = checked;
            this.text = text;
            this.last = last;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isLast() {
            return last;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
