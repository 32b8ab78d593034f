/*
 * Holds the options for one image load: context, expected result type, target view, transition,
 * image sources, load strategy, decorations and listeners. Requests are made through the nested
 * Builder, whose methods only record values and return the builder for chaining. build() then
 * creates a fresh request, fills its Resource and LoadStrategy, and copies the decoration and
 * listener lists into it. The request's getters hand out its own mutable objects and lists, so a
 * caller that changes them changes the request.
 */
package com.huawei.hicloud.imageloader.schema;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;
import com.huawei.hicloud.imageloader.decoration.Decoration;
import com.huawei.hicloud.imageloader.transitions.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求数据结构
 *
 */
public class ImageLoadRequest<T> {
    @NonNull
    private final Context context;

    @NonNull
    private final Class<T> expect;

    @Nullable
    private ImageView target;

    @Nullable
    private Transition<T> transition;

    @NonNull
    private final Resource resource = new Resource();

    @NonNull
    private final LoadStrategy loadStrategy = new LoadStrategy();

    /**
     * Starts empty and is filled only by build(), which copies the builder's list into it.
     */
    @NonNull
    private final List<Decoration> decorations = new ArrayList<>();

    @NonNull
    private final List<RequestListener<T>> listeners = new ArrayList<>();

    /**
     * Package-private, so the Builder or same-package code creates instances; resource, strategy
     * and lists start empty until build() fills them.
     */
    ImageLoadRequest(@NonNull Context context, @NonNull Class<T> expect) {
        this.context = context;
        this.expect = expect;
    }

    /**
     * 算上context
     *
     * @return {@link Context}
     */
    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * 装饰结构
     *
     * @return 修饰集合
     */
    @NonNull
    public List<Decoration> getDecorations() {
        // Returns the live list rather than a copy, so adding or removing here alters this
        // request.
        return decorations;
    }

    /**
     * 期望接收的数据类型
     *
     * @return 期望类型
     */
    @NonNull
    public Class<T> getExpect() {
        // Class token for T, e.g. Drawable.class, which ties the request to a Transition<T> and
        // RequestListener<T> of the same type.
        return expect;
    }

    @NonNull
    public List<RequestListener<T>> getListeners() {
        return listeners;
    }

    @NonNull
    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    /**
     * 资源信息，包含加载、占位和错误资源
     *
     * @return {@link Resource}
     */
    @NonNull
    public Resource getResource() {
        return resource;
    }

    @Nullable
    public ImageView getTarget() {
        // Null when the builder's into() was never called or was given null.
        return target;
    }

    /**
     * 过渡数据结构
     *
     * @return {@link Transition} 达到期望类的过渡
     */
    @Nullable
    public Transition<T> getTransition() {
        return transition;
    }

    // 允许构造器带有泛型
    public static class Builder<T> {
        @Nullable
        private ImageView target;

        @Nullable
        private Transition<T> transition;

        @NonNull
        private final List<Decoration> decorations = new ArrayList<>();

        @NonNull
        private final List<RequestListener<T>> listeners = new ArrayList<>();

        @NonNull
        private final Class<T> expect;

        @NonNull
        private final Context context;

        @Nullable
        private String url;

        /**
         * This id and the other two resource ids stay 0 when their setters are not called, and
         * build() passes that 0 on to Resource.
         */
        private int resId;

        @Nullable
        private Drawable defImage;

        private int defResId;

        @Nullable
        private Drawable errImage;

        private int errResId;

        /**
         * Starts at AUTO, so a request built without cacheStrategy() carries AUTO rather than the
         * null that LoadStrategy starts with.
         */
        @NonNull
        private CacheStrategy cacheStrategy = CacheStrategy.AUTO;

        /**
         * Defaults to false here, and build() always writes it, replacing LoadStrategy's own
         * default of true; WebP is on only if enableWebp(true) is called.
         */
        private boolean enableWebp;


        public Builder(@NonNull Context context, @NonNull Class<T> expect) {
            this.context = context;
            this.expect = expect;
        }

        @NonNull
        public ImageLoadRequest<T> build() {
            // Each call creates a new request, so one builder can produce several requests with
            // the same settings.
            ImageLoadRequest<T> request = new ImageLoadRequest<>(context, expect);
            request.target = target;
            request.resource.setUrl(url);
            request.resource.setResId(resId);
            request.resource.setDefImage(defImage);
            request.resource.setDefResId(defResId);
            request.resource.setErrImage(errImage);
            request.resource.setErrResId(errResId);
            request.loadStrategy.setCacheStrategy(cacheStrategy);
            request.loadStrategy.setEnableWebp(enableWebp);
            request.transition = transition;
            // addAll copies the list contents, so decorate or listen calls made after build() do
            // not reach requests already built; the elements themselves are shared.
            request.decorations.addAll(decorations);
            request.listeners.addAll(listeners);
            return request;
        }

        /**
         * 缓存策略
         *
         * @param cacheStrategy {@link CacheStrategy}
         * @return self
         */
        @NonNull
        public Builder<T> cacheStrategy(@NonNull CacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * 添加装饰，已存在的装饰不重复添加
         *
         * @param decoration {@link Decoration}
         * @return self
         */
        @NonNull
        public Builder<T> decorate(@NonNull Decoration decoration) {
            // contains() compares by equals, so an equal decoration is skipped and first-insertion
            // order is kept: decorate(a), decorate(b), decorate(a) leaves [a, b].
            if (!decorations.contains(decoration)) {
                this.decorations.add(decoration);
            }
            return this;
        }

        /**
         * true启用webp
         *
         * @param enableWebp bool
         * @return self
         */
        @NonNull
        public Builder<T> enableWebp(boolean enableWebp) {
            this.enableWebp = enableWebp;
            return this;
        }

        /**
         * The Drawable and int forms of fallback set separate fields, and both are passed to
         * Resource; setting one does not clear the other.
         */
        @NonNull
        public Builder<T> fallback(@Nullable Drawable errImage) {
            this.errImage = errImage;
            return this;
        }

        @NonNull
        public Builder<T> holder(@Nullable Drawable defImage) {
            this.defImage = defImage;
            return this;
        }


        @NonNull
        public Builder<T> into(@Nullable ImageView target) {
            this.target = target;
            return this;
        }

        @NonNull
        public Builder<T> listen(@NonNull RequestListener<T> listener) {
            if (!listeners.contains(listener)) {
                this.listeners.add(listener);
            }
            return this;
        }

        /**
         * url and resId are stored independently, so calling load(String) and load(int) on one
         * builder sends both values to Resource.
         */
        @NonNull
        public Builder<T> load(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder<T> transition(@NonNull Transition<T> transition) {
            this.transition = transition;
            return this;
        }

        @NonNull
        public Builder<T> fallback(int errResId) {
            this.errResId = errResId;
            return this;
        }

        @NonNull
        public Builder<T> holder(int defResId) {
            this.defResId = defResId;
            return this;
        }

        @NonNull
        public Builder<T> load(int resId) {
            this.resId = resId;
            return this;
        }

        @NonNull
        public Builder<T> decorate(@NonNull Decoration... decorations) {
            // Delegating to the single-item form applies the duplicate check within the array too;
            // a null array throws NullPointerException in the loop.
            for (Decoration decoration : decorations) {
                decorate(decoration);
            }
            return this;
        }

        @NonNull
        public Builder<T> listen(@NonNull RequestListener<T>... listeners) {
            // Same delegation as the decoration varargs, so listeners equal to ones already added
            // are skipped.
            for (RequestListener<T> listener : listeners) {
                listen(listener);
            }
            return this;
        }
    }
}
