/*
 * Holds the string codes for the complaint app id, scenes and sub-scenes.
 * CBGComplainAddInfoBuilder switches on SubScene values, so they are matched by string equality
 * and must stay distinct.
 */
package com.huawei.feedskit.complaint.cbgcomplaint;

public class CBGComplaintConstants {
    private CBGComplaintConstants() {
    }

    public interface AppId {
        String ARTICLE = "50013";
    }

    public interface Scene {
        String ACCOUNT = "1";

        String CONTENTS = "2";

        String COMMENTS = "3";
    }

    public interface SubScene {
        String PERSONAL_ACCOUNT = "1";

        String PUBLIC_ACCOUNT = "2";

        String ARTICLE = "3";

        String MEDIA_AUDIO = "4";

        String APP = "5";

        String AD = "6";
    }
}
