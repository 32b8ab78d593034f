/*
 * Declares the engine-only WebView operations and the two WebAuthn request holders handed to the
 * host. The nested classes are plain immutable carriers: constructors store every argument, and
 * getters return them, arrays included, without copying. The methods fall into a few groups:
 * history and navigation-entry editing, loading variants with extra flags, queries taking an int
 * offset, screenshots and images delivered through callbacks, page-language detection,
 * safe-browsing notices and FIDO credential delegation.
 */
package com.huawei.hisurf.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.List;
import java.util.Map;

/**
 * The engine's extra WebView features (history editing, ad blocking, screenshots, page
 * language, safe browsing, FIDO). WebView.getHiSurfWebViewExtension returns an adapter that
 * answers neutral values while no engine core is loaded.
 */
@Api
public interface IHiSurfWebViewExtension {
    /**
     * A page's WebAuthn sign-in request, as handed to WebChromeClientExtension.onGetAssertion.
     */
    @Api
    class FidoAuthenticationParam {
        /**
         * The credentials the page will accept for this sign-in; the array is kept as passed, so a
         * null or empty array reaches the host unchanged.
         */
        private final FidoPublicKeyCredentialDescriptor[] fidoPublicKeyCredentialDescriptor;
        private final String originUrl;
        private final byte[] challenge;
        /**
         * A boxed Long, so it can be null; unboxing a null throws NullPointerException, so callers
         * must check before using it as a number.
         */
        private final Long timeout;
        private final String rpID;

        public FidoAuthenticationParam(FidoPublicKeyCredentialDescriptor[] fidoPublicKeyCredentialDescriptor,
                String originUrl, byte[] challenge, Long timeout, String rpID) {
            this.fidoPublicKeyCredentialDescriptor = fidoPublicKeyCredentialDescriptor;
            this.originUrl = originUrl;
            this.challenge = challenge;
            this.timeout = timeout;
            this.rpID = rpID;
        }

        public FidoPublicKeyCredentialDescriptor[] getFidoPublicKeyCredentialDescriptor() {
            return fidoPublicKeyCredentialDescriptor;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public byte[] getChallenge() {
            return challenge;
        }

        /**
         * Seconds.
         */
        public Long getTimeout() {
            return timeout;
        }

        public String getRpID() {
            return rpID;
        }
    }

    /**
     * A page's WebAuthn registration request, as handed to
     * WebChromeClientExtension.onMakeCredential.
     */
    @Api
    class FidoRegistrationParam {
        /**
         * Each part of the registration request is stored as handed in; the rp and user holders
         * are themselves immutable, with final fields and no setters.
         */
        private final FidoCredentialRpEntity fidoCredentialRpEntity;
        private final FidoCredentialUserEntity fidoCredentialUserEntity;
        private final FidoCredentialDescriptor[] fidoCredentialDescriptor;
        private final FidoAuthenticatorSelectionCriteria fidoAuthenticatorSelectionCriteria;
        private final FidoAttestationConveyancePreference fidoAttestationConveyancePreference;
        /**
         * Stored by reference, so the host reads the very bytes the caller passed.
         */
        private final byte[] challenge;
        private final Long timeout;
        private final String originUrl;

        public FidoRegistrationParam(FidoCredentialRpEntity fidoCredentialRpEntity,
                FidoCredentialUserEntity fidoCredentialUserEntity, FidoCredentialDescriptor[] fidoCredentialDescriptor,
                FidoAuthenticatorSelectionCriteria fidoAuthenticatorSelectionCriteria,
                FidoAttestationConveyancePreference fidoAttestationConveyancePreference, byte[] challenge,
                Long timeout, String originUrl) {
            this.fidoCredentialRpEntity = fidoCredentialRpEntity;
            this.fidoCredentialUserEntity = fidoCredentialUserEntity;
            this.fidoCredentialDescriptor = fidoCredentialDescriptor;
            this.fidoAuthenticatorSelectionCriteria = fidoAuthenticatorSelectionCriteria;
            this.fidoAttestationConveyancePreference = fidoAttestationConveyancePreference;
            this.challenge = challenge;
            this.timeout = timeout;
            this.originUrl = originUrl;
        }

        public FidoCredentialRpEntity getFidoCredentialRpEntity() {
            return fidoCredentialRpEntity;
        }

        public FidoCredentialUserEntity getFidoCredentialUserEntity() {
            return fidoCredentialUserEntity;
        }

        /**
         * The credentials that must not be registered again.
         */
        public FidoCredentialDescriptor[] getFidoCredentialDescriptor() {
            return fidoCredentialDescriptor;
        }

        public FidoAuthenticatorSelectionCriteria getFidoAuthenticatorSelectionCriteria() {
            return fidoAuthenticatorSelectionCriteria;
        }

        public FidoAttestationConveyancePreference getFidoAttestationConveyancePreference() {
            return fidoAttestationConveyancePreference;
        }

        public byte[] getChallenge() {
            return challenge;
        }

        /**
         * Seconds.
         */
        public Long getTimeout() {
            return timeout;
        }

        public String getOriginUrl() {
            return originUrl;
        }
    }

    void appendNavigationEntry(String url);

    boolean canGoBackWithinSamePage();

    boolean canGoForwardWithinSamePage();

    boolean canSaveWebArchive();

    void clearCache(String[] urls);

    void clearSelection();

    /**
     * Takes an int offset, like the ByOffset queries, and returns UrlEncodeInfo items.
     */
    List<UrlEncodeInfo> copyBackListWithRedirectChain(int offset);

    /**
     * detectPageLanguage hands back a String, while detectPageLanguageEx hands back a
     * PageLanguageDetectResult; both deliver through a ValueCallback rather than a return value.
     */
    void detectPageLanguage(ValueCallback<String> valueCallback);

    void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> valueCallback);

    void dumpLayoutTreeToFile(String filePath);

    void dumpNetInfo(ValueCallback<String> callback);

    void getImageFromCache(String imageUrl, ImageCacheCallback callback);

    void getImageFromContextNode(ImageThumbnailCallback callback);

    int getInsecureContentLevel();

    /**
     * The ByOffset variants mirror getInsecureContentLevel, getSecurityLevel and the title lookup
     * but take an int offset.
     */
    int getInsecureContentLevelByOffset(int offset);

    /**
     * Returns a list of strings; invokeMiscMethod takes a method name and a Bundle of parameters
     * and returns a plain Object that the caller must cast.
     */
    List<String> getInvokeMiscMethods();

    double getLastClickGestureTime();

    /**
     * getNavigationEntryAtrribute, setNavigationEntryAtrribute and removeNavigationEntryAtrribute
     * form one key-value group keyed by string; callers must use these exact names.
     */
    String getNavigationEntryAtrribute(String key);

    boolean getNightModeEnabled();

    /**
     * Both returns a Bitmap and takes a ScreenshotCallback.
     */
    Bitmap getScreenshotByOffset(int offset, int width, int height, float scaleInPercentage, ScreenshotCallback callback);

    int getSecurityLevel();

    int getSecurityLevelByOffset(int offset);

    String getTitleByOffset(int offset);

    boolean hasBeenAdBlocked();

    void insertNavigationEntryAtFront(String url);

    Object invokeMiscMethod(String methodName, Bundle params);

    boolean isAdaptiveRelayoutEnabledForCurPage();

    boolean isAdaptiveRelayoutHappenForCurPage();

    boolean isAdditionalHttpHeadersAdded();

    String isHttpHeadersAdded(String headerName);

    boolean isInErrorPage();

    boolean isInSafeBrowsingInterstitialPage();

    boolean isIncognito();

    boolean isMediaNetworkTrafficNotifyShowing();

    boolean isRenderProcessShutdownByClient();

    boolean isSelectActionBarShowing();

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, boolean appendHistory, Map<String, String> javaScriptInterfaceWhiteList);

    /**
     * Same as the overload above, plus enableSpeedup; in both, javaScriptInterfaceWhiteList maps
     * strings to strings.
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, boolean appendHistory, Map<String, String> javaScriptInterfaceWhiteList, boolean enableSpeedup);

    void loadUrl(HiSurfLoadParams loadParams);

    /**
     * loadUrl has two overloads: one takes a HiSurfLoadParams holder, and this one takes the URL,
     * extra headers and a checkBlank flag.
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders, boolean checkBlank);

    void loadUrlInCurAwContents(String url, Map<String, String> additionalHttpHeaders);

    void manuallyBlockAd();

    void notifyFoldScreenSizeChange();

    /**
     * Three ways to report a safe-browsing hit: URL and threat type, the same plus an action type,
     * or one SafeBrowsingHitResult.
     */
    void notifySafeBrowsingHit(String url, int threatType);

    void notifySafeBrowsingHit2(String url, int threatType, int actionType);

    void notifySafeBrowsingHitResult(SafeBrowsingHitResult result);

    void postWebMessageWithSourceOrigin(WebMessage message, Uri sourceOrigin, Uri targetOrigin);

    void pruneForwardHistory();

    void reloadOriginalUrl();

    void removeNavigationEntryAtrribute(String key);

    WebBackForwardList restoreState(Bundle inState, WebBackForwardList list, boolean enableSharedMemory, boolean useNewForwardList);

    void selectAndCopy();

    void setNavigationEntryAtrribute(String key, String value);

    void setNightModeEnabled(boolean enabled);

    /**
     * Sets the SharedCredentialsDelegate for this view; it is the only credential hook this
     * interface declares.
     */
    void setSharedCredentialsDelegate(SharedCredentialsDelegate delegate);

    void showMediaCastSearchView();

    boolean shutdownRenderProcess();

    void smoothScroll(int targetX, int targetY, long duration);

    void startPrefetching(String url);

    /**
     * startPrefetching has a URL-only form and one with extra headers, matching the loadUrl
     * overloads.
     */
    void startPrefetching(String url, Map<String, String> additionalHttpHeaders);

    /**
     * updateBrowserControlsHeight takes animation as a boolean, while updateBrowserControlsState
     * takes it as an int.
     */
    void updateBrowserControlsHeight(int height, boolean animation);

    void updateBrowserControlsState(int state, int animation, boolean toggleNow);

    int updateNavigationEntryUrl(int entryIndex, String newUrl);
}
