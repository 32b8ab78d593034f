// Stand-in for the unserved quick-card UI SDK: plain stand-in for ShowingIdRegistry.
package common.ui.qcard.config;

public class ShowingIdRegistry {
    public static java.lang.String getInstance() {
        return null;
    }
}
