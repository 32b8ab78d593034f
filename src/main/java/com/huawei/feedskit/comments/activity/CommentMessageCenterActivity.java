/*
 * Hosts the comment message center screen. onCreate reads the night-mode flag from the launch
 * intent, builds the view model from the Application and the shared UiChangeViewModel, and binds
 * both to the layout. It then adds a CommentMessageCenterArea that starts loading messages,
 * attaches observers, and registers account and child-mode listeners, which onDestroy removes. The
 * screen closes on sign-out, when child mode turns on, or on back, where the view model records
 * the result first.
 */
package com.huawei.feedskit.comments.activity;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentMessageCenterBinding;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterViewModel;
import com.huawei.feedskit.comments.widgets.CommentMessageCenterArea;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;

public class CommentMessageCenterActivity extends BaseCommentActivity
        implements AccountStatusManager.AccountChangeListener, ChildModeListener {
    private static final String TAG = "CommentMessageCenterActivity";

    private CommentMessageCenterArea messageCenterArea;

    private CommentMessageCenterViewModel viewModel;

    /**
     * Must run after messageCenterArea is created in onCreate, because two of these observers
     * subscribe to its LiveData.
     */
    private void initViewModelObserver() {
        uiChangeViewModel.isNightMode.observe(this, isNightMode -> {
            Logger.i(TAG, "updateSystemUI isNightMode:" + isNightMode);
            updateSystemUi(getApplicationContext(), isNightMode);
            setNavigationBarColor();
        });

        uiChangeViewModel.isShowStatusBar.observe(this, (isShowStatusBar) -> {
            if (isShowStatusBar) {
                StatusBarUtil.showStatusBar(this);
            } else {
                StatusBarUtil.hideStatusBar(this);
            }
        });

        // Each emission opens the system network settings, whatever value is emitted.
        messageCenterArea.getStartNetworkSetting().observe(this,
                (result) -> ActivityUtils.openNetworkSettingActivity(this, true));

        messageCenterArea.getActionBarBackPressed().observe(this, (actionBarBackPressed) -> {
            if (actionBarBackPressed) {
                onBackPressed();
            }
        });
    }

    private void setNavigationBarColor() {
        // App night mode takes priority. Only when it is off does the system dark mode choose
        // between the dark and the normal background color.
        int navigationBarColor = ResUtils.getColor(this,
                SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()) ? R.color.comments_detail_bg_color_night :
                        (DarkModeUtil.isSystemDarkMode(this)
                                ? R.color.comments_detail_bg_color_dark : R.color.comments_detail_bg_color));
        StatusBarUtil.setNavigationBarColor(this, navigationBarColor);
    }

    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so it is in place before the activity
        // finishes and the caller's result future completes.
        viewModel.setResult(this);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onChildModeChange(boolean isChildMode) {
        Logger.i(TAG, "childModeChange isChildMode: " + isChildMode);
        if (isChildMode) {
            finish();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int oldConfigDiff) {
        super.onConfigurationChanged(newConfig, oldConfigDiff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommentsActivityCommentMessageCenterBinding binding = DataBindingUtil.setContentView(this,
                R.layout.comments_activity_comment_message_center);

        Comments.CommentMessageCenterSettings settings = CommentMessageCenterHelper.getSettings(getIntent());

        // The types and values are given in the same order, Application then UiChangeViewModel, so
        // the provider can construct the view model with both.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(CommentMessageCenterViewModel.class);

        setOrientationMode(settings.getScreenOrientation());
        setNightMode(Comments.instance().isNightMode(settings.isNightMode()));

        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setStatusBarHeight(StatusBarUtil.getStatusBarHeightPx(this));
        binding.setLifecycleOwner(this);
        initNotchManager(binding.getRoot());

        // Messages start loading here, before the observers in initViewModelObserver are attached.
        messageCenterArea = new CommentMessageCenterArea(this, settings, uiChangeViewModel);
        binding.messageCenterContainer.addView(messageCenterArea.getView());
        messageCenterArea.checkAccountInfoAndLoadMessages();

        initViewModelObserver();
        initKeyBoardObserver();

        // Registered here and removed in onDestroy, so the singletons hold no reference to a
        // destroyed activity.
        AccountStatusManager.instance().addListener(this);
        ChildModeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
    }
}
