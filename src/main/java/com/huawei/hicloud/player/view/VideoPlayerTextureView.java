/*
 * A texture view for video output, with rounded corners and a size listener to hand to a player.
 * When the player reports a nonzero video size, the listener resizes the surface texture's default
 * buffer, requests layout and calls transformVideo with the new size. Every constructor chains
 * down to the four-argument one, which builds the listener and then calls init.
 */
package com.huawei.hicloud.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.framework.ui.VideoTextureView;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;

/**
 * 视频播放器使用的textureView
 */
public class VideoPlayerTextureView extends VideoTextureView {
    /**
     * Log 标签
     */
    public static final String TAG = "VideoPlayerView";

    // 视频圆角半径
    private int cornerRadius;

    /**
     * Built once per view in the constructor; getSizeChangedListener returns this same instance
     * each time.
     */
    private final VideoPlayer.VideoSizeChangedListener sizeChangedListener;

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public VideoPlayerTextureView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public VideoPlayerTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 属性id
     */
    public VideoPlayerTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
    public VideoPlayerTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.sizeChangedListener = (player, width, height) -> {
            // A zero dimension, such as 1920 by 0, is skipped, so this listener does not resize
            // the buffer to an empty size.
            if (width == 0 || height == 0) {
                return;
            }
            SurfaceTexture surfaceTexture = getSurfaceTexture();

            // TextureView returns null here until its surface has been created, so a size reported
            // before then is only logged.
            if (surfaceTexture == null) {
                Logger.w(TAG, "surfaceTexture is null");
                return;
            }
            // 大小改变前需要调用setDefaultBufferSize
            surfaceTexture.setDefaultBufferSize(width, height);

            // 改变大小后需要requestLayout
            requestLayout();

            transformVideo(width, height);
            Logger.d(TAG, "sizeChangedListener, videoWidth=" + width + " videoHeight=" + height);
        };
        init();
    }

    private void init() {
        // Starts the view from a 0 by 0 video size until a player reports one.
        super.setVideoSize(0, 0);
    }

    /**
     * 获取圆角半径
     *
     * @return 圆角半径
     */
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * 获取视频控件的大小变化监听
     *
     * @return 视频控件大小改变监听
     */
    public VideoPlayer.VideoSizeChangedListener getSizeChangedListener() {
        return sizeChangedListener;
    }

    /**
     * 设置视频播放器圆角
     *
     * @param view 当前视频控件
     * @param radius 圆角配置
     */
    @BindingAdapter("videoPlayerRadius")
    public void setCornerRadius(VideoPlayerTextureView view, int radius) {
        // Acts on the view passed in, not on this. The outline built from radius, with
        // clip-to-outline enabled, trims drawing to rounded corners.
        view.cornerRadius = radius;
        view.setOutlineProvider(new TextureVideoViewOutlineProvider(radius));
        view.setClipToOutline(true);
    }

    /**
     * 设置视频播放器圆角
     *
     * @param radius 圆角配置
     */
    public void setCornerRadius(int radius) {
        setCornerRadius(this, radius);
    }
}
