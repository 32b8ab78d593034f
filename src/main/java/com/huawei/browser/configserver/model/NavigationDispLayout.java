package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Grid layout of a navigation card: its number of rows and columns. Both read 0 when the server
 * leaves them out.
 */
public class NavigationDispLayout {
    @SerializedName("row")
    private int row;

    @SerializedName("column")
    private int column;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationDispLayout)) {
            return false;
        }
        NavigationDispLayout other = (NavigationDispLayout) obj;
        return row == other.row && column == other.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(row, column);
    }
}
