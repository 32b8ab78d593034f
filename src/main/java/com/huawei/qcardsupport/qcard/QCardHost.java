package com.huawei.qcardsupport.qcard;

import android.app.Activity;

/**
 * A view that shows one quick card: renders it, binds data to it and evaluates script
 * expressions in it.
 */
public interface QCardHost {
    boolean renderCard(String quickCard);

    void evaluateExpression(String expression);

    boolean bindData(Object data);

    int getShowingId();

    Activity getActivity();
}
