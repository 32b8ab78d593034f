/*
 * Confirmation dialog for deleting fast apps, whose message depends on how many items are
 * selected. customShow sets the message and both button labels, then hands off to the parent's
 * customShow.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class DeleteFastAppDialog extends BrowserDialog {
    private static final int SINGLE_ITEM_COUNT = 1;

    private final int selectedNum;

    public DeleteFastAppDialog(int selectedNum) {
        super(true);
        this.selectedNum = selectedNum;
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // Exactly one item uses a fixed string. Any other count, including 0, uses the plural
        // resource with the count as both quantity and format argument, so 3 selects the form for
        // 3 and inserts 3.
        if (selectedNum == SINGLE_ITEM_COUNT) {
            setMessage(activity.getString(R.string.fast_app_dialog_delete_one));
        } else {
            setMessage(ResUtils.getQuantityString(activity, R.plurals.fast_app_dialog_delete_items, selectedNum,
                selectedNum));
        }
        setPositive(activity.getString(R.string.confirm_dialog_delete));
        setNegative(activity.getString(R.string.dialog_btn_refuse));
        return super.customShow(activity);
    }
}
