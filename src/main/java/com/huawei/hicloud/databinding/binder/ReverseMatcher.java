/*
 * Turns a Filter into a Matcher by negating it, so any model the filter returns true for fails the
 * match.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.Nullable;

class ReverseMatcher<T> implements Matcher<T> {
    private final Filter<T> filter;

    public ReverseMatcher(Filter<T> filter){
       this.filter = filter;
    }

    @Override
    public boolean match(@Nullable T model) {
        return !filter.filter(model);
    }
}
