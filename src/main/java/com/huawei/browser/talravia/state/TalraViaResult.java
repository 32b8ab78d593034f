package com.huawei.browser.talravia.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Outcome of a push step. Only code 1 is success. Any other code, including the 999 default from
 * TalraViaContext, is a failure.
 */
public class TalraViaResult {
    /**
     * 状态码
     */
    @NonNull
    private final int code;

    /**
     * 描述信息
     */
    @Nullable
    private String description;

    public TalraViaResult(int code) {
        this.code = code;
    }

    public TalraViaResult(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The only factory that yields a result for which isSuccess returns true.
     */
    public static TalraViaResult createSuccess() {
        return new TalraViaResult(1);
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }
}
