/*
 * Screen where the user adds a custom search engine. onCreate binds the layout, builds a
 * CustomSearchEngineViewModel from the application and the shared UiChangeViewModel, and observes
 * two of its live values. popupMenuShow drives toggleCustomEngineMenu, which either shows
 * suggestions for the typed URL under the title separator or dismisses them. titleSelection drives
 * updateTitleText, which copies the model's title into the field with the cursor at its end. Back
 * and menu clicks hand their work to the view model, and menu clicks are rate-limited by a shared
 * timestamp.
 */
package com.huawei.browser.ui;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.CustomSearchengineActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.customsearchengine.CustomSearchEngineMenu;
import com.huawei.browser.utils.DeviceStringUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * custom search engine activity
 *
 */
public class CustomSearchEngineActivity extends BaseBrowserActivity {
    /**
     * default mode
     */
    public static final int MODE_DEFAULT = 1;
    private static final String TAG = "CustomSearchEngineActivity";
    private static final int CLICK_INTERVAL_MS = 500;
    private static final int OPTION_ONE = 1;
    private static final int OPTION_TWO = 2;
    private static final int OPTION_THREE = 3;
    private static final int OPTION_FOUR = 4;
    /**
     * Static, so the 500 ms click window is shared by every instance of this activity.
     */
    private static long sLastClickTime;
    private CustomSearchEngineViewModel viewModel;
    private CustomSearchEngineMenu menuManager;
    /**
     * Assigned in onCreate; getAnchorView still checks it for null.
     */
    CustomSearchengineActivityBinding binding;
    public CustomSearchEngineActivity() {
        super(true);
    }

    private void hideSoftInput() {
        UiUtils.hideKeyboardForView(binding.titleText);
    }

    /**
     * check the click state.
     * @return boolean
     */
    public static boolean isClickAllowed(){
        long currentTimeMillis = System.currentTimeMillis();
        // Example: after a click accepted at time 0, a click at 300 ms returns false and leaves
        // the timestamp, so a click at 600 ms passes. Math.abs also lets a click through if the
        // clock moved backwards by more than the interval.
        if (Math.abs(currentTimeMillis - sLastClickTime) > CLICK_INTERVAL_MS) {
            sLastClickTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    private void updateTitleText(Boolean titleSelection) {
        // Only a true value acts; an empty or null title leaves the field as it is.
        if (titleSelection) {
            String title = viewModel.title.getValue();
            if (StringUtils.isNotEmpty(title)) {
                binding.titleText.setText(title);
                // The cursor is placed after the last character, so typing continues the title.
                ViewUtils.setEditTextSelection(binding.titleText, title.length());
            }
        }
    }

    private void setSaveButtonAccessibility() {
        View view = findViewById(R.id.custom_engine_save);
        if (view != null) {
            // Reports the save view to accessibility services as a Button.
            AccessibilityBindingAdapters.setAccessibilityClassName(view, Button.class.getName());
        }
    }

    private void setStepTexts() {
        binding.firstStep.setText(DeviceStringUtils.getDeviceString(R.string.custom_engine_addr_first_step));
        // Step numbers are formatted into the localized strings. The first step's string depends on
        // the device's variant, which formats its number in.
        binding.secondStep.setText(ResUtils.getString(this, R.string.custom_engine_addr_second_step, OPTION_TWO));
        binding.thirdStep.setText(ResUtils.getString(this, R.string.custom_engine_addr_third_step, OPTION_THREE));
        // The two literal "%s" arguments leave two %s placeholders in the resulting fourth step
        // text.
        binding.fourthStep.setText(ResUtils.getString(this,
            R.string.custom_engine_addr_fourth_step_new, OPTION_FOUR, "%s", "%s"));
    }

    private void toggleCustomEngineMenu(Boolean popupMenuShown) {
        String url = binding.titleText.getText().toString();
        if (menuManager == null) {
            Logger.warnLog(TAG, "showOrHideCustomSearchEngineMenu, mCustomSearchEngineMenuManager is null");
            return;
        }

        // Dismisses when the flag is off or the field is empty, so suggestions are never built for
        // an empty URL.
        if (!SafeUnbox.unbox(popupMenuShown) || TextUtils.isEmpty(url)) {
            menuManager.dismissPopup();
            return;
        }

        View anchorView = getAnchorView();
        if (anchorView == null) {
            Logger.warnLog(TAG, "showOrHideCustomSearchEngineMenu, anchorView is null");
            return;
        }
        // Suggestions are anchored to the title separator and tied to the title field.
        menuManager.updateSuggestions(url, anchorView, binding.titleText);
    }

    private void initActionBar() {
        Logger.infoLog(TAG, "init ActionBar");
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        actionBar.setHomeActionContentDescription(R.string.cancel);
        actionBar.setTitle(R.string.custom_search_engine);
    }

    @Nullable
    protected View getAnchorView() {
        final CustomSearchengineActivityBinding btmpBinding = binding;
        // Copied to a local so that the null check and the field read use the same binding.
        return btmpBinding == null ? null : btmpBinding.titleSeparator;
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes turn back into the save dialog, with the keyboard hidden first, instead
        // of closing the screen.
        if (viewModel.checkHasOperated()) {
            hideSoftInput();
            viewModel.showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int maskMode) {
        // Only dismisses the popup; it is not shown again for the new configuration here.
        toggleCustomEngineMenu(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating the layout may read from disk, which the strict-mode context permits for this
        // block only.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.custom_searchengine_activity);
            binding.setLifecycleOwner(this);
        }

        // The view model is created from the application and uiChangeViewModel, a field inherited
        // from the base activity.
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class, UiChangeViewModel.class)
            .with(getApplication(), uiChangeViewModel)
            .get(CustomSearchEngineViewModel.class);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(viewModel);

        initActionBar();
        binding.titleText.requestFocus();
        setStepTexts();
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Created before the observers are registered, since toggleCustomEngineMenu returns early
        // while menuManager is null.
        menuManager = new CustomSearchEngineMenu(this, getLayoutInflater(), viewModel);
        viewModel.popupMenuShow.observe(this, this::toggleCustomEngineMenu);
        viewModel.titleSelection.observe(this, this::updateTitleText);
        // Posted so the lookup runs after the current layout pass; if the view is still absent,
        // nothing is changed.
        binding.titleText.post(this::setSaveButtonAccessibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        Logger.infoLog(TAG, "onCreateOptionsMenu");
        if (menu == null) {
            Logger.errorLog(TAG, "menu is null.");
            return false;
        }
        inflater.inflate(R.menu.custom_engine_save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity is torn down.
        toggleCustomEngineMenu(false);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.infoLog(TAG, "onOptionsItemSelected");
        if(item == null) {
            Logger.errorLog(TAG, "item is null." );
            return false;
        }
        // A click within 500 ms of the last accepted one is dropped without reaching the view
        // model.
        if (!isClickAllowed()) {
            return false;
        }
        hideSoftInput();
        viewModel.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }
}
