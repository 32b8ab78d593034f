/*
 * Shows one comment thread inside a CommentDetailArea. onCreate reads launch settings from the
 * intent and finishes when the doc id is empty. Otherwise it applies orientation, night mode and
 * font scale to the shared view model, builds the area, and registers for sign-out and child-mode
 * events, either of which closes the screen. Lifecycle and focus callbacks are forwarded to the
 * area. Back navigation stores a result built from the area before finishing.
 */
package com.huawei.feedskit.comments.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentDetailLayoutBinding;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.widgets.BaseCommentArea;
import com.huawei.feedskit.comments.widgets.CommentDetailArea;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class CommentDetailActivity extends BaseCommentActivity implements
        AccountStatusManager.AccountChangeListener, ChildModeListener {
    private static final String TAG = "CommentDetailActivity";

    @Nullable
    CommentsActivityCommentDetailLayoutBinding binding;

    @Nullable
    private CommentDetailArea commentDetailArea;

    private void setResultForComments() {
        // No result is set when onCreate finished before the area was created.
        if (commentDetailArea == null) {
            return;
        }
        CommentDetailHelper.setResult(this, commentDetailArea.getBackPressCallbackParams());
    }

    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result must be stored before finish() so the caller receives it.
        setResultForComments();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onChildModeChange(boolean isChildMode) {
        Logger.i(TAG, "childModeChange isChildMode: " + isChildMode);
        if (isChildMode) {
            finish();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int orientation) {
        super.onConfigurationChanged(newConfig, orientation);
        BaseCommentArea area = commentDetailArea;
        if (area == null) {
            Logger.e(TAG, "onConfigurationChanged: commentDetailArea is null");
            return;
        }
        area.onActivityConfigurationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.comments_activity_comment_detail_layout);
        binding.setLifecycleOwner(this);

        // All launch parameters (doc id, orientation, lead comment, settings) come from this
        // parsed intent.
        CommentDetailHelper.StartSettings intentParams = new CommentDetailHelper.StartSettings(new SafeIntent(getIntent()));

        if (StringUtils.isEmpty(intentParams.getDocId())) {
            Logger.w(TAG, "docId is empty, do not creat activity");
            finish();
            return;
        }

        setOrientationMode(intentParams.getScreenOrientation());

        CommentInfoVo lordComment = intentParams.getLordCommentInfoVo();
        if (lordComment != null) {
            // Both flags are set before the comment is handed to CommentDetailArea.
            lordComment.setOriginalComment(true);
            lordComment.setOriginalPoster(true);
        }

        Comments.CommentSettings commentSettings = intentParams.getCommentSettings();
        Logger.i(TAG, "onCreate " + commentSettings.isNightMode() + ", "
                + commentSettings.getCommentForbidden());
        // These values go into the shared view model that the binding and the area read.
        setNightMode(commentSettings.isNightMode());
        setFontSizeScaleFactor(commentSettings.getFontSizeScaleFactor());
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setStatusBarHeight(StatusBarUtil.getStatusBarHeightPx(this));

        commentDetailArea = new CommentDetailArea(this, commentSettings, uiChangeViewModel, lordComment);
        binding.commentDetailContentPart.addView(commentDetailArea);
        // The area's own back action goes through this activity, so it also stores the result.
        commentDetailArea.setOnBackPressedListener(this::onBackPressed);

        initNotchManager(binding.getRoot());
        // System bar colors follow the intent's own night flag, not commentSettings.isNightMode().
        updateSystemUi(getApplicationContext(), intentParams.isNightNode());
        initKeyBoardObserver();
        // Registration happens only after the area exists, which matches onDestroy's unregistering
        // only when the area is non-null.
        ChildModeManager.getInstance().addListener(this);
        AccountStatusManager.instance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null area means onCreate finished early, before any listener was registered, so there
        // is nothing to unregister.
        if (commentDetailArea == null) {
            Logger.e(TAG, "onDestroy: commentDetailArea is null");
            return;
        }
        commentDetailArea.onActivityDestroy();
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home button acts as back, storing the result; the superclass still receives
        // the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commentDetailArea == null) {
            Logger.e(TAG, "onPause: commentDetailArea is null");
            return;
        }
        commentDetailArea.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commentDetailArea == null) {
            Logger.e(TAG, "onResume: commentDetailArea is null");
            return;
        }
        commentDetailArea.onActivityResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseCommentArea area = commentDetailArea;
        if (area == null) {
            Logger.e(TAG, "onStop: commentDetailArea is null");
            return;
        }
        area.onActivityStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (commentDetailArea == null) {
            Logger.e(TAG, "onWindowFocusChanged: commentDetailArea is null");
            return;
        }

        // Focus changes are forwarded as resume or pause, so the area can get onActivityResume
        // from both onResume and a focus gain.
        if (hasFocus) {
            commentDetailArea.onActivityResume();
        } else {
            commentDetailArea.onActivityPause();
        }
    }

}
