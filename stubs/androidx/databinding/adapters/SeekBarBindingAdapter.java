// Stand-in for the unserved data binding runtime: binding adapters and listener types for SeekBar.
package androidx.databinding.adapters;

import android.widget.SeekBar;

/**
 * Progress adapter and seek-bar listener types.
 */
public class SeekBarBindingAdapter {
    /**
     * Sets the progress unless the bar already shows it.
     */
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }

    public interface OnStartTrackingTouch {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface OnStopTrackingTouch {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface OnProgressChanged {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
