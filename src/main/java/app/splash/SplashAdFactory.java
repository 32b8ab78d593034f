package app.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.api.SplashAdManager;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.config.SplashAdStartConfig;
import com.huawei.browser.ad.splashad.impl.SplashAdManagerImpl;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.function.Supplier;

/**
 * Builds the splash ad manager for one start of the splash page.
 */
public final class SplashAdFactory {
    private SplashAdFactory() {
    }

    /**
     * @param activity the activity that shows the splash ad
     * @param bindingSupplier gives the splash layout binding the ad is shown in
     * @param startType the kind of start
     * @param callbacks the ad events' callbacks
     * @param startScene the start scene reported with the ad, may be null
     * @return a manager whose loadAd starts the ad
     */
    @NonNull
    public static SplashAdManager createSplashAdManager(@NonNull BaseActivity activity,
            @NonNull Supplier<ActivitySplashBinding> bindingSupplier, @NonNull StartType startType,
            @Nullable SplashAdCallbacks callbacks, @Nullable MetricsDataModel.EStartType startScene) {
        SplashAdStartConfig config = new SplashAdStartConfig.SplashAdStartConfigBuilder()
                .setStartType(startType)
                .setCallbacks(callbacks)
                .setStartScene(startScene)
                .build();
        return new SplashAdManagerImpl(activity, bindingSupplier, config);
    }
}
