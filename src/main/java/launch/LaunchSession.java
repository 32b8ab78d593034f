package launch;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * The launch of this process: when it started.
 */
public final class LaunchSession {
    private static final LaunchSession CURRENT = new LaunchSession(SystemClock.elapsedRealtime());

    private final long startTime;

    private LaunchSession(long startTime) {
        this.startTime = startTime;
    }

    @NonNull
    public static LaunchSession current() {
        return CURRENT;
    }

    /**
     * Start of the launch, in elapsed realtime milliseconds.
     */
    public long getStartTime() {
        return startTime;
    }
}
