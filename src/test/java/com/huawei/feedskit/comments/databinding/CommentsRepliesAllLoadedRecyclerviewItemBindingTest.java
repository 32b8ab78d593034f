/*
 * The footer layout is inflated the way the item binder does it. It is given a lifecycle owner
 * already in RESUMED and a UiChangeViewModel. The text size is checked at the default scale, then
 * after fontSizeScaleFactor changes. The expected sizes come from the body2 dimension, for example
 * 1.5 times it after the change.
 */
package com.huawei.feedskit.comments.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment list's "all replies loaded" footer sizes its text by the view model's font scale and
 * follows the LiveData when the scale changes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsRepliesAllLoadedRecyclerviewItemBindingTest {
    @Test
    public void bindsTheFontScaleAndFollowsItsChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // as the comment list's item binder inflates its footer
        CommentsRepliesAllLoadedRecyclerviewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.comments_replies_all_loaded_recyclerview_item, null, false);

        UiChangeViewModel viewModel = new UiChangeViewModel(app);
        // The owner is already resumed, so the binding's LiveData observers are active and receive
        // later value changes.
        binding.setLifecycleOwner(new ResumedOwner());
        binding.setUiChangeViewModel(viewModel);
        // Applies the bindings immediately, so the first text size is readable without running the
        // looper.
        binding.executePendingBindings();
        float body2 = app.getResources().getDimension(R.dimen.emui_text_size_body2);
        // At the default factor the size equals body2 unchanged. The 0.01 tolerance allows for
        // float rounding of pixel sizes.
        assertEquals(body2, binding.repliesAllLoadedHint.getTextSize(), 0.01f);

        viewModel.fontSizeScaleFactor.setValue(1.5f);
        // The rebind caused by the LiveData change is run on the main looper before the size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The size scales linearly; for example, a body2 of 14 px would give 21 px.
        assertEquals(1.5f * body2, binding.repliesAllLoadedHint.getTextSize(), 0.01f);
    }

    /**
     * A LifecycleOwner fixed at RESUMED from construction, so the binding needs no activity or
     * fragment to observe LiveData.
     */
    private static final class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        ResumedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
