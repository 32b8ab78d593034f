// Stand-in for the unserved quick-card UI SDK: plain stand-in for QCardConfig.
package common.ui.qcard.config;

public class QCardConfig {
    public static java.lang.String getInstance() {
        return null;
    }
}
