package com.huawei.browser.webapps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Webapp info inited by intents.
 *
 */
public class WebappInfoFromIntent extends WebappInfo {
    private WebappInfoFromIntent(@NonNull WebappDataProvider dataProvider) {
        super(dataProvider);
    }

    /**
     * Never returns null: when the factory yields no provider from the intent, the instance falls
     * back to the default provider.
     */
    @NonNull
    private static WebappInfoFromIntent create(@Nullable WebappDataProvider dataProvider) {
        if (dataProvider != null) {
            return new WebappInfoFromIntent(dataProvider);
        }
        return createDefault();
    }

    /** Creates a {@link WebappInfoFromIntent} instance from {@link SafeIntent}. */
    @NonNull
    public static WebappInfoFromIntent fromIntent(@NonNull SafeIntent intent) {
        return create(WebApkIntentDataProviderFactory.createDataProvider(intent));
    }

    /** Creates a {@link WebappInfoFromIntent} with default data provider. */
    @NonNull
    public static WebappInfoFromIntent createDefault() {
        return new WebappInfoFromIntent(createDefaultProvider());
    }
}
