package startup;

import com.huawei.browser.metrics.StartupMetrics;

/**
 * Records startup facts in the startup metrics log.
 */
public final class StartupReporter {
    private static final String OPEN_AD_RESULT = "openAdResult";

    private StartupReporter() {
    }

    /**
     * Records whether the open (splash) ad was shown at this start, and if not, why.
     *
     * @param isHot whether this is a hot start
     * @param result the open ad result code
     */
    public static void recordOpenAdResult(boolean isHot, String result) {
        StartupMetrics.getInstance().logStep(OPEN_AD_RESULT, (isHot ? "hot:" : "cold:") + result);
    }
}
