/*
 * An abstract listener for media and network events with an empty body for every callback, so a
 * subclass overrides only the events it needs. Most callbacks receive the WebView concerned plus
 * int codes such as a player id or hash code, an action and a state.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class HiSurfMediaPlayerListener {

    /**
     * The only callback that receives no WebView argument.
     */
    public void onAllowMediaPlayUnderCellularChanged(boolean mobileNetworkMediaAllowed) {
    }

    /**
     * volume is a double, while the player and action identifiers are ints.
     */
    public void onVolumeChanged(WebView webView, int playerId, int action, double volume) {
    }

    public void onMediaPlayerActionChanged(WebView webView, int playerId, int action, int state, double playTime, double duration, boolean isPaused, String url)  {
    }

    public void onNetConnectionTypeChanged(WebView webView, int netType, int changeType, int netSubType) {
    }

    public void onOnLineStateChanged(WebView webView, int onlineState, int changeType, boolean isConnectedByPhone) {
    }

    public void onMediaPlayerFrozenWithPage(WebView webView, int hashCode, int eventType, boolean isFrozen) {
    }

    public void onMediaPlayerStatusChanged(WebView webView, int hashCode, int action, int state, int previousAction) {
    }

    public void onMediaInputStateChanged(WebView webView, String urlString, int hashCode, boolean isPlaying) {
    }
}
