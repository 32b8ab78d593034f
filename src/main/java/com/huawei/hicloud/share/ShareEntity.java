/*
 * Holds the content of one share (type, title, text, url, image) and the menu display settings,
 * and turns it into an ACTION_SEND intent or a per-channel text. buildShareIntent takes its body
 * from getShareText, which draws on getUrl and the title fallback in getTitle(title, url). For
 * webpage shares it also writes the bitmap, or a default logo, to a JPEG under the app files
 * directory and exposes it through a FileProvider uri. When the V2 flag is set, getUrl merges that
 * channel's parameter map from shareUrlMap into the url's query, so one entity yields a different
 * link for each channel key from shareTypeToChannel.
 */
package com.huawei.hicloud.share;

import com.huawei.hicloud.sharebase.ShareTheme;
import com.huawei.hicloud.sharebase.ShareToType;
import com.huawei.hicloud.sharebase.ShareType;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.BitmapUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Share Entity
 *
 */
public class ShareEntity {
    /**
     * Share channel key default
     */
    public static final String DEFAULT_SHARE_KEY = "default";

    /**
     * Share channel key QQ
     */
    public static final String QQ_SHARE_KEY = "qq";

    /**
     * Share channel key Qzone
     */
    public static final String QQZONE_SHARE_KEY = "qqzone";

    /**
     * Share channel key Wechat
     */
    public static final String WECHAT_SHARE_KEY = "wechat";

    /**
     * Share channel key Wechat Timeline
     */
    public static final String WEIXIN_MOMENTS_KEY = "weixinmoments";

    /**
     * Public page-type value that callers store through setSharePageType; the default page type is
     * SHARE_TYPE_NORMAL, 0.
     */
    public static final int SHARE_TYPE_AD = 1;

    /**
     * Share type (text, video, webpage or image), decides how the share intent is built.
     */
    private ShareType shareType;

    /**
     * Share title
     */
    private String title;

    /**
     * Share description
     */
    private String description;

    /**
     * Share image
     */
    private Bitmap bitmap;

    /**
     * Share image uri
     */
    private Uri imageUri;

    /**
     * Share url
     */
    private String url;

    /**
     * Image url
     */
    private String imageUrl;

    /**
     * Share custom text
     */
    private String text;

    /**
     * Share custom summary
     */
    private String summary;

    /**
     * menu popup window width
     */
    private int menuWidth = -2;

    /**
     * The theme used for the item background and text color.
     */
    private ShareTheme shareTheme = ShareTheme.LIGHT_GRAY;

    /**
     * Set night or non-night mode for users
     */
    private boolean inNightMode = false;

    /**
     * Read only through isIncognito and toString in this class; nothing here changes behaviour on
     * it.
     */
    private boolean isIncognito = false;

    private boolean isInPicGalleryMode = false;

    protected static final String TEXT_TYPE = "text/plain";

    protected static final String IMAGE_TYPE = "image/*";

    private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";

    private static final String TAG = "ShareEntity";

    private final int SHARE_TYPE_NORMAL = 0;

    /**
     * Page type chosen by callers; starts at SHARE_TYPE_NORMAL (0), while SHARE_TYPE_AD is 1.
     */
    private int mType = SHARE_TYPE_NORMAL;

    /**
     * Outer key is a channel key such as "default" or "qq"; the inner map holds query parameters
     * to insert into or replace in url for that channel. It is consulted only when isV2Share is
     * true.
     */
    private Map<String, Map<String, String>> shareUrlMap;

    /**
     * Switches getUrl from returning url unchanged to merging per-channel query parameters.
     */
    private boolean isV2Share = false;

    /**
     * Scale factor applied to the menu text size.
     */
    private float fontSizeScaleFactor = 1.0f;

    /**
     * constructor
     *
     * @param shareType ShareType
     */
    public ShareEntity(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setInNightMode(boolean darkMode) {
        this.inNightMode = darkMode;
    }

    /**
     * Builds an ACTION_SEND intent whose MIME type and extras depend on shareType. The body always
     * comes from getShareText, so both switches must cover the same type cases. A type outside the
     * four cases yields a bare intent with no type and no extras.
     */
    protected Intent buildShareIntent(@NonNull Context context) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        String shareText = getShareText();
        switch (getShareType()) {
            case TEXT:
            case VIDEO:
                intent.setType(TEXT_TYPE);
                // The same text goes under "sms_body" as well as EXTRA_TEXT, so receivers reading
                // either key get it.
                intent.putExtra("sms_body", shareText);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                break;
            case IMAGE:
                intent.setType(IMAGE_TYPE);
                // IMAGE shares send the caller-supplied imageUri as is; the computed shareText is
                // not attached in this case.
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            case WEBPAGE:
                Bitmap mBitMap = getBitmap();
                // Null when neither the bitmap nor the default logo could be saved; the text is
                // still sent without an image.
                Uri imageUri = getImageUriFromBitmap(mBitMap, context);
                if (imageUri != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Putting the uri in ClipData makes the read-permission flag apply to it; the
                    // same uri is also placed in the screenshot stream extra.
                    intent.setClipData(ClipData.newRawUri("", imageUri));
                    intent.putExtra(EXTRA_SHARE_SCREENSHOT_AS_STREAM, imageUri);
                }
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                intent.setType(TEXT_TYPE);
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Defaults to -2, which equals ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public int getMenuWidth() {
        return menuWidth;
    }

    public String getUrl() {
        // Uses the "default" channel key, so in V2 mode the url is merged with the "default" entry
        // of shareUrlMap.
        return getUrl(DEFAULT_SHARE_KEY);
    }

    public boolean isInPicGalleryMode() {
        return isInPicGalleryMode;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getText() {
        return text;
    }

    public String getSummary() {
        return summary;
    }

    public ShareTheme getShareTheme() {
        return shareTheme;
    }

    public boolean isInNightMode() {
        return inNightMode;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get share url by channel key
     *
     * @param shareToType ShareToType
     * @return String
     */
    public String getUrl(@NonNull ShareToType shareToType) {
        return getUrl(shareTypeToChannel(shareToType));
    }

    /**
     * Get content by channel
     *
     * @param context Context
     * @param channelKey share channel key
     * @return String
     */
    String getContent(@NonNull Context context, String channelKey) {
        if (!isV2Share) {
            getContent(context);
        }
        // The first non-empty entry wins, in the order summary, description, title, channel url.
        // Example: with an empty summary and description and the title "News", the result is
        // "News".
        String[] contentArray = {getSummary(), getDescription(), getTitle(), getUrl(channelKey)};
        return getString(contentArray);
    }

    String getContent(@NonNull Context context) {
        String[] contentArray = {getSummary(), getDescription(), getTitle(), getUrl()};
        return getString(contentArray);
    }

    /**
     * Returns the first non-empty entry, in the order summary > description > title > url.
     *
     * @param contentArray content for sharing contains summary,description,title and sharing url
     * @return result
     */
    private String getString(String[] contentArray) {
        for (String content : contentArray) {
            if (StringUtils.isNotEmpty(content)) {
                return content;
            }
        }
        // Null when all four entries are null or empty.
        return null;
    }

    /**
     * According to the ShareToType value, specify a URL for each platform
     *
     * @param shareToType ShareToType
     * @return URL
     */
    public String getShareUrl(@NonNull ShareToType shareToType) {
        // Same result as getUrl(ShareToType): the channel key is derived first, then the url is
        // built for it.
        return getUrl(shareTypeToChannel(shareToType));
    }

    /**
     * According to the share url map, specify a URL for each platform
     *
     * @param channelKey share key is used to get share url
     * @return String
     */
    public String getUrl(String channelKey) {
        // Both conditions are needed; outside V2 mode, or with an empty key, the raw url is
        // returned even when shareUrlMap is set.
        if (isV2Share() && !TextUtils.isEmpty(channelKey)) {
            Map<String, String> map = getShareUrl(channelKey);
            return insertOrReplaceUriParameter(url, map);
        }
        return url;
    }

    /**
     * Never returns null: a missing outer map or a missing channel entry gives an empty map, and
     * insertOrReplaceUriParameter then returns the url unchanged.
     */
    private Map<String, String> getShareUrl(String channelKey) {
        if (this.shareUrlMap == null) {
            return new HashMap<>();
        }
        Map<String, String> map = this.shareUrlMap.get(channelKey);
        return map == null ? new HashMap<>() : map;
    }

    /**
     * Rebuilds the query of uriString. Existing parameters are written in the order UriUtils
     * reports them, with a value from params replacing the old one of the same name, and then
     * params not yet present are appended. Example: "?x=1&y=2" with {y=9, z=3} becomes
     * "?x=1&y=9&z=3". A null or empty uriString returns "", not null.
     */
    public static String insertOrReplaceUriParameter(String uriString, @NonNull Map<String,String> params) {
        if (StringUtils.isEmpty(uriString)) {
            return "";
        }
        if (params.isEmpty()) {
            return uriString;
        }
        Uri uri = Uri.parse(uriString);
        Set<String> paramNames = UriUtils.getQueryParameterNames(uri);
        // The query is cleared and written again, so a replaced parameter appears once and keeps
        // its place.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        Map<String,Object> insertedKeys = new HashMap<>();
        for (String name : paramNames) {
            String value = params.get(name);
            if (value == null) {
                value = UriUtils.getQueryParameter(uri, name);
                builder.appendQueryParameter(name, value);
            }
            else {
                builder.appendQueryParameter(name, value);
                // Marks the name as written, so the second loop appends only parameters that the
                // url did not already have.
                insertedKeys.put(name,true);
            }
        }
        for (Map.Entry<String,String> entry : params.entrySet()) {
            if (insertedKeys.get(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * get share type string by different app
     *
     * @param shareToType ShareToType
     * @return channel key as string
     */
    public String shareTypeToChannel(@NonNull ShareToType shareToType) {
        // Any ShareToType not listed, SHARE_TO_URLINK included, maps to the "default" key.
        switch (shareToType) {
            case SHARE_TO_WEIXIN:
                return WECHAT_SHARE_KEY;
            case SHARE_TO_MOMENTS:
                return WEIXIN_MOMENTS_KEY;
            case SHARE_TO_QQ:
                return QQ_SHARE_KEY;
            case SHARE_TO_QQZONE:
                return QQZONE_SHARE_KEY;
            default:
                return DEFAULT_SHARE_KEY;
        }
    }

    /**
     * Get shared text
     *
     * @return String
     */
    protected String getShareText() {
        String shareText = "";
        switch (getShareType()) {
            case TEXT:
                // TEXT shares never yield null: a null or empty text gives "".
                shareText = StringUtils.isEmpty(getText()) ? "" : getText();
                break;
            case WEBPAGE:
                // Title, falling back to the url's host and then to the url itself, then a space,
                // then the url for SHARE_TO_URLINK, which maps to the "default" key. Example: with
                // no title and a url whose host is h, outside V2 mode, the text is "h" followed by
                // a space and the url.
                shareText = getTitle(getTitle(), getUrl()) + " "
                        + getShareUrl(ShareToType.SHARE_TO_URLINK);
                break;
            case VIDEO:
                // No fallback here: Java string concatenation writes a null title or url as the
                // text "null".
                shareText = getTitle() + " " + getUrl();
                break;
            case IMAGE:
                shareText = StringUtils.isEmpty(getImageUrl()) ? "" : getImageUrl();
                break;
            default:
                break;
        }

        return shareText;
    }

    /**
     * Get the title by url
     *
     * @param title title of shared text
     * @param url   url for getting host
     * @return title
     */
    private String getTitle(String title, String url) {
        // A non-empty title is returned as given. Otherwise the host of url is used, and when url
        // cannot be parsed or has no host, url itself is returned, which may be null or empty.
        if (!StringUtils.isEmpty(title)) {
            return title;
        } else {
            Logger.i(TAG, "Title is null, get title from url.");
            String host = null;
            try {
                URL hostUrl = new URL(url);
                host = hostUrl.getHost();
            } catch (MalformedURLException e) {
                Logger.e(TAG, "getHost error.");
            }
            return StringUtils.isEmpty(host) ? url : host;
        }
    }

    private Uri getImageUriFromBitmap(Bitmap bitmap, @NonNull Context context) {
        Bitmap mBitMap = bitmap;
        // A missing or recycled bitmap is replaced by the share-card logo decoded from the app
        // resources.
        if (mBitMap == null || mBitMap.isRecycled()) {
            Logger.i(TAG, "bitmap is null or recycled, get default bitmap.");
            mBitMap = BitmapUtils.decodeResource(context.getResources(),
                    R.drawable.sharesdk_ic_browser_logo_share_card, 200, 200);
        }

        Uri imageUri = null;
        String path = context.getFilesDir().getPath() + "/shareSdk/tmp/";
        // The current time in milliseconds gives each call its own file name.
        File file = new File(path + System.currentTimeMillis() + ".jpg");
        FileUtils.deleteFile(path);
        if (saveBitmap(mBitMap, file)) {
            // The authority is the package name plus ".fileprovider", so the app manifest must
            // declare a FileProvider with that authority whose paths cover this files
            // subdirectory.
            imageUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
            if (imageUri == null) {
                Logger.e(TAG, "imageUri is null.");
            }
        }
        return imageUri;

    }


    /**
     * Writes bitmap into f as a JPEG at quality 100, creating the parent directories and the file
     * first if f does not exist. mkdirs also returns false when the directory already exists, so
     * failures there and in createNewFile are only logged. Opening the stream then either succeeds
     * or throws, and an IOException returns false. The stream is closed in finally on every path.
     */
    private boolean saveBitmap(Bitmap bitmap, File f) {
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.i(TAG, "bitmap is null or recycled.");
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            if (!f.exists()) {
                File parentFile = f.getParentFile();
                if (parentFile == null) {
                    Logger.i(TAG, "no parentFile");
                    return false;
                }
                if (!parentFile.mkdirs()) {
                    Logger.w(TAG, "mkdir failed");
                }
                if (!f.createNewFile()) {
                    Logger.w(TAG, "create failed");
                }
            }
            fileOutputStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            Logger.d(TAG, "saveBitmap failed.");
            return false;
        } finally {
            CloseUtils.close(fileOutputStream);
        }
    }

    /**
     * Leaves out imageUri, shareUrlMap, mType, isV2Share and fontSizeScaleFactor.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShareEntity{shareType=").append(shareType);
        sb.append(", title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", bitmap=").append(bitmap);
        sb.append(", url='").append(url).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", summary='").append(summary).append('\'');
        sb.append(", menuWidth=").append(menuWidth);
        sb.append(", shareTheme=").append(shareTheme);
        sb.append(", inNightMode=").append(inNightMode);
        sb.append(", isIncognito=").append(isIncognito);
        sb.append(", isInPicGalleryMode=").append(isInPicGalleryMode);
        sb.append('}');
        return sb.toString();
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBitmap(Bitmap image) {
        this.bitmap = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setInPicGalleryMode(boolean isInPicGalleryMode) {
        this.isInPicGalleryMode = isInPicGalleryMode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setShareTheme(ShareTheme shareTheme) {
        this.shareTheme = shareTheme;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }

    public int getSharePageType() {
        return mType;
    }

    public void setSharePageType(int type) {
        mType = type;
    }

    /**
     * The channel is ignored; every channel gets the same bitmap.
     */
    public Bitmap getShareBitMap(ShareToType channel) {
        return getBitmap();
    }

    public void setV2Share(boolean isV2Share) {
        this.isV2Share = isV2Share;
    }

    /**
     * Maps the channel to its key, then applies the summary, description, title, url priority
     * using that channel's url.
     */
    public String getShareDescription(@NonNull Context context, @NonNull ShareToType channel) {
        return getContent(context, shareTypeToChannel(channel));
    }

    public void setShareUrlMap(Map<String, Map<String, String>> shareUrlMap) {
        this.shareUrlMap = shareUrlMap;
    }

    private boolean isV2Share() {
        return isV2Share;
    }

    /**
     * ShareItemTools multiplies the menu text size by this value; 1.0 keeps the dimension size
     * unchanged.
     */
    public float getFontSizeScaleFactor() {
        return fontSizeScaleFactor;
    }

    public void setFontSizeScaleFactor(float fontSizeScaleFactor) {
        this.fontSizeScaleFactor = fontSizeScaleFactor;
    }

    public enum AppShared {
        WECHAT,
        WECHAT_MOMENTS,
        QQ_CHAT,
        QQ_ZONE,
        MORE_SYSTEM
    }

    public interface ShareCallBack {
        void call(AppShared appShared);
    }

}
