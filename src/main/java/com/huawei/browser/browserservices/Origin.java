package com.huawei.browser.browserservices;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * A web origin: scheme, host and port of an address, without path, query or fragment.
 */
public final class Origin {
    @NonNull
    private final Uri origin;

    private Origin(@NonNull Uri origin) {
        this.origin = origin;
    }

    /**
     * The origin of an address; null if the address has no scheme or host.
     *
     * @param uri the address
     * @return the origin, or null
     */
    @Nullable
    public static Origin create(@Nullable Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String authority = uri.getHost().toLowerCase(Locale.ROOT);
        if (uri.getPort() != -1) {
            authority += ":" + uri.getPort();
        }
        return new Origin(new Uri.Builder()
                .scheme(uri.getScheme().toLowerCase(Locale.ROOT))
                .encodedAuthority(authority)
                .build());
    }

    @NonNull
    public Uri getUri() {
        return origin;
    }

    @NonNull
    public Uri toUri() {
        return origin;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Origin && origin.equals(((Origin) other).origin));
    }

    @Override
    public int hashCode() {
        return origin.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return origin.toString();
    }
}
