/*
 * Static facade for the reader player. init validates its arguments, sets a shared initialized
 * flag, and registers the data service, the player and optionally a UI presenter in VoiceRouter on
 * a background task, then reports completion through the callback. Each playback method except
 * start checks the flag first and returns a neutral value (-1, false or nothing) when it is clear;
 * otherwise it looks up ReaderService on every call and delegates. start relies on setData's check
 * instead. ReaderSdk also reads and clears the flag, and release clears it so that init can run
 * again.
 */
package com.huawei.vassistant.readersdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReaderValidator;
import com.huawei.vassistant.readerbase.ThreadUtil;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.data.manager.ReadDataServiceImpl;
import com.huawei.vassistant.readersdk.player.ReaderPlayer;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;
import com.huawei.vassistant.readersdk.ui.impl.ReaderUiPresenterImpl;

public class ReaderAbility {
    /**
     * Package-private so ReaderSdk can clear it in its own release; volatile so a value written on
     * one thread is seen by the others. It turns true as soon as validation passes, before
     * background registration finishes, so a true value does not mean the callback has fired.
     */
    static volatile boolean initialized = false;

    private ReaderAbility() {
    }

    /**
     * Returns -1 when not initialised; otherwise the player's own duration.
     */
    public static long duration() {
        if (!initialized) {
            return -1;
        }

        return VoiceRouter.createService(ReaderService.class).duration();
    }

    /**
     * Player-only path: isInitFromSdk is false, so the given PlayerListener is handed to the
     * player and no UI presenter is registered.
     */
    public static Result init(Context context, ReaderParam readerParam, ReaderCallBack callBack,
                              PlayerListener playerListener) {
        return initInternal(context, readerParam, callBack, playerListener, false);
    }

    static Result initInternal(Context context, ReaderParam readerParam, ReaderCallBack callBack,
                              PlayerListener playerListener, boolean isInitFromSdk) {
        ReaderLog.debug("ReaderAbility", "init, sdk version:{}", "1.1.3.304");
        // A repeat call returns code 0 at once; it does not re-validate and does not invoke the
        // new callback.
        if (initialized) {
            return new Result(0);
        }
        Result result = ReaderValidator.validateInit(context, readerParam, callBack);
        // Any non-zero validator code is passed back unchanged and the flag stays false, so init
        // can be retried.
        if (result.getCode() != 0) {
            ReaderLog.error("ReaderAbility", "init check failed");
            return result;
        }
        initialized = true;

        // The app context is stored synchronously, before the async task starts.
        AppConfig.initAppContext(context);
        // Services are registered off the calling thread; the callback reports completion
        ThreadUtil.runAsync(() -> registerServicesAndNotify(context, readerParam, playerListener,
                isInitFromSdk, callBack));
        // Code 0 here only means validation passed; registration may still be running.
        return new Result(0);
    }

    /**
     * Order matters: the data service is injected and initialised with the context and param
     * before the player is injected. On the SDK path the UI presenter is injected and initialised,
     * and the player's init(playerListener) is not called, which is why ReaderSdk can pass a null
     * listener. On the host path the player is initialised with the listener and no presenter
     * exists.
     */
    private static void registerServices(Context context, ReaderParam readerParam, PlayerListener playerListener,
                                 boolean isInitFromSdk) {
        ReaderLog.debug("ReaderAbility", "add router start");

        VoiceRouter.injectInstance(ReadDataService.class, new ReadDataServiceImpl());
        VoiceRouter.createService(ReadDataService.class).init(context, readerParam);

        VoiceRouter.injectInstance(ReaderService.class, new ReaderPlayer());
        if (isInitFromSdk) {
            VoiceRouter.injectInstance(ReaderUiPresenter.class, new ReaderUiPresenterImpl());
            VoiceRouter.createService(ReaderUiPresenter.class).init();
        } else {
            VoiceRouter.createService(ReaderService.class).init(playerListener);
        }

        ReaderLog.debug("ReaderAbility", "add router end");
    }

    private static void registerServicesAndNotify(Context context, ReaderParam readerParam, PlayerListener playerListener,
                                                  boolean isInitFromSdk, ReaderCallBack callBack) {
        // If registration throws, the callback below is never invoked.
        registerServices(context, readerParam, playerListener, isInitFromSdk);
        callBack.onResult(new Result(0));
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isPlaying() {
        if (!initialized) {
            return false;
        }

        return VoiceRouter.createService(ReaderService.class).isPlaying();
    }

    public static void lastLine() {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).lastLine();
    }

    public static void nextLine() {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).nextLine();
    }

    public static void pause() {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).pause();
    }

    public static boolean play() {
        if (!initialized) {
            return false;
        }

        return VoiceRouter.createService(ReaderService.class).play();
    }

    public static void release() {
        // The player is released before the data service, and only when the flag was set. The flag
        // is cleared and the action handler released on every call, even before init.
        ReaderLog.debug("ReaderAbility", "release, sdk version:{} {}", "1.1.3.304", initialized);
        if (initialized) {
            VoiceRouter.createService(ReaderService.class).release();
            VoiceRouter.createService(ReadDataService.class).release();
        }

        initialized = false;
        ReaderActionHandler.release();
    }

    public static void reset() {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).reset();
    }

    public static void seekTo(int sec) {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).seekTo(sec);
    }

    public static void seekToLine(int index) {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).seekToLine(index);
    }

    /**
     * Returns -1 before init, and 206 for null content, a blank article id, or content with
     * neither audio info nor a non-empty body list. Audio info wins: content carrying both is set
     * in mode 1. For example, audioInfo null with a three-line body list gives a reset and then
     * mode 2. The player is reset only on accepted paths, so rejected content leaves current
     * playback alone.
     */
    public static Result setData(ReadContent readContent) {
        if (!initialized) {
            return new Result(-1);
        }

        if (readContent == null || TextUtils.isEmpty(readContent.getArticleId())) {
            ReaderLog.error("ReaderAbility", "start check failed");
            return new Result(206);
        }

        ReaderService service = VoiceRouter.createService(ReaderService.class);
        if (readContent.getAudioInfo() != null) {
            service.reset();
            service.setData(1, readContent);
        } else if (readContent.getBodyList() != null && !readContent.getBodyList().isEmpty()) {
            service.reset();
            service.setData(2, readContent);
        } else {
            return new Result(206);
        }
        return new Result(0);
    }

    public static void setSpeed(float speed) {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).setSpeed(speed);
    }

    public static Result start(ReadContent readContent) {
        ReaderLog.debug("ReaderAbility", "start, isInit:{}, sdk version:{}",
                initialized, "1.1.3.304");

        // There is no separate init check here because setData returns -1 before init. play runs
        // only when setData returned 0, and its boolean result is discarded.
        Result result = setData(readContent);
        if (result.getCode() == 0) {
            VoiceRouter.createService(ReaderService.class).play();
        }
        return result;
    }

    public static void stop() {
        if (!initialized) {
            return;
        }

        VoiceRouter.createService(ReaderService.class).stop();
    }
}
