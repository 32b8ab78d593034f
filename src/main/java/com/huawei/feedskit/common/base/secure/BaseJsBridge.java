package com.huawei.feedskit.common.base.secure;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

/**
 * Base of the objects exposed to page script. Script calls arrive on a binder thread, while a web
 * view may only be read on the main thread: {@link #getUrl(Supplier)} reads the current URL there.
 */
public abstract class BaseJsBridge {
    private static final String TAG = "BaseJsBridge";

    private static final long GET_URL_TIMEOUT_MS = 1000L;

    /**
     * The URL the web view shows now, read on the main thread; "" when there is no web view or the
     * read fails or times out.
     *
     * @param webViewSupplier gives the web view (called on the main thread).
     * @return the URL, never null.
     */
    @NonNull
    protected String getUrl(@NonNull Supplier<WebView> webViewSupplier) {
        FutureTask<String> task = new FutureTask<>(() -> {
            WebView webView = webViewSupplier.get();
            if (webView == null) {
                return "";
            }
            String url = webView.getUrl();
            return url == null ? "" : url;
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            return task.get(GET_URL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.e(TAG, "getUrl interrupted");
        } catch (ExecutionException | TimeoutException e) {
            Logger.e(TAG, "getUrl failed: " + e.getClass().getSimpleName());
        }
        return "";
    }
}
