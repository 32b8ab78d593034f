/*
 * Logs the wall-clock time taken by pager phases: init, goForward, insertPage, onCreate and
 * onResume. Each mark method stores the current time in a static field, and the matching log
 * method prints the time since that mark. The fields are shared process-wide, so a new mark for a
 * phase replaces the earlier start.
 */
package com.huawei.litefeedskit.widget.viewpager;

import com.huawei.hicloud.log.Logger;

public class WebViewPagerMetrics
{
    private static final String TAG = "WebViewPagerMetrics";
    /**
     * Start times default to 0, so a log call with no earlier mark reports the full epoch time in
     * milliseconds.
     */
    private static long goForwardStartTime;
    private static long insertPageStartTime;
    private static long initStartTime;
    private static long onCreateStartTime;
    private static long onResumeStartTime;

    public static void markGoForwardStart()
    {
        goForwardStartTime = System.currentTimeMillis();
    }

    /**
     * For example, a mark at 1000 and a log at 1250 print a cost of 250.
     */
    public static void logGoForwardEnd()
    {
        long endTime = System.currentTimeMillis();
        long cost = endTime - goForwardStartTime;
        Logger.i(TAG, "goForward end: timeMillis cost: " + cost);
    }

    public static void markInitStart()
    {
        initStartTime = System.currentTimeMillis();
    }

    public static void logInitEnd()
    {
        long endTime = System.currentTimeMillis();
        long cost = endTime - initStartTime;
        Logger.i(TAG, "init end: timeMillis cost: " + cost);
    }

    public static void markInsertPageStart()
    {
        insertPageStartTime = System.currentTimeMillis();
    }

    public static void logInsertPageEnd()
    {
        long endTime = System.currentTimeMillis();
        long cost = endTime - insertPageStartTime;
        Logger.i(TAG, "insertPageEnd end: timeMillis cost: " + cost);
    }

    public static void markOnCreateStart()
    {
        onCreateStartTime = System.currentTimeMillis();
    }

    public static void logOnCreateEnd()
    {
        long endTime = System.currentTimeMillis();
        long cost = endTime - onCreateStartTime;
        Logger.i(TAG, "onCreate end: timeMillis cost: " + cost);
    }

    public static void markOnResumeStart()
    {
        onResumeStartTime = System.currentTimeMillis();
    }

    public static void logOnResumeEnd()
    {
        long endTime = System.currentTimeMillis();
        long cost = endTime - onResumeStartTime;
        Logger.i(TAG, "onResume end: timeMillis cost: " + cost);
    }
}
