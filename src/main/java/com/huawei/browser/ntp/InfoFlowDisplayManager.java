package com.huawei.browser.ntp;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The definition for manager of determine should show infoflow or not.
 **/
public class InfoFlowDisplayManager {

    /**
     * The interface which will be called back when ConfigureChanged.
     *
     * @param shouldShowInfoFlow true if the infoflow should be shown.
     */
    public interface InfoFlowConfigureChangeListener {
        void onConfigureChanged(boolean shouldShowInfoFlow);
    }

    private static final String logTag = "InfoFlowDisplayManager";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    @Nullable
    private static volatile InfoFlowDisplayManager instance;

    /**
     * Guards shouldShowInfoFlowConfigure, so the compare, store and preference write in
     * onInfoFlowConfigureUpdated happen as one step.
     */
    private final Object lock = new Object();

    /**
     * Copy-on-write so listeners are iterated outside the lock while others add or remove them.
     */
    private final List<InfoFlowConfigureChangeListener> configureChangeListeners = new CopyOnWriteArrayList<>();

    private boolean shouldShowInfoFlowConfigure;

    /**
     * hasCutOver only affects logging. The cached flag starts from the stored preference, false
     * when none is stored.
     */
    private InfoFlowDisplayManager() {
        if (BrowserPreferenceManager.getInstance().hasCutOver()) {
            Logger.i(logTag, "InfoFlow Configure hasCutOver success!");
        }
        synchronized (lock) {
            shouldShowInfoFlowConfigure = BrowserPreferenceManager.getInstance().shouldShowInfoFlowConfigure(false);
        }

        Logger.i(logTag, "Local init shouldShowInfoFlowConfigure: " + shouldShowInfoFlowConfigure);
    }

    /**
     * Get instance of {@link InfoFlowDisplayManager}.
     *
     * @return instance of {@link InfoFlowDisplayManager}
     */
    public static InfoFlowDisplayManager getInstance() {
        if (instance == null) {
            synchronized (InfoFlowDisplayManager.class) {
                if (instance == null) {
                    instance = new InfoFlowDisplayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add the listener for infoflow configure changed.
     *
     * @param infoFlowConfigureChangeListener the listener for infoflow configure changed.
     */
    public void addConfigureChangeListener(InfoFlowConfigureChangeListener infoFlowConfigureChangeListener) {
        // Null and already-registered listeners are ignored.
        if (infoFlowConfigureChangeListener == null) {
            return;
        }
        if (!configureChangeListeners.contains(infoFlowConfigureChangeListener)) {
            configureChangeListeners.add(infoFlowConfigureChangeListener);
        }
    }

    /**
     * Determine isInfoFlowBlocked, that's needless to show infoflow.
     *
     * @return True if is CastScreen, third party home page is not enabled, ChildMode or TrialMode.
     */
    public boolean isInfoFlowBlocked() {
        return CastScreenUtil.isCastScreen()
            || !ThirdPartyHomePageUrlManager.getInstance().isThirdPartyHomePageEnabled()
            || ChildModeManager.getInstance().isChildMode()
            || ServiceModeManager.getInstance().isTrialMode();
    }

    /**
     * Check if the infoflow configure has been updated.
     *
     * @return True if infoflow configure has been updated
     */
    public boolean isInfoFlowConfigureUpdated() {
        return BrowserPreferenceManager.getInstance().hasInfoFlowConfigure();
    }

    /**
     * Called back when infoflow configure has been updated.
     *
     * @param infoFlowConfigure updated value of infoflow configure.
     */
    public void onInfoFlowConfigureUpdated(int infoFlowConfigure) {
        Logger.i(logTag, "onInfoFlowConfigureUpdated with value: " + infoFlowConfigure);
        boolean newShouldShowInfoFlowConfigure;

        synchronized (lock) {
            boolean oldShouldShowInfoFlowConfigure = this.shouldShowInfoFlowConfigure;
            this.shouldShowInfoFlowConfigure = infoFlowConfigure == 0;
            newShouldShowInfoFlowConfigure = this.shouldShowInfoFlowConfigure;
            BrowserPreferenceManager.getInstance().setShouldShowInfoFlowConfigure(this.shouldShowInfoFlowConfigure);

            // No change means no event and no listener calls.
            if (this.shouldShowInfoFlowConfigure == oldShouldShowInfoFlowConfigure) {
                Logger.i(logTag,
                    "onInfoFlowConfigureUpdated not changed, value: " + this.shouldShowInfoFlowConfigure);
                return;
            }

            Logger.i(logTag, "send newsfeed sign agree show newsfeed event");
            BrowserDispatcher.getInstance().send(6007, null);
        }
        // Listeners run after the lock is released and get the value captured inside it.
        for (InfoFlowConfigureChangeListener listener : configureChangeListeners) {
            listener.onConfigureChanged(newShouldShowInfoFlowConfigure);
        }
    }

    /**
     * Remove the listener for infoflow configure changed.
     *
     * @param infoFlowConfigureChangeListener the listener for infoflow configure changed.
     */
    public void removeConfigureChangeListener(InfoFlowConfigureChangeListener infoFlowConfigureChangeListener) {
        // Null, or a listener never added, removes nothing.
        configureChangeListeners.remove(infoFlowConfigureChangeListener);
    }

    /**
     * Determine if infoflow should shown base on updated infoflow configure and some determine.
     *
     * @return True if should shown infoflow
     */
    public boolean shouldInitInfoFlow() {
        if (BrowserPreferenceManager.getInstance().isFirstBootUp()
            && ProductDataUtils.isLowPerformanceDevice(AppContextHolder.getAppContext())) {
            Logger.i(logTag, "shouldInitInfoFlow, first boot up and it is low performance device");
            return false;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.i(logTag, "shouldInitInfoFlow it is now in the OfflineMode");
            return false;
        }
        if (!CastScreenUtil.isCastScreen()
            && !ChildModeManager.getInstance().isChildMode()
            && !ServiceModeManager.getInstance().isTrialMode()) {
            if (isInfoFlowConfigureUpdated()) {
                boolean result = isShouldShowInfoFlowConfigure();
                Logger.d(logTag, "shouldInitInfoFlow from configure: " + result);
                return result;
            } else {
                Logger.d(logTag, "InfoFlowConfigure has not updated, not support infoFlow by default!");
                return false;
            }
        } else {
            Logger.i(logTag, "It is in cast screen or is pad device"
                + " or show operator home page or is child mode"
                + " or in basic service mode, no need to show info flow ");
            return false;
        }
    }


    /**
     * Determine if infoflow should shown.
     *
     * @return True if should shown infoflow
     */
    public boolean shouldShowInfoFlow() {
        if (BrowserPreferenceManager.getInstance().isFirstBootUp()
            && ProductDataUtils.isLowPerformanceDevice(AppContextHolder.getAppContext())) {
            Logger.i(logTag, "shouldShowInfoFlow, first boot up and it is low performance device");
            return false;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.i(logTag, "isShowNtp it is now in the OfflineMode");
            return false;
        }
        if (isInfoFlowBlocked()) {
            Logger.i(logTag, "no need to show info flow");
            return false;
        }
        if (isInfoFlowConfigureUpdated()) {
            boolean result = isShouldShowInfoFlowConfigure();
            Logger.d(logTag, "shouldShowInfoFlow from configure: " + result);
            return result;
        } else {
            Logger.d(logTag, "InfoFlowConfigure has not updated, not support infoFlow by default!");
            return false;
        }
    }

    /**
     * Cache infoflow configure True if should be shown.
     *
     * @return are should shown infoflow
     */
    public boolean isShouldShowInfoFlowConfigure() {
        synchronized (lock) {
            return this.shouldShowInfoFlowConfigure;
        }
    }

    /**
     * Gives exactly the shouldInitInfoFlow result.
     */
    public boolean canInitInfoFlow() {
        return shouldInitInfoFlow();
    }
}
