/*
 * Builds and shows a popup card that describes the current tab's site. Past the early returns,
 * only tabs whose type is OFFLINE_WEBSITE get content: a decoded link, a security title, per-site
 * permission rows and a button that calls the delegate. showWebsiteInfoMenus inflates a fresh
 * binding on each show, fills the content, then measureLayoutAndShow places the window under the
 * root view; calling it again while the popup is showing only dismisses it. Permission rows arrive
 * asynchronously from the site-setting repository and are applied on the UI thread, which then
 * also re-renders the link as a host-highlighted span. The isFolded flag and the recorded
 * containerHeight are shared by the link click handlers and one-shot layout listeners that resize
 * the popup.
 */
package com.huawei.browser.website;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.databinding.WebInfoMenuLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.OnNoRepeatClickListener;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.widget.OnNonRepeatClickListener;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class WebsiteInfoMenus {
    private static final String TAG = "WebsiteInfoMenus";
    private static final String SCHEME_SEPARATOR = "://";
    private static final String CLIPBOARD_LABEL = "currentUrl_content";

    /**
     * True means the next addImageForTextView call measures the text for ellipsis; false means the
     * link is shown cut with the ic_list_arrow_open icon and the next call shows it in full. Reset
     * to true on every show.
     */
    private boolean isFolded = true;
    private boolean inNightMode;
    /**
     * Card view margins copied in measureLayoutAndShow; they widen the popup in getPopupWidth and
     * shift its offsets, so they must be read before either is used.
     */
    private int marginStart;
    private int marginEnd;
    /**
     * Height of webInfoContainer captured at its first pre-draw after the permission query; 0
     * means not captured yet, and resizePopupWindowOnLayout then falls back to the measured
     * height.
     */
    private int containerHeight;

    private String websiteType;
    private BaseActivity activity;
    private PopupWindow popupWindow;
    private SiteSetting siteSetting;
    private WebInfoMenuLayoutBinding binding;
    private LinearLayout webInfoContainer;
    private CardView webInfoCardView;

    /**
     * Chooses the placement in measureLayoutAndShow: true centres the popup under the root, false
     * aligns it to the page start edge.
     */
    private boolean isOfflineActivity = false;

    /**
     * Only in portrait, registers a one-shot global layout listener so the popup is resized after
     * the text view has laid out with its new line limit; the width follows the container's
     * measured width and the height is capped by getMaxPopupHeight.
     */
    private void resizePopupWindowOnLayout(HwTextView textView) {
        boolean isPotrait = OrientationUtil.getCurrentOrientation(activity) == Configuration.ORIENTATION_PORTRAIT;
        if (isPotrait) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (webInfoContainer == null) {
                        Logger.error(TAG, "setListenerAndResizePopupWindow, mWebInfoContainer == null");
                        return;
                    }
                    // While isFolded is true, a recorded containerHeight is used instead of the
                    // current measurement; 0 means none was recorded.
                    int webInfoHeight = isFolded && containerHeight != 0 ? containerHeight
                            : webInfoContainer.getMeasuredHeight();
                    int webInfoWidth = webInfoContainer.getMeasuredWidth();
                    if (popupWindow == null) {
                        Logger.error(TAG, "setListenerAndResizePopupWindow, mPopupWindow == null");
                        return;
                    }
                    popupWindow.update(webInfoWidth, getMaxPopupHeight(activity, webInfoHeight));
                    // Removed after the first completed pass so each toggle resizes once; the
                    // early returns above leave the listener registered.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Hides the permission block first, then queries stored site settings only when both the raw
     * and the decoded URL pass isHttpUrl; otherwise no rows are filled and the link keeps the
     * plain text from setWebLinkContent.
     */
    private void setPermissionsContent(String url, String displayUrl) {
        if (binding == null) {
            Logger.error(TAG, "setPermissionsContent, mBinding == null");
            return;
        }
        binding.setWebPermissionVisible(false);
        if (CommonUrlUtils.isHttpUrl(displayUrl) && CommonUrlUtils.isHttpUrl(url)) {
            boolean isHttpsWebsite = displayUrl.toLowerCase(Locale.US).startsWith("https://");
            loadSiteSettings(isHttpsWebsite ? 1 : 0, url, displayUrl);
        }
    }

    /**
     * setValues touches views, so the repository callback, whose thread is not fixed here, hands
     * it to the UI thread.
     */
    private void postSetValues() {
        ThreadUtils.runOnUiThread(this::setValues);
    }

    /**
     * The link text and the arrow icon both toggle the same state: with isFolded true the text is
     * laid out at two lines and checked for ellipsis, otherwise it is shown in full through
     * Integer.MAX_VALUE lines.
     */
    private void setLinkClickListener(View webLinkView, final HwTextView textView, @Nullable final String url) {
        webLinkView.setOnClickListener(new OnNonRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.info(TAG, "WebLinkView is clicked");
                if (isFolded) {
                    addImageForTextView(textView, url, 2);
                } else {
                    addImageForTextView(textView, url, Integer.MAX_VALUE);
                }
            }
        });
    }

    /**
     * Initially shows the URL with its protocol header stripped, as plain text; the click handlers
     * receive the full displayUrl, so after a toggle the text includes the scheme and a coloured
     * host.
     */
    private void setWebLinkContent(String displayUrl) {
        if (binding == null) {
            Logger.error(TAG, "setWebLinkContent, mBinding == null");
            return;
        }
        HwTextView webLinkContent = binding.webLinkContent;
        String url = UrlUtils.stripProtocolHeader(displayUrl);
        webLinkContent.setText(url);
        // Copies the UrlUtils display form, not the raw URL. A true return consumes the long
        // press, so the click toggle does not also fire.
        webLinkContent.setOnLongClickListener(v -> copyUrlToClipboard(url, v));
        setLinkClickListener(webLinkContent, webLinkContent, displayUrl);
        setLinkClickListener(binding.foldOrExpandIcon, webLinkContent, displayUrl);
    }

    /**
     * Picks the title resource for websiteType; the text is set only when a binding exists.
     */
    private void setSecurityInfoTitle() {
        int titleId = -1;
        if (TextUtils.equals(websiteType, WebsiteType.HTTPS_WEBSITE)) {
            titleId = R.string.https_website_security_info_title;
        } else if (TextUtils.equals(websiteType, WebsiteType.HTTP_WEBSITE)) {
            titleId = R.string.http_website_security_info_title;
        } else if (TextUtils.equals(websiteType, WebsiteType.OFFLINE_WEBSITE)) {
            titleId = R.string.offline_website_security_info_title;
        } else if (TextUtils.equals(websiteType, WebsiteType.MALICIOUS_OR_SSL_WEBSITE)) {
            titleId = R.string.malicious_website_security_info_title;
        } else if (TextUtils.equals(websiteType, WebsiteType.MIX_CONTENT_WEBSITE)) {
            titleId = R.string.mix_content_website_security_info_title;
        }
        String title = ResUtils.getString(activity, titleId);
        if (binding != null) {
            binding.webSecurityInfoTitle.setText(title);
        }
    }

    @Nullable
    private SpannableStringBuilder buildWebLinkSpannable(String displayUrl) {
        SpannableStringBuilder spannableStringBuilderOfWebLink = new SpannableStringBuilder(displayUrl);
        String hostStr = UriUtil.getHostByURI(displayUrl);
        if (StringUtils.isEmpty(hostStr)) {
            Logger.error(TAG, "spannableStringBuilderOfWebLink failed, hostStr is empty");
            return null;
        }
        int color = ResUtils.getColor(activity,
                inNightMode ? R.color.emui_color_primary_night : R.color.emui_color_primary);
        int colorStart = displayUrl.indexOf(SCHEME_SEPARATOR) + SCHEME_SEPARATOR.length();
        int colorEnd = colorStart + hostStr.length();
        spannableStringBuilderOfWebLink.setSpan(new ForegroundColorSpan(color), colorStart, colorEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilderOfWebLink;
    }

    /**
     * Defers addImageForTextView until the next global layout so textView.getLayout() is available
     * for the ellipsis check; the listener removes itself after one run, and empty text registers
     * nothing.
     */
    private void addTextWithMaxLinesOnLayout(HwTextView webLinkContent, String text, int maxLines) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        webLinkContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                addImageForTextView(webLinkContent, text, maxLines);
                webLinkContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Renders desc as the highlighted span limited to maxLines, then advances the fold state. If
     * isFolded is false it sets the ic_list_arrow_flod icon, sets isFolded back to true and
     * resizes. Otherwise it reads the last line's ellipsis count: when text was cut it sets the
     * ic_list_arrow_open icon, sets isFolded to false and resizes; when everything fits the icon
     * is hidden.
     */
    private void addImageForTextView(HwTextView textView, @Nullable String desc, int maxLines) {
        Logger.info(TAG, "addImageForTextView : maxLines = " + maxLines + "| isSpan = " + isFolded);
        if (desc == null || TextUtils.isEmpty(desc)) {
            Logger.error(TAG, "addImageForTextView failed : desc is null or empty!");
            return;
        }
        SpannableStringBuilder spannableStringBuilderOfWebLink = buildWebLinkSpannable(desc);
        if (spannableStringBuilderOfWebLink == null) {
            Logger.error(TAG, "Create spannableStringBuilderOfWebLink failed.");
            return;
        }
        textView.setMaxLines(maxLines);
        textView.setText(spannableStringBuilderOfWebLink);
        if (binding == null) {
            Logger.error(TAG, "addImageForTextView, mBinding == null");
            return;
        }
        ImageView imageView = binding.foldOrExpandIcon;
        if (!isFolded) {
            imageView.setImageResource(
                    inNightMode ? R.drawable.ic_list_arrow_flod_night : R.drawable.ic_list_arrow_flod);
            isFolded = true;
            resizePopupWindowOnLayout(textView);
            return;
        }
        int ellipsisCount = 0;
        int lineCount = 0;
        // Layout is null before the first layout pass; returning here leaves isFolded and the icon
        // unchanged.
        Layout layout = textView.getLayout();
        if (layout == null) {
            Logger.error(TAG, "addImageForTextView : the layout of textView is null!");
            return;
        }
        lineCount = layout.getLineCount();
        // A positive ellipsis count on the last line is taken to mean the URL did not fit in
        // maxLines.
        if (lineCount > 0) {
            ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        }

        Logger.info(TAG, "addImageForTextView : layoutLineCount = " + lineCount + ", ellipsisCount = " + ellipsisCount);
        if (ellipsisCount > 0) {
            imageView.setImageResource(
                    inNightMode ? R.drawable.ic_list_arrow_open_night : R.drawable.ic_list_arrow_open);
            isFolded = false;
            resizePopupWindowOnLayout(textView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the stored permissions for the URL's host under the given scheme code;
     * onSiteSettingsResult handles the result.
     */
    private void loadSiteSettings(int scheme, @NonNull String url, @NonNull String displayUrl) {
        SiteSettingRepository.getInstance().getPermissionAsync(scheme, SiteSettingUtils.getHostFromUrl(url))
                .thenAccept(result -> onSiteSettingsResult(displayUrl, result));
    }

    /**
     * True when at least one of the five rows stayed visible after setValues; this drives the
     * visibility of the whole permission block.
     */
    private boolean hasVisiblePermission(HwTextView webLocation, HwTextView webCamera, HwTextView webMicrophone,
            HwTextView webDesktop, HwTextView webPasswords) {
        return webPasswords.getVisibility() == View.VISIBLE || webDesktop.getVisibility() == View.VISIBLE
                || webMicrophone.getVisibility() == View.VISIBLE || webCamera.getVisibility() == View.VISIBLE
                || webLocation.getVisibility() == View.VISIBLE;
    }

    private void refreshWebLinkContent(String displayUrl) {
        refreshDisplayOfWebLinkContent(displayUrl);
    }

    /**
     * Stores a non-null SiteSetting and posts setValues. The link refresh is posted whenever a
     * result object arrives, even when it holds no setting, but is skipped entirely when
     * promiseResult itself is null.
     */
    private void onSiteSettingsResult(String displayUrl, Promise.Result promiseResult) {
        if (promiseResult == null) {
            Logger.warn(TAG, "return result is null");
            return;
        }
        if (promiseResult.getResult() != null) {
            // A result of any other type would throw ClassCastException here.
            siteSetting = (SiteSetting) promiseResult.getResult();
            postSetValues();
        }
        ThreadUtils.runOnUiThread(() -> refreshWebLinkContent(displayUrl));
    }

    /**
     * Fills each permission row from siteSetting and hides the rows whose stored value has no
     * text. Rows are only ever hidden, never shown again; this works because each show inflates a
     * fresh binding.
     */
    private void setValues() {
        String allowStr = ResUtils.getString(activity, R.string.website_permission_once_allow);
        String refuseStr = ResUtils.getString(activity, R.string.website_permission_once_refuse);
        String desktopStr = ResUtils.getString(activity, R.string.website_desktop_permission_open);
        String passwordsStr = ResUtils.getString(activity, R.string.website_passwords_permission_never_save);

        if (binding == null) {
            Logger.error(TAG, "setValues, mBinding == null");
            return;
        }

        HwTextView webLocation = binding.webLocation;
        HwTextView webCamera = binding.webCamera;
        HwTextView webMicrophone = binding.webMicrophone;
        HwTextView webDesktop = binding.webDesktop;
        HwTextView webPasswords = binding.webPasswords;

        if (siteSetting == null) {
            Logger.error(TAG, "setValues, siteSetting == null");
            return;
        }

        // For location, camera and microphone, a value of 1 formats the row with allowStr, 2 with
        // refuseStr, and any other value hides the row.
        if (siteSetting.getGeoLocationPermission() == 1) {
            webLocation.setText(ResUtils.getString(activity, R.string.website_location_permission, allowStr));
        } else if (siteSetting.getGeoLocationPermission() == 2) {
            webLocation.setText(ResUtils.getString(activity, R.string.website_location_permission, refuseStr));
        } else {
            webLocation.setVisibility(View.GONE);
        }
        if (siteSetting.getCameraPermission() == 1) {
            webCamera.setText(ResUtils.getString(activity, R.string.website_camera_permission, allowStr));
        } else if (siteSetting.getCameraPermission() == 2) {
            webCamera.setText(ResUtils.getString(activity, R.string.website_camera_permission, refuseStr));
        } else {
            webCamera.setVisibility(View.GONE);
        }
        if (siteSetting.getMicroPhonePermission() == 1) {
            webMicrophone
                    .setText(ResUtils.getString(activity, R.string.website_microphone_permission, allowStr));
        } else if (siteSetting.getMicroPhonePermission() == 2) {
            webMicrophone
                    .setText(ResUtils.getString(activity, R.string.website_microphone_permission, refuseStr));
        } else {
            webMicrophone.setVisibility(View.GONE);
        }
        // The desktop row is shown only for a user agent value of 4, and the passwords row only
        // for a save-password value of 2.
        if (siteSetting.getUserAgent() == 4) {
            webDesktop.setText(ResUtils.getString(activity, R.string.website_desktop_permission, desktopStr));
        } else {
            webDesktop.setVisibility(View.GONE);
        }
        if (siteSetting.getSavePassword() == 2) {
            webPasswords
                    .setText(ResUtils.getString(activity, R.string.website_passwords_permission, passwordsStr));
        } else {
            webPasswords.setVisibility(View.GONE);
        }

        binding.setWebPermissionVisible(
                hasVisiblePermission(webLocation, webCamera, webMicrophone, webDesktop, webPasswords));
    }

    /**
     * Returns true only after the clip is set and the toast is shown; false leaves the long press
     * unconsumed, so normal long-click handling continues.
     */
    private boolean copyUrlToClipboard(String url, View view) {
        if (activity == null) {
            Logger.error(TAG, "mContext is null.");
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Logger.error(TAG, "ClipboardManager get failed.");
            return false;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(CLIPBOARD_LABEL, url));
        ToastUtils.toastShortMsg(activity, R.string.copied_to_clipboard);

        return true;
    }

    /**
     * determine the maximum height of the pop-up window
     *
     * @param context current activity context
     * @return maxHeight
     */
    private int getMaxPopupHeight(@Nullable Context context, int webInfoHeight) {
        // Example: a 2340 px tall display gives a cap of round(2340 * 0.6) = 1404; in portrait
        // multi-window the height is halved first, giving 702. A cap that is not positive leaves
        // webInfoHeight uncapped.
        Point screenSize = ScreenUtils.getDisplaySize(context);
        int screenHeight = screenSize.y;
        if (MultiWindowUtils.isInMultiWindowMode(ClassCastUtils.cast(context, Activity.class))
                && OrientationUtil.getCurrentOrientation(activity) == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight = screenHeight / 2;
        }
        long maxHeight = Math.round(screenHeight * 0.6);
        if (maxHeight > 0) {
            return (int) Math.min(webInfoHeight, maxHeight);
        }
        return webInfoHeight;
    }

    /**
     * determine the width of the pop-up window
     *
     * @param context current activity context
     * @return popup width
     */
    private int getPopupWidth(Context context) {
        // The minimum width of the widget is set
        int minWidth = ResUtils.getDimensionPixelSize(context, R.dimen.menus_min_width);
        // Form window maximum page left
        int pageMaxStart = ResUtils.getDimensionPixelSize(context, R.dimen.search_page_max_start);
        // Form window maximum page right
        int pageMaxEnd = ResUtils.getDimensionPixelSize(context, R.dimen.search_page_max_end);
        // Obtains the screen width of the activity.
        Integer appScreenWidth = (Integer) ViewLayoutUtils.getAppWindowSize(context).get("app_window_width");
        // A missing window width yields 0, which measureLayoutAndShow passes to setWidth
        // unchanged.
        if (appScreenWidth == null) {
            Logger.error(TAG, "appScreenWidth is null.");
            return 0;
        }
        // Example: app width 1080, page start and end 48 each and min width 600 give max(984, 600)
        // = 984, plus the card's start and end margins, so the card itself gets 984.
        return Math.max(appScreenWidth - pageMaxEnd - pageMaxStart, minWidth) + marginEnd + marginStart;
    }

    /**
     * Configures the window, reads the card margins, then sizes the window and shows it below
     * root. The margins must be read before getPopupWidth and the offset calculation use them.
     */
    private void measureLayoutAndShow(@NonNull ViewGroup root) {
        if (popupWindow == null || activity == null) {
            Logger.error(TAG, "measureLayoutAndShow: mPopupWindow or mContext is null.");
            return;
        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        // Must call this method to include this window in the Window layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // if true, any clicks while this window is displayed will not be sent to the underlying window; if false,
        // clicking outside of this window would have no effect.
        popupWindow.setFocusable(true);
        // If set to true, when a touch event outside of the PopupWindow occurs, the PopupWindow will be dismissed.
        popupWindow.setOutsideTouchable(true);
        if (binding == null) {
            Logger.error(TAG, "measureLayoutAndShow, mBinding == null");
            return;
        }
        popupWindow.setContentView(binding.getRoot());
        // The card's layout params are cast to margin params; if the card is absent, the margins
        // keep their previous values.
        if (this.webInfoCardView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webInfoCardView.getLayoutParams();
            this.marginStart = params.getMarginStart();
            this.marginEnd = params.getMarginEnd();
        }
        // Height starts as wrap content; resizePopupWindowOnLayout later caps it through update().
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(getPopupWidth(activity));
        int xOffset;
        int yOffset;
        // Offline placement centres the popup horizontally, so a root 1080 wide with a popup 984
        // wide gives xOffset 48; it is also lifted by half of padding_s.
        if (isOfflineActivity) {
            xOffset = (root.getWidth() - popupWindow.getWidth()) / 2;
            yOffset = -(ResUtils.getDimensionPixelSize(activity, R.dimen.padding_s) / 2);
        } else {
            // Otherwise the card's start margin is cancelled and the page start inset is added,
            // plus the root padding on the leading side, which is padding end in RTL layouts;
            // yOffset pulls the popup up by the start margin.
            xOffset = -marginStart + ResUtils.getDimensionPixelSize(activity, R.dimen.web_page_max_start);
            int offsetStart = root.getPaddingStart();
            int offsetEnd = root.getPaddingEnd();
            xOffset += LocaleDirectionUtils.isRtlLayoutDirection() ? offsetEnd : offsetStart;
            yOffset = -marginStart;
        }
        Logger.debug(TAG, "measureLayoutAndShow: isOfflineActivity = " + isOfflineActivity
                + " , xOffset = " + xOffset + " , yOffset = " + yOffset);
        popupWindow.showAsDropDown(root, xOffset, yOffset, Gravity.NO_GRAVITY);
    }

    /**
     * Records containerHeight on the next pre-draw, then schedules the link to be re-rendered as a
     * two-line span.
     */
    private void refreshDisplayOfWebLinkContent(@NonNull String displayUrl) {
        if (webInfoContainer == null) {
            Logger.error(TAG, "refreshDisplayOfWebLinkContent, mWebInfoContainer == null");
            return;
        }
        webInfoContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (webInfoContainer == null) {
                    Logger.error(TAG, "onPreDraw, mWebInfoContainer == null");
                    return false;
                }
                // Only the first capture per show is kept; showWebsiteInfoMenus resets it to 0.
                if (containerHeight == 0) {
                    containerHeight = webInfoContainer.getHeight();
                }
                webInfoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets this frame draw.
                return true;
            }
        });

        if (binding == null) {
            Logger.error(TAG, "refreshDisplayOfWebLinkContent, mBinding == null");
            return;
        }
        addTextWithMaxLinesOnLayout(binding.webLinkContent, displayUrl, 2);
    }

    /**
     * Clicking the button calls the delegate's refresh() and then closes the popup.
     */
    private void setEnterOnlineListener(HwTextView textView, WebSettingsDelegate webSettingsDelegate) {
        if (webSettingsDelegate == null) {
            Logger.error(TAG, "setEnterOnlineListener: layout or webSettingsDelegate is null!");
            return;
        }
        textView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                webSettingsDelegate.refresh();
                dismiss();
            }
        });
    }

    /**
     * Must be set before showWebsiteInfoMenus, since it is read only while the window is being
     * positioned.
     */
    public void setOfflineActivity(boolean offlineActivity) {
        isOfflineActivity = offlineActivity;
    }

    public void showWebsiteInfoMenus(@NonNull BaseActivity activity, @NonNull final ViewGroup root,
            @NonNull Tab tab, @NonNull WebSettingsDelegate webSettingsDelegate, String url, boolean inNightMode) {
        Logger.info(TAG, "locationBarIcon is clicked");
        this.activity = activity;
        websiteType = tab.getWebsiteInfoType();
        this.inNightMode = inNightMode;
        String displayUrl = tab.getUrl();
        // Both values come from the tab; if either is empty, the method returns before any window
        // is created.
        if (TextUtils.isEmpty(websiteType) || TextUtils.isEmpty(displayUrl)) {
            Logger.warn(TAG, "websiteType or currentUrl is empty!");
            return;
        }
        // Acts as a toggle: a popup that is already showing is dismissed and nothing else happens.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Only OFFLINE_WEBSITE tabs go on to build and show content.
        if (!TextUtils.equals(websiteType, WebsiteType.OFFLINE_WEBSITE)) {
            return;
        }
        // Reports event 436 each time the offline popup is built.
        EventReporter.getInstance().reportEvent(436,
                new MetricsDataModel.NotificationNumData("0", 0));

        // A new binding on each show brings back the views hidden by earlier setValues calls; the
        // fold state and the recorded height are reset along with it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.web_info_menu_layout, root, false);
        isFolded = true;
        containerHeight = 0;
        binding.setWebsiteInfoType(websiteType);
        binding.setInNightMode(inNightMode);
        webInfoContainer = binding.webInfoContainer;
        webInfoCardView = binding.webInfoCardView;
        final HwTextView enterWebSettingOrOnlineView = binding.enterWebSettingOrEnterOnlinePage;
        enterWebSettingOrOnlineView.setText(ResUtils.getString(activity, R.string.visit_offline_website_online));
        setEnterOnlineListener(enterWebSettingOrOnlineView, webSettingsDelegate);
        // The shown URL is the percent-decoded url argument, which replaces the tab URL read
        // above; for example %20 becomes a space. Any decoding error falls back to the raw url.
        try {
            displayUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "showWebsiteInfoMenus UnsupportedEncodingException " + e.getMessage());
            displayUrl = url;
        } catch (Exception e) {
            Logger.error(TAG, "showWebsiteInfoMenus Exception " + e.getMessage());
            displayUrl = url;
        }

        // Content is bound before measureLayoutAndShow so the window gets the populated view; the
        // permissions arrive later and update it in place.
        setPermissionsContent(url, displayUrl);
        setWebLinkContent(displayUrl);
        setSecurityInfoTitle();
        measureLayoutAndShow(root);
    }

    public void dismiss() {
        dismissPopupWindow();
    }

    /**
     * Returns whether a showing popup was actually dismissed; dismiss() ignores that result.
     */
    public boolean dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
