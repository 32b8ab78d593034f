/*
 * Groups string codes for clicks and exposures on the notification bar, the read panel and the
 * floating ball, plus integer scenes for progress reports. Each group is a nested class that holds
 * only constants. Every constructor is private, so none of these classes is instantiated. Callers
 * read the constants directly, e.g. EventCode.Panel.BPC_PLAY.
 */
package com.huawei.vassistant.readersdk.constant;

public class EventCode {
    private EventCode() {

    }

    /**
     * The codes run NBC_01 to NBC_07 in the order the constants are declared.
     */
    public class Notification {
        private Notification() {

        }

        /**
         * 播放
         */
        public static final String NBC_PLAY = "NBC_01";
        /**
         * 暂停
         */
        public static final String NBC_PAUSE = "NBC_02";
        /**
         * 关闭
         */
        public static final String NBC_CLOSE = "NBC_03";
        /**
         * 上一篇
         */
        public static final String NBC_LAST = "NBC_04";
        /**
         * 下一篇
         */
        public static final String NBC_NEXT = "NBC_05";
        /**
         * 图片
         */
        public static final String NBC_IMAGE = "NBC_06";
        /**
         * 标题
         */
        public static final String NBC_TITLE = "NBC_07";
    }

    /**
     * Holds ten click codes, BPC_01 through BPC_10, and two exposure codes whose constant names
     * start with BPE_.
     */
    public class Panel {
        private Panel() {

        }

        /**
         * 播放
         */
        public static final String BPC_PLAY = "BPC_01";
        /**
         * 暂停
         */
        public static final String BPC_PAUSE = "BPC_02";
        /**
         * 上一篇
         */
        public static final String BPC_LAST = "BPC_03";
        /**
         * 下一篇
         */
        public static final String BPC_NEXT = "BPC_04";
        /**
         * 倍数
         */
        public static final String BPC_SPEED = "BPC_05";
        /**
         * 主播
         */
        public static final String BPC_TONE = "BPC_06";
        /**
         * 列表
         */
        public static final String BPC_LIST = "BPC_07";
        /**
         * 标题
         */
        public static final String BPC_TITLE = "BPC_08";
        /**
         * 来源
         */
        public static final String BPC_AUTHOR = "BPC_09";
        /**
         * 关闭
         */
        public static final String BPC_CLOSE = "BPC_10";
        /**
         * 列表曝光
         */
        public static final String BPE_LIST = "BPLE_01";
        /**
         * 标题曝光
         */
        public static final String BPE_TITLE = "BPE_01";
    }

    /**
     * The values are not in declaration order. The ball itself is LBC_01 and the panel LBC_02,
     * then play, pause, next and close take 03 to 06. This group has no previous-item code.
     */
    public class FloatBall {
        private FloatBall() {

        }

        /**
         * 播放
         */
        public static final String LBC_PLAY = "LBC_03";
        /**
         * 暂停
         */
        public static final String LBC_PAUSE = "LBC_04";
        /**
         * 下一篇
         */
        public static final String LBC_NEXT = "LBC_05";
        /**
         * 关闭
         */
        public static final String LBC_CLOSE = "LBC_06";
        /**
         * 面板
         */
        public static final String LBC_PANEL = "LBC_02";
        /**
         * 浮球
         */
        public static final String LBC_BALL = "LBC_01";
    }

    /**
     * The integer scenes 1 to 4 tell why progress is reported: a periodic tick, a user pause, a
     * user close, or playback finishing.
     */
    public class ReportProgress {
        private ReportProgress() {

        }

        /**
         * 周期性进度上报
         */
        public static final int SCENE_PERIOD = 1;
        /**
         * 主动暂停
         */
        public static final int SCENE_PAUSE = 2;
        /**
         * 主动关闭
         */
        public static final int SCENE_CLOSE = 3;
        /**
         * 播放完成
         */
        public static final int SCENE_COMPLETE = 4;
    }
}
