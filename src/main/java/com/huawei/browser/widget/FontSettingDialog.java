/*
 * Shows the font-settings dialog, a data-bound layout that gets the view model and the list of
 * font items. It has a caller-supplied title and only a Cancel button; choosing an item is left
 * entirely to the bound layout and view model.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SettingFontDialogLaoutBinding;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;

/**
 * Font settings dialog
 */
public class FontSettingDialog extends BrowserDialog {
    /**
     * Display the Settings dialog.
     *
     * @param activity activity
     * @param fontSettingViewModel fontSettingViewModel
     * @param settingList    fontSettingList
     * @param title                 title of dialog
     */
    public void showFontDialog(@NonNull BaseActivity activity,
            @NonNull FontSettingViewModel fontSettingViewModel,
            @NonNull List<FontSettingViewModel.FontItem> settingList,
            String title) {
        SettingFontDialogLaoutBinding settingBinding = DataBindingUtil.inflate(
                activity.getLayoutInflater(), R.layout.setting_font_dialog_laout,
                null, false);
        // The activity is set as lifecycle owner so LiveData values in the view model update the
        // layout.
        settingBinding.setLifecycleOwner(activity);
        settingBinding.setViewModel(fontSettingViewModel);
        settingBinding.setSettingList(settingList);
        setView(settingBinding.getRoot());
        // Only a negative button is set, so the dialog has no confirm action of its own.
        setNegative(activity.getString(R.string.cancel));
        setTitle(title);
        customShow(activity);
    }
}
