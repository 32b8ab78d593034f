/*
 * Converts a wave energy value into a volume and pushes it into the wrapped VoiceWaveView.
 */
package com.huawei.browser.widget.ars;

import com.huawei.browser.log.Logger;

/**
 * A default implementation of [IMLAsrWavePainter]
 */
public class AsrDefaultWavePainter implements IMLAsrWavePainter {
    private static final String TAG = "AsrDefaultWavePainter";

    private final VoiceWaveView waveView;

    /**
     * Constructor which needs passed a [VoiceWaveView] instance for initializing.
     */
    public AsrDefaultWavePainter(VoiceWaveView waveLineView) {
        this.waveView = waveLineView;
    }

    @Override
    public void paint(double energy) {
        VoiceWaveView view = waveView;
        if (view != null) {
            // Scales the view's maximum volume by energy and truncates: 35 × 0.5 gives 17. Results
            // outside 1..35 are clamped by VoiceWaveParamsManager.setVolume.
            int volume = (int) (view.getMaxVolume() * energy);
            Logger.debugLog(TAG, "energy = " + energy + ", volume = " + volume);
            waveView.setVolume(volume);
        }
    }
}
