/*
 * Builds the browser's agreement and privacy screens. A single shared instance binds the
 * welcome-page views of an activity, fills their texts from string resources, and creates the
 * overseas and re-sign dialogs. Each text goes through buildAgreementText, which parses a resource
 * as HTML and swaps every anchor for a ClickableSpan chosen by its href key. applyLinkStyles then
 * colours and emboldens the ranges marked with <LINK> and <LINK1> tags. The view fields are shared
 * between the bind step and the fill steps, so setupAgreementPage and setupPrivacyPage bind first
 * and fill afterwards. Button clicks report true or false to the caller's Action1; link clicks
 * either open a page or run a caller-supplied Action0.
 */
package com.huawei.browser.agreement.browser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.R;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.TextViewUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.HarmonyStringUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class AgreementViewMgr {
    /**
     * Tag markers searched in the raw resource string by applyLinkStyles. Html.fromHtml drops
     * these unknown tags, so their lengths (6 and 7 for the opening tags, 13 for a <LINK></LINK>
     * pair) are subtracted to map raw offsets onto the rendered text.
     */
    private static final String LINK_START = "<LINK>";
    private static final String LINK_END = "</LINK>";
    private static final String LINK1_START = "<LINK1>";
    private static final String LINK1_END = "</LINK1>";
    /**
     * Eagerly created singleton. Because the constructor is private, every caller shares the view
     * fields below, and they refer to whichever activity was bound last.
     */
    private static final AgreementViewMgr INSTANCE = new AgreementViewMgr();
    /**
     * href values recognised by createUrlSpan. All are compared case-insensitively except "below",
     * which must match exactly.
     */
    private static final String URL_USER_AGREEMENT = "browserUserAgreement";
    private static final String URL_PRIVACY = "privacy";
    private static final String URL_APP_SERVICE_SETTINGS = "applicationServiceSettings";
    private static final String URL_VALUE_ADDED_SERVICES = "valueAddedServices";
    private static final String KEY_CHANGE_DETAIL = "changeDetail";
    private static final String KEY_BELOW = "below";
    private static final String TAG = "AgreementViewMgr";

    /**
     * Cached views, filled by bindPrivacyViews and read by the fill methods. Any of them stays
     * null when the bound layout lacks that id.
     */
    @Nullable
    private ImageView appIcon;

    @Nullable
    private HwTextView welcomeText;

    @Nullable
    private HwTextView appName;

    @Nullable
    private HwTextView appInfo;

    @Nullable
    private ImageView securityIcon;

    @Nullable
    private HwTextView privacyContent;
    @Nullable
    private HwTextView childWelcomeDescription;
    @Nullable
    private HwTextView welcomePageContent;
    @Nullable
    private HwTextView welcomePagePrivacy;
    @Nullable
    private HwTextView welcomePageAgreeText;
    /**
     * negative button of dialog.
     */
    @Nullable
    private HwButton negativeButton;
    /**
     * positive button of dialog.
     */
    @Nullable
    private HwButton positiveButton;
    /**
     * Privacy checkbox.
     */
    @Nullable
    private CheckBox privacyCheckBox;
    /**
     * Detail scroll view.
     */
    @Nullable
    private ScrollView detailScroll;
    /**
     * Permission and agreement description.
     */
    @Nullable
    private HwTextView permissionAgreementDescription;
    /**
     * Privacy description.
     */
    @Nullable
    private HwTextView privacyDescription;

    private AgreementViewMgr() {

    }

    /**
     * Chooses the page body by push permission. When notification push is allowed, the three
     * welcome texts receive the value-added callback. Otherwise only privacyContent is filled,
     * with the welcome-state string and no callback.
     */
    private void applyValueAddedContent(@Nullable Action0 valueAddCallback) {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            fillWelcomeTexts(valueAddCallback);
        } else {
            fillPrivacyContent();
        }
    }

    /**
     * Looks up all views on the activity and then configures the common ones. It stops early,
     * leaving the buttons without listeners, when any of the eight views checked by
     * isViewIncomplete is missing.
     */
    private void bindPrivacyViews(@NonNull Activity activity, @NonNull Action1<Boolean> signAction) {
        appIcon = activity.findViewById(R.id.privacy_app_icon);
        welcomeText = activity.findViewById(R.id.privacy_welcome);
        appName = activity.findViewById(R.id.privacy_app_name);
        appInfo = activity.findViewById(R.id.privacy_app_info);
        securityIcon = activity.findViewById(R.id.privacy_security_icon);
        privacyContent = activity.findViewById(R.id.privacy_content);
        negativeButton = activity.findViewById(R.id.privacy_negative_button);
        positiveButton = activity.findViewById(R.id.privacy_positive_button);
        privacyCheckBox = activity.findViewById(R.id.privacy_checkbox);
        childWelcomeDescription = activity.findViewById(R.id.child_welcome_description);
        welcomePageContent = activity.findViewById(R.id.welcome_page_content);
        welcomePagePrivacy = activity.findViewById(R.id.welcome_page_privacy);
        welcomePageAgreeText = activity.findViewById(R.id.welcome_page_agreement_agree);
        detailScroll = activity.findViewById(R.id.privacy_detail);
        permissionAgreementDescription = activity
            .findViewById(R.id.welcome_page_permission_and_agreement_description);
        privacyDescription = activity.findViewById(R.id.welcome_page_privacy_description);
        // The checkbox, icons, texts and buttons are dereferenced below, so a missing view ends
        // setup here instead of throwing.
        if (isViewIncomplete()) {
            Logger.errorLog(TAG, "Show start page filed, view is null.");
            return;
        }
        privacyCheckBox.setVisibility(View.GONE);
        appIcon.setImageResource(R.drawable.browser_new_icon);
        welcomeText.setText(R.string.welcome_message);
        // Cross-package builds show a different app-name string and, further down, a bold child
        // description.
        int appNameRes = ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext()) ? R.string.huawei_browser : R.string.app_name;
        appName.setText(appNameRes);
        appInfo.setText(R.string.browser_freture);
        securityIcon.setImageResource(R.drawable.ic_browser_privacy);
        LinearLayout privacyChinaLayout = activity.findViewById(R.id.privacy_china_content);
        LinearLayout privacyAspiegelLayout = activity.findViewById(R.id.privacy_aspiegel_content);
        // Exactly one of the two region layouts is hidden: the second when push is allowed, the
        // first otherwise. A layout missing from the activity is skipped.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            if (privacyAspiegelLayout != null) {
                privacyAspiegelLayout.setVisibility(View.GONE);
            }
        } else if (privacyChinaLayout != null) {
            privacyChinaLayout.setVisibility(View.GONE);
        }
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            TextViewUtils.setBoldTypeface(childWelcomeDescription);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.user_agreement_dialog_agree);
            positiveButton.setOnClickListener(view -> onAgreeClick(signAction, view));
        }
        if (negativeButton != null) {
            // The negative label follows the same push check: "cancel" when push is allowed,
            // "disagree" otherwise. Both buttons report through signAction, with true for agree
            // and false for the negative button.
            negativeButton.setText(ServiceLocationManager.getInstance().isNotificationPushAllowed()
                ? R.string.user_agreement_dialog_cancel
                : R.string.user_agreement_dialog_disagree);
            negativeButton.setOnClickListener(view -> onDisagreeClick(signAction, view));
        }
    }

    /**
     * isEuRegion
     *
     * @return boolean
     */
    public static boolean isEuRegion() {
        // TextUtils.equals accepts null, so an unset service code yields false instead of
        // throwing.
        return TextUtils.equals("EU", ServiceLocationManager.getInstance().getServiceCodeMKey());
    }

    private void scrollDetailToBottom() {
        if (detailScroll != null) {
            detailScroll.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Posting defers fullScroll to the view's message queue, so it runs after the current UI work
     * finishes rather than inside the span's click handler.
     */
    private void scrollDetailToBottomDelayed() {
        if (detailScroll == null) {
            return;
        }
        detailScroll.post(() -> AgreementViewMgr.this.scrollDetailToBottom());
    }

    /**
     * The clicked view is ignored. The raw Action1 receives Boolean.TRUE here and Boolean.FALSE in
     * onDisagreeClick.
     */
    private static void onAgreeClick(Action1 action, View view) {
        action.call(Boolean.TRUE);
    }

    private static void onDisagreeClick(Action1 action, View view) {
        action.call(Boolean.FALSE);
    }

    /**
     * Overlays primary colour and a link typeface on the ranges marked in the raw string. Offsets
     * are computed from tag positions in the unparsed resource and applied to the HTML-parsed
     * builder. The arithmetic assumes the <LINK> pair comes before every <LINK1> pair.
     */
    private void applyLinkStyles(TextView tvUsrAgreement, @Nullable SpannableStringBuilder style, int stringId) {
        String string = AppContextHolder.getAppContext().getString(stringId);
        // A null builder from buildAgreementText counts as empty, so the method logs and returns
        // without calling setText.
        if (StringUtils.isEmpty(string) || !string.contains(LINK_START) || !string.contains(LINK_END)
            || TextUtils.isEmpty(style)) {
            Logger.errorLog(TAG, "guideDesc is empty or LINK is error ");
            return;
        }
        // Example: raw "Read <LINK>terms</LINK> ok" has <LINK> at 5 and </LINK> at 16; 16 - 6 =
        // 10, so rendered "Read terms ok" is styled over 5..10, which covers "terms".
        style.setSpan(
            new ForegroundColorSpan(tvUsrAgreement.getResources().getColor(R.color.emui_color_primary, null)),
            string.indexOf(LINK_START), string.indexOf(LINK_END) - 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(createLinkTypefaceSpan(), string.indexOf(LINK_START), string.indexOf(LINK_END) - 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (string.contains(LINK1_START) && string.contains(LINK1_END)) {
            int start = 0;
            int end = 0;
            // Offsets skip the removed tags: 13 for <LINK></LINK>, 7 for <LINK1>, 15 per earlier LINK1 pair.
            for (int i = 0; string.indexOf(LINK1_START, start) != -1; ++i) {
                // Trace for "A<LINK>b</LINK>c<LINK1>d</LINK1>": with i = 0, </LINK1> is found at
                // 24 and <LINK1> at 16, giving startOfLink 16 - 13 = 3 and end 24 - 20 = 4, which
                // is "d" in "Abcd". The loop test then searches for <LINK1> from 24, finds none,
                // and stops.
                start = string.indexOf(LINK1_END, end + 15 * i + 13);
                int startOfLink = string.indexOf(LINK1_START, end + 13 * (i + 1) + i * 2) - 13 - 15 * i;
                end = start - 13 - 7 - 15 * i;
                // Breaks out on a negative or empty range, so offsets that went wrong are logged
                // instead of being passed to setSpan, which would throw.
                if (startOfLink < 0 || end <= startOfLink) {
                    Logger.errorLog(TAG, "Link1 start or end index error." + startOfLink + end);
                    break;
                }
                style.setSpan(new ForegroundColorSpan(
                        tvUsrAgreement.getResources().getColor(R.color.emui_color_primary, null)), startOfLink, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(createLinkTypefaceSpan(), startOfLink, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // Sets the text again so the overlaid spans are shown, replacing the text that
        // buildAgreementText set.
        tvUsrAgreement.setText(style);
    }

    /**
     * Only hides the child description outside child mode; it never makes the description visible
     * again.
     */
    private void updateChildWelcomeVisibility() {
        if (childWelcomeDescription == null) {
            return;
        }
        if (!ChildModeManager.getInstance().isChildMode()) {
            childWelcomeDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Each welcome fill method picks the child-mode string when ChildModeManager reports child
     * mode, and passes the same value-added callback to the link builder.
     */
    private void fillWelcomeAgreeText(@Nullable Action0 valueAddCallback) {
        if (welcomePageAgreeText != null) {
            int stringRes = ChildModeManager.getInstance().isChildMode()
                    ? R.string.child_welcome_page_agreement_agree_wxb
                    : R.string.welcome_page_content_description_wxb;
            setClickableAgreementText(welcomePageAgreeText, stringRes, valueAddCallback);
        }
    }

    private void fillWelcomeContent(@Nullable Action0 valueAddCallback) {
        if (welcomePageContent == null) {
            return;
        }
        int stringRes = ChildModeManager.getInstance().isChildMode()
                ? R.string.child_welcome_page_content_wxb
                : R.string.welcome_page_content_wxb;
        setClickableAgreementText(welcomePageContent, stringRes, valueAddCallback);
    }

    private void fillWelcomePrivacy(@Nullable Action0 valueAddCallback) {
        if (welcomePagePrivacy == null) {
            return;
        }
        int stringRes = ChildModeManager.getInstance().isChildMode()
                ? R.string.child_welcome_page_privacy_wxb
                : R.string.welcome_page_agreement_agree_wxb;
        setClickableAgreementText(welcomePagePrivacy, stringRes, valueAddCallback);
    }

    /**
     * A null context makes this a no-op. The numeric page type is passed unchanged to
     * CustomActivityUtils.start.
     */
    private static void startPage(Context context, int pageType) {
        if (context == null) {
            return;
        }
        CustomActivityUtils.start(context, pageType);
    }

    /**
     * Returns a callback for "below" links: tapping one scrolls the detail ScrollView to its end.
     */
    private Action0 createScrollAction() {
        return () -> AgreementViewMgr.this.scrollDetailToBottomDelayed();
    }

    /**
     * The callback-driven spans (below, app service, value added) behave the same: a null callback
     * makes the click do nothing, and underlines are turned off for every span built here.
     */
    private static ClickableSpan createBelowSpan(@Nullable Action0 a) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (a == null) {
                    return;
                }
                a.call();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Spans for "changeDetail", the user agreement and privacy open fixed page types through
     * startPage using the application context, independent of any callback.
     */
    private static ClickableSpan createChangeDetailSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startPage(AppContextHolder.getAppContext(), 13);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    @Nullable
    private ClickableSpan createUrlSpan(@Nullable String url, @Nullable Action0 callBack) {
        if (URL_USER_AGREEMENT.equalsIgnoreCase(url)) {
            return createUserAgreementSpan();
        }
        if (URL_PRIVACY.equalsIgnoreCase(url)) {
            return createPrivacySpan();
        }
        if (URL_APP_SERVICE_SETTINGS.equalsIgnoreCase(url)) {
            return createAppServiceSpan(callBack);
        }
        if (URL_VALUE_ADDED_SERVICES.equalsIgnoreCase(url)) {
            return createValueAddedSpan(callBack);
        }
        if (KEY_CHANGE_DETAIL.equalsIgnoreCase(url)) {
            return createChangeDetailSpan();
        }
        if (KEY_BELOW.equals(url)) {
            return createBelowSpan(callBack);
        }
        return null;
    }

    private static ClickableSpan createAppServiceSpan(@Nullable Action0 a) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (a == null) {
                    return;
                }
                a.call();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    private static ClickableSpan createUserAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startPage(AppContextHolder.getAppContext(), 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    private static ClickableSpan createPrivacySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startPage(AppContextHolder.getAppContext(), 20);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static AgreementViewMgr getInstance() {
        return AgreementViewMgr.INSTANCE;
    }

    /**
     * Maps a region code to the oversea privacy paragraph. "EU", "SG" and "RU" have their own
     * strings; any other code logs an error and falls back to the SG string. Example: "RU" selects
     * the ru resource, "US" selects sg. A null code would throw in the switch.
     */
    private int getPrivacyContentResId(@NonNull String areaCode) {
        Logger.infoLog(TAG, "enter getPrivacyDialogText");
        int resId = R.string.agreement_dialog_oversea_privacy_content_3_sg;
        switch (areaCode) {
            case "EU":
                resId = R.string.agreement_dialog_oversea_privacy_content_3_eu_new;
                break;
            case "SG":
                resId = R.string.agreement_dialog_oversea_privacy_content_3_sg;
                break;
            case "RU":
                resId = R.string.agreement_dialog_oversea_privacy_content_3_ru;
                break;
            default:
                Logger.errorLog(TAG, "error! areaCode is invalid");
                break;
        }
        return resId;
    }

    /**
     * Returns Object because the two branches produce different span classes: bold StyleSpan on
     * cross-package builds, otherwise a named medium font family.
     */
    private Object createLinkTypefaceSpan() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return new StyleSpan(Typeface.BOLD);
        }
        return new TypefaceSpan("HwChinese-medium");
    }

    private static ClickableSpan createValueAddedSpan(@Nullable Action0 a) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (a == null) {
                    return;
                }
                a.call();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Covers only the views bindPrivacyViews dereferences without a check; the text views filled
     * later do their own null checks.
     */
    private boolean isViewIncomplete() {
        return privacyCheckBox == null || appIcon == null
            || welcomeText == null || appName == null
            || appInfo == null || securityIcon == null
            || positiveButton == null || negativeButton == null;
    }

    /**
     * The permission description gets the scroll callback, so its "below" link moves the detail
     * view to the bottom. The privacy description gets null, so any callback-based links in it do
     * nothing.
     */
    private void bindPermissionDescriptions() {
        if (permissionAgreementDescription != null) {
            setClickableAgreementText(
                permissionAgreementDescription,
                R.string.welcome_page_permission_and_agreement_description,
                createScrollAction());
        }
        if (privacyDescription != null) {
            setClickableAgreementText(
                privacyDescription,
                R.string.welcome_page_privacy_description,
                null);
        }
    }

    /**
     * Runs after bindPrivacyViews has cached the views; each step returns quietly when its view is
     * absent.
     */
    private void fillWelcomeTexts(@Nullable Action0 valueAddCallback) {
        updateChildWelcomeVisibility();
        fillWelcomeContent(valueAddCallback);
        fillWelcomePrivacy(valueAddCallback);
        fillWelcomeAgreeText(valueAddCallback);
    }

    private void fillPrivacyContent() {
        if (privacyContent == null) {
            return;
        }
        int stateResId = getWelcomeStateResId();
        setClickableAgreementText(privacyContent, stateResId, null);
    }

    /**
     * Whether the stored child mode state is 0.
     *
     * @return true if the child mode state is 0
     */
    public boolean isChildMode() {
        return BrowserPreferenceManager.getInstance().getChildModeState() == 0;
    }

    /**
     * set agreement text.
     *
     * @param tvUsrAgreement agreement textview
     * @param stringId string id
     * @return SpannableStringBuilder build for span text.
     */
    @Nullable
    public SpannableStringBuilder setAgreementText(TextView tvUsrAgreement, int stringId) {
        // Passes a null callback, so below, app-service and value-added links in this text do
        // nothing when tapped.
        return buildAgreementText(tvUsrAgreement, stringId, null);
    }

    /**
     * set agreement text.
     *
     * @param tvUsrAgreement agreement text view.
     * @param stringId string resource id.
     * @param callBack add span callback
     * @return Spannable set result
     */
    @Nullable
    public SpannableStringBuilder buildAgreementText(@Nullable TextView tvUsrAgreement,
        int stringId,
        @Nullable Action0 callBack) {
        // A null view returns null, which setClickableAgreementText passes on to applyLinkStyles.
        if (tvUsrAgreement == null) {
            return null;
        }
        // Clears old text first; LinkMovementMethod is what routes taps on the text to the
        // ClickableSpans.
        tvUsrAgreement.setText("");
        tvUsrAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = Html.fromHtml(AppContextHolder.getAppContext().getString(stringId),
            Html.FROM_HTML_MODE_LEGACY);
        // Text with no markup may come back as a plain CharSequence. It is shown as is, and null
        // tells the caller there is nothing to style.
        if (!(charSequence instanceof Spannable)) {
            tvUsrAgreement.setText(charSequence);
            return null;
        }
        Spannable spannable = (Spannable) charSequence;
        // Spans are read from the parsed text but rewritten on a copy; the copy keeps the same
        // character offsets, so the getSpanStart and getSpanEnd values apply to both.
        URLSpan[] spans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        for (URLSpan urlSpan : spans) {
            spannableStringBuilder.removeSpan(urlSpan);
            // Every URLSpan is removed, including ones with unknown keys, so no raw URL link
            // remains. Only recognised keys get a clickable, blue, link-typeface replacement.
            ClickableSpan urlClickableSpan = createUrlSpan(urlSpan.getURL(), callBack);
            if (urlClickableSpan != null) {
                spannableStringBuilder.setSpan(urlClickableSpan, spannable.getSpanStart(urlSpan),
                    spannable.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(tvUsrAgreement.getResources().getColor(
                        R.color.emui_functional_blue, null)), spannable.getSpanStart(urlSpan),
                    spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(createLinkTypefaceSpan(), spannable.getSpanStart(urlSpan),
                    spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvUsrAgreement.setText(spannableStringBuilder);
        return spannableStringBuilder;
    }

    /**
     * set clickable agreement text
     *
     * @param tvUsrAgreement agreement textview.
     * @param stringId agreement text.
     * @param callBack add span into textview action.
     */
    public void setClickableAgreementText(TextView tvUsrAgreement, int stringId, @Nullable Action0 callBack) {
        // Two passes: anchor-based links first, then tag-based styling on the resulting builder.
        // Both read the same string resource.
        SpannableStringBuilder style = buildAgreementText(tvUsrAgreement, stringId, callBack);
        applyLinkStyles(tvUsrAgreement, style, stringId);
    }

    /**
     * Bind views, icons and actions for privacy page.
     *
     * @param activity Target activity.
     * @param signAction Action executed when the sign button is clicked.
     */
    public void setupPrivacyPage(@NonNull Activity activity, @NonNull Action1<Boolean> signAction) {
        // Binding must come first because bindPermissionDescriptions reads the fields it sets.
        bindPrivacyViews(activity, signAction);
        bindPermissionDescriptions();
    }

    /**
     * create oversea privacy dialog.
     *
     * @param baseActivity activity.
     * @param areaCode area code.
     * @return Alert dialog for privacy.
     */
    public BrowserDialog createOverseaPrivacyDialog(@NonNull BaseActivity baseActivity, String areaCode) {
        // Inflated without a parent; the BrowserDialog hosts the view. The dialog cannot be
        // cancelled, so the user must press next or cancel.
        Logger.infoLog(TAG, "enter createOverseaPrivacyDialog");
        LayoutInflater inflater = baseActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.agreement_dialog_content_oversea_privacy, null);
        setAgreementText((TextView) view.findViewById(R.id.agreementDetailNote),
            R.string.agreement_dialog_oversea_privacy_content_note);
        TextView privacyText = view.findViewById(R.id.agreementDetail_end);
        Resources resources = baseActivity.getResources();
        privacyText.setText(getPrivacyContentResId(areaCode));
        String dialogTitle = resources.getString(R.string.agreement_dialog_oversea_privacy_title);
        BrowserDialog dialog = new BrowserDialog(false);
        dialog.setTitle(dialogTitle);
        dialog.setView(view);
        dialog.setPositive(resources.getString(R.string.user_agreement_dialog_next));
        dialog.setNegative(resources.getString(R.string.user_agreement_dialog_cancel));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * create oversea user agreement dialog.
     *
     * @param baseActivity activity.
     * @return Alert dialog for overseas user agreement.
     */
    public BrowserDialog createOverseaUserAgreementDialog(@NonNull BaseActivity baseActivity) {
        // Builds a non-cancelable dialog with agree and disagree buttons around the user-agreement
        // note; links in the note get no callback.
        Logger.infoLog(TAG, "enter createOverseaUserAgreementDialog");
        LayoutInflater inflater = baseActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.agreement_dialog_content_oversea_user, null);
        TextView textView = view.findViewById(R.id.agreementDetailNote);
        Resources resources = baseActivity.getResources();
        setAgreementText(textView, R.string.agreement_dialog_oversea_user_content_note);
        String dialogTitle = resources.getString(R.string.agreement_dialog_oversea_user_title);
        BrowserDialog dialog = new BrowserDialog(false);
        dialog.setTitle(dialogTitle);
        dialog.setView(view);
        dialog.setPositive(resources.getString(R.string.user_agreement_dialog_agree));
        dialog.setNegative(resources.getString(R.string.user_agreement_dialog_disagree));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * createResignDialog
     *
     * @param baseActivity baseActivity
     * @param agreementChangeType agreementChangeType
     * @return Browser dialog.
     */
    @Nullable
    BrowserDialog createResignDialog(@NonNull BaseActivity baseActivity,
        @NonNull AgreementChangeType agreementChangeType) {
        // Returns null when the layout lacks the reason or version view, so callers must handle a
        // missing dialog.
        Logger.infoLog(TAG, "createResignDialog. agreementChangeType is " + agreementChangeType);
        LayoutInflater inflater = baseActivity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.agreement_content, null);
        TextView reasonView = view.findViewById(R.id.privacy_change_reason);
        TextView versionView = view.findViewById(R.id.privacy_current_version);
        if (reasonView == null || versionView == null) {
            Logger.errorLog(TAG, "view is null, create resign dialog failed");
            return null;
        }
        setAgreementText(reasonView, R.string.privacy_changed_reason);
        setAgreementText(versionView, R.string.privacy_current_version_new);
        BrowserDialog dialog = new BrowserDialog(false);
        dialog.setTitle(baseActivity.getString(R.string.privacy_changed_title));
        dialog.setView(view);
        dialog.setPositive(baseActivity.getString(R.string.user_agreement_dialog_agree));
        dialog.setNegative(baseActivity.getString(R.string.user_agreement_dialog_cancel));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Bind views, icons and actions for start page.
     *
     * @param baseActivity target activity.
     * @param signAction Action executed when the sign button is clicked.
     * @param valueAddCallBack value add callback action.
     */
    public void setupAgreementPage(@NonNull BaseActivity baseActivity,
        @NonNull Action1<Boolean> signAction,
        @Nullable Action0 valueAddCallBack) {
        // Binds views and buttons, then fills the body according to the push check. The
        // value-added callback only reaches the welcome texts.
        bindPrivacyViews(baseActivity, signAction);
        applyValueAddedContent(valueAddCallBack);
    }

    /**
     * Gets the welcome page state string resource id.
     *
     * @return string resource id
     */
    public int getWelcomeStateResId() {
        // Chooses the alternative state string when HarmonyStringUtil reports that the new
        // settings name should be shown.
        if (HarmonyStringUtil.isShowSettingsNewName(AppContextHolder.getAppContext())) {
            return R.string.welcome_page_state_hamony_style;
        } else {
            return R.string.welcome_page_state;
        }
    }
}
