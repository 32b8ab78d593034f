/*
 * Static entry points for local data: a query always returns an empty Optional, while deletes,
 * updates, the app-info wipe and app-name updates have empty bodies, so listeners passed to them
 * are never called.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.local;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import java.util.Optional;

public class IdsLocalDataManager {
    public static Optional<Bundle> queryData(String operation, Bundle params) {
        return Optional.empty();
    }
    public static void deleteData(String operation, Bundle params, BaseDataServiceListener listener) {
    }
    public static void updateData(String operation, Bundle params, BaseDataServiceListener listener) {
    }
    public static void deleteAllAppInfo() {
    }
    public static void updateAppNames(Object appNames) {
    }
}
