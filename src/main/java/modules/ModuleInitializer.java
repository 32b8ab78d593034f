package modules;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

/**
 * Start-up hook for the feature modules, called once from the application's onCreate in the main
 * process. No module registers start-up work here at present.
 */
public final class ModuleInitializer {
    private static final String TAG = "ModuleInitializer";

    private ModuleInitializer() {
    }

    public static void init(@NonNull Application application) {
        Logger.i(TAG, "init modules");
    }
}
