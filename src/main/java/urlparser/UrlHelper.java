package urlparser;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Parses the real page address out of a virtual search url.
 */
public final class UrlHelper {
    private static final String TAG = "UrlHelper";

    private static final String PARAM_URL = "url";

    private UrlHelper() {
    }

    /**
     * The address carried in the virtual url's "url" parameter; the virtual url itself when it
     * carries none.
     *
     * @param virtualUrl the virtual url
     * @return the real url, or null if the virtual url cannot be parsed
     */
    @Nullable
    public static String getRealUrl(@Nullable String virtualUrl) {
        if (StringUtils.isEmpty(virtualUrl)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(virtualUrl);
            String real = uri.isHierarchical() ? uri.getQueryParameter(PARAM_URL) : null;
            return StringUtils.isEmpty(real) ? virtualUrl : real;
        } catch (RuntimeException e) {
            Logger.w(TAG, "getRealUrl, invalid url");
            return null;
        }
    }
}
