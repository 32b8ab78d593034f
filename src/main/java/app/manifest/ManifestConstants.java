/*
 * Holds the Android manifest file name as a shared constant.
 */
package app.manifest;

public class ManifestConstants {
    public static final String manifestFileName = "AndroidManifest.xml";
}
