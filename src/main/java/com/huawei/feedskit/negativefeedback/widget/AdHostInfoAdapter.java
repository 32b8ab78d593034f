/*
 * Feeds a RecyclerView with one plain TextView row per NegativeOption, showing that option's text.
 * The options are copied once in the constructor, every row is built the same way in code, and
 * binding only swaps the text, so any row can be recycled for any position.
 */
package com.huawei.feedskit.negativefeedback.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.model.NegativeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad's host (advertiser) information, one text row per entry.
 */
public class AdHostInfoAdapter extends RecyclerView.Adapter<AdHostInfoAdapter.HostInfoViewHolder> {
    private static final int TEXT_SIZE_SP = 13;

    private static final int PADDING_V_DP = 4;

    @NonNull
    private final List<NegativeOption> hostInfo;

    public AdHostInfoAdapter(@Nullable List<NegativeOption> hostInfo) {
        // Because the list is copied, later edits to the caller's list are not seen and the item
        // count never changes after construction; a null list gives an adapter with zero rows.
        this.hostInfo = hostInfo == null ? new ArrayList<>() : new ArrayList<>(hostInfo);
    }

    /**
     * viewType is ignored because there is only one kind of row.
     */
    @NonNull
    @Override
    public HostInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // The dp padding is scaled by the screen density, e.g. 4 dp at density 2.75 gives
        // round(11.0) = 11 px above and below the text.
        int padV = Math.round(PADDING_V_DP * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padV, 0, padV);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HostInfoViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull HostInfoViewHolder holder, int position) {
        holder.textView.setText(hostInfo.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return hostInfo.size();
    }

    /**
     * Holds one row.
     */
    static class HostInfoViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        HostInfoViewHolder(@NonNull TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
