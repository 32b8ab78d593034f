/*
 * Hosts the swipe-to-load prompt: a hint text, a jump text and an APNG animation whose asset
 * depends on the configured direction. It also forwards touches to a SwipeToLoadLogic. Child views
 * are looked up once after inflation. bind then stores the config and logic, fills the texts, and
 * starts the animation if the view is already shown. Until bind has run, touches follow normal
 * dispatch. After that, each event is copied with its point clamped to the view bounds, handed to
 * the logic and consumed.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.SwipeToLoadLogic;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic.SwipeToLoadConfig;
import com.huawei.hicloud.base.utils.StringUtils;

public class SwipeToLoadView extends ConstraintLayout {
    private static final String TAG = "SwipeToLoadView";

    /**
     * Both are set only by bind, and while either is null dispatchTouchEvent falls back to the
     * default dispatch.
     */
    @Nullable
    private SwipeToLoadLogic logic;
    @Nullable
    private SwipeToLoadConfig config;

    /**
     * Looked up in init after inflation; they stay null if the layout lacks these ids, and the
     * methods that use them then skip their work.
     */
    @Nullable
    private ImageView animImage;
    @Nullable
    private TextView hintDesc;
    @Nullable
    private TextView jumpDesc;

    /**
     * Clamps the coordinates of the touch event into the bounds of this view.
     *
     * @param ev original {@code MotionEvent}
     * @return new {@code MotionEvent} whose point lies within the bounds of this view.
     */
    @NonNull
    private MotionEvent adjustTouchEvent(@NonNull MotionEvent ev) {
        // Clamping keeps the logic from seeing points outside the view, so coordinates are never
        // negative. For example, with width 1080, x -12 becomes 0 and x 1100 becomes 1080.
        float width = getWidth();
        float height = getHeight();

        // MotionEvent.obtain returns a pooled event that the caller must recycle; only the first
        // pointer's clamped position is carried over.
        return MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(),
                getValueBetween(ev.getX(), 0, width), getValueBetween(ev.getY(), 0, height),
                ev.getMetaState());
    }

    private void init() {
        animImage = findViewById(R.id.anim_image);
        hintDesc = findViewById(R.id.hint_desc);
        jumpDesc = findViewById(R.id.jump_desc);
        if (animImage == null || hintDesc == null || jumpDesc == null) {
            Logger.e(TAG, "View necessary is null!");
        }
    }

    public void bind(@NonNull SwipeToLoadConfig config, @NonNull SwipeToLoadLogic logic,
            boolean isJumpThirdAppAd) {
        this.config = config;
        this.logic = logic;
        if (hintDesc != null) {
            hintDesc.setText(config.getHintText());
        }
        updateText(config, isJumpThirdAppAd);
        // The animation starts here only if the view is already visible; otherwise it waits for a
        // later showSwipeToLoadAnim call.
        if (isShown()) {
            showSwipeToLoadAnim();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isInvalidState = config == null || logic == null;
        if (isInvalidState) {
            return super.dispatchTouchEvent(ev);
        }
        // The copy is recycled in finally so the pooled event goes back even if the logic throws.
        // Returning true consumes every event, so once bound, child views receive none.
        MotionEvent adjustedEvent = adjustTouchEvent(ev);
        try {
            logic.onTouchEvent(adjustedEvent);
        } finally {
            adjustedEvent.recycle();
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public SwipeToLoadView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeToLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeToLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public SwipeToLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void showSwipeToLoadAnim() {
        if (config == null) {
            Logger.e(TAG, "showSwipeToLoadAnim: config is null!");
            return;
        }

        if (animImage == null) {
            Logger.e(TAG, "animImage is null!");
            return;
        }

        // Each call builds a new drawable from the asset for the configured direction, replacing
        // any animation already set.
        AssetStreamLoader imageLoader = new AssetStreamLoader(getContext(), getAssetApngName(config.getDirection()));
        APNGDrawable drawable = new APNGDrawable(imageLoader);
        animImage.setImageDrawable(drawable);
    }

    public void updateText(@NonNull SwipeToLoadConfig config, boolean isJumpThirdAppAd) {
        if (jumpDesc == null) {
            return;
        }
        Logger.i(TAG, "updateText: use new jump text");
        // The app or detail-page text is used when it is non-empty; otherwise the generic jump
        // text is the fallback, and that may itself be null.
        if (isJumpThirdAppAd) {
            String jumpAppDesc = config.getJumpAppText();
            jumpDesc.setText(StringUtils.isEmpty(jumpAppDesc)
                    ? config.getJumpText()
                    : jumpAppDesc);
        } else {
            String jumpDetailDesc = config.getJumpDetailPageText();
            jumpDesc.setText(StringUtils.isEmpty(jumpDetailDesc)
                    ? config.getJumpText()
                    : jumpDetailDesc);
        }
    }

    /**
     * Assumes min <= max. Before layout, width and height are 0, so every coordinate clamps to 0.
     */
    private float getValueBetween(float value, float min, float max) {
        if (value < min) {
            return min;
        }

        if (value > max) {
            return max;
        }

        return value;
    }

    private String getAssetApngName(int animDirection) {
        return animDirection == SwipeToLoadConfig.DIRECTION_LEFT
                ? "img_news_ad_star_left.png"
                : "img_news_ad_star_right.png";
    }
}
