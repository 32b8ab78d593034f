package com.huawei.feedskit.webview.internal.contextmenu;

/**
 * ContextMenu action codes.
 */
public class ActionCode {
    /**
     * The base value of action code.
     */
    public static final int SECTION_BASE = 0x03FC0000;

    /**
     * Add address book to contacts.
     */
    public static final int ADD_CONTACT = SECTION_BASE + 2;

    /**
     * Dial the number.
     */
    public static final int DIAL_DOT = SECTION_BASE + 1;

    /**
     * Display map.
     */
    public static final int MAP = SECTION_BASE + 4;

    /**
     * Open link.
     */
    public static final int OPEN_LINK = SECTION_BASE + 7;

    /**
     * Open new tab and load link.
     */
    public static final int OPEN_LINK_NEWTAB = SECTION_BASE + 8;

    /**
     * Free copy.
     */
    public static final int SELECT_DOT = SECTION_BASE + 9;

    /**
     * Copy link address.
     */
    public static final int COPY_LINK = SECTION_BASE + 10;

    /**
     * Copy email address.
     */
    public static final int COPY_EMAIL = SECTION_BASE + 11;

    /**
     * Open link on background.
     */
    public static final int OPEN_LINK_NEWTAB_BACKGROUND = SECTION_BASE + 13;

    /**
     * Close tab.
     */
    public static final int CLOSE_TAB = SECTION_BASE + 14;

    /**
     * Copy image.
     */
    public static final int COPY_IMAGE = SECTION_BASE + 23;

    /**
     *  Export Web Page.
     */
    public static final int SAVE_WEB_PAGE = SECTION_BASE + 22;

    /**
     * Copy contacts.
     */
    public static final int COPY_CONTACTS = SECTION_BASE + 12;

    /**
     * Send mail hint.
     */
    public static final int SEND_MAIL = SECTION_BASE + 3;

    /**
     * Download image.
     */
    public static final int DOWNLOAD_IMAGE = SECTION_BASE + 5;

    /**
     * View image.
     */
    public static final int VIEW_IMAGE = SECTION_BASE + 6;

    /**
     * Share the current tab.
     */
    public static final int SHARE_TAB = SECTION_BASE + 16;

    /**
     * Share the current link.
     */
    public static final int SHARE_LINK = SECTION_BASE + 17;

    /**
     * Share the current page.
     */
    public static final int SHARE_PAGE = SECTION_BASE + 19;

    /**
     * Share the current image.
     */
    public static final int SHARE_IMAGE = SECTION_BASE + 18;

    /**
     * BrowserTool.
     */
    public static final int BROWSER_TOOL = SECTION_BASE + 20;

    /**
     * FontSize.
     */
    public static final int FONT_SIZE = SECTION_BASE + 21;

    /**
     * Add to bookmark.
     */
    public static final int ADD_BOOKMARK = SECTION_BASE + 15;
}
