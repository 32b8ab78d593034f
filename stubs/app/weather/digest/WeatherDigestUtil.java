// Stand-in for the weather module's digest decryptor: the value it is handed is one the code keeps
// hidden from a reader, and no decoder for it is written here, so it decodes nothing (null).
package app.weather.digest;

public class WeatherDigestUtil {
    /**
     * Always null: nothing is decoded. The caller (tts AuthenticationManager) then holds no token.
     */
    public static java.lang.String decryptResult(android.content.Context p0, java.lang.String p1) {
        return null;
    }
}
