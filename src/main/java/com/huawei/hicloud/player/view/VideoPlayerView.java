/*
 * A frame layout that hosts one full-size VideoPlayerTextureView and the controller built around
 * it, and tells callers when the texture's surface is first ready. init creates the texture view,
 * attaches the surface listener, gives the controller a live view of the readiness flag and adds
 * the view. Listeners passed to onReady before the first onSurfaceTextureAvailable are queued and
 * run once on that callback; later ones run at once on the calling thread. Corner radius is
 * applied both to this layout and to the inner texture view.
 */
package com.huawei.hicloud.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.view.controller.VideoPlayerViewController;
import com.huawei.hicloud.player.view.controller.VideoPlayerViewControllerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 提供 {@link VideoPlayerViewController} 以供使用。
 */
public class VideoPlayerView extends FrameLayout {

    /**
     * Log 标签
     */
    public static final String TAG = "VideoPlayerView";

    @Nullable
    private VideoPlayerViewController videoController;

    @Nullable
    private VideoPlayerTextureView videoPlayerTextureView;

    /**
     * Goes from false to true once, on the first available surface, and nothing in this class
     * resets it.
     */
    private final AtomicBoolean isSurfaceTextureReady = new AtomicBoolean(false);

    /**
     * Besides being a synchronized list, it is locked explicitly, so onReady's check-and-add and
     * the drain in the surface callback cannot interleave.
     */
    private final List<SurfaceReadyListener> onReadyListeners = Collections.synchronizedList(new ArrayList<>());

    private int cornerRadius;

    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            Logger.i(TAG, "onSurfaceTextureAvailable: Available");

            // compareAndSet lets only the first available surface drain the queue; later callbacks
            // find the flag already true and do nothing.
            if (isSurfaceTextureReady.compareAndSet(false, true)) {
                List<SurfaceReadyListener> pending;
                synchronized (onReadyListeners) {
                    pending = new ArrayList<>(onReadyListeners);
                    // Cleared so that listeners taken here are not held or called again.
                    onReadyListeners.clear();
                }
                // Listeners run outside the lock, so a slow or re-entrant listener does not block
                // onReady callers.
                for (SurfaceReadyListener listener : pending) {
                    listener.onReady();
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning false tells TextureView not to release the SurfaceTexture itself when it
            // is destroyed.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {}
    };

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 属性id
     */
    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 属性id
     * @param defStyleRes 默认属性
     */
    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void addTextureView() {
        if (videoPlayerTextureView == null) {
            Logger.w(TAG, "videoPlayerTextureView is null");
            return;
        }
        addView(videoPlayerTextureView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void init() {
        videoPlayerTextureView = new VideoPlayerTextureView(getContext());
        // The listener is set before the view is added, so it is in place before any surface can
        // be created.
        videoPlayerTextureView.setSurfaceTextureListener(surfaceTextureListener);
        // Passing isSurfaceTextureReady::get rather than its value lets the controller read the
        // current state each time.
        videoController = new VideoPlayerViewControllerImpl(videoPlayerTextureView, isSurfaceTextureReady::get);
        addTextureView();
    }

    /**
     * 获取视频圆角
     *
     * @return 视频圆角的大小
     */
    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 获取播放器控制器
     *
     * @return 播放器控制器实例。
     */
    @Nullable
    public VideoPlayerViewController getVideoController() {
        return videoController;
    }

    /**
     * 添加视频加载监听器
     *
     * @param listener 加载监听器
     */
    public void onReady(@NonNull SurfaceReadyListener listener) {
        // The flag is read under the same lock the drain takes. If the surface becomes ready just
        // after this check, the drain still picks up the added listener, so each listener runs
        // exactly once.
        synchronized (onReadyListeners) {
            if (!isSurfaceTextureReady.get()) {
                onReadyListeners.add(listener);
                return;
            }
        }
        listener.onReady();
    }

    /**
     * 设置视频圆角
     *
     * @param view     当前视频控件
     * @param radius 视频圆角的大小
     */
    @BindingAdapter("videoPlayerRadius")
    public void setCornerRadius(VideoPlayerView view, int radius) {
        view.cornerRadius = radius;
        view.setOutlineProvider(new TextureVideoViewOutlineProvider(radius));
        view.setClipToOutline(true);
        // The outline on this layout is set even when the inner view is missing; only the texture
        // view's own corners are skipped then.
        if (view.videoPlayerTextureView == null) {
            Logger.w(TAG, "setVideoSize videoPlayerTextureView is null");
            return;
        }
        view.videoPlayerTextureView.setCornerRadius(radius);
    }

    /**
     * 设置播放器圆角
     *
     * @param radius 播放器圆角配置
     */
    public void setCornerRadius(int radius) {
        setCornerRadius(this, radius);
    }

    /**
     * 设置视频播放器大小
     *
     * @param videoWidth 宽
     * @param videoHeight 高
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoPlayerTextureView == null) {
            Logger.w(TAG, "setVideoSize videoPlayerTextureView is null");
            return;
        }
        videoPlayerTextureView.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * 视频加载监听器
     */
    public interface SurfaceReadyListener {
        /**
         * 视频 surface 就绪
         */
        void onReady();
    }
}
