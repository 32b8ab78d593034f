/*
 * Shows a floating image pinned to the bottom-end corner of a FrameLayout parent, built in code as
 * a small close icon stacked above a 64dp content image. The content image is loaded from a URL
 * with Glide: on success the close icon appears, and on failure the whole view is detached from
 * its parent. Taps, closing and changes in visible state are forwarded to an optional listener,
 * which is cleared once the packet is closed. Margins depend on window width and layout direction
 * and are recomputed on configuration changes, and vertical drag movement is summed in a field.
 */
package com.huawei.feedskit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.Optional;

public class RedPacketView extends DragMoveContainer {

    private static final String TAG = "RedPacketView";

    private ImageView closeImageView;
    private ImageView contentImageView;
    /**
     * Last effective visibility reported to the listener, seeded at the end of initView so onShow
     * or onHide fire only on a real transition.
     */
    private int lastVisibility;
    /**
     * Net change in translationY produced by updateTranslationY calls, added to on each call and
     * exposed through getSumDragTranslationY.
     */
    float sumDragTranslationY;

    @Nullable
    private RedPacketViewListener listener;

    public RedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Windows at least 520 wide get the 24dp margin, widths 1 to 519 get 16dp, and a width of 0 or
     * below keeps 0; for example, width 600 yields the 24dp size.
     */
    private int calMarginEnd() {
        int width = UIUtils.getAppWindowWidth(getContext());
        int marginEnd = 0;
        if (width >= 520) {
            marginEnd =
                ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_24_dp);
        }
        if (width > 0 && width < 520) {
            marginEnd =
                ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_16_dp);
        }
        return marginEnd;
    }

    private void clickRedPacket() {
        Logger.i(TAG, "clickRedPacket");
        Optional.ofNullable(listener).ifPresent(RedPacketViewListener::onclickRedPacket);
    }

    /**
     * Hiding first while the listener is still set means onVisibilityChanged can deliver onHide
     * before onClickClose; destroy then clears the listener so nothing is reported after the
     * close.
     */
    private void closeRedPacket() {
        Logger.i(TAG, "closeRedPacket");
        setVisibility(View.GONE);
        ViewUtils.removeViewFromParent(this);
        Optional.ofNullable(listener).ifPresent(RedPacketViewListener::onClickClose);
        destroy();
    }

    private void destroy() {
        listener = null;
    }

    private void initView() {
        Logger.i(TAG, "initView");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These params assume a FrameLayout parent and anchor the view to its bottom-end corner.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        setLayoutParams(params);
        setEnableTouchMoveX(false);
        setEnableTouchMoveY(false);
        setOrientation(LinearLayout.VERTICAL);
        updateMargins();
        closeImageView = new ImageView(getContext());
        LinearLayout.LayoutParams closeLinearParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeLinearParams.gravity = Gravity.END;
        closeLinearParams.width = ResUtils.getDimensionPixelSize(getContext(),
            R.dimen.feedskit_cs_24_dp);
        // The close icon is square, 24dp on each side.
        closeLinearParams.height = closeLinearParams.width;
        closeImageView.setLayoutParams(closeLinearParams);
        int padding = ResUtils.getDimensionPixelSize(getContext(),
            R.dimen.feedskit_cs_4_dp);
        // The bottom padding reuses this container's own bottom padding instead of the 4dp used on
        // the other sides.
        closeImageView.setPaddingRelative(padding, padding, padding, getPaddingBottom());
        // The click listeners attached near the end of initView make both images clickable again.
        closeImageView.setClickable(false);
        closeImageView.setImageResource(R.drawable.feedskit_ic_news_tab_close);
        closeImageView.setAlpha(0.4f);
        // Stays hidden until RedPacketRequestListener.onResourceReady reports a loaded image.
        closeImageView.setVisibility(View.GONE);
        addView(closeImageView);
        contentImageView = new ImageView(getContext());
        LinearLayout.LayoutParams contentImageParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentImageParams.width = contentImageParams.height = getResources()
            .getDimensionPixelSize(R.dimen.feedskit_cs_64_dp);
        contentImageView.setLayoutParams(contentImageParams);
        contentImageView.setClickable(false);
        addView(contentImageView);
        closeImageView.setOnClickListener(view -> closeRedPacket());
        contentImageView.setOnClickListener(view -> clickRedPacket());
        lastVisibility = getVisibility();
    }

    /**
     * The end side is the left in RTL and the right in LTR, so marginEnd moves between the first
     * and third margin arguments; the 88dp bottom margin applies either way.
     */
    private void updateMargins() {
        int marginEnd = calMarginEnd();
        if (RtlUtils.isRtl()) {
            ViewUtils.setMarginLayoutParams(this, marginEnd, 0, 0, ResUtils
                .getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_88_dp));
        } else {
            ViewUtils.setMarginLayoutParams(this, 0, 0, marginEnd, ResUtils
                .getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_88_dp));
        }
    }

    @Nullable
    public RedPacketViewListener getListener() {
        return listener;
    }

    public float getSumDragTranslationY() {
        return sumDragTranslationY;
    }

    /**
     * A real visibility change reaches onVisibilityChanged, which reports onHide to the listener.
     */
    public void hide() {
        ViewUtils.setViewVisibility(this, GONE);
    }

    /**
     * A null url is passed straight to Glide. An IllegalArgumentException from the Glide call is
     * only logged, which leaves the image empty and the close icon hidden.
     */
    public void loadRedPacketImgUrl(@Nullable String url) {
        Logger.i(TAG, "loadRedPacketImg");
        if (contentImageView == null) {
            Logger.w(TAG, "contentImageView is null");
            return;
        }
        try {
            Glide.with(getContext()).load(url)
                .addListener(new RedPacketRequestListener<>(this))
                .into(contentImageView);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "red packet image load failed!");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        // Multi-window and freeform windows hide the view. Margins are still recomputed because
        // the window width that calMarginEnd reads may have changed.
        if (MultiWindowUtils.isInMultiWindowMode(context)
            || (context instanceof Activity
            && MultiWindowUtils.isInMultiWindowFreeform((Activity) context))) {
            setVisibility(View.GONE);
        }
        updateMargins();
    }

    /**
     * The callback fires for changes to this view or to an ancestor. While this view is itself
     * VISIBLE, the reported value decides the state; otherwise its own value wins. For example, a
     * parent going GONE reports onHide, but a parent change while this view is GONE reports
     * nothing.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        int ownVisibility = getVisibility();
        int effectiveVisibility = ownVisibility == VISIBLE ? visibility : ownVisibility;
        if (lastVisibility == effectiveVisibility) {
            return;
        }

        if (effectiveVisibility == VISIBLE) {
            Optional.ofNullable(listener).ifPresent(RedPacketViewListener::onShow);
        } else {
            Optional.ofNullable(listener).ifPresent(RedPacketViewListener::onHide);
        }
        lastVisibility = effectiveVisibility;
    }

    public void setListener(RedPacketViewListener listener) {
        this.listener = listener;
    }

    /**
     * A real visibility change reaches onVisibilityChanged, which reports onShow to the listener.
     */
    public void show() {
        ViewUtils.setViewVisibility(this, VISIBLE);
    }

    /**
     * Only the change made by the superclass call is added; for example, translationY moving from
     * -10 to -30 adds -20 to the sum.
     */
    @Override
    protected void updateTranslationY(int velocityY) {
        float oldTranslationY = getTranslationY();
        super.updateTranslationY(velocityY);
        float newTranslationY = getTranslationY();
        sumDragTranslationY += newTranslationY - oldTranslationY;
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public static class RedPacketViewListener {

        public void onClickClose() {

        }

        public void onHide() {

        }

        public void onShow() {

        }

        public void onclickRedPacket() {

        }
    }

    /**
     * Drawable here is the class's own type parameter, so the listener accepts whatever resource
     * type the request produces.
     */
    private static class RedPacketRequestListener<Drawable> implements RequestListener<Drawable> {

        @NonNull
        private final RedPacketView redPacketView;

        public RedPacketRequestListener(@NonNull RedPacketView redPacketView) {
            this.redPacketView = redPacketView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
            Target<Drawable> target, boolean isFirstResource) {
            Logger.w(TAG, "error is " + String.valueOf((e == null) ? "null" : e.getMessage()));
            // A failed load removes the whole packet from its parent. Returning false leaves
            // Glide's usual failure handling on the target in place.
            ViewUtils.removeViewFromParent(redPacketView);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model,
            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Logger.w(TAG, "onResourceReady");
            // Returning false below lets Glide put the resource into contentImageView as usual.
            ViewUtils.setViewVisibility(redPacketView.closeImageView, VISIBLE);
            return false;
        }
    }
}
