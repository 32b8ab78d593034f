// Stand-in for the unserved companion module: plain stand-in for WeatherRequestUtils.
package app.weather.digest;

public class WeatherRequestUtils {
    public static com.huawei.hicloud.network.http.HttpResult queryAdInfos(android.content.Context p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
}
