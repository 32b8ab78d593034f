/*
 * Lifecycle states of a push, each with a numeric type. STOP and IDLE count as finished, DISPLAY
 * counts as on screen, and every check compares these numeric types.
 */
package com.huawei.browser.talravia.state;

public enum TalraViaState {
    STOP(0),
    IDLE(1),
    BEFORE_REQ(2),
    AFTER_REQ(3),
    DISPLAY(4);

    private int state;

    TalraViaState(int state) {
        this.state = state;
    }

    public int getType() {
        return state;
    }

    public boolean isFinish() {
        // dismissView relies on this check to skip contexts that have already ended.
        return state == STOP.getType() || state == IDLE.getType();
    }

    public boolean isStopNow() {
        return state == STOP.getType();
    }

    public boolean onDisplay() {
        return state == DISPLAY.getType();
    }
}
