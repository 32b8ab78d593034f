/*
 * Keeps an ordered list of tab items for a stacked tab widget and keeps their vertical positions
 * chained together. Moving one tab through updateTabYScale stores the change as that tab's Y
 * offset. It then walks outward so each neighbour sits one interval from the tab beside it, toward
 * the end of the list, the start, or both. Every offset change also copies the tab's resulting Y
 * scale into its origin Y scale. Index-based getters return -1, -1f or null for a bad index
 * instead of throwing, and an index-based iterator backs iteration, setOrientation and setSize.
 */
package com.huawei.browser.tab.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * 标签集合包装类
 *
 */
public class TabList implements Iterable<TabItem> {
    private static final String TAG = "TabListWrapper";

    /**
     * Propagation mode for updateTabYScale: only tabs after the moved one (higher indices) are
     * re-chained.
     */
    static final int UPDATE_AFTER_ONLY = -1;

    /**
     * Propagation mode: only tabs before the moved one (lower indices) are re-chained.
     */
    static final int UPDATE_BEFORE_ONLY = 1;

    /**
     * Propagation mode for both directions; any value other than -1 and 1 behaves the same way.
     */
    static final int UPDATE_ALL = 0;

    /**
     * List order is the chaining order: the tab at index i is positioned relative to its
     * neighbours at i - 1 and i + 1.
     */
    private final LinkedList<TabItem> tabs = new LinkedList<>();

    /**
     * Stores an offset, not an absolute position, then refreshes the origin so the two stay in
     * step; returns false and changes nothing for an invalid index.
     */
    private boolean setTabYScale(int tabIndex, float newYScaleOffset) {
        if (!isIndexValid(tabIndex)) {
            return false;
        }
        TabItem tab = tabs.get(tabIndex);
        tab.setYScaleOffset(newYScaleOffset);
        refreshTabYScale(tabIndex);
        return true;
    }

    /**
     * Snapshots the tab's current getYScale() into its origin Y scale, which getTabX later
     * returns.
     */
    private boolean refreshTabYScale(int tabIndex) {
        if (!isIndexValid(tabIndex)) {
            return false;
        }
        float yScale = tabs.get(tabIndex).getYScale();
        tabs.get(tabIndex).setOriginYScale(yScale);
        return true;
    }

    /**
     * Places tab i one interval, taken from tab i itself, above tab i+1's yScale plus offset.
     * Example: lower yScale 500 and offset 20, interval 100, upper yScale 400 give an offset of
     * 500 + 20 - 100 - 400 = 20, so the upper tab targets 420. The caller must ensure i+1 exists,
     * or tabs.get throws.
     */
    private void adjustUpperTab(int upperTabIndex) {
        TabItem upperTab = tabs.get(upperTabIndex);
        TabItem lowerTab = tabs.get(upperTabIndex + 1);
        float ylInterval = upperTab.getInterval();
        float yu = upperTab.getYScale();
        float yuNew = lowerTab.getYScale() + lowerTab.getYScaleOffset() - ylInterval - yu;
        setTabYScale(upperTabIndex, yuNew);
    }

    /**
     * Mirror of adjustUpperTab: places tab i+1 one interval, taken from tab i, below tab i.
     * Example: upper yScale 300 and offset 10, interval 100, lower yScale 350 give 300 + 10 + 100
     * - 350 = 60.
     */
    private void adjustLowerTab(int upperTabIndex) {
        TabItem upperTab = tabs.get(upperTabIndex);
        TabItem lowerTab = tabs.get(upperTabIndex + 1);
        float ylInterval = upperTab.getInterval();
        float yu = lowerTab.getYScale();
        float ylNew = upperTab.getYScale() + upperTab.getYScaleOffset() + ylInterval - yu;
        setTabYScale(upperTabIndex + 1, ylNew);
    }

    /**
     * 设置最后一个标签的Y坐标，并同步调整其它标签
     *
     * @param newYScaleBottom 最后一个标签新的Y坐标
     */
    void setBottomTabYScale(float newYScaleBottom) {
        // On an empty list the index is -1, which isIndexValid rejects, so nothing moves.
        int tabListSize = tabs.size();
        updateTabYScale(tabListSize - 1, newYScaleBottom, UPDATE_ALL);
    }

    /**
     * 设置标签列表方向
     *
     * @param orientation 方向
     */
    void setOrientation(int orientation) {
        // forEach is Iterable's default method, so it walks the list through TabListIterator.
        forEach(tabItem -> applyOrientation(orientation, tabItem));
    }

    private static void applyOrientation(int orientation, TabItem tabItem) {
        tabItem.setOrientation(orientation);
    }

    /**
     * 设置标签列表大小
     *
     * @param tabListWidth 标签列表宽度
     * @param tabListHeight 标签列表高度
     */
    void setSize(int tabListWidth, int tabListHeight) {
        forEach(tabItem -> applySize(tabListWidth, tabListHeight, tabItem));
    }

    private static void applySize(int tabListWidth, int tabListHeight, TabItem tabItem) {
        tabItem.updateViewSize(tabListWidth, tabListHeight);
    }

    /**
     * to calculate a tab's new yScale.
     *
     * @param tabIndex         tab's index.
     * @param newYScale        the tab's new yScale.
     * @param updateDirtyState which neighbouring tabs are adjusted as well.
     */
    void updateTabYScale(int tabIndex, float newYScale, int updateDirtyState) {
        if (!isIndexValid(tabIndex)) {
            return;
        }

        int tabListSize = tabs.size();
        // The requested position becomes an offset from the tab's yScale: asking for 600 when
        // yScale is 550 stores 50.
        float yuOffset = newYScale - tabs.get(tabIndex).getYScale();
        setTabYScale(tabIndex, yuOffset);
        if (updateDirtyState != UPDATE_BEFORE_ONLY) {
            // Works down one pair at a time; each step reads the offset just written on the tab
            // above, so the loop must stay ascending.
            for (int i = tabIndex + 1; i < tabListSize; i++) {
                adjustLowerTab(i - 1);
            }
        }

        if (updateDirtyState != UPDATE_AFTER_ONLY) {
            // Works up toward index 0, each step reading the offset just set on the tab below; it
            // runs after the downward pass and does not touch those tabs.
            for (int i = tabIndex - 1; i >= 0; i--) {
                adjustUpperTab(i);
            }
        }
    }

    void addTab(TabItem tabItem) {
        tabs.add(tabItem);
    }

    void clear() {
        tabs.clear();
    }

    /**
     * Returns quietly on an empty list; an unknown id is logged and ignored. The item's destroy()
     * runs only when destroy is true, otherwise the caller keeps the removed item.
     */
    void removeTabById(int tabId, boolean destroy) {
        if (isListEmpty()) {
            return;
        }
        int index = getTabIndexById(tabId);
        if (!isIndexValid(index)) {
            Logger.warnLog(TAG, "enter deleteItemById, index is not valid");
            return;
        }
        TabItem removedTab = tabs.remove(index);
        if (removedTab != null && destroy) {
            removedTab.destroy();
        }
    }

    float getLastTabYScale() {
        if (isListEmpty()) {
            return -1f;
        }
        return tabs.get(tabs.size() - 1).getYScale();
    }

    /**
     * Returns the start tab's deleting-move offset, the value setTabXOffset writes, or -1f for an
     * invalid index.
     */
    float getTabHeight(int startTabIndex) {
        if (!isIndexValid(startTabIndex)) {
            return -1f;
        }
        TabItem tab = tabs.get(startTabIndex);
        return tab.getDeletingMoveOffset();
    }

    /**
     * Matches with equals(); returns -1 when the item is absent.
     */
    int indexOfTab(TabItem tabItem) {
        return tabs.indexOf(tabItem);
    }

    @NonNull
    @Override
    public Iterator<TabItem> iterator() {
        return new TabListIterator();
    }

    /**
     * 获取指定位置的标签item
     *
     * @param index 标签item位置
     * @return 该位置的标签item信息
     */
    @Nullable
    TabItem getTab(int index) {
        if (!isIndexValid(index)) {
            return null;
        }

        return tabs.get(index);
    }

    /**
     * 获取标签列表最后一个标签item
     *
     * @return 标签item
     */
    @Nullable
    TabItem getLastTab() {
        if (isListEmpty()) {
            return null;
        }

        return tabs.getLast();
    }

    /**
     * 获取指定位置标签的原始Y坐标
     *
     * @param index 标签位置
     * @return 原始Y坐标，-1表示位置无效
     */
    float getTabX(int index) {
        if (!isIndexValid(index)) {
            return -1f;
        }
        TabItem tab = tabs.get(index);
        return tab.getOriginYScale();
    }

    /**
     * 获取指定id的标签
     *
     * @param id 标签id
     * @return id匹配的标签
     */
    @Nullable
    TabItem getTabById(int id) {
        if (isListEmpty()) {
            return null;
        }

        // If ids repeat, the first match in list order wins.
        for (TabItem tab : tabs) {
            if (tab.getId() == id) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 查询标识ID对应的标签位置
     *
     * @param id 标识ID
     * @return 标签位置，-1表示未找到
     */
    int getTabIndexById(int id) {
        if (isListEmpty()) {
            return -1;
        }
        int tabListSize = tabs.size();
        // Scans by index from the front, so the first matching position wins.
        for (int i = 0; i < tabListSize; i++) {
            TabItem tabItem = tabs.get(i);
            if (tabItem.getId() == id) {
                return i;
            }
        }
        Logger.warnLog(TAG, "enter getTabItemIndex, can not find the tab by id");
        return -1;
    }

    /**
     * 获取标签列表数量
     *
     * @return 标签数量
     */
    int getTabCount() {
        return tabs.size();
    }

    /**
     * 获取第一个标签item的Y坐标
     *
     * @return 坐标Y轴
     */
    float getFirstTabYScale() {
        if (isListEmpty()) {
            return -1f;
        }
        return tabs.get(0).getYScale();
    }

    /**
     * 根据点击的X、Y坐标获取tab所在位置
     *
     * @param x 坐标x
     * @param y 坐标y
     * @return 标签位置，-1表示未找到
     */
    int findTabIndexAt(float x, float y) {
        if (isListEmpty()) {
            return -1;
        }
        TabItem tabItem;
        // Scans from the last index back to 0, so where several tabs contain the point, the one
        // with the higher index is returned.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            tabItem = tabs.get(i);
            if (tabItem.containsTab(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取标签的当前y坐标
     *
     * @param index 标签位置
     * @return Y
     */
    float getTabYScale(int index) {
        if (!isIndexValid(index)) {
            return -1f;
        }
        return tabs.get(index).getYScale();
    }

    /**
     * Logs at info level on every empty check, including those made through isIndexValid.
     */
    boolean isListEmpty() {
        if (ListUtil.isEmpty(tabs)) {
            Logger.infoLog(TAG, "enter isEmptyList, error! mTabs is empty!");
            return true;
        }
        return false;
    }

    boolean containsTab(int id) {
        for (TabItem tab : tabs) {
            if (tab != null && tab.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Valid means 0 <= tabIndex < size; an empty list fails before either bound is checked.
     */
    boolean isIndexValid(int tabIndex) {
        if (isListEmpty()) {
            return false;
        }
        if (tabIndex < 0) {
            Logger.debugLog(
                TAG, "enter isIndexValid, error! tabIndex is invalid! tabIndex: " + tabIndex);
            return false;
        }
        int tabListSize = tabs.size();
        if (tabIndex >= tabListSize) {
            Logger.debugLog(
                TAG,
                "enter isIndexValid, error! "
                    + "tabIndex is invalid! tabIndex:"
                    + tabIndex
                    + ",tabListSize: "
                    + tabListSize);
            return false;
        }
        return true;
    }

    /**
     * A zero offset returns the tab to its own yScale and refreshes its origin; neighbours are not
     * re-chained.
     */
    void resetTabYScale(int tabIndex) {
        setTabYScale(tabIndex, 0f);
    }

    /**
     * The float is rounded to the nearest int before it is stored, e.g. 12.5 becomes 13 and -12.5
     * becomes -12; returns false for an invalid index.
     */
    boolean setTabXOffset(int tabIndex, float final_x) {
        if (!isIndexValid(tabIndex)) {
            return false;
        }
        TabItem tab = tabs.get(tabIndex);
        tab.setDeletingMoveOffset(Math.round(final_x));
        return true;
    }

    /**
     * Reads tabs.size() on every call instead of taking a snapshot, so list changes during
     * iteration shift what later next() calls return rather than throwing
     * ConcurrentModificationException. remove() keeps Iterator's default, which throws
     * UnsupportedOperationException.
     */
    private class TabListIterator implements Iterator<TabItem> {
        private int cursor;

        @Override
        public boolean hasNext() {
            return cursor < tabs.size();
        }

        @Override
        public TabItem next() {
            // Calling next() past the end throws NoSuchElementException, as the Iterator contract
            // requires.
            if (cursor < 0 || cursor >= tabs.size()) {
                throw new NoSuchElementException();
            }
            TabItem next = tabs.get(cursor);
            cursor++;
            return next;
        }
    }
}
