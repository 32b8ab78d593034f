// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSeekBar.
package com.huawei.uikit.hwseekbar.widget;

/**
 * Wraps an HwSeekBar-typed listener in a platform SeekBar listener that forwards each callback
 * with this bar as its source; a null listener clears the platform one.
 */
public class HwSeekBar extends android.widget.SeekBar {
    public HwSeekBar(android.content.Context context) {
        super(context);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HwSeekBar seekBar);

        void onStopTrackingTouch(HwSeekBar seekBar);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        if (listener == null) {
            super.setOnSeekBarChangeListener((android.widget.SeekBar.OnSeekBarChangeListener) null);
            return;
        }
        super.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(HwSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                listener.onStartTrackingTouch(HwSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                listener.onStopTrackingTouch(HwSeekBar.this);
            }
        });
    }
}
