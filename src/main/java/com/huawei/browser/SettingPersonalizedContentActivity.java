/*
 * Shows the personalized content settings page, with a flow of user tags in a RecyclerView laid
 * out by TagFlowLayoutManager. The tag list's total height is measured in a pre-draw pass: a
 * listener is registered, reads the layout manager's total height into the view model's
 * tagListHeight, then removes itself. Measuring is triggered again by refreshTag events and, after
 * a configuration change, by a one-shot global layout listener. At most one pre-draw listener is
 * attached at a time, tracked in a field so it can be removed on destroy. Leaving the page reports
 * user tags.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.databinding.SettingPersonalizedContentActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalizedcontent.PersonalizedSettingUtils;
import com.huawei.browser.personalizedcontent.TagFlowLayoutManager;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.data.usertag.UserTagReporter;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;

/**
 * Settings page for personalized content.
 *
 */
public class SettingPersonalizedContentActivity extends BaseSettingActivity {
    private static final String TAG = "SettingPersonalizedContentActivity";

    /**
     * Assigned in onCreate; every helper dereferences it, so each must run only after onCreate.
     */
    private SettingPersonalizedContentActivityBinding binding;

    @Nullable
    private SettingPersonalizedContentViewModel viewModel;

    /**
     * Holds the listener currently registered, so that unregistering removes that same object.
     */
    @Nullable
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * The layout manager gets the RecyclerView only when it is a TagFlowLayoutManager; the cast
     * helper's result is null-checked. Either way a pre-draw listener is registered to take the
     * first height measurement.
     */
    private void setupTagsLayout() {
        RecyclerView tagsList = binding.tagsList;
        TagFlowLayoutManager layoutManager = ClassCastUtils.cast(tagsList.getLayoutManager(),
                TagFlowLayoutManager.class);
        if (layoutManager != null) {
            layoutManager.setRecyclerView(tagsList);
        }
        registerPreDrawListener();
    }

    /**
     * Always returns true, so the frame still draws. If the view model or a TagFlowLayoutManager
     * is missing, the listener stays registered and tries again on the next pre-draw. After a
     * successful read it unregisters, so each registration yields one height value.
     */
    private boolean onTagListPreDraw() {
        if (viewModel == null) {
            Logger.infoLog(TAG, "viewModel is null");
            return true;
        }

        TagFlowLayoutManager layoutManager = ClassCastUtils.cast(binding.tagsList.getLayoutManager(),
                TagFlowLayoutManager.class);
        if (layoutManager == null) {
            Logger.infoLog(TAG, "layoutManager is null");
            return true;
        }

        viewModel.tagListHeight.setValue(layoutManager.getTotalHeight());
        unregisterPreDrawListener();
        return true;
    }

    /**
     * The event's value is ignored; any refresh measures the height again.
     */
    private void onRefreshTag(Integer event) {
        registerPreDrawListener();
    }

    /**
     * Removing any earlier listener first keeps at most one attached, so repeated refresh events
     * do not stack listeners.
     */
    private void registerPreDrawListener() {
        unregisterPreDrawListener();
        preDrawListener = this::onTagListPreDraw;
        binding.tagsList.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Adds a listener that fires once: on the next global layout it re-registers the pre-draw
     * measurement and then removes itself. If the root has no tree observer, nothing is added.
     */
    private void registerGlobalLayoutListener() {
        View root = binding.getRoot();
        ViewTreeObserver treeObserver = root.getViewTreeObserver();
        if (null == treeObserver) {
            Logger.errorLog(TAG, "treeObserver is null");
            return;
        }
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private void refreshTags(RecyclerView tagsList) {
                registerPreDrawListener();
            }

            @Override
            public void onGlobalLayout() {
                // A null tag list skips the refresh; refreshTags ignores its argument and only
                // re-registers the pre-draw listener.
                Optional.ofNullable(binding.tagsList).ifPresent(this::refreshTags);

                if (root.getViewTreeObserver() == null) {
                    return;
                }
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void unregisterPreDrawListener() {
        ViewTreeObserver viewTreeObserver = binding.tagsList.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        super.onConfigurationChanged(newConfig, fixedOrientation);
        if (viewModel == null) {
            Logger.errorLog(TAG, "viewModel is null.");
        } else {
            viewModel.setSummaryOrTitleMaxWidth(newConfig.screenWidthDp);
            // Widths change after a configuration change, so the tag height is measured again once
            // the new layout has been done.
            registerGlobalLayoutListener();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil
                    .setContentView(this,
                            R.layout.setting_personalized_content_activity);
            binding.setLifecycleOwner(this);
        }
        viewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(SettingPersonalizedContentViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        PersonalizedSettingUtils.setHtmlTextWithLinks(binding.personalizedContentDesc,
                R.string.setting_personalized_content, 1);
        PersonalizedSettingUtils.setHtmlTextWithLinks(binding.personalizedQuestionDesc,
                R.string.setting_personalized_privacy, 2);

        // Setup comes before observing refreshTag and before initTagData, so the layout manager
        // has its RecyclerView and a listener is waiting when the tags first load.
        setupTagsLayout();
        viewModel.refreshTag.observe(this, this::onRefreshTag);
        viewModel.initTagData();

        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pre-draw listener left registered, for example one still waiting because the
        // view model or layout manager was missing.
        unregisterPreDrawListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel == null) {
            Logger.errorLog(TAG, "viewModel is null.");
        } else {
            viewModel.onResume();
            viewModel.setSummaryOrTitleMaxWidth(getResources().getConfiguration().screenWidthDp);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports user tags each time the page stops being visible.
        UserTagReporter.doReport(3);
    }
}
