/*
 * Implements a draggable floating control ball for the reader that shows the cover, a progress
 * ring and play/pause, next and close buttons, and can collapse to the cover alone. A single
 * GestureDetector handles every touch. Scrolls drag the ball through dragHelper within top and
 * bottom limits, taps are hit-tested against the registered child regions, and a release ends the
 * drag. After inflation the widths of the expanded and collapsed states are measured, and on a
 * later frame the ball is placed at its saved side and bottom margin; each snap to an edge saves
 * the position again when it lies inside the parent. Player state arrives through onDataChanged or
 * setControlPresenter and refreshes the icons, cover rotation, progress and cover image.
 */
package com.huawei.vassistant.readersdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.dynamicanimation.DynamicAnimation;
import com.huawei.vassistant.readerbase.ReaderGlideUtils;
import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readerbase.ReaderDataCallback;
import com.huawei.vassistant.readerbase.ReaderSdkViewUtil;
import com.huawei.vassistant.readerbase.ReadState;
import com.huawei.vassistant.readerbase.ReadViewReport;
import com.huawei.vassistant.readerbase.TouchListener;
import com.huawei.vassistant.readerbase.FloatBallParamUtil;
import com.huawei.vassistant.readerbase.FloatBallTouchListenerImpl;
import com.huawei.vassistant.readerbase.ReaderController;
import com.huawei.vassistant.readerbase.FloatBallAnimator;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.data.bean.UserFloatBallParam;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;
import com.huawei.vassistant.readersdk.ui.view.CircleProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 浮球
 *
 */
public class ReaderFloatBallParentView extends FrameLayout implements ReaderDataCallback {
    private static final String LOG_TAG = "ReaderFloatBallParentView";
    /**
     * Saved location value for the right edge. Any other stored value, including the literal
     * "left" written by snapToLeft, is treated as the left side.
     */
    private static final String LOCATION_RIGHT = "right";
    /**
     * Event ids passed to reportClick: 01 when the cover of a collapsed ball is tapped, 02 when
     * the cover of an expanded ball is tapped, 03/04 chosen by the play state before toggling, 05
     * for next and 06 for close.
     */
    private static final String COOL_BLUE_CPACK_TITLE_CLICK = "LBC_01";
    private static final String COOL_BLUE_CPACK_COVER_CLICK = "LBC_02";
    private static final String COOL_BLUE_CPACK_PLAY_CLICK = "LBC_03";
    private static final String COOL_BLUE_CPACK_PAUSE_CLICK = "LBC_04";
    private static final String COOL_BLUE_CPACK_NEXT_CLICK = "LBC_05";
    private static final String COOL_BLUE_CPACK_CANCEL_CLICK = "LBC_06";

    // xml 组件
    private ImageView coverView;
    private ImageView pauseView;
    private ImageView nextView;
    private ImageView cancelView;
    private CircleProgressBar progressBar;

    /**
     * Moves the ball during drags; it receives touch-down, offset and touch-up events from the
     * gesture handling below.
     */
    private TouchListener dragHelper;
    /**
     * Drag limits read from ReadDataService; this is null when no reader param exists.
     */
    private FloatBallParam ballParam;
    /**
     * Persisted side plus separate portrait and landscape bottom margins in dp; read at init and
     * rewritten by saveBallPosition.
     */
    private UserFloatBallParam userBallParam;
    /**
     * Source of ReadState for click reporting and play/next actions; set through
     * setControlPresenter.
     */
    private ReaderController readerControlPresenter;

    /**
     * Raw screen coordinates of the last down event; onScroll measures drag offsets from here, not
     * from the previous move.
     */
    private int downRawX;
    private int downRawY;
    /**
     * collapseWidth and expandWidth are the measured widths with the buttons hidden and shown.
     * bindViews fills them, and they serve as animation targets and for the right-edge snap.
     */
    private float collapseWidth;
    /**
     * Becomes true on the first scroll and is cleared on release, so a plain tap never calls
     * onDragEnd.
     */
    private boolean dragging;
    /**
     * True while the buttons are hidden; it decides what a cover tap does and whether an outside
     * touch collapses the ball.
     */
    private boolean collapsed;

    /**
     * Maps each child view to its handler. Taps are resolved by dispatchClickAt from the gesture
     * detector rather than by the children's own click listeners.
     */
    private final HashMap<View, View.OnClickListener> clickListeners = new HashMap<>();
    private FloatBallAnimator ballAnimator;
    private float expandWidth;
    /**
     * Horizontal insets between the parent and android.R.id.content. Only left and right are
     * filled, and they are refreshed before each reset or reposition.
     */
    private Rect safeRect;

    /**
     * Used when expanding: the buttons become visible as the animation starts, so they appear
     * while the width grows.
     */
    private final Animation.AnimationListener showListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            pauseView.setVisibility(VISIBLE);
            nextView.setVisibility(VISIBLE);
            cancelView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Used when collapsing: the buttons are removed only when the animation ends, so they stay
     * visible while the width shrinks.
     */
    private final Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            pauseView.setVisibility(GONE);
            nextView.setVisibility(GONE);
            cancelView.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 构造方法
     *
     * @param context context
     */
    public ReaderFloatBallParentView(Context context) {
        super(context);
        // The flag starts false, but bindViews later sets it true through hideControls, so an
        // inflated ball begins collapsed. The other two constructors repeat this same setup.
        collapsed = false;
        safeRect = new Rect();
        init(context);
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs attrs
     */
    public ReaderFloatBallParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsed = false;
        safeRect = new Rect();
        init(context);
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */

    public ReaderFloatBallParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapsed = false;
        safeRect = new Rect();

        init(context);
    }

    /**
     * Uses the current laid-out width and the insets from an earlier getSafeRect. For example, a
     * parent of 1080 px, width 200, a 12 dp margin at density 3 (36 px) and a right inset of 0
     * give x = 1080 - 200 - 36 - 0 = 844.
     */
    private void alignRightEdge() {
        int contentWidth = ReaderSdkViewUtil.getParentWidth(this);
        ReaderLog.info(LOG_TAG, "onAppendToRight {}", contentWidth);
        snapToRight(contentWidth - getWidth() - getFloatMarginSlide() - safeRect.right);
    }

    /**
     * Full right-side placement: insets must be refreshed before snapToRight reads safeRect.right,
     * and y comes from the saved margin through getInitY.
     */
    private void resetRightPosition() {
        safeRect = getSafeRect();
        setY(getInitY());
        snapToRight(ReaderSdkViewUtil.getParentWidth(ReaderFloatBallParentView.this)
            - getWidth() - getFloatMarginSlide() - safeRect.right);
    }

    /**
     * Deferred with post, so repositioning runs after the configuration callback returns rather
     * than inside it.
     */
    private void repositionAfterConfigChange() {
        post(this::repositionBall);
    }

    private void resetLeftLater() {
        post(this::resetLeftPosition);
    }

    private void resetRightLater() {
        post(this::resetRightPosition);
    }

    /**
     * Left x is the 12 dp margin plus the left inset. It saves the current y with location "left"
     * and makes the ball visible, which ends the INVISIBLE state set in init.
     */
    private void snapToLeft() {
        setX(getFloatMarginSlide() + (float) safeRect.left);
        setBackgroundResource(R.drawable.bg_reader_float_circle);
        saveBallPosition(getY(), "left");
        setVisibility(View.VISIBLE);
    }

    private void snapToRight(float translateX) {
        setX(translateX);
        setBackgroundResource(R.drawable.bg_reader_float_circle);
        saveBallPosition(getY(), LOCATION_RIGHT);
        setVisibility(View.VISIBLE);
    }

    /**
     * Converts a top y into a bottom margin and persists it for the current orientation. A y
     * outside 0..parentHeight-height saves nothing, so the location is not updated either.
     * Example: parent 2000 px, ball 150 px and y 1500 give marginBottom 2000 - 1500 - 150 = 350
     * px, which is stored as dp.
     */
    private void saveBallPosition(float marginTop, String location) {
        float floatBallHeight = getHeight();
        if (marginTop < 0 || marginTop > ReaderSdkViewUtil.getParentHeight(this) - floatBallHeight) {
            ReaderLog.info(LOG_TAG, "saveFloatBallParam marginTop illegal {}", marginTop);
            return;
        }
        int marginBottom = (int) (ReaderSdkViewUtil.getParentHeight(this) - marginTop - floatBallHeight);
        // 如果是横屏
        if (ReaderSdkViewUtil.isLandscape(getContext())) {
            userBallParam.setMarginBottomLand(ReaderSdkViewUtil.pxToDp(getContext(), marginBottom));
        } else {
            userBallParam.setMarginBottom(ReaderSdkViewUtil.pxToDp(getContext(), marginBottom));
        }
        userBallParam.setLocation(location);
        ReaderLog.info(LOG_TAG, "saveFloatBallParam end userFloatBallParam margin {}",
                userBallParam.getMarginBottom());
        FloatBallParamUtil.saveUserParam(userBallParam);
    }

    /**
     * Spring end callback: it ignores the animation results and always settles at targetX, which
     * also saves the position.
     */
    private void snapToRightAfterSpring(int targetX, DynamicAnimation animation, boolean canceled,
                                        float finalMin, float finalVelocity) {
        snapToRight(targetX);
    }

    /**
     * The gesture detector only touches dragHelper once a touch arrives, so dragHelper may be
     * created after it. The params must be loaded before any positioning, and the ball stays
     * INVISIBLE until a snap method shows it.
     */
    private void init(Context context) {
        ReaderLog.info(LOG_TAG, "init");
        initGestureDetector(context);
        initDragHelper();
        initUserParam();
        setVisibility(INVISIBLE);
        initBallAnimator();
        ReaderLog.info(LOG_TAG, "init end");
    }

    private void onTouchEnded(MotionEvent event) {
        // Ends a drag only when the gesture is released or cancelled after scrolling; this runs
        // before the detector sees the event.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && dragging) {
            onDragEnd(event);
        }
    }

    private void onCoverClick(View view) {
        handleCoverClick();
    }

    private void snapToLeftAfterSpring(DynamicAnimation animation, boolean canceled,
                                       float finalMin, float finalVelocity) {
        snapToLeft();
    }

    /**
     * Dims the next button at the last line. With 5 items, lineIndex 4 gives 4 >= 4 and alpha 0.4,
     * while lineIndex 3 keeps full alpha. A null list keeps full alpha; an empty list dims it for
     * any index of -1 or more.
     */
    private void updateNextAlpha(ReadState readState) {
        List<ReadInfo> readInfoList = readState.getReadInfoList();
        int lineIndex = readState.getLineIndex();
        if (readInfoList != null && lineIndex >= readInfoList.size() - 1) {
            nextView.setAlpha(0.4f);
        } else {
            nextView.setAlpha(1f);
        }
    }

    /**
     * Needs bindViews to have run, because it touches the child views. Progress is set from
     * getLineTotal, and the cover is reloaded only when a current ReadInfo exists.
     */
    private void refreshControls(ReadState readState, Activity activity) {
        if (readState == null) {
            ReaderLog.info(LOG_TAG, "refreshControlView readerViewModel null");
            return;
        }
        if (readState.isPlaying()) {
            pauseView.setImageResource(R.drawable.ic_public_pause_reader);
            ballAnimator.startRotation(coverView);
        } else {
            pauseView.setImageResource(R.drawable.ic_reader_play_little);
            ballAnimator.stopRotation();
        }
        progressBar.setProgress(readState.getLineTotal());
        ReaderLog.info(LOG_TAG, "refreshControlView current index {} ", readState.getLineIndex());
        readState.getCurrentReadInfo().ifPresent(this::loadCoverImage);
        ReaderLog.info(LOG_TAG, "refreshControlView {}", readState.getLineTotal());
        updateNextAlpha(readState);
    }

    private void loadCoverImage(ReadInfo readInfo) {
        ReaderGlideUtils.loadRoundedImageByUrl(readInfo.getImageUrl(), R.drawable.ic_float_ball_default,
                coverView, 999.0F, R.drawable.ic_ball);
    }

    /**
     * Reports nothing when there is no current ReadInfo, and it needs readerControlPresenter to be
     * set.
     */
    private void reportClick(String eventId) {
        readerControlPresenter.getReaderViewModel().getCurrentReadInfo()
            .ifPresent(readInfo -> reportClickEvent(eventId, readInfo));
    }

    private static void reportClickEvent(String eventId, ReadInfo readInfo) {
        ReadViewReport.reportFloatBallEvent(readInfo.getId(), readInfo.getGroupId(), eventId);
    }

    /**
     * Calls only the first registered region that contains the point; when regions overlap,
     * HashMap order decides which one is tried first. Horizontal bounds add translationX to
     * getX(); vertical bounds add translationY to top and bottom. Returns false when no region
     * matches.
     */
    private boolean dispatchClickAt(float focusX, float focusY) {
        for (Map.Entry<View, OnClickListener> entry : clickListeners.entrySet()) {
            View target = entry.getKey();
            float tx = target.getTranslationX();
            float ty = target.getTranslationY();
            boolean isOverlap = focusX >= tx + target.getX()
                                && focusX <= tx + target.getX() + target.getWidth()
                                && focusY >= ty + target.getTop()
                                && focusY <= ty + target.getBottom();
            if (isOverlap) {
                entry.getValue().onClick(target);
                return true;
            }
        }
        return false;
    }

    /**
     * Release handling runs first so that a drag's up event ends the drag even though the detector
     * also processes it. The detector's result becomes the touch listener's return value.
     */
    private boolean onTouchWithDetector(GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
        onTouchEnded(motionEvent);
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void initGestureDetector(Context context) {
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            // Returning true here lets the detector deliver the later scroll and tap callbacks;
            // the raw start point is kept for onScroll.
            @Override
            public boolean onDown(MotionEvent e) {
                ReaderLog.debug(LOG_TAG, "onDown");
                downRawX = (int) e.getRawX();
                downRawY = (int) e.getRawY();
                dragHelper.onTouchDown(e);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                ReaderLog.debug(LOG_TAG, "onShowPress");
            }

            // A tap on a registered region runs its handler; any other tap goes to onEmptyTap.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ReaderLog.debug(LOG_TAG, "onSingleTapUp");
                boolean isClickSuccess = dispatchClickAt(e.getX(), e.getY());
                if (!isClickSuccess) {
                    onEmptyTap();
                }
                return true;
            }

            // Offsets are the total movement since down in raw coordinates. For example, down at
            // (500, 900) and now at (480, 1100) gives (-20, 200). The vertical limits are
            // recomputed on every move, and every scroll also enters drag state, which collapses
            // the controls.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                ReaderLog.debug(LOG_TAG, "onScroll distanceX {} distanceY {}", distanceX, distanceY);
                final int rawX = (int) e2.getRawX();
                final int rawY = (int) e2.getRawY();
                int offsetX = rawX - downRawX;
                int offsetY = rawY - downRawY;
                dragHelper.onRegionChanged(offsetX, offsetY, getMinDragY(), getMaxDragY());
                enterDragState();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ReaderLog.debug(LOG_TAG, "onLongPress ");
            }

            // Returns false, so a fling is not consumed here; the drag still ends through
            // onTouchEnded on release.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                ReaderLog.debug(LOG_TAG, "onFling ");
                return false;
            }
        });
        setOnTouchListener(
            (viewNew, motionEventNew) -> onTouchWithDetector(gestureDetector, viewNew, motionEventNew));
    }

    // click handlers
    private void onCancelClick(View view) {
        handleClickCancel();
    }

    private void onPlayClick(View view) {
        handleClickPlay();
    }

    private void onNextClick(View view) {
        handleClickNext();
    }

    /**
     * Largest allowed top y: parent height minus the bottom drag distance in px minus the ball
     * height. The dp value is first clamped to 0..screen height. For example, a parent of 2000 px,
     * 50 dp at density 3 (150 px) and a height of 150 give 1700.
     */
    private int getMaxDragY() {
        // 不能比屏幕高
        float value = Math.min(ReaderSdkViewUtil.getScreenHeight(),
                Math.max(0f, ballParam.getDragBottomDistance()));
        // 最大的底部marginDp 转换位marginPx
        int marginPx = ReaderSdkViewUtil.dpToPx(getContext(), value);

        return ReaderSdkViewUtil.getParentHeight(this) - marginPx - getHeight();
    }

    /**
     * Smallest allowed top y is the configured top drag distance, clamped to 0..screen height
     * before converting dp to px.
     */
    private int getMinDragY() {
        float value = Math.min(ReaderSdkViewUtil.getScreenHeight(),
            Math.max(0.0F, ballParam.getDragTopDistance()));
        return ReaderSdkViewUtil.dpToPx(getContext(), value);
    }

    /**
     * Fixed 12 dp side gap used by every edge snap and slide animation.
     */
    private float getFloatMarginSlide() {
        return ReaderSdkViewUtil.dpToPx(getContext(), 12f);
    }

    /**
     * Measures the view itself with UNSPECIFIED specs so getMeasuredHeight is valid before layout.
     * Without a reader param the ball sits flush at the parent bottom. Otherwise y = parentHeight
     * - margin px - measured height, then clamped; for example, a parent of 2000, 100 dp at
     * density 3 (300 px) and a height of 150 give 1550 before clamping.
     */
    private float getInitY() {
        // 浮球没有measure前获取宽高值为0
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(wSpec, hSpec);

        // 首次无参数，使用默认
        if (VoiceRouter.createService(ReadDataService.class).getReaderParam() == null) {
            ReaderLog.info(LOG_TAG, "readerParam empty");
            return ReaderSdkViewUtil.getParentHeight(ReaderFloatBallParentView.this) - getMeasuredHeight();
        }

        // 用户有保存自定义参数，使用用户自定义，margin单位为dp
        float marginBottom;
        // 如果是横屏
        if (ReaderSdkViewUtil.isLandscape(getContext())) {
            marginBottom = userBallParam.getMarginBottomLand();
        } else {
            marginBottom = userBallParam.getMarginBottom();
        }
        float y = ReaderSdkViewUtil.getParentHeight(ReaderFloatBallParentView.this)
                - ReaderSdkViewUtil.dpToPx(getContext(), marginBottom) - getMeasuredHeight();
        y = ReaderSdkViewUtil.clampFloatBallY(y, ReaderFloatBallParentView.this, ballParam);
        ReaderLog.info(LOG_TAG, "getInitY y {} parentHeight {} marginBottom {} measureHeight {}", y,
                ReaderSdkViewUtil.getParentHeight(ReaderFloatBallParentView.this),
                marginBottom, getMeasuredHeight());
        return y;
    }

    /**
     * Insets are the absolute differences between the parent's and the content view's left and
     * right edges; top and bottom stay 0. If the parent is not a ViewGroup or has no content view,
     * the result is an all-zero rect.
     */
    private Rect getSafeRect() {
        Rect containerRect = new Rect(0, 0, 0, 0);
        if (getParent() instanceof ViewGroup) {
            ViewGroup viewParent = (ViewGroup) getParent();
            View contentView = viewParent.findViewById(android.R.id.content);
            if (contentView == null) {
                ReaderLog.info(LOG_TAG, "getSafeRect contentView null");
                return containerRect;
            }

            containerRect.left = Math.abs(viewParent.getLeft() - contentView.getLeft());
            int resultRight = Math.abs(viewParent.getRight() - contentView.getRight());
            containerRect.right = resultRight;
        }
        ReaderLog.info(LOG_TAG, "getSafeRect {}", containerRect);
        return containerRect;
    }

    /**
     * Does nothing while a spring snap is running. Otherwise it marks the ball collapsed before
     * animating and picks the mirrored animation set when the layout is RTL.
     */
    private void hideOnOutsideTouch() {
        if (ballAnimator.isSpringRunning()) {
            return;
        }
        collapsed = true;
        if (ReaderSdkViewUtil.isRtlLayout()) {
            animateCollapseLandscape();
        } else {
            animateCollapse();
        }
    }

    /**
     * A right-side ball slides x to screenWidth - collapseWidth - margin so its right edge stays
     * in place, hiding the buttons as the slide starts. A left-side ball only shrinks its width
     * and hides the buttons at the end.
     */
    private void animateCollapse() {
        int screenWidth = ReaderSdkViewUtil.getScreenWidth();

        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            ballAnimator.animateSlideShrinkLeft(collapseWidth,
                    getX(), screenWidth - collapseWidth - getFloatMarginSlide(), new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            pauseView.setVisibility(GONE);
                            nextView.setVisibility(GONE);
                            cancelView.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        } else {
            ballAnimator.animateWidthShrink(collapseWidth, hideListener);
        }
    }

    /**
     * RTL mirror of animateCollapse: a right-side ball shrinks its width in place, and a left-side
     * ball uses the slide shrink.
     */
    private void animateCollapseLandscape() {
        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            ballAnimator.animateWidthShrink(collapseWidth, hideListener);
        } else {
            ballAnimator.animateSlideShrink(getX(), getX(), collapseWidth, hideListener);
        }
    }

    /**
     * Clears collapsed before animating; the chosen animation path makes the controls visible.
     */
    private void expandBall() {
        collapsed = false;
        if (ReaderSdkViewUtil.isRtlLayout()) {
            animateExpandLandscape();
        } else {
            animateExpand();
        }
    }

    /**
     * Right side: the buttons appear at once and x moves to screenWidth - expandWidth - margin, so
     * the wider ball still ends at the right margin. Left side: the width grows and showListener
     * reveals the buttons.
     */
    private void animateExpand() {
        int screenWidth = ReaderSdkViewUtil.getScreenWidth();
        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            pauseView.setVisibility(VISIBLE);
            nextView.setVisibility(VISIBLE);
            cancelView.setVisibility(VISIBLE);
            ballAnimator.animateTranslateX(getX(),
                    screenWidth - expandWidth - getFloatMarginSlide(), null);
        } else {
            ballAnimator.animateWidthExpand(expandWidth, showListener);
        }
    }

    /**
     * RTL mirror of animateExpand.
     */
    private void animateExpandLandscape() {
        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            ballAnimator.animateWidthExpand(expandWidth, showListener);
        } else {
            ballAnimator.animateSlideExpand(getX(), getX(), expandWidth, showListener);
        }
    }

    private void handleCoverClick() {
        // Quick repeated taps are ignored. A collapsed ball expands, while an expanded one opens
        // the reader panel through ReaderUiPresenter.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(LOG_TAG, "handleCircleImgClick fastClick");
            return;
        }
        if (collapsed) {
            reportClick(COOL_BLUE_CPACK_TITLE_CLICK);
            expandBall();
        } else {
            reportClick(COOL_BLUE_CPACK_COVER_CLICK);
            VoiceRouter.createService(ReaderUiPresenter.class).showPanel(null);
        }
    }

    private void handleClickCancel() {
        // Reports the click first, then hides the notification, ball and panel, reports pause and
        // progress, and finally stops ReaderService.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(LOG_TAG, "handleClickCancel fastClick");
            return;
        }
        reportClick(COOL_BLUE_CPACK_CANCEL_CLICK);
        ReaderUiPresenter readerUiPresenter = VoiceRouter.createService(ReaderUiPresenter.class);
        readerUiPresenter.hideNotification();
        readerUiPresenter.hideFloatBall();
        readerUiPresenter.hidePanelOnly();
        ReadViewReport.reportPause();
        ReadViewReport.reportProgress(3);
        VoiceRouter.createService(ReaderService.class).stop();
    }

    private void handleClickNext() {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(LOG_TAG, "handleClickNext fastClick");
            return;
        }
        reportClick(COOL_BLUE_CPACK_NEXT_CLICK);
        Optional.of(readerControlPresenter).ifPresent(ReaderController::clickNext);
    }

    private void handleClickPlay() {
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(LOG_TAG, "handleClickPlay fastClick");
            return;
        }
        // The event id is chosen from the state before toggling, so a tap while playing is
        // reported as pause (LBC_04) and otherwise as play (LBC_03).
        String eventId = readerControlPresenter.getReaderViewModel().isPlaying()
            ? COOL_BLUE_CPACK_PAUSE_CLICK : COOL_BLUE_CPACK_PLAY_CLICK;
        reportClick(eventId);
        Optional.of(readerControlPresenter).ifPresent(ReaderController::clickPausePlay);
    }

    private void onEmptyTap() {

    }

    // initialization
    private void initBallAnimator() {
        ballAnimator = new FloatBallAnimator(this);
    }

    private void initUserParam() {
        // ballParam is null when ReadDataService has no reader param. The user param is derived
        // from it and holds the saved side and margins.
        ballParam = Optional.ofNullable(VoiceRouter.createService(ReadDataService.class).getReaderParam())
            .map(readerParam -> readerParam.getBallParam()).orElse(null);
        userBallParam = FloatBallParamUtil.getUserParam(ballParam);
    }

    private void initDragHelper() {
        dragHelper = new FloatBallTouchListenerImpl(this);
    }

    private void initProgress() {
        // The progress bar is bound even when no controller is set yet, so setProgress works
        // later. Initial progress is only filled in when a ReadState is available.
        progressBar = findViewById(R.id.reader_float_ball_circle_pb);
        if (readerControlPresenter == null || readerControlPresenter.getReaderViewModel() == null) {
            return;
        }
        ReadState readState = readerControlPresenter.getReaderViewModel();
        ReaderLog.info(LOG_TAG, "initProgress {}", readState.getLineTotal());
        progressBar.setProgress(readState.getLineTotal());
    }

    private void bindViews() {
        // Registers click regions for the cover container and the three buttons. The width is
        // measured twice: with the buttons shown for expandWidth, then after hideControls for
        // collapseWidth, which also leaves the ball collapsed.
        coverView = findViewById(R.id.iv_circle_front_cover);
        pauseView = findViewById(R.id.fl_pause);
        nextView = findViewById(R.id.fl_next);
        cancelView = findViewById(R.id.fl_cancel);

        this.addClickListener(findViewById(R.id.fl_front_cover), this::onCoverClick);
        this.addClickListener(cancelView, this::onCancelClick);
        this.addClickListener(pauseView, this::onPlayClick);
        this.addClickListener(nextView, this::onNextClick);

        this.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        expandWidth = getMeasuredWidth();
        // 隐藏控制按钮后再次测量，取得浮球收缩状态的宽度
        hideControls();
        this.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        collapseWidth = getMeasuredWidth();
        ReaderLog.info(LOG_TAG, "collapseWidth {} expandWidth {}", collapseWidth, expandWidth);
    }

    private void repositionBall() {
        // Recomputes the insets, then derives y from the margin saved for the current orientation
        // and the parent's current height, clamps it, and snaps to the saved side on a later
        // frame.
        safeRect = getSafeRect();
        ViewParent viewParent = getParent();
        if (viewParent instanceof View) {
            View view = (View) viewParent;
            float marginBottom;
            // 如果是横屏
            if (ReaderSdkViewUtil.isLandscape(getContext())) {
                marginBottom = userBallParam.getMarginBottomLand();
            } else {
                marginBottom = userBallParam.getMarginBottom();
            }

            ReaderLog.info(LOG_TAG, "viewParent.getHeight() {} marginBottom {} getHeight {}", view.getHeight(),
                ReaderSdkViewUtil.dpToPx(getContext(), marginBottom), getHeight());
            float y = view.getHeight() - ReaderSdkViewUtil.dpToPx(getContext(), marginBottom)
                    - getHeight();
            y = ReaderSdkViewUtil.clampFloatBallY(y, this, ballParam);
            setY(y);
        }
        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            snapRightLater();
        } else {
            snapLeftLater();
        }
    }

    private void snapLeftNow() {
        snapToLeft();
    }

    private void resetLeftPosition() {
        // Left counterpart of resetRightPosition; getInitY measures the view itself, so this also
        // works before layout.
        safeRect = getSafeRect();
        setY(getInitY());
        snapToLeft();
    }

    /**
     * 下一帧靠左放置浮球
     */
    public void snapLeftLater() {
        this.post(this::snapLeftNow);
    }

    /**
     * 下一帧执行，保证view的宽度正确赋值出来
     */
    public void snapRightLater() {
        this.post(this::alignRightEdge);
    }

    /**
     * 隐藏控制按钮
     */
    public void hideControls() {
        // Only sets the flag and hides the buttons, with no animation; it is used for the instant
        // collapse at inflate time and when a drag starts.
        collapsed = true;
        pauseView.setVisibility(GONE);
        nextView.setVisibility(GONE);
        cancelView.setVisibility(GONE);
    }

    /**
     * 进入拖动状态
     */
    public void enterDragState() {
        // Set on the first onScroll and cleared by onDragEnd.
        dragging = true;
        setBackgroundResource(R.drawable.bg_reader_float_circle);
        // 移动中收起view
        hideControls();
    }

    /**
     * 动画吸附到左侧
     */
    public void animateSnapLeft() {
        // Springs to the bare margin; the end callback snapToLeft then adds the left inset and
        // saves the side.
        ballAnimator.springTranslateX(getX(), getFloatMarginSlide(),
            (animation, canceled, finalMin, finalVelocity) ->
                snapToLeftAfterSpring(animation, canceled, finalMin, finalVelocity));
    }

    /**
     * 动画吸附到右侧
     */
    public void animateSnapRight() {
        // Uses collapseWidth rather than getWidth because the buttons are hidden once dragging
        // starts. x = parentWidth - collapseWidth - margin - right inset, and the same x is passed
        // to snapToRight when the spring ends.
        int x = (int) (ReaderSdkViewUtil.getParentWidth(ReaderFloatBallParentView.this)
            - collapseWidth - getFloatMarginSlide() - safeRect.right);
        ballAnimator.springTranslateX(getX(), x, (animation, canceled, finalMin, finalVelocity) ->
            snapToRightAfterSpring(x, animation, canceled, finalMin, finalVelocity));
    }

    /**
     * 注册点击区域
     *
     * @param view view
     * @param listener listener
     */
    public void addClickListener(View view, OnClickListener listener) {
        // Registering the same view again replaces its handler.
        clickListeners.put(view, listener);
    }

    /**
     * Player state updates arrive here; a null state is ignored, and no activity is passed on to
     * the refresh.
     */
    @Override
    public void onDataChanged(ReadState readState, List<Integer> changedProperties) {
        ReaderLog.info(LOG_TAG, "updateStatus");
        if (readState == null) {
            ReaderLog.info(LOG_TAG, "newModel null");
            return;
        }

        refreshControls(readState, null);
    }

    /**
     * 设置控制器
     *
     * @param readerControlPresenter readerControlPresenter
     * @param activity activity
     */
    public void setControlPresenter(ReaderController readerControlPresenter, Activity activity) {
        ReaderLog.info(LOG_TAG, "setReaderControlPresenter");
        // The controller is stored even when it is null or has no ReadState; only the UI refresh
        // is skipped in that case.
        this.readerControlPresenter = readerControlPresenter;
        if (readerControlPresenter == null || readerControlPresenter.getReaderViewModel() == null) {
            return;
        }
        refreshControls(readerControlPresenter.getReaderViewModel(), activity);
    }

    /**
     * 停止封面旋转
     *
     * @param isPlaying isPlaying
     */
    public void updatePlayingState(boolean isPlaying) {
        // Cover rotation stops in every case; when isPlaying is true, ReaderActionHandler is also
        // asked to hide the ball.
        if (isPlaying) {
            ReaderActionHandler.hideBall();
        }
        ballAnimator.stopRotation();
    }

    /**
     * 设置进度
     *
     * @param progress progress
     */
    public void setProgress(int progress) {
        // progressBar is bound in onFinishInflate, so calls made before then are ignored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 浮球外的触摸
     *
     * @param event event
     */
    public void onOutsideTouch(MotionEvent event) {
        // Ignored for null events and when the ball is already collapsed. It compares the raw
        // screen touch with the ball's on-screen bounds. For example, a ball at (844, 1500) with
        // size 200x150 contains a touch at (900, 1600), so nothing happens.
        if (event == null) {
            return;
        }

        if (collapsed) {
            return;
        }

        int[] location = new int[2];
        getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        Rect appendRect = new Rect(left, top, left + getWidth(), top + getHeight());

        float userTouchX = event.getRawX();
        float userTouchY = event.getRawY();
        ReaderLog.debug(LOG_TAG, "rect {} userTouchX {} userTouchY {}",
            appendRect, userTouchX, userTouchY);
        // 用户点击在浮球范围内，不处理
        if (appendRect.contains((int) userTouchX, (int) userTouchY)) {
            return;
        }

        // 点击在浮球外，收起浮球
        hideOnOutsideTouch();
    }

    /**
     * 拖动结束
     *
     * @param event event
     */
    public void onDragEnd(MotionEvent event) {
        // Clears dragging before forwarding the release to dragHelper, so the next gesture starts
        // without a drag in progress.
        dragging = false;
        if (dragHelper != null) {
            dragHelper.onTouchUp(event);
        }
    }

    /**
     * 获取封面view
     *
     * @return cover view
     */
    public View getCoverView() {
        return coverView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ReaderLog.info(LOG_TAG, "onConfigurationChanged");
        repositionAfterConfigChange();
    }

    @Override
    protected void onFinishInflate() {
        // Views must be bound before anything reads them. The first placement is posted so it runs
        // after inflation rather than during it, and ReaderActionHandler is then told the ball is
        // shown.
        super.onFinishInflate();
        ReaderLog.info(LOG_TAG, "onFinishInflate");
        bindViews();
        initProgress();
        if (LOCATION_RIGHT.equals(userBallParam.getLocation())) {
            resetRightLater();
        } else {
            resetLeftLater();
        }
        ReaderActionHandler.showBall();
    }
}
