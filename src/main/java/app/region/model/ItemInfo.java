/*
 * Labelled span with start and end offsets, flags and a back-reference to its group.
 */
package app.region.model;

public class ItemInfo {
    public String label;
    public int startOffset;
    public int endOffset;
    public int flags;
    public ItemGroup parent; // 所属的组
}
