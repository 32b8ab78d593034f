/*
 * Loads, parses and caches the decision strategy JSON as DecisionStrategy objects. There are two
 * caches: strategy for recognition, tied to the current accent, and freeWakeupStrategy for the
 * "freeWakeup" service type. getStrategy loads whichever one is asked for on first use.
 * loadStrategy can be called directly to switch accent or force a reload. The Mandarin config
 * prefers a file whose path is stored in the "_coordination_strategy" preferences, which
 * StrategyUpdater writes, and falls back to the bundled asset. Dialects and free wakeup read
 * assets only. Empty text or a null parse result is replaced by a new DecisionStrategy.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.strategy;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.FileUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SharedPreferencesUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.strategy.DecisionStrategy;

public class DecisionConfigParser {
    private static final String TAG = "DecisionConfigParser";

    private static final String MANDARIN = "mandarin";

    private static final Object LOCK = new Object();
    /**
     * Accent of the cached recognition strategy. It starts as Mandarin, so the first getStrategy
     * call loads the Mandarin config.
     */
    private static String accent = MANDARIN;

    /**
     * Written only while holding LOCK, but read by getStrategy and the fast path in loadStrategy
     * without it.
     */
    private static DecisionStrategy strategy;
    private static DecisionStrategy freeWakeupStrategy;

    /**
     * 加载优先级配置
     *
     * @param serviceType 服务类型
     */
    public static DecisionStrategy getStrategy(String serviceType) {
        // The free wakeup strategy ignores accent and is loaded once; nothing in this class
        // reloads it.
        if (TextUtils.equals(serviceType, "freeWakeup")) {
            if (freeWakeupStrategy == null) {
                loadFreeWakeupStrategy();
            }
            return freeWakeupStrategy;
        }
        // Reuses the last accent, so after loadStrategy for a dialect this lazy path still means
        // the dialect config.
        if (strategy == null) {
            loadStrategy(accent, false);
        }
        return strategy;
    }

    /**
     * 加载优先级配置
     *
     * @param latestSpeechAccent 最新语种
     * @param isForce 是否强制加载
     */
    public static void loadStrategy(String latestSpeechAccent, boolean isForce) {
        KitLog.debug(TAG, "latestSpeechAccent: {}, currentSpeechAccent: {}, isForce: {}.", accent,
                latestSpeechAccent, isForce);
        // Lock-free shortcut. Example: after a Mandarin load, loadStrategy("mandarin", false)
        // returns here, while loadStrategy("mandarin", true) reloads and can pick up a newly
        // downloaded file.
        if (strategy != null && TextUtils.equals(accent, latestSpeechAccent) && !isForce) {
            KitLog.debug(TAG, "no need reload strategy.");
            return;
        }
        synchronized (LOCK) {
            // The accent is recorded before loading, so the next call with the same accent takes
            // the shortcut above.
            accent = latestSpeechAccent;
            String strategyStr = loadStrategyConfig("recognize", latestSpeechAccent);
            KitLog.debug(TAG, "strategyStr: " + strategyStr);
            DecisionStrategy recognitionDecisionStrategy = null;
            if (!TextUtils.isEmpty(strategyStr)) {
                recognitionDecisionStrategy = GsonUtils.toBean(strategyStr, DecisionStrategy.class);
            }
            // Empty config text, or a null result from toBean, becomes a default DecisionStrategy,
            // so callers of getStrategy receive an object after a load.
            strategy = recognitionDecisionStrategy == null ? new DecisionStrategy() : recognitionDecisionStrategy;
        }
    }

    private static void loadFreeWakeupStrategy() {
        KitLog.debug(TAG, "loadFreeWakeupStrategy.");
        synchronized (LOCK) {
            String strategyStr = loadStrategyConfig("freeWakeup", MANDARIN);
            KitLog.info(TAG, "strategyStr: " + strategyStr);
            DecisionStrategy recognitionDecisionStrategy = null;
            if (!TextUtils.isEmpty(strategyStr)) {
                recognitionDecisionStrategy = GsonUtils.toBean(strategyStr, DecisionStrategy.class);
            }
            freeWakeupStrategy = recognitionDecisionStrategy == null
                    ? new DecisionStrategy() : recognitionDecisionStrategy;
        }
    }

    /**
     * Returns the JSON text of the chosen config, not a directory. The serviceType test comes
     * first, so for freeWakeup the accent is ignored.
     */
    private static String loadStrategyConfig(String serviceType, String speechAccent) {
        String dirPath;
        if (TextUtils.equals(serviceType, "freeWakeup")) {
            dirPath = loadDecisionStrategyFromAsset("freewakeup_coordination_recognize_decision_strategy");
        } else if (TextUtils.equals(speechAccent, MANDARIN)) {
            dirPath = loadDecisionStrategyFromDataDir("coordination_recognize_descision_strategy");
            // Empty when no successful update is recorded or the stored path gives no content; the
            // bundled asset is used then.
            if (TextUtils.isEmpty(dirPath)) {
                dirPath = loadDecisionStrategyFromAsset("coordination_recognize_descision_strategy");
            }
        } else {
            dirPath = loadDecisionStrategyFromAsset("coordination_recognize_descision_strategy_dialect");
        }
        return dirPath;
    }

    private static String getStringFromPreferences(String key, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(key, "");
    }

    private static boolean isUpdateSuccess(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("isUpdateSuccess", false);
    }

    private static String loadDecisionStrategyFromDataDir(String key) {
        KitLog.debug(TAG, "loadDecisionStrategyFromDataDir");
        // A path is read only when the last update was marked successful. Paths saved by an update
        // whose download later failed are therefore ignored.
        String dataDirPath = SharedPreferencesUtil
                .getSharedPreferences(IAssistantConfig.getInstance().getAppContext(),
                        "_coordination_strategy").filter(sp -> isUpdateSuccess(sp))
                .map(sp -> getStringFromPreferences(key, sp)).orElse("");
        KitLog.debug(TAG, "strategy data path: " + dataDirPath);
        if (TextUtils.isEmpty(dataDirPath)) {
            KitLog.debug(TAG, "no update strategy find in data dir.");
            return "";
        }
        return FileUtil.readConfigFromDataDir(IAssistantConfig
                .getInstance().getAppContext(), dataDirPath);
    }

    private static String loadDecisionStrategyFromAsset(String name) {
        KitLog.debug(TAG, "loadDecisionStrategyFromAsset");
        // Appends ".json" to the given base name.
        return FileUtil.readConfigFromAsset(IAssistantConfig
                .getInstance().getAppContext(), name + ".json");
    }
}
