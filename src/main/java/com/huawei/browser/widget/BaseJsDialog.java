/*
 * Adapts a fake dialog so that the JsResult of a JavaScript dialog is completed from whichever way
 * the dialog ends. The positive button runs its action and then calls confirmJsResult, which
 * subclasses can override. The negative button cancels the result before its action runs. A
 * dismissal cancels the result only if no button was clicked. The buttonClicked flag is shared by
 * these three paths, so a dismissal that follows a button click does not complete the result a
 * second time.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hisurf.webview.JsResult;

/**
 * dialog adapter that completes a javascript dialog result
 * subclasses can override confirmJsResult to inject a different result
 *
 */
public class BaseJsDialog extends FakeDialogAdapter {
    /**
     * tag
     */
    private static final String TAG = "BaseJsDialog";

    private final JsResult jsResult;
    protected String confirmText;
    /**
     * Set by either button, or by the first dismissal without a click; once it is true, dismissals
     * no longer touch jsResult.
     */
    private boolean buttonClicked = false;

    /**
     * BaseJsDialog
     *
     * @param result jsResult
     * @param confirmText confirmText
     */
    public BaseJsDialog(@NonNull final JsResult result, final String confirmText) {
        this.jsResult = result;
        this.confirmText = confirmText;
    }

    @Override
    public void setDismissAction(final Action0 dismissAction) {
        // The given action is wrapped rather than replaced, so the caller's dismissal still runs
        // after the result check.
        super.setDismissAction(() -> cancelIfNoButtonClicked(dismissAction));
    }

    private void cancelIfNoButtonClicked(final Action0 dismissAction) {
        if (!buttonClicked) {
            Logger.infoLog(TAG, "No Button clicked, invoke js.cancel");
            // The flag is set before the cancel call, so a repeated dismissal does not cancel the
            // result again.
            buttonClicked = true;
            jsResult.cancel();
        }

        // A null dismiss action is allowed; in that case only the JsResult handling runs.
        if (dismissAction != null) {
            dismissAction.call();
        }
    }

    @Override
    public void setNegativeClickAction(final BaseDialog.OnAction clickAction) {
        super.setNegativeClickAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The result is cancelled before the caller's action runs, unlike the positive
                // path, which confirms afterwards.
                buttonClicked = true;
                jsResult.cancel();
                if (clickAction != null) {
                    return clickAction.call();
                }

                return super.call();
            }
        });
    }

    @Override
    public void setPositiveClickAction(final BaseDialog.OnAction clickAction) {
        super.setPositiveClickAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The flag is set before the click action runs, so a dismissal triggered from
                // inside that action does not cancel the result.
                buttonClicked = true;
                boolean ret;
                if (clickAction != null) {
                    ret = clickAction.call();
                } else {
                    ret = super.call();
                }

                // use confirmJsResult method to inject different js result
                confirmJsResult(jsResult);
                // The click action's return value is passed through unchanged after the result has
                // been confirmed.
                return ret;
            }
        });
    }

    /**
     * The default implementation confirms with no value; subclasses override it to complete the
     * result differently.
     */
    protected void confirmJsResult(final JsResult jsResult) {
        jsResult.confirm();
    }

    public void setConfirmText(final String confirmText) {
        this.confirmText = confirmText;
    }
}
