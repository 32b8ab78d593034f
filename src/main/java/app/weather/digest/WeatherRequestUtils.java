package app.weather.digest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;

/**
 * Requests of the weather module's pages.
 */
public final class WeatherRequestUtils {
    private static final String TAG = "WeatherRequestUtils";

    private WeatherRequestUtils() {
    }

    /**
     * Posts the ad request (JSON) to the ad address the custom tab was given.
     *
     * @param context context
     * @param url ad address
     * @param requestData JSON request body
     * @return the server's answer; its body is the JSON result
     */
    @NonNull
    public static HttpResult queryAdInfos(Context context, String url, String requestData) {
        Logger.infoLog(TAG, "queryAdInfos");
        return HttpUtil.post(context, url, requestData);
    }
}
