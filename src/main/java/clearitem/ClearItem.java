/*
 * Mutable value object for one entry in a clear-data list: a numeric type, a name, a title, an
 * optional description and a selection flag.
 */
package clearitem;

public class ClearItem {
    private String description;
    /**
     * Like the description, this has no setter, so only the constructor sets it.
     */
    private boolean hasDescription;
    private String name;
    private boolean selected;
    private String title;
    private int type;

    public ClearItem(int type, String name, String title, String description, boolean hasDescription, boolean selected) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.description = description;
        this.hasDescription = hasDescription;
        this.selected = selected;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean hasDescription() {
        return this.hasDescription;
    }

    /**
     * Reads the same selected field as isSelected, so the two always agree.
     */
    public boolean isChecked() {
        return this.selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out description and hasDescription and wraps text values in single quotes, e.g.
        // ClearItem{selected=true, name='a', type=1, title='b'}.
        return "ClearItem{selected=" + selected + ", name='" + name + "', type=" + type + ", title='" + title + "'}";
    }
}
