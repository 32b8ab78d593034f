/*
 * Shows one saved password entry, loaded by the view model from the launching intent, and reveals
 * the password only after the device's lock-screen credential is confirmed. A tap on the
 * hidden-password view starts the confirm-credential screen, and a RESULT_OK for AUTH_REQUEST_CODE
 * in onActivityResult then tells the view model to show it. A tap on the shown view hides it
 * again. The window is flagged secure, and onStop clears the password from the view model. Long
 * clicks on URL and username go to the view model, and the action bar's delete button opens a
 * confirmation dialog.
 */
package com.huawei.browser;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.PasswordViewerActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.password.PasswordActionBar;
import com.huawei.browser.viewmodel.PasswordViewerViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PasswordViewerActivity extends BaseBrowserActivity {
    private static final String LOG_TAG = "PasswordViewerActivity";

    /**
     * Request code that ties the credential screen started in authenticateDevice to the branch in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int AUTH_REQUEST_CODE = 1;

    /**
     * Assigned in onCreate; every handler below dereferences it, so none of them may run before
     * onCreate.
     */
    private PasswordViewerViewModel viewModel;

    public PasswordViewerActivity() {
        super(true);
    }

    private void onDeleteClick(View view) {
        showDeletePasswordDialog();
    }

    /**
     * Returns true so the long click is consumed and not also delivered as a normal click.
     */
    private boolean handleUrlLongClick(View view) {
        viewModel.onUrlLongClick();
        return true;
    }

    private boolean handleUsernameLongClick(View view) {
        viewModel.onUserNameLongClick();
        return true;
    }

    /**
     * Asks for authentication only while the password is hidden; a tap while it is shown does
     * nothing here.
     */
    private void requestPasswordReveal(View view) {
        if (!viewModel.getShowingState()) {
            authenticateDevice();
        }
    }

    private void handlePasswordHide(View view) {
        if (viewModel.getShowingState()) {
            viewModel.hidePassword();
        }
    }

    /**
     * Launches the system confirm-credential screen with no title or description. If the keyguard
     * service is missing it logs and returns. If the system returns no intent, as it does when no
     * secure lock is set, nothing starts and the password stays hidden.
     */
    private void authenticateDevice() {
        KeyguardManager kg = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (kg == null) {
            Logger.errorLog(LOG_TAG, "KeyguardManager is null, show auth screen failed");
            return;
        }
        Intent intent = kg.createConfirmDeviceCredentialIntent(null, null);
        if (null != intent) {
            startActivityForResult(intent, AUTH_REQUEST_CODE);
        }
    }

    private void showDeletePasswordDialog() {
        Logger.infoLog(LOG_TAG, "showDeletePasswordDialog");
        BrowserDialog dialog = new BrowserDialog(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(getString(R.string.delete_the_password));
        dialog.setPositive(getString(R.string.confirm_dialog_delete));
        dialog.setNegative(getString(R.string.confirm_dialog_cancel));
        // On confirm the activity is finished and the entry deleted through the view model;
        // returning super.call() keeps the dialog's default return handling.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                PasswordViewerActivity.this.finish();
                viewModel.deleteItem();
                return super.call();
            }
        });
        dialog.customShow(this);
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (null == actionBar) {
            return;
        }
        // The delete button opens the confirmation dialog instead of deleting at once.
        new PasswordActionBar(actionBar, this).setClickListener(this::onDeleteClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTH_REQUEST_CODE) {
            // Any other result, including a user cancel, leaves the password hidden.
            if (resultCode == RESULT_OK) {
                viewModel.showPassword();
            } else {
                Logger.infoLog(LOG_TAG, "auth device credentials failed");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // FLAG_SECURE blocks screenshots and keeps the content out of recent-task thumbnails while
        // a password may be visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        PasswordViewerActivityBinding binding;
        // Inflation may read from disk; the StrictMode context permits those reads only for this
        // block.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.password_viewer_activity);
            binding.setLifecycleOwner(this);
        }

        viewModel = ViewModelParameterizedProvider.of(this).types().with().get(PasswordViewerViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        binding.urlText.setOnLongClickListener(this::handleUrlLongClick);
        binding.usernameText.setOnLongClickListener(this::handleUsernameLongClick);
        binding.viewPasswordHide.setOnClickListener(this::requestPasswordReveal);
        binding.viewPasswordShow.setOnClickListener(this::handlePasswordHide);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        initActionBar();

        SafeIntent safeIntent = new SafeIntent(getIntent());
        // The intent is wrapped in SafeIntent before the view model reads the entry from it.
        viewModel.loadData(safeIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the credential screen.
        viewModel.refreshDisplay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the password is cleared on stop, it does not survive backgrounding, and the user
        // must authenticate again to see it.
        viewModel.clearPassword();
    }
}
