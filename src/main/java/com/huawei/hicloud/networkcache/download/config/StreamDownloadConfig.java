/*
 * Holds immutable StreamDownloader settings, the allowed network type and the maximum stream
 * length, and is built through the nested Builder.
 */
package com.huawei.hicloud.networkcache.download.config;

import androidx.annotation.NonNull;

public class StreamDownloadConfig {
    private static final long DEFAULT_MAX_STREAM_LENGTH = 50 * 1024 * 1024; // 50MB
    private final int allowNetworkType;
    private final long maxStreamLength;

    public StreamDownloadConfig(@NonNull Builder builder) {
        this.allowNetworkType = builder.allowNetworkType;
        // A zero or negative length falls back to the 50 MB default. For example,
        // setMaxStreamLength(0) or -5 both give 52,428,800 bytes.
        this.maxStreamLength = builder.maxStreamLength > 0 ? builder.maxStreamLength : DEFAULT_MAX_STREAM_LENGTH;
    }

    public int getAllowNetworkType() {
        return allowNetworkType;
    }

    public long getMaxStreamLength() {
        return maxStreamLength;
    }

    public static final class Builder {
        /**
         * If never set, this stays 0 and reaches ConditionCheck as 0.
         */
        private int allowNetworkType;
        public long maxStreamLength;

        public StreamDownloadConfig build() {
            return new StreamDownloadConfig(this);
        }

        public Builder setAllowNetworkType(int allowNetworkType) {
            this.allowNetworkType = allowNetworkType;
            return this;
        }

        public Builder setMaxStreamLength(long maxStreamLength) {
            this.maxStreamLength = maxStreamLength;
            return this;
        }
    }
}
