/*
 * Keeps a list of handlers for each integer event id and delivers events to them. Every register,
 * unregister and send call wraps its work in a Callable passed to the inherited submit and returns
 * the resulting Future, so callers get results asynchronously. The handler map is a SparseArray
 * with no locking and is touched only inside those submitted tasks. Whether a registration is in
 * place before a later send depends on the order in which the executor runs the submitted tasks.
 */
package com.huawei.hicloud.event;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 对事件进行分发的基类
 */
public abstract class Dispatcher extends ThreadExecutor {
  private static final String TAG = "Dispatcher";

  /**
   * Each event id maps to its handlers in registration order. A list is created on first
   * registration and is kept even after unregister empties it.
   */
  private final SparseArray<ArrayList<Handler>> mHandlerList = new SparseArray<>();

  public Dispatcher() {
    this(TAG);
  }

  public Dispatcher(String threadName) {
    super(1, 1, threadName);
  }

  /**
   * 事件处理接口
   */
  public interface Handler {
    /**
     * 事件处理
     *
     * @param event  事件类型
     * @param object 参数
     */
    void handleEvent(int event, @Nullable Object object);
  }

  /**
   * 注册单一事件
   *
   * @param event   事件类型
   * @param handler 事件处理
   */
  public Future<Boolean> register(int event, Handler handler) {
    // Delegates to the varargs form with a single event, so it also runs asynchronously and its
    // Future yields TRUE.
    return register(handler, event);
  }

  /**
   * Runs only inside a submitted task. A handler already in the event's list is logged and
   * skipped, so one send reaches it at most once for that event. The same handler may still be
   * registered for several different events.
   */
  private void registerInternal(int event, Handler handler) {
    Logger.d(TAG, "register event: " + event);
    ArrayList<Handler> list = mHandlerList.get(event);
    if (list == null) {
      // remove 或者 iterator 不存在正在执行循环的时候，不需要考虑多线程安全的问题
      // 仅在处理事件时才会做循环，而且通知事件同一个线程执行，反注册事件同一个线程中执行。
      list = new ArrayList<>();
      mHandlerList.put(event, list);
    }
    if (list.contains(handler)) {
      Logger.e(TAG, "have registered handler with event " + event);
    } else {
      list.add(handler);
    }
  }

  /**
   * 注册一系列事件
   *
   * @param handler 事件处理
   * @param events  事件类型
   */
  public Future<Boolean> register(Handler handler, int... events) {
    return submit(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // An empty events array registers nothing, but the task still yields TRUE.
        for (int event : events) {
          registerInternal(event, handler);
        }
        return Boolean.TRUE;
      }
    });
  }

  /**
   * 反注册事件
   *
   * @param event   事件类型
   * @param handler 事件处理
   */
  public Future<Boolean> unregister(int event, Handler handler) {
    return submit(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        Logger.d(TAG, "unregister event: " + event);
        ArrayList<Handler> list = mHandlerList.get(event);
        if (list != null) {
          // Yields whether the handler was in the list. FALSE comes both from a missing handler
          // and from an event that never had a list.
          return list.remove(handler);
        }
        Logger.e(TAG, "unregister failed. " + event);
        return Boolean.FALSE;
      }
    });
  }

  /**
   * 反注册一系列事件
   *
   * @param handler 事件处理
   * @param events  事件类型
   */
  public Future<Boolean> unregister(Handler handler, int... events) {
    return submit(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        Logger.d(TAG, "unregister events");
        for (int event : events) {
          ArrayList<Handler> list = mHandlerList.get(event);
          if (list != null) {
            // The result of remove is ignored, so this Future yields TRUE even when nothing was
            // removed.
            list.remove(handler);
          } else {
            Logger.e(TAG, "unregister failed. " + event);
          }
        }
        return Boolean.TRUE;
      }
    });
  }

  /**
   * 通知事件
   *
   * @param event  事件类型
   * @param object 事件数据
   */
  public Future<Void> send(int event, @Nullable Object object) {
    return submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        Logger.i(TAG, "notify event start: " + event);
        ArrayList<Handler> list = mHandlerList.get(event);
        if (list != null) {
          // Handlers run in registration order. An exception thrown by one handler leaves call, so
          // later handlers in the list are not invoked for that event.
          for (Handler handler : list) {
            long startTime = System.currentTimeMillis();
            handler.handleEvent(event, object);
            // 超出10ms，则提示错误
            long timeCost = System.currentTimeMillis() - startTime;
            // The time is wall-clock milliseconds. A handler taking 12 ms is logged, while one
            // taking exactly 10 ms is not.
            if (timeCost > 10) {
              Logger.e(TAG, "event " + event + " handler takes too much time: " + timeCost);
            }
          }
        }
        return null;
      }
    });
  }
}
