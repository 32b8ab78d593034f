/*
 * Pull-to-refresh layout that keeps the caller's "refresh enabled" choice separate from the state
 * it applies while a refresh runs. forceRefresh turns refreshing on and starts an automatic
 * refresh. When the state returns to NONE, the stored choice is written back. A request to disable
 * refresh while the header is showing is stored but not applied until then. It also offers direct
 * spinner moves and holds a flag for clicks on an abnormal footer.
 */
package com.huawei.feedskit.newsfeedui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * 扩展自CommonRefreshLayout，适用于FeedsKit使用，其内部对swipeRefreshLayout部分属性进行定制
 *
 */
public class NewsFeedRefreshLayout extends CommonRefreshLayout {
    private static final String TAG = "NewsFeedRefreshLayout";

    /**
     * Length in milliseconds of the linear spinner move done by scrollAnim.
     */
    private static final int ANIM_TO_TOP_DURATION = 200;

    public static final int SCROLL_MAX_CONSUMED = 150;

    /**
     * The last value given to setEnableRefresh; it is put back in layoutAttrs each time the state
     * becomes NONE.
     */
    private boolean mOriginEnableRefresh = true;

    public NewsFeedRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * 强制刷新
     *
     * @param delayMills 延时出现加载动画的毫秒数
     * @param duration 加载成功后显示的时间
     * @param dragRate 刷新高度和移动高度之间的比值
     * @param extra 扩展参数
     */
    public void forceRefresh(int delayMills, int duration, float dragRate, @Nullable Object extra) {
        // Writes to layoutAttrs directly, not through setEnableRefresh, so the stored choice stays
        // unchanged and refresh is disabled again after the refresh ends if the caller had turned
        // it off.
        layoutAttrs.setEnableRefresh(true);
        autoRefresh(delayMills, duration, dragRate, extra);
    }

    @Override
    protected void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
        // NONE marks the end of a refresh cycle, so any temporary enable from forceRefresh is
        // undone here.
        if (state == RefreshState.NONE) {
            Logger.i(TAG, "notifyStateChanged state:None originEnableRefresh:" + mOriginEnableRefresh
                + " enableRefresh:" + layoutAttrs.isEnableRefresh());
            layoutAttrs.setEnableRefresh(mOriginEnableRefresh);
        }
    }

    /**
     * 刷新后调用，回到顶部
     */
    public void refreshLayoutScrollToTop() {
        // Sets the spinner offset to 0 in one step, with no animation.
        moveSpinner(0, false);
    }

    /**
     * 滑动到固定位置
     */
    public void scrollAnim(int targetPos) {
        // Animates the spinner from where it is to targetPos over 200 ms at a constant speed.
        animSpinner(targetPos, 0, new LinearInterpolator(), ANIM_TO_TOP_DURATION);
    }

    @Override
    public CommonRefreshLayout setEnableRefresh(boolean enabled) {
        mOriginEnableRefresh = enabled;
        // While the header state is active, a request to disable is only stored;
        // notifyStateChanged applies it once the state reaches NONE. Enabling always takes effect
        // at once.
        if (mState.isHeader() && !enabled) {
            Logger.i(TAG, "setEnableRefresh refresh animation is ongoing.");
            return this;
        }
        return super.setEnableRefresh(enabled);
    }

    public NewsFeedRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the rebound interpolator of the base layout for every constructor path, since
        // the shorter constructors delegate here.
        setReboundInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Only stored and read back here; nothing in this class acts on it.
     */
    private boolean mIsClickAbnormalFooter;

    public boolean isClickAbnormalFooter() {
        return mIsClickAbnormalFooter;
    }

    public void setClickAbnormalFooter(boolean clickAbnormalFooter) {
        mIsClickAbnormalFooter = clickAbnormalFooter;
    }
}
