/*
 * Chooses the reader media-control engine: ReaderMediaSession when both RomVersionUtil checks
 * pass, otherwise ReaderNotificationController. The checks are evaluated once, when the class
 * loads.
 */
package com.huawei.vassistant.readerbase;

/**
 * 小宝朗读引擎工厂类
 *
 */

public class ReaderEngineFactory {

    private static final boolean useNewEngine = isNewEngineSupported();

    public static ReaderMediaControl createEngine(ReaderController controller){
        return useNewEngine ? new ReaderMediaSession(controller) : new ReaderNotificationController(controller);
    }

    private static boolean isNewEngineSupported(){
        return RomVersionUtil.isHarmonySupported() && RomVersionUtil.isInMediaSessionWhiteList();
    }
}
