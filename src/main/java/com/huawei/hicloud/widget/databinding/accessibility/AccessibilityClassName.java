/*
 * Supplies fully qualified names of standard Android widget classes, for example the name of
 * CheckBox. Passing one of these names to a node's setClassName makes accessibility services
 * describe a view with the role and wording of that widget, whatever its real class is. The
 * binding adapters use the checkbox name for checkable views and the radio button name for
 * selectable views.
 */
package com.huawei.hicloud.widget.databinding.accessibility;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabWidget;

public class AccessibilityClassName {
    public static String absListViewClass() {
        return AbsListView.class.getName();
    }

    public static String buttonClass() {
        return Button.class.getName();
    }

    public static String checkboxClass() {
        return CheckBox.class.getName();
    }

    public static String editTextClass() {
        return EditText.class.getName();
    }

    public static String gridViewClass() {
        return GridView.class.getName();
    }

    public static String imageViewClass() {
        return ImageView.class.getName();
    }

    public static String progressBarClass() {
        return ProgressBar.class.getName();
    }

    /**
     * Selectable views are given this name, so services announce them as radio buttons with a
     * selection state.
     */
    public static String radioButtonClass() {
        return RadioButton.class.getName();
    }

    public static String seekBarClass() {
        return SeekBar.class.getName();
    }

    public static String spinnerClass() {
        return Spinner.class.getName();
    }

    public static String switchClass() {
        return Switch.class.getName();
    }

    public static String tabWidgetClass() {
        return TabWidget.class.getName();
    }

    public static String webViewClass() {
        return WebView.class.getName();
    }
}
