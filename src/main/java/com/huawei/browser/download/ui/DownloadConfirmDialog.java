/*
 * Builds and shows a download confirmation dialog with a file name, a formatted size and an
 * optional warning tip, plus download, cancel and optional save-to-cloud buttons. Tapping the
 * rename area hides this dialog and opens a rename dialog. Each name the rename dialog reports is
 * written into the fileName field. When the rename dialog closes, this dialog is shown again
 * through customShow, which re-inflates its layout from the current fields. Callers read the final
 * name through getFileName.
 */
package com.huawei.browser.download.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.widget.AutoDismissDialog;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class DownloadConfirmDialog extends AutoDismissDialog {
    private static final String TAG = "DownloadConfirmDialog";
    /**
     * System font scale at or above which customShow switches to the layout for very large text.
     */
    private static final float FONT_SCALE_CARE = 1.45f;
    private static final String EXE_SUFFIX = ".exe";
    private String mimeType;
    @Nullable
    private String fileName;
    /**
     * When true, customShow adds a negative button labelled with the save-to-cloud string.
     */
    private boolean hasSaveToCloud;
    private long fileSize;
    @Nullable
    private DownloadRenameDialog renameDialog;

    public DownloadConfirmDialog(@Nullable String fileName, long fileSize, String mimeType,
            boolean hasSave2CloudBtn) {
        super(false);
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.hasSaveToCloud = hasSave2CloudBtn;
    }

    private void onRenameClicked(TextView fileNameTextView, BaseActivity baseActivity, View view) {
        // The dismiss action re-shows this dialog, so however the rename dialog closes, the
        // confirmation comes back with the current name.
        showRenameDialog(fileNameTextView, baseActivity, () -> showDialog2(baseActivity));
        dismiss();
    }

    private void updateFileName(TextView fileNameTextView, String newFileName) {
        fileNameTextView.setText(newFileName);
        // The name is stored as well as displayed because this TextView belongs to the layout
        // inflated for this showing; a re-shown dialog inflates a new layout and reads fileName.
        fileName = newFileName;
    }

    private void onRenameDialogDismissed(Action0 dismissAction) {
        if (dismissAction != null) {
            dismissAction.call();
            Logger.infoLog(TAG, "DownloadRenameDialog onDismiss.");
        }
        renameDialog = null;
    }

    private void showRenameDialog(TextView fileNameTextView, @NonNull BaseActivity baseActivity,
            @Nullable Action0 dismissAction) {
        // A repeated tap while a rename dialog is showing closes the old one first, so only one
        // stays open.
        if (renameDialog != null && renameDialog.isShowing()) {
            Logger.infoLog(TAG, "DownloadRenameDialog dismiss for repeat click.");
            renameDialog.dismiss();
        }
        // Mode 0 for Android 9 (API 28) and below, 1 for later releases.
        int mode = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? 0 : 1;
        renameDialog = new DownloadRenameDialog(mode, fileName, null, mimeType);
        renameDialog.setListener(newFileName -> updateFileName(fileNameTextView, newFileName));
        renameDialog.onDismiss(() -> onRenameDialogDismissed(dismissAction));
        renameDialog.customShow(baseActivity);
    }

    private String getExtension(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.infoLog(TAG, "getExtension, fileName is null");
            return "";
        }
        // The result keeps the dot: "setup.exe" gives ".exe", while "setup" and "setup." (dot as
        // last character) both give an empty string.
        int pointIndex = fileName.lastIndexOf(".");
        if (pointIndex < 0 || pointIndex >= fileName.length() - 1) {
            return "";
        }
        return fileName.substring(pointIndex);
    }

    private boolean isPcExeFile() {
        boolean isPcUa = UserAgentUtil.isDesktopMode(UserAgentManager.getUaMode());
        String suffixName = getExtension(fileName);
        // Exact, case-sensitive match, so a ".EXE" suffix does not count.
        boolean isExeFile = TextUtils.equals(EXE_SUFFIX, suffixName);
        Logger.infoLog(TAG, "isPcUa " + isPcUa + " isExeFile " + isExeFile + " suffixName " + suffixName);
        return isPcUa && isExeFile;
    }

    private void showDialog2(BaseActivity baseActivity) {
        customShow(baseActivity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity baseActivity) {
        int layout = R.layout.dialog_download_info;
        // For example, a font scale of 1.5 picks the large-font layout, and 1.3 keeps the normal
        // one.
        if (FontUtil.getCurSystemFontScale() >= FONT_SCALE_CARE) {
            layout = R.layout.dialog_download_info_supper_font;
        }
        View contentView = baseActivity.getLayoutInflater().inflate(layout, null);
        setTitle(ResUtils.getString(baseActivity, R.string.actions_menu_downloads))
                .setPositive(ResUtils.getString(baseActivity, R.string.actions_menu_downloads))
                .setNeutral(ResUtils.getString(baseActivity, R.string.cancel));
        if (hasSaveToCloud) {
            setNegative(ResUtils.getString(baseActivity, R.string.save_cloud));
        }
        setView(contentView);
        TextView tv = contentView.findViewById(R.id.filename_textview);
        tv.setText(fileName);
        TextView tips = contentView.findViewById(R.id.tips_content);
        // The tip view may be absent from a layout, hence the null check. It is only revealed when
        // the browser is in desktop user-agent mode and the file ends in .exe.
        if (isPcExeFile() && tips != null) {
            tips.setVisibility(View.VISIBLE);
        }
        // Sizes of zero or below are treated as unknown and show the unknown string instead of a
        // formatted value.
        String fileSizeText = fileSize > 0 ? DownloadUtils.formatFileSize(baseActivity.getBaseContext(), fileSize, false)
                : ResUtils.getString(baseActivity.getBaseContext(), R.string.unknown);
        ((TextView) contentView.findViewById(R.id.filesize_textview)).setText(fileSizeText);
        LinearLayout renameTextView = contentView.findViewById(R.id.rename_imageview_layout);
        // The handler captures this showing's name TextView and activity for the rename flow.
        renameTextView.setOnClickListener(view -> onRenameClicked(tv, baseActivity, view));
        return super.customShow(baseActivity);
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }
}
