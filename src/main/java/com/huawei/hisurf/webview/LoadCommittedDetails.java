/*
 * Carries the facts of one committed navigation to the host as immutable values; the constructor
 * stores all ten arguments, and the getters return them unchanged.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * What a committed navigation was: its kind, the URL now shown, and whether it stayed in the
 * same document or replaced the current history entry.
 */
@Api
public class LoadCommittedDetails {
    private final int navigationType;
    private final int previousEntryIndex;
    private final String currentUrl;
    private final boolean didReplaceEntry;
    private final boolean isSameDocument;
    private final boolean isMainFrame;
    private final boolean isToDifferentPage;
    private final boolean isReload;
    private final int pageTransitionType;
    private final String fragment;

    /**
     * Four booleans follow currentUrl in a fixed order, so swapping two of them at a call site
     * compiles but mislabels the navigation.
     */
    public LoadCommittedDetails(int navigationType, int previousEntryIndex, String currentUrl, boolean didReplaceEntry,
            boolean isSameDocument, boolean isMainFrame, boolean isToDifferentPage, boolean isReload,
            int pageTransitionType, String fragment) {
        this.navigationType = navigationType;
        this.previousEntryIndex = previousEntryIndex;
        this.currentUrl = currentUrl;
        this.didReplaceEntry = didReplaceEntry;
        this.isSameDocument = isSameDocument;
        this.isMainFrame = isMainFrame;
        this.isToDifferentPage = isToDifferentPage;
        this.isReload = isReload;
        this.pageTransitionType = pageTransitionType;
        this.fragment = fragment;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Named like the field, without an is or get prefix.
     */
    public boolean didReplaceEntry() {
        return didReplaceEntry;
    }

    public boolean isSameDocument() {
        return isSameDocument;
    }

    /**
     * Stored apart from isSameDocument; nothing here derives one from the other, so callers get
     * both exactly as constructed.
     */
    public boolean isToDifferentPage() {
        return isToDifferentPage;
    }
}
