/*
 * Builds rounded, outlined TextView chips, one per NegativeOption, for FlowLayout.setAdapter,
 * which reads getCount and then calls getView for each position. Each call creates a fresh view
 * with no recycling. A click on a chip hands that chip's option to the optional listener.
 */
package com.huawei.feedskit.negativefeedback.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NegativeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one rounded text chip per feedback option for a {@link FlowLayout}; choosing a chip tells
 * the listener which option it was.
 */
public class NewAdFlowAdapter {
    private static final int TEXT_SIZE_SP = 13;

    private static final int PADDING_H_DP = 12;

    private static final int PADDING_V_DP = 6;

    private static final int CORNER_DP = 16;

    private static final int CHIP_STROKE_COLOR = 0x33000000;

    @NonNull
    private final List<NegativeOption> options;

    @Nullable
    private final OnOptionClickListener listener;

    public NewAdFlowAdapter(@Nullable List<NegativeOption> options, @Nullable OnOptionClickListener listener) {
        // The options are copied, so getCount stays fixed after construction; a null list becomes
        // empty and no chips are made.
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
        this.listener = listener;
    }

    public int getCount() {
        return options.size();
    }

    @NonNull
    public View getView(int position, @NonNull ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        NegativeOption option = options.get(position);
        TextView textView = new TextView(context);
        textView.setText(option.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        // Padding and corner sizes are dp values scaled by the density; e.g. at density 3 a chip
        // gets 36 px of side padding and 18 px above and below.
        int padH = Math.round(PADDING_H_DP * density);
        int padV = Math.round(PADDING_V_DP * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(CORNER_DP * density);
        // The outline is about one dp wide and never thinner than 1 px. Density 3 gives 3 px,
        // while a density under 0.5 would round to 0 and is raised to 1.
        background.setStroke(Math.max(1, Math.round(density)), CHIP_STROKE_COLOR);
        textView.setBackground(background);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // The lambda captures this position's option; with no listener, a click does nothing.
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionClick(option);
            }
        });
        return textView;
    }

    /**
     * Told which option was chosen.
     */
    public interface OnOptionClickListener {
        void onOptionClick(NegativeOption option);
    }
}
