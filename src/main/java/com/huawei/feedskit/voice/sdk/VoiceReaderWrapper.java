/*
 * Collects reader configuration in a Builder, copies it into final fields, and forwards reader
 * operations to a XiaoyiVoiceReader that the wrapper creates itself. Settings flow from the
 * Builder setters into the constructor. Each time init is called, they go into a new ReaderParam,
 * together with a device id looked up from the application context and a new XiaoyiLogger. Apart
 * from init, which adds that ReaderParam, each public method passes its arguments straight to the
 * wrapped VoiceReader and returns its result unchanged.
 */
package com.huawei.feedskit.voice.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.feedskit.voice.listener.EventListener;
import com.huawei.feedskit.voice.log.XiaoyiLogger;
import com.huawei.feedskit.voice.sdk.ballmachine.FloatBallStateManager;
import com.huawei.feedskit.voice.sdk.impl.XiaoyiVoiceReader;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.BusinessBrandInfo;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.List;

/**
 * Wraps a {@code VoiceReader} and builds its {@code ReaderParam} from the builder settings.
 */
public class VoiceReaderWrapper {
    /**
     * Used only for the device id lookup in getReaderParam; init hands the reader its own context
     * argument instead of this one.
     */
    @NonNull
    private final Context applicationContext;

    /**
     * Created in the constructor, so each wrapper owns a separate XiaoyiVoiceReader and every
     * forwarded call goes to that one instance.
     */
    @NonNull
    private final VoiceReader voiceReader;

    /**
     * Passed as is to ReaderParam.setAuthAk; authSk goes to setAuthSk in the same way.
     */
    @Nullable
    private final String authAk;

    @Nullable
    private final String authSk;

    @Nullable
    private final Person person;

    /**
     * Assigned by reference from the Builder, so changes the caller makes to that list after build
     * appear in the next ReaderParam built by init.
     */
    @Nullable
    private final List<Person> personList;

    private final int personSwitchMode;

    private final long reportPeriod;

    private final boolean isVoiceBrandVisible;

    /**
     * Panel and notification icon and name are combined into one BusinessBrandInfo in
     * getReaderParam.
     */
    private final int panelIcon;

    @Nullable
    private final String panelName;

    private final int notificationIcon;

    @Nullable
    private final String notificationName;

    /**
     * The four float ball settings are bundled into a single FloatBallParam in getReaderParam;
     * values never set on the Builder arrive as 0.
     */
    private final float floatBallDefaultHeight;

    @Nullable
    private final String floatBallDefaultLocation;

    private final float floatBallDragTopDistance;

    private final float floatBallDragBottomDistance;


    private final int resId;

    /**
     * Starts from the Builder's non-null initial value, so it is only null if setCountry was
     * called with null.
     */
    private final String country;

    /**
     * Copies each Builder field once, so later Builder changes do not reach this wrapper. The
     * Person and list objects are the exception, because they are shared rather than copied.
     */
    public VoiceReaderWrapper(Builder builder) {
        applicationContext = builder.applicationContext;
        voiceReader = new XiaoyiVoiceReader();
        authAk = builder.authAk;
        authSk = builder.authSk;
        person = builder.person;
        personList = builder.personList;
        personSwitchMode = builder.personSwitchMode;
        reportPeriod = builder.reportPeriod;

        isVoiceBrandVisible = builder.isVoiceBrandVisible;

        panelIcon = builder.panelIcon;
        panelName = builder.panelName;
        notificationIcon = builder.notificationIcon;
        notificationName = builder.notificationName;

        floatBallDefaultHeight = builder.floatBallDefaultHeight;
        floatBallDefaultLocation = builder.floatBallDefaultLocation;
        floatBallDragTopDistance = builder.floatBallDragTopDistance;
        floatBallDragBottomDistance = builder.floatBallDragBottomDistance;

        resId = builder.resId;
        country = builder.country;
    }

    /**
     * Builds a new ReaderParam on each call. Calling init twice therefore gives the reader two
     * separate parameter objects and two separate XiaoyiLogger instances.
     */
    @NonNull
    private ReaderParam getReaderParam() {
        ReaderParam readerParam = new ReaderParam();
        readerParam.setAuthAk(authAk);
        readerParam.setAuthSk(authSk);
        // The device id is looked up through AccountUtils on every call rather than cached in a
        // field.
        readerParam.setDeviceId(AccountUtils.getUDIDAndType(applicationContext).getUdid());
        readerParam.setPerson(person);
        readerParam.setPersonList(personList);
        readerParam.setPersonSwitchMode(personSwitchMode);
        readerParam.setReportPeriod(reportPeriod);

        readerParam.setVoiceBrandVisible(isVoiceBrandVisible);

        // Argument order matters here: panel icon, panel name, notification icon, notification
        // name.
        readerParam
            .setBusinessBrandInfo(new BusinessBrandInfo(panelIcon, panelName, notificationIcon, notificationName));
        // Arguments go in this order: default height, default location, then top and bottom drag
        // distances.
        readerParam.setBallParam(new FloatBallParam(floatBallDefaultHeight, floatBallDefaultLocation,
            floatBallDragTopDistance, floatBallDragBottomDistance));
        readerParam.setResId(resId);
        readerParam.setLogMode(new XiaoyiLogger());
        readerParam.setCountry(country);
        return readerParam;
    }

    public void addActionListener(@Nullable ActionListener actionListener) {
        voiceReader.addActionListener(actionListener);
    }

    public void addEventListener(@Nullable EventListener eventListener) {
        voiceReader.addEventListener(eventListener);
    }

    public int getFloatBallState() {
        return voiceReader.getFloatBallState();
    }

    @UiThread
    public Result hideFloatBall() {
        return voiceReader.hideFloatBall();
    }

    @UiThread
    public Result hidePanel() {
        return voiceReader.hidePanel();
    }

    /**
     * The only method that uses the stored configuration, combining it with the caller's context
     * and callback in one call to the wrapped reader.
     */
    public Result init(@NonNull Context context, @NonNull ReaderCallBack readerCallBack) {
        return voiceReader.init(context, getReaderParam(), readerCallBack);
    }

    /**
     * Forwarded as is; the wrapper keeps no init state of its own, so it cannot tell whether init
     * was called or succeeded.
     */
    public void notifyInitResult(@NonNull Result result) {
        voiceReader.notifyInitResult(result);
    }

    public void onClickSystemNotification() {
        voiceReader.onClickSystemNotification();
    }

    public Result pauseRead() {
        return voiceReader.pauseRead();
    }

    @NonNull
    public ReadStatus queryLastReadStatus() {
        return voiceReader.queryLastReadStatus();
    }

    @NonNull
    public ReadStatus queryReadStatus(@NonNull String id) {
        return voiceReader.queryReadStatus(id);
    }

    @NonNull
    public ReadStatus queryReadStatusByGroupId(@NonNull String groupId) {
        return voiceReader.queryReadStatusByGroupId(groupId);
    }

    public void release() {
        voiceReader.release();
    }

    public void removeActionListener(@Nullable ActionListener actionListener) {
        voiceReader.removeActionListener(actionListener);
    }

    public void removeAllActionListener() {
        voiceReader.removeAllActionListener();
    }

    public void removeAllEventListener() {
        voiceReader.removeAllEventListener();
    }

    public void removeEventListener(EventListener eventListener) {
        voiceReader.removeEventListener(eventListener);
    }

    public void removeView() {
        voiceReader.removeView();
    }

    public void resetParam(ResetParam resetParam) {
        voiceReader.resetParam(resetParam);
    }

    /**
     * The id is passed through unchanged as the reader's infoId, along with the activity.
     */
    public Result resumeRead(@NonNull String id, @NonNull Activity activity) {
        return voiceReader.resumeRead(id, activity);
    }

    public void setFloatBallStateListener(FloatBallStateManager.OnStateChangedListener listener) {
        voiceReader.setFloatBallStateListener(listener);
    }

    public Result setNightMode(boolean isNight) {
        return voiceReader.setNightMode(isNight);
    }

    @UiThread
    public Result showFloatBall(@NonNull Activity activity, boolean hasMore) {
        return voiceReader.showFloatBall(activity, hasMore);
    }

    @UiThread
    public Result showPanel(@NonNull Activity activity) {
        return voiceReader.showPanel(activity);
    }

    /**
     * start read process
     *
     * @param readInfoList     readInfoList
     * @param readerCallBack   readerCallBack
     * @param activity         activity
     * @param customPerson     customPerson
     * @param scene            scene
     * @return result result
     */
    public Result start(@NonNull List<ReadInfo> readInfoList, @NonNull ReaderCallBack readerCallBack,
        @NonNull Activity activity, @NonNull CustomPerson customPerson, int scene) {
        // Forwarded unchanged; the scene argument becomes the reader's fromScene parameter.
        return voiceReader.start(readInfoList, readerCallBack, activity, customPerson, scene);
    }

    public Result startGroupInfo(@NonNull List<ReadGroupInfo> readGroupInfoList,
        @NonNull ReaderCallBack readerCallBack, @NonNull Activity activity, @NonNull CustomPerson customPerson,
        int scene) {
        // Same forwarding as start, but for a list of group infos.
        return voiceReader.startGroupInfo(readGroupInfoList, readerCallBack, activity, customPerson, scene);
    }

    public void stop() {
        voiceReader.stop();
    }

    public void stopAction() {
        voiceReader.stopAction();
    }

    /**
     * The priority overloads pass the pirority value through without any range check in this
     * class.
     */
    public void addActionListener(@Nullable ActionListener actionListener, int pirority) {
        voiceReader.addActionListener(actionListener, pirority);
    }

    public void removeActionListener(@Nullable ActionListener actionListener, int pirority) {
        voiceReader.removeActionListener(actionListener, pirority);
    }

    /**
     * Builder of {@code VoiceReaderWrapper}
     */
    public static final class Builder {
        /**
         * Fields left unset keep Java defaults (null for references, 0 for numbers, false for
         * isVoiceBrandVisible), and getReaderParam uses those defaults as is.
         */
        @Nullable
        private String authAk;

        @Nullable
        private String authSk;

        @Nullable
        private Person person;

        @Nullable
        private List<Person> personList;

        private int personSwitchMode;

        private long reportPeriod;

        private boolean isVoiceBrandVisible;

        private int panelIcon;

        @Nullable
        private String panelName;

        private int notificationIcon;

        @Nullable
        private String notificationName;

        private float floatBallDefaultHeight;

        @Nullable
        private String floatBallDefaultLocation;

        private float floatBallDragTopDistance;

        private float floatBallDragBottomDistance;

        private int resId;

        /**
         * Given a non-null initial value so that getReaderParam does not pass null to setCountry
         * unless a caller sets it.
         */
        @NonNull
        private String country = "";

        /**
         * Final and required by the only constructor, so every Builder has a context for the
         * device id lookup.
         */
        @NonNull
        private final Context applicationContext;

        public Builder(@NonNull Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        /**
         * Can be called more than once; each call creates a new wrapper with its own
         * XiaoyiVoiceReader from the current settings.
         */
        public VoiceReaderWrapper build() {
            return new VoiceReaderWrapper(this);
        }

        /**
         * Every setter returns this so calls can be chained, and calling a setter twice keeps only
         * the last value.
         */
        public Builder setAuthAk(@Nullable String authAk) {
            this.authAk = authAk;
            return this;
        }

        public Builder setAuthSk(@Nullable String authSk) {
            this.authSk = authSk;
            return this;
        }

        public Builder setCountry(@NonNull String country) {
            this.country = country;
            return this;
        }

        public Builder setFloatBallDefaultHeight(float floatBallDefaultHeight) {
            this.floatBallDefaultHeight = floatBallDefaultHeight;
            return this;
        }

        public Builder setFloatBallDefaultLocation(@Nullable String floatBallDefaultLocation) {
            this.floatBallDefaultLocation = floatBallDefaultLocation;
            return this;
        }

        public Builder setFloatBallDragBottomDistance(float floatBallDragBottomDistance) {
            this.floatBallDragBottomDistance = floatBallDragBottomDistance;
            return this;
        }

        public Builder setFloatBallDragTopDistance(float floatBallDragTopDistance) {
            this.floatBallDragTopDistance = floatBallDragTopDistance;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationName(@Nullable String notificationName) {
            this.notificationName = notificationName;
            return this;
        }

        public Builder setPanelIcon(int panelIcon) {
            this.panelIcon = panelIcon;
            return this;
        }

        public Builder setPanelName(@Nullable String panelName) {
            this.panelName = panelName;
            return this;
        }

        public Builder setPerson(@Nullable Person person) {
            this.person = person;
            return this;
        }

        /**
         * The list is stored, not copied, and it reaches ReaderParam as the same object.
         */
        public Builder setPersonList(@Nullable List<Person> personList) {
            this.personList = personList;
            return this;
        }

        public Builder setPersonSwitchMode(int personSwitchMode) {
            this.personSwitchMode = personSwitchMode;
            return this;
        }

        public Builder setReportPeriod(long reportPeriod) {
            this.reportPeriod = reportPeriod;
            return this;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder setVoiceBrandVisible(boolean voiceBrandVisible) {
            this.isVoiceBrandVisible = voiceBrandVisible;
            return this;
        }
    }
}
