package com.huawei.hisurf.webview;

import android.util.Pair;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The host's side of ad blocking: which sites have it on, and where blocked-ad reports go.
 */
@Api
public abstract class AdBlockClient {
    public boolean isAdblockEnabledForSite(String requestUrl) {
        return false;
    }

    public boolean isFixedAdblockEnabledForSite(String requestUrl) {
        return false;
    }

    public void reportManuallyBlockedAd(String packedData) {
    }

    public void onUrlRequested(HashMap<String, ArrayList<Pair<String, Integer>>> urlMap) {
    }

    public void onUrlBlocked(HashMap<String, ArrayList<Pair<String, Integer>>> urlMap) {
    }
}
