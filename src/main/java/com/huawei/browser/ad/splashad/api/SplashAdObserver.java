/*
 * Lets any number of observers join or leave a group held by TinyServiceHub, so dismissal can be
 * broadcast to whichever observers are currently in the group.
 */
package com.huawei.browser.ad.splashad.api;

import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;

import java.util.stream.Stream;

/**
 * Observers notified when a splash ad is dismissed.
 */

public interface SplashAdObserver {

    void onAdDismissed();

    /**
     * Streams the observers currently published in the SplashAdObserver group. An observer that
     * never called on(), or has since called off(), is not expected to be in it.
     */
    static Stream<SplashAdObserver> find() {
        return TinyServiceHub.client().findGroup(SplashAdObserver.class);
    }

    default void on() {
        TinyServiceHub.publisher().publishGroup(SplashAdObserver.class, this);
    }

    default void off() {
        TinyServiceHub.publisher().withdrawGroup(SplashAdObserver.class, this);
    }
}
