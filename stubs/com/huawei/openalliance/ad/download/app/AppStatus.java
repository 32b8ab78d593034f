// Stand-in for the unserved ads (PPS) SDK: download/install state of an advertised app.
package com.huawei.openalliance.ad.download.app;

public enum AppStatus {
    DOWNLOAD, WAITING_FOR_WIFI, WAITING, DOWNLOADING, PAUSE, RESUME, DOWNLOADED, DOWNLOADFAILED, DOWNLOADCANCELLED,
    INSTALLING, INSTALL, INSTALLED
}
