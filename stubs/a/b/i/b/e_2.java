// Stand-in for the unserved account SDK (obfuscated names): builds the device-info text passed with sign-in.
package a.b.i.b;

public class e_2 {
    public static String a(String deviceType, String deviceId, String terminalType, String extra) {
        return deviceId == null ? "" : deviceId;
    }
}
