package com.huawei.browser.malicious;

import androidx.annotation.NonNull;

/**
 * Block type handed to the HiSurf engine with a safe-browsing hit (0 pass, 4/5 block, 7 redirect ...),
 * see SecurityPolicyConvertor.
 */
public class BlockType {
    /**
     * The block type code.
     */
    public final int type;

    public BlockType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlockType && ((BlockType) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "BlockType{" + type + "}";
    }
}
