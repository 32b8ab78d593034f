// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwViewPager.
package com.huawei.uikit.hwviewpager.widget;

/**
 * A stub that imitates the UI-kit pager. Every UI-kit-specific feature here either does nothing or
 * reports a fixed value.
 */
public class HwViewPager extends androidx.viewpager.widget.ViewPager {
    public HwViewPager(android.content.Context context) {
        super(context);
    }

    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always returns false in this stub, and nothing here turns looping on.
     */
    public boolean isSupportLoop() {
        return false;
    }

    @Override
    public com.huawei.uikit.hwviewpager.widget.HwPagerAdapter getAdapter() {
        return (com.huawei.uikit.hwviewpager.widget.HwPagerAdapter) super.getAdapter();
    }

    /**
     * defStyleAttr is dropped, because androidx ViewPager has no constructor that takes it.
     */
    public HwViewPager(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * An empty body: the flag is ignored in this stub.
     */
    public void setDynamicSpringAnimaitionEnabled(boolean enabled) {
    }

    private final java.util.Map<OnAdapterChangeListener, androidx.viewpager.widget.ViewPager.OnAdapterChangeListener>
            hwAdapterChangeListeners = new java.util.HashMap<>();

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        androidx.viewpager.widget.ViewPager.OnAdapterChangeListener wrapper = (pager, oldAdapter, newAdapter) ->
                listener.onAdapterChanged(this, (HwPagerAdapter) oldAdapter, (HwPagerAdapter) newAdapter);
        hwAdapterChangeListeners.put(listener, wrapper);
        addOnAdapterChangeListener(wrapper);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        androidx.viewpager.widget.ViewPager.OnAdapterChangeListener wrapper = hwAdapterChangeListeners.remove(listener);
        if (wrapper != null) {
            removeOnAdapterChangeListener(wrapper);
        }
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(HwViewPager viewPager, HwPagerAdapter oldAdapter, HwPagerAdapter newAdapter);
    }
}
