/*
 * Watches main-thread frame timing through Choreographer. Outside the formal version, it also
 * samples the main thread's stack every 50 ms on a background HandlerThread and counts repeats of
 * identical stacks. When the gap between two frame callbacks reaches the threshold, it posts
 * printLog, which writes the samples sorted by count through FpsLogWriter and then clears them. A
 * separate task also clears the samples every 10 s. start must run first to set the flag, the
 * threshold, the thread and the tasks, and setPrinter must be called before any output appears.
 */
package com.huawei.hicloud.fpswatcher;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Choreographer;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * fps监控器，提供调用栈收集打印功能
 */
public class FpsWatcher {
    private static final String TAG = "FpsWatcher";

    /**
     * 收集调用堆栈信息间隔时间
     */
    private static final long DELAY_TIME = 50;

    /**
     * 清除调用堆栈信息间隔时间
     */
    private static final long STACK_CLEAR_TIME = 1000 * 10;

    /**
     * 过渡帧阈值,超过算卡顿
     */
    private long mSkippedFrameWarningLimit = 500_000_000L;
    private static final FpsWatcher INSTANCE = new FpsWatcher();

    /**
     * 收集/异步dump信息
     */
    private Handler mHandler;

    /**
     * 收集到的堆栈信息
     * key : 堆栈hashCode + 深度    value : 阻塞堆栈信息
     */
    private final Map<String, BlockStackTraceInfo> mStackTrace = new HashMap<>();
    @NonNull
    private final FpsLogWriter mLogWriter = new FpsLogWriter();

    /**
     * When true, neither sampling nor dumps happen, and only the warning log is written.
     */
    private boolean mIsFormalVersion;
    private Runnable stackCollectTask;
    private Runnable stackTraceClearTask;

    private FpsWatcher() {
        // These stay null until init creates them. fpsMonitor checks them, so calling it before
        // init only installs the frame callback.
        mHandler = null;
        stackCollectTask = null;
        stackTraceClearTask = null;
    }

    private void dumpThreadStackAsync(long cost) {
        if (mHandler != null) {
            // Posts printLog, then restarts the clear timer so the periodic clear runs 10 s after
            // this dump.
            mHandler.post(() -> printLog(cost));
            if (stackTraceClearTask != null) {
                mHandler.removeCallbacks(stackTraceClearTask);
                mHandler.postDelayed(stackTraceClearTask, STACK_CLEAR_TIME);
            }
        }
    }

    private void fpsMonitor() {
        // Sampling and the periodic clear start only here. Each task reposts itself, so each call
        // of fpsMonitor starts another chain of each task.
        if (mHandler != null && !mIsFormalVersion && stackTraceClearTask != null && stackCollectTask != null) {
            mHandler.postDelayed(stackTraceClearTask, STACK_CLEAR_TIME);
            mHandler.postDelayed(stackCollectTask, DELAY_TIME);
        }
        // Choreographer.getInstance belongs to the calling thread, which must have a Looper, and
        // this callback reposts itself on every frame.
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            long lastDoFrameTime = 0;

            @Override
            public void doFrame(long frameTimeNanos) {
                // The first frame only records its time. For example, frames at 1,000,000,000 and
                // 1,600,000,000 ns give a cost of 600,000,000, which reaches the 500,000,000
                // default and triggers the warning.
                if (lastDoFrameTime == 0) {
                    lastDoFrameTime = frameTimeNanos;
                } else {
                    // 获取跳过的帧
                    long cost = frameTimeNanos - lastDoFrameTime;
                    lastDoFrameTime = frameTimeNanos;
                    if (cost >= mSkippedFrameWarningLimit) {
                        Logger.w(TAG, "The application may be doing too much work on its main thread.");
                        if (!mIsFormalVersion) {
                            dumpThreadStackAsync(cost);
                        }
                    }
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    public static FpsWatcher instance() {
        return INSTANCE;
    }

    /**
     * 获取屏幕刷新率
     *
     * @param context context上下文
     * @return 屏幕刷新率
     */
    public float getScreenRefreshRate(@NonNull Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMode().getRefreshRate();
    }

    /**
     * Get stack trace of a thread
     *
     * @param targetThread thread
     */
    public void getStackTrace(@NonNull Thread targetThread) {
        try {
            // A SecurityException from reading another thread's stack is caught and only logged.
            StackTraceElement[] targetStackElement = targetThread.getStackTrace();
            String stackTrace = StringUtils.join("\n",
                    FuncUtil.map(targetStackElement, StackTraceElement::toString));
            BlockStackTraceInfo blockStackTraceInfo = new BlockStackTraceInfo(stackTrace, targetStackElement.length);
            // putIfAbsent keeps the first instance, and a repeat raises its count. The count is
            // the number of 50 ms samples showing that exact stack, so a count of 6 spans about
            // 300 ms.
            BlockStackTraceInfo oldBlockStackTraceInfo =
                    mStackTrace.putIfAbsent(blockStackTraceInfo.getMapKey(), blockStackTraceInfo);
            if (oldBlockStackTraceInfo != null) {
                oldBlockStackTraceInfo.setCollectCount(oldBlockStackTraceInfo.getCollectCount() + 1);
            }
        } catch (SecurityException exception) {
            Logger.i(TAG, "getStackTrace SecurityException just happened");
        }
    }

    /**
     * fps init
     */
    public void init() {
        // Each piece is created only when null, so repeated calls reuse the same thread and tasks.
        if (mHandler == null) {
            //创建线程
            HandlerThread handleThread = new HandlerThread(TAG);
            handleThread.start();
            mHandler = new Handler(handleThread.getLooper());
        }
        if (stackCollectTask == null) {
            // After each sample the task reposts itself 50 ms later, so once started, sampling
            // does not stop.
            stackCollectTask = () -> {
                getStackTrace(Looper.getMainLooper().getThread());
                if (mHandler != null) {
                    mHandler.postDelayed(stackCollectTask, DELAY_TIME);
                }
            };
        }
        if (stackTraceClearTask == null) {
            stackTraceClearTask = () -> {
                mStackTrace.clear();
                if (mHandler != null) {
                    mHandler.postDelayed(stackTraceClearTask, STACK_CLEAR_TIME);
                }
            };
        }
    }

    /**
     * 打印日志
     *
     * @param cost 总耗时
     */
    public void printLog(long cost) {
        // Sorts by collect count in descending order. nullsFirst only matters for null values,
        // which getStackTrace never stores.
        List<Map.Entry<String, BlockStackTraceInfo>> targetList = mStackTrace.entrySet().stream()
                .sorted(Map.Entry.comparingByValue(Comparator.nullsFirst(
                        (e1, e2) -> Integer.compare(e2.getCollectCount(), e1.getCollectCount())
                ))).collect(Collectors.toList());
        int magnificationSize = 30;
        // For example, with a limit of 500,000,000 ns and a cost of 600,000,000 ns, the result is
        // 30*600,000,000/500,000,000 = 36, and the line prints 600.0 ms.
        int frameCostTime = (int) (magnificationSize * cost / mSkippedFrameWarningLimit);
        mLogWriter.write("// -------------------------------------------------------------");
        mLogWriter.write("This frame cost time: " + cost * 1e-6f +
            "ms   SkipFrames: " + frameCostTime);
        targetList.forEach((entry) -> {
            if (entry.getValue() != null) {
                mLogWriter.write("the same stackTrace counts : " + entry.getValue().getCollectCount());
                mLogWriter.write(entry.getValue().getStackTrace());
            }
        });
        // Clearing after writing means the next dump shows only stacks sampled since this one.
        mStackTrace.clear();
        String separator = System.lineSeparator();
        mLogWriter.write(separator + separator + separator);
    }

    /**
     * 根据当前屏幕刷新率刷新阈值
     *
     * @param mRefreshRate 刷新率
     */
    public void refreshSkippedFrameWarningLimit(float mRefreshRate) {
        // The threshold is 30 frame periods in nanoseconds. At 60 Hz it is 500,000,000, and at 90
        // Hz it is 333,333,333. A rate of 0 gives float Infinity, which the cast turns into
        // Long.MAX_VALUE.
        mSkippedFrameWarningLimit = (long) (30L * 1000 * 1000 * 1000 / mRefreshRate);
    }

    /**
     * 设置写日志工程
     *
     * @param filePrinter 写日志工具
     */
    public void setPrinter(Printer filePrinter) {
        mLogWriter.init(filePrinter);
    }

    /**
     * 启动Fps监控器
     *
     * @param context         上下文
     * @param isFormalVersion 是否是正式版
     */
    public void start(@Nullable Context context, boolean isFormalVersion) {
        Logger.i(TAG, "start()");
        // This flag must be set before fpsMonitor, because it decides whether sampling starts.
        mIsFormalVersion = isFormalVersion;
        if (context != null) {
            // A null context keeps the current threshold, which is 500,000,000 ns by default.
            refreshSkippedFrameWarningLimit(getScreenRefreshRate(context));
        }
        init();
        fpsMonitor();
    }
}
