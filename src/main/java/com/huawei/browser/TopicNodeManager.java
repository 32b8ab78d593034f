/*
 * Singleton registry of TopicNode entries keyed by an int id, each recording a pager position and
 * the channel id it was opened from. Adding a node, or removing one that exists, sends dispatcher
 * event 426 after the map changes. TopicNodePageListener watches a pager and drops its node once a
 * page other than the recorded position is selected.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打开topic的位置管理
 */
public class TopicNodeManager {
    private static final String logTag = "TopicNodeManager";

    @Nullable
    private static volatile TopicNodeManager instance;
    /**
     * ConcurrentHashMap lets threads read and write without external locking, but it rejects null
     * values, so addNode must never get a null node.
     */
    private final Map<Integer, TopicNode> nodeMap = new ConcurrentHashMap<>();

    public static TopicNodeManager getInstance() {
        if (instance == null) {
            synchronized (TopicNodeManager.class) {
                if (instance == null) {
                    instance = new TopicNodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Node
     *
     * @param key   唯一标识
     * @param value 打开Topic的位置
     */
    public void addNode(int key, @NonNull TopicNode value) {
        // An existing node under the same key is replaced, and the event is still sent on
        // replacement.
        nodeMap.put(key, value);
        BrowserDispatcher.getInstance().send(426, null);
        Logger.infoLog(logTag, "addNode: id " + key + ", pos " + value.getPosition() + ", size "
                + nodeMap.size());
    }

    /**
     * 查询map中是否包含key
     *
     * @param key 唯一标识
     * @return map中是否包含key
     */
    public boolean containsNodeId(int key) {
        boolean contains = nodeMap.containsKey(key);
        Logger.infoLog(logTag, "containKey id " + key + ": " + contains);
        return contains;
    }

    /**
     * 查询map中是否包含这个节点
     *
     * @param value 打开Topic的位置
     * @return map中是否包含该节点
     */
    public boolean containsNode(@NonNull TopicNode value) {
        if (nodeMap.isEmpty()) {
            Logger.infoLog(logTag, "mTopicNodeMap is empty");
            return false;
        }
        // Linear scan that matches by position and preChannelId, not by identity or key; the first
        // equal node answers true.
        for (TopicNode node : nodeMap.values()) {
            if (node == null) {
                continue;
            }
            if (node.getPosition() == value.getPosition()
                    && StringUtils.equal(node.getPreChannelId(), value.getPreChannelId())) {
                Logger.infoLog(logTag, "containsValue pos " + value.getPosition()
                        + ", channelId " + value.getPreChannelId() + ": true");
                return true;
            }
        }
        Logger.infoLog(logTag, "containsValue pos " + value.getPosition()
                + ", channelId " + value.getPreChannelId() + ": false");
        return false;
    }

    /**
     * 根据key获取TopicNode的源channelId
     *
     * @param key 唯一标识
     * @return channelId
     */
    @Nullable
    public String getPreChannelId(int key) {
        TopicNode node = nodeMap.get(key);
        if (node == null) {
            Logger.infoLog(logTag, "getPreChannelId, value is null");
            return null;
        }
        return node.getPreChannelId();
    }

    /**
     * 根据key获取TopicNode的源位置
     *
     * @param key 唯一标识
     * @return 源位置
     */
    public int getNodePosition(int key) {
        TopicNode node = nodeMap.get(key);
        if (node == null) {
            Logger.infoLog(logTag, "getNode, value is null");
            // 0 for a missing key cannot be told apart from a node at position 0, so callers check
            // containsNodeId first, as TopicNodePageListener does.
            return 0;
        }
        // The boxing and unboxing just return the stored int unchanged.
        int position = SafeUnbox.unbox(Integer.valueOf(node.getPosition()));
        Logger.infoLog(logTag, "getNode: id " + key + ", pos " + position + ", size "
                + nodeMap.size());
        return position;
    }

    /**
     * 移除map中的key对应的值
     *
     * @param key 唯一标识
     */
    public void removeNode(int key) {
        // Removing an unknown key changes nothing and sends no event.
        if (nodeMap.containsKey(key)) {
            nodeMap.remove(key);
            BrowserDispatcher.getInstance().send(426, null);
        }
        Logger.infoLog(logTag, "removeNode: id " + key + ", size " + nodeMap.size());
    }

    /**
     * topic节点类
     */
    public static class TopicNode {
        /**
         * Fields are mutable and package-visible, so changing a node already in the map changes
         * later lookups without sending any event.
         */
        int position;
        String preChannelId;

        public TopicNode(int position, String preChannelId) {
            this.position = position;
            this.preChannelId = preChannelId;
        }

        public int getPosition() {
            return position;
        }

        public String getPreChannelId() {
            return preChannelId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPreChannelId(String preChannelId) {
            this.preChannelId = preChannelId;
        }
    }

    /**
     * Holds only the node id and reads the singleton on each selection, so it keeps no node
     * reference of its own.
     */
    static class TopicNodePageListener implements ViewPager.OnPageChangeListener {
        private int nodeId;

        public TopicNodePageListener(int nodeId) {
            this.nodeId = nodeId;
        }

        @Override
        public void onPageSelected(int position) {
            Logger.infoLog(logTag, "onPageSelected " + position);
            TopicNodeManager instance = getInstance();
            // Once the node has been removed, every later selection returns here.
            if (!instance.containsNodeId(nodeId)) {
                return;
            }
            // Example: a node recorded at position 2 survives selecting page 2, while selecting
            // page 3 removes it and sends the event.
            if (instance.getNodePosition(nodeId) != position) {
                // 如果选择了新的频道，则移除Topic
                instance.removeNode(nodeId);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
