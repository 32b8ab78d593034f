/*
 * Renders the head row of an aggregated feed card and reports how users see and use it. bind()
 * picks one of three layouts that exclude each other: a source row with a follow button, a topic
 * title that subscribes to and jumps to a channel when the AC detail path decodes to a channel id,
 * or a logo and/or title chosen by walking the style config's upper-left priority list. The source
 * row is tried first, when following is supported and a source record exists. Child views are
 * looked up once in onFinishInflate, so bind must come after inflation. While following is
 * supported, scroll and visibility callbacks report the source logo and follow button once per
 * full showing. ReLayoutShaking drops reports deferred during a detach if the view is reattached
 * and laid out again within 500 ms.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.feedstyleconfig.FeedsAcStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.CertificationInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeAndJumpScene;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeChannelAndJump;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.follow.NewsSourceFollowHelper;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

/**
 * AggregatedCardHeadView is a head view of aggregated card.
 *
 */
public class AggregatedCardHeadView extends CardColumnLinearLayout implements View.OnClickListener,
        ViewTreeObserver.OnScrollChangedListener {
    /**
     * show ratio when completely shown
     */
    public static final int COMPLETE_SHOW_RATION = 100;

    /**
     * show ratio when completely hidden
     */
    public static final int COMPLETE_HIDE_RATION = 0;

    /**
     *    source expose type: click
     */
    public static final String SOURCE_EXPOSE_TYPE_CLICK = "3";

    /**
     *    source report type: logo
     */
    public static final String SOURCE_REPORT_TYPE_LOGO = "1";

    /**
     *    source report type: follow
     */
    public static final String SOURCE_REPORT_TYPE_FOLLOW = "2";

    /**
     * show source logo complete
     */
    public static final String SOURCE_LOGO_SHOW_COMPLETE = "1";

    /**
     * show source logo incomplete
     */
    public static final String SOURCE_LOGO_SHOW_INCOMPLETE = "0";

    /**
     * SOURCE_CLICK_LOC_LOGO = "1";
     */
    private static final String SOURCE_CLICK_LOC_LOGO = "1";

    /**
     * SOURCE_CLICK_LOC_NAME = "2";
     */
    private static final String SOURCE_CLICK_LOC_NAME = "2";

    /**
     * SOURCE_CLICK_LOC_FOLLOW = "3";
     */
    private static final String SOURCE_CLICK_LOC_FOLLOW = "3";

    /**
     * SOURCE_CLICK_LOC_OTHER = "99";
     */
    private static final String SOURCE_CLICK_LOC_OTHER = "99";

    private static final String TAG = "AggregatedCardHeadView";

    /**
     * Joins the "followed" label and the certification description, both in the describe text and
     * in the label shown during the follow animation.
     */
    private static final String MIDDLE_SPLIT_CHARACTER = " · ";
    /**
     * Certification type value that isCertified compares against the first certification entry.
     */
    private static final String CERTIFIED = "O";

    /**
     * Duration in ms given to each animator in showAnimatorSet; because the follow-button fade
     * plays after the other two, the whole sequence takes twice this.
     */
    private static final int HIDE_ANIMATION_TIME = 200;
    /**
     * Stroke width passed to every logo load in this view.
     */
    private static final int STROKE_WIDHT = 1;

    /**
     * Rebuilt from the source record on each bind that has one, and kept from the previous bind
     * otherwise; SourceOnClickListener hands it to the news callback to open the source page.
     */
    private NewsFeedInfo newsFeedInfo;

    @Nullable
    private ImageView logoIcon;
    @Nullable
    private ImageView certificationInfos;
    @Nullable
    private HwTextView sourceName;
    @Nullable
    private HwTextView sourceDescribe;
    @Nullable
    private HwTextView sourceFollowed;
    @Nullable
    private HwTextView channelToFollow;
    @Nullable
    private View followLayout;
    @Nullable
    private View sourceLayout;
    @Nullable
    private View sourceFollowLayout;
    @Nullable
    private View sourceDescribeLayout;
    @Nullable
    private ImageView addIcon;
    @Nullable
    private HwProgressBar followLoading;
    @Nullable
    private NewsFeedCallback onNewsFeedCallback;
    @Nullable
    private InfoFlowRecord infoFlowRecord;
    /**
     * Set when the follow button is tapped, and cleared when the follow fails or the follow
     * animation ends or is cancelled. While it is set, showFollowHeadView and isShowFollowHeadView
     * return true without touching any view, so a rebind cannot break into the animation.
     */
    private boolean isAnimationRunning = false;
    /**
     * Exposure latches. Each is set once a full (100%) showing has been reported, and cleared when
     * its view drops to 0% visible, on detach, or when this view stops being visible. Each
     * separate full showing is therefore reported once.
     */
    private boolean sourceLogoHasExposed = false;
    private boolean sourceFollowHasExposed = false;

    private final ReLayoutShaking reLayoutShaking = new ReLayoutShaking();

    /**
     * Recomputed only on binds whose record has showAcHead equal to 1. The attach, detach, layout
     * and visibility callbacks read the value current at that moment to decide whether to track
     * exposure at all.
     */
    private boolean isSupportFollow = false;

    /**
     * container of the logo part and the title part
     */
    @Nullable
    private View acHeadLogoTitleWrap;
    @Nullable
    private View acHeadLogoPart;
    @Nullable
    private ImageView acHeadRectangleLogoView;
    @Nullable
    private ImageView acHeadRoundLogoView;

    /**
     * the view style of title part: only text
     */
    @Nullable
    private TextView acHeadTitlePart;

    /**
     * topic style for header part of ac
     */
    @Nullable
    private View acHeadTopicTitleWrap;

    @Nullable
    private TextView acHeadTopicTitle;

    @Nullable
    private View acHeadMore;

    @Nullable
    private ImageView acHeadCertView;

    /**
     * Detail path of the last AcInfo handled by setAcStyle. The topic check, the more-button check
     * and the topic click all decode the channel id from it.
     */
    @Nullable
    private String acDetailPath;

    @Nullable
    private AcHeadMoreCallback acHeadMoreCallback;

    /**
     * Set on every bind with a record; when it is true, setAcSourceCert always hides the
     * certification badge.
     */
    private boolean isCarouselCard;

    /**
     * 现在的频道ID
     */
    @Nullable
    private String currentChannelId;

    public AggregatedCardHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AggregatedCardHeadView(Context context) {
        super(context);
    }

    public AggregatedCardHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends a click event under id 10041, the same id exposeSourceReport uses, with expose type
     * "3" and the given click location. It adds the record's channel, AC extension, source and CP
     * ids, whether following is allowed, the follow status and whether the logo is fully visible
     * right now. Nothing is sent when no record is bound.
     */
    private void clickSourceReport(String clickLocation) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "mInfoFlowRecord is null");
            return;
        }
        NewsCylaVel.instance().doReport(10041,
                new InfoFlowEventDataModel.SourceExposeOrClickData(SOURCE_EXPOSE_TYPE_CLICK, clickLocation,
                        "", infoFlowRecord.getChannelId(), infoFlowRecord.getAcExtInfo(), infoFlowRecord.getSourceId(),
                        infoFlowRecord.getSource(), infoFlowRecord.getCpId(),
                        new SourceDataForReport(InfoFlowUtils.getAllowFollow(infoFlowRecord),
                                InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), calLogoShowStatus())));
    }

    /**
     * Returns the description of the first certification entry, or an empty string when the source
     * has no certification entries.
     */
    @Nullable
    private String getCertificationDescription(@NonNull SourceRecord sourceRecord) {
        CertificationInfo certificationInfo = getCertificationInfo(sourceRecord);
        if (certificationInfo == null) {
            return "";
        }
        return certificationInfo.getCertificationDescription();
    }

    /**
     * Only the first entry of the certification list is ever used; a null or empty list yields
     * null.
     */
    @Nullable
    private CertificationInfo getCertificationInfo(@NonNull SourceRecord sourceRecord) {
        final List<CertificationInfo> certificationInfoList = sourceRecord.getCertificationInfoList();
        if (certificationInfoList != null && !ArrayUtils.isEmpty(certificationInfoList)) {
            return certificationInfoList.get(0);
        }
        return null;
    }

    /**
     * Percentage of the view's measured area that lies inside its local visible rectangle, using
     * integer division. Example: a 200x50 view with 30 rows visible gives 200*30*100/10000 = 60. A
     * null view, a view with no visible part, or an unmeasured view (zero area) gives 0, which
     * also keeps the division from hitting zero.
     */
    private int calculateViewShowPercent(@Nullable View view) {
        Rect rect = new Rect();
        if (view == null) {
            return 0;
        }
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }

        int layoutMeasureArea = view.getMeasuredHeight() * view.getMeasuredWidth();
        if (layoutMeasureArea == 0) {
            return 0;
        }

        int showArea = (rect.bottom - rect.top) * (rect.right - rect.left);
        return showArea * 100 / layoutMeasureArea;
    }

    /**
     * Forwards a topic "more" click to the callback passed to bind; without a callback only a log
     * line is written.
     */
    private void doAcHeadMoreClickReport() {
        if (acHeadMoreCallback == null) {
            Logger.i(TAG, "mAcHeadMoreCallback is null");
            return;
        }
        acHeadMoreCallback.onAcHeadMoreClick();
    }

    /**
     * Latches so the follow button is reported once per full showing. When not latched, it reports
     * at 100% and latches; when latched, it only unlatches once visibility drops to 0%. Example:
     * 100% reports, 60% does nothing, 100% again does nothing, 0% unlatches, and the next 100%
     * reports again. The latch is set at once even though the report is posted and may still be
     * dropped by ReLayoutShaking.
     */
    private void exposeSourceFollow() {
        if (sourceFollowHasExposed) {
            if (calculateFollowShowPercent() <= COMPLETE_HIDE_RATION) {
                sourceFollowHasExposed = false;
            }

            return;
        }

        if (calculateFollowShowPercent() >= COMPLETE_SHOW_RATION) {
            reLayoutShaking.doSthIfNotShaking(() ->
                    exposeSourceReport(SOURCE_REPORT_TYPE_FOLLOW)
            );
            sourceFollowHasExposed = true;
        }
    }

    /**
     * Same latch scheme as exposeSourceFollow, applied to the source logo icon.
     */
    private void exposeSourceLogo() {
        if (sourceLogoHasExposed) {
            if (calculateLogoShowPercent() <= COMPLETE_HIDE_RATION) {
                sourceLogoHasExposed = false;
            }

            return;
        }

        if (calculateLogoShowPercent() >= COMPLETE_SHOW_RATION) {
            reLayoutShaking.doSthIfNotShaking(() ->
                    exposeSourceReport(SOURCE_REPORT_TYPE_LOGO)
            );
            sourceLogoHasExposed = true;
        }
    }

    /**
     * Exposure event under id 10041 with the given type ("1" logo, "2" follow) and an empty click
     * location; skipped when no record is bound.
     */
    private void exposeSourceReport(String exposeType) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "mInfoFlowRecord is null");
            return;
        }
        NewsCylaVel.instance().doReport(10041,
                new InfoFlowEventDataModel.SourceExposeOrClickData(exposeType, "",
                        "", infoFlowRecord.getChannelId(), infoFlowRecord.getAcExtInfo(),
                        infoFlowRecord.getSourceId(),
                        infoFlowRecord.getSource(), infoFlowRecord.getCpId(),
                        new SourceDataForReport(InfoFlowUtils.getAllowFollow(infoFlowRecord),
                                InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), calLogoShowStatus())));
    }

    /**
     * A detail path that decodes to a channel id marks the AC as a topic. The topic title is then
     * set and true is returned, so setAcStyle skips the priority list even if the title turns out
     * empty.
     */
    private boolean handleTopicTitle(@NonNull AcInfo acInfo) {
        String channelId = SubscribeChannelAndJump.decodeChannelId(acDetailPath);
        if (channelId == null) {
            return false;
        }

        setAcTopicTitle(acInfo.getAcTitle());

        return true;
    }

    /**
     * Tries one entry of the upper-left priority list and returns true when that entry took over
     * the header, so setAcStyle stops. "logo_title" and "logo" are accepted when at least one of
     * logo and title is non-empty, and "title" only when the title is non-empty. Any other value
     * returns false. The certification badge is updated for "logo_title" and "title" but not for
     * "logo".
     */
    private boolean handleUpperLeftType(@Nullable String upperLeftPosition,
                                        @Nullable String acLogoType, @NonNull AcInfo acInfo) {
        String acLogo = acInfo.getAcLogo();
        String acTitle = acInfo.getAcTitle();
        String acLogoCertDtype = acInfo.getAcLogoCertDtype();
        if (StringUtils.equals(upperLeftPosition, "logo_title")) {
            if (!(StringUtils.isEmpty(acLogo) && StringUtils.isEmpty(acTitle))) {
                setAcLogoTitle(acLogoType, acInfo);
            } else {
                return false;
            }
            if (upperLeftPosition != null) {
                setAcSourceCert(acLogoType, upperLeftPosition, acLogoCertDtype, acInfo);
            }
        } else if (StringUtils.equals(upperLeftPosition, "logo")) {
            if (!(StringUtils.isEmpty(acLogo) && StringUtils.isEmpty(acTitle))) {
                setAcLogo(acLogoType, acInfo);
            } else {
                return false;
            }
        } else if (StringUtils.equals(upperLeftPosition, "title")) {
            if (!StringUtils.isEmpty(acTitle)) {
                setAcTitle(acTitle);
            } else {
                return false;
            }
            if (upperLeftPosition != null) {
                setAcSourceCert(acLogoType, upperLeftPosition, acLogoCertDtype, acInfo);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Installs the topic header click. It does nothing while the more button is GONE, which is how
     * setAcTopicTitle marks a missing or nonexistent channel. Otherwise it subscribes to the
     * decoded channel and jumps there with the TOPIC_MORE scene. Just before the channel changes,
     * it notifies the news callback with the target id, the channel saved at bind and true. It
     * then reports the click through the more callback.
     */
    private void initHeadTopicTitleWrap() {
        if (acHeadTopicTitleWrap == null) {
            Logger.e(TAG, "mAcHeadTopicTitleWrap is null!");
            return;
        }
        acHeadTopicTitleWrap.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "click topic head more!");
                if (acHeadMore != null && acHeadMore.getVisibility() == View.GONE) {
                    Logger.i(TAG, "target channel is not exist");
                    return;
                }
                // topic类型直接订阅后跳转
                String channelId = SubscribeChannelAndJump.decodeChannelId(acDetailPath);
                SubscribeChannelAndJump.subscribeAndJump(new SubscribeChannelAndJump.Req()
                        .setChannelId(channelId)
                        .setScene(SubscribeAndJumpScene.TOPIC_MORE)
                        .setActionBeforeChannelChange(id -> {
                            Logger.i(TAG,
                                    "onNewsFeedCallback is null: " + (onNewsFeedCallback == null));
                            Optional.ofNullable(onNewsFeedCallback)
                                    .ifPresent(callback ->
                                            callback.onEnterIntoInfoFlow(id, currentChannelId,
                                                    true));
                        }));

                // report topic head more click
                doAcHeadMoreClickReport();
            }
        });
    }

    /**
     * A source counts as certified only when its first certification entry has type CERTIFIED.
     */
    private boolean isCertified(@NonNull SourceRecord sourceRecord) {
        CertificationInfo certificationInfo = getCertificationInfo(sourceRecord);
        if (certificationInfo == null) {
            return false;
        }
        return StringUtils.equal(certificationInfo.getCertificationType(), CERTIFIED);
    }

    /**
     * Decides whether the AC certification badge may show for the chosen entry. "logo_title" needs
     * both logo and title non-empty and a round logo; "title" needs a non-empty title. Every other
     * value returns false.
     */
    private boolean isSupportUpperLeft(@NonNull String upperLeftPosition, @NonNull AcInfo acInfo,
                                       boolean circleCrop) {
        String acLogo = acInfo.getAcLogo();
        String acTitle = acInfo.getAcTitle();
        if (StringUtils.equals(upperLeftPosition, "logo_title")) {
            if (StringUtils.isEmpty(acLogo) || StringUtils.isEmpty(acTitle) || !circleCrop) {
                Logger.i(TAG, "logo title not support");
            } else {
                return true;
            }
        } else if (StringUtils.equals(upperLeftPosition, "title")) {
            if (StringUtils.isEmpty(acTitle)) {
                Logger.i(TAG, "title not support");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The scroll listener is added only when the last bind enabled following; onDetachedFromWindow
     * removes it under the same check.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isSupportFollow) {
            return;
        }
        reLayoutShaking.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(this);
        }
    }

    /**
     * Only logs; the clicks that act are set on child views in showFollowHeadView and
     * initHeadTopicTitleWrap.
     */
    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick");
    }

    /**
     * A configuration change such as rotation changes the header width, so the topic title's max
     * width is computed again on the next pre-draw.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setTopicTitleMaxWidth();
    }

    /**
     * Besides removing the scroll listener, clears both exposure latches so the logo and follow
     * button are reported again after the view returns. The shake tracker opens its 500 ms window
     * here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isSupportFollow) {
            return;
        }
        reLayoutShaking.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
        resetSourceExposeFlag();
    }

    /**
     * Caches child views once after inflation, searching each group inside its container.
     * initHeadTopicTitleWrap needs acHeadTopicTitleWrap to be found first, or it installs no click
     * handler.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        acHeadLogoTitleWrap = findViewById(R.id.section_ac_head_logo_title_wrap);
        acHeadLogoPart = ViewUtils.findViewById(acHeadLogoTitleWrap, R.id.section_ac_head_logo_part, View.class);
        acHeadRectangleLogoView = ViewUtils.findViewById(acHeadLogoTitleWrap,
                R.id.section_ac_head_rectangle_logo, ImageView.class);
        acHeadRoundLogoView = ViewUtils.findViewById(acHeadLogoTitleWrap,
                R.id.section_ac_head_round_logo, ImageView.class);

        acHeadTitlePart = findViewById(R.id.section_ac_head_title_part);
        acHeadCertView = findViewById(R.id.section_ac_head_cert);

        acHeadTopicTitleWrap = findViewById(R.id.section_ac_head_topic_title_wrap);
        // 无障碍的 control type 设置为 button
        AccessibilityBindingAdapters.setAccessibilityClassName(acHeadTopicTitleWrap, Button.class.getName());
        acHeadTopicTitle = ViewUtils.findViewById(acHeadTopicTitleWrap, R.id.section_ac_head_topic_title,
                TextView.class);
        acHeadMore = ViewUtils.findViewById(acHeadTopicTitleWrap, R.id.section_ac_head_more, View.class);

        initHeadTopicTitleWrap();

        sourceFollowLayout = findViewById(R.id.section_ac_source_subscription);
        sourceLayout = ViewUtils.findViewById(sourceFollowLayout, R.id.source_layout, View.class);
        logoIcon = ViewUtils.findViewById(sourceLayout, R.id.logo_icon, ImageView.class);
        certificationInfos = ViewUtils.findViewById(sourceLayout, R.id.source_certificationInfos, ImageView.class);
        sourceDescribeLayout = ViewUtils.findViewById(sourceFollowLayout, R.id.source_name_and_desc, View.class);
        sourceName = ViewUtils.findViewById(sourceDescribeLayout, R.id.source_name, HwTextView.class);
        sourceDescribe = ViewUtils.findViewById(sourceDescribeLayout, R.id.source_describe, HwTextView.class);
        sourceFollowed = ViewUtils.findViewById(sourceDescribeLayout, R.id.source_followed, HwTextView.class);
        followLayout = ViewUtils.findViewById(sourceFollowLayout, R.id.follow_layout, View.class);
        addIcon = ViewUtils.findViewById(sourceFollowLayout, R.id.add_icon, ImageView.class);
        channelToFollow = ViewUtils.findViewById(sourceFollowLayout, R.id.channel_to_follow, HwTextView.class);
        followLoading = ViewUtils.findViewById(sourceFollowLayout, R.id.follow_loading, HwProgressBar.class);
    }

    /**
     * Each layout is passed to the shake tracker, which only counts it in the window after a
     * detach.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isSupportFollow) {
            return;
        }
        reLayoutShaking.onLayout();
    }

    /**
     * Every scroll while attached checks both exposure targets again.
     */
    @Override
    public void onScrollChanged() {
        onSourceExpose();
    }

    /**
     * Becoming visible checks exposure at once; any other visibility clears both latches, so the
     * next full showing reports again.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (!isSupportFollow) {
            return;
        }
        if (visibility == View.VISIBLE) {
            onSourceExpose();
        } else {
            resetSourceExposeFlag();
        }
    }

    /**
     * Stores the callbacks and the record first, so a null record also stops every later report; a
     * null record leaves the views as they are. When showAcHead is not 1, all three header layouts
     * are hidden. Otherwise the follow header wins if showFollowHeadView accepts the record, and
     * only if it does not is the AC or topic header built from the section's AcInfo. Example:
     * showAcHead 1, following supported and a source record present gives the follow row, with the
     * AC and topic wraps hidden.
     */
    public void bind(@Nullable InfoFlowRecord infoFlowRecord,
                     @Nullable NewsFeedCallback onNewsFeedCallback,
                     AcHeadMoreCallback acHeadMoreCallback) {
        this.onNewsFeedCallback = onNewsFeedCallback;
        this.acHeadMoreCallback = acHeadMoreCallback;
        this.infoFlowRecord = infoFlowRecord;
        if (infoFlowRecord == null) {
            return;
        }

        SourceRecord sourceRecord = infoFlowRecord.getSourceRecord();
        if (sourceRecord != null) {
            newsFeedInfo = new NewsFeedInfo(sourceRecord);
        }
        isCarouselCard = CarouselUtils.isCarouselCard(infoFlowRecord);
        if (infoFlowRecord.getShowAcHead() != 1) {
            ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.GONE);
            ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.GONE);
            ViewUtils.setViewVisibility(sourceFollowLayout, View.GONE);
            return;
        }

        // Must be set before showFollowHeadView, which reads the field.
        isSupportFollow = InfoFlowUtils.isSupportFollow(infoFlowRecord);
        if (showFollowHeadView(infoFlowRecord)) {
            ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.GONE);
            ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.GONE);
            return;
        }

        // 保存当前bind时的channel
        currentChannelId = infoFlowRecord.getChannelId();

        SectionInfo sectionInfo = infoFlowRecord.getSectionInfoObj();
        if (sectionInfo == null) {
            return;
        }
        setAcStyle(sectionInfo.getAcInfo());
    }

    /**
     * Chooses the placeholder drawable for logo loads: the round or rectangle variant by
     * circleCrop, and the night variant when night mode is on at the moment of the call.
     */
    private int getAcLogoHolderDrawable(boolean circleCrop) {
        if (circleCrop) {
            return NightModeManager.isNightMode() ? R.drawable.feedskit_source_ac_round_logo_placeholder_night :
                    R.drawable.feedskit_source_ac_round_logo_placeholder;
        } else {
            return NightModeManager.isNightMode() ? R.drawable.feedskit_source_ac_rect_logo_placeholder_night :
                    R.drawable.feedskit_source_ac_rect_logo_placeholder;
        }
    }

    /**
     * Shows the logo alone. A "roundLogo" type loads into the round view and "rectangleLogo" into
     * the rectangle view; the other image view and the title part are hidden. An empty logo or any
     * other type falls back to setAcTitle, which changes nothing when the title is empty too. The
     * round corner radius is half of the 30 dp dimension.
     */
    private void setAcLogo(@Nullable String acLogoType, @NonNull AcInfo acInfo) {
        boolean rectangleLogo = StringUtils.equals(acLogoType, "rectangleLogo");
        boolean circleCrop = StringUtils.equals(acLogoType, "roundLogo");
        String acLogo = acInfo.getAcLogo();
        String acTitle = acInfo.getAcTitle();
        if (StringUtils.isEmpty(acLogo)) {
            Logger.i(TAG, "setAcLogo empty acLogo");
            setAcTitle(acTitle);
            return;
        }
        if (rectangleLogo || circleCrop) {
            int holderDrawable = getAcLogoHolderDrawable(circleCrop);
            int cornerRadius = circleCrop ? ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_30_dp)
                    / 2 : 0;
            ImageLoaderFacade.loadSourceCardLogoImage(circleCrop ? acHeadRoundLogoView : acHeadRectangleLogoView,
                    acLogo, holderDrawable, holderDrawable, circleCrop, cornerRadius,
                    STROKE_WIDHT, ResourcesUtil.getColor(getContext(), R.color.feedskit_logo_stroke_color));
        } else {
            Logger.i(TAG, "setAcLogo unknown acLogoType");
            setAcTitle(acTitle);
            return;
        }
        if (circleCrop) {
            ViewUtils.setViewVisibility(acHeadRoundLogoView, View.VISIBLE);
            ViewUtils.setViewVisibility(acHeadRectangleLogoView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(acHeadRectangleLogoView, View.VISIBLE);
            ViewUtils.setViewVisibility(acHeadRoundLogoView, View.GONE);
        }
        ViewUtils.setViewVisibility(acHeadLogoPart, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadTitlePart, View.GONE);
        ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.GONE);
    }

    /**
     * 显示logo+text,需要同时满足acLogoType和layout中的logo对应
     *
     * @param acLogoType acStyleConfig 中的logo type
     * @param acInfo acTitle and acLogo
     */
    private void setAcLogoTitle(@Nullable String acLogoType, @NonNull AcInfo acInfo) {
        // Unlike setAcLogo, an empty logo does not fall back to the title; the loader is called
        // with the empty URL and the placeholder drawable. The round corner radius is half of the
        // 32 dp dimension.
        boolean rectangleLogo = StringUtils.equals(acLogoType, "rectangleLogo");
        boolean circleCrop = StringUtils.equals(acLogoType, "roundLogo");
        String acLogo = acInfo.getAcLogo();
        String acTitle = acInfo.getAcTitle();
        if (rectangleLogo || circleCrop) {
            int holderDrawable = getAcLogoHolderDrawable(circleCrop);
            int cornerRadius = circleCrop ? ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.feedskit_cs_32_dp) / 2 : 0;
            ImageLoaderFacade.loadSourceCardLogoImage(circleCrop ? acHeadRoundLogoView : acHeadRectangleLogoView,
                    acLogo, holderDrawable, holderDrawable, circleCrop, cornerRadius,
                    STROKE_WIDHT, ResourcesUtil.getColor(getContext(), R.color.feedskit_logo_stroke_color));
        } else {
            Logger.i(TAG, "setAcLogoTitle unknown acLogoType");
            setAcTitle(acTitle);
            return;
        }
        if (circleCrop) {
            ViewUtils.setViewVisibility(acHeadRoundLogoView, View.VISIBLE);
            ViewUtils.setViewVisibility(acHeadRectangleLogoView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(acHeadRectangleLogoView, View.VISIBLE);
            ViewUtils.setViewVisibility(acHeadRoundLogoView, View.GONE);
        }

        ViewUtils.setViewVisibility(acHeadLogoPart, View.VISIBLE);
        ViewUtils.setText(acHeadTitlePart, acTitle);
        ViewUtils.setViewVisibility(acHeadTitlePart, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.GONE);
    }

    /**
     * The badge shows only when its view exists, the cert type is "1", the card is not a carousel,
     * the logo type is not "rectangleLogo", and isSupportUpperLeft accepts the entry. Every other
     * case hides it, provided the view exists.
     */
    private void setAcSourceCert(@Nullable String acLogoType, @NonNull String upperLeftPosition, final @Nullable String acLogoCertType,
                                 @NonNull AcInfo acInfo) {
        if (acHeadCertView == null || !"1".equals(acLogoCertType)) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "mAcHeadCertView = " + acHeadCertView + ", acLogoCertType = " + acLogoCertType);
            }

            if (acHeadCertView != null) {
                acHeadCertView.setVisibility(View.GONE);
            }
            return;
        }

        boolean rectangleLogo = StringUtils.equals(acLogoType, "rectangleLogo");
        boolean circleCrop = StringUtils.equals(acLogoType, "roundLogo");
        Logger.i(TAG,
                "isCarouselCard = " + isCarouselCard + ", rectangleLogo = " + rectangleLogo + ", circleCrop = " + circleCrop
                        + ", type = "
                        + upperLeftPosition);

        if (isCarouselCard || rectangleLogo) {
            acHeadCertView.setVisibility(View.GONE);
            return;
        }

        if (isSupportUpperLeft(upperLeftPosition, acInfo, circleCrop)) {
            Logger.i(TAG, "show ac source cert");
            acHeadCertView.setVisibility(View.VISIBLE);
        } else {
            acHeadCertView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the AC header. It needs a non-null AcInfo, a non-empty style id, and a non-empty
     * upper-left priority array from FeedsAcStyleConfigManager for that id. The topic check comes
     * before the priority list; after it, entries are tried in order until handleUpperLeftType
     * accepts one. Example: priority {"title", "logo"} with an empty title and a logo URL rejects
     * "title" and shows the logo. If no entry is accepted, header visibilities stay as they were.
     */
    private void setAcStyle(@Nullable AcInfo acInfo) {
        if (acInfo == null) {
            return;
        }

        String acStyleId = acInfo.getAcStyleId();

        Logger.i(TAG, "setAcStyle " + acStyleId);
        if (StringUtils.isEmpty(acStyleId)) {
            return;
        }

        String[] upperLeftPriority = FeedsAcStyleConfigManager.instance().getUpperLeft(acStyleId);
        if (ArrayUtils.isEmpty(upperLeftPriority)) {
            Logger.i(TAG, "setAcStyle empty upperLeft");
            return;
        }

        String acLogoType = FeedsAcStyleConfigManager.instance().getAcLogoType(acStyleId);
        // Stored before handleTopicTitle, because the topic check and the topic click both read
        // this field.
        acDetailPath = acInfo.getAcDetailPath();
        Logger.i(TAG, "mAcDetailPath is " + acDetailPath);

        // topic类型的ac标题
        if (handleTopicTitle(acInfo)) {
            Logger.i(TAG, "is topic title!");
            return;
        }

        int priorityLen = upperLeftPriority.length;
        for (int i = 0; i < priorityLen; i++) {
            String upperLeftPosition = upperLeftPriority[i];
            if (handleUpperLeftType(upperLeftPosition, acLogoType, acInfo)) {
                return;
            }
        }
    }

    /**
     * 仅显示title部分
     *
     * @param acTitle 要显示的标题
     */
    private void setAcTitle(@Nullable String acTitle) {
        // An empty title leaves every header view unchanged.
        if (StringUtils.isEmpty(acTitle)) {
            Logger.i(TAG, "setAcTitle empty acTitle");
            return;
        }

        ViewUtils.setText(acHeadTitlePart, acTitle);
        ViewUtils.setViewVisibility(acHeadTitlePart, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadLogoPart, View.GONE);
        ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.GONE);
    }

    /**
     * The content description is set even for an empty title, which then returns before any
     * visibility change. When the path has no channel id, the more button is hidden at once.
     * Otherwise an asynchronous channel check decides, and its answer is applied on the UI thread.
     * Only a true answer shows the button and appends the localized "more" text to the
     * description.
     */
    private void setAcTopicTitle(@Nullable String acTitle) {
        ViewUtils.setContentDescription(acHeadTopicTitleWrap, acTitle);
        if (StringUtils.isEmpty(acTitle)) {
            Logger.i(TAG, "setAcTopicTitle empty acTitle");
            return;
        }

        ViewUtils.setViewVisibility(acHeadLogoTitleWrap, View.GONE);

        ViewUtils.setText(acHeadTopicTitle, acTitle);
        ViewUtils.setViewVisibility(acHeadTopicTitle, View.VISIBLE);
        ViewUtils.setViewVisibility(acHeadTopicTitleWrap, View.VISIBLE);

        // 频道存在时才显示more按钮
        String decodedChannelId = SubscribeChannelAndJump.decodeChannelId(acDetailPath);
        if (decodedChannelId == null || StringUtils.isEmpty(decodedChannelId)) {
            ViewUtils.setViewVisibility(acHeadMore, View.GONE);
        } else {
            ChannelManage.checkChannelIfExist(decodedChannelId, aBoolean ->
                    ThreadUtils.postOnUiThread(() -> {
                        if (acHeadMore == null) {
                            Logger.w(TAG, "mAcHeadMore is null");
                            return;
                        }
                        if (SafeUnbox.unbox(aBoolean)) {
                            acHeadMore.setVisibility(View.VISIBLE);
                            // 主标题的右边添加”更多“
                            ViewUtils.setContentDescription(acHeadTopicTitleWrap,
                                    acTitle + " " + ResUtils.getString(getContext(), R.string.topic_head_more));
                        } else {
                            acHeadMore.setVisibility(View.GONE);
                        }
                    }));
        }

        // The max width is applied on the next pre-draw, once the wrap has a width.
        setTopicTitleMaxWidth();
    }

    /**
     * Picks the describe text from the follow status and certification. Followed and certified
     * shows "followed · description" with the badge; followed only shows "followed"; certified
     * only shows the description with the badge; neither hides the text. The badge is hidden
     * first, so only certified sources end up showing it.
     */
    private void setCertifiedAndDesc(@NonNull SourceRecord sourceRecord, @Nullable String followStatus) {
        ViewUtils.setViewVisibility(certificationInfos, View.GONE);
        if (StringUtils.equals(Constants.SourceFollowStatusType.FOLLOWED.getType(), followStatus)) {
            if (isCertified(sourceRecord)) {
                ViewUtils.setText(sourceDescribe, ResUtils.getString(getContext(),
                        R.string.feedskit_channel_followed) + MIDDLE_SPLIT_CHARACTER
                        + getCertificationDescription(sourceRecord));
                ViewUtils.setViewVisibility(certificationInfos, View.VISIBLE);
                ViewUtils.setViewVisibility(sourceDescribe, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(sourceDescribe, View.VISIBLE);
                ViewUtils.setText(sourceDescribe, ResUtils.getString(getContext(),
                        R.string.feedskit_channel_followed));
            }
        } else {
            if (isCertified(sourceRecord)) {
                ViewUtils.setText(sourceDescribe, getCertificationDescription(sourceRecord));
                ViewUtils.setViewVisibility(certificationInfos, View.VISIBLE);
                ViewUtils.setViewVisibility(sourceDescribe, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(sourceDescribe, View.GONE);
            }
        }
    }

    /**
     * Maps a follow status to the follow button. Unknown or not-followed shows the label and plus
     * icon; loading swaps both for the spinner; followed hides the whole button. A null or empty
     * status changes nothing, and unrecognized values only log.
     */
    private void setFollowViewStatus(@Nullable String status) {
        if (status == null || StringUtils.isEmpty(status)) {
            return;
        } else if (StringUtils.equals(Constants.SourceFollowStatusType.UNKNOWN.getType(), status)
                || StringUtils.equals(Constants.SourceFollowStatusType.NOT_FOLLOWED.getType(), status)) {
            ViewUtils.setViewVisibility(channelToFollow, View.VISIBLE);
            ViewUtils.setViewVisibility(addIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(followLoading, View.GONE);
        } else if (StringUtils.equals(Constants.SourceFollowStatusType.FOLLOWED.getType(), status)) {
            ViewUtils.setViewVisibility(followLayout, View.GONE);
        } else if (StringUtils.equals(Constants.SourceFollowStatusType.FOLLOW_LOADING.getType(), status)) {
            ViewUtils.setViewVisibility(channelToFollow, View.GONE);
            ViewUtils.setViewVisibility(addIcon, View.GONE);
            ViewUtils.setViewVisibility(followLoading, View.VISIBLE);
        } else {
            Logger.e(TAG, "follow status is error");
        }
    }

    /**
     * The source logo is always loaded round, with a corner radius of half the 32 dp dimension.
     */
    private void setSourceFollowLogo(@Nullable String logo) {
        int holderDrawable = getAcLogoHolderDrawable(true);
        int cornerRadius = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_32_dp)
                / 2;
        ImageLoaderFacade.loadSourceCardLogoImage(logoIcon, logo, holderDrawable,
                holderDrawable, true, cornerRadius, STROKE_WIDHT,
                ResourcesUtil.getColor(getContext(), R.color.feedskit_logo_stroke_color));
    }

    /**
     * Adds a one-shot pre-draw listener. It sets the topic title's max width to two thirds of the
     * wrap's inner width, minus the large and medium margins. Example: width 1080, padding_l 48,
     * margin_l 32, margin_m 24 gives (1080-96)/3*2 = 656, minus 56 = 600. The integer division by
     * 3 runs before the multiply.
     */
    private void setTopicTitleMaxWidth() {
        if (acHeadTopicTitleWrap == null) {
            Logger.e(TAG, "mAcHeadTopicTitleWrap is null!");
            return;
        }
        ViewTreeObserver vto = acHeadTopicTitleWrap.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                if (acHeadTopicTitleWrap != null) {
                    int maxWidth = ((acHeadTopicTitleWrap.getWidth() - ResUtils.getDimensionPixelSize(
                            getContext(), R.dimen.padding_l) * 2)) / 3 * 2 - ResUtils.getDimensionPixelSize(
                            getContext(), R.dimen.margin_l) - ResUtils.getDimensionPixelSize(getContext(),
                            R.dimen.margin_m);
                    if (acHeadTopicTitle != null) {
                        acHeadTopicTitle.setMaxWidth(maxWidth);
                    }

                    // Removes itself from the observer it was added to, or, if that observer is no
                    // longer alive, from the wrap's current observer. Returning true lets the draw
                    // go ahead.
                    if (vto.isAlive()) {
                        vto.removeOnPreDrawListener(this);
                    } else {
                        acHeadTopicTitleWrap.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }

                return true;
            }
        });
    }

    /**
     * Called on scroll and on becoming visible. Each target is checked only while it and all its
     * ancestors are visible.
     */
    private void onSourceExpose() {
        if (isSourceLogoShow()) {
            exposeSourceLogo();
        }

        if (isFollowShow()) {
            exposeSourceFollow();
        }
    }

    private void resetSourceExposeFlag() {
        sourceLogoHasExposed = false;
        sourceFollowHasExposed = false;
    }

    /**
     * Runs when the follow animation ends or is cancelled. It hides the follow button, restores
     * the alpha the fade left at 0 so a later showing is not invisible, and releases
     * isAnimationRunning.
     */
    private void resetStatus() {
        ViewUtils.setViewVisibility(followLayout, View.GONE);
        ViewUtils.setAlpha(followLayout, 1);
        isAnimationRunning = false;
    }

    /**
     * Plays the follow-success transition. The description slides by the pixel width of the
     * "followed" label, the other way in RTL, while that label fades in; then the follow button
     * fades out. Example: a 120 px label moves the description 120 px, or -120 px in RTL.
     * onAnimationStart makes the label visible before it fades in. Nothing plays when any of the
     * three views is missing.
     */
    private void showAnimatorSet() {
        if (sourceFollowed == null || sourceDescribe == null || followLayout == null) {
            return;
        }
        int offset = (int) (sourceFollowed.getPaint().measureText(sourceFollowed.getText().toString()));
        if (RtlUtils.isRtl()) {
            offset = -offset;
        }
        ObjectAnimator describeAnimator =
                ObjectAnimator.ofFloat(sourceDescribe, "translationX", 0, offset);
        ObjectAnimator followedAnimator =
                ObjectAnimator.ofFloat(sourceFollowed, "alpha", 0, 1);
        ObjectAnimator layoutAnimator =
                ObjectAnimator.ofFloat(followLayout, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(HIDE_ANIMATION_TIME);
        animatorSet.play(describeAnimator).with(followedAnimator).before(layoutAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtils.setViewVisibility(sourceFollowed, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetStatus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetStatus();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Builds the follow header and returns true when it took over. While a follow animation runs,
     * it returns true at once without touching any view. Otherwise the layout is hidden first and
     * stays hidden on false: missing views, a null record, following not supported, or no source
     * record. On success it undoes what an earlier animation may have left (label hidden,
     * description translation 0, button visible), then fills in logo, status, description and name
     * and installs the click handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean showFollowHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        if (isAnimationRunning) {
            return true;
        }
        ViewUtils.setViewVisibility(sourceFollowLayout, View.GONE);
        if ((infoFlowRecord == null) || sourceLayout == null || followLayout == null || sourceDescribe == null) {
            return false;
        }
        if (!isSupportFollow) {
            return false;
        }
        SourceRecord sourceRecord = infoFlowRecord.getSourceRecord();
        if (sourceRecord == null) {
            return false;
        }
        ViewUtils.setViewVisibility(sourceFollowLayout, View.VISIBLE);
        ViewUtils.setViewVisibility(followLayout, View.VISIBLE);
        ViewUtils.setViewVisibility(sourceFollowed, View.GONE);
        sourceDescribe.setTranslationX(0);
        setSourceFollowLogo(sourceRecord.getLogoA());
        String followStatus = sourceRecord.getFollowStatus();
        setFollowViewStatus(followStatus);
        setCertifiedAndDesc(sourceRecord, followStatus);
        ViewUtils.setText(sourceName, sourceRecord.getSourceName());

        ViewUtils.setOnClickListener(logoIcon, new SourceOnClickListener(SOURCE_CLICK_LOC_LOGO));
        ViewUtils.setOnClickListener(sourceName, new SourceOnClickListener(SOURCE_CLICK_LOC_NAME));

        // 描述区域和整个来源区域的点击同样打开来源
        ViewUtils.setOnClickListener(sourceDescribeLayout, new SourceOnClickListener(SOURCE_CLICK_LOC_OTHER));
        ViewUtils.setOnClickListener(sourceLayout, new SourceOnClickListener(SOURCE_CLICK_LOC_OTHER));

        // On tap, shows the spinner and sets isAnimationRunning before the request, and reports
        // the click straight away. On success it sets the followed label, adding the separator
        // when certified so it reads into the certification description, and animates. On failure
        // it restores the not-followed button and clears the flag. Both outcomes send a follow
        // report, with an empty error code on success, and make their view changes by posting to
        // the UI thread.
        followLayout.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                setFollowViewStatus(Constants.SourceFollowStatusType.FOLLOW_LOADING.getType());
                isAnimationRunning = true;
                NewsSourceFollowHelper newsSourceFollowHelper =
                        new NewsSourceFollowHelper(getContext(), sourceRecord);
                newsSourceFollowHelper.followSource(true, () -> {
                    ThreadUtils.postOnUiThread(() -> {
                        if (isCertified(sourceRecord)) {
                            ViewUtils.setText(sourceFollowed, ResUtils.getString(getContext(),
                                    R.string.feedskit_channel_followed) + MIDDLE_SPLIT_CHARACTER);
                        } else {
                            ViewUtils.setText(sourceFollowed, ResUtils.getString(getContext(),
                                    R.string.feedskit_channel_followed));
                        }

                        showAnimatorSet();
                    });
                    sourceFollowReport("");
                }, errorCode -> {
                    ThreadUtils.postOnUiThread(() -> {
                        setFollowViewStatus(Constants.SourceFollowStatusType.NOT_FOLLOWED.getType());
                        isAnimationRunning = false;
                    });
                    sourceFollowReport(errorCode);
                });
                clickSourceReport(SOURCE_CLICK_LOC_FOLLOW);
            }
        });
        return true;
    }

    /**
     * Gives the same answer as showFollowHeadView without changing any view. It reads
     * isSupportFollow as set by the last bind, rather than working it out from the record passed
     * in.
     */
    public boolean isShowFollowHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        if (isAnimationRunning) {
            return true;
        }
        if ((infoFlowRecord == null) || sourceLayout == null || followLayout == null || sourceDescribe == null) {
            return false;
        }
        if (!isSupportFollow) {
            return false;
        }
        SourceRecord sourceRecord = infoFlowRecord.getSourceRecord();
        if (sourceRecord == null) {
            return false;
        }
        return true;
    }

    /**
     * Follow-result event under id 10042, with the fixed type "1", the error code (empty on
     * success) and the same source data as the exposure report.
     */
    private void sourceFollowReport(String errorCode) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "mInfoFlowRecord is null");
            return;
        }
        NewsCylaVel.instance().doReport(10042,
                new InfoFlowEventDataModel.SourceFollowData("1",
                        errorCode, infoFlowRecord.getChannelId(), infoFlowRecord.getAcExtInfo(),
                        infoFlowRecord.getSourceId(), infoFlowRecord.getSource(),
                        infoFlowRecord.getCpId(),
                        new SourceDataForReport(InfoFlowUtils.getAllowFollow(infoFlowRecord),
                                InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), calLogoShowStatus()), ""));
    }

    /**
     * Returns "1" only when the logo is 100% visible and "0" otherwise; a missing or unmeasured
     * logo counts as incomplete.
     */
    public String calLogoShowStatus() {
        int logoShowPercent = calculateLogoShowPercent();
        if (logoShowPercent < AggregatedCardHeadView.COMPLETE_SHOW_RATION) {
            return SOURCE_LOGO_SHOW_INCOMPLETE;
        } else {
            return SOURCE_LOGO_SHOW_COMPLETE;
        }
    }

    /**
     * Visible percentage of this whole head view, computed the same way as
     * calculateViewShowPercent and clamped at 0.
     */
    public int calTopicHeadPercent() {
        Rect rect = new Rect();
        if (!getLocalVisibleRect(rect)) {
            return 0;
        }
        int cardArea = getMeasuredHeight() * getMeasuredWidth();
        if (cardArea == 0) {
            return 0;
        }
        int showArea = (rect.bottom - rect.top) * (rect.right - rect.left);
        return Math.max(showArea * 100 / cardArea, 0);
    }

    public int calculateFollowShowPercent() {
        return calculateViewShowPercent(followLayout);
    }

    public int calculateLogoShowPercent() {
        return calculateViewShowPercent(logoIcon);
    }

    public boolean isFollowShow() {
        if (followLayout == null) {
            return false;
        }
        return followLayout.isShown();
    }

    public boolean isSourceLogoShow() {
        if (sourceLayout == null) {
            return false;
        }

        // isShown() 只要当前View或者父布局visibility=gone，此方法返回false
        return sourceLayout.isShown();
    }

    /**
     * Checks only the more button's own visibility flag, not its ancestors.
     */
    public boolean isTopicHeadMoreShow() {
        if (acHeadMore == null) {
            return false;
        }

        return acHeadMore.getVisibility() == View.VISIBLE;
    }

    /**
     * Implemented by the card owner to report a topic "more" click; it is called after the
     * subscribe-and-jump request has been made.
     */
    public interface AcHeadMoreCallback {
        /**
         * ac head more on click
         */
        void onAcHeadMoreClick();
    }

    /**
     * Opens the source page. It needs a news callback, a newsFeedInfo built from a source, and a
     * non-empty original URL; otherwise it only logs. It sets caller type 1, hands the info to the
     * callback, registers it with NewsFeedInfoManager under its uuid, then reports a click. The
     * location is "1" for the logo, "2" for the name, and "99" for the description or source area.
     */
    private class SourceOnClickListener implements OnClickListener {
        private final String clickLocation;

        public SourceOnClickListener(String clickLocation) {
            this.clickLocation = clickLocation;
        }

        @Override
        public void onClick(View v) {
            if (onNewsFeedCallback == null || newsFeedInfo == null
                    || StringUtils.isEmpty(newsFeedInfo.getOrgUrl())) {
                Logger.w(TAG, "newsFeedCallback or newsfeedInfo or source url is null");
                return;
            }
            newsFeedInfo.setCallerType(1);
            onNewsFeedCallback.onNewsClick(newsFeedInfo);
            NewsFeedInfoManager.newsFeedInstance()
                    .add(newsFeedInfo, newsFeedInfo.getUuid());
            clickSourceReport(clickLocation);
        }
    }

    /**
     * Drops exposure reports that arrive during a detach-reattach bounce. The bits are DETACHED 1,
     * ATTACHED 2 and ON_LAYOUT 8, so ALL_MATCH is 11. Attach and layout are recorded only after a
     * detach, and 500 ms after each detach the deferred task runs and the flag is cleared (flag &=
     * 0). Example: detach (1), attach (3), layout (11), and the deferred report sees all bits and
     * is dropped. With only a detach (1), it runs when the timer fires.
     */
    private static class ReLayoutShaking {
        private static final int RESET = 0;
        private static final int DETACHED = 1;
        private static final int ATTACHED = 1 << 1;
        private static final int ALL_MATCH = DETACHED | ATTACHED | (1 << 3);
        private static final int ON_LAYOUT = 1 << 3;
        private static final long INTERVAL = 500L;

        private int flag = RESET;

        /**
         * Holds at most one deferred task; a newer one replaces an older one that is still waiting
         * for the timer.
         */
        private final AtomicReference<Runnable> toRun = new AtomicReference<>(null);

        /**
         * Posts to the UI thread. If the view is not in a post-detach window when the post runs,
         * the task runs at once. Otherwise it is deferred to the timer and runs only if no full
         * bounce happened.
         */
        void doSthIfNotShaking(Runnable sthTodo) {
            ThreadUtils.postOnUiThread(() -> {
                if (!isDetached()) {
                    sthTodo.run();
                } else {
                    toRun.set(() -> {
                        if (!isNotShaking()) {
                            return;
                        }
                        sthTodo.run();
                    });
                }
            });
        }

        void onAttachedToWindow() {
            if (isDetached()) {
                flag |= ATTACHED;
            }
        }

        /**
         * The delayed step runs the deferred task before clearing the flag, so the task sees every
         * bit gathered during the window.
         */
        void onDetachedFromWindow() {
            flag |= DETACHED;
            ThreadUtils.postOnUiThreadDelayed(() -> {
                Optional.ofNullable(toRun.getAndSet(null))
                        .ifPresent(Runnable::run);
                flag &= RESET;
            }, INTERVAL);
        }

        void onLayout() {
            if (isDetached()) {
                flag |= ON_LAYOUT;
            }
        }

        private boolean isDetached() {
            return (flag & DETACHED) == DETACHED;
        }

        private boolean isNotShaking() {
            return (flag & ALL_MATCH) != ALL_MATCH;
        }
    }
}
