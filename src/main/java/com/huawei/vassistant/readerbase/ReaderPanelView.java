/*
 * Builds and drives a bottom-sheet control panel for listening to articles: it inflates the panel
 * layout, binds the current article's title, author, date, image and remaining time, and sends
 * play, pause, skip, speed, seek and tone actions to the ReaderController. Data flows back through
 * onDataChanged and the public setters, and those refresh the views from the controller's
 * ReadState. Many refreshes are posted to the view's message queue, so they run after the
 * constructor has stored the activity reference. The window layout and an optional activity
 * lifecycle hook depend on that activity, which is held only weakly.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ReportFragment;

import com.huawei.uikit.hwseekbar.widget.HwSeekBar;
import com.huawei.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.bean.config.BusinessBrandInfo;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.content.TextInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 听书控制面板view
 *
 */
public class ReaderPanelView extends FrameLayout implements ReaderDataCallback {
    private static final String TAG = "ReaderPanelView";

    /**
     * Receives every user action and supplies the ReadState that all bindings read; most handlers
     * check it for null before use.
     */
    private ReaderController presenter;

    private HwBottomSheet bottomSheet;

    private ReadDataService readDataService;

    private TextView titleView;

    private ImageView articleImage;

    private TextView authorView;

    private View originArticleView;

    private TextView timeView;

    private TextView remainTimeView;

    private HwSeekBar seekBar;

    /**
     * Kept as a field so isSeeking can read its tracking flag.
     */
    private ProgressSeekListener seekListener;

    private ImageView playButton;

    private ImageView nextButton;

    private ImageView lastButton;

    private ViewGroup speedLayout;

    private ImageView speedIcon;

    private View toneLayout;

    /**
     * Run when the sheet reaches COLLAPSED or HIDDEN, and again from onCollapsed; set through
     * setCollpaseDoneCallback.
     */
    private Runnable collapseCallback;

    /**
     * A weak reference does not keep the activity alive after it is destroyed, so every use first
     * checks get() for null.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Used only below Android Q, where a headless fragment stands in for activity lifecycle
     * callbacks; at most one of this and lifecycleCallbacks is set by registerActivityCallbacks.
     */
    private ReportFragment lifecycleFragment;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Remembered so dismissSpeedDialog can close the dialog from outside the panel.
     */
    private AlertDialog speedDialog;

    /**
     * Last total playback time in milliseconds passed to setRemainTime; seekToPercent scales a
     * seek bar percentage by it.
     */
    private long duration;

    public ReaderPanelView(Context context, Activity activity, ReaderController readerController) {
        // init runs before activityRef is assigned, so any work in init that needs the activity is
        // posted to run later.
        super(context);
        init(context, readerController);
        activityRef = new WeakReference<>(activity);
    }

    private List<ReadInfo> readInfos = new ArrayList<>();

    /**
     * Shows the current article's image, or nothing if the controller or its state is missing;
     * called at setup and on every data change.
     */
    private void refreshArticleImage() {
        if (presenter == null) {
            return;
        }
        if (presenter.getReaderViewModel() == null) {
            return;
        }
        presenter.getReaderViewModel().getCurrentReadInfo().ifPresent(readInfo -> loadArticleImage(readInfo));
    }

    /**
     * Seeks only when the drag ends, so playback moves once per drag and not on every progress
     * step.
     */
    private class ProgressSeekListener implements HwSeekBar.OnSeekBarChangeListener {
        /**
         * True between touch start and touch end; setProgress reads it so playback updates do not
         * move the thumb under the user's finger.
         */
        private boolean tracking = false;

        @Override
        public void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(HwSeekBar seekBar) {
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(HwSeekBar seekBar) {
            // Seek first, then clear the flag, so no playback update can overwrite the new
            // progress before the seek is sent.
            seekToProgress(seekBar.getProgress());
            tracking = false;
        }
    }

    private void refreshWindowLayout() {
        // Posted from init, so by the time it runs the constructor has set activityRef and the
        // panel may already have a measured height.
        applyWindowLayout();
    }

    /**
     * Order matters here: the views must exist before the ReadInfo list is copied, the panel state
     * is set, or auto play can change the play icon, and the window layout is deferred with post
     * because it needs the activity and measured sizes.
     */
    private void init(Context context, ReaderController controller) {
        ReaderLog.info(TAG, "init");
        presenter = controller;
        // The data service is kept for brand settings and the list of supported voices.
        readDataService = VoiceRouter.createService(ReadDataService.class);
        View rootView = LayoutInflater.from(context).inflate(R.layout.reader_panel_layout, this, false);
        addView(rootView);

        initViews(rootView);
        readInfos.addAll(presenter.getReaderViewModel().getReadInfoList());
        initReaderState();
        autoPlayIfNeeded();
        ReaderLayoutUpdate.updatePanelLayout(context, this);
        this.post(() -> refreshWindowLayout());
        ReaderLog.info(TAG, "init end");
    }

    /**
     * If the bottom sheet is missing from the layout, setup stops here, so the other views, click
     * listeners and nav button state stay unbound.
     */
    private void initViews(View rootView) {
        bottomSheet = rootView.findViewById(R.id.sliding_layout);
        if (bottomSheet == null) {
            ReaderLog.error(TAG, "hwBottomSheet is null");
            return;
        }
        originArticleView = findViewById(R.id.fl_origin_article);
        originArticleView.setOnClickListener(view -> handleClickOriginArticle(view));
        initBottomSheet();
        initSeekBar(rootView);
        initPlayControls(rootView);
        initTextViews(rootView);
        updatePlayIcon(presenter.getReaderViewModel());
        updateNavButtons();
        findViewById(R.id.ll_list).setOnClickListener(view -> handleClickList(view));
        findViewById(R.id.fl_panel_img_close).setOnClickListener(view -> handleClickCloseButton(view));
    }

    private void handleClickCloseButton(View view) {
        handleClickClose(view);
    }

    private void handleClickList(View view) {
        presenter.showArticleList();
    }

    /**
     * Tells the action handler the panel is now shown; the sheet listener reports the matching
     * hide.
     */
    private void initReaderState() {
        ReaderActionHandler.showPanel();
    }

    /**
     * The speed icon and tone entry are set from current state here; later changes come through
     * setSpeed and refreshTone.
     */
    private void initPlayControls(View rootView) {
        toneLayout = rootView.findViewById(R.id.ll_tone);
        playButton = rootView.findViewById(R.id.play);
        playButton.setOnClickListener(view -> handleClickPlay(view));

        lastButton = rootView.findViewById(R.id.last_article);
        lastButton.setOnClickListener(view -> handleClickPrevious(view));

        nextButton = rootView.findViewById(R.id.next_article);
        nextButton.setOnClickListener(view -> handleClickNext(view));

        speedLayout = rootView.findViewById(R.id.fl_speed);
        speedLayout.setOnClickListener(view -> handleClickSpeed(view));
        speedIcon = rootView.findViewById(R.id.speed);
        setSpeed(presenter.getReaderViewModel().getSpeed());
        updateToneVisibility();
    }

    /**
     * The sheet starts EXPANDED with no height gap; any move to COLLAPSED or HIDDEN counts as
     * closing the panel.
     */
    private void initBottomSheet() {
        bottomSheet.setForceShowIndicateEnabled(false);
        bottomSheet.addSheetSlideListener(new com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener() {
            @Override
            public void onSheetStateChanged(View view,
                    com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState sheetState,
                    com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState sheetStateNew) {
                ReaderLog.info(TAG, "onSheetStateChanged sheetState {} sheetStateNew {}", sheetState, sheetStateNew);
                // Both states close the panel, so collapseOut, which sets HIDDEN, goes through
                // this same path as a user swipe.
                if (sheetStateNew == com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.COLLAPSED
                        || sheetStateNew == com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.HIDDEN) {
                    if (collapseCallback != null) {
                        collapseCallback.run();
                    }
                    reportClickEvent("BPC_10");
                    ReaderActionHandler.hidePanel();
                }
            }

            @Override
            public void onSheetSlide(View view, float slideOffset) {
            }
        });
        bottomSheet.setHeightGap(0);
        bottomSheet.setSheetState(com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.EXPANDED);
    }

    /**
     * The seek bar is given an initial value from the state's line total. The fast and slow
     * buttons are wired here because they sit next to the seek bar.
     */
    private void initSeekBar(View rootView) {
        int lineTotal = presenter.getReaderViewModel().getLineTotal();
        seekBar = rootView.findViewById(R.id.reader_seek_bar);
        seekBar.setProgress(lineTotal);
        seekListener = new ProgressSeekListener();
        seekBar.setOnSeekBarChangeListener(seekListener);
        rootView.findViewById(R.id.ll_play_fast).setOnClickListener(view -> handleClickFast(view));
        rootView.findViewById(R.id.ll_play_slow).setOnClickListener(view -> handleClickSlow(view));
    }

    /**
     * Binds text, remaining time and image, then sets the brand areas from the reader parameters,
     * and finally reports that the panel opened for the current article.
     */
    private void initTextViews(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        authorView = rootView.findViewById(R.id.author);
        if (authorView != null) {
            authorView.setOnClickListener(view -> handleClickAuthorView(view));
        }
        timeView = rootView.findViewById(R.id.time);
        remainTimeView = rootView.findViewById(R.id.remain_time);
        articleImage = rootView.findViewById(R.id.article_img);
        bindCurrentInfo();
        setRemainTime(presenter.getReaderViewModel().getDuration());
        refreshArticleImage();
        TextView readerTitle = rootView.findViewById(R.id.reader_title);
        View hwView = rootView.findViewById(R.id.reader_title_split);
        BusinessBrandInfo businessBrandInfo = readDataService.getReaderParam().getBusinessBrandInfo();
        // The panel name row and its divider are removed from the layout when no brand info or
        // name is given, but the voice brand below is only made INVISIBLE, so its space is kept.
        if (businessBrandInfo == null || TextUtils.isEmpty(businessBrandInfo.getPanelName())) {
            readerTitle.setVisibility(GONE);
            hwView.setVisibility(GONE);
        } else {
            readerTitle.setVisibility(VISIBLE);
            readerTitle.setText(businessBrandInfo.getPanelName());
            hwView.setVisibility(VISIBLE);
        }
        ImageView imageView = rootView.findViewById(R.id.img_brand);
        TextView textView = rootView.findViewById(R.id.reader_brand);
        if (readDataService.getReaderParam().isVoiceBrandVisible()) {
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(INVISIBLE);
            textView.setVisibility(INVISIBLE);
        }
        // This report runs once per panel creation, not on each article change.
        presenter.getReaderViewModel().getCurrentReadInfo().ifPresent(ReaderPanelView::openReadInfo);
    }

    /**
     * Each button handler drops a click that isQuickClick flags as too soon after an earlier one,
     * then reports the action before passing it to the controller.
     */
    private void handleClickPrevious(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickPrevious fastClick");
            return;
        }
        reportClickEvent("BPC_03");
        Optional.ofNullable(presenter).ifPresent(presenter -> presenter.clickPrevious());
    }

    private void handleClickClose(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickCloseView fastClick");
            return;
        }
        ReaderLog.info(TAG, "handleClickCloseView");
        ReaderSdk.hidePanel();
    }

    /**
     * Looks up the article by the state's line index, not by getCurrentReadInfo, so an
     * out-of-range index does nothing.
     */
    private void handleClickAuthorView(View view) {
        currentReadInfo().ifPresent(readInfo -> handleClickAuthor(readInfo));
    }

    private void handleClickFast(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickFast fastClick");
            return;
        }
        Optional.ofNullable(presenter).ifPresent(presenter -> presenter.clickFast());
    }

    private void handleClickSlow(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickSlow fastClick");
            return;
        }
        Optional.ofNullable(presenter).ifPresent(presenter -> presenter.clickSlow());
    }

    private void handleClickPlay(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickPlay fastClick");
            return;
        }
        Optional.ofNullable(presenter).ifPresent(presenter -> handleClickPlayPause(presenter));
    }

    private void handleClickNext(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickNext fastClick");
            return;
        }
        reportClickEvent("BPC_04");
        Optional.ofNullable(presenter).ifPresent(presenter -> presenter.clickNext());
    }

    /**
     * The report id is picked before toggling: a tap while playing reports the pause id, a tap
     * while paused reports the play id.
     */
    private void handleClickPlayPause(ReaderController presenter) {
        String actionId = presenter.getReaderViewModel().isPlaying()
                ? "BPC_02" : "BPC_01";
        reportClickEvent(actionId);
        presenter.clickPausePlay();
    }

    private void handleClickSpeed(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickSpeed fastClick");
            return;
        }
        reportClickEvent("BPC_05");
        // The dialog needs a live activity; if it is gone, the click is already reported but no
        // dialog opens.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        showSpeedDialog(activity);
    }

    /**
     * Opens the voice selection screen in the assistant app, passing the supported voices as JSON,
     * the host package and the current tone, then starts watching the activity lifecycle.
     */
    private void handleClickTone(View view) {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "handleClickPrevious fastClick");
            return;
        }
        reportClickEvent("BPC_06");
        List<Person> supportPersons = readDataService.getSupportPersons();
        // With no voice list there is nothing to choose from, so nothing opens.
        if (supportPersons == null || supportPersons.size() == 0) {
            ReaderLog.error(TAG, "handleClickTone no person list");
            return;
        }
        String personJson = DataFormatUtils.toJson(supportPersons);
        Person person = VoiceRouter.createService(ReadDataService.class).currentPerson();
        // With no current voice the default tone sent is 0.
        int currentTone = person != null ? person.getTone() : 0;
        String toneSelection = String.format(
                "hw://vassistant/toneselect?params=%s&&from=readerSDK&&packageName=%s&&defaultTone=%s", personJson,
                getContext().getPackageName(), currentTone);
        ReaderLog.debug(TAG, "toToneSelect {}", toneSelection);
        Intent toneSelectionIntent = new Intent();
        toneSelectionIntent.setAction("android.intent.action.VIEW");
        toneSelectionIntent.setData(Uri.parse(toneSelection));
        // Setting the package limits the VIEW intent to that one app rather than any handler of
        // the URI.
        toneSelectionIntent.setPackage("com.huawei.vassistant");
        if (activityRef == null || activityRef.get() == null) {
            ReaderLog.error(TAG, "ownerActivity null");
            return;
        }
        ReaderSdkViewUtil.startActivitySafely(activityRef.get(), toneSelectionIntent);
        // Registers only after the launch attempt; registerActivityCallbacks does nothing if a
        // hook is already in place.
        registerActivityCallbacks();
    }

    /**
     * Preselects the row that matches the current speed; SpeedOptions maps between speed values
     * and row indexes in both directions.
     */
    private void showSpeedDialog(Context context) {
        ReaderDialogBuilder builder = new ReaderDialogBuilder(context);
        builder.setTitle(R.string.reader_speed_desc);
        float speed = presenter.getReaderViewModel().getSpeed();
        int index = SpeedOptions.indexOfSpeed(speed);
        builder.setSingleChoiceItems(SpeedOptions.speedLabels(), index,
                (dialog, which) -> onSpeedSelected(dialog, which));
        builder.setNegativeButton(context.getString(R.string.reader_dialog_cancel),
                (dialog, which) -> dismissDialog(dialog, which));
        speedDialog = builder.show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The row index is turned into a speed by SpeedOptions.speedAt, then the dialog is closed
     * whether or not a controller exists.
     */
    private void onSpeedSelected(DialogInterface dialog, int which) {
        ReaderLog.info(TAG, "showSpeedDialog select index: {}", which);
        Optional.ofNullable(presenter).ifPresent(presenter -> updateSpeed(which, presenter));
        dialog.dismiss();
    }

    private static void updateSpeed(int which, ReaderController presenter) {
        float speed = SpeedOptions.speedAt(which);
        presenter.updateSpeed(speed);
    }

    private void handleClickOriginArticle(View view) {
        handleCurrentTitleClick();
    }

    private void handleCurrentTitleClick() {
        currentReadInfo().ifPresent(readInfo -> handleClickTitle(readInfo));
    }

    private void reportClickEvent(String actionId) {
        presenter.getReaderViewModel().getCurrentReadInfo().ifPresent(readInfo -> reportPoint(actionId, readInfo));
    }

    /**
     * Returns empty when the state is null, the list is null or the line index is outside the
     * list. For example, index 3 with a list of 3 items gives empty.
     */
    private Optional<ReadInfo> currentReadInfo() {
        ReadState state = presenter.getReaderViewModel();
        if (state == null) {
            return Optional.empty();
        }
        List<ReadInfo> readInfos = state.getReadInfoList();
        int index = state.getLineIndex();
        if (readInfos == null || index < 0 || index >= readInfos.size()) {
            return Optional.empty();
        }
        return Optional.of(readInfos.get(index));
    }

    /**
     * A title with clickable false is ignored; a missing title does not block the click. Group
     * data is opened by group id, other data by article id.
     */
    private void handleClickTitle(ReadInfo readInfo) {
        if (readInfo.getTitle() != null && !readInfo.getTitle().isClickable()) {
            ReaderLog.info(TAG, "click title but clickable false");
            return;
        }
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "fast click title");
            return;
        }
        String id = VoiceRouter.createService(ReadDataService.class).isGroupData()
                ? readInfo.getGroupId() : readInfo.getId();
        ReaderActionHandler.clickArticle(id);
        reportClickEvent("BPC_08");
    }

    /**
     * Same rules as a title click, but for the author, with its own report id.
     */
    private void handleClickAuthor(ReadInfo readInfo) {
        if (readInfo.getAuthor() != null && !readInfo.getAuthor().isClickable()) {
            ReaderLog.info(TAG, "click author but clickable false");
            return;
        }
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "fast click author");
            return;
        }
        String id = VoiceRouter.createService(ReadDataService.class).isGroupData()
                ? readInfo.getGroupId() : readInfo.getId();
        ReaderActionHandler.clickAuthor(id);
        reportClickEvent("BPC_09");
    }

    /**
     * Rebinds every part that can follow the current article: play icon, texts, image and nav
     * button dimming.
     */
    @Override
    public void onDataChanged(ReadState readState, List<Integer> operations) {
        if (readState == null) {
            return;
        }
        updatePlayIcon(readState);
        bindCurrentInfo();
        refreshArticleImage();
        updateNavButtons();
    }

    /**
     * Posted so a caller on any thread, or during setup, updates the views on the UI thread.
     */
    public void setSpeed(float speed) {
        post(() -> setSpeedText(speed));
    }

    private void setSpeedText(float speed) {
        String content = getContext().getString(R.string.reader_speed_desc) + speed;
        speedLayout.setContentDescription(content);
        setSpeedBg(speed);
    }

    /**
     * Sets the accessibility text and picks the icon resource for the speed, choosing between two
     * icon sets by layout direction.
     */
    private void setSpeedBg(float speed) {
        String content = getContext().getString(R.string.reader_speed_desc) + speed;
        speedLayout.setContentDescription(content);
        if (ReaderSdkViewUtil.isRtlLayout()) {
            speedIcon.setImageResource(SpeedOptions.getIconRes(speed));
        } else {
            speedIcon.setImageResource(SpeedOptions.getMirrorIconRes(speed));
        }
    }

    private void setRemainTimeText(String reminderTime) {
        remainTimeView.setText(reminderTime);
    }

    /**
     * Stores the time for seeking, then shows it rounded to whole minutes with a plural string. A
     * value that converts to 0 minutes is shown as 1, so the label never reads zero.
     */
    public void setRemainTime(long time) {
        duration = time;
        int remindTime = ReaderSdkViewUtil.msToMinutes(time);
        if (remindTime == 0) {
            remindTime = 1;
        }
        String reminderTime =
                getContext().getResources().getQuantityString(R.plurals.reader_remind_time, remindTime, remindTime);
        // The string is built now, but only set on the view when the posted task runs.
        post(() -> setRemainTimeText(reminderTime));
    }

    /**
     * Every panel report sends both the article id and the group id, whatever kind of data is
     * loaded.
     */
    private void reportPoint(String actionId, ReadInfo readInfo) {
        String id = readInfo.getId();
        String groupId = readInfo.getGroupId();
        reportEvent(id, groupId, actionId);
    }

    private void reportEvent(String id, String groupId, String actionId) {
        ReadViewReport.reportPanelInfo(id, groupId, actionId);
    }

    /**
     * Static because it only needs the ReadInfo; it is used as a method reference when the panel
     * opens.
     */
    private static void openReadInfo(ReadInfo readInfo) {
        ReadViewReport.reportPanelEvent(readInfo.getId(), readInfo.getGroupId());
    }

    private void bindCurrentInfo() {
        currentReadInfo().ifPresent(readInfo -> bindReadInfo(readInfo));
    }

    /**
     * Title and author are touched only when present on the ReadInfo, so a missing field leaves
     * the last text on screen. An empty text sets "".
     */
    private void bindReadInfo(ReadInfo readInfo) {
        String title = "";
        if (readInfo.getTitle() != null) {
            String lastTitle = titleView.getText().toString();
            if (!TextUtils.isEmpty(readInfo.getTitle().getText())) {
                title = readInfo.getTitle().getText();
            }
            titleView.setText(title);
            // The content layout is observed again only when the title text really changed, since
            // a new title can change its height.
            if (!TextUtils.equals(lastTitle, title)) {
                ReaderLayoutUpdate.observeContentLayout(this);
            }
        }
        if (readInfo.getAuthor() != null) {
            String author = "";
            if (!TextUtils.isEmpty(readInfo.getAuthor().getText())) {
                author = readInfo.getAuthor().getText();
            }
            authorView.setText(author);
            // A clickable author uses the functional blue color, and otherwise the secondary text
            // color.
            if (readInfo.getAuthor().isClickable()) {
                authorView.setTextColor(getResources().getColor(R.color.readersdk_emui_functional_blue, null));
            } else {
                authorView.setTextColor(getResources().getColor(R.color.readersdk_emui_color_text_secondary, null));
            }
        }
        // The original-article entry is dimmed to 0.4 alpha when the title is missing or not
        // clickable, which matches the check in handleClickTitle.
        if (readInfo.getTitle() != null && readInfo.getTitle().isClickable()) {
            originArticleView.setAlpha(1.0f);
        } else {
            originArticleView.setAlpha(0.4f);
        }
        bindDate(readInfo);
    }

    private void bindDate(ReadInfo readInfo) {
        if (readInfo == null) {
            return;
        }
        TextInfo textInfo = readInfo.getDate();
        // A missing date, or one that formats to empty, hides the view as INVISIBLE, so the row
        // keeps its height.
        if (textInfo == null || TextUtils.isEmpty(ReaderSdkViewUtil.formatTime(textInfo.getText()))) {
            timeView.setText("");
            timeView.setVisibility(INVISIBLE);
        } else {
            timeView.setText(ReaderSdkViewUtil.formatTime(textInfo.getText()));
            timeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Corners are 12 dp converted to pixels; ic_no_content is the placeholder drawable passed to
     * the loader.
     */
    private void loadArticleImage(ReadInfo readInfo) {
        String imageUrl = readInfo.getImageUrl();
        float corners = ReaderSdkViewUtil.dpToPx(getContext(), 12.0f);
        ReaderGlideUtils.loadRoundedImage(
                getContext(), imageUrl, R.drawable.ic_no_content, articleImage, corners);
    }

    private void updatePlayIcon(ReadState readState) {
        if (readState.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_reader_public_pause_norm);
        } else {
            playButton.setImageResource(R.drawable.ic_reader_public_play_norm);
        }
    }

    /**
     * The buttons are only dimmed, not disabled. With 3 items, index 0 dims previous and index 2
     * dims next. An empty list gives size - 1 = -1, so next is dimmed at any index; a null list
     * leaves next at full alpha.
     */
    private void updateNavButtons() {
        List<ReadInfo> readInfos = presenter.getReaderViewModel().getReadInfoList();
        int lineIndex = presenter.getReaderViewModel().getLineIndex();

        if (lineIndex <= 0) {
            lastButton.setAlpha(0.4f);
        } else {
            lastButton.setAlpha(1.0f);
        }

        if (readInfos != null && lineIndex >= readInfos.size() - 1) {
            nextButton.setAlpha(0.4f);
        } else {
            nextButton.setAlpha(1.0f);
        }
    }

    /**
     * Outside multi-window mode the image, title and buttons are always shown. In multi-window
     * mode, parts are hidden by the content area's height in dp: below 220 all three go, below 350
     * the image goes and the title gets a small top margin, below 750 everything shows and the
     * image is centred. At 750 dp or more nothing changes.
     */
    public void applyWindowLayout() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        View articleImage = findViewById(R.id.fl_article_img);
        View titleLayout = findViewById(R.id.ll_title);
        View buttonsLayout = findViewById(R.id.ll_buttons);
        if (!activity.isInMultiWindowMode()) {
            articleImage.setVisibility(VISIBLE);
            titleLayout.setVisibility(VISIBLE);
            buttonsLayout.setVisibility(VISIBLE);
            return;
        }
        View contentBottom = findViewById(R.id.fl_content_bottom);
        int decorViewHeight = contentBottom.getHeight();
        // A height of 0 means the view is not laid out yet; the layout is applied again on a later
        // post or a configuration change.
        if (decorViewHeight <= 0) {
            return;
        }
        // Example: a content area 300 dp tall falls in the middle band, so the image is hidden and
        // the title and buttons stay.
        int decorViewHeightDp = ReaderSdkViewUtil.pxToDp(getContext(), decorViewHeight);
        if (decorViewHeightDp < 220) {
            ReaderLog.debug(TAG, "decorViewHeight MULTI_HEIGHT_MIN");
            articleImage.setVisibility(GONE);
            titleLayout.setVisibility(GONE);
            buttonsLayout.setVisibility(GONE);
        } else if (decorViewHeightDp < 350) {
            ReaderLog.debug(TAG, "decorViewHeight MULTI_HEIGHT_MIDDLE");
            articleImage.setVisibility(GONE);
            ReaderSdkViewUtil.setTopMargin(titleLayout, getResources().getDimensionPixelOffset(R.dimen.reader_margin_6dp));
            titleLayout.setVisibility(VISIBLE);
            buttonsLayout.setVisibility(VISIBLE);
        } else if (decorViewHeightDp < 750) {
            ReaderLog.debug(TAG, "decorViewHeight MULTI_HEIGHT_MAX");
            ReaderSdkViewUtil.setTopMargin(titleLayout, 0);
            articleImage.setVisibility(VISIBLE);
            titleLayout.setVisibility(VISIBLE);
            buttonsLayout.setVisibility(VISIBLE);
            centerArticleImage(this);
        }
    }

    /**
     * Waits for the next layout pass, then sets the image's side margins so its width equals the
     * height left under the title.
     */
    public static void centerArticleImage(View view) {
        View contentLayout = view.findViewById(R.id.fl_content);
        if (contentLayout == null) {
            return;
        }
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs only once, even though setting margins causes
                // another layout pass.
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View topLayout = view.findViewById(R.id.ll_top_layout);
                if (topLayout == null) {
                    return;
                }
                // Measured at the content's exact width with unbounded height, so the measured
                // height is the natural height for that width.
                topLayout.measure(View.MeasureSpec.makeMeasureSpec(
                        contentLayout.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                View image = view.findViewById(R.id.fl_article_img);
                if (image == null) {
                    return;
                }
                View titleLayout = view.findViewById(R.id.ll_title);
                if (titleLayout == null) {
                    return;
                }
                titleLayout.measure(View.MeasureSpec.makeMeasureSpec(
                        contentLayout.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Example: content 1000 px wide and 1200 px tall with an 800 px title leaves 400
                // px; the margin is (1000 - 400) / 2 = 300 px on each side, so the image is 400 px
                // wide.
                int titleHeight = contentLayout.getHeight() - titleLayout.getMeasuredHeight();
                int margin = (contentLayout.getWidth() - titleHeight) / 2;
                ReaderSdkViewUtil.setHorizontalMargins(image, margin, margin);
            }
        });
    }

    private void seekToProgress(int progress) {
        Optional.ofNullable(presenter).ifPresent(presenter -> seekToPercent(progress, presenter));
    }

    /**
     * Treats progress as a percent of duration in milliseconds; the multiply is done in long.
     * Example: 25 with a duration of 300000 ms seeks to 75000.
     */
    private void seekToPercent(int progress, ReaderController presenter) {
        presenter.seekTo((int) (progress * duration / 100));
    }

    /**
     * Playback calls this to move the thumb; calls are ignored while the user is dragging.
     */
    public void setProgress(int progress) {
        if (isSeeking()) {
            return;
        }
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    private boolean isSeeking() {
        // While the user drags, playback-driven setProgress calls are ignored so the thumb does
        // not jump under the finger.
        return seekListener.tracking;
    }

    /**
     * Setting HIDDEN triggers the sheet listener, which runs the collapse callback and tells the
     * action handler the panel is hidden.
     */
    public void collapseOut() {
        ReaderLog.info(TAG, "doCollapseOut {}", bottomSheet.getSheetState());
        bottomSheet.setSheetState(com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.HIDDEN);
    }

    public void requestPanelFocus() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
    }

    /**
     * The panel is detached from its parent before the callback runs, so the callback sees it
     * already removed.
     */
    public void onCollapsed() {
        ReaderSdkViewUtil.removeFromParent(this);
        if (collapseCallback != null) {
            collapseCallback.run();
        }
    }

    /**
     * Posted so the panel layout and window checks run after the view has processed the new
     * configuration.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.post(() -> refreshOnConfigChange());
    }

    private void refreshOnConfigChange() {
        ReaderLayoutUpdate.updatePanelLayout(getContext(), this);
        applyWindowLayout();
    }

    public void refreshTone() {
        updateToneVisibility();
    }

    public void dismissSpeedDialog() {
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
    }

    /**
     * Lets the host ask again for auto play; autoPlay does nothing while already playing, so
     * repeated calls do not pause.
     */
    public void refreshAutoPlay() {
        autoPlayIfNeeded();
    }

    private void autoPlayIfNeeded() {
        if (VoiceRouter.createService(ReadDataService.class).getReaderParam().isAutoPlayInPanel()) {
            Optional.ofNullable(presenter).ifPresent(presenter -> autoPlay(presenter));
        }
    }

    /**
     * Goes through the same toggle and play report id as a play button tap.
     */
    private void autoPlay(ReaderController presenter) {
        if (presenter.getReaderViewModel().isPlaying()) {
            return;
        }
        reportClickEvent("BPC_01");
        presenter.clickPausePlay();
    }

    public void setCollpaseDoneCallback(Runnable runnable) {
        this.collapseCallback = runnable;
    }

    /**
     * Removes whichever lifecycle hook is active. commitAllowingStateLoss lets the fragment
     * removal go ahead even after the activity has saved its state.
     */
    public void unregisterAllCallbacks() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (lifecycleCallbacks != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activityRef.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        if (lifecycleFragment != null) {
            activityRef.get().getFragmentManager().beginTransaction().remove(lifecycleFragment).commitAllowingStateLoss();
            lifecycleFragment = null;
        }
    }

    /**
     * From Android Q, activity-scoped lifecycle callbacks are used; before Q, a headless fragment
     * tagged "LifecycleListener" is added instead. Each path returns early if its hook already
     * exists, so repeated tone clicks do not register twice.
     */
    private void registerActivityCallbacks() {
        if (activityRef == null || activityRef.get() == null) {
            ReaderLog.info(TAG, "registerActivityCallback ownerActivity null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (lifecycleCallbacks != null) {
                return;
            }
            lifecycleCallbacks = new ReaderLifecycleCallback(this);
            activityRef.get().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            if (lifecycleFragment != null) {
                ReaderLog.info(TAG, "registerActivityCallback lifecycleFragment != null");
                return;
            }
            lifecycleFragment = new ReaderLifecycleFragment(this);
            android.app.FragmentManager fragmentManager = activityRef.get().getFragmentManager();
            // The fragment is added only if none with this tag is already attached to the
            // activity.
            if (fragmentManager.findFragmentByTag("LifecycleListener") == null) {
                fragmentManager.beginTransaction().add(lifecycleFragment, "LifecycleListener").commit();
            }
        }
    }

    /**
     * Has an effect only below Q, where the fragment path is used; from Q on the fragment is kept.
     */
    public void unregisterFragment() {
        if (lifecycleFragment == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            android.app.FragmentManager fragmentManager = activityRef.get().getFragmentManager();
            fragmentManager.beginTransaction().remove(lifecycleFragment).commitAllowingStateLoss();
            lifecycleFragment = null;
        }
    }

    /**
     * The tone entry shows only when the device supports it and there is more than one voice; with
     * one voice there is nothing to switch to.
     */
    private void updateToneVisibility() {
        boolean showTone = ReaderToneUtils.isToneShowSupported(getContext());
        List<Person> supportPersons = readDataService.getSupportPersons();
        if (showTone && supportPersons != null && supportPersons.size() > 1) {
            toneLayout.setVisibility(VISIBLE);
            toneLayout.setOnClickListener(view -> handleClickTone(view));
        } else {
            toneLayout.setVisibility(GONE);
        }
    }

    /**
     * The callback-based counterpart of unregisterFragment, for Q and later; it clears the stored
     * callbacks so a new registration can happen.
     */
    public void unregisterActivityCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }
}
