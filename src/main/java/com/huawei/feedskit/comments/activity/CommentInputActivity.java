/*
 * Shows a translucent comment-entry screen over the caller: it fades in a dimmed backdrop and the
 * input panel, focuses the text field and opens the keyboard. onCreate reads the input settings
 * from the launching intent and finishes at once if the document id is empty; otherwise it builds
 * the view model from the shared UI-change model and those settings, then registers for account
 * and child-mode events. Keyboard margin changes and the final teardown go to the owner as local
 * broadcasts keyed by ownerTag. Back key, back press and the view model's close event all lead to
 * the exit animation, which closes only when the view model allows it.
 */
package com.huawei.feedskit.comments.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.broadcast.InputCommentReceiver;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentInputBinding;
import com.huawei.feedskit.comments.viewmodel.CommentInputViewModel;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;
import com.huawei.uikit.hwcommon.anim.HwCubicBezierInterpolator;

/**
 * Comment input activity.
 */
public class CommentInputActivity extends BaseCommentActivity
        implements AccountStatusManager.AccountChangeListener, ChildModeListener {
    private static final String TAG = "CommentInputActivity";

    @Nullable
    private CommentInputViewModel viewModel;
    @Nullable
    private CommentsActivityCommentInputBinding binding;

    /**
     * Stays -1 until onCreate copies the reply position from the settings; it is sent in every
     * height broadcast.
     */
    private int replyItemPosition = -1;
    /**
     * Passed to InputCommentReceiver.buildFilter, so only receivers registered for the same tag
     * get this screen's broadcasts.
     */
    private int ownerTag = 0;

    /**
     * The decor background goes from fully transparent to 0x33000000 (black at about 20% alpha)
     * while the input panel's alpha goes from 0 to 1. Both run together for 200 ms on one
     * cubic-bezier curve.
     */
    private void enterAnimation() {
        if (binding == null) {
            Logger.e(TAG, "enterAnimation: binding is null");
            return;
        }

        ObjectAnimator backgroundAlphaAnimator =
                ObjectAnimator.ofArgb(getWindow().getDecorView(),
                        "backgroundColor", 0, 0x33000000);
        ObjectAnimator englargeAnimator =
                ObjectAnimator.ofFloat(binding.commentsCommentInputLayout,
                        "alpha", 0.0F, 1.0F);
        AnimatorSet enterSet = new AnimatorSet();
        enterSet.playTogether(backgroundAlphaAnimator, englargeAnimator);
        enterSet.setDuration(200L);
        enterSet.setInterpolator(
                new HwCubicBezierInterpolator(0.2F, 0.0F,
                        0.2F, 1.0F));
        enterSet.start();
    }

    /**
     * The work is posted to the EditText's queue so focus and selection are applied after the view
     * is attached. The cursor goes to the end of any prefilled text. The keyboard is shown 100 ms
     * later, and only when the field took focus and the keyboard is not already up.
     */
    private void initKeyboard(Activity host) {
        if (binding == null) {
            Logger.e(TAG, "initKeyboard: binding is null.");
            return;
        }

        EditText commentInput = binding.commentsCommentInputEdittext;
        commentInput.post(() -> {
            final boolean needShowKeyBoard = commentInput.requestFocus();
            commentInput.setSelection(commentInput.getText().length());
            boolean isKeyboardShowing = UiUtils.isKeyboardShowing(host, commentInput);
            Logger.i(TAG, "CommentInput : hasFocus = " + needShowKeyBoard
                    + ", isKeyboardShowing = " + isKeyboardShowing);

            if (needShowKeyBoard && !isKeyboardShowing) {
                ThreadUtils.postOnUiThreadDelayed(() -> UiUtils.showKeyboard(commentInput),
                        100L);
            }
        });
    }

    /**
     * Each new bottom margin is forwarded as the input window height only while isKeyBoardShown is
     * true. For example, margin 600 with the keyboard shown sends height 600 and shown=true; with
     * the keyboard hidden it sends 0 and false.
     */
    private void initObserver() {
        uiChangeViewModel.bottomMargin.observe(this, bottomMargin ->
                notifyHeightChanged(replyItemPosition,
                        SafeUnbox.unbox(uiChangeViewModel.isKeyBoardShown.getValue())
                                ? (int) SafeUnbox.unbox(bottomMargin)
                                : 0,
                        SafeUnbox.unbox(uiChangeViewModel.isKeyBoardShown.getValue())));

        // The margin observer is registered even without a view model; the close observer needs
        // one.
        if (viewModel == null) {
            return;
        }

        viewModel.closeInput.observe(this, v -> quitAnimation());
    }

    /**
     * Packs the publish result, window height, reply position, keyboard state and the panel's
     * current measured height into one intent. It sends nothing when the view model or binding is
     * missing, for example after onCreate bailed out on an empty docId.
     */
    private void notifyHeightChanged(int replyPosition,
                                     int inputWindowHeight,
                                     boolean isKeyBoardShown) {
        if (viewModel == null || binding == null) {
            Logger.e(TAG, "notifyHeightChanged: viewModel is null or binding is null.");
            return;
        }

        Logger.d(TAG, "notifyHeightChanged replyPosition: " + replyPosition
                + ", height: " + inputWindowHeight + ", isKeyBoardShown: " + isKeyBoardShown);
        Intent intent = new Intent();
        intent.putExtra("COMMENT_IS_PUBLIC_SUCCESS", viewModel.isPublishSuccess());
        intent.putExtra("COMMENT_INPUT_WINDOW_HEIGHT", inputWindowHeight);
        intent.putExtra("COMMENT_REPLY_ITEM_POSITION", replyPosition);
        intent.putExtra("COMMENT_INPUT_WINDOW_SHOW", isKeyBoardShown);
        intent.putExtra("COMMENT_INPUT_LAYOUT_HEIGHT", binding.commentsCommentInputLayout.getHeight());
        BroadcastUtils.sendLocalBroadcast(getApplicationContext(),
                InputCommentReceiver.buildFilter(ownerTag), intent);
    }

    /**
     * Reverses enterAnimation: it hides the keyboard, fades the backdrop from 0x33000000 to
     * transparent and the panel to alpha 0 over 200 ms. The activity is finished through
     * viewModel.finishActivity only when the animation ends. If canFinishActivity() is false,
     * nothing happens and the screen stays open.
     */
    private void quitAnimation() {
        if (viewModel == null || binding == null || !viewModel.canFinishActivity()) {
            Logger.w(TAG, "can not finish activity, maybe is publishing.");
            return;
        }

        UiUtils.hideKeyboard(this);
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofArgb(getWindow().getDecorView(),
                "backgroundColor", 0x33000000, 0);
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(binding.commentsCommentInputLayout,
                        "alpha", 1.0F, 0.0F);
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.playTogether(shrinkAnimator, alphaAnimator);
        exitSet.setDuration(200L);
        exitSet.setInterpolator(new HwFastOutSlowInInterpolator());
        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (viewModel != null) {
                    viewModel.finishActivity();
                }
            }
        });
        exitSet.start();
    }

    /**
     * Sets the vertical padding from the current app window width. At a width of 600 the
     * comments_cs_6_dp offset is used; at 400 the comments_cs_10_dp offset is used. The same value
     * goes on top and bottom. It is recomputed on every configuration change.
     */
    private void setCommentsInputPadding() {
        if (binding == null) {
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        int verticalPadding;
        int width = UIUtils.getAppWindowWidth(context);
        if (width >= 520) {
            verticalPadding = resources.getDimensionPixelOffset(R.dimen.comments_cs_6_dp);
        } else {
            verticalPadding = resources.getDimensionPixelOffset(R.dimen.comments_cs_10_dp);
        }

        ViewUtils.setPaddingTop(binding.commentsCommentInput, verticalPadding);
        ViewUtils.setPaddingBottom(binding.commentsCommentInput, verticalPadding);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of BACK is consumed and routed to the exit animation. Returning true
        // stops the event from reaching super, so the default back handling does not run for this
        // key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            quitAnimation();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        // Closes immediately, without the exit animation or the canFinishActivity check.
        finish();
    }

    @Override
    public void onBackPressed() {
        quitAnimation();
        super.onBackPressed();
    }

    @Override
    public void onChildModeChange(boolean isChildSetting) {
        Logger.i(TAG, "childModeChange isChildMode: " + isChildSetting);
        // Only a switch into child mode closes the screen; leaving child mode is ignored.
        if (isChildSetting) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setCommentsInputPadding();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Disables the window transition so enterAnimation is the only visible entry effect.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // A recreated instance is finished, but the setup below still runs for it because there is
        // no return here.
        if (savedInstanceState != null) {
            Logger.i(TAG, "savedInstanceState is not null");
            finish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.comments_activity_comment_input);
        setCommentsInputPadding();
        Comments.CommentInputSettings settings = CommentInputHelper.getSettings(getIntent());

        // Returning here leaves viewModel null, so the guarded helpers and the onDestroy broadcast
        // do nothing.
        if (StringUtils.isEmpty(settings.getDocId())) {
            Logger.w(TAG, "docId is empty, do not creat activity");
            finish();
            return;
        }

        // The three types must line up by position with the three values passed to with().
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, Comments.CommentInputSettings.class)
                .with(getApplication(), uiChangeViewModel, settings)
                .get(CommentInputViewModel.class);

        // orientation
        setOrientationMode(settings.getScreenOrientation());
        // night mode
        setNightMode(settings.isNightMode());
        // font size
        setFontSizeScaleFactor(settings.getFontSizeScaleFactor());

        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // 初始化键盘监听器
        initKeyBoardObserver(false, true);
        // Lets the bound LiveData values update the layout while this activity is active.
        binding.setLifecycleOwner(this);
        initKeyboard(this);
        // Set before initObserver, so the first margin broadcast already carries the real position
        // and tag.
        replyItemPosition = settings.getReplyPosition();
        ownerTag = settings.getOwnerTag();

        enterAnimation();
        // 初始化观察
        initObserver();
        // 设置监听
        AccountStatusManager.instance().addListener(this);
        ChildModeManager.getInstance().addListener(this);

        updateSystemUi(this, SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()), false);
    }

    @Override
    protected void onDestroy() {
        // Reports a final state of zero height with the keyboard hidden before the listeners are
        // removed.
        notifyHeightChanged(replyItemPosition, 0, false);
        // 解除监听
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
