/*
 * Wraps a user-center fast app for display, with a row and column position, a checked state and an
 * editable title and picture URL. The position is unset until placed, and the position, title and
 * picture setters return this so calls can be chained.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.UserCenterFastApp;

public class UserCenterFastAppItem {
    /**
     * Row and column hold -1 until a setter assigns a real position.
     */
    public static final int UNSET_INDEX = -1;

    private int columnIndex = UNSET_INDEX;

    private int rowIndex = UNSET_INDEX;

    @NonNull
    private final UserCenterFastApp fastApp;

    @Nullable
    private String title;

    @Nullable
    private String pictureUrl;

    /**
     * Starts false, so new items are unchecked.
     */
    private boolean checked;

    public UserCenterFastAppItem(@NonNull UserCenterFastApp userCenterFastApp) {
        this.fastApp = userCenterFastApp;
        // Copies the name and icon URL once; later setTitle or setPictureUrl calls change only
        // this item, while the wrapped fast app keeps its own values.
        this.title = userCenterFastApp.getName();
        this.pictureUrl = userCenterFastApp.getIconUrl();
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    @NonNull
    public UserCenterFastApp getFastApp() {
        return fastApp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns this so calls chain, e.g. item.setRowIndex(0).setColumnIndex(2).
     */
    public UserCenterFastAppItem setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
        return this;
    }

    public UserCenterFastAppItem setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    public UserCenterFastAppItem setPictureUrl(@Nullable String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public UserCenterFastAppItem setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
        return this;
    }
}
