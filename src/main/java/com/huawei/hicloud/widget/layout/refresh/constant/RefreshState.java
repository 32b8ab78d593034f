package com.huawei.hicloud.widget.layout.refresh.constant;

/**
 * State of a refresh layout.
 */
public enum RefreshState {
    NONE(false, false),
    PULL_DOWN_TO_REFRESH(true, false),
    RELEASE_TO_REFRESH(true, false),
    REFRESH_RELEASED(true, false),
    REFRESHING(true, false),
    REFRESH_FINISH(true, true),
    PULL_UP_TO_LOAD(false, false),
    RELEASE_TO_LOAD(false, false),
    LOAD_RELEASED(false, false),
    LOADING(false, false),
    LOAD_FINISH(false, true);

    /**
     * True in the states that end a refresh or a load.
     */
    public final boolean finishing;

    private final boolean header;

    RefreshState(boolean header, boolean finishing) {
        this.header = header;
        this.finishing = finishing;
    }

    /**
     * @return true in the states of a pull-down refresh
     */
    public boolean isHeader() {
        return header;
    }

    /**
     * @return true in the states of a pull-up load
     */
    public boolean isFooter() {
        return this != NONE && !header;
    }
}
