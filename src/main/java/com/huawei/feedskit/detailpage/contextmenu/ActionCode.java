/*
 * Gives each context menu action a distinct int code, all offset from SECTION_BASE. The first
 * group sits at SECTION_BASE plus 1 to 9 and plus 15. The copy, share and tool group is chained
 * from COPY_LINK, which starts at SECTION_BASE plus 10.
 */
package com.huawei.feedskit.detailpage.contextmenu;

/**
 * Define all context menu actions.
 *
 */
public class ActionCode {
    /**
     * The qualified name lets this line use SECTION_BASE before it is declared; SECTION_BASE is a
     * compile-time constant, so it already holds 66846720 here, which makes COPY_LINK 66846730.
     */
    public static final int COPY_LINK = ActionCode.SECTION_BASE + 10;
    public static final int COPY_EMAIL = COPY_LINK + 1;
    public static final int COPY_CONTACTS = COPY_LINK + 2;
    public static final int OPEN_LINK_NEWTAB_BACKGROUND = COPY_LINK + 3;
    public static final int CLOSE_TAB = COPY_LINK + 4;
    public static final int SHARE_TAB = COPY_LINK + 6;
    public static final int SHARE_LINK = COPY_LINK + 7;
    public static final int SHARE_IMAGE = COPY_LINK + 8;
    public static final int SHARE_PAGE = COPY_LINK + 9;
    public static final int BROWSER_TOOL = COPY_LINK + 10;
    public static final int SAVE_WEB_PAGE = COPY_LINK + 12;
    public static final int FONT_SIZE = COPY_LINK + 11;
    /**
     * COPY_IMAGE is COPY_LINK + 13 (66846743), and SAVE_TO_CLOUD is COPY_LINK + 19 (66846749).
     */
    public static final int COPY_IMAGE = BROWSER_TOOL + 3;
    public static final int SAVE_TO_CLOUD = COPY_IMAGE + 6;

    public static final int SECTION_BASE = 66846720;
    public static final int DIAL_DOT = SECTION_BASE + 1;

    public static final int ADD_CONTACT = SECTION_BASE + 2;

    public static final int SEND_MAIL = SECTION_BASE + 3;

    public static final int MAP = SECTION_BASE + 4;

    public static final int DOWNLOAD_IMAGE = SECTION_BASE + 5;

    public static final int VIEW_IMAGE = SECTION_BASE + 6;

    public static final int OPEN_LINK = SECTION_BASE + 7;

    public static final int OPEN_LINK_NEWTAB = SECTION_BASE + 8;

    public static final int SELECT_DOT = SECTION_BASE + 9;

    public static final int ADD_BOOKMARK = SECTION_BASE + 15;

}
