package com.huawei.browser.childmode;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.List;

/**
 * Client for the system parent control mode.
 */
public interface ParentControlClient {
    /**
     * ParentControlModeStatus.
     * <p>
     * CLOSE: the ParentControlMode is closed
     * OPEN: the ParentControlMode is open
     */
    interface ParentControlModeStatus {

        /**
         * CLOSE the ParentControlMode
         */
        int CLOSE = 0;

        /**
         * OPEN the ParentControlMode
         */
        int OPEN = 1;
    }

    /**
     * query the restrict type of hwBrowser in parentControl mode
     *
     * @return restrict type of hwBrowser in parentControl mode status, only OPEN can be queried,
     *     close can't be queried.
     */
    @WorkerThread
    int queryBrowserRestrictType();

    /**
     * getRestrictDomainsByType.
     *
     * @param restrictType restrict type
     * @return restrict domains according to restrict type.
     */
    @Nullable
    @WorkerThread
    List<String> getRestrictDomainsByType(int restrictType);

    /**
     * register ParentControl Status Observer .
     */
    void registerParentControlStatusObserver();

    /**
     * unregister ParentControl Status Observer .
     */
    void unregisterParentControlStatusObserver();

    /**
     * setCachedRestrictType.
     *
     * @param type restrict type
     */
    void setCachedRestrictType(int type);

    /**
     * register ParentControl Data Observer .
     */
    void registerParentControlDataObserver();

    /**
     * unregister ParentControl Data Observer .
     */
    void unregisterParentControlDataObserver();

    /**
     * query update time of the browser restrict url info in parentControl mode
     *
     * @return update time
     */
    @WorkerThread
    String queryBrowserRestrictUpdateTime();

    /**
     * judge if the system is in the parent control mode or not.
     *
     * @return return true if in parent control mode ,otherwise return false.
     */
    @WorkerThread
    boolean isParentControl();
}
