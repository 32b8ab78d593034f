/*
 * Arbitrates between prompt windows so float snackbars and tab guide popups do not stack on other
 * windows. Every window goes through showWindow, which installs a listener that adds the window to
 * the weak tracking map on onShow and removes it on onDismiss. show() reads that map to decide
 * whether to show, cancel, or first dismiss conflicting windows.
 */
package com.huawei.browser.floatwindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

/**
 * 浮窗管理者
 */
public class PromptWindowManagerImpl implements PromptWindowManager {
    private static final String TAG = "PromptWindowManagerImpl";
    /**
     * Dummy value, so the map serves only as a weakly referenced set of visible windows.
     */
    private static final Object PRESENT = new Object();

    @NonNull
    private final Map<PromptWindow, Object> windows = new WeakHashMap<>();

    @Nullable
    private PromptWindow findLowPrioritySnackbar() {

        // Walks a snapshot of the keys; map iteration order is unspecified, so with several
        // matches any one of them may be returned.
        List<PromptWindow> arrayList = new ArrayList<>(this.windows.keySet());
        for (PromptWindow promptWindow : arrayList) {
            if (promptWindow.getType() == PromptWindow.PromptWindowType.FLOAT_SNACKBAR
                    && promptWindow.getPriority() == PromptWindow.Priority.LOW) {
                Logger.infoLog(TAG, "find low float snackbar");
                return promptWindow;
            }
        }
        return null;
    }

    @Nullable
    private PromptWindow findTabGuidePopup() {

        List<PromptWindow> largeWindows = new ArrayList<>(windows.keySet());
        for (PromptWindow window : largeWindows) {
            if (window.getType() == PromptWindow.PromptWindowType.TAB_GUIDE_POPUP_WINDOW) {
                Logger.infoLog(TAG, "find tab guide popup window");
                return window;
            }
        }
        return null;
    }

    private void showWindow(@NonNull PromptWindow promptWindow) {
        // A window is tracked only after it reports onShow, not when show() is requested, so a
        // window still pending does not block others.
        promptWindow.setStateListener(new PromptWindow.PromptWindowStateListener() {
            @Override
            public void onShow() {
                Logger.infoLog(TAG, "onShow:" + promptWindow);
                windows.put(promptWindow, PRESENT);
            }

            @Override
            public void onDismiss() {
                Logger.infoLog(TAG, "onDismiss:" + promptWindow);
                windows.remove(promptWindow);
            }
        });
        promptWindow.show();
    }

    @Override
    public void show(@NonNull PromptWindow promptWindow) {
        if (promptWindow.getType() == PromptWindow.PromptWindowType.FLOAT_SNACKBAR
                || promptWindow.getType() == PromptWindow.PromptWindowType.TAB_GUIDE_POPUP_WINDOW) {
            // An empty map means no window has reported being visible, so either kind is shown
            // directly.
            if (this.windows.size() <= 0) {
                showWindow(promptWindow);
                return;
            }
            if (promptWindow.getType() == PromptWindow.PromptWindowType.TAB_GUIDE_POPUP_WINDOW) {
                // A tab guide never appears over any tracked window; it is cancelled instead.
                promptWindow.cancel();
            } else if (promptWindow.getPriority() == PromptWindow.Priority.HIGH) {
                Optional
                        .ofNullable(findTabGuidePopup())
                        .ifPresent(PromptWindow::dismiss);
                // At most one low float snackbar is dismissed per call.
                Optional
                        .ofNullable(findLowPrioritySnackbar())
                        .ifPresent(PromptWindow::dismiss);
                showWindow(promptWindow);
            } else {
                // A low float snackbar may only replace a tab guide; with any other tracked window
                // present, such as a dialog, it is cancelled.
                PromptWindow window = findTabGuidePopup();
                if (window == null) {
                    promptWindow.cancel();
                } else {
                    window.dismiss();
                    showWindow(promptWindow);
                }
            }
        } else {
            // Every other type takes precedence over a tab guide popup and is shown
            // unconditionally.
            Optional
                    .ofNullable(findTabGuidePopup())
                    .ifPresent(PromptWindow::dismiss);
            showWindow(promptWindow);
        }
    }
}
