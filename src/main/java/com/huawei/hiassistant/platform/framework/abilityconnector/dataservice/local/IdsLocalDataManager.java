package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.local;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import java.util.Optional;

public class IdsLocalDataManager {
    public static Optional<Bundle> queryData(String arg0, Bundle arg1) {
        return Optional.empty();
    }
    public static void deleteData(String arg0, Bundle arg1, BaseDataServiceListener arg2) {
    }
    public static void updateData(String arg0, Bundle arg1, BaseDataServiceListener arg2) {
    }
    public static void deleteAllAppInfo() {
    }
    public static void updateAppNames(Object arg0) {
    }
}
