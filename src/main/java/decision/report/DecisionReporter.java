/*
 * Keeps at most one pending decision status in a static slot and reports each status at most once.
 * Storing a new status first reports the old one. reportAndClear reports the slot and then empties
 * it, and clear empties it without reporting.
 */
package decision.report;

import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus;

import java.util.Optional;

/**
 * DecisionReporter
 */
public class DecisionReporter {

    /**
     * Shared by every caller in the process; null means that nothing is pending.
     */
    private static AbstractDecisionStatus latestDecisionStatus;

    /**
     * 上报
     */
    public static void reportAndClear() {
        Optional.ofNullable(latestDecisionStatus)
                .ifPresent(AbstractDecisionStatus::report);
        // Emptied after reporting so that a later call cannot report the same status a second
        // time.
        latestDecisionStatus = null;
    }

    /**
     * 被下一轮更新
     *
     * @param onResultDecisionStatus onResult的决策
     */
    public static void updateLatestStatus(OnResultDecisionStatus onResultDecisionStatus) {
        KitLog.info("DecisionResultReporter", "updateLatestRespDecStatus");
        Optional.ofNullable(latestDecisionStatus)
                .ifPresent(AbstractDecisionStatus::report);
        // The previous status was reported just above, so replacing it never drops a status
        // unreported.
        latestDecisionStatus = onResultDecisionStatus;
    }

    /**
     * Drops the pending status without reporting it.
     */
    public static void clear() {
        latestDecisionStatus = null;
    }
}
