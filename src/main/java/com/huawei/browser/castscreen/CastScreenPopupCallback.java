package com.huawei.browser.castscreen;

import android.view.View;

/**
 * Implemented by a manager that shows a view in a full-screen popup. Every call carries
 * understory, the source of the request.
 */
public interface CastScreenPopupCallback {

    /**
     * Show full screen custom view.
     *
     * @param view   custom view
     * @param understory source of the request
     */
    void onShowCustomView(View view, int understory);

    /**
     * Hide full screen custom view.
     *
     * @param understory source of the request
     */
    void onHideCustomView(int understory);

    /**
     * Check whether support show custom view.
     *
     * @param understory source of the request
     * @return true if support, false otherwise.
     */
    boolean isShowCustomViewSupport(int understory);
}
