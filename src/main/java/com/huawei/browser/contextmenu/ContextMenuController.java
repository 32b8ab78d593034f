/*
 * Collects menu entries for a long press in a HiSurf web view and shows them in a PopupMenu
 * anchored at the touch point. show() runs buildHitTestItems, which picks entry builders by the
 * web view's hit-test type, then showPopupAt, which places a 1dp anchor view in the root view,
 * creates the popup and shows it once the anchor is laid out. Each entry is a ContextMenuItem.
 * populateMenu copies its action code and extras into the menu item's intent, and
 * onMenuItemSelected reads them back for SelectItemController. Some entries arrive after the popup
 * exists, such as a QR scan result decoded on a disk IO thread and posted back to the UI thread;
 * these are appended to the same list, and populateMenu runs again.
 */
package com.huawei.browser.contextmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.adblock.CloudWebSiteManager;
import com.huawei.browser.adblock.WebSitePolicy;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.clouddisk.CloudDiskManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.network.WifiPortalManager;
import browser.scanwifi.QrcodeUtils;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.report.CloudDiskReporter;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.Referrer;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the context menu items for a long press in the web view and shows them in a popup menu.
 */
public class ContextMenuController {
    private static final String LOG_TAG = "ContextMenuController";

    /**
     * Intent extra keys are written by populateMenu and read back in onMenuItemSelected; both
     * sides must use the same keys, or a selection reaches SelectItemController without its data.
     */
    private static final String ACTION_CODE_KEY = "ActionCode";

    private static final String EXTRA_KEY = "Extra";

    private static final String REFERER_URL_KEY = "REFERER_URL";

    private static final String REFERER_POLICY_KEY = "REFERER_POLICY";

    private static final String EXTRA_PARCELABLE_KEY = "extra_parcelable";

    private static final String EXTRA_BYTE_ARRAY_KEY = "extra_byte_array";

    /**
     * When true, addAnchorPopupItem leaves out the open-in-background-tab and open-in-new-tab
     * entries.
     */
    private boolean offlineReaderTab = false;

    private Activity activity;

    private BaseWebViewWrapper webView;

    private ContextMenuParams params;

    private View parent;

    /**
     * Top offset in pixels, handed to ContextMenuLocation with the touch point when the anchor is
     * placed.
     */
    private float topContentOffsetPx;

    /**
     * Page URL that addBlockAdItem checks against the ad allow list and uses to find the domain
     * and site policy; an empty domain keeps the block-ad entry out.
     */
    @Nullable private String currentUrl;

    /**
     * Popup that is shown or being built. dismissPopupMenu clears it, and populateMenu does
     * nothing while it is null.
     */
    @Nullable private PopupMenu popupMenu;

    /**
     * 1dp view added to the root view at the touch point to anchor the popup; it is removed from
     * its parent when the popup is dismissed.
     */
    @Nullable private View anchorView;

    /**
     * Callback passed on to SelectItemController with every selection.
     */
    @Nullable private Action1<String> viewImageAction;

    /**
     * Only stores the arguments; nothing is built or shown until show() is called.
     */
    public ContextMenuController(Activity activity,
        BaseWebViewWrapper webView,
        ContextMenuParams params, View parent, float topContentOffsetPx, boolean isOfflineReaderTab,
        @Nullable String currentUrl) {
        this.activity = activity;
        this.webView = webView;
        this.params = params;
        this.parent = parent;
        this.topContentOffsetPx = topContentOffsetPx;
        this.offlineReaderTab = isOfflineReaderTab;
        this.currentUrl = currentUrl;
    }

    /**
     * Adds no entries. It asks the HiSurf extension to select and copy instead, so a caller left
     * with an empty list shows no popup.
     */
    private void addTextPopupItem(BaseWebViewWrapper webView) {
        Logger.infoLog(LOG_TAG, "addTextPopupItem");

        IHiSurfWebViewExtension hiSurfWebViewExtension = webView.getHiSurfWebViewExtension();
        if (hiSurfWebViewExtension != null) {
            hiSurfWebViewExtension.selectAndCopy();
        }
    }

    /**
     * Dismisses and forgets the popup, so a new show() does not leave two popups open and later
     * populateMenu calls no longer reach the old one.
     */
    private void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    @Nullable
    public PopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Decoding runs on the disk IO executor, so onScan is called on that thread, not on the UI
     * thread.
     */
    private void scanImageInBackground(@NonNull byte[] imageBytes, Activity activity,
        @NonNull Action1<HmsScan[]> onScan) {
        AppExecutors.getInstance().getDiskIo()
            .submit(() -> decodeAndScan(imageBytes, activity, onScan));
    }

    public void setViewImageAction(@Nullable Action1<String> viewImageAction) {
        this.viewImageAction = viewImageAction;
    }

    /**
     * Returns an empty list when there is no hit-test result; showPopupAt treats an empty list as
     * nothing to show.
     */
    private List<ContextMenuItem> buildHitTestItems(BaseWebViewWrapper webView, Activity activity,
        @NonNull ContextMenuParams params) {
        List<ContextMenuItem> viewModelList = new ArrayList<>();
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            Logger.warnLog(LOG_TAG, "getHitTestResult is null");
            return viewModelList;
        }
        int type = result.getType();
        String extra = result.getExtra();
        // Type 0, logged as UNKNOWN_TYPE, or a missing extra falls back to params: an image with a
        // source URL gets the image entries, and anything else triggers select-and-copy and leaves
        // the list empty.
        if (type == 0 || extra == null) {
            Logger.infoLog(LOG_TAG,
                "UNKNOWN_TYPE isImage: " + params.isIsImage());
            if (params.isIsImage() && !TextUtils.isEmpty(params.getSrcUrl())) {
                addImagePopupItem(webView, activity, params, viewModelList);
            } else {
                addTextPopupItem(webView);
            }
            return viewModelList;
        }
        return addHitTestItems(webView, activity, viewModelList, params, result);
    }

    /**
     * Each listed hit-test type appends its own entries to data, in the order they will appear;
     * any other type adds nothing, so no popup follows.
     */
    private List<ContextMenuItem> addHitTestItems(BaseWebViewWrapper webView, Activity activity,
        List<ContextMenuItem> data, ContextMenuParams params, WebView.HitTestResult result) {
        Logger.infoLog(LOG_TAG, "HitTestResult: " + result.getType());
        switch (result.getType()) {
            case 2:
                addFreeCopyItem(activity, data, R.string.contextmenu_free_copy,
                    MenuActionCodes.FREE_COPY);
                break;
            case 3:
                addItem(activity, data, R.string.contextmenu_copy_link_address,
                    MenuActionCodes.COPY_LINK_ADDRESS, params.getLinkUrl());
                addFreeCopyItem(activity, data, R.string.contextmenu_free_copy,
                    MenuActionCodes.FREE_COPY);
                break;
            case 7:
            // Both types share addAnchorPopupItem, which adds image entries itself when params
            // marks the target as an image.
            case 8: {
                addAnchorPopupItem(webView, activity, params, data);
                break;
            }
            case 5:
                addImagePopupItem(webView, activity, params, data);
                break;
            case 4:
                // The copy entry carries the hit-test extra as the text to copy.
                addItem(activity, data, R.string.contextmenu_copy,
                    MenuActionCodes.COPY_TEXT, result.getExtra());
                addFreeCopyItem(activity, data, R.string.contextmenu_free_copy,
                    MenuActionCodes.FREE_COPY);
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * Only the first scan result counts, and it must be non-null with a non-empty original value.
     */
    private boolean hasScanResult(@Nullable HmsScan[] hmsScans) {
        return (hmsScans != null)
            && (hmsScans.length > 0)
            && (hmsScans[0] != null)
            && !TextUtils.isEmpty(hmsScans[0].getOriginalValue());
    }

    /**
     * Accepts a value that fully matches Patterns.WEB_URL or that URLUtil.isValidUrl accepts; an
     * empty or null value is never a URL.
     */
    private boolean isWebUrl(CharSequence result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(result).matches() || URLUtil.isValidUrl(result.toString());
    }

    /**
     * Appends the scan entry, which carries the first HmsScan as its parcelable, and rebuilds the
     * menu already on screen so the new item appears.
     */
    private void addScanItem(Activity activity, List viewModelList, HmsScan[] hmsScans) {
        addItemWithParcelable(activity, viewModelList,
            R.string.qrcode_scan,
            MenuActionCodes.ACTION_CODE_46,
            hmsScans[0]);
        populateMenu(viewModelList);
    }

    /**
     * Runs on the executor thread. The list change and the menu rebuild are posted to the UI
     * thread because the PopupMenu is used from there.
     */
    private void onScanResult(Activity activity, List viewModelList, HmsScan[] hmsScans) {
        if (!shouldShowScanItem(hmsScans, activity)) {
            return;
        }

        // add scanning
        ThreadUtils.postOnUiThread(() -> addScanItem(activity, viewModelList, hmsScans));
    }

    /**
     * Null or empty bytes end the scan chain without adding anything.
     */
    private void onScanImageBytes(Activity activity, List viewModelList, byte[] imageBytes) {
        if ((imageBytes == null) || (imageBytes.length == 0)) {
            Logger.infoLog(LOG_TAG, "scan image is null");
            return;
        }
        scanImageInBackground(imageBytes, activity,
            hmsScans -> onScanResult(activity, viewModelList, hmsScans));
    }

    /**
     * Photo-mode options are used because the input is a still bitmap decoded from the image
     * bytes. The result goes to onScan unchanged, and hasScanResult checks it later.
     */
    private static void decodeAndScan(byte[] imageBytes, Activity activity,
        Action1<HmsScan[]> onScan) {
        Bitmap imageBitmap = QrcodeUtils.decodeBitmap(imageBytes);
        QrcodeUtils.syncScanReportPermission();
        HmsScan[] result = ScanUtil.decodeWithBitmap(activity,
            imageBitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        onScan.call(result);
    }

    /**
     * Null-safe test for the save-to-cloud entry, used by reportSaveImageItem.
     */
    private static boolean isSaveCloudItem(ContextMenuItem item) {
        return (item != null && item.getActionCode() == MenuActionCodes.ACTION_CODE_SAVE_CLOUD_IMAGE);
    }

    /**
     * Detaching the anchor keeps repeated long presses from piling up 1dp views in the root view.
     */
    private void onPopupDismissed(PopupMenu menu) {
        ViewUtils.removeViewFromParent(anchorView);
    }

    /**
     * Rebuilds the selection from the menu item's intent. A missing action code reads as 0, which
     * matches none of the MenuActionCodes constants. Returns true to mark every click as handled.
     */
    private boolean onMenuItemSelected(SelectItemController selectItemController, Activity activity,
        MenuItem menuItem) {
        SafeIntent intent = new SafeIntent(menuItem.getIntent());
        int actionCode = intent.getIntExtra(ACTION_CODE_KEY, 0);
        selectItemController.onItemSelected(webView, activity,
            actionCode,
            intent.getStringExtra(EXTRA_KEY),
            intent.getStringExtra(REFERER_URL_KEY),
            intent.getIntExtra(REFERER_POLICY_KEY, 0),
            intent.getParcelableExtra(EXTRA_PARCELABLE_KEY),
            intent.getByteArrayExtra(EXTRA_BYTE_ARRAY_KEY),
                viewImageAction);
        return true;
    }

    /**
     * Reports whether the list being shown holds a save-to-cloud entry; a null or empty list
     * reports false.
     */
    private void reportSaveImageItem(@Nullable List<ContextMenuItem> viewModelList) {
        if (viewModelList == null || ListUtil.isEmpty(viewModelList)) {
            CloudDiskReporter.reportPageShowContextMenuSaveImageReport(false);
            return;
        }

        boolean isExist = viewModelList.stream()
            .filter(ContextMenuController::isSaveCloudItem)
            .findFirst()
            .isPresent();
        CloudDiskReporter.reportPageShowContextMenuSaveImageReport(isExist);
    }

    /**
     * Hides the scan entry when there is no usable result. Before the setup wizard completes,
     * contact and Wi-Fi results are rejected, and any other result passes only if its value is a
     * web URL. After setup, every non-empty result passes.
     */
    private boolean shouldShowScanItem(HmsScan[] hmsScans, Activity activity) {
        if (!hasScanResult(hmsScans)) {
            Logger.infoLog(LOG_TAG, "hms scan failed");
            return false;
        }

        if (!OobeUtil.isSetupWizardCompleted(activity)) {
            HmsScanBase hmsScan = hmsScans[0];
            if (hmsScan.getScanTypeForm() == HmsScan.CONTACT_DETAIL_FORM
                || hmsScan.getScanTypeForm() == HmsScan.WIFI_CONNECT_INFO_FORM) {
                return false;
            } else if (!isWebUrl(hmsScan.getOriginalValue())) {
                return false;
            }
        }

        Logger.infoLog(LOG_TAG, "show scan item");
        return true;
    }

    /**
     * Builds a new entry list first, then shows it, so each show() starts from fresh entries.
     */
    private void showContextMenu(BaseWebViewWrapper webView, ContextMenuParams params,
        Activity activity, View parent, float topContentOffsetPx) {
        showPopupAt(params, activity, parent, topContentOffsetPx,
            buildHitTestItems(webView, activity, params));
    }

    /**
     * The do-while(false) only gives the early exits a break: an empty list or a null activity
     * shows nothing.
     */
    private void showPopupAt(ContextMenuParams params, Activity activity, View parent,
        float topContentOffsetPx, final List<ContextMenuItem> viewModelList) {
        do {
            if (ListUtil.isEmpty(viewModelList) || (activity == null)) {
                break;
            }
            // Any earlier popup is dismissed before the field is replaced with a new one.
            dismissPopupMenu();
            final SelectItemController selectItemController = SelectItemController.getInstance();
            Referrer referrer = params.getReferrer();
            // A missing referrer is stored as an empty string, so every show sets the controller's
            // referrer.
            if (referrer == null) {
                selectItemController.setReferrer("");
            } else {
                selectItemController.setReferrer(referrer.getUrl());
            }
            int xDp = params.getTriggeringTouchXDp();
            int yDp = params.getTriggeringTouchYDp();
            ContextMenuLocation contextMenuLocation = new ContextMenuLocation(activity, xDp, yDp,
                parent, topContentOffsetPx, 0);
            anchorView = new View(activity);
            // The anchor is 1dp square, converted to pixels; its margins alone decide where the
            // popup opens.
            final int width = DensityUtil.dpToPx(1.0F);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width,
                width);
            View rootView = parent.getRootView();
            // If the root view is not a ViewGroup, the anchor is never attached. It is then never
            // laid out, and the listener below never shows the popup.
            if (rootView instanceof ViewGroup) {
                // In right-to-left layouts the start margin counts from the right edge, so it is
                // the root width minus the touch x. For a root 1080px wide and a touch at x=300,
                // the margin is 780 in RTL and 300 otherwise.
                layoutParams.setMarginStart(LocaleDirectionUtils.isRtlLayoutDirection()
                    ? rootView.getWidth() - contextMenuLocation.getPixelX()
                    : contextMenuLocation.getPixelX());
                layoutParams.topMargin = contextMenuLocation.getPixelY();
                ((ViewGroup) rootView).addView(anchorView, layoutParams);
            }
            // The popup must exist before populateMenu, which returns early while popupMenu is
            // null.
            popupMenu = PopupMenuFactory.makePopupMenu(activity, anchorView);

            populateMenu(viewModelList);

            popupMenu.setOnDismissListener(menu -> onPopupDismissed(menu));
            popupMenu.setOnMenuItemClickListener(item ->
                onMenuItemSelected(selectItemController, activity, item));

            // The popup is shown only after the anchor has been laid out at its margins, so it
            // opens at the touch point and not at an unplaced view.
            View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if ((popupMenu != null) && (anchorView != null)) {
                        // show() throws BadTokenException when the activity window can no longer
                        // host the popup. The exception is logged, and the listener still removes
                        // itself.
                        try {
                            popupMenu.show();
                            reportSaveImageItem(viewModelList);
                        } catch (WindowManager.BadTokenException e) {
                            Logger.errorLog(LOG_TAG, "BadTokenException occur");
                        }
                        // Removing the listener makes the popup show once, not on every later
                        // layout of the anchor.
                        anchorView.removeOnLayoutChangeListener(this);
                    } else {
                        Logger.errorLog(LOG_TAG, "onLayoutChange show error");
                    }
                }
            };
            anchorView.addOnLayoutChangeListener(layoutChangeListener);
        } while (false);
    }

    /**
     * Add popup item for image
     *
     * @param webView WebViewWrapper
     * @param activity Activity
     * @param params ContextMenuParams
     * @param data List of items
     */
    private void addImagePopupItem(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params, List<ContextMenuItem> data) {
        Logger.infoLog(LOG_TAG, "addImagePopupItem");
        if ((webView == null) || (activity == null) || (params == null)) {
            Logger.errorLog(LOG_TAG, "addImagePopupItem param is null");
            return;
        }

        // A non-image target gets select-and-copy instead of entries, and data stays unchanged.
        if (!params.isIsImage()) {
            Logger.warnLog(LOG_TAG, "params is not image");
            IHiSurfWebViewExtension hiSurfWebViewExtension = webView.getHiSurfWebViewExtension();
            if (hiSurfWebViewExtension != null) {
                hiSurfWebViewExtension.selectAndCopy();
            }
            return;
        }

        addImagePopupItemInternal(webView, activity, params, data);
    }

    private void fetchImageAndAddItems(String url, @Nullable IHiSurfWebViewExtension extension,
        Activity activity, List<ContextMenuItem> data) {
        // Without the extension no image bytes can be loaded, so no scan entry is added.
        if (extension == null) {
            return;
        }

        // Bytes from loadImageBytes start the background scan, which may append a scan entry
        // later.
        SelectItemController.loadImageBytes(url, extension, imageBytes ->
            onScanImageBytes(activity, data, imageBytes),
            false);
    }

    private void addShareImageItem(Activity activity, String imageUrl,
        List<ContextMenuItem> data) {
        // The share entry is left out when ServiceLocationManager requires data cleaning.
        // populateMenu refreshes a popup that is already shown.
        if (!ServiceLocationManager.getInstance().isDataCleanRequired()) {
            addItem(activity, data, R.string.sharesdk_contextmenu_share_image,
                MenuActionCodes.SHARE_IMAGE, imageUrl);
            populateMenu(data);
        }
    }

    /**
     * Uses the state given to the constructor.
     */
    public void show() {
        showContextMenu(webView, params, activity, parent, topContentOffsetPx);
    }

    /**
     * The background-tab and new-tab entries share one load params object that carries the
     * referrer; populateMenu copies the referrer's URL and policy into each intent. On a pad
     * facade the new-tab entry keeps its action code but uses another label. Image links then add
     * open, save, cloud save, copy and block-ad entries; other links add free copy.
     */
    public void addAnchorPopupItem(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params, List<ContextMenuItem> data) {
        Logger.infoLog(LOG_TAG, "addAnchorPopupItem: isOfflineReaderTab = "
            + offlineReaderTab);
        if (!offlineReaderTab) {
            HiSurfLoadParams param = new HiSurfLoadParams(params.getLinkUrl());
            param.setReferrer(params.getReferrer());
            addItemWithLoadParams(activity, data,
                R.string.contextmenu_open_in_background_tab,
                MenuActionCodes.OPEN_IN_BACKGROUND_TAB,
                params.getLinkUrl(), param);
            if (!DeviceUtils.isPadFacade(activity)) {
                addItemWithLoadParams(activity, data,
                    R.string.contextmenu_open_in_new_tab,
                    MenuActionCodes.OPEN_IN_NEW_TAB,
                    params.getLinkUrl(), param);
            } else {
                addItemWithLoadParams(activity, data,
                    R.string.bookmark_more_open_new_tab_pad,
                    MenuActionCodes.OPEN_IN_NEW_TAB,
                    params.getLinkUrl(), param);
            }
        }
        addItem(activity, data, R.string.contextmenu_copy_link_address,
            MenuActionCodes.COPY_LINK_ADDRESS, params.getLinkUrl());
        if (params.isIsImage()) {
            addItem(activity, data, R.string.contextmenu_open_image,
                MenuActionCodes.OPEN_IMAGE, params.getSrcUrl());
            addItem(activity, data, R.string.contextmenu_save_image,
                MenuActionCodes.SAVE_IMAGE, params.getSrcUrl());
            addCloudSaveItem(activity, params.getSrcUrl(), data);
            addImageCopyAndBlockItems(webView, activity, params.getSrcUrl(), data);
        } else {
            addFreeCopyItem(activity, data, R.string.contextmenu_free_copy,
                MenuActionCodes.FREE_COPY);
        }
    }

    /**
     * Adds the copy-image entry only on HarmonyOS with build Harmony 2 or later. Returns false
     * only for a null activity, and true otherwise, even when nothing was added.
     */
    boolean addCopyImageItem(Activity activity, String imageUrl, List<ContextMenuItem> data) {
        if (activity == null) {
            return false;
        }
        if (RomUtils.isHarmonyOs() && EmuiBuildVersion.isBuildAtLeastHarmony2()) {
            addItem(activity, data, R.string.feedskit_contextmenu_copy_image,
                MenuActionCodes.ACTION_CODE_COPY_IMAGE,
                imageUrl);
            populateMenu(data);
        } else {
            Logger.infoLog(LOG_TAG, "cannot copy image below Harmony2");
        }
        return true;
    }

    protected void addImageCopyAndBlockItems(BaseWebViewWrapper webView, Activity activity, String imageUrl, List<ContextMenuItem> data) {
        // Both branches add the block-ad entry. Only the Harmony 2 branch adds copy image first,
        // so copy image comes before block ad.
        if (RomUtils.isHarmonyOs() && EmuiBuildVersion.isBuildAtLeastHarmony2()) {
            addCopyImageItem(activity, imageUrl, data);
            addBlockAdItem(activity, data);
        } else {
            Logger.infoLog(LOG_TAG, "cannot copy image below Harmony2");
            addBlockAdItem(activity, data);
        }
    }

    /**
     * add items for image
     *
     * @param webView webView
     * @param imageUrl image url
     * @param activity context
     * @param data popup data list
     */
    protected void addImageCommonItems(BaseWebViewWrapper webView, String imageUrl,
        Activity activity,
        List<ContextMenuItem> data) {
        // These entries are added in this order at once. The scan entry from
        // fetchImageAndAddItems, if any, arrives later through the UI thread and lands after them.
        addItem(activity, data, R.string.contextmenu_save_image,
            MenuActionCodes.SAVE_IMAGE, imageUrl);
        addCloudSaveItem(activity, imageUrl, data);
        addCopyImageItem(activity, imageUrl, data);
        addShareImageItem(activity, imageUrl, data);
        fetchImageAndAddItems(imageUrl, webView.getHiSurfWebViewExtension(),
            activity, data);
        addBlockAdItem(activity, data);
    }

    /**
     * add image items internal
     *
     * @param webView webView
     * @param activity content
     * @param params menu params
     * @param data popup data list
     */
    protected void addImagePopupItemInternal(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params,
        List<ContextMenuItem> data) {
        Logger.infoLog(LOG_TAG, "addImagePopupItemInternal");
        String imageUrl = params.getSrcUrl();
        // Open image is skipped when the image URL is empty or equals the page URL, as when the
        // page itself is the image.
        if (!StringUtils.equal(params.getPageUrl(), imageUrl)
            && !StringUtils.isEmpty(imageUrl)) {
            addItem(activity, data, R.string.contextmenu_open_image,
                MenuActionCodes.OPEN_IMAGE, imageUrl);
        }
        addImageCommonItems(webView, imageUrl, activity, data);
    }

    /**
     * Each check below returns without adding anything, so the block-ad entry appears only when
     * all of them pass.
     */
    public void addBlockAdItem(Activity activity, List<ContextMenuItem> data) {
        // Judgement isWifiPortal
        if (WifiPortalManager.getInstance().isWifiPortal()) {
            Logger.infoLog(LOG_TAG, "Is Wifi-Portal Network!");
            return;
        }

        // Judgment service location
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(LOG_TAG, "service location is oversea.");
            return;
        }

        // Judgment server switch, ManuallyBlockAdSwitch
        if (!"1".equals(WebsiteConfigCache.getInstance().getManuallyBlockAdSwitch())) {
            Logger.infoLog(LOG_TAG, "Server ManuallyBlockAdSwitch is off");
            return;
        }

        // An empty current URL skips the allow-list lookup and is handled by the domain check
        // below.
        if (!TextUtils.isEmpty(currentUrl) && AdFilterManager.getInstance().isInAllowList(currentUrl)) {
            Logger.infoLog(LOG_TAG, "current url is in allow list.");
            return;
        }

        // Check the site policy by domain and protocol
        String domain = SiteSettingUtils.getHostFromUrl(currentUrl);
        if (TextUtils.isEmpty(domain)) {
            Logger.debugLog(LOG_TAG, "enable is false, domain is empty");
            return;
        }

        int urlProtocol = SiteSettingUtils.getUrlProtocol(currentUrl);
        WebSitePolicy policy = CloudWebSiteManager.getInstance().getPolicyByDomainAndProtocol(
                domain, urlProtocol);
        // Only an explicit 0 in the policy turns the entry off; with no policy for this domain and
        // protocol, the entry is added.
        if (policy != null && policy.getManuallyBlockAd() == 0) {
            Logger.infoLog(LOG_TAG, "ManuallyBlockAd of this domain is off.");
            return;
        }

        // The block-ad entry carries no string extra. populateMenu refreshes a popup that is
        // already shown.
        addFreeCopyItem(activity, data, R.string.contextmenu_block_ad,
            MenuActionCodes.ACTION_CODE_BLOCK_AD);
        populateMenu(data);
    }

    protected void addFreeCopyItem(Activity activity, List<ContextMenuItem> data,
        int titleResId,
        int actionCode) {
        // Entry with only an action code and a title, so its intent carries a null extra.
        data.add(new ContextMenuItem(actionCode, activity.getString(titleResId)));
    }

    protected void addItemWithParcelable(Activity activity, List<ContextMenuItem> data,
        int titleResId, int actionCode, Parcelable parcelable) {
        // The parcelable goes into the intent under EXTRA_PARCELABLE_KEY when populateMenu runs.
        ContextMenuItem item = new ContextMenuItem(actionCode, activity.getString(titleResId));
        item.setParcelableExtra(parcelable);
        data.add(item);
    }

    protected void addItem(Activity activity, List<ContextMenuItem> data,
        int titleResId,
        int actionCode, String extra) {
        data.add(new ContextMenuItem(actionCode, activity.getString(titleResId), extra));
    }

    protected void addItemWithLoadParams(Activity activity, List<ContextMenuItem> data,
        int titleResId, int actionCode, String extra,
        @Nullable HiSurfLoadParams hiSurfLoadParams) {
        // The load params are not put into the intent as a whole; populateMenu takes only the
        // referrer's URL and policy from them.
        data.add(new ContextMenuItem(actionCode, activity.getString(titleResId),
            extra, hiSurfLoadParams));
    }

    protected void addItemWithByteArray(Activity activity, List<ContextMenuItem> data,
        int titleResId, int actionCode, String extra, byte[] extraByteArray) {
        ContextMenuItem item = new ContextMenuItem(actionCode, activity.getString(titleResId),
            extra);
        // populateMenu puts the bytes into the intent only when the array is non-empty.
        item.setByteArrayExtra(extraByteArray);
        data.add(item);
    }

    public void populateMenu(List<ContextMenuItem> viewModelList) {
        // Without a popup or with no entries there is nothing to fill, so entries added before the
        // popup exists wait for showPopupAt's own call.
        if ((popupMenu == null) || (ListUtil.isEmpty(viewModelList))) {
            Logger.errorLog(LOG_TAG, "PopupMenu or data is null ");
            return;
        }
        Menu menu = popupMenu.getMenu();
        if (menu == null) {
            Logger.errorLog(LOG_TAG, "menu is null ");
            return;
        }

        // Clearing first lets repeated calls after late additions rebuild the menu without
        // duplicate items.
        menu.clear();
        for (int i = 0; i < viewModelList.size(); i++) {
            // menu.add appends, so menu item i matches list entry i, and the intent built below
            // belongs to that item.
            menu.add(viewModelList.get(i).getTitle());
            SafeIntent intent = new SafeIntent(new Intent());
            intent.putExtra(ACTION_CODE_KEY,
                viewModelList.get(i).getActionCode());
            intent.putExtra(EXTRA_KEY, viewModelList.get(i).getExtra());
            HiSurfLoadParams params = viewModelList.get(i).getLoadParams();
            // Referrer extras are written only for entries with load params and a referrer;
            // otherwise onMenuItemSelected reads a null URL and policy 0.
            if (params != null) {
                Referrer referrer = params.getReferrer();
                if (referrer != null) {
                    intent.putExtra(REFERER_URL_KEY, referrer.getUrl());
                    intent.putExtra(REFERER_POLICY_KEY, referrer.getPolicy());
                }
            }
            Parcelable parcelableExtra = viewModelList.get(i).getParcelableExtra();
            if (parcelableExtra != null) {
                intent.putExtra(EXTRA_PARCELABLE_KEY, parcelableExtra);
            }
            byte[] byteExtra = viewModelList.get(i).getByteArrayExtra();
            // Empty arrays are left out, so the reading side gets null for them.
            if (byteExtra.length > 0) {
                intent.putExtra(EXTRA_BYTE_ARRAY_KEY, byteExtra);
            }
            // The size check keeps setIntent from indexing past the menu's items.
            if (menu.size() > i) {
                menu.getItem(i).setIntent(intent);
            }
        }
    }

    void addCloudSaveItem(Activity activity, String imageUrl, List<ContextMenuItem> data) {
        // The save-to-cloud entry needs CloudDiskManager to allow fast view for this activity and
        // a non-empty image URL.
        if (!CloudDiskManager.getInstance().canStartFastView(activity)
            || StringUtils.isEmpty(imageUrl)) {
            return;
        }

        Logger.infoLog(LOG_TAG, "handleSaveCloudImageCallback");
        addItem(activity, data, R.string.save_cloud_menu,
            MenuActionCodes.ACTION_CODE_SAVE_CLOUD_IMAGE, imageUrl);
        populateMenu(data);
    }
}
