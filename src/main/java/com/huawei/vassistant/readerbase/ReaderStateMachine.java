/*
 * Guards player commands with a state table. processEvent takes the PlayerAction carried by a
 * VaMessage and checks it against the current PlayerState. An accepted action is handed to
 * PlayerExecutor, and the state then moves to the one mapped for that action. initPlayer creates
 * the player through PlayerFactory, gives it to the executor and sends INIT with the current
 * listener, so a listener set before initPlayer travels with INIT.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.api.PlayerInterface;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 状态机管理
 */
public class ReaderStateMachine {
    private static final String TAG = "StateMachine";

    /**
     * Target state for each action, shared by all instances. Several actions share a target, e.g.
     * SEEK_TO, START and RESUME all lead to STARTED; an action absent from the map leaves the
     * state unchanged.
     */
    private static Map<PlayerAction, PlayerState> stateTransitions = new HashMap<>();

    private PlayerInterface player;

    private PlayerState state = PlayerState.IDLE;

    private PlayerExecutor eventProcessor = new PlayerExecutor();

    private PlayerListener playerListener;

    static {
        stateTransitions.put(PlayerAction.INIT, PlayerState.IDLE);
        stateTransitions.put(PlayerAction.SET_DATA, PlayerState.PREPARED);
        stateTransitions.put(PlayerAction.RESET, PlayerState.IDLE);
        stateTransitions.put(PlayerAction.RELEASE, PlayerState.END);
        stateTransitions.put(PlayerAction.SEEK_TO, PlayerState.STARTED);
        stateTransitions.put(PlayerAction.START, PlayerState.STARTED);
        stateTransitions.put(PlayerAction.RESUME, PlayerState.STARTED);
        stateTransitions.put(PlayerAction.PAUSE, PlayerState.PAUSED);
        stateTransitions.put(PlayerAction.STOP, PlayerState.END);
        stateTransitions.put(PlayerAction.COMPLETE, PlayerState.COMPLETED);
        stateTransitions.put(PlayerAction.ERROR, PlayerState.COMPLETED);
    }

    /**
     * 获取播放状态
     *
     * @return 播放状态
     */
    public PlayerState getState() {
        return state;
    }

    /**
     * 设置播放器
     *
     * @param playerType 播放器类型
     */
    public void initPlayer(int playerType) {
        ReaderLog.info(TAG, "set player:{}", playerType);
        this.player = PlayerFactory.createPlayer(playerType);
        eventProcessor.setPlayer(player);
        processEvent(new VaMessage(PlayerAction.INIT, playerListener));
    }

    /**
     * 处理事件
     *
     * @param vaMessage 消息
     */
    public void processEvent(VaMessage vaMessage) {
        // A message whose target is not a PlayerAction yields null and is ignored.
        Optional<PlayerAction> eventOptional = CastUtil.castOptional(vaMessage.getTarget(), PlayerAction.class);
        PlayerAction event = eventOptional.orElse(null);
        ReaderLog.info(TAG, "state:{} process event:{}", state, event);
        if (event == null || !canProcess(event)) {
            ReaderLog.info(TAG, "process event invalid");
            if (event == null) {
                return;
            }
            // Two rejected actions still have effects: STOP stops through ReaderActionHandler, and
            // ERROR is reported with code 352.
            switch (event) {
                case STOP:
                    ReaderActionHandler.stop();
                    break;
                case ERROR:
                    ReaderActionHandler.reportError(352, "state error");
                    break;
                default:
                    break;
            }
            return;
        }
        // The executor runs before the state changes, so getState still returns the old state
        // during dispatch.
        eventProcessor.dispatch(event, vaMessage);
        state = stateTransitions.getOrDefault(event, state);
    }

    /**
     * 设置播放器监听
     *
     * @param playerListener 播放器监听
     */
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * 判断状态机是否能处理指定事件
     *
     * @param event 预处理事件
     * @return 是否能处理
     */
    public boolean canProcess(PlayerAction event) {
        // Which actions are allowed depends only on PlayerState.isAllowed for the current state.
        return state.isAllowed(event);
    }

    /**
     * 播放状态是否播放
     *
     * @return 播放状态是否播放中
     */
    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    /**
     * 重置播放器
     */
    public void resetPlayer() {
        // Returns to IDLE and drops the player without passing an action through the executor;
        // initPlayer must be called again to obtain a new player.
        this.state = PlayerState.IDLE;
        this.player = null;
        PlayerFactory.releasePlayers();
    }
}
