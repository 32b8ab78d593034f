/*
 * Configures an activity's action bar for parent control pages. The activity constructor can add a
 * custom done button, and two apply methods switch between a titled back-navigation bar and a
 * selection-count bar. Every method returns early when there is no action bar, and
 * setDoneClickListener does nothing unless the first constructor built the button.
 */
package com.huawei.browser.parentcontrol.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Action bar helper for the parent control pages.
 */
public class ParentControlActionBar {
    private static final String TAG = "ParentControlActionBar";
    /**
     * Both pixel sizes are converted from dp once, when the class loads.
     */
    private static final int HORIZONTAL_MARGIN_PX = DensityUtil.dp2px(12.0F);
    private static final int BUTTON_SIZE_PX = DensityUtil.dp2px(48.0F);

    @Nullable
    private ActionBar actionBar;
    @NonNull
    private Context context;
    @Nullable
    private ImageButton doneButton;

    /**
     * Constructor of parent control action bar
     *
     * @param activity activity
     * @param customEnable custom enable flag
     */
    public ParentControlActionBar(@NonNull BaseAppCompatActivity activity, boolean customEnable) {
        super();
        actionBar = activity.getActionBarWrapper();
        context = activity.getBaseContext();

        // With no action bar, doneButton stays null, so later setDoneClickListener calls are
        // ignored.
        if (actionBar == null) {
            Logger.warnLog(TAG, "actionBar is null");
            return;
        }
        // When custom views are disabled, no done button is created and the listener setter
        // becomes a no-op.
        if (!customEnable) {
            actionBar.setDisplayShowCustomEnabled(false);
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        doneButton = new ImageButton(context);
        doneButton.setBackgroundResource(R.drawable.tool_bar_selector);
        doneButton.setImageResource(R.drawable.ic_appbar_ok);
        doneButton.setContentDescription(context.getString(R.string.done));

        // Makes a square 48dp button with 12dp margins on the left and right, wrapped in a
        // LinearLayout that becomes the action bar's custom view at wrap-content size.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(BUTTON_SIZE_PX, BUTTON_SIZE_PX);
        layoutParams.setMargins(HORIZONTAL_MARGIN_PX, 0, HORIZONTAL_MARGIN_PX, 0);
        doneButton.setLayoutParams(layoutParams);
        LinearLayout decorLayout = new LinearLayout(context);
        decorLayout.addView(doneButton);
        actionBar.setCustomView(decorLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 8388613);
    }

    /**
     * Constructor of parent control action bar
     *
     * @param bar bar
     * @param context context
     */
    public ParentControlActionBar(@Nullable ActionBar bar, @NonNull Context context) {
        // This constructor never creates a done button, so setDoneClickListener has no effect on
        // instances built this way.
        super();
        actionBar = bar;
        this.context = context;
    }

    /**
     * Set default action bar
     *
     * @param name name
     */
    public void applyDefaultActionBar(String name) {
        Logger.infoLog(TAG, "setDefaultActionBar");
        if (actionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        actionBar.setHomeActionContentDescription("");
        // Hides any custom view, such as the done button, so that the title shows instead.
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayOptions(12);
        actionBar.setTitle(name);
    }

    /**
     * Set search action bar
     *
     * @param selectCount select count
     */
    public void applySearchActionBar(int selectCount) {
        Logger.infoLog(TAG, "setSearchActionBar");
        if (actionBar == null) {
            Logger.warnLog(TAG, "actionBar is null");
            return;
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        actionBar.setHomeActionContentDescription("");
        actionBar.setDisplayOptions(28);
        // Zero selections shows the unselect title. Otherwise selectCount is passed both as the
        // plural quantity and as the format argument, so 3 picks the plural form for 3 and inserts
        // 3 into the text.
        if (selectCount == 0) {
            actionBar.setTitle(ResUtils.getString(context, R.string.bookmark_title_unselect));
        } else {
            actionBar.setTitle(
                    ResUtils.getQuantityString(context, R.plurals.download_title_selected, selectCount, selectCount));
        }
    }

    /**
     * set done click listener
     *
     * @param listener listener
     */
    public void setDoneClickListener(View.OnClickListener listener) {
        if (doneButton == null) {
            return;
        }
        doneButton.setOnClickListener(listener);
    }
}
