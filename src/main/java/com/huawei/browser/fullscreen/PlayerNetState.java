package com.huawei.browser.fullscreen;

/**
 * PlayerNetState.
 */
public class PlayerNetState {
    // player ID, the unique identity of a player.
    private int playerId;

    // network type
    private int currentNetType;

    // whether the change of the network type has been consumed
    private boolean consumedChangeNetType;

    /**
     * Plain mutable holder: no value is checked, and every field, playerId included, can be
     * replaced later through its setter.
     */
    public PlayerNetState(int playerId, int currentNetType, boolean consumedChangeNetType) {
        this.playerId = playerId;
        this.currentNetType = currentNetType;
        this.consumedChangeNetType = consumedChangeNetType;
    }

    public int getCurrentNetType() {
        return currentNetType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isConsumedChangeNetType() {
        return consumedChangeNetType;
    }

    /**
     * Changing the net type does not reset this flag; callers must clear it themselves.
     */
    public void setConsumedChangeNetType(boolean consumedChangeNetType) {
        this.consumedChangeNetType = consumedChangeNetType;
    }

    public void setCurrentNetType(int currentNetType) {
        this.currentNetType = currentNetType;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
