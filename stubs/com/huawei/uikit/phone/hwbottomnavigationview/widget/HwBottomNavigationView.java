// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwBottomNavigationView.
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

/**
 * One item view per added menu item (its icon above its title, with a dot for a message); a tap
 * checks the item as setItemChecked does, and the checked item's view is selected.
 */
public class HwBottomNavigationView extends com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView {
    private android.view.Menu menu;

    private final java.util.List<ItemView> itemViews = new java.util.ArrayList<>();

    private int checkedPosition = -1;

    private Object bottomNavListener;

    private int titleActiveColor = android.graphics.Color.BLACK;

    private int titleDefaultColor = android.graphics.Color.GRAY;

    private int messageBgColor = android.graphics.Color.RED;

    private android.view.Menu getMenu() {
        if (menu == null) {
            menu = new android.widget.PopupMenu(getContext(), this).getMenu();
        }
        return menu;
    }
    public HwBottomNavigationView(android.content.Context context) {
        super(context);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBottomNavigationView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty body: the flag is ignored in this stub.
     */
    public void setColumnEnabled(boolean p0) {
        
    }

    /**
     * Checks the item at the position and tells the listener: selected (after unselecting the
     * previous item), or reselected when it was already checked.
     */
    public void setItemChecked(int p0) {
        if (p0 < 0 || p0 >= getMenu().size()) {
            return;
        }
        int previous = checkedPosition;
        checkedPosition = p0;
        updateTitleColors();
        if (!(bottomNavListener instanceof BottomNavListener)) {
            return;
        }
        BottomNavListener listener = (BottomNavListener) bottomNavListener;
        if (previous == p0) {
            listener.onBottomNavItemReselected(getMenu().getItem(p0), p0);
            return;
        }
        if (previous >= 0 && previous < getMenu().size()) {
            listener.onBottomNavItemUnselected(getMenu().getItem(previous), previous);
        }
        listener.onBottomNavItemSelected(getMenu().getItem(p0), p0);
    }

    public boolean isHasMessage(int p0) {
        return p0 >= 0 && p0 < itemViews.size() && itemViews.get(p0).dot.getVisibility() == VISIBLE;
    }

    /**
     * Shows the drawable alone as the item's image, without its title.
     */
    public void replaceSingleImage(android.graphics.drawable.Drawable p0, int p1, boolean p2) {
        if (p1 >= 0 && p1 < itemViews.size()) {
            itemViews.get(p1).icon.setImageDrawable(p0);
            itemViews.get(p1).title.setVisibility(GONE);
        }
    }

    /**
     * The trailing boolean is ignored. The item view is updated only when the position is already
     * in the menu.
     */
    public void replaceMenuItem(java.lang.String p0, android.graphics.drawable.Drawable p1, int p2, boolean p3) {
        if (p2 >= 0 && p2 < getMenu().size()) {
            getMenu().getItem(p2).setTitle(p0).setIcon(p1);
            itemViews.get(p2).show(p0, p1);
        }
    }

    public void setTitleActiveColor(int p0) {
        titleActiveColor = p0;
        updateTitleColors();
    }

    public void setTitleDefaultColor(int p0) {
        titleDefaultColor = p0;
        updateTitleColors();
    }

    public void setMessageBgColor(int p0) {
        messageBgColor = p0;
        for (ItemView itemView : itemViews) {
            ((android.graphics.drawable.GradientDrawable) itemView.dot.getBackground()).setColor(p0);
        }
    }

    /**
     * The boolean argument is ignored. Items are only appended, so their positions follow the
     * order of the addMenu calls.
     */
    public void addMenu(java.lang.String p0, android.graphics.drawable.Drawable p1, boolean p2) {
        getMenu().add(p0).setIcon(p1);
        ItemView itemView = new ItemView(getContext(), itemViews.size());
        itemView.show(p0, p1);
        itemViews.add(itemView);
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        updateTitleColors();
    }

    public void notifyDotMessage(int p0, boolean p1) {
        if (p0 >= 0 && p0 < itemViews.size()) {
            itemViews.get(p0).dot.setVisibility(p1 ? VISIBLE : GONE);
        }
    }

    /**
     * Any object is accepted, but callbacks reach it only if it is a BottomNavListener.
     */
    public void setBottomNavListener(java.lang.Object p0) {
        bottomNavListener = p0;
    }

    private void updateTitleColors() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).title.setTextColor(i == checkedPosition ? titleActiveColor : titleDefaultColor);
            itemViews.get(i).setSelected(i == checkedPosition);
        }
    }

    /**
     * An item: its icon (with the message dot at its top end) above its title.
     */
    private final class ItemView extends android.widget.LinearLayout {
        private final android.widget.ImageView icon;

        private final android.widget.TextView title;

        private final android.view.View dot;

        ItemView(android.content.Context context, int position) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(android.view.Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            android.widget.FrameLayout iconFrame = new android.widget.FrameLayout(context);
            icon = new android.widget.ImageView(context);
            int iconSize = (int) (24 * density);
            iconFrame.addView(icon, new android.widget.FrameLayout.LayoutParams(iconSize, iconSize));
            dot = new android.view.View(context);
            android.graphics.drawable.GradientDrawable dotShape = new android.graphics.drawable.GradientDrawable();
            dotShape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            dotShape.setColor(messageBgColor);
            dot.setBackground(dotShape);
            dot.setVisibility(GONE);
            int dotSize = (int) (6 * density);
            iconFrame.addView(dot, new android.widget.FrameLayout.LayoutParams(dotSize, dotSize,
                    android.view.Gravity.TOP | android.view.Gravity.END));
            addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            title = new android.widget.TextView(context);
            title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 10);
            title.setGravity(android.view.Gravity.CENTER);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(view -> setItemChecked(position));
        }

        void show(java.lang.String text, android.graphics.drawable.Drawable drawable) {
            title.setText(text);
            title.setVisibility(VISIBLE);
            icon.setImageDrawable(drawable);
        }
    }
}
