/*
 * Base for edit-mode action bars. It holds an optional ActionBar and a context, and subclasses do
 * their own setup in init. setEditActionBar turns the bar into a cancel-style header whose title
 * reflects how many items are selected.
 */
package com.huawei.browser.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;

public abstract class BaseEditActonBar {
    private static final String TAG = "BaseActionBar";

    @Nullable
    public ActionBar mActionBar;

    @NonNull
    public Context mContext;

    public BaseEditActonBar(@Nullable ActionBar excuteActionBar, @NonNull Context context) {
        this.mActionBar = excuteActionBar;
        this.mContext = context;
    }

    public abstract void init();

    public void setEditActionBar(int selectedItemCount) {
        Logger.infoLog(TAG, "setSearchActionBar");
        // With no action bar the call only logs and changes nothing.
        if (mActionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }

        mActionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        // The home button is left with an empty content description.
        mActionBar.setHomeActionContentDescription("");
        mActionBar.setDisplayShowCustomEnabled(false);
        // 12：显示返回按钮与标题
        mActionBar.setDisplayOptions(12);
        // A count of 0 uses the unselected title. Any other count formats the plural resource; for
        // example 3 picks quantity 3 and inserts 3.
        if (selectedItemCount == 0) {
            mActionBar.setTitle(ResUtils.getString(mContext, R.string.bookmark_title_unselect));
        } else {
            mActionBar.setTitle(
                    ResUtils.getQuantityString(
                            mContext,
                            R.plurals.download_title_selected,
                            selectedItemCount,
                            selectedItemCount));
        }
    }
}
