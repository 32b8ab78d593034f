// Stand-in for the unserved quick-card UI SDK: plain stand-in for LayoutContext.
package common.ui.layout;

public class LayoutContext {
    public android.content.Context getContext() {
        return null;
    }
}
