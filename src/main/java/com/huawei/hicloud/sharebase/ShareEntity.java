/*
 * Holds the content to share (title, description, text, summary, URL, image and bitmap) plus
 * display settings, and turns that content into an Android ACTION_SEND intent chosen by the
 * ShareType. Share text and descriptions are built from the stored strings, falling back from one
 * empty field to the next. URLs can be tailored per target: a ShareToType maps to a channel key,
 * the key selects a parameter map in shareUrlMap, and those parameters are merged into the URL's
 * query, but only when isV2Share is true. For WEBPAGE shares, the bitmap is written as a JPEG
 * under the app's files directory and exposed through a FileProvider content Uri.
 */
package com.huawei.hicloud.sharebase;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.BitmapUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShareEntity {

    /**
     * Channel keys, which are also the keys of shareUrlMap; DEFAULT_SHARE_KEY serves every
     * ShareToType without its own key, and also getUrl() and getShareText.
     */
    public static final String DEFAULT_SHARE_KEY = "default";

    public static final String QQ_SHARE_KEY = "qq";

    public static final String QQZONE_SHARE_KEY = "qqzone";
    public static final String WEIXIN_MOMENTS_KEY = "weixinmoments";
    public static final String WECHAT_SHARE_KEY = "wechat";

    /**
     * Value for sharePageType; this class only stores it and returns it.
     */
    public static final int SHARE_TYPE_AD = 1;

    private static final String TAG = "ShareEntity";

    private static final int SHARE_TYPE_NORMAL = 0;
    /**
     * Intent extra that carries the WEBPAGE screenshot Uri, in addition to the ClipData.
     */
    private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";
    protected static final String TEXT_TYPE = "text/plain";
    protected static final String IMAGE_TYPE = "image/*";
    private int sharePageType = SHARE_TYPE_NORMAL;
    private String title = "";
    private String description = "";
    @Nullable private Bitmap bitmap;
    private String url = "";
    /**
     * When false, getUrl(String) ignores shareUrlMap and returns url as it was set.
     */
    private boolean isV2Share = false;
    @Nullable private Uri imageUri;
    private String imageUrl = "";
    private String text = "";
    private String summary = "";

    private ShareType shareType;

    private int menuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private ShareTheme shareTheme = ShareTheme.LIGHT_GRAY;
    private boolean inNightMode = false;
    private boolean isIncognito = false;
    private boolean isInPicGalleryMode = false;

    private float fontSizeScaleFactor = 1.0f;

    private boolean isShareWithBitmap = false;

    /**
     * Channel key to query parameters that are inserted into or replace parameters in url; a null
     * map or a missing key means no change.
     */
    @Nullable
    private Map<String, Map<String, String>> shareUrlMap;

    /**
     * Only shareType is set here; the string fields start as "" rather than null, so the getters
     * return null only after a setter is passed null.
     */
    public ShareEntity(ShareType shareType) {
        this.shareType = shareType;
    }

    /**
     * Falls back to a 200x200 decode of the bundled share-card drawable when the bitmap is null or
     * recycled. The image goes into a new file named by the current time in milliseconds, and the
     * method returns null if the file could not be written.
     */
    @Nullable
    private Uri getImageUriFromBitmap(@Nullable Bitmap bitmap, @NonNull Context context) {
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.i(TAG, "bitmap is null or recycled, get default bitmap.");
            bitmap = BitmapUtils.decodeResource(context.getResources(),
                R.drawable.sharesdk_ic_browser_logo_share_card, 200, 200);
        }
        Uri imageUri = null;
        String dirPath = context.getFilesDir().getPath() + "/shareSdk/tmp/";
        File file = new File(dirPath + System.currentTimeMillis() + ".jpg");
        // Runs on the directory before the new file exists, so whatever it removes cannot include
        // the image written next.
        FileUtils.deleteFile(dirPath);
        if (saveBitmap(bitmap, file)) {
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared for the app. getUriForFile throws IllegalArgumentException if the file lies
            // outside that provider's configured paths.
            imageUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", file);
            if (imageUri == null) {
                Logger.e(TAG, "imageUri is null.");
            }
        }
        return imageUri;
    }

    private boolean isV2Share() {
        return isV2Share;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating the parent directories and the file when
     * they are missing. It returns false for a null or recycled bitmap, a path with no parent, or
     * an IOException, and the stream is closed in finally on every path.
     */
    private boolean saveBitmap(@Nullable Bitmap bitmap, File picPath) {
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.i(TAG, "bitmap is null or recycled.");
            return false;
        }
        FileOutputStream out = null;
        try {
            if (!picPath.exists()) {
                File parentFile = picPath.getParentFile();
                if (parentFile == null) {
                    Logger.i(TAG, "no parentFile");
                    return false;
                }
                // mkdirs also returns false when the directory already exists, so a failure here
                // is only logged and writing still goes ahead.
                if (!parentFile.mkdirs()) {
                    Logger.w(TAG, "mkdir failed");
                }
                if (!picPath.createNewFile()) {
                    Logger.w(TAG, "create failed");
                }
            }
            out = new FileOutputStream(picPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.d(TAG, "saveBitmap failed.");
        } finally {
            CloseUtils.close(out);
        }
        return false;
    }

    public Intent buildShareIntent(@NonNull Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Computed for every type, although the IMAGE branch does not use it.
        String shareUrl = getShareText();
        switch (getShareType()) {
            case WEBPAGE:
                Uri uri = getImageUriFromBitmap(getBitmap(), context);
                if (uri != null) {
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read-grant flag covers Uris in the intent's data and ClipData, not Uris
                    // held only in extras, so the Uri is also placed in ClipData.
                    ClipData clip = ClipData.newRawUri("", uri);
                    shareIntent.setClipData(clip);
                    shareIntent.putExtra(EXTRA_SHARE_SCREENSHOT_AS_STREAM, uri);
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                shareIntent.setType(TEXT_TYPE);
                break;
            case IMAGE:
                shareIntent.setType(IMAGE_TYPE);
                shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri());
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            case TEXT:
            case VIDEO:
                shareIntent.setType(TEXT_TYPE);
                shareIntent.putExtra("sms_body", shareUrl);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                break;
            default:
                break;
        }
        return shareIntent;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Nullable
    String getContent(@NonNull Context context) {
        String[] shareStrings = new String[]{getSummary(), getDescription(), getTitle(), getUrl()};
        for (String shareString : shareStrings) {
            if (StringUtils.isNotEmpty(shareString)) {
                return shareString;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public float getFontSizeScaleFactor() {
        return fontSizeScaleFactor;
    }

    @Nullable
    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    /**
     * Ignores shareToType and returns the same bitmap for every target.
     */
    @Nullable
    public Bitmap getShareBitMap(ShareToType shareToType) {
        return getBitmap();
    }

    @Nullable
    public String getShareDescription(Context context, @NonNull ShareToType shareToType) {
        return getContent(context, shareTypeToChannel(shareToType));
    }

    public int getSharePageType() {
        return sharePageType;
    }

    public String getShareText() {
        String str = "";
        switch (getShareType()) {
            case IMAGE:
                if (StringUtils.isEmpty(getImageUrl())) {
                    return "";
                }
                str = getImageUrl();
                break;
            case TEXT:
                if (StringUtils.isEmpty(getText())) {
                    return "";
                }
                str = getText();
                break;
            case VIDEO:
                str = getTitle() + " " + getUrl(DEFAULT_SHARE_KEY);
                break;
            case WEBPAGE:
                str = getTitle(getTitle(), getUrl(DEFAULT_SHARE_KEY)) + " "
                    + getShareUrl(ShareToType.SHARE_TO_URLINK);
                break;
            default: break;
        }
        return str;
    }

    public ShareTheme getShareTheme() {
        return shareTheme;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return getUrl(DEFAULT_SHARE_KEY);
    }

    public boolean isInNightMode() {
        return inNightMode;
    }

    public boolean isInPicGalleryMode() {
        return isInPicGalleryMode;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public boolean isShareWithBitmap() {
        return isShareWithBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFontSizeScaleFactor(float fontSizeScaleFactor) {
        this.fontSizeScaleFactor = fontSizeScaleFactor;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInNightMode(boolean inNightMode) {
        this.inNightMode = inNightMode;
    }

    public void setInPicGalleryMode(boolean inPicGalleryMode) {
        isInPicGalleryMode = inPicGalleryMode;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public void setSharePageType(int sharePageType) {
        this.sharePageType = sharePageType;
    }

    public void setShareTheme(ShareTheme shareTheme) {
        this.shareTheme = shareTheme;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setShareUrlMap(Map<String, Map<String, String>> shareUrlMap) {
        this.shareUrlMap = shareUrlMap;
    }

    public void setShareWithBitmap(boolean shareWithBitmap) {
        isShareWithBitmap = shareWithBitmap;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV2Share(boolean v2Share) {
        isV2Share = v2Share;
    }

    /**
     * WEIBO, MEETIME, WELINK and URLINK have no key of their own and fall to DEFAULT_SHARE_KEY.
     */
    public String shareTypeToChannel(@NonNull ShareToType shareToType) {
        switch(shareToType) {
            case SHARE_TO_QQ:
                return QQ_SHARE_KEY;
            case SHARE_TO_QQZONE:
                return QQZONE_SHARE_KEY;
            case SHARE_TO_WEIXIN:
                return WECHAT_SHARE_KEY;
            case SHARE_TO_MOMENTS:
                return WEIXIN_MOMENTS_KEY;
            default:
                return DEFAULT_SHARE_KEY;
        }
    }

    /**
     * Omits imageUri, shareUrlMap, isV2Share, sharePageType, fontSizeScaleFactor and
     * isShareWithBitmap.
     */
    @Override
    public String toString() {
        return "ShareEntity{"
            + "shareType=" + shareType
            + ", title='" + title + '\''
            + ", description='" + description + '\''
            + ", bitmap=" + bitmap
            + ", url='" + url + '\''
            + ", imageUrl='" + imageUrl + '\''
            + ", text='" + text + '\''
            + ", summary='" + summary + '\''
            + ", menuWidth=" + menuWidth
            + ", shareTheme=" + shareTheme
            + ", inNightMode=" + inNightMode
            + ", isIncognito=" + isIncognito
            + ", isInPicGalleryMode=" + isInPicGalleryMode + '}';
    }

    /**
     * Returns the title if it is non-empty, otherwise the host of url, otherwise url itself; an
     * unparseable url leaves the host "" and so returns url, as does a URL with no host, such as
     * "file:/x".
     */
    private String getTitle(String title, String url) {
        if (!StringUtils.isEmpty(title)) {
            return title;
        }
        Logger.i(TAG, "Title is null, get title from url.");
        String host;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            Logger.e(TAG, "getHost error.");
            host = "";
        }
        if (!StringUtils.isEmpty(host)) {
            return host;
        }
        return url;
    }

    public String getUrl(@NonNull ShareToType shareToType) {
        return getUrl(shareTypeToChannel(shareToType));
    }

    /**
     * Same result as getUrl(ShareToType).
     */
    public String getShareUrl(@NonNull ShareToType shareToType) {
        return getUrl(shareTypeToChannel(shareToType));
    }

    /**
     * Returns the first non-empty value among summary, description, title and the URL for the
     * given channel, or null.
     */
    @Nullable
    public String getContent(Context context, String channel) {
        if (!isV2Share) {
            getContent(context);
        }
        String[] shareStrings = new String[]{getSummary(), getDescription(), getTitle(),
            getUrl(channel)};
        for (String shareString : shareStrings) {
            if (StringUtils.isNotEmpty(shareString)) {
                return shareString;
            }
        }
        return null;
    }

    public String getUrl(String channel) {
        if (!isV2Share() || TextUtils.isEmpty(channel)) {
            return url;
        }
        return insertOrReplaceUriParameter(url, getShareUrl(channel));
    }

    /**
     * A null or empty uriString gives "", and an empty map returns the input unchanged and
     * un-reparsed. Otherwise the query is rebuilt: existing names keep their position with their
     * old value unless addParam supplies one, and then the names not already present are appended.
     * Because names come from a Set, each name appears at most once in the result.
     */
    public static String insertOrReplaceUriParameter(String uriString, @NonNull Map<String, String> addParam) {
        if (StringUtils.isEmpty(uriString)) {
            return "";
        }
        if (addParam.isEmpty()) {
            return uriString;
        }
        Uri uri = Uri.parse(uriString);
        Set<String> paramNames = UriUtils.getQueryParameterNames(uri);
        // Clears the query before rebuilding it, because appendQueryParameter adds entries and
        // would otherwise duplicate keys that are already present.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        // Records the keys already written with a new value, so the second loop does not append
        // them again.
        Map<String, Boolean> newParamFlags = new HashMap<>();
        //修改旧参数
        for (String key : paramNames) {
            String newParam = addParam.get(key);
            if (newParam != null) {
                builder.appendQueryParameter(key, newParam);
                newParamFlags.put(key, true);
            } else {
                builder.appendQueryParameter(key, UriUtils.getQueryParameter(uri, key));
            }
        }
        //添加新参数
        for (Map.Entry<String, String> entry : addParam.entrySet()) {
            if (newParamFlags.get(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Never returns null: a missing map or channel entry gives an empty map, which makes
     * insertOrReplaceUriParameter return the url unchanged; a mapped entry is returned as stored.
     */
    private Map<String, String> getShareUrl(String channel) {
        if (shareUrlMap == null) {
            return new HashMap<>();
        }
        Map<String, String> shareParams = shareUrlMap.get(channel);
        if (shareParams == null) {
            shareParams = new HashMap<>();
        }
        return shareParams;
    }

    /**
     * Target apps reported through ShareCallBack.
     */
    public enum AppShared {
        WECHAT,
        WECHAT_MOMENTS,
        QQ_CHAT,
        QQ_ZONE,
        WEIBO,
        MEETIME,
        WELINK,
        MORE_SYSTEM;
    }

    public interface ShareCallBack {
        void call(AppShared appShared);
    }
}
