// Stand-in for the unserved data binding runtime: an observable int holder.
package androidx.databinding;

/**
 * An int that tells its callbacks when it changes.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    /**
     * Stores the value; callbacks hear of it only when it differs from the one held.
     */
    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
