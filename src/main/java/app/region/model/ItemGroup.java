/*
 * Group of ItemHolder entries with public count and total fields set by callers.
 */
package app.region.model;

import java.util.ArrayList;

public class ItemGroup {
    public ArrayList<ItemHolder> items;
    public int count;
    public int total;
}
