/*
 * Shows a rename dialog for a downloaded file in which only the part of the name before the last
 * dot is editable, and the original extension is appended again to every candidate name. While the
 * user types, a text watcher disables confirmation for blank input and otherwise checks the full
 * name for forbidden characters, an existing file of the same name and a byte length over the
 * limit, showing the first problem found under the field. Where the duplicate check looks depends
 * on storageType: a file in the default download folder, a media provider row, or a document file
 * on a volume. The OK button repeats the checks and passes the accepted name to the
 * OnDialogClickListener before dismissing.
 */
package com.huawei.browser.download.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.huawei.browser.R;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.utils.DownloadConstants;
import com.huawei.browser.download.utils.DownloadRequestUtils;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

import java.io.File;

/**
 * it is used to show rename dialog and notify OnDialogClickListener
 *
 */
public class DownloadRenameDialog extends BrowserDialog {
    private static final String TAG = "DownloadRenameDialog";

    /**
     * Forbidden characters for names whose original file kept an extension; each entry is matched
     * with contains.
     */
    private static final String[] ILLEGAL_CHARS = new String[] {
        "\\", "/", "*", "?", ":", "<", ">", "\"", "|"
    };

    /**
     * Used when the original name has no extension; it adds the dot, so such a file cannot gain an
     * extension by renaming.
     */
    private static final String[] ILLEGAL_CHARS_UNKNOWN = new String[] {
        "\\", "/", "*", "?", ":", "<", ">", "\"", "|", "."
    };

    private static final String CHARSET_NAME = "UTF-8";
    /**
     * Limit on the UTF-8 byte length of the full name, extension included; 76 three-byte
     * characters take 228 bytes and are rejected, while 225 ASCII characters pass.
     */
    private static final int MAX_NAME_BYTES = 225;
    @Nullable
    private final String fileName;
    /**
     * The editable part placed in the text field; for "report.pdf" it is "report".
     */
    private final String baseName;
    /**
     * True when the name has no usable extension, such as "notes" or "archive." whose final dot
     * ends the name; false for a null name, because baseName is then an empty string.
     */
    private final boolean hasNoExtension;
    /**
     * The suffix from the last dot, such as ".pdf", or empty when there is none; appended to every
     * name the user types.
     */
    private final String extension;
    /**
     * Only read to find the volume for the document file duplicate check.
     */
    @Nullable
    private String filePath;
    /**
     * Chooses the duplicate check in isFileNameRepeated; any value other than 0, 1 or 2 makes
     * every name count as repeated.
     */
    private int storageType;
    @Nullable
    private String mimeType;
    @Nullable
    private OnDialogClickListener listener;

    public DownloadRenameDialog(int storageType, @Nullable String fileName,
            @Nullable String filePath, @Nullable String mimeType) {
        super(false);
        this.storageType = storageType;
        this.fileName = fileName;
        this.filePath = filePath;
        this.mimeType = mimeType;
        // Base name and extension come from the same lastIndexOf split, so for any non-null name
        // baseName plus extension rebuilds the original exactly.
        this.baseName = getFileNameWithoutExtension(fileName);
        this.hasNoExtension = TextUtils.equals(fileName, baseName);
        this.extension = getExtension(fileName);
    }

    /**
     * OnDialogClickListener,
     * It will call onConfirmClickListener, when click PositiveButton of rename Dialog.
     */
    public interface OnDialogClickListener {
        void onConfirmClickListener(@Nullable String newFileName);
    }

    /**
     * setListener
     *
     * @param listener listener
     */
    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * show rename dialog customized
     *
     * @param context Activity
     * @return BaseDialog
     */
    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity context) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_rename, null);
        setTitle(context.getResources().getString(R.string.rename))
                .setPositive(context.getResources().getString(R.string.ok))
                .setNegative(context.getResources().getString(R.string.cancel))
                .setView(dialogView);
        EditText editText = (EditText) dialogView.findViewById(R.id.filename_edittext);
        TextView tipsView = (TextView) dialogView.findViewById(R.id.tips_textview);
        // The text is set before the watcher is added further down, so the initial name is not
        // validated or flagged when the dialog opens.
        editText.setText(baseName);
        showKeyboardAndSelectAll(context, editText);
        IncognitoImeUtil.applyIncognitoImeOptions(editText);
        // The dialog is built here and its buttons are read from the returned object, so all
        // button wiring has to follow this call.
        BaseDialog dialog = super.customShow(context);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // When either view is missing the dialog is returned without the rename button handlers or
        // the text watcher.
        if (tipsView == null || negativeButton == null) {
            Logger.c(TAG, "parameter is null");
            return dialog;
        }
        bindPositiveButton(dialog, context, tipsView, editText);
        negativeButton.setOnClickListener(view -> onCancelButtonClick(dialog, editText, view));
        addNameTextWatcher(editText, context, tipsView, dialog);

        // Animations stay enabled on DownloadRecordsActivity
        if (!(context instanceof DownloadRecordsActivity)) {
            cancelAnimations(dialog);
        }
        return dialog;
    }

    /**
     * Takes the suffix from the last dot to the end only when that dot is not the final character:
     * "a.tar.gz" gives ".gz", ".bashrc" gives the whole name, and "file." or "file" give an empty
     * string.
     */
    private String getExtension(@Nullable String fileName) {
        int dot;
        String extension = "";
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            Logger.p(TAG, "getExtension, fileName is null");
        } else {
            dot = fileName.lastIndexOf(".");
            if (dot > -1 && dot < fileName.length() - 1) {
                extension = fileName.substring(dot);
            }
        }
        return extension;
    }

    /**
     * Splits at the same dot as getExtension: "a.tar.gz" gives "a.tar", ".bashrc" gives an empty
     * string, and a null or empty name also gives an empty string.
     */
    private String getFileNameWithoutExtension(@Nullable String fileName) {
        String editFileName;
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            Logger.p(TAG, "getFileNameWithoutExtension, fileName is null");
            editFileName = "";
        } else {
            int dot = fileName.lastIndexOf(".");
            editFileName = (dot > -1 && dot < fileName.length() - 1) ? fileName.substring(0, dot)
                    : fileName;
        }
        return editFileName;
    }

    /**
     * Finds the volume that holds filePath, looks for a child with this name at its root, and
     * counts it as present only when a single-URI DocumentFile for that child reports exists; a
     * missing volume or child gives false.
     */
    private boolean isDocumentFileExists(String fileName) {
        String filePathLastTag = DownloadUtils
                .getVolumeNameFromPath(filePath);
        DocumentFile sdCard = DownloadUtils.getVolumeDocumentFile(filePathLastTag);
        boolean isExits = false;
        if (sdCard != null) {
            DocumentFile documentFile = sdCard.findFile(fileName);
            if (documentFile != null) {
                DocumentFile documentFile1 = DocumentFile
                        .fromSingleUri(AppContextHolder.getAppContext(),
                                documentFile.getUri());
                if (documentFile1 != null && documentFile1.exists()) {
                    isExits = true;
                }
            }
        }
        return isExits;
    }

    /**
     * Empty names count as illegal. The character set depends on the original name: for "notes"
     * the input "notes.txt" is rejected, while for "a.pdf" the input "b.c" becomes "b.c.pdf" and
     * passes because the dot is allowed there.
     */
    private boolean isFileNameIllegal(String fileName, boolean isNoExtension) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.p(TAG, "isFileNameIllegal, fileName is null");
            return true;
        }
        if (isNoExtension) {
            for (String test : ILLEGAL_CHARS_UNKNOWN) {
                if (fileName.contains(test)) {
                    return true;
                }
            }
        } else {
            for (String test : ILLEGAL_CHARS) {
                if (fileName.contains(test)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty names and unknown storage types both report a duplicate, which keeps the dialog from
     * confirming.
     */
    private boolean isFileNameRepeated(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.p(TAG, "isFileNameRepeated, fileName is null");
            return true;
        }

        if (storageType == 0) {
            return isFileExists(fileName);
        } else if (storageType == 1) {
            return isMediaProviderRepeated(fileName);
        } else if (storageType == 2) {
            // DocumentFile
            return isDocumentFileExists(fileName);
        } else {
            return true;
        }
    }

    /**
     * Unlike the other checks, an empty name is not flagged here, and an encoding exception also
     * lets the name pass as short enough.
     */
    private boolean isFileNameTooLong(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.p(TAG, "isFileNameTooLong, fileName is null");
            return false;
        }
        try {
            byte[] bytes = fileName.getBytes(CHARSET_NAME);
            return bytes.length > MAX_NAME_BYTES;
        } catch (Exception e) {
            Logger.c(TAG, "isTooLongFileName, failed");
            return false;
        }
    }

    /**
     * Looks only in the default download directory, whatever filePath holds.
     */
    private boolean isFileExists(String fileName) {
        String filePath = DownloadConstants.DEFAULT_DOWNLOAD_PATH
                + File.separator + fileName;

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Builds the target path in the default download directory and accepts the name only when that
     * path equals its canonical form; a name such as ".." changes the canonical form and fails, as
     * does any exception while resolving it.
     */
    private boolean isFilePathSecure(String fileName) {
        String filePath = DownloadConstants.DEFAULT_DOWNLOAD_PATH
                + File.separator + fileName;
        File file = new File(filePath);
        try {
            if (!TextUtils.equals(filePath, file.getCanonicalPath())) {
                Logger.c(TAG, "isFilePathSecure, FilePath can not be trusted");
                return false;
            }
        } catch (Exception e) {
            Logger.c(TAG, "isFilePathSecure, failed with exception");
            return false;
        }
        return true;
    }

    /**
     * Also true for whitespace-only text such as three spaces, which is what disables the OK
     * button in the watcher.
     */
    private boolean isFileNameEmpty(String fileName) {
        return TextUtils.isEmpty(fileName) || fileName.trim().length() == 0;
    }

    /**
     * Queries the download collection URI built for this mime type for rows whose display name
     * equals the new name; any matching row makes it a duplicate, while a null cursor or a query
     * exception counts as not repeated. The cursor is closed by the try-with-resources block.
     */
    private boolean isMediaProviderRepeated(String fileName) {
        Context context = AppContextHolder.getAppContext();
        ContentResolver resolver = context.getContentResolver();
        Uri download = DownloadRequestUtils.buildDownloadContentUri(context, mimeType);
        boolean isRepeated;
        try (Cursor cursor = resolver.query(download, null,
                "_display_name = ?", new String[] {fileName}, null)) {
            isRepeated = cursor != null && cursor.getCount() != 0;
        } catch (Exception e) {
            Logger.c(TAG, "isMediaProviderRepeated failed: " + e.getClass().getSimpleName());
            return false;
        }
        return isRepeated;
    }

    /**
     * Runs all three checks on the full name, then shows the tip for the first failure in the
     * order illegal, repeated, too long, and puts the error background on the field; it returns
     * true only when all pass, after hiding the tip. The duplicate check touches storage on every
     * call, including each keystroke.
     */
    private boolean showFileNameTips(@NonNull BaseActivity context, TextView tipsView, EditText editText,
            String newFileName, boolean isNoExtension) {
        // An empty name returns false without changing the tip or the field background.
        if (TextUtils.isEmpty(newFileName)) {
            Logger.p(TAG, "changeTipsViewMode, newFileName is null");
            return false;
        }

        boolean fileNameIllegal = isFileNameIllegal(newFileName, isNoExtension);
        boolean fileNameRepeated = isFileNameRepeated(newFileName);
        boolean fileNameTooLong = isFileNameTooLong(newFileName);
        boolean alterEditText = fileNameIllegal || fileNameRepeated || fileNameTooLong;

        if (alterEditText) {
            tipsView.setVisibility(View.VISIBLE);
            if (fileNameIllegal) {
                Logger.p(TAG, "changeTipsViewMode, FileNameIllegal");
                if (isNoExtension) {
                    tipsView.setText(
                            context.getResources().getString(R.string.rename_unknown_illegal_char));
                } else {
                    tipsView.setText(context.getResources().getString(R.string.rename_illegal_char));
                }
            } else if (fileNameRepeated) {
                Logger.p(TAG, "changeTipsViewMode, FileNameRepeated");
                tipsView.setText(context.getResources().getString(R.string.rename_file_exits));
            } else {
                Logger.p(TAG, "changeTipsViewMode, FileNameTooLong");
                tipsView.setText(
                        context.getResources().getString(R.string.rename_maximun_length_reached));
            }
            editText.setBackgroundResource(R.drawable.download_rename_edittext_error);
        } else {
            tipsView.setVisibility(View.GONE);
            editText.setBackgroundResource(R.drawable.download_rename_edittext_normal);
        }
        return !alterEditText;
    }

    /**
     * Null arguments are logged and the dialog stays open.
     */
    private void hideKeyboardAndDismiss(BaseDialog dialog, EditText editText) {
        if (dialog == null || editText == null) {
            Logger.u(TAG, "hideKeyboardAndDismissDia, dialog or editText is null");
            return;
        }
        UiUtils.hideKeyboardForView(editText);
        dialog.dismiss();
    }

    private void onCancelButtonClick(BaseDialog dialog, EditText editText,
            View view) {
        hideKeyboardAndDismiss(dialog, editText);
    }

    /**
     * An unchanged name, where input plus extension equals the original, still reports the
     * original name and closes. Empty input does nothing. For storage type 0 a name failing the
     * canonical path check returns with the dialog open and no tip. Otherwise showFileNameTips
     * decides between confirming and closing, or keeping the dialog open with the text selected.
     */
    private void onPositiveButtonClick(EditText editText, BaseDialog dialog, BaseActivity context, TextView tipsView,
            View view) {
        Editable editable = editText.getText();
        if (editable == null) {
            Logger.c(TAG, "setBtnPositiveListener, getText is null");
            return;
        }
        String inputFileNameWithoutExt = editable.toString();
        if (TextUtils.equals(fileName, inputFileNameWithoutExt + extension)) {
            Logger.p(TAG, "fileName not change, ignore");

            if (listener != null) {
                listener.onConfirmClickListener(fileName);
            }

            hideKeyboardAndDismiss(dialog, editText);
            return;
        }

        if (TextUtils.isEmpty(inputFileNameWithoutExt)) {
            Logger.p(TAG, "inputFileNameWithoutExt is null");
            return;
        }

        // This local shadows the field, so the rest of the method works with the new full name.
        String fileName = inputFileNameWithoutExt + extension;

        if (storageType == 0
                && !isFilePathSecure(fileName)) {
            return;
        }

        boolean nameValid = showFileNameTips(context, tipsView, editText, fileName, hasNoExtension);
        if (nameValid) {
            if (listener != null) {
                listener.onConfirmClickListener(fileName);
            }

            hideKeyboardAndDismiss(dialog, editText);
        } else {
            editText.selectAll();
        }
    }

    /**
     * Runs 100 ms after focus is requested; the keyboard is shown only when not already visible,
     * then the whole base name is selected so typing replaces it.
     */
    private static void selectAllAndShowKeyboard(BaseActivity context, EditText editText) {
        if (!UiUtils.isKeyboardShowing(AppContextHolder.getAppContext(), context.getWindow()
                .getDecorView())) {
            UiUtils.showKeyboard(editText);
        }
        editText.selectAll();
    }

    private void bindPositiveButton(@NonNull BaseDialog dialog, @NonNull BaseActivity context, @NonNull TextView tipsView,
            @NonNull EditText fileNameEditText) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> onPositiveButtonClick(fileNameEditText, dialog, context, tipsView, v));
    }

    private void addNameTextWatcher(@NonNull EditText editText, @NonNull BaseActivity context, @NonNull TextView tipsView,
            @NonNull BaseDialog dialog) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                    int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the field's current text rather than the callback arguments, so the check
                // always sees the complete name.
                String text = editText.getText().toString();
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Blank input disables OK and clears the error state; other input enables OK even
                // when showFileNameTips then reports a problem, leaving the final rejection to the
                // OK handler.
                if (isFileNameEmpty(text)) {
                    positiveButton.setEnabled(false);
                    tipsView.setVisibility(View.GONE);
                    editText.setBackgroundResource(R.drawable.download_rename_edittext_normal);
                } else {
                    positiveButton.setEnabled(true);
                    String updatedName = text + extension;
                    showFileNameTips(context, tipsView, editText, updatedName, hasNoExtension);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // do nothing
            }
        });
    }

    private void showKeyboardAndSelectAll(BaseActivity context, EditText editText) {
        if (editText == null) {
            Logger.u(TAG, "showKeyboardAndSelectAll, editText is null");
            return;
        }

        if (context == null) {
            Logger.c(TAG, "showKeyboardAndSelectAll, activity is null");
            return;
        }

        // Focus is taken now, but the keyboard and the selection are deferred by 100 ms through
        // the view's message queue.
        editText.requestFocus();
        editText.postDelayed(() -> selectAllAndShowKeyboard(context, editText), 100);
    }

    /**
     * Switches the window to a style without animations; a missing AlertDialog or window is logged
     * and skipped.
     */
    private void cancelAnimations(@NonNull BaseDialog dialog) {
        AlertDialog alertDialog = dialog.getDialog();
        if (alertDialog == null) {
            Logger.c(TAG, "cancelAnimations, alertDialog is null");
            return;
        }

        Window window = alertDialog.getWindow();
        if (window == null) {
            Logger.c(TAG, "cancelAnimations, window is null");
            return;
        }
        window.setWindowAnimations(R.style.dialogNoAnimation);
    }
}
