package com.huawei.browser.widget.ars;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Wave geometry and volume state for VoiceWaveView. The sampling arrays stay null until
 * initSampling sees a non-zero canvas and sampling size.
 */
public class VoiceWaveParamsManager {

    private static final int MIN_SENSIBILITY = 1;

    private static final int MAX_SENSIBILITY = 10;

    private static final int MAX_VOLUME = 35;

    private static final int MIN_VOLUME = 1;

    private static final String TAG = "VoiceWaveParamsManager";

    private final int fineLineWidth;

    private final SparseArray<Double> weightCache = new SparseArray<>();

    private final float offsetSpeed;

    private int canvasWidth;

    private int samplingSize;

    private int sensibility;

    private float amplitude;

    private int centerHeight;

    private float volumeStep;

    private float offset = 0;

    @Nullable
    private float[] samplingX;

    @Nullable
    private float[] normalizedX;

    /**
     * Starts at 12.
     */
    private int volume = MIN_VOLUME * 12;

    public VoiceWaveParamsManager(int sensibility, int samplingSize, float step, int fineLineWidth) {
        this.sensibility = sensibility;
        this.samplingSize = samplingSize;
        this.offsetSpeed = step;
        this.fineLineWidth = fineLineWidth;

        // Keeps sensibility within [1, 10]; setSensibility does not clamp.
        this.clampSensibility();
    }

    private void clampSensibility() {
        this.sensibility = Math.max(Math.min(this.sensibility, MAX_SENSIBILITY), MIN_SENSIBILITY);
    }

    private void computeSamplingX() {
        // For example, width 640 and samplingSize 64 give dx 10. samplingX then runs 0..640, and
        // normalizedX maps that range onto [-2, 2], so x = 320 gives 0.
        float dx = ((float) this.canvasWidth) / this.samplingSize;

        float[] samplingX = this.samplingX;
        if (samplingX == null) {
            Logger.warnLog(TAG, "samplingX is null");
            return;
        }

        for (int i = 0; i <= this.samplingSize; i++) {
            samplingX[i] = i * dx;
            if (normalizedX != null) {
                normalizedX[i] = samplingX[i] / this.canvasWidth * 4 - 2;
            }
        }
    }

    /**
     * Computes the wave value of a path at a normalized x, weighted by a cached factor of that x.
     *
     * @param value the normalized x value.
     * @param offset the time-based phase offset.
     * @param index the path index.
     * @return the weighted wave value.
     */
    public double computeWave(float value, float offset, int index) {
        double result;

        // Keys truncate toward zero: 0.0004 and -0.0004 both use key 0. The cached weight 4 / (x²
        // + 4) is 1 at x = 0 and 0.5 at x = ±2, so the wave tapers toward both ends.
        int key = (int) (value * 1000);

        if (index <= 30) {
            result = (0.04 * index * Math.sin(value * 3.7699111843077517 + offset % 2 * Math.PI
                + 0.005 * index * Math.PI + 3.7699111843077517) - 0.01 * index * Math.PI);
        } else {
            // Past index 30 the factor is index - 90. It is 0 for path 90 and negative for paths
            // 31..89.
            result = (0.03 * (index - 90) * Math.sin(
                value * Math.PI + offset % 2 * Math.PI + 0.005 * (index - 90) * Math.PI) - 0.01 * (index - 90)
                * Math.PI);
        }

        double mapValue;

        if (weightCache.indexOfKey(key) >= 0) {
            mapValue = weightCache.get(key);
        } else {
            mapValue = 4 / (Math.pow(value, 2.0) + 4);
            weightCache.put(key, mapValue);
        }

        return result * mapValue;
    }

    public void prepareDraw(Canvas canvas, View view) {
        // approach volume
        offset = this.approachVolume(offset, volume);

        // Sampling is redone whenever the view width no longer matches the width used last time.
        if (this.isNotInitialized() || getCanvasWidth() != view.getWidth()) {
            this.initSampling(canvas);
        }
    }

    public void clampVolume() {
        // keep the volume at or below the maximum
        volume = Math.min(volume, MAX_VOLUME);
    }

    public float getAmplitude() {
        return this.amplitude;
    }

    public int getCanvasWidth() {
        return this.canvasWidth;
    }

    public int getCenterHeight() {
        return this.centerHeight;
    }

    public int getFineLineWidth() {
        return fineLineWidth;
    }

    public float getVolumeStep() {
        return this.volumeStep;
    }

    /**
     * Compute the dynamic value of y, in the condition of the moment x.
     * y = yoff + amp * map(x) * execute()
     *
     * @param deltaTime the time passed since the drawing started.
     * @return the result of y.
     */
    public float computeY(int samplingIndex, long deltaTime, int index) {
        float refValue = deltaTime / offsetSpeed;
        final float tempResult =
            (this.normalizedX != null) ? (float) (this.amplitude * this.computeWave(this.normalizedX[samplingIndex],
                refValue, index)) : 0f;
        // offset scales the wave: at offset 12 the wave part is 0.24 of its computed size.
        final float result = (float) (tempResult * this.offset * 0.02);

        return this.getCenterHeight() + result;
    }

    public int getSamplingSize() {
        return this.samplingSize;
    }

    public float getSamplingX(int index) {
        return (samplingX != null) ? samplingX[index] : 0f;
    }

    public int getSensibility() {
        return this.sensibility;
    }

    public void initSampling(Canvas canvas) {
        this.canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // canvasWidth is updated even on this early return, and the arrays keep their old state.
        if (this.canvasWidth == 0 || canvasHeight == 0 || this.samplingSize == 0) {
            return;
        }

        // With height 300: center 150 and amplitude 100.
        this.centerHeight = canvasHeight >> 1;
        this.amplitude = canvasHeight / 3.0f;
        // Default sensibility 5 gives a step of 1.75.
        this.volumeStep = this.sensibility * 0.35f;
        // One extra slot so both the left and right edges are sampled.
        this.samplingX = new float[samplingSize + 1];
        this.normalizedX = new float[samplingSize + 1];
        computeSamplingX();
    }

    public boolean isNotInitialized() {
        return this.samplingX == null || this.normalizedX == null;
    }

    public void reset() {
        // Clearing samplingX alone is enough for isNotInitialized to report true.
        this.samplingX = null;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setCenterHeight(int centerHeight) {
        this.centerHeight = centerHeight;
    }

    public void setVolumeStep(float perVolume) {
        this.volumeStep = perVolume;
    }

    public void setSensibility(int sensibility) {
        this.sensibility = sensibility;
    }

    /**
     * Set the volume between [MIN_VOLUME, MAX_VOLUME].
     * The volume only changes when it differs from the current one by more than the volume step.
     */
    public void setVolume(int volume) {
        // Values below 1 are raised to 1. With a step of 1.75, going from 12 to 13 is ignored and
        // going to 14 is accepted. The step is 0 before initSampling, so any change is taken then.
        int tempVolume = Math.max(volume, MIN_VOLUME);
        if (Math.abs(this.volume - tempVolume) > this.getVolumeStep()) {
            this.volume = tempVolume;
            this.clampVolume();
        }
    }

    /**
     * Get an appropriate volume. The argument oldVolume is moved towards currentVolume in steps.
     *
     * @param oldVolume a float, this is often the currently used volume.
     * @param currentVolume the target volume.
     * @return the approached volume.
     */
    public float approachVolume(float oldVolume, int currentVolume) {
        // Moves one unit per call and snaps to the target once within a unit. With unit 1.75, old
        // 12 and target 20, the result is 13.75. When moving down from below 2 * unit, the result
        // is 2 * unit.
        float vty = currentVolume;
        float unit = this.volumeStep;

        if (oldVolume < vty - unit) {
            return oldVolume + unit;
        }

        if (oldVolume > vty + unit) {
            if (oldVolume < unit * 2) {
                // the limit is 2 * unit
                return unit * 2;
            }
            return oldVolume - unit;
        }

        return vty;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }
}
