package com.huawei.feedskit.data.model;

import static org.junit.Assert.assertEquals;

import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

/**
 * App download info is compared in lists and kept in hashed sets through the ad material that
 * holds it.
 */
public class AppInfoTest {
    @Test
    public void aListAndASetAgreeOnAppsThatDifferOnlyInButtonText() {
        AppInfo install = new AppInfo(new AppDlInfo());
        install.setAppId("C100");
        install.setDlBtnText("安装");
        AppInfo open = new AppInfo(new AppDlInfo());
        open.setAppId("C100");
        open.setDlBtnText("打开");

        assertEquals(new HashSet<>(List.of(install)).contains(open), List.of(install).contains(open));
    }
}
