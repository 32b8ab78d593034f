/*
 * Copies the package name, version name and version code from a parsed manifest start tag into a
 * ResourceEntry. AndroidManifestParser calls applyManifest for every start tag, and only the
 * manifest tag writes anything.
 */
package app.brirario;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.brirario.bean.ApkPackageInfo;
import com.huawei.browser.brirario.bean.ResourceEntry;
import com.huawei.browser.brirario.bean.ResourceItem;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

public class ApkMetaTranslator {
    private static final String TAG = "ApkMetaTranslator";

    @Nullable
    private static String getStringValue(@NonNull Map<String, ResourceItem> resource, @NonNull String name) {
        // Null when the attribute is absent, as well as when its value is null.
        ResourceItem item = resource.get(name);
        if (item != null) {
            return item.getStringValue();
        }

        return null;
    }

    public static void applyManifest(@NonNull ResourceEntry meta, ApkPackageInfo apkPackageInfo) {
        if (!"manifest".equals(apkPackageInfo.getVersion())) {
            return;
        }

        Map<String, ResourceItem> entrys = apkPackageInfo.getEntries();

        meta.setName(getStringValue(entrys, "package"));
        meta.setValue(getStringValue(entrys, "versionName"));

        String versionCodeMajor = getStringValue(entrys, "versionCodeMajor");
        long versionCode = parseLongOrZero(getStringValue(entrys, "versionCode"));
        // With versionCodeMajor, the two parts form one 64-bit code: major "1" and code "5" give
        // (1 << 32) | 5 = 4294967301. The mask stops a negative code from overwriting the high
        // bits.
        if (versionCodeMajor != null) {
            meta.setOffset((parseLongOrZero(versionCodeMajor) << 32)
                | (versionCode & 0xFFFFFFFFL));
        } else {
            meta.setOffset(versionCode);
        }
    }

    private static long parseLongOrZero(@Nullable String value) {
        long res = 0;
        // Missing, empty or non-numeric text all give 0. Only the parse failure is logged.
        if (value != null && !value.isEmpty()) {
            try {
                res = Long.parseLong(value);
            } catch (NumberFormatException e) {
                Logger.e(TAG, "parseLong error");
            }
        }

        return res;
    }
}
