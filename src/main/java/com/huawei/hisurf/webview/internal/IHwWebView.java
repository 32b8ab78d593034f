package com.huawei.hisurf.webview.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.huawei.hisurf.webview.DownloadListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebMessage;
import com.huawei.hisurf.webview.WebMessagePort;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewCallbackClient;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * HwWebview
 */
public interface IHwWebView {
    /**
     * @param url the URL to load
     * @param additionalHttpHeaders additional HTTP headers
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
    /**
     * @param data the html data
     * @param mimeType the mime type 
     * @param encoding the encoding
     */
    void loadData(String data, String mimeType, String encoding);

    /**
     * Loads the given data into this HiSurfWebView, using baseUrl as the base URL for
     * the content.
     *
     * @param baseUrl the URL to use as the page's base URL
     * @param data a String of data in the given encoding
     * @param mimeType the MIMEType of the data
     * @param encoding the encoding of the data
     * @param historyUrl the URL to use as the history entry
     * @param flag an additional load flag
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl,
            boolean flag);
    /**
     * @param url the url address
     */
    void loadUrl(String url);


    /**
     * @param url the post url
     * @param postData the post data
     */
    void postUrl(String url, byte[] postData);

    /**
     * @param queryUrl the string to find
     */
    void findAllAsync(String queryUrl);
    /**
     * Deprecated synchronous search that returns an int. findAllAsync above returns nothing. The
     * FindListener type below carries the active ordinal, the total and a done flag.
     */
    @Deprecated
    int findAll(String findLabel);
    /**
     * @param forward whether to search forward
     */
    void findNext(boolean forward);
    /**
     * Only the range has an accessor here, with no matching extent or offset.
     */
    @ApiVersion(6)
    int computeVerticalScrollRange();


    /**
     * Saves the state of this WebView.
     * @param outState the Bundle to store this WebView's state
     * @return the same copy of the back/forward list used to save
     *     the state. If saveState fails, the returned list will be
     *     null.
     * @see #restoreState(Bundle)
     */
    WebBackForwardList saveState(Bundle outState);

    /**
     * @param filename the file to save the web archive in
     */
    void saveWebArchive(String filename);

   /**
     * @param includeDiskFiles whether disk files are cleared as well
     */
    void clearCache(boolean includeDiskFiles);
    /**
     * Clears the back/forward list for this WebView.
     */
    void clearHistory();

    /**
     * Clears the SSL preference table.
     */
    void clearSslPreferences();

    /**
     * Counterpart of pauseTimers further down. Keep the two calls paired.
     */
    void resumeTimers();


    /**
     * @return true if the WebView can navigate back
     */
    boolean canGoBack();

    /**
     * @return true if the WebView can navigate forward
     */
    boolean canGoForward();

    /**
     * @param inState the incoming state
     */
	WebBackForwardList restoreState(Bundle inState);

    /**
     * Looked up by the same host and realm pair that setHttpAuthUsernamePassword takes, and
     * returned as a String array.
     */
    String[] getHttpAuthUsernamePassword(String host, String realm);
    boolean isPrivateBrowsingEnabled();

    boolean onHoverEvent(MotionEvent event);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void destroy();

    void onStartTemporaryDetach();

    /**
     *  After temporary is detached, the view once again attached to this window.
     */
    void onFinishTemporaryDetach();

    @Deprecated
    void setCertificate(SslCertificate certificate);

    /**
     * @return the active SSL certificate
     */
    SslCertificate getCertificate();

    /**
     * The parameter is a percentage, so 150 asks for one and a half times the natural size.
     */
    void setInitialScale(int scaleInPercent);

    @Deprecated
    void debugDump();

    /**
     * Adds a JavaScript interface to the WebView.
     * @param object the Java object to inject into the WebView's JavaScript context
     * @param name the name used to expose the object in JavaScript
     */
    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String interfaceName);

    /**
     * Deprecated together with restorePicture. The non-deprecated way to persist and restore is
     * saveState and restoreState, which take a Bundle.
     */
    @Deprecated
    boolean savePicture(Bundle b, File dest);

    @Deprecated
    boolean restorePicture(Bundle b, File src);

    /**
     * is Visible To User For Autofill
     * @param virtualId the virtual view id
     * @return whether the virtual view is visible to the user
     */
    @ApiVersion(2)
    public boolean isVisibleToUserForAutofill(int virtualId);

    @Deprecated
    void savePassword(String host, String username, String password);

    /**
     * @param host the host to set the http password for.
     * @param realm the realm
     */
    void setHttpAuthUsernamePassword(String host, String realm,
            String username, String password);

    void setWebChromeClientExtension(HwWebChromeClientExtension extension);

    @Deprecated
    void setHorizontalScrollbarOverlay(boolean overlay);
    @Deprecated
    void setVerticalScrollbarOverlay(boolean overlay);
    @Deprecated
    boolean overlayHorizontalScrollbar();
    @Deprecated
    boolean overlayVerticalScrollbar();
    @Deprecated
    float getScale();

    void setScrollBarStyle(int style);

    void requestImageRef(Message msg);

    @Deprecated
    void refreshPlugins(boolean reloadOpenPages);

    @Deprecated
    void clearView();


    /**
     * Saves the current page as a web archive.
     * @param filename the file to save the webarchive in
     * @param autoname if false, takes filename to be a file. If true, filename is assumed to be a directory in which a filename will be chosen according to the URL of the current page.
     * @param callback called after the web archive has been saved. The
     *     parameter for onReceiveValue will either be the filename under which the file
     *     was saved, or null if saving the file failed.
     */
    void saveWebArchive(String filename, boolean autoname, ValueCallback<String> callback);

    /**
     * @param steps The number of steps to go back or forward
     * @return True if the WebView can go back or forward by the given steps
     */
    boolean canGoBackOrForward(int steps);

    /**
     * Navigates to an entry in the WebView's back or forward history
     *
     * @param steps the number of steps back (negative) or forward
     */
    void goBackOrForward(int steps);

    void onDrawVerticalScrollBar(Canvas canvas,
                                        Drawable scrollBar,
                                        int l, int t, int r, int b);

    /**
     * Marked Internal, with a separate API version from the public scroll calls. Keep the Internal
     * variants of scrolling, flinging and touch handling distinct from their public counterparts
     * rather than merging them.
     */
    @ApiVersion(7)
    void onOverScrolledInternal(int scrollX, int scrollY,
                                    boolean clampedX, boolean clampedY);

    /**
     * @param direction the focus direction
     * @param previouslyFocusedRect the prev rect
     */
    boolean requestFocus(int direction, Rect previouslyFocusedRect);

    void invokeZoomPicker();

    Handler getHandler();

    View findHierarchyView(String className, int hashCode);

    @Deprecated
    void onChildViewAdded(View parent, View child);

    @Deprecated
    void onChildViewRemoved(View p, View child);

    @ApiVersion(2)
    Object getTextClassifier();

    @ApiVersion(2)
    void setTextClassifier(Object textClassifier);

    /**
     * Autofills the virtual children with the given values.
     */
    @ApiVersion(2)
    void autofill(SparseArray<AutofillValue> values);

    @ApiVersion(2)
    void onProvideVirtualStructure(ViewStructure structure);

    @ApiVersion(2)
    void onProvideAutofillVirtualStructure(ViewStructure structure, int flags);

    void setLayerType(int layerType, Paint paint);

    boolean zoomIn();

    boolean zoomOut();

    /**
     * @param factor  the scale factor to apply
     */
    void zoomBy(float factor);

    /**
     * Deprecated with canZoomOut. zoomIn and zoomOut each return a boolean of their own.
     */
    @Deprecated
    boolean canZoomIn();

    @Deprecated
    boolean canZoomOut();

    /**
     * Gets a handle to WebViewExtension delegate if available.
     * @return The handle to {@link IHiSurfWebViewExtension}
     *         if delegate is present else null.
     */
    IHiSurfWebViewExtension getHwWebViewExtension();

    /**
     * @return The handle to {@link IHiSurfWebSettingsExtension}
     *         if delegate is present else null.
     */
   IHiSurfWebSettingsExtension getHwWebSettingsExtension();

    @Deprecated
    View getZoomControls();

    @ApiVersion(2)
    Looper getWebViewLooper();
    /**
     * Sets the listener for WebView client extension events.
     * @param listener The listener for WebView Client Extension events.
     */
    void setWebViewClientExtension(HwWebViewClientExtension listener);

    WebSettings getSettings();
    /**
     * @param searchText the text to search in page
     * @param showIme if IME is shown
     */
    @Deprecated
    boolean showFindDialog(String searchText, boolean showIme);

    String getTitle();

    /**
     * Returns a HitTestResult for the current hit test.
     * @return HitTestResult
     */
    HitTestResult getHitTestResult();
    String getUrl();
    String getOriginalUrl();
    WebBackForwardList copyBackForwardList();
    void goBack();
    void goForward();
    void requestFocusNodeHref(Message hrefMsg);
    /**
     * @return true if this WebView is paused
     */
    boolean isPaused();
    void clearMatches();
    void clearFormData();
    int getProgress();
    int getContentHeight();
    int getContentWidth();
    void pauseTimers();
    void setDownloadListener(DownloadListener listener);
    void setWebChromeClient(HwWebChromeClient client);

    /**
     * IHwWebView does not extend View. Code that needs the android.view.View, for example to place
     * it in a hierarchy, must go through getView.
     */
    View getView();

    @Deprecated
    Picture capturePicture();

    @Deprecated
    void setPictureListener(PictureListener listener);

    /**
     * Getter added at API version 2 for the client stored by setWebChromeClient, which carries no
     * version annotation.
     */
    @ApiVersion(2)
    HwWebChromeClient getWebChromeClient();

    /**
     * Getter added at API version 2 for the client stored by setWebViewClient.
     */
    @ApiVersion(2)
    HwWebViewClient getWebViewClient();

    void computeScroll();

    /**
     * Paired with computeScroll above, and annotated at a later API version.
     */
    @ApiVersion(6)
    void computeScrollInternal();

    @Deprecated
    PrintDocumentAdapter createPrintDocumentAdapter();

    /**
     * Non-deprecated overload of the no-argument form above. It takes a document name.
     */
    PrintDocumentAdapter createPrintDocumentAdapter(String documentName);

    WebMessagePort[] createWebMessageChannel();

    boolean dispatchKeyEvent(KeyEvent event);

    void documentHasImages(Message response);

    void dumpViewHierarchyWithProperties(BufferedWriter out, int level);

    @Deprecated
    void emulateShiftHeld();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    View findFocus();

    void flingScroll(int vx, int vy);

    /**
     * The Internal counterpart of flingScroll, with the same velocity arguments.
     */
    @ApiVersion(6)
    void flingScrollInternal(int vx, int vy);

    @Deprecated
    void freeMemory();

    CharSequence getAccessibilityClassName();

    AccessibilityNodeProvider getAccessibilityNodeProvider();

    @ApiVersion(6)
    View getBackgroundView();

    Bitmap getFavicon();

    IHiSurfMediaPlayer getHwMediaPlayer();

    /**
     * Reads back the waiver flag passed to setRendererPriorityPolicy.
     */
    @ApiVersion(2)
    boolean getRendererPriorityWaivedWhenNotVisible();

    /**
     * Reads back the priority passed to setRendererPriorityPolicy.
     */
    @ApiVersion(2)
    int getRendererRequestedPriority();

    String getTouchIconUrl();

    int getVisibleTitleHeight();

    @ApiVersion(2)
    HwWebViewRenderProcessClient getWebViewRenderProcessClient();

    @ApiVersion(3)
    HwWebViewRenderProcess getWebViewRenderProcessImpl();

    void notifyFindDialogDismissed();

    boolean onCheckIsTextEditor();

    InputConnection onCreateInputConnection(EditorInfo outAttrs);

    boolean onDragEvent(DragEvent event);

    boolean onGenericMotionEvent(MotionEvent event);

    @Deprecated
    void onGlobalFocusChanged(View oldFocus, View newFocus);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onPause();

    void onResume();

    @ApiVersion(6)
    void onScrollChangedInternal(int l, int t, int oldl, int oldt);

    boolean onTouchEvent(MotionEvent event);

    /**
     * Annotated at API version 5, earlier than the other Internal methods, which are at 6 or 7.
     */
    @ApiVersion(5)
    boolean onTouchEventInternal(MotionEvent event);

    boolean onTrackballEvent(MotionEvent event);

    boolean pageDown(boolean bottom);

    boolean pageUp(boolean top);

    boolean performAccessibilityActionInternal(int action, Bundle arguments);

    boolean performLongClick();

    void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback);

    void postWebMessage(WebMessage message, Uri targetOrigin);

    void reload();

    boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate);

    @ApiVersion(6)
    void scrollTo(int x, int y);

    /**
     * The Internal counterpart of scrollTo. Both are annotated at API version 6.
     */
    @ApiVersion(6)
    void scrollToInternal(int x, int y);

    void setBackgroundColor(int color);

    void setCustomerClientEx(HwCustomerClientExtension client);

    /**
     * Takes the same FindListener type as setFindListener below, so one listener implementation
     * can serve both the dialog and direct searches.
     */
    void setFindDialogFindListener(FindListener listener);

    void setFindListener(FindListener listener);

    @ApiVersion(6)
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setHwMediaPlayerListener(HwMediaPlayerListener listener);

    void setLayoutParams(ViewGroup.LayoutParams params);

    @Deprecated
    void setMapTrackballToArrowKeys(boolean setMap);

    void setNetworkAvailable(boolean networkUp);

    void setOverScrollMode(int mode);

    /**
     * Both arguments are read back separately through getRendererRequestedPriority and
     * getRendererPriorityWaivedWhenNotVisible.
     */
    @ApiVersion(2)
    void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible);

    @ApiVersion(6)
    void setVerticalScrollBarEnabled(boolean enabled);

    @ApiVersion(6)
    void setWebViewCallbackClient(WebViewCallbackClient client);

    void setWebViewClient(HwWebViewClient client);

    @ApiVersion(2)
    void setWebViewRenderProcessClient(HwWebViewRenderProcessClient client);

    /**
     * Overload that also takes an Executor. The single-argument form above takes none.
     */
    @ApiVersion(2)
    void setWebViewRenderProcessClient(Executor executor, HwWebViewRenderProcessClient client);

    @Deprecated
    boolean shouldDelayChildPressedState();

    void stopLoading();

    /**
     * Unlike a read-only result, this type exposes setters. Because the meaning of getExtra
     * depends on getType, a caller changing one should keep the other consistent with it.
     */
    public interface HitTestResult {

        /**
         * Type of the result
         * @return An integer type
         */
        public int getType();

        /**
         * Get additional type-dependant information about the subject of
         * the HitTestResult. The actual content of the extra information
         * is type-dependant.
         * @return a String holding additional information
         */
        public String getExtra();

        /**
         * Extra is interpreted according to the type. Setting it without setting a matching type
         * leaves a mismatched pair.
         */
        public void setExtra(String extra);

        public void setType(int type);
    }

    /**
     * Used only by the deprecated setPictureListener, whose callback carries the Picture.
     */
    @Deprecated
    public interface PictureListener {
        @Deprecated
        public void onNewPicture(IHwWebView view, Picture picture);
    }

    public interface FindListener {
        /**
         * activeMatchOrdinal and numberOfMatches arrive together with isDoneCounting in a single
         * call.
         */
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }
}
