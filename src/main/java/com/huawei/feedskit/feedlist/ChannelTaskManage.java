/*
 * Holds delayed tasks for each feed channel and passes to the shared TimeSchedule only the tasks
 * whose channel is current. addTask stores a task by its id and schedules it at once only when its
 * channel is the current one. setCurrentChannel calls cancelAll on TimeSchedule, then reschedules
 * the stored tasks of the new channel. removeTask drops a task from both the map and TimeSchedule.
 * Stored tasks stay in the map until removeTask is called, so each switch back to a channel
 * schedules its tasks again.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.TimeSchedule;
import com.huawei.hicloud.concurrent.Action0;

import java.util.HashMap;
import java.util.Map;

public class ChannelTaskManage {
    private static final String TAG = "ChannelTaskManage";

    @Nullable
    private volatile static ChannelTaskManage sInstance;

    /**
     * Keyed by task id; a null id is a usable key in this HashMap.
     */
    private final Map<String, TaskEntity> taskEntityHashMap = new HashMap<>();

    @Nullable
    private String currentChannelId;

    public static ChannelTaskManage getInstance() {
        if (sInstance == null) {
            synchronized (ChannelTaskManage.class) {
                if (sInstance == null) {
                    sInstance = new ChannelTaskManage();
                }
            }
        }
        return sInstance;
    }

    public void addTask(String channelId, @Nullable String taskId,
                        Action0 task, long triggerTimeAfterNow) {
        // A task id that is already stored is ignored, even when its channel or delay differs.
        if (taskEntityHashMap.containsKey(taskId)) {
            return;
        }
        TaskEntity entity = new TaskEntity(channelId, taskId, task, triggerTimeAfterNow);
        taskEntityHashMap.put(taskId, entity);
        Logger.i(TAG, "addTask channelId = " + channelId + " taskId = " + taskId + " size = " + taskEntityHashMap.size());
        if (TextUtils.equals(currentChannelId, channelId)) {
            TimeSchedule.getInstance().addTask(taskId, task, triggerTimeAfterNow);
        }
    }

    public void removeTask(@Nullable String taskId) {
        taskEntityHashMap.remove(taskId);
        Logger.i(TAG, "removeTask taskId = " + taskId + " size = " + taskEntityHashMap.size());
        TimeSchedule.getInstance().cancel(taskId);
    }

    public void setCurrentChannel(String newChannelId) {
        Logger.i(TAG, "setCurrentChannel oldChannelId = " + currentChannelId + " newChannelId = " + newChannelId);

        // Cancelling first means tasks of the previous channel stop before only the new channel's
        // tasks are re-added below.
        TimeSchedule.getInstance().cancelAll();
        currentChannelId = newChannelId;

        taskEntityHashMap.forEach((key, entity) -> {
            if (TextUtils.equals(currentChannelId, entity.channelId)) {
                // The stored delay counts from this switch, not from addTask: a task added with
                // 5000 ms for channel A runs 5000 ms after setCurrentChannel("A").
                TimeSchedule.getInstance().addTask(entity.taskId, entity.task, entity.time);
            }
        });
    }

    static class TaskEntity {
        String channelId;

        @Nullable
        String taskId;

        Action0 task;

        long time;

        TaskEntity(String channelId, @Nullable String taskId, Action0 task, long time) {
            this.channelId = channelId;
            this.taskId = taskId;
            this.task = task;
            this.time = time;
        }
    }
}
