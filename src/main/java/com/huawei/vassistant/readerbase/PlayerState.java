/*
 * Lists the player's lifecycle states and the actions each state accepts. Every constant starts
 * from the shared INIT, RESET, RELEASE and DURATION actions and adds its own array, so isAllowed
 * is a plain membership test. END accepts only the shared four.
 */
package com.huawei.vassistant.readerbase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放器状态
 *
 */
public enum PlayerState {
    /**
     * 空闲状态
     */
    IDLE(new PlayerAction[]{PlayerAction.SET_DATA, PlayerAction.SET_SPEED}),

    /**
     * 准备状态
     */
    PREPARED(new PlayerAction[]{PlayerAction.SEEK_TO, PlayerAction.SET_SPEED, PlayerAction.START}),

    /**
     * 开始播放
     */
    STARTED(new PlayerAction[]{PlayerAction.STOP, PlayerAction.PAUSE, PlayerAction.SEEK_TO,
        PlayerAction.SET_SPEED, PlayerAction.COMPLETE, PlayerAction.ERROR}),

    /**
     * 暂停播放
     */
    PAUSED(new PlayerAction[]{PlayerAction.START, PlayerAction.RESUME, PlayerAction.STOP, PlayerAction.SEEK_TO,
        PlayerAction.SET_SPEED}),

    /**
     * 播放完成
     */
    COMPLETED(new PlayerAction[]{PlayerAction.SET_DATA, PlayerAction.SEEK_TO, PlayerAction.SET_SPEED,
        PlayerAction.START}),

    /**
     * 结束状态
     */
    END(new PlayerAction[]{});

    /**
     * This is an instance field, so each constant builds its own list. The initializer runs before
     * the constructor body appends the state-specific actions.
     */
    private final List<PlayerAction> globalActions = new ArrayList<PlayerAction>() {
        {
            add(PlayerAction.INIT);
            add(PlayerAction.RESET);
            add(PlayerAction.RELEASE);
            add(PlayerAction.DURATION);
        }
    };

    /**
     * 构造方法
     *
     * @param actions PlayerAction[]
     */
    PlayerState(PlayerAction[] actions) {
        globalActions.addAll(Arrays.asList(actions));
    }

    /**
     * 是否允许该操作
     *
     * @param action PlayerAction
     * @return true:允许
     */
    public boolean isAllowed(PlayerAction action) {
        return globalActions.contains(action);
    }

    @Override
    public String toString() {
        // Returns the bare constant name, so logs print just the state.
        return name();
    }
}
