// Stand-in for the unserved quick-card UI SDK: plain stand-in for ShowingIdRegistry.
package common.ui.qcard.config;

public class ShowingIdRegistry {
    public static common.ui.qcard.config.ShowingIdRegistry getInstance() {
        return new common.ui.qcard.config.ShowingIdRegistry();
    }

    public void release(int p0) {
        
    }
}
