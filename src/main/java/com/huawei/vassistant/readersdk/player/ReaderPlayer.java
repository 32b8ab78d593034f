/*
 * Wraps a ReaderStateMachine as the SDK's player and runs state-changing commands one after
 * another on a background HandlerThread. Public methods log, post a private *Internal task to
 * playerHandler and return, so the machine gets requests in call order and callers never wait.
 * currentState, isPlaying, duration and the return value of play read the machine on the caller's
 * thread instead. init has to run first so the AudioManager and focus listener exist. Playing and
 * seeking request audio focus on the worker thread, pause, stop and release give it up, and system
 * focus callbacks lead back into pause and play.
 */
package com.huawei.vassistant.readersdk.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.AudioFocusUtil;
import com.huawei.vassistant.readerbase.PlayerAction;
import com.huawei.vassistant.readerbase.PlayerState;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReaderStateMachine;
import com.huawei.vassistant.readerbase.VaMessage;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 播放模块，作为框架内的播放器，提供播放能力
 *
 */
public class ReaderPlayer implements ReaderService {
    private static final String TAG = "ReaderPlayer";
    /**
     * Holds all player state. Posted tasks use it on the worker thread, and the query methods and
     * play use it on caller threads.
     */
    private final ReaderStateMachine machine = new ReaderStateMachine();
    /**
     * The last speed the caller asked for; playInternal applies it again after a START, and init
     * and release reset it to 1.0.
     */
    private float speed = 1.0f;
    private Handler playerHandler;
    private HandlerThread playerThread;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /**
     * 构建播放器
     */
    public ReaderPlayer() {
        // 创建子线程消息循环队列，串行处理各个请求
        playerThread = new HandlerThread(TAG);
        // 启动线程
        playerThread.start();
        if (playerHandler == null) {
            // getLooper waits until the started thread has its looper and returns null only if the
            // thread is no longer alive; in that case the caller's looper is used.
            playerHandler = new Handler(Optional.ofNullable(playerThread.getLooper()).orElseGet(Looper::myLooper));
        }
    }

    /**
     * 确保线程在线，若出现未知原因退出应在下一次执行相关操作之前再次启动
     */
    private void ensureThreadAlive() {
        // Called before posting by setData, play, pause and the transient focus-loss branch; the
        // other commands post to the current handler as it is.
        if (!playerThread.isAlive()) {
            ReaderLog.info(TAG, "reader thread recreate");
            playerThread = new HandlerThread(TAG);
            playerThread.start();
            playerHandler = new Handler(Optional.ofNullable(playerThread.getLooper()).orElseGet(Looper::myLooper));
        }
    }

    @Override
    public PlayerState currentState() {
        return machine.getState();
    }

    @Override
    public long duration() {
        // The event runs on the caller's thread. The machine puts the value under "duration" while
        // handling it, and -1 is returned when it does not.
        Map<String, Object> durationMap = new HashMap<>(1);
        machine.processEvent(new VaMessage(PlayerAction.DURATION, durationMap));
        return (long) durationMap.getOrDefault("duration", -1L);
    }

    @Override
    public void init(PlayerListener playerListener) {
        ReaderLog.info(TAG, "init");
        machine.setPlayerListener(playerListener);
        initFocusListener();
        speed = 1.0f;
    }

    @Override
    public boolean isPlaying() {
        return machine.isPlaying();
    }

    /**
     * lastLine passes -4 and nextLine -3 as the percent; both get past the over-100 guard and
     * reach the machine as SEEK_TO with line -1.
     */
    @Override
    public void lastLine() {
        // 复用seekTo的逻辑
        seekTo(-4);
    }

    @Override
    public void nextLine() {
        // 复用seekTo的逻辑
        seekTo(-3);
    }

    @Override
    public void pause() {
        ReaderLog.info(TAG, "pause");
        ensureThreadAlive();
        // pauseInternal runs later on the worker thread, while focus is given up right away on the
        // caller's thread.
        playerHandler.post(this::pauseInternal);
        AudioFocusUtil.abandonAudioFocus(audioManager, focusListener);
    }

    @Override
    public boolean play() {
        ReaderLog.info(TAG, "play");
        ensureThreadAlive();
        playerHandler.post(this::playInternal);
        // Computed on the caller's thread before the posted playInternal runs, so it shows whether
        // play was possible at call time, not whether it succeeded.
        return machine.canProcess(PlayerAction.RESUME) || machine.canProcess(PlayerAction.START);
    }

    @Override
    public void release() {
        ReaderLog.info(TAG, "release");
        playerHandler.post(this::releaseInternal);
        speed = 1.0f;
    }

    @Override
    public void reset() {
        ReaderLog.info(TAG, "reset");
        playerHandler.post(this::resetInternal);
    }

    @Override
    public void seekTo(int percent) {
        ReaderLog.info(TAG, "seekTo:{}", percent);
        // Only values above 100 are dropped; 100 and every negative value are posted.
        if (percent > 100) {
            return;
        }
        playerHandler.post(() -> seekToInternal(percent));
    }

    @Override
    public void seekToLine(int lineNumber) {
        ReaderLog.info(TAG, "seekToLine:{}", lineNumber);
        // Negative lines are dropped; seekToInternal puts -1 in the line slot for the percent
        // form.
        if (lineNumber < 0) {
            return;
        }
        playerHandler.post(() -> seekToLineInternal(lineNumber));
    }

    @Override
    public void setData(int offset, ReadContent readContent) {
        ReaderLog.info(TAG, "setData");
        ensureThreadAlive();
        // 后台线程处理，不阻塞上层的调用
        playerHandler.post(() -> setDataInternal(offset, readContent));
    }

    @Override
    public void setSpeed(float speed) {
        ReaderLog.info(TAG, "setSpeed:{}", speed);
        playerHandler.post(() -> setSpeedInternal(speed));
        // The field changes at once, so a later START applies this value again even before the
        // posted task has run.
        this.speed = speed;
    }

    @Override
    public void stop() {
        ReaderLog.info(TAG, "stop");
        playerHandler.post(this::stopInternal);
        AudioFocusUtil.abandonAudioFocus(audioManager, focusListener);
    }

    /**
     * 初始化音频焦点监听器
     */
    private void initFocusListener() {
        Context context = AppConfig.getAppContext();
        if (context == null) {
            ReaderLog.error(TAG, "initFocusListener failed for empty context");
            return;
        }

        Object audioService = context.getSystemService(Context.AUDIO_SERVICE);
        // If the service is not an AudioManager, audioManager keeps its earlier value (null on a
        // first init), but the listener is still set.
        if (audioService instanceof AudioManager) {
            audioManager = (AudioManager) audioService;
        }
        focusListener = this::onFocusChange;
    }

    /**
     * 焦点变更的回调处理，失去焦点时暂停播放，重新获取焦点时继续播放
     *
     * @param focusChange 焦点类型
     */
    private void onFocusChange(int focusChange) {
        PlayerState currentState = machine.getState();
        ReaderLog.info(TAG, "onFocusChange: {}, currentState:{}", focusChange, currentState);
        switch (focusChange) {
            // Only a STARTED player is paused. A transient loss keeps focus so that the gain
            // callback can resume playback.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时失去焦点
                if (currentState == PlayerState.STARTED) {
                    ensureThreadAlive();
                    playerHandler.post(this::pauseInternal);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 永久失去焦点
                if (currentState == PlayerState.STARTED) {
                    // pause() posts the pause and also gives up focus, unlike the transient branch
                    // above.
                    pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                ReaderLog.debug(TAG, "gain focus, current machine:{}", machine.getState());
                // Resuming is tried from PAUSED, STARTED or PREPARED, and play decides between
                // RESUME and START.
                if (currentState == PlayerState.PAUSED || currentState == PlayerState.STARTED
                    || currentState == PlayerState.PREPARED) {
                    play();
                }
                break;
            default:
                ReaderLog.debug(TAG, "other focus state:{}", focusChange);
                break;
        }
    }

    private void pauseInternal() {
        machine.processEvent(new VaMessage(PlayerAction.PAUSE));
    }

    private void resetInternal() {
        machine.processEvent(new VaMessage(PlayerAction.RESET));
        // The state machine is prepared again with offset -1 after RESET, while setDataInternal
        // passes the caller's offset to the same call.
        machine.initPlayer(-1);
    }

    private void stopInternal() {
        machine.processEvent(new VaMessage(PlayerAction.STOP));
    }

    private void releaseInternal() {
        machine.processEvent(new VaMessage(PlayerAction.RELEASE));
        machine.resetPlayer();
        AudioFocusUtil.abandonAudioFocus(audioManager, focusListener);
    }

    private void setSpeedInternal(float speed) {
        machine.processEvent(new VaMessage(PlayerAction.SET_SPEED, speed));
    }

    private void playInternal() {
        // RESUME and START are checked in turn, and each requests focus before its event. START is
        // followed by setSpeed, which posts the stored speed as a new task, so it runs after this
        // one ends.
        if (machine.canProcess(PlayerAction.RESUME)) {
            ReaderLog.info(TAG, "[play]accept: {}", PlayerAction.RESUME);
            AudioFocusUtil.requestAudioFocus(audioManager, focusListener, true);
            machine.processEvent(new VaMessage(PlayerAction.RESUME));
        }
        if (machine.canProcess(PlayerAction.START)) {
            ReaderLog.info(TAG, "[play]accept: {}", PlayerAction.START);
            AudioFocusUtil.requestAudioFocus(audioManager, focusListener, true);
            machine.processEvent(new VaMessage(PlayerAction.START));
            setSpeed(speed);
        }
        ReaderLog.info(TAG, "[play]end: {}", machine.getState());
    }

    private void setDataInternal(int offset, ReadContent readContent) {
        // The offset reaches initPlayer before SET_DATA hands the content to the machine.
        machine.initPlayer(offset);
        machine.processEvent(new VaMessage(PlayerAction.SET_DATA, readContent));
    }

    private void seekToInternal(int percent) {
        AudioFocusUtil.requestAudioFocus(audioManager, focusListener, true);
        // The pair holds (percent, line) with -1 in the unused slot; seekToLineInternal fills it
        // the other way round.
        machine.processEvent(new VaMessage(PlayerAction.SEEK_TO, new Pair<>(percent, -1)));
    }

    private void seekToLineInternal(int lineNumber) {
        AudioFocusUtil.requestAudioFocus(audioManager, focusListener, true);
        machine.processEvent(new VaMessage(PlayerAction.SEEK_TO, new Pair<>(-1, lineNumber)));
    }

}
