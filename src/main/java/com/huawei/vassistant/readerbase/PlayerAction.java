/*
 * Lists the player's lifecycle and control actions as reader event markers, from INIT through
 * ERROR. Each constant's action name is its own enum constant name, and its string form returns
 * that same name, so logging an action prints the plain name.
 */
package com.huawei.vassistant.readerbase;

/**
 *
 * player action
 *
 */
public enum PlayerAction implements ReaderEventMarker {
    /**
     * INIT
     */
    INIT,

    /**
     * SET_DATA
     */
    SET_DATA,

    /**
     * RESET
     */
    RESET,

    /**
     * RELEASE
     */
    RELEASE,

    /**
     * SEEK_TO
     */
    SEEK_TO,

    /**
     * START
     */
    START,

    /**
     * RESUME
     */
    RESUME,

    /**
     * PAUSE
     */
    PAUSE,

    /**
     * STOP
     */
    STOP,

    /**
     * COMPLETE
     */
    COMPLETE,

    /**
     * SET_SPEED
     */
    SET_SPEED,

    /**
     * DURATION
     */
    DURATION,

    /**
     * ERROR
     */
    ERROR;

    public String getActionName(){
        return name();
    }

    /**
     * Delegates to getActionName so that string conversion and the action name can never differ.
     */
    @Override
    public String toString() {
        return getActionName();
    }
}
