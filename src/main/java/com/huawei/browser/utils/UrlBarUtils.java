/*
 * Builds the url bar text, splitting a URL into a host part and a path part so the path can be
 * drawn in a tertiary color. splitDisplayUrl finds where the host ends by skipping a known scheme
 * and its run of ':' and '/'. getDisplayHostLength turns that split into a character offset, and
 * applyPathColor spans from that offset to the end. buildDisplayUrl colors only URLs that lacked a
 * scheme (after adding the default one) or whose scheme parses as null; other URLs are shown
 * uncolored.
 */
package com.huawei.browser.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.HashSet;

/**
 * url bar related utils
 */
public class UrlBarUtils {
    private static final String TAG = "UrlBarUtils";

    /**
     * Schemes with no host and path split: the whole text is treated as the host.
     */
    private static final HashSet<String> NON_WEB_SCHEMES = CollectionUtils.newHashSet(new String[]{
            "file",
            "javascript",
            "data"
    });

    /**
     * Only these schemes have their prefix skipped before searching for the path slash; for other
     * schemes the first '/' anywhere ends the host.
     */
    private static final HashSet<String> KNOWN_SCHEMES =
        CollectionUtils.newHashSet(new String[]{
                "about",
                "data",
                "file",
                "ftp",
                "http",
                "https",
                "inline",
                "javascript",
                "chrome"});

    private static int skipSlashes(CharSequence input, int searchStartIndex) {
        int index = searchStartIndex;
        while (index < input.length()
                && (input.charAt(index) == ':' || input.charAt(index) == '/')) {
            index++;
        }
        return index;
    }

    /**
     * build the url for display
     *
     * @param originalUrl input
     * @return display url
     */
    @NonNull
    public static SpannableStringBuilder buildDisplayUrl(@Nullable String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return new SpannableStringBuilder("");
        }
        String urlBar = UrlUtils.trimUrl(originalUrl);
        // The displayability check uses the untrimmed input, while the returned text is the
        // trimmed one.
        if (!UrlUtils.isDisplayableUrl(originalUrl)) {
            return new SpannableStringBuilder(urlBar);
        }
        if (TextUtils.isEmpty(urlBar)) {
            return new SpannableStringBuilder("");
        }
        if (UrlUtils.isMissingScheme(urlBar)) {
            urlBar = UrlUtils.addDefaultScheme(urlBar);
        } else {
            String scheme = UriUtils.getScheme(Uri.parse(urlBar));
            if (scheme != null) {
                return new SpannableStringBuilder(urlBar);
            }
        }
        return applyPathColor(getDisplayHostLength(urlBar), urlBar);
    }

    private static SpannableStringBuilder applyPathColor(int start,
                                                         @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return new SpannableStringBuilder("");
        }
        int displayUrlLength = url.length();
        // An offset of 0 means no host was found, and an offset at or past the end means there is
        // no path, so the text is returned without a span.
        if (start <= 0 || start >= displayUrlLength) {
            return new SpannableStringBuilder(url);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(url);
        // Night mode takes precedence over incognito when both apply.
        if (NightModeUtils.isNightModeActive()) {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ResUtils.getColor(AppContextHolder.getAppContext(),
                            R.color.emui_color_tertiary_dark));
            // INCLUSIVE_INCLUSIVE lets text inserted at either end of the path take the path
            // color.
            stringBuilder.setSpan(span, start, displayUrlLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (IncognitoImeUtil.isIncognitoMode()) {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ResUtils.getColor(AppContextHolder.getAppContext(),
                            R.color.url_path_color_private));
            stringBuilder.setSpan(span, start, displayUrlLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ResUtils.getColor(AppContextHolder.getAppContext(),
                            R.color.emui_color_tertiary));
            stringBuilder.setSpan(span, start, displayUrlLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * get display host length
     *
     * @param urlString web site
     * @return length
     */
    public static int getDisplayHostLength(@Nullable String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return 0;
        }
        Pair<String, String> pair = splitDisplayUrl(urlString);
        String schemelessHost = pair.first;
        if (TextUtils.isEmpty(schemelessHost)) {
            return 0;
        }
        String path = pair.second;
        // A null path covers both the no-slash case and a lone trailing slash. For file,
        // javascript and data the host is the whole text, so returning 0 avoids coloring.
        if (path == null) {
            String scheme = UriUtils.getScheme(Uri.parse(urlString));
            if (!TextUtils.isEmpty(scheme) && NON_WEB_SCHEMES.contains(scheme)) {
                return 0;
            }
        }
        return schemelessHost.length();
    }

    /**
     * split display url
     * (host,path)
     *
     * @param displayText displayText
     * @return Pair
     */
    public static Pair<String, String> splitDisplayUrl(String displayText) {
        String scheme = UriUtils.getScheme(Uri.parse(displayText));
        int schemelessStart = 0;
        if (!TextUtils.isEmpty(scheme)) {
            if (NON_WEB_SCHEMES.contains(scheme)) {
                return Pair.create(displayText, null);
            }
            if ("blob".equals(scheme)) {
                String blobScheme = Uri.parse(displayText.substring(skipSlashes(displayText, scheme.length())))
                        .getScheme();
                if (!TextUtils.isEmpty(blobScheme)) {
                    scheme = blobScheme;
                }
            }
            if (KNOWN_SCHEMES.contains(scheme)) {
                // indexOf finds the first occurrence of the scheme name, which for an inner blob
                // scheme lies after "blob:".
                schemelessStart = skipSlashes(displayText, displayText.indexOf(scheme) + scheme.length());
            }
        }

        String path = null;
        int pathIndex = schemelessStart < displayText.length()
            ? displayText.indexOf('/', schemelessStart) : -1;
        if (pathIndex != -1) {
            String host = displayText.substring(0, pathIndex);
            if (pathIndex != displayText.length() - 1) {
                path = displayText.substring(pathIndex);
            }
            // The host keeps any scheme prefix, so its length equals the offset where the path
            // begins in the full text.
            return Pair.create(host, path);
        } else {
            return Pair.create(displayText, null);
        }
    }
}
