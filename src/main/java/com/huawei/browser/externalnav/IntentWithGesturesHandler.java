package com.huawei.browser.externalnav;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Attaches user gesture tokens to intents and verifies them.
 */
public class IntentWithGesturesHandler {
    // Intent extra carrying the user gesture token.
    public static final String USER_GESTURE_TOKEN_KEY = "com.huawei.browser.user_gesture_token";
    private static final String TAG = "IntentWithGesturesHandler";
    /**
     * Guards only the lazy creation of instance. The token fields are not covered by it.
     */
    private static final Object lock = new Object();
    @Nullable
    private static IntentWithGesturesHandler instance;
    @Nullable
    private SecureRandom random;
    @Nullable
    private byte[] gestureToken;
    @Nullable
    private String targetIdentity;

    /**
     * Process-wide singleton, created on first use.
     */
    public static IntentWithGesturesHandler getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new IntentWithGesturesHandler();
            }
            return instance;
        }
    }

    /**
     * Reset all information related to token process.
     */
    public void reset() {
        gestureToken = null;
        targetIdentity = null;
    }

    /**
     * Verifies the gesture status from the target intent. The gesture details are reset after
     * every verification.
     *
     * @return true if the gesture verification resulted in a success.
     */
    public boolean verifyGesture(Intent intent) {

        if (gestureToken == null || targetIdentity == null) {
            return false;
        }
        byte[] intentToken = IntentUtils.safeGetByteArrayExtra(intent, USER_GESTURE_TOKEN_KEY);

        boolean matched = false;
        // Both the 32-byte token and the intent's URL must equal the values stored at attach time.
        if (intentToken != null
                && Arrays.equals(intentToken, gestureToken)
                && targetIdentity.equals(IntentHandler.getUrlFromIntent(intent))) {
            matched = true;
        }
        reset();
        return matched;
    }

    public void attachGestureToken(Intent intent) {
        random = SafeRandom.getRandom();
        // With no random source the intent gets no token, and any earlier pending token is left as
        // it was.
        if (random == null) {
            return;
        }
        // A new attach replaces any pending token, so only the most recently attached intent can
        // verify.
        gestureToken = new byte[32];
        random.nextBytes(gestureToken);
        intent.putExtra(USER_GESTURE_TOKEN_KEY, gestureToken);
        targetIdentity = IntentHandler.getUrlFromIntent(intent);
    }
}
