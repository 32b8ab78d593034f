/*
 * Hosts an HwMediaPlayer in a FrameLayout holding one centred HwTextureView that fills the frame,
 * and exposes MediaController-style playback controls over it. Construction sets a black
 * background, creates the player, subscribes to the player's callbacks and then adds the texture
 * view. Each player callback updates local state (prepared flag, buffer percent, current state,
 * the texture view's video size) and is passed on to an optional listener, with this view as the
 * source. The URI goes to the player from setVideoURI, and again when the first surface arrives.
 * Until onPrepared fires, position and duration queries return -1 and play and seeks do nothing.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public class HwVideoView extends FrameLayout
        implements MediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    /**
     * Volume values for setVolume: 1.0f follows the system volume and 0.0f mutes.
     */
    public static final float MATCH_SYSTEM_VOLUME = 1.0f;
    public static final float MUTE_VOLUME = 0.0f;
    private static final String TAG = "HwVideoView";
    /**
     * Last percent from the player's buffering callback, 0 until the first one arrives.
     */
    private int mCurrentBufferPercentage = 0;
    /**
     * Copy of the newState from the player's state callback, 0 until the first change is reported.
     */
    private int mCurrentState = 0;

    /**
     * Set in the prepared callback and cleared by release; play, seekTo, seekToPrv,
     * getCurrentPosition, getDuration and isPlaying check it before they reach the player.
     */
    private boolean mHasPrepared;

    /**
     * Set when release reaches a player; nothing in this class clears it again.
     */
    private boolean mHasReleased = false;

    /**
     * Created in init, so it is non-null after construction.
     */
    @Nullable
    private HwTextureView mHwTextureView;

    @Nullable
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    @Nullable
    private OnCompletionListener mOnCompletionListener;

    @Nullable
    private OnErrorListener mOnErrorListener;

    @Nullable
    private OnInfoListener mOnInfoListener;

    @Nullable
    private OnPreparedListener mOnPreparedListener;

    @Nullable
    private OnSeekCompleteListener mOnSeekCompleteListener;

    @Nullable
    private OnStateChangedListener mOnStateChangedListener;

    @Nullable
    private OnSurfaceUpdateListener mOnSurfaceUpdateListener;

    @Nullable
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Created in init; the null checks in the public methods return early with a log line when it
     * is missing.
     */
    private HwMediaPlayer mPlayer;

    /**
     * First SurfaceTexture delivered by the texture view; it stays alive across texture view
     * detach and reattach until release frees it.
     */
    @Nullable
    private SurfaceTexture mSurfaceTexture;

    /**
     * Last non-empty URL passed to setVideoURI; it is also used as the data source when the first
     * surface arrives.
     */
    @Nullable
    private String mUri;

    /**
     * Applied to the texture view, and in setFilletSize it picks the padded four-radius background
     * when non-null.
     */
    @Nullable
    private VideoPlayClipping.ClippingStrategy clippingStrategy = null;

    public HwVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HwVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public HwVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public HwVideoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The player and its listeners exist before the texture view is added, so the later surface
     * callback always finds a player to give the surface to.
     */
    private void init(Context context) {
        setBackgroundColor(ResourcesUtil.getColor(context, R.color.feedskit_const_black));
        mPlayer = new HwMediaPlayer(context);
        setMediaPlayerListeners();
        setupView();
    }

    /**
     * During construction the strategy here is still null; setVideoPlayClipping pushes later
     * values to this same texture view.
     */
    private void initTextureView() {
        mHwTextureView = new HwTextureView(getContext());
        mHwTextureView.setClippingStrategy(clippingStrategy);
        addView(mHwTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mHwTextureView.setSurfaceTextureListener(this);
    }

    private void setMediaPlayerListeners() {
        // With no listener set, the error is reported back to the player as handled (true).
        mPlayer.setOnErrorListener((player, what, extra) -> {
            Logger.i(TAG, "onError what:" + what + " extra:" + extra);
            Logger.d(TAG, "Uri:" + mUri);
            if (mOnErrorListener == null) {
                return true;
            }

            return mOnErrorListener.onError(this, what, extra);
        });

        // The flag is set before the listener runs, so a listener that calls play or seekTo right
        // away passes the prepared check.
        mPlayer.setOnPreparedListener(player -> {
            mHasPrepared = true;
            Logger.i(TAG, "onPrepared");
            if (mOnPreparedListener == null) {
                return;
            }
            mOnPreparedListener.onPrepared(this);
        });

        // With no listener set, the info event is reported back as not handled (false).
        mPlayer.setOnInfoListener((player, what, extra) -> {
            Logger.i(TAG, "onInfo what:" + what + " extra:" + extra);
            if (mOnInfoListener == null) {
                return false;
            }
            return mOnInfoListener.onInfo(this, what, extra);
        });

        mPlayer.setOnCompletionListener(player -> {
            Logger.i(TAG, "onCompletion");
            if (mOnCompletionListener == null) {
                return;
            }
            mOnCompletionListener.onComplete(this);
        });

        // The percent is stored before forwarding, so getBufferPercentage returns the latest value
        // even when no listener is set.
        mPlayer.setOnBufferingUpdateListener((player, percent) -> {
            Logger.i(TAG, "onBufferingUpdate percent:" + percent);
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener == null) {
                return;
            }
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        });

        mPlayer.setOnSeekCompleteListener(player -> {
            Logger.i(TAG, "onSeekComplete");
            if (mOnSeekCompleteListener == null) {
                return;
            }
            mOnSeekCompleteListener.onSeekComplete(this);
        });

        // The state is copied before forwarding, so getCurrentState inside the listener already
        // returns newState.
        mPlayer.setOnStateChangedListener((oldState, newState) -> {
            Logger.i(TAG, "onStateChanged oldState:" + oldState + " newState:" + newState);
            mCurrentState = newState;
            if (mOnStateChangedListener == null) {
                return;
            }
            mOnStateChangedListener.onStateChanged(this, oldState, newState);
        });

        // The texture view gets the new video size first, so it can lay out the frame before the
        // external listener runs.
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            Logger.i(TAG, "onVideoSizeChanged width:" + width + " height:" + height);
            if (mHwTextureView != null) {
                mHwTextureView.setVideoSize(width, height);
            }
            if (mOnVideoSizeChangedListener == null) {
                return;
            }
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        });
    }

    private void setupView() {
        initTextureView();
    }

    /**
     * These capability checks return false, and the audio session id is 0, whatever the player
     * supports.
     */
    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Returns the cached callback value instead of asking the player, and -1 only when there is no
     * player.
     */
    @Override
    public int getBufferPercentage() {
        Logger.i(TAG, "getBufferPercentage:" + mCurrentBufferPercentage);
        if (mPlayer == null) {
            Logger.i(TAG, "getBufferPercentage() player is null");
            return -1;
        }
        return mCurrentBufferPercentage;
    }

    /**
     * Returns -1 before preparation, so callers must treat negative values as "unknown" rather
     * than as a position.
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayer == null || !mHasPrepared) {
            Logger.i(TAG, "getCurrentPosition() player is null or hasPrepared:" + mHasPrepared);
            return -1;
        }
        return mPlayer.getCurrentPosition();
    }

    /**
     * Returns the state last reported by the player's state callback, not a fresh query.
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getDuration() {
        if (mPlayer == null || !mHasPrepared) {
            Logger.i(TAG, "getDuration() player is null or hasPrepared:" + mHasPrepared);
            return -1;
        }
        return mPlayer.getDuration();
    }

    @Nullable
    public String getUri() {
        return mUri;
    }

    public boolean hasPrepared() {
        return mHasPrepared;
    }

    public boolean hasReleased() {
        return mHasReleased;
    }

    /**
     * Reports false before preparation without asking the player.
     */
    @Override
    public boolean isPlaying() {
        if (mPlayer == null || !mHasPrepared) {
            Logger.i(TAG, "isPlaying() player is null or hasPrepared:" + mHasPrepared);
            return false;
        }
        Logger.i(TAG, "isPlaying:" + mPlayer.isPlaying());
        return mPlayer.isPlaying();
    }

    /**
     * On the first call the surface is kept, handed to the player, and the stored URI (if any) is
     * set as the data source. On later calls, for example after the view is detached and
     * reattached and the TextureView offers a new texture, the kept texture is put back on the
     * view. The player then keeps drawing to the surface it already has.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.d(TAG, "onSurfaceTextureAvailable");
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            if (mPlayer == null) {
                Logger.i(TAG, "surfaceCreated player is null. currentState:" + mCurrentState);
                return;
            }
            mPlayer.surfaceCreated(surface);
            if (!StringUtils.isEmpty(mUri)) {
                mPlayer.setDataSource(Uri.parse(mUri));
            }
        } else if (mHwTextureView != null) {
            mHwTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    /**
     * Returning false while a texture is kept tells TextureView not to free it, so it survives
     * detach and can be reattached. After release has cleared it, this returns true.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.d(TAG, "onSurfaceTextureDestroyed");
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.d(TAG, "onSurfaceTextureSizeChanged");
    }

    /**
     * Called for each new frame drawn to the texture; it is forwarded only when a listener is set.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mOnSurfaceUpdateListener != null) {
            mOnSurfaceUpdateListener.onSurfaceTextureUpdated(this);
        }
    }

    @Override
    public void pause() {
        Logger.i(TAG, "pause");
        if (mPlayer == null) {
            Logger.i(TAG, "pause() player is null");
            return;
        }
        mPlayer.pause();
    }

    /**
     * Starts playback only when prepared and not already playing; a second play call while playing
     * is ignored and logged.
     */
    public void play() {
        Logger.i(TAG, "play");
        if (mPlayer == null) {
            Logger.i(TAG, "play() player is null");
            return;
        }
        if (mHasPrepared && !mPlayer.isPlaying()) {
            mPlayer.play();
        } else {
            Logger.i(TAG, "play() player is playing or hasPrepared:" + mHasPrepared);
        }
    }

    /**
     * The surface is freed and cleared before the player check, so it is released even without a
     * player. Clearing the prepared flag makes the gated methods stop calling the released player.
     */
    public void release() {
        Logger.i(TAG, "release");
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mPlayer == null) {
            Logger.i(TAG, "release() player is null");
            return;
        }
        mPlayer.release();
        mHasPrepared = false;
        mHasReleased = true;
    }

    /**
     * Ignored until prepared, so a seek issued before the prepared callback is dropped rather than
     * queued.
     */
    @Override
    public void seekTo(int pos) {
        Logger.i(TAG, "seekTo pos:" + pos);
        if (mPlayer == null || !mHasPrepared) {
            Logger.i(TAG, "seekTo() player is null or hasPrepared:" + mHasPrepared);
            return;
        }
        mPlayer.seekTo(pos);
    }

    /**
     * Same gating as seekTo, but forwards to the player's seekToPrv.
     */
    public void seekToPrv(int pos) {
        Logger.i(TAG, "seekToPrv pos:" + pos);
        if (mPlayer == null || !mHasPrepared) {
            Logger.i(TAG, "seekToPrv() player is null or hasPrepared:" + mHasPrepared);
            return;
        }
        mPlayer.seekToPrv(pos);
    }

    /**
     * The size is in pixels and is compared against dp2px(4f). For example, if that returns 12,
     * only 12 selects the four-radius backgrounds; any other non-zero size uses the general round
     * background.
     */
    public void setFilletSize(int filletSize) {
        // A fillet size of 0 means a plain black background without rounded corners
        if (filletSize == 0) {
            setBackgroundColor(ResourcesUtil.getColor(getContext(), R.color.feedskit_const_black));
        } else {
            // Only an exact match selects the four-radius backgrounds.
            boolean isFillet4Size = (filletSize == DensityUtil.dp2px(4f));
            int videoBgRes = R.drawable.feedskit_hw_video_view_round_background;
            if (isFillet4Size) {
                videoBgRes = clippingStrategy != null
                        ? R.drawable.feedskit_hw_video_view_round_background_four_radius_with_padding
                        : R.drawable.feedskit_hw_video_view_round_background_four_radius;
            }
            setBackgroundResource(videoBgRes);
        }

        // The outline and clipping are set in both branches, including size 0.
        setOutlineProvider(new HwViewOutlineProvider(filletSize));
        setClipToOutline(true);
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        mOnBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        mOnSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    public void setOnSurfaceUpdatedListener(OnSurfaceUpdateListener onSurfaceUpdatedListener) {
        mOnSurfaceUpdateListener = onSurfaceUpdatedListener;
    }

    public void setOnVideoSizeChangedLister(OnVideoSizeChangedListener onVideoSizeChangedLister) {
        mOnVideoSizeChangedListener = onVideoSizeChangedLister;
    }

    /**
     * Stored so that setFilletSize can see it, and pushed to the existing texture view so that
     * rendering uses it at once.
     */
    public void setVideoPlayClipping(@Nullable VideoPlayClipping.ClippingStrategy clippingStrategy) {
        this.clippingStrategy = clippingStrategy;
        if (mHwTextureView != null) {
            mHwTextureView.setClippingStrategy(clippingStrategy);
        }
    }

    /**
     * A null or empty URL is ignored and keeps the earlier URI. Otherwise the data source is set
     * now, and it is set again when the first surface arrives.
     */
    public void setVideoURI(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        mUri = url;
        if (mPlayer == null) {
            Logger.i(TAG, "setVideoURI() player is null");
            return;
        }
        mPlayer.setDataSource(Uri.parse(mUri));
    }

    /**
     * Passed to the player without the prepared check; see MATCH_SYSTEM_VOLUME and MUTE_VOLUME.
     */
    public void setVolume(float volume) {
        if (mPlayer == null) {
            Logger.w(TAG, "player is null");
            return;
        }
        mPlayer.setVolume(volume);
    }

    /**
     * Routes through play, so the same prepared and not-playing checks apply.
     */
    @Override
    public void start() {
        play();
    }

    /**
     * Unlike play and seeks, stop reaches the player even before preparation.
     */
    public void stop() {
        Logger.i(TAG, "stop");
        if (mPlayer == null) {
            Logger.i(TAG, "stop() player is null");
            return;
        }
        mPlayer.stop();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(HwVideoView player, int percent);
    }

    public interface OnCompletionListener {
        void onComplete(HwVideoView player);
    }

    /**
     * The returned value becomes the result of the player's error callback.
     */
    public interface OnErrorListener {
        boolean onError(HwVideoView player, int what, int extra);
    }

    /**
     * The returned value becomes the result of the player's info callback.
     */
    public interface OnInfoListener {
        boolean onInfo(HwVideoView mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(HwVideoView player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(HwVideoView player);
    }

    public interface OnStateChangedListener {
        void onStateChanged(HwVideoView player, int oldState, int newState);
    }

    public interface OnSurfaceUpdateListener {
        void onSurfaceTextureUpdated(HwVideoView view);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(HwVideoView player, int width, int height);
    }
}
