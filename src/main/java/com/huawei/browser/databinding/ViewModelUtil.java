package com.huawei.browser.databinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Helper that obtains a ViewModel from a store owner, building it through a caller-supplied
 * producer.
 */
public class ViewModelUtil {
    /**
     * obtain viewmodel
     *
     * @param viewModelStoreOwner viewmodel owner
     * @param viewModelClass viewmodel class
     * @param producer producer
     * @param <T> viewmodel template
     * @return viewmodel
     */
    @MainThread
    @NonNull
    public static <T extends ViewModel> T obtainViewModel(
            @NonNull ViewModelStoreOwner viewModelStoreOwner,
            @NonNull Class<T> viewModelClass,
            Producer<T> producer) {
        // The provider is rebuilt on every call, but the instance lives in the owner's store.
        // Later calls for the same class return the stored instance, and the producer is never
        // called again.
        return new ViewModelProvider(
                        viewModelStoreOwner,
                        new ViewModelProvider.Factory() {
                            @NonNull
                            @Override
                            @SuppressWarnings("unchecked")
                            // cast `viewModel` result to `M` is checked by `isInstance`,
                            // so using unchecked cast here
                            public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
                                // Only runs when the store has no instance for this class yet.
                                M viewModel = (M) producer.produce();
                                // A null result, or one of the wrong type, fails here with
                                // IllegalArgumentException. It would otherwise surface later as a
                                // ClassCastException.
                                if (viewModel == null || !modelClass.isInstance(viewModel)) {
                                    throw new IllegalArgumentException(
                                            "type from `viewModelClass` and `producer` are not"
                                                    + " matched");
                                }

                                return viewModel;
                            }
                        })
                .get(viewModelClass);
    }

    /**
     * viewmodel producer
     *
     * @param <T> viewmodel template
     */
    public interface Producer<T> {
        /**
         * produce viewmodel
         *
         * @return viewmodel
         */
        @Nullable
        T produce();
    }
}
