package com.huawei.vassistant.readerbase;
import android.app.NotificationManager;
import android.view.WindowManager;
import java.util.Optional;

public class CastUtil {
    public static Optional<PlayerAction> castOptional(ReaderEventMarker arg0, Class<PlayerAction> arg1) {
        return null;
    }
    public static int getManager(Object arg0, Class<NotificationManager> arg1) {
        return 0;
    }
    public static int castNonNullOrEmpty(Object arg0, Class<WindowManager> arg1) {
        return 0;
    }
}
