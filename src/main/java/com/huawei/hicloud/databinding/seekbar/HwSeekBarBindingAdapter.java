/*
 * Binding adapters that attach HwSeekBar callbacks and tip settings from layout attributes. The
 * four listener attributes are each optional and merge into a single seek-bar listener whose
 * callbacks forward to whichever handlers were supplied.
 */
package com.huawei.hicloud.databinding.seekbar;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;

public class HwSeekBarBindingAdapter {

    @BindingAdapter(value = {
            "android:onStartTrackingTouch",
            "android:onStopTrackingTouch",
            "android:onProgressChanged",
            "android:progressAttrChanged"
    }, requireAll = false)
    public static void setOnSeekBarChangeListener(final HwSeekBar view,
                                                  final SeekBarBindingAdapter.OnStartTrackingTouch start,
                                                  final SeekBarBindingAdapter.OnStopTrackingTouch stop,
                                                  final SeekBarBindingAdapter.OnProgressChanged progressChanged,
                                                  final InverseBindingListener attrChanged) {
        // With no handler at all, the listener is cleared rather than replaced by one that does
        // nothing; the cast selects the listener type for the null argument.
        if (start == null && stop == null && progressChanged == null && attrChanged == null) {
            view.setOnSeekBarChangeListener((com.huawei.uikit.hwseekbar.widget.HwSeekBar.OnSeekBarChangeListener) null);
        } else {
            view.setOnSeekBarChangeListener(new com.huawei.uikit.hwseekbar.widget.HwSeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(com.huawei.uikit.hwseekbar.widget.HwSeekBar seekBar, int progress, boolean fromUser) {
                    if (progressChanged != null) {
                        progressChanged.onProgressChanged(seekBar, progress, fromUser);
                    }
                    // Signals two-way binding that progress changed, after the plain handler has
                    // run, so a bound progress value is read back on every change, whether from
                    // the user or from code.
                    if (attrChanged != null) {
                        attrChanged.onChange();
                    }
                }

                @Override
                public void onStartTrackingTouch(com.huawei.uikit.hwseekbar.widget.HwSeekBar seekBar) {
                    if (start != null) {
                        start.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(com.huawei.uikit.hwseekbar.widget.HwSeekBar seekBar) {
                    if (stop != null) {
                        stop.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }
    }

    /**
     * All three attributes are required here, so this runs only when a layout sets every one of
     * them, and the values go to the widget unchanged.
     */
    @BindingAdapter({
            "isDigitalScale",
            "stepNum",
            "isBubbleTip"
    })
    public static void setTip(HwSeekBar view,
            boolean isDigitalScale, int stepNum, boolean isBubbleTip) {
        view.setTip(isDigitalScale, stepNum, isBubbleTip);
    }
}
