/*
 * Process-wide singleton that builds, shows and dismisses two NewsFeedDialogs. The complaint
 * dialog has five checkbox rows. Its Submit button is disabled when shown, and every row tap
 * toggles that row's checkbox and then re-enables Submit only while at least one box is checked.
 * The permission dialog lists Permission items in a RecyclerView, with spacing set per view type.
 * Each show call stores its new dialog in a field, and the matching hide call dismisses it and
 * clears the field.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.Permission;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.widget.WrapContentLinearLayoutManager;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ObjectUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;

import java.util.List;

public class PpsDialogManager {

    private static final String TAG = "PpsDialogManager";
    private static final String[] COMPLAINTS = {
            "ad_fake_title",
            "ad_sensitive",
            "ad_fraud",
            "ad_suspect_copy",
            "ad_no_interest"
    };
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PpsDialogManager INSTANCE = new PpsDialogManager();
    /**
     * This holds the most recently shown complaint dialog; it becomes null after
     * hidePpsReportDialog dismisses it.
     */
    @Nullable
    private NewsFeedDialog mPpsReportDialog;
    @Nullable
    private NewsFeedDialog mPermissionDialog;

    private PpsDialogManager() {
    }

    /**
     * Enables Submit only while at least one of the five boxes is checked. If any box is missing
     * from the layout, the button is left as it is. getButton can be null before the dialog is
     * shown, hence the null check.
     */
    private void checkSubmitButtonStatus(final View vg, final NewsFeedDialog dlg) {
        CheckBox checkBox1 = vg.findViewById(R.id.cb_rpt_status1);
        CheckBox checkBox2 = vg.findViewById(R.id.cb_rpt_status2);
        CheckBox checkBox3 = vg.findViewById(R.id.cb_rpt_status3);
        CheckBox checkBox4 = vg.findViewById(R.id.cb_rpt_status4);
        CheckBox checkBox5 = vg.findViewById(R.id.cb_rpt_status5);

        if (!ObjectUtils.checkNotNull(checkBox1, checkBox2, checkBox3, checkBox4, checkBox5)) {
            return;
        }

        boolean isChecked = checkBox1.isChecked() || checkBox2.isChecked()
                || checkBox3.isChecked() || checkBox4.isChecked() || checkBox5.isChecked();

        Button button = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setEnabled(isChecked);
        }
    }

    public static PpsDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes each whole row clickable so that a tap anywhere on it toggles that row's checkbox. If
     * any of the ten views is missing, no listeners are attached.
     */
    private void prepare(final View vg, final NewsFeedDialog dlg) {
        CheckBox checkBox1 = vg.findViewById(R.id.cb_rpt_status1);
        CheckBox checkBox2 = vg.findViewById(R.id.cb_rpt_status2);
        CheckBox checkBox3 = vg.findViewById(R.id.cb_rpt_status3);
        CheckBox checkBox4 = vg.findViewById(R.id.cb_rpt_status4);
        CheckBox checkBox5 = vg.findViewById(R.id.cb_rpt_status5);

        if (!ObjectUtils.checkNotNull(checkBox1, checkBox2, checkBox3, checkBox4, checkBox5)) {
            return;
        }

        RelativeLayout layout1 = vg.findViewById(R.id.cdl_rpt_checkbox1);
        RelativeLayout layout2 = vg.findViewById(R.id.cdl_rpt_checkbox2);
        RelativeLayout layout3 = vg.findViewById(R.id.cdl_rpt_checkbox3);
        RelativeLayout layout4 = vg.findViewById(R.id.cdl_rpt_checkbox4);
        RelativeLayout layout5 = vg.findViewById(R.id.cdl_rpt_checkbox5);

        if (!ObjectUtils.checkNotNull(layout1, layout2, layout3, layout4, layout5)) {
            return;
        }

        // Each listener re-checks all five boxes after its toggle, so unchecking the last checked
        // box disables Submit again.
        layout1.setOnClickListener(v -> {
            checkBox1.setChecked(!checkBox1.isChecked());
            checkSubmitButtonStatus(vg, dlg);
        });
        layout2.setOnClickListener(v -> {
            checkBox2.setChecked(!checkBox2.isChecked());
            checkSubmitButtonStatus(vg, dlg);
        });
        layout3.setOnClickListener(v -> {
            checkBox3.setChecked(!checkBox3.isChecked());
            checkSubmitButtonStatus(vg, dlg);
        });
        layout4.setOnClickListener(v -> {
            checkBox4.setChecked(!checkBox4.isChecked());
            checkSubmitButtonStatus(vg, dlg);
        });
        layout5.setOnClickListener(v -> {
            checkBox5.setChecked(!checkBox5.isChecked());
            checkSubmitButtonStatus(vg, dlg);
        });
    }

    /**
     * The dialog is dismissed only while showing; otherwise the call just logs and the field keeps
     * its value.
     */
    public void hidePermissionDialog() {
        if (null == mPermissionDialog || !mPermissionDialog.isShowing()) {
            Logger.e(TAG, "hidePpsReportDialog, dialog is not showing!");
        } else {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
    }

    public void hidePpsReportDialog() {
        if (null == mPpsReportDialog || !mPpsReportDialog.isShowing()) {
            Logger.e(TAG, "hidePpsReportDialog, dialog is not showing!");
        } else {
            mPpsReportDialog.dismiss();
            mPpsReportDialog = null;
        }
    }

    public void showPpsPermissionDialog(Activity activity, @Nullable String appName,
                                        @Nullable List<Permission> items) {
        // A null activity, or a null or empty list, shows nothing.
        if ((activity == null) || items == null || ListUtil.isEmpty(items)) {
            Logger.i(TAG, "showPpsPermissionDialog error");
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(
                R.layout.feedskit_pps_permission_recyclerview, null);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        PpsPermissionAdapter adapter = new PpsPermissionAdapter(items, activity);
        recyclerView.setAdapter(adapter);
        // padding_xs goes to rows of view type 0 and padding_s to every other type, as
        // PermissionItemDecoration decides.
        recyclerView.addItemDecoration(new PermissionItemDecoration(
                activity.getResources().getDimensionPixelOffset(R.dimen.padding_s),
                activity.getResources().getDimensionPixelOffset(R.dimen.padding_xs), adapter));
        mPermissionDialog = new NewsFeedDialog(false);

        Resources resources = activity.getResources();
        String permissionRequest =
                resources.getString(R.string.feedskit_pps_ad_need_permission,
                        TextUtils.isEmpty(appName) ? "" : appName);
        mPermissionDialog.setTitle(permissionRequest);
        mPermissionDialog.setView(recyclerView);
        mPermissionDialog.setNeutral(resources.getString(R.string.feedskit_shut_down));
        // Outside touches do not close the dialog, but back still cancels it because it is
        // cancelable.
        mPermissionDialog.setCanceledOnTouchOutside(false);
        mPermissionDialog.setCancelable(true);
        mPermissionDialog.show(activity);
    }

    /**
     * Replaces the stored complaint dialog with a new one every time it is called.
     */
    public void showPpsReportDialog(@NonNull Context context, InfoFlowRecord infoFlowRecord) {
        mPpsReportDialog = new NewsFeedDialog(false);
        mPpsReportDialog.setPositive(context.getResources().getString(R.string.feedskit_info_flow_report_submit));
        mPpsReportDialog.setNegative(context.getResources().getString(R.string.feedskit_info_flow_report_cancel));
        mPpsReportDialog.setCanceledOnTouchOutside(false);
        mPpsReportDialog.setCancelable(true);

        View root = LayoutInflater.from(context).inflate(R.layout.feedskit_dialog_pps_ad_report, null);
        prepare(root, mPpsReportDialog);
        if (null == mPpsReportDialog) {
            Logger.e(TAG, "onShow mPpsReportDialog is null");
            return;
        }
        mPpsReportDialog.setView(root);
        // Both button actions defer to the base OnAction behaviour.
        mPpsReportDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        mPpsReportDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        mPpsReportDialog.onDismiss(() -> {

        });
        // Submit stays disabled until a complaint reason is checked
        mPpsReportDialog.onShow(() -> {
            // The field is re-read inside the callback and checked for null because
            // hidePpsReportDialog may have cleared it before the dialog is shown.
            Button button = mPpsReportDialog != null
                    ? mPpsReportDialog.getButton(DialogInterface.BUTTON_POSITIVE) : null;
            if (button != null) {
                button.setEnabled(false);
            }
        });

        mPpsReportDialog.show(context);
    }

    /**
     * Adds top spacing before every row except the first, chosen by the adapter's view type. For
     * example, with types [1, 0, 0, 1], rows 1 and 2 get mDesSpacing and row 3 gets mTitleSpacing.
     */
    private class PermissionItemDecoration extends RecyclerView.ItemDecoration {

        private int mTitleSpacing;
        private int mDesSpacing;
        private RecyclerView.Adapter mAdapter;

        PermissionItemDecoration(int titleSpacing, int desSpacing,
                                 @NonNull RecyclerView.Adapter adapter) {
            this.mTitleSpacing = titleSpacing;
            this.mDesSpacing = desSpacing;
            this.mAdapter = adapter;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Position 0 returns early, so the list starts with no gap above its first row.
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                return;
            }
            if (mAdapter.getItemViewType(index) == 0) {
                outRect.top = mDesSpacing;
            } else {
                outRect.top = mTitleSpacing;
            }
        }
    }
}
