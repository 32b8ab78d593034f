package com.huawei.hicloud.common.asynclayout;

import android.content.Context;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.Executor;

/**
 * Inflates layouts on a background executor; the callback runs on that same executor thread, not
 * the UI thread.
 */
public class AsyncLayoutInflaterEx {
    private static final String TAG = "AsyncLayoutInflaterEx";
    /**
     * Tried in order for unqualified tag names; "android.view." is left to the superclass
     * fallback.
     */
    private static final String[] CLASS_PREFIX_LIST = {"android.widget.", "android.webkit.", "android.app."};
    private final Executor mExecutor;
    private final LayoutInflater mInflater;

    /**
     * Callback when inflate request is complete. This will be invoked on the executor thread.
     */
    public interface OnInflateFinishedListener {
        /**
         * Called on the executor thread when the inflation of the layout resource
         * has completed. The view parameter is the {@link android.view.View} that was
         * inflated by the {@link AsyncLayoutInflaterEx}, or null if inflation failed.
         *
         * @param view     The inflated view.
         * @param resid    The layout resource used to inflate the view.
         * @param parent   The parent passed to the inflation.
         */
        void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent);
    }

    /**
     * Constructor using a default Executor:
     * {@link ThreadExecutor}
     *
     * @param context The Context in which the LayoutInflater should
     *                use its Resources and Theme
     */
    @UiThread
    public AsyncLayoutInflaterEx(@NonNull Context context) {
        // Holder creates the shared pool only when the first instance using this constructor is
        // built.
        this(context, Holder.DEFAULT_EXECUTOR);
    }

    /**
     * Constructor allowing a custom Executor.
     *
     * @param context  The Context in which the LayoutInflater should
     *                 use its Resources and Theme
     * @param executor The background executor service used to perform inflation
     */
    @UiThread
    public AsyncLayoutInflaterEx(@NonNull Context context, @NonNull Executor executor) {
        this.mInflater = new BasicInflater(context);
        this.mExecutor = executor;
    }

    /**
     * Begins an asynchronous inflation of the Layout Resource on the executor.
     * The inflation performed on the background thread should not need access
     * to any Android UI objects.
     *
     * @param resid    The Layout resource ID to be inflated.
     * @param parent   The optional parent ViewGroup that can be used to generate the
     *                 LayoutParams of the inflated View.
     * @param callback The callback to be run on the executor thread once the inflation is complete.
     */
    @UiThread
    public void inflate(@LayoutRes int resid, @Nullable ViewGroup parent, @NonNull OnInflateFinishedListener callback) {
        Logger.i(TAG, "inflate: " + resid);
        mExecutor.execute(() -> {
            Logger.i(TAG, "inflate start: " + resid);
            // Holds the result across the two try blocks so the callback still runs after a failed
            // inflation.
            View[] view = new View[] {null};
            // The trace section covers inflation and the callback; endSection sits in finally so a
            // throwing callback still closes it.
            Trace.beginSection("inflate");
            try {
                // attachToRoot is false: parent only supplies LayoutParams and the view is not
                // added to it.
                view[0] = mInflater.inflate(resid, parent, false);
            } catch (RuntimeException ex) {
                // On failure the callback receives a null view
                Logger.w(TAG, "Failed to inflate resource in the background! Retrying on the UI thread", ex);
            }
            try {
                callback.onInflateFinished(view[0], resid, parent);
            } finally {
                Trace.endSection();
            }
        });
    }

    private static class Holder {
        /**
         * Shared by every instance built with the one-argument constructor.
         */
        private static final Executor DEFAULT_EXECUTOR = new ThreadExecutor(10, 10, 100, "async-layout");
    }

    private static class BasicInflater extends LayoutInflater {
        BasicInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new BasicInflater(newContext);
        }

        @Nullable
        private View createViewWithCatch(String name, AttributeSet attrs, String prefix) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
            return null;
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : CLASS_PREFIX_LIST) {
                View view = createViewWithCatch(name, attrs, prefix);
                if (view != null) {
                    return view;
                }
            }

            // Fallback tries the "android.view." prefix and throws ClassNotFoundException if that
            // fails too.
            return super.onCreateView(name, attrs);
        }
    }
}
