package com.huawei.browser.childmode;

/**
 * Account side of child mode. ChildModeManager treats isChildAccount() as one input of child mode
 * and sets the resign flag at start-up. Each registerAccountListener() call is matched by
 * unregisterAccountListener().
 */
public interface ChildAccountClient {

    /**
     * Update the account info.
     *
     * @param isChildrenAccount whether the current account is children account
     * @param uid               uid of current account
     */
    void updateCurrentUidGrownUp(boolean isChildrenAccount, String uid);

    /**
     * Determine whether account is child account.
     *
     * @return true if account mode is child account, false otherwise
     */
    boolean isChildAccount();

    /**
     * Determine whether account is juvenile account.
     *
     * @return true if account mode is juvenile account, false otherwise
     */
    boolean isYouthAccount();

    /**
     * Register account listener to monitor the status changes of the account.
     */
    void registerAccountListener();

    /**
     * Unregister the account listener.
     */
    void unregisterAccountListener();

    /**
     * Set whether the current child account need resign
     *
     * @param allowChange true is child account need resign, otherwise false
     */
    void setNeedResignChildAccount(boolean allowChange);

    /**
     * get the flag of child account need resign.
     *
     * @return true if the current account is child account need resign, otherwise false.
     */
    boolean isNeedResignChildAccount();
}
