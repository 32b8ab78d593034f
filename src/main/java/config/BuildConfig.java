package config;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String debugToolPackage = "com.example.debug_tool";
    public static final String buildType = "release";
}
