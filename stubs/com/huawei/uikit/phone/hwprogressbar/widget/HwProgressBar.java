// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwProgressBar.
package com.huawei.uikit.phone.hwprogressbar.widget;

public class HwProgressBar extends com.huawei.uikit.hwprogressbar.widget.HwProgressBar {
    public HwProgressBar(android.content.Context context) {
        super(context);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwProgressBar(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignored in this stub.
     */
    public void setFillColor(int p0) {
        
    }

    public void setOnVisualProgressChangedListener(com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar.OnVisualProgressChangedListener listener) {
        this.visualProgressListener = listener;
    }

    private com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar.OnVisualProgressChangedListener visualProgressListener;

    /** Tells the visual-progress listener the filled fraction. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Reports progress divided by max, so 30 of 120 gives 0.25.
        if (visualProgressListener != null && getMax() > 0) {
            visualProgressListener.onVisualProgressChanged(this, (float) getProgress() / getMax());
        }
    }

    public interface OnVisualProgressChangedListener {
        void onVisualProgressChanged(android.widget.ProgressBar progressBar, float progress);
    }
}
