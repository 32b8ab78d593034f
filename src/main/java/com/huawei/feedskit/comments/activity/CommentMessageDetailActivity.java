/*
 * Shows one comment message and its reply thread, swapping the whole content view among a
 * maintenance layout, a loading layout and a detail layout. onCreate reads start settings from the
 * launching intent, builds the view model and the reply area in initViewModel, then initPage picks
 * the first layout; after that, showLoading emissions from the view model drive the switches. The
 * shared uiChangeViewModel night-mode value sets the system UI and navigation bar colours. On back
 * press, the deleted and liked state of the replied-to comment goes into the activity result.
 * Exposure reporting starts once detail data has loaded and then follows pause, resume and window
 * focus.
 */
package com.huawei.feedskit.comments.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.api.CommentsFeedsDetailPage;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentMessageDetailLayoutBinding;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailAreaLoadingBinding;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailUnderMaintenanceLayoutBinding;
import com.huawei.feedskit.comments.report.CommentReadReport;
import com.huawei.feedskit.comments.report.MessageOpenDetailPageReport;
import com.huawei.feedskit.comments.report.MessageReadReportManager;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.comments.widgets.BaseAppBarLayoutChangeBehavior;
import com.huawei.feedskit.comments.widgets.CommentMessageReplyArea;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 评论详情页的Activity
 */
public class CommentMessageDetailActivity extends BaseCommentActivity
        implements AccountStatusManager.AccountChangeListener, CommentMessageDetailViewModel.MessageDetailLoadListener,
        ChildModeListener {
    private static final String TAG = "CommentMessageDetailActivity";

    // 回复区域
    @Nullable
    private CommentMessageReplyArea mCommentReplyArea;

    /**
     * Created in onLoadFinish only when the loaded detail carries a document, so it stays null
     * until then and every lifecycle hook checks it first.
     */
    @Nullable
    private CommentReadReport readReport;

    /**
     * Assigned only by showMessageDetail, so it stays null while just the loading or maintenance
     * layout has been shown; onDestroy relies on that to skip detaching the scroll callbacks.
     */
    @Nullable
    CommentsActivityCommentMessageDetailLayoutBinding binding;

    /**
     * Stays null when the intent has no docId; the loading and maintenance layouts are then bound
     * to a null view model, and showMessageDetail stops early.
     */
    @Nullable
    private CommentMessageDetailViewModel viewModel;

    // 起始配置(跳转页面时所需参数)
    @Nullable
    private CommentMessageDetailHelper.StartSettings mSettings;

    /**
     * Puts the reply area into the content part of the newly inflated detail layout; it runs on
     * every showMessageDetail call, because each call inflates a fresh layout through
     * setContentView.
     */
    private void addCommentReplyArea(CommentsActivityCommentMessageDetailLayoutBinding binding) {
        if (mCommentReplyArea == null) {
            return;
        }
        ViewUtils.addViewToParent(binding.commentDetailContentPart, mCommentReplyArea);
        // 没有评论就去加载评论回复列表
        if (mCommentReplyArea.isCommentAreaEmpty()) {
            Logger.i(TAG, "need reload");
            // Loads only when the list is empty, so replies already fetched are not requested
            // again each time the layout is rebuilt.
            mCommentReplyArea.loadMore();
        }
    }

    /**
     * Reads the feature config on every call instead of caching it, so each showLoading emission
     * sees the current switch; a null config counts as unsupported.
     */
    private boolean globalSupportComment() {
        CommentFeatureConfig config = Comments.instance().getCommentFeatureConfig();
        if (config != null && config.globalSupportComment()) {
            Logger.i(TAG, "support comment.");
            return true;
        } else {
            Logger.i(TAG, "not support comment.");
            return false;
        }
    }

    /**
     * Chooses the first layout after initViewModel has filled mSettings; it must run second, or a
     * deleted comment would be treated as not deleted.
     */
    private void initPage() {
        if (!globalSupportComment()) {
            showMaintainPage();
            return;
        }
        // 如果评论已删除直接显示评论内容
        if (mSettings != null && mSettings.isCommentDeleted()) {
            showMessageDetail();
        } else {
            // Stays on the loading layout until the view model emits showLoading false, which
            // makes the observer inflate the detail page.
            showLoading();
        }
    }

    private void initViewModel() {
        // Registered before the night-mode value is set further down, so the initial value also
        // reaches updateSystemUi.
        uiChangeViewModel.isNightMode.observe(this, isNight -> {
            Logger.i(TAG, "updateSystemUI isNightMode:" + isNight);
            updateSystemUi(getApplicationContext(), isNight);
        });
        CommentMessageDetailHelper.StartSettings startSettings =
                new CommentMessageDetailHelper.StartSettings(new SafeIntent(getIntent()));
        mSettings = startSettings;
        // The orientation comes from the caller through the intent, so the page keeps the
        // launching screen's mode.
        setOrientationMode(startSettings.getScreenOrientation());
        String docId = startSettings.getDocId();
        // With no docId, no view model or reply area is built; initPage still runs and shows the
        // loading or maintenance layout.
        if (StringUtils.isEmpty(docId)) {
            Logger.e(TAG, "setting is null or docId is null. can not init comment message detail activity.");
            return;
        }
        // The types list and the with arguments must stay in the same order, because together they
        // describe the constructor arguments given to CommentMessageDetailViewModel.
        viewModel = ViewModelParameterizedProvider
                .of(this)
                .types(Application.class, UiChangeViewModel.class, CommentMessageDetailHelper.StartSettings.class)
                .with(getApplication(), uiChangeViewModel, startSettings)
                .get(CommentMessageDetailViewModel.class);
        viewModel.setMessageDetailLoadListener(this);

        // Resolves the starting night mode from the intent flag through Comments, which can
        // combine it with the app-wide setting.
        uiChangeViewModel.isNightMode.setValue(Comments.instance().isNightMode(startSettings.isNightNode()));
        initViewModelObserver();
        // When comments are switched off globally, no reply area is created and initPage shows the
        // maintenance layout.
        if (!globalSupportComment()) {
            Logger.i(TAG, "System not support comment.");
            return;
        }
        // A deleted comment has no reply thread, so the detail page later takes its early branch
        // and shows only the message.
        if (startSettings.isCommentDeleted()) {
            Logger.i(TAG, "Comment has deleted, no need load replay data.");
            return;
        }
        CommentInfoVo commentInfoVo = startSettings.getCommentReplyInfoVo();
        if (commentInfoVo == null || StringUtils.isEmpty(commentInfoVo.getCommentId())) {
            Logger.i(TAG, "commentInfoVo or CommentId is null.");
        }
        mCommentReplyArea = new CommentMessageReplyArea(this, startSettings.getCommentSettings(), uiChangeViewModel);
        mCommentReplyArea.setId(R.id.comment_detail_reply_content);
        // 把被回复的评论放到顶部
        mCommentReplyArea.addToTop(commentInfoVo);
        // Starts fetching replies before the detail layout exists; addCommentReplyArea and the
        // showLoading observer can trigger further loads once it is attached.
        mCommentReplyArea.loadMore();
        // After the user publishes a reply, the list returns to its first item and the app bar
        // behaviour moves to the top of the replies. Each guard returns quietly, because the
        // behaviour only exists once the detail layout is inflated.
        mCommentReplyArea.setOnCommentPublishListener(position -> {
            if (binding == null) {
                return;
            }
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) ClassCastUtils.cast(binding.commentDetailAppBarLayout.getLayoutParams());
            if (params == null) {
                return;
            }
            BaseAppBarLayoutChangeBehavior behavior =
                    ClassCastUtils.cast(params.getBehavior(), BaseAppBarLayoutChangeBehavior.class);
            if (behavior == null) {
                return;
            }
            if (mCommentReplyArea == null) {
                return;
            }
            final RecyclerView recyclerView = mCommentReplyArea.getRecyclerView();
            // recycleView为空，等view布局完成后，回到头部
            if (recyclerView.getChildCount() == 0) {
                recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        recyclerView.removeOnLayoutChangeListener(this);
                        if (binding != null) {
                            behavior.toReplyTop(binding.commentDetailAppBarLayout);
                        }
                    }
                });
            } else {
                // Scrolling the list first and then moving the app bar keeps the new reply at the
                // top of the visible area.
                recyclerView.scrollToPosition(0);
                behavior.toReplyTop(binding.commentDetailAppBarLayout);
            }
        });
        // Lets the view model send reply events straight to the reply area.
        viewModel.setReplyCallback(mCommentReplyArea);
    }

    /**
     * Every observer is bound to this activity's lifecycle, so none fires after destruction.
     */
    private void initViewModelObserver() {
        if (viewModel == null) {
            return;
        }
        // The toolbar back action goes through onBackPressed so that the activity result is still
        // set.
        viewModel.actionBarBackPressed.observe(this, backPressed -> {
            if (backPressed) {
                onBackPressed();
            }
        });
        viewModel.showLoading.observe(this, showLoading -> {
            // Checked on each emission so that a later loading state cannot replace the
            // maintenance layout with the loading or detail layout.
            if (!globalSupportComment()) {
                Logger.i(TAG, "System not support comment.");
                return;
            }
            // Each false emission reloads the replies and inflates the detail layout again from
            // scratch.
            if (!showLoading) {
                Logger.i(TAG, "show message page.");
                if (mCommentReplyArea != null) {
                    // 刷新评论内容
                    mCommentReplyArea.loadMore();
                }
                showMessageDetail();
            } else {
                Logger.i(TAG, "show loading page.");
                showLoading();
            }
        });
        // Opens the article page that the host registered with Comments; its callback returns the
        // night mode chosen on that page.
        viewModel.openFeedsDetailPage.observe(this, infoFlowDoc -> {
            if (infoFlowDoc == null) {
                Logger.w(TAG, "infoFlowDoc is null!");
                return;
            }
            final CommentsFeedsDetailPage detailPage = Comments.instance().getCommentsFeedsDetailPage();
            if (detailPage == null) {
                Logger.w(TAG, "CommentsFeedsDetailPage is not set!");
                return;
            }
            detailPage.openFeedsDetailPage(this, infoFlowDoc, isNight -> {
                Logger.i(TAG, "Set night mode from news page , isNight = " + isNight);
                // A null mode from the article page leaves the current mode unchanged.
                if (uiChangeViewModel == null || isNight == null) {
                    return;
                }
                Logger.i(TAG, "Set night mode from news page 1.");
                // The callback can arrive on another thread, and LiveData.setValue has to run on
                // the main thread, so the update is posted there.
                ThreadUtils.runOnUiThread(() -> {
                    uiChangeViewModel.isNightMode.setValue(isNight);
                    CommentMessageDetailViewModel messageViewModel = viewModel;
                    if (messageViewModel != null) {
                        // The toolbar flag passed on is true only when the page error type is
                        // NORMAL; the colour itself is chosen in setNavigationBarColor.
                        setNavigationBarColor(messageViewModel.errorType.getValue()
                                == CommentMessageDetailViewModel.PageError.NORMAL);
                    }
                });
            });
            reportOpenDetailEvent(infoFlowDoc);
            // Leaving for the article stops the message exposure timing and sends its report.
            MessageReadReportManager.getInstance().stopExposureAndReport();
        });

        viewModel.startSystemSetting.observe(this, start -> {
            if (start) {
                ActivityUtils.openNetworkSettingActivity(this, true);
            }
        });
        // A delete result closes the page through uiChangeViewModel, passing the callback intent
        // back to the caller.
        viewModel.deleteCallbackParams.observe(this, callbackParams -> {
            if (callbackParams != null && uiChangeViewModel != null) {
                uiChangeViewModel.finishActivity(callbackParams.getIntent());
            }
        });
    }

    /**
     * Copies the document's fields into an open-detail report; the integer cooperation mode is
     * sent as text, for example 2 becomes "2".
     */
    private void reportOpenDetailEvent(InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            Logger.e(TAG, "reportOpenDetailEvent but infoFlowDoc is null");
            return;
        }
        MessageOpenDetailPageReport report = new MessageOpenDetailPageReport();
        report.setDocId(infoFlowDoc.getDocId());
        report.setCpId(infoFlowDoc.getCpId());
        report.setDataType(infoFlowDoc.getDisplayType());
        report.setCpMode(String.valueOf(infoFlowDoc.getCpCooperationMode()));
        report.setUuid(infoFlowDoc.getUuid());
        report.setSource(infoFlowDoc.getSource());
        report.setOriCp(infoFlowDoc.getRealCpId());
        report.setOriDoc(infoFlowDoc.getOrigDocid());
        report.doReport();
    }

    private void setNavigationBarColor(boolean isToolbarShow) {
        // The dark colours are used when either the app's night mode or the system dark theme is
        // on; otherwise the light colour is used.
        if (SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()) || DarkModeUtil.isSystemDarkMode(this)) {
            // 夜间模式和深色模式使用深色导航栏
            setNavigationBarDarkColor(isToolbarShow);
        } else {
            setNavigationBarLightColor(isToolbarShow);
        }
    }

    private void setNavigationBarDarkColor(boolean isToolbarShow) {
        Logger.d(TAG, "setNavigationBarDarkColor isToolbarShow = " + isToolbarShow);
        // In the dark branch, the app night mode selects the night colour; dark mode coming only
        // from the system selects the dark colour. The flag is only logged here.
        StatusBarUtil.setNavigationBarColor(this, ResUtils.getColor(this,
                SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()) ? R.color.comments_detail_bg_color_night
                        : R.color.comments_detail_bg_color_dark));
    }

    private void setNavigationBarLightColor(boolean isToolbarShow) {
        Logger.d(TAG, "setNavigationBarLightColor isToolbarShow = " + isToolbarShow);
        StatusBarUtil.setNavigationBarColor(this, ResUtils.getColor(this, R.color.comments_detail_bg_color));
    }

    /**
     * Looks up the app bar's CoordinatorLayout behaviour and gives it the reply area and the
     * nested-scroll callback; passing nulls, as onDestroy does, detaches both.
     */
    private void setReplyAreaCallback(AppBarLayout appBarLayout, @Nullable CommentMessageReplyArea replyArea,
                                      @Nullable BaseAppBarLayoutChangeBehavior.NestedScrollCallback callback) {
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ClassCastUtils.cast(appBarLayout.getLayoutParams());
        if (params == null) {
            return;
        }

        BaseAppBarLayoutChangeBehavior behavior =
                ClassCastUtils.cast(params.getBehavior(), BaseAppBarLayoutChangeBehavior.class);
        if (behavior == null) {
            return;
        }

        behavior.setReplyAreaCallback(replyArea);
        behavior.setNestedScrollCallback(callback);
    }

    /**
     * Builds the result returned to the caller, describing the comment that was replied to.
     */
    private void setResultForComments() {
        if (viewModel == null) {
            Logger.i(TAG, "setResultForComments viewModel is null.");
            return;
        }
        if (mSettings == null) {
            Logger.i(TAG, "setResultForComments mSettings is null.");
            return;
        }
        CommentInfoVo orgCommentInfoVo = mSettings.getCommentReplyInfoVo();
        // Without an original comment id, or without a reply area, the result carries an empty id
        // and only the night flag.
        if (orgCommentInfoVo == null || StringUtils.isEmpty(orgCommentInfoVo.getCommentId())) {
            Logger.i(TAG, "org commentInfoVo is null or comment id or mCommentMessageReplyArea is null.");
            CommentMessageDetailHelper.setResult(this,
                    new CommentMessageDetailHelper.CallbackParams("").setIsNight(uiChangeViewModel.isNightMode.getValue()));
            return;
        }
        if (mCommentReplyArea == null) {
            Logger.i(TAG, "org commentInfoVo is null or comment id or mCommentMessageReplyArea is null.");
            CommentMessageDetailHelper.setResult(this,
                    new CommentMessageDetailHelper.CallbackParams("").setIsNight(uiChangeViewModel.isNightMode.getValue()));
            return;
        }
        // 判断评论是否已删除
        String replyId = orgCommentInfoVo.getReplyId();
        CommentInfoVo queryCommentInfoVo = null;
        if (replyId != null && !StringUtils.isEmpty(replyId)) {
            queryCommentInfoVo = mCommentReplyArea.queryCommentById(replyId);
        }
        CommentMessageDetailHelper.setResult(this,
                new CommentMessageDetailHelper.CallbackParams(replyId != null ? replyId : "").setDelete(
                        queryCommentInfoVo == null)
                        .setLike(queryCommentInfoVo != null && queryCommentInfoVo.isHasLikeThisComment())
                        .setIsNight(uiChangeViewModel.isNightMode.getValue()));
    }

    /**
     * Follows the isShowStatusBar LiveData observed in onCreate.
     */
    private void setStatusBar(boolean isShowStatusBar) {
        if (isShowStatusBar) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    /**
     * Like the other show methods, this replaces the whole content view, so views from the
     * previous layout are discarded.
     */
    private void showLoading() {
        final CommentsMessageDetailAreaLoadingBinding loadingBinding = DataBindingUtil.setContentView(this,
                R.layout.comments_message_detail_area_loading);
        if (loadingBinding == null) {
            Logger.i(TAG, "loadingBinding is null.");
            return;
        }
        loadingBinding.setViewModel(viewModel);
        loadingBinding.setUiChangeViewModel(uiChangeViewModel);
        loadingBinding.setLifecycleOwner(this);
        initNotchManager(loadingBinding.getRoot());
        // This layout has no toolbar, so false is passed.
        setNavigationBarColor(false);
    }

    private void showMaintainPage() {
        CommentsMessageDetailUnderMaintenanceLayoutBinding repairBinding = DataBindingUtil.setContentView(this,
                R.layout.comments_message_detail_under_maintenance_layout);
        if (repairBinding == null) {
            Logger.i(TAG, "repairBinding is null.");
            return;
        }
        repairBinding.setViewModel(viewModel);
        repairBinding.setUiChangeViewModel(uiChangeViewModel);
        repairBinding.setLifecycleOwner(this);
        initNotchManager(repairBinding.getRoot());
        setNavigationBarColor(false);
    }

    /**
     * Inflates the detail layout and wires the reply area, app bar behaviour and scrollbars
     * together; the order matters, because the scroll callback needs the reply area already
     * attached.
     */
    private void showMessageDetail() {
        binding = DataBindingUtil.setContentView(this, R.layout.comments_activity_comment_message_detail_layout);
        if (binding == null || viewModel == null) {
            Logger.i(TAG, "binding or viewModel is null.");
            return;
        }

        binding.setViewModel(viewModel);
        if (mCommentReplyArea != null) {
            binding.setReplyAreaViewModel(mCommentReplyArea.getViewModel());
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(this);

        // 没有删除才去初始化评论Area
        if (mSettings == null || mSettings.isCommentDeleted()) {
            // The deleted path skips the reply area and the scroll links and only sets insets and
            // colours.
            initNotchManager(binding.getRoot());

            setNavigationBarColor(viewModel.errorType.getValue() == CommentMessageDetailViewModel.PageError.NORMAL);
            return;
        }
        addCommentReplyArea(binding);
        // The content scrollbars act as the nested-scroll callback, so app bar movement keeps them
        // in step with the list.
        setReplyAreaCallback(binding.commentDetailAppBarLayout, mCommentReplyArea, binding.commentDetailContentScrollbars);
        if (mCommentReplyArea != null) {
            // 设置回复区域的View
            binding.commentDetailContentScrollbars.setAssociatedView(binding.commentDetailAppBarLayout,
                    mCommentReplyArea.getRecyclerView(), mCommentReplyArea.getInfoView());
            // 把楼主名字传递给回复区域
            CommentInfoVo lordCommentInfo = null;
            if (viewModel != null) {
                lordCommentInfo = viewModel.lordCommentInfo.getValue();
            }
            // Uses the original poster's comment as loaded at inflation time; it is null if that
            // data has not arrived.
            mCommentReplyArea.setLordName(lordCommentInfo != null ? lordCommentInfo.getCommenterName() : null);
            // 设置统一的输入框转换工具类
            mCommentReplyArea.setInputTranslationCallback(
                    CommentInputHelper.getInputTranslationCallback(mCommentReplyArea, binding.commentDetailContent));
        }

        initNotchManager(binding.getRoot());

        setNavigationBarColor(viewModel.errorType.getValue() == CommentMessageDetailViewModel.PageError.NORMAL);
    }

    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        // A signed-out user cannot stay on the page, so it closes.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish so that the caller receives it.
        setResultForComments();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onChildModeChange(boolean isChildMode) {
        Logger.i(TAG, "childModeChange isChildMode: " + isChildMode);
        // Only switching child mode on closes the page; switching it off is ignored.
        if (isChildMode) {
            finish();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int diff) {
        super.onConfigurationChanged(newConfig, diff);
        // Lets the reply area adjust its own layout after the configuration change.
        if (mCommentReplyArea != null) {
            mCommentReplyArea.onActivityConfigurationChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // During automated monkey tests, the page closes before any setup or listener
        // registration.
        if (ActivityManager.isUserAMonkey()) {
            Logger.w(TAG, "is monkey scene, do not creat activity");
            finish();
            return;
        }
        initViewModel();
        initPage();
        // Reads the night flag again from the same intent so the system UI matches it straight
        // away.
        CommentDetailHelper.StartSettings startSettings = new CommentDetailHelper.StartSettings(new SafeIntent(getIntent()));
        updateSystemUi(getApplicationContext(), startSettings.isNightNode());
        initKeyBoardObserver();
        // Both listeners registered here are removed again in onDestroy.
        AccountStatusManager.instance().addListener(this);
        ChildModeManager.getInstance().addListener(this);
        uiChangeViewModel.isShowStatusBar.observe(this, this::setStatusBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listeners and clears the reply area publish callback, so no event from
        // them reaches this destroyed activity.
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
        if (mCommentReplyArea != null) {
            mCommentReplyArea.setOnCommentPublishListener(null);
        }

        if (readReport != null) {
            readReport.stopExposure();
        }

        // Null binding means the detail layout was never shown, so no scroll links exist to
        // detach.
        if (binding == null) {
            return;
        }
        if (viewModel != null) {
            viewModel.setMessageDetailLoadListener(null);
        }
        setReplyAreaCallback(binding.commentDetailAppBarLayout, null, null);
        binding.commentDetailContentScrollbars.setAssociatedView(null, null, null);
    }

    /**
     * Copies the loaded document's metadata into the start settings, so the read report and the
     * reply area carry the same content and traffic data.
     */
    @Override
    public void onLoadFinish(@Nullable MessageDetailInfoVo messageDetailInfoVo) {
        if (mSettings == null || messageDetailInfoVo == null) {
            return;
        }
        InfoFlowDoc infoFlowDoc = messageDetailInfoVo.getInfoFlowDoc();
        if (infoFlowDoc != null) {
            mSettings.setDType(infoFlowDoc.getDisplayType());
            mSettings.setCpId(infoFlowDoc.getCpId());
            mSettings.setCpMode(infoFlowDoc.getCpCooperationMode());
            mSettings.setSo(infoFlowDoc.getSource());
            mSettings.setSourceId(infoFlowDoc.getSourceId());
            mSettings.setCpCh(infoFlowDoc.getCpChannelId());
            mSettings.setTrafficTraceInfo(infoFlowDoc.getTrafficTraceInfo());
            mSettings.setCpTrafficTraceInfo(infoFlowDoc.getCpTrafficTraceInfo());
            // The exposure timer starts only once a document is known; the lifecycle hooks below
            // then pause and resume it.
            readReport = new CommentReadReport(mSettings.getCommentSettings(), "key_comment_message_report_string");
            readReport.startExposure();
        }
        // The reply area was created before the detail data arrived, so its complaint menu,
        // settings and poster status are updated here.
        if (mCommentReplyArea != null) {
            mCommentReplyArea.updateComplaintMenu(messageDetailInfoVo.getComplaintMenu());
            // 由于评论区域已经创建，所以需要通过setCommentSettings方法在回复页面通知该动态CpId等数据
            mCommentReplyArea.setCommentSettings(mSettings.getCommentSettings());
            // 是否是楼主
            mCommentReplyArea.setIsLordMyself(messageDetailInfoVo.isMyComment());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (readReport != null) {
            // The same pause call is made on both this page's report and the message report
            // manager.
            readReport.pauseExposure(true);
        }
        MessageReadReportManager.getInstance().pauseExposure(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readReport != null) {
            readReport.startExposure();
        }
        // Resumes both reports when the page returns to the foreground.
        MessageReadReportManager.getInstance().resumeExposure(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (readReport == null) {
            return;
        }
        // Losing focus, for example when a dialog covers the page, pauses the read exposure, and
        // regaining focus resumes it.
        if (hasFocus) {
            readReport.startExposure();
        } else {
            readReport.pauseExposure();
        }
    }
}
