/*
 * Builds a dialog of four personalization switches, preset from an AgreementSwitches value, and
 * reports the user's choices to an optional listener when OK is pressed. All setup happens in the
 * constructor. If any required view is missing, it logs and returns before the title, content or
 * buttons are set. The customize-desktop row and its divider are hidden when the home page feature
 * is off. Cancel closes the dialog without calling the listener.
 */
package com.huawei.browser.widget;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.agreement.AgreementSwitches;
import com.huawei.browser.agreement.ValueAddedServiceResultListener;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

/**
 * Value-added services dialog.
 *
 */
public class ValueAddedServicesDialog extends BrowserDialog {
    private static final String TAG = "ValueAddedServicesDialog";

    public ValueAddedServicesDialog(@NonNull BaseActivity baseActivity,
                                    @Nullable ValueAddedServiceResultListener resultListener,
                                    AgreementSwitches valueAddedItem) {
        LayoutInflater inflater = baseActivity.getLayoutInflater();
        View view;
        view = inflater.inflate(R.layout.value_added_services_dialog, null);

        Resources res = baseActivity.getResources();
        if (res == null || view == null) {
            Logger.errorLog(TAG, "resources or content is null");
            return;
        }

        HwSwitch personalizedContentSwitch = view.findViewById(R.id.personalized_content_switch);
        HwSwitch personalizedAdsSwitch = view.findViewById(R.id.personalized_ads_switch);
        HwSwitch personalizedSearchSugSwitch = view.findViewById(R.id.personalized_search_sug_switch);
        HwSwitch customizeDesktopSwitch = view.findViewById(R.id.customize_desktop_switch);
        View customizeItem = view.findViewById(R.id.customize_desktop_item);
        View line = view.findViewById(R.id.divider2);

        // The four switches are needed to read the result. The row and divider are needed only for
        // hiding, but a missing one still stops construction.
        boolean invalid = personalizedContentSwitch == null || personalizedAdsSwitch == null
                || customizeDesktopSwitch == null || personalizedSearchSugSwitch == null;
        if (invalid) {
            Logger.errorLog(TAG, "content invalid");
            return;
        }

        if (customizeItem == null || line == null) {
            Logger.errorLog(TAG, "content invalid");
            return;
        }

        personalizedContentSwitch.setChecked(valueAddedItem.getPersonalizedContentEnable());
        personalizedAdsSwitch.setChecked(valueAddedItem.getPersonalizedAdEnable());
        personalizedSearchSugSwitch.setChecked(valueAddedItem.getPersonalizedSearchSugEnable());

        // With the feature off, the desktop switch is not preset, so the value later reported for
        // it is whatever state the layout gave the switch.
        if (HomePageUtils.isHomePageFeatureEnabled(baseActivity)) {
            customizeDesktopSwitch.setChecked(valueAddedItem.getCustomizeDesktopEnable());
        } else {
            customizeItem.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        setTitle(res.getString(R.string.value_added_services_dialog_title));
        setView(view);
        setPositive(res.getString(R.string.ok));
        setNegative(res.getString(R.string.cancel));

        // can cancel
        setCancelable(true);
        // cant cancel when touch outside
        setCanceledOnTouchOutside(false);
        // Reads the switches at click time and passes them in the AgreementSwitches constructor
        // order: content, ads, customize desktop, then search suggestions. This differs from the
        // order in which they are preset above.
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "positive click");
                if (resultListener != null) {
                    resultListener.onValueAddedSwitchResult(new AgreementSwitches(
                            personalizedContentSwitch.isChecked(),
                            personalizedAdsSwitch.isChecked(),
                            customizeDesktopSwitch.isChecked(),
                            personalizedSearchSugSwitch.isChecked()));
                }
                return super.call();
            }
        });

        // Cancel only runs the base action; the listener is not called.
        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
    }
}
