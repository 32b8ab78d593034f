package com.huawei.codevalueplatform;

import android.content.Context;
import android.content.Intent;

import com.huawei.codevalueplatform.coderule.bean.basebean.Rule;
import com.huawei.codevalueplatform.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the code-value platform, which turns scanned code contents into app jumps by the code
 * rules it keeps. No rule source is reachable here, so the local rule cache stays empty and no
 * content maps to a jump.
 */
public final class CodeValuePlatform {
    private static volatile boolean logEnable;

    private static final List<Rule> LOCAL_RULES = new ArrayList<>();

    private CodeValuePlatform() {
    }

    public static void init(Context context, String id) {
        Log.info("CodeValuePlatform", "init");
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    /**
     * The rules cached on the device; a copy.
     */
    public static List<Rule> getLocalCacheCodeRules() {
        synchronized (LOCAL_RULES) {
            return new ArrayList<>(LOCAL_RULES);
        }
    }

    /**
     * The jump intent for the scanned content under the given rules, or null when no rule
     * applies. The rules known here carry nothing to match, so none applies.
     */
    public static Intent tryCreateJumpIntent(String data, List<Rule> rules) {
        return null;
    }
}
