/*
 * Groups Permission entries by their group description and flattens them into a RecyclerView list.
 * Each group contributes one header row followed by one row per permission label. The constructor
 * builds mPermissionItems once, in input order. getItemCount, getItemViewType and onBindViewHolder
 * all walk that list through getGroupAt to turn a flat adapter position into a group and an offset
 * within it. Offset 0 gives the group description in a plain TextView row; other offsets give a
 * label row with a bullet icon, which a one-shot pre-draw listener aligns after layout.
 */
package com.huawei.feedskit.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.Permission;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PpsPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for permission label rows, which are the non-zero offsets inside a group.
     */
    public static final int TYPE_DES = 0;

    /**
     * View type for group header rows, which are offset 0 inside a group; its layout is a bare
     * TextView.
     */
    public static final int TYPE_LABEL = 1;

    /**
     * Filled only by the constructor; every position lookup walks it in order.
     */
    private List<PermissionItem> mPermissionItems = new ArrayList<>();

    private final Context mContext;

    public PpsPermissionAdapter(List<Permission> permissionList, Context context) {
        mContext = context;
        if (ListUtil.isEmpty(permissionList)) {
            return;
        }
        // LinkedHashMap keeps groups in the order their description first appears, so the rows
        // follow the input order.
        HashMap<String, PermissionItem> groupDescTitleMap = new LinkedHashMap<>();
        for (int i = 0; i < permissionList.size(); ++i) {
            Permission item = permissionList.get(i);
            String groupDesc = item.getGroupDesc();
            String title = item.getPermissionLabel();
            // Entries missing either the description or the label are dropped entirely; an empty
            // or null input leaves the adapter with zero rows.
            if (TextUtils.isEmpty(groupDesc) || TextUtils.isEmpty(title)) {
                continue;
            }
            // Later entries with a known description only append their label, so equal labels
            // within a group are all kept as separate rows.
            if (groupDescTitleMap.containsKey(groupDesc)) {
                groupDescTitleMap.get(groupDesc).permissionLabel.add(title);
            } else {
                // The first entry of a group supplies both the description and the group's first
                // label.
                groupDescTitleMap.put(groupDesc, new PermissionItem(item));
            }
        }
        mPermissionItems.addAll(groupDescTitleMap.values());
    }

    /**
     * 一个权限分组：分组描述及其下的权限标签
     */
    public static class PermissionItem {
        @Nullable
        String groupDesc;

        List<String> permissionLabel;

        PermissionItem(Permission permission) {
            this.groupDesc = permission.getGroupDesc();
            permissionLabel = new ArrayList<>();
            permissionLabel.add(permission.getPermissionLabel());
        }

        /**
         * 封装item为Adapter中的item，所需要的空间
         *
         * @return 需要封装为Adapter中item不同Type个数
         */
        public int size() {
            // One header row plus one row per label; for example, a group with 2 labels takes 3
            // adapter positions.
            return permissionLabel.size() + 1;
        }
    }

    /**
     * @param position 列表中所有item的位置
     * @return 所在位置的PermissionItem，和在该PermissionItem内的位置
     */
    @Nullable
    private Pair<PermissionItem, Integer> getGroupAt(int position) {
        // Subtracts each group's row count until the position falls inside a group. For example,
        // with group sizes 3 and 2, position 4 becomes 1 after the first group and maps to (second
        // group, 1).
        for (PermissionItem group : mPermissionItems) {
            if (position >= group.size()) {
                position -= group.size();
            } else {
                return new Pair<>(group, position);
            }
        }
        // Reached only when the position is at or past the total row count.
        return null;
    }

    /**
     * 根据Adapter中get相关item，分配返回title
     *
     * @param position item在Adapter中的位置
     * @return title的string
     */
    @Nullable
    private String getItemAt(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        Pair<PermissionItem, Integer> groupPair = getGroupAt(position);

        if (groupPair == null) {
            return null;
        }
        // Offset 0 is the header, so label rows use offset - 1; for example, offset 2 shows the
        // group's second label.
        return groupPair.second == 0
                ? groupPair.first.groupDesc
                : groupPair.first.permissionLabel.get(groupPair.second - 1);
    }

    @Override
    public int getItemCount() {
        // Recomputed on each call by summing group sizes, so the cost grows with the number of
        // groups.
        int count = 0;
        for (PermissionItem group : mPermissionItems) {
            count += group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<PermissionItem, Integer> groupPair = getGroupAt(position);
        if (groupPair == null) {
            // Out-of-range positions yield -1, which onCreateViewHolder treats like any non-header
            // type.
            return -1;
        }
        return groupPair.second == 0 ? TYPE_LABEL : TYPE_DES;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String title = getItemAt(position);
        if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder) holder).tvTitle.setText(title);
        } else {
            // Every holder that is not a LabelViewHolder is created as a DesViewHolder, so this
            // cast matches onCreateViewHolder.
            DesViewHolder titleViewHolder = (DesViewHolder) holder;
            titleViewHolder.tvTitle.setText(title);
            // The listener waits until layout has run, when the text's line count and the
            // container's height are known.
            titleViewHolder.ivIcon.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // 设置 ImageView 居中
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleViewHolder.ivIcon.getLayoutParams();
                            int lineCount = titleViewHolder.tvTitle.getLineCount();
                            // Before the text is laid out the line count is 0; skipping avoids a
                            // division by zero.
                            if (lineCount != 0) {
                                int lineHeight = titleViewHolder.desContainer.getHeight() / lineCount;
                                // Half the gap between one line's height and the feedskit_cs_16_dp
                                // size becomes the icon's top margin. For example, a 96px
                                // container with 2 lines gives 48px lines; with a 32px dimension
                                // the margin is 8px.
                                int diff = (lineHeight - mContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp)) / 2;
                                params.setMargins(0, diff, 0, 0);
                                titleViewHolder.ivIcon.setLayoutParams(params); // 设置布局更新 ivIcon
                            }
                            // 移除
                            titleViewHolder.ivIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LABEL) {// 创建标签布局是TexView
            return new LabelViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.feedskit_pps_permission_title, parent, false));
        } else {
            return new DesViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.feedskit_pps_permission_des, parent, false));
        }
    }


    /**
     * The inflated root view itself is the TextView.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        LabelViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView;
        }
    }

    /**
     * Holds the label text, the bullet icon and the container whose height drives the icon margin.
     */
    class DesViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        private ImageView ivIcon;

        private View desContainer;

        DesViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.hwTextView_subtitle_1);
            ivIcon = itemView.findViewById(R.id.iv_bullet);
            desContainer = itemView.findViewById(R.id.pps_permission_item);
        }
    }
}
