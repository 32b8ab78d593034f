package com.huawei.fastsdk;

import android.content.Context;
import android.view.View;

/**
 * Base of a module a quick card's script can call by name. The engine sets the context and the
 * card view the call comes from.
 */
public abstract class AbsQuickCardAction {
    /**
     * Context of the card that made the call; null until the engine sets it.
     */
    protected Context refContext;

    /**
     * View of the card that made the call; null until the engine sets it.
     */
    protected View targetView;

    /**
     * Module name the card's script uses.
     */
    public abstract String getName();
}
