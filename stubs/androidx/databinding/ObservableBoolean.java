// Stand-in for the unserved data binding runtime: an observable boolean holder.
package androidx.databinding;

/**
 * A boolean that tells its callbacks when it changes.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    /**
     * Stores the value; callbacks hear of it only when it differs from the one held.
     */
    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
