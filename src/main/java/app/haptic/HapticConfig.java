package app.haptic;

/**
 * Effect settings of a haptic sequence; public fields like the other haptic data holders.
 */
public class HapticConfig {
    public int effectId;
}
