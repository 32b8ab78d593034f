/*
 * Base layout for shortcut cards that turns scroll, visibility, attach and ExposeManager callbacks
 * into calls on a ShortcutExposeHandler, which decides when the subclass's doExposeReport runs.
 * Attaching to a window registers the layout as a view-tree scroll listener and with
 * ExposeManager, and detaching removes both, so these callbacks arrive only while the layout is
 * attached. Each scroll, each visibility change and onBeginExpose measures visibility again
 * through getVisiblePercent, while onEndExpose and hiding reset the handler. The reporting delay
 * is not set here, so a subclass must call exposeHandler.initValidExposeTime or the handler never
 * schedules a report.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.shortcut.ViewVisibilityUtils;

/**
 * 快捷方式布局基类。
 *
 */
public abstract class ShortcutBaseLayout extends LinearLayout
        implements ViewTreeObserver.OnScrollChangedListener, ExposeListener {
    protected boolean isShortcutPage;

    /**
     * Anonymous handler that forwards its three hooks to this layout's overridable methods, so
     * subclasses change exposure behaviour by overriding the layout rather than the handler.
     */
    @NonNull
    protected ShortcutExposeHandler exposeHandler = new ShortcutExposeHandler() {
        @Override
        protected boolean canRepeatExpose() {
            return ShortcutBaseLayout.this.canRepeatExpose();
        }

        @Override
        protected void doExposeReport() {
            ShortcutBaseLayout.this.doExposeReport();
        }

        @Override
        protected int getVisiblePercent() {
            return ShortcutBaseLayout.this.getVisiblePercent();
        }
    };

    /**
     * Height passed into the visibility calculation; it stays 0 until the pullBarHeight binding
     * adapter sets it.
     */
    private int pullBarHeight;

    public ShortcutBaseLayout(Context context) {
        this(context, null);
    }

    public ShortcutBaseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutBaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutBaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 绑定卡片的顶部下拉条数据
     *
     * @param shortcutBaseLayout 卡片
     * @param pullBarHeight 顶部下拉条高度
     */
    @BindingAdapter("pullBarHeight")
    public static void bindData(@NonNull ShortcutBaseLayout shortcutBaseLayout, int pullBarHeight) {
        shortcutBaseLayout.setData(pullBarHeight);
    }

    private void setData(int pullBarHeight) {
        this.pullBarHeight = pullBarHeight;
    }

    /**
     * 获取可见高度百分比，其中范围为 0~100。
     *
     * @return 可见高度百分比
     */
    protected int getVisiblePercent() {
        return ViewVisibilityUtils.calculateVisibleRatio(this, pullBarHeight);
    }

    /**
     * 执行曝光上报。子类应对对应的卡片数据进行上报，可由 {@link #canRepeatExpose()} 判断是否支持重复上报。
     */
    protected abstract void doExposeReport();

    /**
     * 子类可根据情况决定是否需要重复上报。
     *
     * @return 是否需要重复上报
     */
    protected boolean canRepeatExpose() {
        // Returning true lets the handler allow reporting again each time the card becomes
        // completely hidden.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
        ExposeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
        ExposeManager.getInstance().removeListener(this);
    }

    @Override
    public void onBeginExpose() {
        isShortcutPage = true;
        // Measures at once, so a card that is already fully visible starts its timer without
        // waiting for a scroll.
        exposeHandler.handleExpose();
    }

    @Override
    public void onEndExpose() {
        isShortcutPage = false;
        // Cancels any pending report and allows reporting again, so the next begin can report even
        // when canRepeatExpose returns false.
        exposeHandler.reset();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        exposeHandler.handleExpose();
        // 隐藏后暂停曝光上报
        if (visibility != VISIBLE) {
            // Runs after handleExpose, so that on hiding any timer is cancelled and reporting is
            // allowed again for when the card is next shown.
            exposeHandler.reset();
        }
    }

    /**
     * 滚动事件回调。
     */
    @Override
    public void onScrollChanged() {
        exposeHandler.handleExpose();
    }
}
