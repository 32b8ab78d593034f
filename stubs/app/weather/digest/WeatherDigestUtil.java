// Stand-in for the unserved companion module: plain stand-in for WeatherDigestUtil.
package app.weather.digest;

public class WeatherDigestUtil {
    public static java.lang.String decryptResult(android.content.Context p0, java.lang.String p1) {
        return null;
    }
}
