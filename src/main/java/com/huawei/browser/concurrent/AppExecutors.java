package com.huawei.browser.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;

import java.util.concurrent.Executor;

/**
 * Holds the application's executors: disk io, network io, database, scheduled tasks, search,
 * report, apk parsing, rendering and the main thread. The pooled executors share one stand-by
 * executor.
 */
public class AppExecutors {
    /**
     * Built eagerly when the class loads. This creates the Handler on the main Looper, and all
     * nine executors exist before the first getInstance() call.
     */
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ObservableThreadExecutor diskIo;

    private final ObservableThreadExecutor networkIo;

    private final ObservableThreadExecutor db;

    private final ScheduledThreadExecutor scheduledExecutor;

    private final ObservableThreadExecutor search;

    private final ObservableThreadExecutor report;

    private final ObservableThreadExecutor apkParse;

    private final ObservableThreadExecutor render;

    private final Executor mainThread;

    /**
     * One thread, so tasks submitted here run one after another in submission order.
     */
    private final ObservableThreadExecutor single = new CaughtExceptionThreadExecutor(1, 1, 100, "app-single");

    private AppExecutors(
            ObservableThreadExecutor diskIo,
            ObservableThreadExecutor networkIo,
            ObservableThreadExecutor db,
            @NonNull ScheduledThreadExecutor scheduledThreadExecutor,
            ObservableThreadExecutor search,
            ObservableThreadExecutor report,
            ObservableThreadExecutor apkParse,
            ObservableThreadExecutor render,
            Executor mainThread) {
        // This one stand-by executor is shared by all seven pooled executors: diskIo, networkIo,
        // db, search, report, apkParse and render. The scheduler and the main-thread executor get
        // none.
        CaughtExceptionThreadExecutor standByExecutor = new CaughtExceptionThreadExecutor(3, 20, 200, "standBy");
        diskIo.setStandByExecutor(standByExecutor);
        this.diskIo = diskIo;

        networkIo.setStandByExecutor(standByExecutor);
        this.networkIo = networkIo;

        db.setStandByExecutor(standByExecutor);
        this.db = db;

        this.scheduledExecutor = scheduledThreadExecutor;
        // The policy is set before INSTANCE is published, so no task is scheduled before cancelled
        // tasks start being removed from the queue.
        scheduledThreadExecutor.setRemoveOnCancelPolicy(true);

        search.setStandByExecutor(standByExecutor);
        this.search = search;

        report.setStandByExecutor(standByExecutor);
        this.report = report;

        apkParse.setStandByExecutor(standByExecutor);
        this.apkParse = apkParse;

        render.setStandByExecutor(standByExecutor);
        this.render = render;

        // The main-thread executor is a plain Executor, not an ObservableThreadExecutor, so no
        // stand-by executor can be attached to it.
        this.mainThread = mainThread;
    }

    /**
     * Instance of AppExecutor.
     *
     * @return AppExecutor
     */
    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    /**
     * Apk parse thread pool.
     *
     * @return ObservableThreadExecutor
     */
    public ObservableThreadExecutor getApkParse() {
        return apkParse;
    }

    /**
     * Get the db thread pool.
     *
     * @return db thread pool.
     */
    public ObservableThreadExecutor getDb() {
        return db;
    }

    /**
     * Get the disk io thread pool.
     *
     * @return disk io thread pool.
     */
    public ObservableThreadExecutor getDiskIo() {
        return diskIo;
    }

    /**
     * Get main thread.
     *
     * @return main thread
     */
    public Executor getMainThread() {
        return mainThread;
    }

    /**
     * Get the network thread pool
     *
     * @return network thread pool
     */
    public ObservableThreadExecutor getNetworkIo() {
        return networkIo;
    }

    /**
     * Get the render thread pool
     *
     * @return render thread pool
     */
    public ObservableThreadExecutor getRender() {
        return render;
    }

    /**
     * Report thread pool.
     *
     * @return report thread pool
     */
    public ObservableThreadExecutor getReport() {
        return report;
    }

    /**
     * Get scheduler thread pool
     *
     * @return scheduler thread pool
     */
    public ScheduledThreadExecutor getScheduler() {
        return scheduledExecutor;
    }

    /**
     * Get Search thread pool
     *
     * @return Search thread pool
     */
    public ObservableThreadExecutor singleExecutor() {
        return single;
    }

    public ObservableThreadExecutor getSearch() {
        return search;
    }

    /**
     * The disk, network, db and scheduler pools use the same arguments as in BackgroundExecutors,
     * but they are separate instances. Changing the sizes in one class leaves the other unchanged.
     */
    private AppExecutors() {
        this(
                new CaughtExceptionThreadExecutor(5, 5, 100, "app-diskIo"),
                new CaughtExceptionThreadExecutor(20, 20, 100, "app-networkIo"),
                new CaughtExceptionThreadExecutor(5, 5, 100, "app-db"),
                new ScheduledThreadExecutor(2, "app-scheduled"),
                new CaughtExceptionThreadExecutor(2, 2, 100, "app-search"),
                new CaughtExceptionThreadExecutor(2, 2, 1000, "app-report"),
                new CaughtExceptionThreadExecutor(2, 2, 100, "app-apkParse"),
                new CaughtExceptionThreadExecutor(2, 2, 100, "app-render"),
                new MainThreadExecutor());
    }

    /**
     * Runs each command on the main Looper through one Handler, created when the executor is
     * built.
     */
    private static class MainThreadExecutor implements Executor {
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Always posted, never run inline. Even a caller already on the main thread has its
            // command run in a later message, not before execute returns.
            mainHandler.post(command);
        }
    }
}
