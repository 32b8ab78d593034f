/*
 * Reorders a batch of bookmark records whose local and cloud "next" links may disagree, then
 * rewrites each record's link, order time and dirty flag to match the chosen order. extractEdges
 * turns both kinds of link into weighted edges, and breakCycles drops the lightest edge of the
 * shortest remaining cycle until none is left. sort then walks the graph: each step takes the
 * nodes with the fewest remaining incoming edges and prefers the one reached by the heaviest edge
 * from an already placed node, else the one with the latest order time. Each placed record's
 * predecessor is relinked through updateNextIfNeeded.
 */
package com.huawei.browser.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Orders bookmark records topologically by their local and cloud next-luid links.
 */
public class BookmarkOrderUtil {
    private static final String TAG = "BookmarkTopoResolver";

    /**
     * Among the candidate luids, finds the edge in the used-edge set with the highest priority
     * that points at a candidate, and returns that candidate; on a tie the first edge met keeps
     * the slot. Example: used edges X->B (300) and Y->C (500) with candidates [B, C] give C. The
     * winning edge is removed from the caller's set so it cannot steer a later choice. Returns
     * null when no used edge reaches any candidate.
     */
    @Nullable
    private static String chooseNode(List<String> luids, Set<Edge> edges) {
        if (ListUtil.isEmpty(luids) || edges == null || edges.isEmpty()) {
            return null;
        }
        Edge targetEdge = null;
        String targetLuid = null;
        for (String luid : luids) {
            for (Edge edge : edges) {
                if (!luid.equals(edge.to)) {
                    continue;
                }
                if (targetEdge == null || targetEdge.priority < edge.priority) {
                    targetEdge = edge;
                    targetLuid = luid;
                }
            }
        }
        if (targetEdge != null) {
            edges.remove(targetEdge);
        }
        return targetLuid;
    }

    /**
     * Removes the edge by identity, since Edge does not override equals; empty luids and luids
     * with no entry are ignored.
     */
    private static void removeIncoming(@Nullable String luid, Edge edge, Map<String, ArrayList<Edge>> incomings) {
        if (StringUtils.isEmpty(luid)) {
            return;
        }
        ArrayList<Edge> e = incomings.get(luid);
        if (e != null) {
            e.remove(edge);
        }
    }

    /**
     * Builds one edge per record when the local and cloud next match, weighted by the sum of both
     * order times, so times 100 and 200 give priority 300. Otherwise it builds one edge per
     * non-empty next, each weighted by its own time. A matching pair may still yield an edge with
     * an empty target, which the graph helpers skip.
     */
    private static List<Edge> extractEdges(List<BookmarkNewItemRecord> list) {
        List<Edge> returnEdges = new ArrayList<>();
        if (ListUtil.isEmpty(list)) {
            return returnEdges;
        }
        long begin = System.currentTimeMillis();
        Logger.p(TAG, "extractEdges begin");
        Map<String, List<Edge>> edgeMap = new HashMap<>();
        for (BookmarkNewItemRecord e : list) {
            List<Edge> edges = new ArrayList<>();
            if (StringUtils.equals(e.getNextLuid(), e.getNextLuidCloud())) {
                Edge edge = new Edge(e.getLuid(), e.getNextLuid(), e.getOrderTime() + e.getOrderTimeCloud());
                returnEdges.add(edge);
                edges.add(edge);
            } else {
                if (!StringUtils.isEmpty(e.getNextLuid())) {
                    Edge edge = new Edge(e.getLuid(), e.getNextLuid(), e.getOrderTime());
                    returnEdges.add(edge);
                    edges.add(edge);
                }
                if (!StringUtils.isEmpty(e.getNextLuidCloud())) {
                    Edge edge = new Edge(e.getLuid(), e.getNextLuidCloud(), e.getOrderTimeCloud());
                    returnEdges.add(edge);
                    edges.add(edge);
                }
            }
            // A duplicate luid replaces the earlier record's entry for cycle search, while
            // returnEdges still keeps all edges of both records.
            edgeMap.put(e.getLuid(), edges);
        }

        Set<Edge> cycleEdges = breakCycles(list, edgeMap);
        logEdgeSet(cycleEdges);
        // The removed cycle edges are the same objects as in returnEdges, so identity-based
        // removeAll drops exactly them.
        returnEdges.removeAll(cycleEdges);
        Logger.p(TAG, "extractEdges end " + (System.currentTimeMillis() - begin));
        return returnEdges;
    }

    /**
     * Breadth-first search from luid over edges not yet excluded, so the first edge found that
     * leads back to luid closes a shortest cycle through it. A self-link returns a one-edge cycle.
     */
    @Nullable
    private static List<Edge> findCycle(String luid, Map<String, List<Edge>> edgeMap, Set<Edge> excludeEdges) {
        if (StringUtils.isEmpty(luid) || edgeMap == null || excludeEdges == null) {
            return null;
        }
        long begin = System.currentTimeMillis();
        Logger.b(TAG, "findCycle begin " + luid + " " + BookmarkUtils.getPlaceholderLuidText(luid));
        List<String> toVisit = new ArrayList<>();
        Set<String> visited = new HashSet<>();
        Map<String, Edge> visitedEdges = new HashMap<>();
        toVisit.add(luid);
        visited.add(luid);
        while (!toVisit.isEmpty()) {
            List<String> currentToVisit = new ArrayList<>();
            for (String visitItem : toVisit) {
                List<Edge> edges = edgeMap.get(visitItem);
                if (edges == null || ListUtil.isEmpty(edges)) {
                    continue;
                }
                for (Edge edge : edges) {
                    if (excludeEdges.contains(edge) || StringUtils.isEmpty(edge.to)) {
                        continue;
                    }
                    if (StringUtils.equals(luid, edge.to)) {
                        List<Edge> cycle = new ArrayList<>();
                        // Walks back through the edge that first reached each node. The start luid
                        // never gets such an entry, so the walk stops there. The cycle comes out
                        // from the closing edge back to the first edge.
                        while (edge != null) {
                            cycle.add(edge);
                            edge = visitedEdges.get(edge.from);
                        }
                        Logger.b(TAG, "findCycle FOUND end " + (System.currentTimeMillis() - begin));
                        return cycle;
                    }
                    if (!visited.contains(edge.to)) {
                        currentToVisit.add(edge.to);
                        visited.add(edge.to);
                        visitedEdges.put(edge.to, edge);
                    }
                }
            }
            toVisit = currentToVisit;
        }
        Logger.b(TAG, "findCycle NOT found end " + (System.currentTimeMillis() - begin));
        return null;
    }

    /**
     * Repeats until no cycle remains. Each round runs findCycle from every record, keeps the
     * shortest cycle and excludes its lowest-priority edge. Example: A->B (10) and B->A (5) loses
     * B->A. Returns every excluded edge.
     */
    private static Set<Edge> breakCycles(List<BookmarkNewItemRecord> list, Map<String, List<Edge>> edgeMap) {
        Set<Edge> removeEdges = new HashSet<>();
        while (true) {
            List<Edge> shortestCycle = null;
            for (BookmarkNewItemRecord item : list) {
                List<Edge> cycle = findCycle(item.getLuid(), edgeMap, removeEdges);
                if (cycle == null || ListUtil.isEmpty(cycle)) {
                    continue;
                }
                // A strict comparison, so among cycles of equal length the one found first is
                // kept.
                if (shortestCycle == null || ListUtil.isEmpty(shortestCycle) || shortestCycle.size() > cycle.size()) {
                    shortestCycle = cycle;
                }
            }
            if (shortestCycle != null && !ListUtil.isEmpty(shortestCycle)) {
                // 删除权重最低的边
                Edge leastWeightEdge = null;
                for (Edge e : shortestCycle) {
                    // A strict comparison, so on equal priorities the earliest edge in cycle order
                    // is dropped.
                    if (leastWeightEdge == null || leastWeightEdge.priority > e.priority) {
                        leastWeightEdge = e;
                    }
                }
                removeEdges.add(leastWeightEdge);
            } else {
                break;
            }
        }
        return removeEdges;
    }

    /**
     * Appends to a per-luid list, creating it on first use; serves both the incoming and the
     * outgoing maps, and ignores empty luids.
     */
    private static void addIncoming(@Nullable String luid, Edge edge, Map<String, ArrayList<Edge>> incomings) {
        if (StringUtils.isEmpty(luid)) {
            return;
        }
        ArrayList<Edge> e = incomings.get(luid);
        if (e == null) {
            e = new ArrayList<>();
            incomings.put(luid, e);
        }
        e.add(edge);
    }

    /**
     * Orders by the later of each record's local and cloud order time; a luid with no record sorts
     * before any that has one.
     */
    private static int compareNodes(Map map, String luid1, String luid2) {
        BookmarkNewItemRecord record1 = (BookmarkNewItemRecord) map.get(luid1);
        BookmarkNewItemRecord record2 = (BookmarkNewItemRecord) map.get(luid2);
        if (record1 == null) {
            return (record2 == null) ? 0 : -1;
        }
        if (record2 == null) {
            return 1;
        }
        return compareLong(Math.max(record1.getOrderTime(), record1.getOrderTimeCloud()),
                Math.max(record2.getOrderTime(), record2.getOrderTimeCloud()));
    }

    /**
     * Returns every key tied at the smallest list size, in the map's key order. Example: A:0, B:1,
     * C:0 gives [A, C]. An empty map gives an empty list.
     */
    private static List<String> findNodesWithFewestIncoming(Map<String, ArrayList<Edge>> incomings) {
        List<String> nexts = new ArrayList<>();
        int count = Integer.MAX_VALUE;
        for (Map.Entry<String, ArrayList<Edge>> item : incomings.entrySet()) {
            if (item.getValue().size() > count) {
                continue;
            }
            if (item.getValue().size() < count) {
                count = item.getValue().size();
                nexts.clear();
            }
            nexts.add(item.getKey());
        }
        return nexts;
    }

    /**
     * 打印边
     */
    private static void logEdges(@NonNull List<Edge> edges) {
        StringBuilder sb = new StringBuilder();
        for (Edge edge : edges) {
            if (edge == null) {
                continue;
            }
            sb.setLength(0);
            sb.append(edge.from + "[" + BookmarkUtils.getPlaceholderLuidText(edge.from) + "]" + "\t: ");
            sb.append(edge.to + "[" + BookmarkUtils.getPlaceholderLuidText(edge.to) + "]");
            Logger.b(TAG, sb.toString());
        }
    }

    /**
     * Copies the set into a list only so logEdges can be reused.
     */
    private static void logEdgeSet(@NonNull Set<Edge> edges) {
        List<Edge> list = new ArrayList<>();
        list.addAll(edges);
        logEdges(list);
    }

    private static String formatLuids(@NonNull List<String> nexts) {
        StringBuilder sb = new StringBuilder();
        for (String s : nexts) {
            sb.append(s + "[" + BookmarkUtils.getPlaceholderLuidText(s) + "] ");
        }
        return sb.toString();
    }

    /**
     * 打印传入的数据
     */
    private static void logNodes(@NonNull List<BookmarkNewItemRecord> list) {
        StringBuilder sb = new StringBuilder();
        for (BookmarkNewItemRecord e : list) {
            if (e == null) {
                continue;
            }
            sb.setLength(0);
            sb.append(
                e.getLuid() + "[" + BookmarkUtils.getBookmarkSummary(e) + " " + e.getDirty() + "]" + "\t: ");
            sb.append(
                    e.getNextLuid() + "[" + BookmarkUtils.getPlaceholderLuidText(e.getNextLuid()) + " " + e
                            .getOrderTime()
                            + "]" + "\t");
            sb.append(e.getNextLuidCloud() + "[" + BookmarkUtils.getPlaceholderLuidText(e.getNextLuidCloud())
                    + " " + e.getOrderTimeCloud() + "]");
            Logger.b(TAG, sb.toString());
        }

    }

    /**
     * resolve sort
     *
     * @param list records to sort; resolved records are removed from it
     * @return sorted records
     */
    @NonNull
    public static List<BookmarkNewItemRecord> sort(@NonNull List<BookmarkNewItemRecord> list) {
        // Unlike the loop path, the early returns leave the caller's list unchanged and rewrite no
        // links.
        List<BookmarkNewItemRecord> result = new ArrayList<>();
        if (ListUtil.isEmpty(list)) {
            return result;
        }
        long begin = System.currentTimeMillis();
        Logger.p(TAG, "resolve begin : list.size=" + list.size());
        logNodes(list);
        Map<String, BookmarkNewItemRecord> map = new HashMap<>();
        for (BookmarkNewItemRecord item : list) {
            map.put(item.getLuid(), item);
        }

        List<Edge> edges = extractEdges(list);
        if (ListUtil.isEmpty(edges)) {
            Logger.p(TAG, "resolve end, extract edges return empty");
            result.addAll(list);
            return result;
        }
        logEdges(edges);

        // TreeMaps make the candidate order, and so tie-breaking, follow ascending luid order.
        Map<String, ArrayList<Edge>> incomings = new TreeMap<>();
        Map<String, ArrayList<Edge>> outgoings = new TreeMap<>();
        for (Edge edge : edges) {
            // 入边结构用于遍历拓扑图，找到下一个候选节点
            addIncoming(edge.to, edge, incomings);
            // 出边结构用于节点处理完毕后，修正入边
            addIncoming(edge.from, edge, outgoings);
            // Registers every edge source with an empty list, so a node with no incoming edges
            // still becomes a candidate. Records with no edge at all never enter this map and are
            // appended after the loop.
            if (incomings.get(edge.from) == null) {
                incomings.put(edge.from, new ArrayList<>());
            }
        }

        // 当前节点
        String curLuid = null;
        // 前一个节点
        BookmarkNewItemRecord prevRecord = null;
        // 已被处理的边，用于节点加入结果集后，修正入边
        Set<Edge> usedEdges = new HashSet<>();
        // 遍历入边结构，即拓扑图边集
        while (!list.isEmpty()) {
            // Stops once every key in incomings has been consumed.
            List<String> nexts = findNodesWithFewestIncoming(incomings);
            if (ListUtil.isEmpty(nexts)) {
                break;
            }
            // Following the heaviest edge out of placed nodes keeps linked records adjacent;
            // selectNext is used only when no placed node points at a candidate.
            curLuid = chooseNode(nexts, usedEdges);
            Logger.b(TAG, "resolve chooseNode next: " + curLuid);
            if (StringUtils.isEmpty(curLuid)) {
                curLuid = selectNext(nexts, map);
                Logger.b(TAG, "resolve selectNext next: " + curLuid);
            }
            // A luid that is only an edge target outside this batch has no record, so it is
            // dropped from the graph without producing output.
            BookmarkNewItemRecord curRecord = map.get(curLuid);
            if (curRecord != null) {
                Logger.b(TAG, "resolve next luid: " + curLuid + " " + BookmarkUtils.getBookmarkSummary(curRecord));

                // 从unresolved中删除选中的节点(nexts中的节点)
                list.remove(curRecord);
                // 修正入边，以便下次循环使用
                List<Edge> outgoingEdges = outgoings.get(curLuid);
                if (outgoingEdges != null && !ListUtil.isEmpty(outgoingEdges)) {
                    // These edges become the pool chooseNode prefers on later steps.
                    usedEdges.addAll(outgoingEdges);
                    for (Edge edge : outgoingEdges) {
                        removeIncoming(edge.to, edge, incomings);
                    }
                }
                // 保存到结果集中
                result.add(curRecord);
                // Relinks the previously placed record so its next points at this one.
                updateNextIfNeeded(prevRecord, curLuid);
                prevRecord = curRecord;
            }
            // Every chosen luid is a key here, so each pass removes one key and the loop always
            // ends.
            incomings.remove(curLuid);
        }
        if (list.size() > 0) {
            Logger.p(TAG, "resolve after loop, nodes.size: " + list.size());
            logNodes(list);
            // Leftover records keep their remaining input order, and updateNextIfNeeded is not
            // called for them.
            result.addAll(list);
        }
        // The last record placed by the loop gets the literal next value "tail".
        updateNextIfNeeded(prevRecord, "tail");
        logNodes(result);
        Logger.p(TAG, "resolve end " + (System.currentTimeMillis() - begin) + " result.size: " + result.size());
        return result;
    }

    /**
     * Sorts the caller's candidate list in place by compareNodes and returns the last entry, the
     * one with the latest order time. Example: times 50 and 80 pick the 80 luid. The sort is
     * stable, so among equal times the largest luid wins.
     */
    @Nullable
    private static String selectNext(List<String> nexts, final Map<String, BookmarkNewItemRecord> map) {
        if (ListUtil.isEmpty(nexts)) {
            return null;
        }
        Logger.b(TAG, "selectNext prev nexts: " + formatLuids(nexts));
        Collections.sort(nexts, (luid1, luid2) -> compareNodes(map, luid1, luid2));
        Logger.b(TAG, "selectNext post nexts: " + formatLuids(nexts));
        return nexts.get(nexts.size() - 1);
    }

    /**
     * A null record is skipped. Dirty is set to 1 when the change must be uploaded, else 0.
     */
    private static void updateNode(BookmarkNewItemRecord record, @Nullable String next, long orderTime,
        boolean needUpload) {
        if (record == null) {
            return;
        }
        record.setNextLuid(next);
        record.setOrderTime(orderTime);
        record.setDirty(needUpload ? 1 : 0);
        Logger.b(TAG, "updateNext node: " + BookmarkUtils.getBookmarkSummary(record) + " dirty: " + record.getDirty());
    }

    /**
     * Decides the new order time and dirty flag by comparing next with the record's local and
     * cloud links. Returns false only for a null record, or when both links already equal next and
     * the two times match.
     */
    private static boolean updateNextIfNeeded(@Nullable BookmarkNewItemRecord prevRecord, @Nullable String next) {
        if (prevRecord == null) {
            Logger.p(TAG, "updateNextIfNeeded node is NULL, next: " + next);
            return false;
        }
        String tag = "[" + prevRecord.getLuid() + " " + BookmarkUtils.getBookmarkSummary(prevRecord) + "] ";
        long modifyTime = Math.max(prevRecord.getOrderTime(), prevRecord.getOrderTimeCloud());
        long nowTime = System.currentTimeMillis();
        long orderTime = 0;
        boolean needUpdate = false;
        if (!StringUtils.equals(prevRecord.getNextLuid(), prevRecord.getNextLuidCloud())) {
            if (StringUtils.equals(prevRecord.getNextLuidCloud(), next)) {
                // 以云侧为准
                orderTime = Math.min(modifyTime, nowTime);
                needUpdate = orderTime != prevRecord.getOrderTimeCloud();
                Logger.b(TAG, tag + "use cloud next [" + next + " " + orderTime + " " + needUpdate + "]");
                updateNode(prevRecord, next, orderTime, needUpdate);
                return true;
            } else if (StringUtils.equals(prevRecord.getNextLuid(), next)) {
                // 以本侧为准
                orderTime = prevRecord.getOrderTime();
                // The local link wins and the cloud must learn it, so it is always dirty.
                needUpdate = true;
                Logger.b(TAG, tag + "use local next [" + next + " " + orderTime + " " + needUpdate + "]");
                updateNode(prevRecord, next, orderTime, needUpdate);
                return true;
            } else {
                // 本侧与云端，next都需要更新
                orderTime = nowTime;
                needUpdate = true;
                Logger.b(TAG, tag + "new next&time1 [" + next + " " + modifyTime + " " + needUpdate + "]");
                updateNode(prevRecord, next, orderTime, true);
                return true;
            }
        } else {
            if (StringUtils.equals(prevRecord.getNextLuid(), next)) {
                // 本侧与云端拓扑关系相同
                if (prevRecord.getOrderTime() == prevRecord.getOrderTimeCloud()) {
                    Logger.b(TAG, tag + "local orderTime equals orderTimeCloud");
                    return false;
                }
                // 以最新的时间为准
                orderTime = Math.min(modifyTime, nowTime);
                needUpdate = orderTime != prevRecord.getOrderTimeCloud();
                Logger.b(TAG, tag + "use cloud next&time [" + next + " " + orderTime + " " + needUpdate + "]");
                updateNode(prevRecord, next, orderTime, needUpdate);
                return true;
            } else {
                // Both sides agree but differ from the placed order, so the link is rewritten with
                // the current time and marked dirty.
                orderTime = nowTime;
                needUpdate = true;
                Logger.b(TAG, tag + "new next&time2 [" + next + " " + modifyTime + " " + needUpdate + "]");
                updateNode(prevRecord, next, orderTime, true);
                return true;
            }
        }
    }

    private static int compareLong(long t1, long t2) {
        return t1 > t2 ? 1 : ((t1 == t2) ? 0 : -1);
    }

    /**
     * Equality is identity, as no equals or hashCode is defined, so edges with the same endpoints
     * stay distinct in sets and lists. Priority is an order time or the sum of both.
     */
    private static class Edge {
        String from;
        @Nullable String to;
        long priority;

        public Edge(String from, @Nullable String to, long priority) {
            this.from = from;
            this.to = to;
            this.priority = priority;
        }

    }
}
