/*
 * Wraps a platform ClientCertRequest and forwards host, port and each of the three answers to it
 * unchanged. Whichever of proceed, ignore or cancel the app calls therefore settles the platform
 * request directly.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;

import com.huawei.hisurf.webview.ClientCertRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Presents a platform ClientCertRequest as the SDK's type; answers go to the platform request.
 */
@TargetApi(21)
public final class ClientCertRequestAdapter extends ClientCertRequest {
    /**
     * The only state. Every answer acts on this request, so one adapter belongs to exactly one
     * platform request.
     */
    private final android.webkit.ClientCertRequest platformRequest;

    public ClientCertRequestAdapter(android.webkit.ClientCertRequest platformRequest) {
        this.platformRequest = platformRequest;
    }

    @Override
    public String getHost() {
        return platformRequest.getHost();
    }

    @Override
    public int getPort() {
        return platformRequest.getPort();
    }

    @Override
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        platformRequest.proceed(privateKey, chain);
    }

    @Override
    public void ignore() {
        platformRequest.ignore();
    }

    @Override
    public void cancel() {
        platformRequest.cancel();
    }
}
