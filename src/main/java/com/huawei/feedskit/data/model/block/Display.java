/*
 * Holds the column and row counts that Gson reads for a block layout. Two displays are equal when
 * both counts match, and the hash is built from the same two fields.
 */
package com.huawei.feedskit.data.model.block;

import com.google.gson.annotations.SerializedName;

/**
 * Display parameters of a block layout: the number of columns.
 */
public class Display {
    @SerializedName("column")
    private int column;

    @SerializedName("row")
    private int row;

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
        return obj instanceof Display && column == ((Display) obj).column && row == ((Display) obj).row;
    }

    /**
     * This matches equals: column 2 and row 3 give 31 * 2 + 3 = 65, and every display with those
     * counts gets that value.
     */
    @Override
    public int hashCode() {
        return 31 * column + row;
    }
}
