/*
 * Single-slot service for querying splash ad state through TinyServiceHub. One implementation is
 * published under the interface class and later withdrawn by class. Readers get an Optional and
 * must handle the case where nothing is published.
 */
package com.huawei.browser.ad.splashad.api;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;

import java.util.Optional;

/**
 * present a API to query if has a ad shown.
 */

public interface SplashAdStateProvider {

    boolean isAdShowing();

    boolean isAdStarted();

    boolean isNormalAdShowing();

    static Optional<SplashAdStateProvider> find() {
        return TinyServiceHub.client().find(SplashAdStateProvider.class);
    }

    static void publish(@NonNull SplashAdStateProvider api) {
        TinyServiceHub.publisher().publish(SplashAdStateProvider.class, api);
    }

    /**
     * Withdraws by class alone, so it removes whatever implementation is published, not one
     * specific instance.
     */
    static void withdraw() {
        TinyServiceHub.publisher().withdraw(SplashAdStateProvider.class);
    }
}
