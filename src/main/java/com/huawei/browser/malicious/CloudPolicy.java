package com.huawei.browser.malicious;

import androidx.annotation.NonNull;

/**
 * Security policy that the cloud check returns for a url (0 normal ... 5 redirect to a jump url,
 * -1 not checked yet). SecurityPolicyConvertor turns it into the HiSurf block type.
 */
public class CloudPolicy {
    /**
     * The policy code.
     */
    public final int type;

    public CloudPolicy(int type) {
        this.type = type;
    }

    /**
     * Wraps a policy code from the cloud answer.
     *
     * @param code the policy code
     * @return the policy
     */
    @NonNull
    public static CloudPolicy fromCode(int code) {
        return new CloudPolicy(code);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CloudPolicy && ((CloudPolicy) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "CloudPolicy{" + type + "}";
    }
}
