/*
 * Holds the int codes that ContextMenuController stores on each ContextMenuItem and puts into the
 * menu item's intent under the action-code extra, where onMenuItemSelected reads them back for
 * SelectItemController. Each of the thirty constants has its own value. None of them is 0, the
 * value read when the extra is missing.
 */
package com.huawei.browser.contextmenu;

/**
 * Action codes of the context menu items.
 */
public class MenuActionCodes {
    /**
     * addScanItem attaches this code to the entry that carries the first HmsScan result as its
     * parcelable.
     */
    public static final int ACTION_CODE_46 = 0x3fc001a;

    /**
     * Copy image.
     */
    public static final int ACTION_CODE_COPY_IMAGE = 0x3fc001b;

    /**
     * addBlockAdItem attaches this code to an entry with no string extra.
     */
    public static final int ACTION_CODE_BLOCK_AD = 0x3fc001c;

    /**
     * Save image to the cloud disk.
     */
    public static final int ACTION_CODE_SAVE_CLOUD_IMAGE = 0x3fc001d;

    public static final int ACTION_CODE_20 = 0x3fc0000;

    public static final int ACTION_CODE_21 = 0x3fc0001;

    public static final int ACTION_CODE_22 = 0x3fc0002;

    public static final int ACTION_CODE_23 = 0x3fc0003;

    public static final int ACTION_CODE_24 = 0x3fc0004;

    /**
     * Save image.
     */
    public static final int SAVE_IMAGE = 0x3fc0005;

    /**
     * Open image.
     */
    public static final int OPEN_IMAGE = 0x3fc0006;

    public static final int ACTION_CODE_27 = 0x3fc0007;

    /**
     * Open in new tab.
     */
    public static final int OPEN_IN_NEW_TAB = 0x3fc0008;

    /**
     * Free copy.
     */
    public static final int FREE_COPY = 0x3fc0009;

    /**
     * Copy link address.
     */
    public static final int COPY_LINK_ADDRESS = 0x3fc000a;

    /**
     * Copy text.
     */
    public static final int COPY_TEXT = 0x3fc000b;

    public static final int ACTION_CODE_32 = 0x3fc000c;

    /**
     * Open in background tab.
     */
    public static final int OPEN_IN_BACKGROUND_TAB = 0x3fc000d;

    public static final int ACTION_CODE_34 = 0x3fc000e;

    public static final int ACTION_CODE_35 = 0x3fc000f;

    public static final int ACTION_CODE_36 = 0x3fc0010;

    public static final int ACTION_CODE_37 = 0x3fc0011;

    /**
     * Share image.
     */
    public static final int SHARE_IMAGE = 0x3fc0012;

    public static final int ACTION_CODE_39 = 0x3fc0013;

    public static final int ACTION_CODE_40 = 0x3fc0014;

    public static final int ACTION_CODE_41 = 0x3fc0015;

    public static final int ACTION_CODE_42 = 0x3fc0016;

    /**
     * Open in browser.
     */
    public static final int OPEN_IN_BROWSER = 0x3fc0017;

    public static final int ACTION_CODE_44 = 0x3fc0018;

    public static final int ACTION_CODE_45 = 0x3fc0019;
}
