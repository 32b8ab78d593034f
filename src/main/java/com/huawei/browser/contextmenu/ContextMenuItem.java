package com.huawei.browser.contextmenu;

import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.huawei.hisurf.webview.HiSurfLoadParams;

/**
 * Observable holder for one context-menu entry. Only the title is bindable, so only title changes
 * notify bound views.
 */
public class ContextMenuItem extends BaseObservable {
    private int actionCode;

    @Nullable
    private String title;

    @Nullable
    private String extra;

    @Nullable
    private byte[] byteArrayExtra;

    @Nullable
    private Parcelable parcelableExtra;

    @Nullable
    private HiSurfLoadParams loadParams;

    /**
     * ContextMenuItem Constructor
     *
     * @param itemId item id
     * @param title  item title
     */
    public ContextMenuItem(int itemId, String title) {
        // This constructor goes through setTitle, so it notifies. The other constructors assign
        // title directly and send no notification.
        this.actionCode = itemId;
        setTitle(title);
    }

    /**
     * get action code
     *
     * @return action code
     */
    @IdRes
    public int getActionCode() {
        return actionCode;
    }

    /**
     * get String Extra
     *
     * @return String Extra
     */
    @Nullable
    String getExtra() {
        return extra;
    }

    /**
     * get byte array Extra
     *
     * @return byte array Extra
     */
    @NonNull
    public byte[] getByteArrayExtra() {
        // Returns a copy, so callers cannot change the stored bytes. When nothing was stored it
        // returns an empty array, never null.
        return byteArrayExtra != null ? byteArrayExtra.clone() : new byte[0];
    }

    /**
     * get Parcelable Extra
     *
     * @return Parcelable Extra
     */
    @Nullable
    public Parcelable getParcelableExtra() {
        return parcelableExtra;
    }

    /**
     * get load params
     *
     * @return HiSurfLoadParams
     */
    @Nullable
    public HiSurfLoadParams getLoadParams() {
        return loadParams;
    }

    /**
     * set byte array Extra
     *
     * @param mExtraByteArray byte array Extra
     */
    public void setByteArrayExtra(byte[] mExtraByteArray) {
        // A null argument is ignored and keeps any bytes set earlier. There is no way to clear the
        // stored array back to null.
        if (mExtraByteArray != null) {
            byteArrayExtra = mExtraByteArray.clone();
        }
    }

    /**
     * get item title
     *
     * @return item title
     */
    @Bindable
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * set Parcelable Extra
     *
     * @param mExtraParcelable Parcelable Extra
     */
    public void setParcelableExtra(Parcelable mExtraParcelable) {
        parcelableExtra = mExtraParcelable;
    }

    /**
     * Final because the constructor calls it, and an override would run before the subclass is
     * initialised.
     */
    public final void setTitle(String mTitle) {
        title = mTitle;
        // binding id of the title property
        notifyPropertyChanged(298);
    }

    /**
     * ContextMenuItem Constructor
     *
     * @param itemId item id
     * @param title  item title
     * @param extra  String Extra
     */
    public ContextMenuItem(int itemId, String title, String extra) {
        this.actionCode = itemId;
        this.title = title;
        this.extra = extra;
    }

    /**
     * ContextMenuItem Constructor
     *
     * @param itemId        item id
     * @param title         item title
     * @param extra         String Extra
     * @param hiSurfLoadParams HiSurfLoadParams
     */
    public ContextMenuItem(int itemId, String title, String extra, @Nullable HiSurfLoadParams hiSurfLoadParams) {
        this.actionCode = itemId;
        this.title = title;
        this.extra = extra;
        this.loadParams = hiSurfLoadParams;
    }
}
