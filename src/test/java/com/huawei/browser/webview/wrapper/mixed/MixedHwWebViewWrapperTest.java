/*
 * Two wrappers are built with identical settings, each with its own delegate that counts
 * view-change callbacks. The first is destroyed before the second calls initWebView, so the test
 * can check that starting a view in one tab calls back only that tab's delegate and leaves the
 * closed one untouched.
 */
package com.huawei.browser.webview.wrapper.mixed;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.SafeWebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The delayed web view: a tab's placeholder swaps in the real view when one tab starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedHwWebViewWrapperTest {

    private static class CountingDelegate implements MixedHwWebViewWrapper.Delegate {
        int changed;

        @Override
        public boolean isWebUrl(@Nullable String url) {
            return url != null && url.startsWith("http");
        }

        @Override
        public void onWebViewChanged(@Nullable BaseWebViewWrapper webViewWrapper) {
            changed++;
        }
    }

    /**
     * Every tab uses the base safe type, both flags false and an empty PendingLoad, so two tabs
     * differ only by their delegate.
     */
    private static MixedHwWebViewWrapper newTab(CountingDelegate delegate) {
        return new MixedHwWebViewWrapper(RuntimeEnvironment.getApplication(), delegate,
                SafeWebSettings.SafeType.SAFE_TYPE_BASE, false, false,
                new MixedHwWebViewWrapper.PendingLoad(null, null));
    }

    @Test
    public void closedTabGetsNoRealViewWhenAnotherTabStartsOne() {
        CountingDelegate closed = new CountingDelegate();
        newTab(closed).destroy();
        CountingDelegate open = new CountingDelegate();
        newTab(open).initWebView();
        // Exactly one callback reaches the started tab, and the destroyed tab stays at zero.
        assertEquals(1, open.changed);
        assertEquals(0, closed.changed);
    }
}
