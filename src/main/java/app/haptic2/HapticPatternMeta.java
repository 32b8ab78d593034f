package app.haptic2;

/**
 * Header of a haptic pattern; public fields like the other haptic data holders.
 */
public class HapticPatternMeta {
    public int version;
}
