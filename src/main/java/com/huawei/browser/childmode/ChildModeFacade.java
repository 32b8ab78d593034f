package com.huawei.browser.childmode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Set;

/**
 * Facade class for checking various states in ChildMode
 *
 */
public class ChildModeFacade {
    private ChildModeFacade() {
    }

    /**
     * Registers status listeners.
     *
     * @param listener ChildModeStatusChangeListener
     */
    public static void addChildModeStatusListener(@NonNull ChildModeStatusChangeListener listener) {
        // Registered with both the child mode and kids mode managers; removal must mirror both.
        ChildModeManager.getInstance().addChildModeStatusListener(listener);
        KidsModeManager.getInstance().addStatusListener(listener);
    }

    /**
     * Unregister status listeners.
     *
     * @param listener ChildModeStatusChangeListener
     */
    public static void removeChildModeStatusListener(
            @NonNull ChildModeStatusChangeListener listener) {
        ChildModeManager.getInstance().removeChildModeStatusListener(listener);
        KidsModeManager.getInstance().removeStatusListener(listener);
    }

    /**
     * Add restrict URL change listener.
     *
     * @param observer observer of restrict state changes
     */
    public static void addRestrictUrlObserver(@NonNull RestrictUrlObserver observer) {
        ChildModeManager.getInstance().addRestrictUrlObserver(observer);
        KidsModeManager.getInstance().addRestrictUrlObserver(observer);
    }

    /**
     * Remove restrict URL change listener.
     *
     * @param observer observer of restrict state changes
     */
    public static void removeRestrictUrlObserver(@NonNull RestrictUrlObserver observer) {
        ChildModeManager.getInstance().removeRestrictUrlObserver(observer);
        KidsModeManager.getInstance().removeRestrictUrlObserver(observer);
    }

    /**
     * Checks whether the url is restricted neither by child mode nor by kids mode.
     *
     * @param url url to check; an empty url is always allowed
     * @return true if the url is allowed
     */
    public static boolean isUrlAllowed(@Nullable String url) {
        // Null or empty URLs are allowed without consulting either manager.
        if (StringUtils.isEmpty(url)) {
            return true;
        }

        // Allowed only if neither manager restricts it; the kids mode check is skipped once child
        // mode restricts.
        return !ChildModeManager.getInstance().checkUrlRestrictType(url)
                && !KidsModeManager.getInstance().checkRestrictUrl(url);
    }

    /**
     * get RestrictUrl set.
     *
     * @return RestrictUrl set under Kid mode or ChildMode
     */
    @Nullable
    public static Set<String> getRestrictUrlSet() {
        // Child mode's set wins while its whitelist restriction is active. The kids mode set is
        // used only for restrict type 2; otherwise this returns null.
        return ChildModeManager.getInstance().isWhiteListRestrictActive()
                ? ChildModeManager.getInstance().getRestrictedWebSites()
                : KidsModeManager.getInstance().getRestrictTypeIfKidsMode() == 2
                        ? KidsModeManager.getInstance().getRestrictWebsites()
                        : null;
    }

    public static boolean isChildModeActive() {
        return ChildModeManager.getInstance().isChildMode();
    }

    public static boolean isRestrictionActive() {
        // Uses the same two conditions as getRestrictUrlSet, so this is true exactly when that
        // method takes a non-null branch.
        return ChildModeManager.getInstance().isWhiteListRestrictActive()
                || KidsModeManager.getInstance().getRestrictTypeIfKidsMode() == 2;
    }
}
