package com.huawei.browser.malicious;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * BlockType convertor for HiSurf, it is a collection of policy convertor.
 */
public class SecurityPolicyConvertor {
    private static final String TAG = "SecurityPolicyConvertor";

    /**
     * Converts a cloud policy to HiSurf's block type.
     *
     * @param cloudPolicy The cloud policy.
     * @param jumpUrl     The jump url; when empty, cloud policy type 5 falls back to block type 3.
     * @return The HiSurf block type.
     */
    public static BlockType convertToHiSurfPolicy(@NonNull CloudPolicy cloudPolicy,
                                                  @Nullable String jumpUrl) {
        switch (cloudPolicy.type) {
            case 0:
                return new BlockType(0);
            case 1:
                return new BlockType(1);
            case 2:
                return new BlockType(2);
            case 3:
                return new BlockType(3);
            case 4:
                return new BlockType(4);
            case 5:
                if (TextUtils.isEmpty(jumpUrl)) {
                    Logger.error(TAG, "jumpUrl is empty");
                    return new BlockType(3);
                }
                return new BlockType(7);
            default:
                Logger.error(TAG, "convertToHiSurf failed, cloudPolicy: " + cloudPolicy);
                return new BlockType(0);
        }
    }

    /**
     * Whether the HiSurf block type is 4 or 5.
     *
     * @param hiSurfPolicy The HiSurf block type.
     * @return whether it is a block policy.
     */
    public static boolean isHiSurfBlockPolicy(@NonNull BlockType hiSurfPolicy) {
        switch (hiSurfPolicy.type) {
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the cloud policy type is 1, 2 or 3.
     *
     * @param cloudPolicy the cloud policy
     * @return whether it is an intercept policy
     */
    public static boolean isInterceptPolicy(@NonNull CloudPolicy cloudPolicy) {
        switch (cloudPolicy.type) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the cloud policy type is 1, 2 or 3.
     *
     * @param cloudPolicy the cloud policy
     * @return whether it is a warn policy.
     */
    public static boolean isWarnPolicy(@NonNull CloudPolicy cloudPolicy) {
        switch (cloudPolicy.type) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the cloud policy type is 2 or 3.
     *
     * @param cloudPolicy the cloud policy.
     * @return whether it is a dialog policy.
     */
    public static boolean isDialogPolicy(@NonNull CloudPolicy cloudPolicy) {
        switch (cloudPolicy.type) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the cloud policy type is 2 or 3.
     *
     * @param cloudPolicy the cloud policy.
     * @return whether it is a dialog warn policy.
     */
    public static boolean isDialogWarnPolicy(@NonNull CloudPolicy cloudPolicy) {
        switch (cloudPolicy.type) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
