/*
 * Routes player commands to a PlayerInterface by action name. The constructor maps each
 * PlayerAction name to a private handler in a CallbackRegistry, and dispatch passes the VaMessage
 * to the matching handler. The handler unpacks the typed payload (listener, content, speed, seek
 * pair or a map to fill) before it calls the player. setPlayer must run before any dispatch, INIT
 * included, and RELEASE clears the player, so later dispatches are dropped until a new one is set.
 */
package com.huawei.vassistant.readerbase;

import android.util.Pair;

import com.huawei.vassistant.readersdk.player.api.PlayerInterface;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

import java.util.Map;

/**
 * Player执行器
 *
 */
public class PlayerExecutor {

    private PlayerInterface player;
    /**
     * Keyed by PlayerAction.getActionName() and filled once in the constructor.
     */
    private CallbackRegistry<VaMessage> handlers = new CallbackRegistry<>();

    /**
     * 构造方法
     */
    public PlayerExecutor() {
        // 初始化时注册调用逻辑
        handlers.registerCallback(PlayerAction.INIT.getActionName(), this::onInit);
        handlers.registerCallback(PlayerAction.RESET.getActionName(), this::onReset);
        handlers.registerCallback(PlayerAction.RELEASE.getActionName(), this::onRelease);
        handlers.registerCallback(PlayerAction.SEEK_TO.getActionName(), this::onSeekTo);
        handlers.registerCallback(PlayerAction.START.getActionName(), this::onStart);
        handlers.registerCallback(PlayerAction.RESUME.getActionName(), this::onResume);
        handlers.registerCallback(PlayerAction.PAUSE.getActionName(), this::onPause);
        handlers.registerCallback(PlayerAction.STOP.getActionName(), this::onStop);
        // COMPLETE and ERROR share onPlaybackEnded, which leaves the player untouched.
        handlers.registerCallback(PlayerAction.COMPLETE.getActionName(), this::onPlaybackEnded);
        handlers.registerCallback(PlayerAction.SET_DATA.getActionName(), this::onSetData);
        handlers.registerCallback(PlayerAction.SET_SPEED.getActionName(), this::onSetSpeed);
        handlers.registerCallback(PlayerAction.DURATION.getActionName(), this::queryDuration);
        handlers.registerCallback(PlayerAction.ERROR.getActionName(), this::onPlaybackEnded);
    }

    private void onPlaybackEnded(VaMessage message) {
    }

    private void initPlayer(PlayerListener listener) {
        player.init(listener);
    }

    private void setReadContent(ReadContent data) {
        player.setData(data);
    }

    private void applySpeed(Float speed) {
        player.setSpeed(speed);
    }

    private void fillDuration(Map<String, Object> map) {
        // The caller's map is an output parameter: the duration is written into it under the key
        // duration instead of being returned.
        map.put("duration", player.duration());
    }

    private void queryDuration(VaMessage message) {
        message.getPayload(Map.class).ifPresent(this::fillDuration);
    }

    private void onInit(VaMessage message) {
        message.getPayload(PlayerListener.class).ifPresent(this::initPlayer);
    }

    private void onPause(VaMessage message) {
        player.pause();
    }

    private void onRelease(VaMessage message) {
        player.release();
        // Clearing the reference makes dispatch reject every later action until setPlayer supplies
        // a player again.
        player = null;
    }

    private void onReset(VaMessage message) {
        player.reset();
    }

    private void onResume(VaMessage message) {
        player.resume();
    }

    private void seekToPosition(Pair<Integer, Integer> p) {
        int ms = OptionalCast.castOrEmpty(p.first, Integer.class).orElse(-1);
        int line = OptionalCast.castOrEmpty(p.second, Integer.class).orElse(-1);
        if (ms == -1) {
            player.seekToLine(line);
        } else {
            player.seekTo(ms);
        }
    }

    private void onSeekTo(VaMessage message) {
        message.getPayload(Pair.class).ifPresent(this::seekToPosition);
    }

    private void onSetData(VaMessage message) {
        message.getPayload(ReadContent.class).ifPresent(this::setReadContent);
    }

    private void onSetSpeed(VaMessage message) {
        message.getPayload(Float.class).ifPresent(this::applySpeed);
    }

    private void onStart(VaMessage message) {
        player.start();
    }

    private void onStop(VaMessage message) {
        player.stop();
    }

    /**
     * 分发事件
     *
     * @param action  PlayerAction
     * @param message VaMessage
     */
    public void dispatch(PlayerAction action, VaMessage message) {
        // This check runs before the handler lookup, so even INIT needs setPlayer to have run.
        if (player == null) {
            ReaderLog.error("PlayerExecutor", "empty player");
            return;
        }
        // An unregistered name is only logged; the call still goes on to the registry.
        if (!handlers.hasCallback(action.getActionName())) {
            ReaderLog.error("PlayerExecutor", "unknown msg: {}", action.getActionName());
        }
        handlers.dispatch(action.getActionName(), message);
    }

    public void setPlayer(PlayerInterface player) {
        this.player = player;
    }
}
