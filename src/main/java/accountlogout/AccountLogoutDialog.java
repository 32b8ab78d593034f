/*
 * Builds the account logout confirmation dialog: when shown, it inflates its layout as the body
 * and sets the logout and cancel button labels, then hands display to the base dialog.
 */
package accountlogout;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class AccountLogoutDialog extends BrowserDialog {
    public AccountLogoutDialog() {
        super(false);
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull final BaseActivity activity) {
        // Inflated with a null parent, so the layout root's params are not resolved against a
        // container.
        setView(activity.getLayoutInflater().inflate(R.layout.account_logout_layout, null));
        setPositive(activity.getString(R.string.setting_page_logout_account_button));
        setNegative(activity.getString(R.string.feedskit_cancel));
        return super.customShow(activity);
    }
}
