package fonts;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Prepares the downloaded local fonts before they are registered with the web view: entries of the
 * saved font map whose file is gone are dropped, so only fonts present on disk get registered.
 */
public final class FontInitializer {
    private static final String TAG = "FontInitializer";

    private FontInitializer() {
    }

    public static void init() {
        String json = NewsFeedPreferenceManager.getInstance().getLocalFontConfig();
        if (json == null || json.isEmpty()) {
            return;
        }
        Map<String, String> fonts = GsonUtils.instance().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        if (fonts == null) {
            return;
        }
        boolean changed = false;
        Iterator<Map.Entry<String, String>> it = fonts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue() == null || !new File(entry.getValue()).isFile()) {
                Logger.i(TAG, "font file missing: " + entry.getKey());
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            NewsFeedUiSDK.getNewsFeedUiSDK().saveFontConfig(GsonUtils.instance().toJson(fonts));
        }
    }
}
