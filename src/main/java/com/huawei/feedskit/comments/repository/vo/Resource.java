/*
 * Holds the outcome of one repository call as an immutable value: a Status, an optional payload, a
 * NetworkStatus, a server code and a message. The static factories fix the combinations. Network
 * errors get server code 0. Server errors are forced to CODE_FAIL. Loading and success get
 * CODE_SUCCESS with code 0. Only the public constructor can set a message; every factory leaves it
 * null.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.data.Constants;

import java.util.Objects;

public class Resource<T> {
    @NonNull
    private final Status status;
    @Nullable
    private final T data;

    /**
     * Not marked nullable, but the constructor and error(NetworkStatus, T) store whatever they are
     * passed, including null.
     */
    private final NetworkStatus networkStatus;

    /**
     * Zero unless built through error(int, T) or the constructor. The three is* queries pass this
     * value to Constants.ServerCode.
     */
    private final int serverCode;

    @Nullable
    private final String message;

    public Resource(@NonNull Status status, NetworkStatus networkStatus,
                    @Nullable T data, int serverCode, @Nullable String message) {
        this.status = status;
        this.networkStatus = networkStatus;
        this.data = data;
        this.serverCode = serverCode;
        this.message = message;
    }

    public static <T> Resource<T> error(NetworkStatus networkStatus, @Nullable T data) {
        return new Resource<>(Status.ERROR, networkStatus, data, 0, null);
    }

    /**
     * The server code is kept so that callers can test it with isCommentDeleted and the other
     * queries below.
     */
    public static <T> Resource<T> error(int serverCode, @Nullable T data) {
        return new Resource<>(Status.ERROR, NetworkStatus.CODE_FAIL, data, serverCode, null);
    }

    /**
     * Data may be a cached value shown while a load is still running; null is allowed.
     */
    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, NetworkStatus.CODE_SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, NetworkStatus.CODE_SUCCESS, data, 0, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Resource<?> resource = (Resource<?>) o;
        // All five fields take part, so two resources with equal data but different codes or
        // messages are not equal; hashCode uses the same fields.
        return serverCode == resource.serverCode && status == resource.status
            && networkStatus == resource.networkStatus && Objects.equals(message, resource.message)
            && Objects.equals(data, resource.data);
    }

    @Nullable
    public T getData() {
        return data;
    }

    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public int getServerCode() {
        return serverCode;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, networkStatus, message, serverCode, data);
    }

    public boolean isCommentDeleted() {
        return Constants.ServerCode.isCommentDeleted(serverCode);
    }

    public boolean isNewsForbiddenComment() {
        return Constants.ServerCode.isNewsForbiddenComment(serverCode);
    }

    public boolean isSystemForbiddenToComment() {
        return Constants.ServerCode.isSystemForbiddenToComment(serverCode);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only whether data is null, never the payload itself.
        return "Resource{" + "status=" + status + ", networkStatus=" + networkStatus + ", message='" + message + '\''
            + ", serverCode=" + serverCode + ", data is null='" + (data == null) + '}';
    }
}
