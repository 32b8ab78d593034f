/*
 * Turns LiveData into a one-shot event source. Each setValue or call marks the event pending, and
 * the wrapped observer forwards a value only while it can clear that flag. Because the flag is
 * shared, only the first observer to see a new value receives it. A replay of the last value, such
 * as when an owner becomes active again, is dropped.
 */
package com.huawei.hicloud.databinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 发送一次性事件的 {@code LiveData}。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * 观察当前生命周期所有者，并通知其关于事件的任何更改。
     * 请注意，只有一个观察者会被通知发生了更改。
     *
     * @param owner {@link LifecycleOwner} 对象
     * @param observer {@link Observer} 对象
     */
    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger.w(TAG, "Multiple observers registered but only first one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, status -> {
            // compareAndSet clears the flag atomically, so each value set reaches at most one
            // observer even when several are registered.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(status);
            }
        });
    }

    /**
     * 发送事件并唤醒订阅者
     */
    @MainThread
    public void call() {
        // The event carries null, so observers of call must accept a null argument.
        setValue(null);
    }

    /***
     * 发送事件并唤醒订阅者。
     * @param value 事件
     */
    @Override
    @MainThread
    public void setValue(@Nullable T value) {
        mPending.set(true);
        super.setValue(value);
    }
}
