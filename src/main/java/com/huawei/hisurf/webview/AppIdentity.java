package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Objects;

/**
 * An app that owns or may share a credential: a name and the kind of app it is.
 */
@Api
public class AppIdentity {
    private final String name;
    private final String type;

    public AppIdentity(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        AppIdentity that = (AppIdentity) other;
        return Objects.equals(name, that.name) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }
}
