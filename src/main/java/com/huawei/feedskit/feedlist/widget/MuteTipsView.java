/*
 * Slide-in tip panel that animates up into view on show, slides back down on hide, and hides
 * itself ten seconds after each fresh show. The isShowing flag makes repeated show or hide calls
 * no-ops, and startShowTime acts as a token that tells a pending timeout whether it still belongs
 * to the current showing. The positive button's click action is replaced on every show and dropped
 * on hide.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class MuteTipsView extends ColumnContainer {
    private static final String TAG = "MuteTipsView";

    /**
     * 动画时间的毫秒数
     */
    private static final int ANIMATION_TIME = 300;
    /**
     * 动画移动的距离
     */
    private static final int TRANSLATE_ANIMATION_DISTANCE = 400;
    /**
     * 提示框10秒后自动隐藏
     */
    private static final int SHOWING_DURATION = 10 * (int) DateUtils.SECOND_IN_MILLIS;

    /**
     * 当前提示框是否正在显示
     */
    private boolean isShowing;

    /**
     * 当前下一个有效的开始显示时间，当该值发生变化后，表明MuteTipsViewd显示状态改变了
     */
    private volatile long startShowTime;

    public MuteTipsView(@NonNull Context context) {
        this(context, null);
    }

    public MuteTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Compares the stamp captured when a timeout was posted with the current one; any later show()
     * overwrites startShowTime, so an older timeout fails this check.
     */
    private boolean isValidStartTime(long time) {
        return time == startShowTime;
    }

    @UiThread
    private void setPositiveClickListener(@Nullable final Action0 listener) {
        View positive = findViewById(R.id.mute_tips_open);
        if (positive == null) {
            return;
        }

        // A click hides the panel first, then runs the caller's action if any; with a null
        // listener the click only hides, which is how hide() drops the previous action.
        positive.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "onPositiveClick, hide tipsView");
                MuteTipsView.this.hide();

                if (listener != null) {
                    listener.call();
                }
            }
        });
    }

    private long updateStartShowTime() {
        startShowTime = System.currentTimeMillis();
        return startShowTime;
    }

    /**
     * 消失提示框
     *
     * @return true, hide成功
     */
    @UiThread
    public boolean hide() {
        if (!isShowing) {
            Logger.d(TAG, "hideView, not showing");
            return false;
        }

        isShowing = false;
        Logger.i(TAG, "will hide");
        // Moves from the resting position to 400 px below it, the reverse of the show animation.
        Animation visibleAnimation = new TranslateAnimation(0, 0, 0, TRANSLATE_ANIMATION_DISTANCE);
        visibleAnimation.setDuration(ANIMATION_TIME);
        visibleAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        startAnimation(visibleAnimation);
        setVisibility(GONE);

        // 隐藏提示框时，取消设置点击事件
        setPositiveClickListener(null);
        return true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 展示MuteTips开关提示框
     *
     * @param positiveClickListener 点击打开开关的监听器
     * @return 提示框是否显示
     */
    @UiThread
    public boolean show(@Nullable Action0 positiveClickListener) {
        // A second show while visible only swaps in the new click action; it neither replays the
        // animation nor restarts the ten-second timer.
        if (isShowing) {
            Logger.i(TAG, "MuteTipsView is showing, don't need to show it again");
            // 如果展示上一次展示的提示框，需要更新点击监听器。
            setPositiveClickListener(positiveClickListener);
            return false;
        }

        Logger.i(TAG, "will show");
        isShowing = true;
        // Starts 400 px below the resting position and slides up to it over 300 ms with a slight
        // overshoot.
        Animation visibleAnimation = new TranslateAnimation(0, 0, TRANSLATE_ANIMATION_DISTANCE, 0);
        visibleAnimation.setDuration(ANIMATION_TIME);
        visibleAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        setVisibility(VISIBLE);
        startAnimation(visibleAnimation);

        setPositiveClickListener(positiveClickListener);

        final long tempStartTime = updateStartShowTime();

        // Example: shown at 0 s, hidden at 3 s, shown again at 5 s; the first timeout fires at 10
        // s, finds the stamp changed at 5 s and returns, and the second hides the panel at 15 s.
        // If the user already hid it, hide() here returns false and changes nothing.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            if (!isValidStartTime(tempStartTime)) {
                Logger.i(TAG, "10s timeout, invalid time");
                return;
            }
            Logger.i(TAG, "10s timeout, hide tipsView");
            hide();
        }, SHOWING_DURATION);

        return true;
    }
}
