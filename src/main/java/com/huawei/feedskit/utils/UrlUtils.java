/*
 * Holds URL helpers: normalizing a URL by dropping a port equal to its protocol's default and
 * converting it to ASCII, mapping a content type string to a UrlType, and comparing two URLs by
 * host. The helpers share no state, and the first two fall back to the input URL and
 * INFO_FLOW_DEFAULT respectively.
 */
package com.huawei.feedskit.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/** URL 解析和校验工具类 */
public class UrlUtils {
    private static final String TAG = "UrlUtils";

    /**
     * url的类型
     */
    public enum UrlType {
        /**
         * 非法url
         */
        INVALID,

        /**
         * 首页
         */
        HOMEPAGE,

        /**
         * 普通网页
         */
        WEB_PAGE,

        /**
         * 搜索网页
         */
        SEARCH_WEB_PAGE,

        /**
         * 网页资讯-默认
         */
        INFO_FLOW_DEFAULT,

        /**
         * 网页资讯-新闻
         */
        INFO_FLOW_NEWS,

        /**
         * 网页资讯-视频直播
         */
        INFO_FLOW_VIDEO_LIVE,

        /**
         * 网页资讯-笑话
         */
        INFO_FLOW_JOKE,

        /**
         * 网页资讯-图片
         */
        INFO_FLOW_PICTURE,

        /**
         * 网页资讯-图集
         */
        INFO_FLOW_PICTURE_GALLERY,

        /**
         * 网页资讯-有效时间内的时新新闻
         */
        INFO_FLOW_SPECIFIC_TIME_NEWS,

        /**
         * 网页资讯-专题
         */
        INFO_FLOW_TOPIC,

        /**
         * 网页资讯-cpad
         */
        INFO_FLOW_CPAD,

        /**
         * h5网页-有视屏频道的新闻列表页
         */
        H5_VIDEO_CHANNEL_NEWS_LIST,

        /**
         * h5网页-无视屏频道的新闻列表页
         */
        H5_NON_VIDEO_CHANNEL_NEWS_LIST,

        /**
         * h5网页-视屏频道的视屏流页面
         */
        H5_VIDEO_TAB
    }

    private static final String HWBROWSER_PREFIX = "hwbrowser://";

    private static final String HWWEBVIEW_PREFIX = "hwwebview://";

    /**
     * 去掉url中的默认端口，并转换为ASCII格式；解析失败时返回原url
     */
    @Nullable
    public static String getDefaultPortRemovedUrl(@Nullable String urlString) {
        // Null and empty input come back unchanged, without parsing.
        if (urlString == null || TextUtils.isEmpty(urlString)) {
            return urlString;
        }
        String url = urlString;
        try {
            Uri uri = Uri.parse(urlString);
            // java.net.URL supplies the protocol's default port (80 for http, 443 for https),
            // while Uri.getPort gives the explicit port, or -1 when none is written.
            URL urlObj = new URL(urlString);
            if (urlObj.getDefaultPort() == uri.getPort()) {
                Uri newUriWithoutDefPort =
                        uri.buildUpon().encodedAuthority(UriUtil.getHostByURI(urlString)).build();
                // toASCIIString percent-encodes any non-ASCII characters, for instance in a
                // Chinese path.
                url = new URI(newUriWithoutDefPort.toString()).toASCIIString();
            } else {
                url = new URI(uri.toString()).toASCIIString();
            }
        } catch (MalformedURLException e) {
            Logger.e(TAG, "MalformedURLException happened!");
        } catch (URISyntaxException e) {
            Logger.e(TAG, "URISyntaxException happened!");
        }
        return url;
    }

    public static UrlType getDetailTypeByCType(@Nullable String ctype) {
        String infoFlowTabName = ctype;
        UrlType infoDetailType = UrlType.INFO_FLOW_DEFAULT;
        // A null or empty ctype skips the switch and yields INFO_FLOW_DEFAULT, as does any value
        // not listed.
        if (infoFlowTabName != null && !StringUtils.isEmpty(infoFlowTabName, true)) {
            // A String switch matches with equals, so case matters: "News" falls to the default.
            switch (infoFlowTabName) {
                case "news":
                    infoDetailType = UrlType.INFO_FLOW_NEWS;
                    break;
                case "video_live":
                    infoDetailType = UrlType.INFO_FLOW_VIDEO_LIVE;
                    break;
                case "joke":
                    infoDetailType = UrlType.INFO_FLOW_JOKE;
                    break;
                case "picture":
                    infoDetailType = UrlType.INFO_FLOW_PICTURE;
                    break;
                case "picture_gallery":
                    infoDetailType = UrlType.INFO_FLOW_PICTURE_GALLERY;
                    break;
                case "specific_time_news":
                    infoDetailType = UrlType.INFO_FLOW_SPECIFIC_TIME_NEWS;
                    break;
                case "topic":
                    infoDetailType = UrlType.INFO_FLOW_TOPIC;
                    break;
                case "cpad":
                    infoDetailType = UrlType.INFO_FLOW_CPAD;
                    break;
                default:
                    break;
            }
        }
        return infoDetailType;
    }

    public static boolean isUrlEqualByDomain(@Nullable String url1, @Nullable String url2) {
        // Only what UriUtil.getHostByURI extracts from each string is compared, with
        // StringUtils.equals deciding how null results match.
        return StringUtils.equals(UriUtil.getHostByURI(url1), UriUtil.getHostByURI(url2));
    }
}
