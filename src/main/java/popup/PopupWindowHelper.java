package popup;

import android.widget.PopupWindow;

import androidx.annotation.Nullable;

/**
 * Holds the popup window shown over the main page, so it can be dismissed when the page goes away.
 */
public class PopupWindowHelper {
    @Nullable
    private PopupWindow popupWindow;

    /**
     * Dismisses the popup window, if one is showing, and drops it.
     */
    public void release() {
        PopupWindow window = popupWindow;
        popupWindow = null;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
