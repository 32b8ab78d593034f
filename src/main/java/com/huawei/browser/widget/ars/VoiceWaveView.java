/*
 * Draws an animated multi-line wave on a SurfaceView from a background render thread. The surface
 * callbacks create and stop a WaveDrawTask, while startWave, stopWave and visibility or focus
 * changes toggle the started flag and schedule the task. For each frame, under a shared lock, the
 * task paints the background and asks VoiceWaveParamsManager for every sample point of 150 paths,
 * whose heights follow the volume set through setVolume. The lock keeps path and sampling resets
 * from interleaving with a frame in progress.
 */
package com.huawei.browser.widget.ars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "VoiceWaveView";
    /**
     * Number of wave lines; each frame computes one point per sample for every line, 150 × 65
     * points with the default sampling size of 64.
     */
    private static final int PATH_COUNT = 150;
    private static final float DEFAULT_OFFSET_SPEED = 500;
    private static final int DEFAULT_SENSIBILITY = 5;
    private static final int DEFAULT_SAMPLING_SIZE = 64;
    /**
     * Guards frame drawing in WaveDrawTask against path resets, sampling resets and surface
     * destruction.
     */
    private static final Object LOCK = new Object();

    private final List<Path> paths = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Context context;
    @Nullable
    private volatile WaveDrawTask drawTask;
    /**
     * Read by the render thread for each frame; while it is false the task keeps looping but draws
     * nothing.
     */
    private boolean started = false;
    private VoiceWaveParamsManager paramsManager;
    private int backgroundColor = Color.WHITE;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The draw task itself is only created later, in surfaceCreated.
        getHolder().addCallback(this);
        initPaths();
        initPaint();
        initParams(attrs);
    }

    static Object getLock() {
        return LOCK;
    }

    private void drawBackground(Canvas canvas) {
        if (canvas == null) {
            Logger.errorLog(TAG, "doDrawBackground(); canvas is null");
            return;
        }
        canvas.drawColor(backgroundColor);
    }

    /**
     * Locks the canvas, runs the work, and posts the canvas in finally only when locking
     * succeeded; any exception from the work is logged instead of thrown.
     */
    public static void drawWithCanvas(SurfaceHolder holder, Action1<Canvas> work) {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                work.call(canvas);
            } else {
                Logger.errorLog(TAG, "clearDraw(), canvas is null");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "surfaceCreated exception = " + e);
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void initParams(@Nullable AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);

        // attribute indices within R.styleable.VoiceWaveView
        final int sensibility = ta.getInt(4, DEFAULT_SENSIBILITY);
        final int samplingSize = ta.getInt(3, DEFAULT_SAMPLING_SIZE);
        final float step = ta.getFloat(2, DEFAULT_OFFSET_SPEED);
        // Line width in pixels, truncated from the dimension.
        int fineLineWidth = (int) (getResources().getDimension(R.dimen.mlkit_asr_wave_line_width));

        // Sensibility is clamped to 1..10 by the manager; the sampling size and step are used as
        // read.
        paramsManager = new VoiceWaveParamsManager(sensibility, samplingSize, step, fineLineWidth);

        ta.recycle();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void resetParams() {
        paramsManager.reset();
    }

    private void initPaths() {
        for (int i = 0; i < PATH_COUNT; i++) {
            paths.add(new Path());
        }
    }

    private void resetPath(Path path) {
        // rewind clears the path but keeps its memory, and each line restarts at the left edge on
        // the centre height.
        path.rewind();
        path.moveTo(0, paramsManager.getCenterHeight());
    }

    private void drawBackgroundTo(SurfaceHolder holder) {
        drawWithCanvas(holder, this::drawBackground);
    }

    private void drawWave(Canvas canvas, long timePassed) {
        // prepareDraw first moves the drawn level one step towards the volume, then rebuilds
        // sampling when it is missing or the view width has changed.
        paramsManager.prepareDraw(canvas, this);

        resetPaths();

        // edit the y value of every point for the paths. A point is (x, y, index)
        for (int index = 0; index <= paramsManager.getSamplingSize(); index++) {
            // If the canvas size or the sampling size is zero, initSampling leaves the arrays null
            // and the frame ends here with only the background drawn.
            if (paramsManager.isNotInitialized()) {
                paramsManager.initSampling(canvas);
                if (paramsManager.isNotInitialized()) {
                    // The system is not ready, return failed.
                    return;
                }
            }

            for (int pathIndex = 0; pathIndex < paths.size(); pathIndex++) {
                // All lines share the x of each sample; computeY varies y by line index, elapsed
                // time and the approached level.
                paths.get(pathIndex)
                    .lineTo(paramsManager.getSamplingX(index), paramsManager.computeY(index, timePassed, pathIndex));
            }
        }

        // move to the right point
        for (int pathIndex = 0; pathIndex < paths.size(); pathIndex++) {
            // Starting a new contour at the right edge adds no visible segment.
            paths.get(pathIndex).moveTo(paramsManager.getCanvasWidth(), paramsManager.getCenterHeight());
        }

        // paint color for a certain color
        int[] colors = {Color.WHITE, ResUtils.getColor(context, R.color.voice_recognize_color_start),
            ResUtils.getColor(context, R.color.voice_recognize_color_center),
            ResUtils.getColor(context, R.color.voice_recognize_color_end), Color.WHITE};
        float[] pos = {0.005f, 0.1f, 0.5f, 0.9f, 0.995f};

        // The gradient spans the view width, and the colour stops fade it to white at both ends.
        Shader shader = new LinearGradient(0.0F, 0.0F, (float) this.getWidth(), 0.0F, colors, pos,
            Shader.TileMode.CLAMP);
        paint.setStrokeWidth(paramsManager.getFineLineWidth());
        paint.setShader(shader);

        for (int i = 0; i < paths.size(); i++) {
            paint.setAlpha((int) (i * .2));
            canvas.drawPath(paths.get(i), paint);
        }
    }

    private void resetPaths() {
        paths.forEach(this::resetPath);
    }

    private void scheduleDraw() {
        // Submits the task only when it is not already running; running is set before submission,
        // so later calls skip it while the loop is alive.
        if (drawTask != null && !drawTask.running) {
            drawTask.running = true;
            AppExecutors.getInstance().getRender().submit(drawTask);
        }
    }

    @BindingAdapter("voiceWaveViewBackground")
    public static void bindBackgroundColor(VoiceWaveView voiceWaveView, int voiceWaveViewBackground) {
        voiceWaveView.setVoiceWaveViewBackGroundColor(voiceWaveViewBackground);
    }

    public int getMaxVolume() {
        return paramsManager.getMaxVolume();
    }

    public void refresh() {
        resetPaths();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // start the wave when visible, stop it otherwise
        if (visibility == View.VISIBLE) {
            // Starting is posted to run after the current visibility dispatch, while stopping
            // happens at once.
            post(this::startWave);
        } else {
            this.stopWave();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // if has focus and the wave was started: restart it
        if (hasFocus && started) {
            // With focus regained on a started wave, the sampling is reset and drawing is
            // scheduled; any other case only schedules, which draws nothing while started is
            // false.
            startWave();
        } else {
            scheduleDraw();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh task for each surface. It is not submitted until scheduleDraw, while the
        // background is drawn at once on the render executor.
        drawTask = new WaveDrawTask(this);
        AppExecutors.getInstance().getRender().submit(() -> drawBackgroundTo(holder));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // size changed
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Taking the lock waits for any frame in progress; after that the loop sees stopped and
        // ends.
        synchronized (LOCK) {
            if (drawTask != null) {
                drawTask.running = false;
                drawTask.stopped = true;
            }
        }
    }

    public void startWave() {
        synchronized (LOCK) {
            // Clears the sampling so that the next frame rebuilds it from the current canvas size.
            resetParams();
        }
        // we now start, so we enable scheduled draw
        started = true;
        scheduleDraw();
    }

    public void setVoiceWaveViewBackGroundColor(int backGroundColor) {
        // Takes a colour resource id and resolves it to a colour value.
        this.backgroundColor = ResUtils.getColor(context, backGroundColor);
    }

    /**
     * Draw the wave.
     * Call this method to draw again.
     *
     * @param volume the new volume, at least 1 and at most the max volume.
     */
    public void setVolume(int volume) {
        // Changes no larger than the volume step are ignored. With sensibility 5 the step is 1.75,
        // so going from 12 to 13 is dropped while 14 is kept; before the first initSampling the
        // step is 0, so any change applies.
        paramsManager.setVolume(volume);
    }

    public void stopWave() {
        // Only stops drawing; the task loop keeps running until the surface is destroyed or the
        // view is gone.
        started = false;

        synchronized (LOCK) {
            refresh();
        }
    }

    /**
     * Render-thread loop for one surface. The view is held weakly, so it can be collected while
     * the loop runs, which ends the loop.
     */
    private static class WaveDrawTask implements Runnable {
        private static final long FRAME_INTERVAL_MS = 16;

        private final WeakReference<VoiceWaveView> viewRef;

        private boolean running = false;
        private boolean stopped = false;

        public WaveDrawTask(VoiceWaveView voiceWaveView) {
            this.viewRef = new WeakReference<>(voiceWaveView);
        }

        @Nullable
        private VoiceWaveView getView() {
            return viewRef.get();
        }

        @Nullable
        private SurfaceHolder getSurfaceHolder() {
            SurfaceView view = this.getView();
            return view != null ? view.getHolder() : null;
        }

        /**
         * Background first, then the wave, with time measured from the start of this task's run.
         */
        private static void drawFrame(VoiceWaveView view, long startTime, Canvas canvas) {
            view.drawBackground(canvas);
            view.drawWave(canvas, SystemClock.elapsedRealtime() - startTime);
        }

        @Override
        public void run() {
            // Captured once, so the wave phase keeps advancing across stops and restarts of the
            // same task.
            long startTime = SystemClock.elapsedRealtime();

            while (!stopped) {
                // Wait one frame interval between draws.
                try {
                    // At most about 60 frames per second, since the drawing time adds to the
                    // sleep; an interrupt is only logged.
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    Logger.errorLog(TAG, "InterruptedException e = " + e.getMessage());
                }
                synchronized (VoiceWaveView.getLock()) {
                    // While not running, the loop skips drawing but keeps polling until stopped.
                    if (!running) {
                        // paused: keep waiting until stopped or running again
                        continue;
                    }

                    SurfaceHolder holder = getSurfaceHolder();
                    VoiceWaveView view = getView();
                    // A missing view or holder ends this task for good.
                    if (holder == null || view == null) {
                        running = false;
                        return;
                    }
                    if (view.started) {
                        drawWithCanvas(holder, c -> drawFrame(view, startTime, c));
                    }
                }
            }
        }
    }
}
