/*
 * Wrapper holding one ItemInfo reference and no other state.
 */
package app.region.model;

public class ItemHolder {
    public ItemInfo item;
}
