/*
 * Pairs a reserved app's package string with a Status, serialized by Gson under the names
 * "reserveApp" and "reserveAppStatus". Equality and hashing both use the pair, so instances can
 * serve as set members or map keys. Status maps integer codes to constants: parse turns any
 * unknown code into NOT_EXIST, and isValid rejects only that constant.
 */
package com.huawei.feedskit.ad.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * ReserveStatus.
 *
 */

public class ReserveStatus {
    @SerializedName("reserveApp")
    @NonNull
    private final String reserveApp;

    @SerializedName("reserveAppStatus")
    @NonNull
    private final Status reserveAppStatus;

    public ReserveStatus(@NonNull final String reserveApp, @NonNull final Status reserveAppStatus) {
        this.reserveApp = reserveApp;
        this.reserveAppStatus = reserveAppStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReserveStatus reserveStatus = (ReserveStatus) obj;
        // The status can be compared with == because enum constants are singletons, while
        // reserveApp is marked non-null, so equals is called on it directly.
        return reserveApp.equals(reserveStatus.reserveApp) && reserveAppStatus == reserveStatus.reserveAppStatus;
    }

    /**
     * Get the reserve pkg.
     *
     * @return pkg
     */
    @NonNull
    public String getReserveApp() {
        return reserveApp;
    }

    /**
     * Get the status of pkg.
     *
     * @return status {@code Value}, See {@link Status#UNRESERVED}, {@code Status#RESERVED}.
     */
    @NonNull
    public Status getReserveAppStatus() {
        return reserveAppStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hash codes.
        return Objects.hash(reserveApp, reserveAppStatus);
    }

    @NonNull
    @Override
    public String toString() {
        return '{' + "pkg=" + reserveApp + ", status=" + reserveAppStatus + '}';
    }

    /**
     * Status {@link ReserveStatus}.
     */
    public enum Status {
        /**
         * Reserved.
         */
        @SerializedName("1")
        RESERVED(1),

        /**
         * Not reserved.
         */
        @SerializedName("0")
        UNRESERVED(0),

        /**
         * Not exist.
         */
        @SerializedName("-1")
        NOT_EXIST(-1);

        /**
         * Holds the integer code that getValue returns; Gson instead writes the string given in
         * each constant's SerializedName.
         */
        private final int originValue;

        Status(int originValue) {
            this.originValue = originValue;
        }

        /**
         * Parse status value.
         *
         * @param value status {@code Value}
         * @return {@link Status}
         */
        public static Status parse(int value) {
            // Only the exact codes 0 and 1 are recognised; for example, 2 or -5 both parse to
            // NOT_EXIST.
            if (value == UNRESERVED.originValue) {
                return UNRESERVED;
            } else if (value == RESERVED.originValue) {
                return RESERVED;
            } else {
                return NOT_EXIST;
            }
        }

        /**
         * Get value.
         *
         * @return status {@code Value}
         */
        public int getValue() {
            return originValue;
        }

        /**
         * @return true, if status is valid.
         */
        public boolean isValid() {
            // Each constant has a distinct code, so only NOT_EXIST (-1) yields false.
            return originValue != NOT_EXIST.originValue;
        }
    }
}
