/*
 * Runs repeating timers on the main thread, keyed by string id. addTask posts a self-rescheduling
 * Runnable and records it in taskMap, and cancel and cancelAll remove both the posted callbacks
 * and the map entries. The map is a plain HashMap, and every method is annotated for the UI
 * thread, the same thread the tasks run on.
 */
package com.huawei.feedskit.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.Action0;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** 定时器,支持定时/取消/判断定时是否存在, 不支持重复定时(重复定时会忽略)。 */
public class TimeSchedule {
    private static final String TAG = "TimeSchedule";

    /**
     * Bound to the main looper, so tasks run on the UI thread whatever thread first created the
     * singleton.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private static volatile TimeSchedule sInstance = null;

    private final Map<String, Runnable> taskMap = new HashMap<>();

    public static TimeSchedule getInstance() {
        if (null == sInstance) {
            synchronized (TimeSchedule.class) {
                if (null == sInstance) {
                    sInstance = new TimeSchedule();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加一个对应id的定时,按time间隔在UI线程重复执行。如果id已经有对应的定时,则直接返回;
     * 若需要调整定时,需要先取消原来的定时,再添加新的定时。
     *
     * @param id 定时任务的id,由用户传入，来标记定时任务
     * @param newTask 定时任务，由用户传入，会在UI线程触发
     * @param time 定时时间
     */
    @UiThread
    public void addTask(@Nullable String id, @NonNull Action0 newTask, long time) {
        // 如果存在对应task,直接返回
        if (isTaskExists(id)) {
            return;
        }
        Logger.i(TAG, "addTask " + id);

        // The task posts itself again after each run while still registered. The gap between runs is therefore time plus
        // however long newTask takes.
        Runnable task =
                new Runnable() {
                    @Override
                    public void run() {
                        newTask.call();
                        Logger.i(TAG, "newTask Called on main thread");

                        // The identity check stops rescheduling once the entry is gone or
                        // replaced. For example, when newTask calls cancel(id) for its own id, the
                        // map no longer holds this runnable, so it is not posted again.
                        if (taskMap.get(id) == this) {
                            handler.postDelayed(this, time);
                        }
                    }
                };

        // 第一次是延迟time毫秒，之后在run中保证每个timer都是time延迟
        handler.postDelayed(task, time);
        // A null id is accepted as a HashMap key and behaves like any other id.
        taskMap.put(id, task);
        Logger.i(TAG, "Task size :" + taskMap.size());
    }

    /**
     * 取消指定id的定时
     *
     * @param id 要取消的定时的id
     */
    @UiThread
    public void cancel(@Nullable String id) {
        Logger.i(TAG, "cancel " + id);
        Optional.ofNullable(taskMap.get(id)).ifPresent(handler::removeCallbacks);
        taskMap.remove(id);
        Logger.i(TAG, "Task size :" + taskMap.size());
    }

    /** 取消所有定时 */
    @UiThread
    public void cancelAll() {
        Logger.i(TAG, "cancelAll");
        // This private handler carries only these timers, so removing everything on it cancels
        // exactly the scheduled tasks.
        handler.removeCallbacksAndMessages(null);
        taskMap.clear();
    }

    @UiThread
    public boolean isTaskExists(@Nullable String id) {
        return taskMap.containsKey(id);
    }
}
