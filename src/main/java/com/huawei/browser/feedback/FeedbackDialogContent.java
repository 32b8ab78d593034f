/*
 * Shows a zipped log archive in a feedback dialog, one page at a time. Each file entry of the
 * archive at logFilePath is read on the disk IO executor, capped at MAX_LOG_BYTES characters, and
 * split into pages with CHUNK_SIZE. Edge callbacks from FeedbackBorderScrollView step through the
 * pages. When the pages of an entry run out, they load the next or previous entry. The state in
 * logFileIndex, logPages and logPageIndex is only written on the UI thread. setFileListAndShow
 * starts paging from entry 0. setLogInfo instead appends a plain string in CHUNK_SIZE slices.
 */
package com.huawei.browser.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The class FeedbackDialogContent
 */
public class FeedbackDialogContent extends RelativeLayout {
    private static final String TAG = "FeedbackDialogContent";

    private static final int CHUNK_SIZE = 10_000;

    /**
     * Counted in characters read, not bytes. The read loop stops before appending the buffer that
     * would cross it.
     */
    private static final int MAX_LOG_BYTES = 4 * 1024 * 1024;

    private ViewGroup shareInfoDetail;

    private ViewGroup shareDialog;

    private HwTextView packageNameView;

    private HwTextView softVersionView;

    private HwTextView logDetailView;

    private View showLogButton;

    private View hideLogButton;

    private FeedbackBorderScrollView scrollView;

    private View loadingViewTop;

    private View loadingView;

    /**
     * Index among the archive's file entries, with directories skipped, whose pages are held in
     * logPages. A value of -1 means no entry is loaded, so the next showNextLogPage loads entry 0.
     */
    private int logFileIndex = -1;

    /**
     * Page of logPages now shown in logDetailView. loadLogFile resets it to 0, and
     * showPreviousLogPage then moves it to the last page.
     */
    private int logPageIndex = -1;

    private String[] logPages;

    private String logText;

    private String logFilePath;

    /**
     * End of the next slice appendLogText shows. It grows by CHUNK_SIZE on each append, and
     * displayOffset marks the slice start.
     */
    private int displayLimit = CHUNK_SIZE;

    private int displayOffset = 0;

    /**
     * 往下滑动加载数据
     *
     */
    private void showNextLogPage() {
        if (StringUtils.isEmpty(logFilePath)) {
            Logger.error(TAG, "filelist of log is null");
            ViewUtils.setViewVisibility(loadingView, View.GONE);
            scrollView.resetBottomTrigger();
            return;
        }

        // Stays inside the loaded entry while a later page exists. For example, with 3 pages and
        // index 1, page 2 is shown without reading the disk.
        if (logPages != null && logPageIndex < logPages.length - 1) {
            if (logPageIndex >= 0) {
                Logger.i(TAG, "showLogTextByFileDown, curfileInnerIndex:" + logPageIndex
                    + " size:" + logPages.length);
                logDetailView.setText(logPages[++logPageIndex]);
                // The new page is read from its start, so the view jumps to the top.
                scrollView.scrollToTop();
                scrollView.resetBottomTrigger();
                ViewUtils.setViewVisibility(loadingView, View.GONE);
            } else {
                scrollView.resetBottomTrigger();
                ViewUtils.setViewVisibility(loadingView, View.GONE);
            }
            return;
        }
        // With no pages left, the next file entry is read off the UI thread. Past the last entry
        // loadLogFile returns false, which ends paging downward.
        AppExecutors.getInstance().getDiskIo().promise(() ->
            loadLogFile(logFileIndex + 1))
            .thenAccept(result -> {
                if (result == null || !SafeUnbox.unbox(result.getResult())) {
                    ThreadUtils.runOnUiThread(() -> {
                        ViewUtils.setViewVisibility(loadingView, View.GONE);
                        scrollView.resetBottomTrigger();
                    });
                    return;
                }
                Logger.i(TAG,
                    "showLogTextByFileDown, show nextfile, now:" + logFileIndex);
                ThreadUtils.runOnUiThread(() -> {
                    // Reads the state that loadLogFile posted to the UI thread before returning
                    // true, so the new entry opens at page 0.
                    logDetailView.setText(logPages[logPageIndex]);
                    scrollView.scrollToTop();
                    scrollView.resetBottomTrigger();
                    ThreadUtils.runOnUiThread(() ->
                        ViewUtils.setViewVisibility(loadingView, View.GONE));
                });
            });
    }

    /**
     * 往上滚动加载数据
     *
     */
    private void showPreviousLogPage() {
        if (StringUtils.isEmpty(logFilePath)) {
            Logger.error(TAG, "filelist of log is null");
            ViewUtils.setViewVisibility(loadingViewTop, View.GONE);
            scrollView.resetTopTrigger();
            return;
        }

        // Goes back within the entry while an earlier page exists, and shows it scrolled to its
        // end.
        if (logPages != null && logPageIndex > 0) {
            if (logPageIndex <= logPages.length) {
                Logger.i(TAG, "showLogTextByFileUp, curfileInnerIndex:"
                    + logPageIndex + " size:" + logPages.length);
                logDetailView.setText(logPages[--logPageIndex]);
                scrollView.scrollToBottom();
                scrollView.resetTopTrigger();
                ViewUtils.setViewVisibility(loadingViewTop, View.GONE);
            } else {
                scrollView.resetTopTrigger();
                ViewUtils.setViewVisibility(loadingViewTop, View.GONE);
            }
            return;
        }
        // At page 0 the previous entry is read. From entry 0 the index becomes -1, and loadLogFile
        // returns false, so the start of the first entry is the top limit.
        AppExecutors.getInstance().getDiskIo().promise(() ->
            loadLogFile(logFileIndex - 1))
            .thenAccept(result -> {
                if (result == null || !SafeUnbox.unbox(result.getResult())) {
                    ThreadUtils.runOnUiThread(() -> {
                        scrollView.resetTopTrigger();
                        ViewUtils.setViewVisibility(loadingViewTop, View.GONE);
                    });
                    return;
                }
                Logger.i(
                    TAG,
                    "showLogTextByFileUp, show lastfile, now:" + logFileIndex
                );
                ThreadUtils.runOnUiThread(() -> {
                    // Overrides the 0 set by loadLogFile, so the previous entry opens at its last
                    // page, matching the scroll to the bottom.
                    logPageIndex = logPages.length - 1;
                    logDetailView.setText(logPages[logPageIndex]);
                    scrollView.scrollToBottom();
                    scrollView.resetTopTrigger();
                    ThreadUtils.runOnUiThread(
                        () -> ViewUtils.setViewVisibility(loadingViewTop, View.GONE));
                });
            });
    }

    public FeedbackDialogContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        shareInfoDetail = findViewById(R.id.share_info_detail);
        shareDialog = findViewById(R.id.share_dialog);
        logDetailView = findViewById(R.id.log_detail);
        showLogButton = findViewById(R.id.feedback_show_log);
        hideLogButton = findViewById(R.id.feedback_hide_log);
        packageNameView = findViewById(R.id.package_name);
        softVersionView = findViewById(R.id.soft_version);
        scrollView = findViewById(R.id.scrollView);
        loadingViewTop = findViewById(R.id.loading_view_top);
        loadingView = findViewById(R.id.loading_view);

        // If any view is missing, no listeners or texts are set, so the buttons and log paging
        // stay inert.
        if (shareInfoDetail == null
            || shareDialog == null
            || logDetailView == null
            || scrollView == null
            || showLogButton == null
            || hideLogButton == null
            || packageNameView == null
            || softVersionView == null
            || loadingViewTop == null
            || loadingView == null) {
            Logger.error(TAG, "findview is null");
            return;
        }

        // The show and hide buttons swap which of the two panels is visible.
        showLogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInfoDetail.setVisibility(View.VISIBLE);
                shareDialog.setVisibility(View.GONE);
            }
        });
        hideLogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInfoDetail.setVisibility(View.GONE);
                shareDialog.setVisibility(View.VISIBLE);
            }
        });
        packageNameView.setText("com.hicloud.browser");
        softVersionView.setText("11.1.5.301");
        // Each callback shows its spinner first. Every return path of the two page methods hides
        // it again and schedules the trigger reset, which lets the next edge scroll fire.
        scrollView.setOnScrollChangedListener(new FeedbackBorderScrollView.ScrollListener() {
            @Override
            public void onScrollTop() {
                ViewUtils.setViewVisibility(loadingViewTop, View.VISIBLE);
                showPreviousLogPage();
            }

            @Override
            public void onScrollBottom() {
                ViewUtils.setViewVisibility(loadingView, View.VISIBLE);
                showNextLogPage();
            }
        });
    }

    /**
     * 设置文件列表并展示第一屏
     * @param filePath filePath对象
     */
    public void setFileListAndShow(String filePath) {
        logFilePath = filePath;
        // A value of -1 makes showNextLogPage load entry 0 of the new archive.
        logFileIndex = -1;
        showNextLogPage();
    }

    /**
     * 设置日志文本信息并展示第一屏
     * @param logText 日志文本信息
     */
    public void setLogInfo(String logText) {
        this.logText = logText;
        appendLogText(this.logText);
    }

    private void appendLogText(String logText) {
        if (TextUtils.isEmpty(logText) || logDetailView == null) {
            Logger.error(TAG, "log text is null");
            return;
        }

        // Example: 25,000 characters with the start values append characters 0 to 9,999, then
        // offset becomes 10,000 and limit 20,000. A text of 5,000 takes the second branch,
        // appending all of it and setting limit to 20,000.
        int logTextLen = logText.length();
        if (logTextLen >= displayLimit) {
            logDetailView.append(logText.substring(displayOffset, displayLimit));
            displayOffset = displayLimit;
            displayLimit += CHUNK_SIZE;
        } else if (displayLimit - logTextLen < CHUNK_SIZE) {
            logDetailView.append(logText.substring(displayOffset, logTextLen));
            displayLimit += CHUNK_SIZE;
        } else {
            // Reached when the text is at least CHUNK_SIZE shorter than the limit, so there is
            // nothing left to append.
            ViewUtils.setViewVisibility(loadingView, View.GONE);
        }
    }

    /**
     * Runs on the disk IO executor. It returns true only after posting the new entry's text, index
     * and pages to the UI thread.
     */
    private boolean loadLogFile(int fileIndex) {
        File logFile = new File(logFilePath);
        if (fileIndex < 0 || !logFile.exists()) {
            return false;
        }

        StringBuilder logBuilder = new StringBuilder();
        char[] buffer = new char[4096];
        logText = "";
        // The ZipInputStream scans entries to find the requested file entry, and the ZipFile
        // supplies that entry's data stream. A null reader is allowed here and is simply not
        // closed.
        try (ZipFile zipFile = new ZipFile(logFilePath);
             ZipInputStream zis = new ZipInputStream(new FileInputStream(logFile));
             BufferedReader reader = openLogReader(zipFile, zis, fileIndex)) {
            if (reader == null) {
                return false;
            }
            int totalRead = 0;
            int len = reader.read(buffer);
            while (len > 0) {
                totalRead += len;
                // With MAX_LOG_BYTES at 4,194,304, a larger entry shows only the buffers read
                // before the limit.
                if (totalRead > MAX_LOG_BYTES) {
                    Logger.warn(TAG, "can not show more file content");
                    break;
                }
                logBuilder.append(buffer, 0, len);
                len = reader.read(buffer);
            }
            String text = logBuilder.toString();
            String[] pages = StringUtils.split(text, CHUNK_SIZE);
            // State is swapped on the UI thread so the page handlers never see the new pages with
            // an old index.
            ThreadUtils.runOnUiThread(() -> {
                logText = text;
                logFileIndex = fileIndex;
                logPages = pages;
                logPageIndex = 0;
            });
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "IOException while reading zip file: " + e.getMessage());
            return false;
        }
    }

    @Nullable
    private BufferedReader openLogReader(ZipFile zipFile, ZipInputStream zis, int fileIndex)
        throws IOException {
        ZipEntry entry = findZipEntry(zis, fileIndex);
        // A missing or directory entry gives no text, so loadLogFile returns false for it.
        if (entry == null || entry.isDirectory()) {
            return null;
        }
        // Decodes the entry as UTF-8 text.
        return new BufferedReader(
            new InputStreamReader(
                zipFile.getInputStream(entry),
                StandardCharsets.UTF_8));
    }

    @Nullable
    private ZipEntry findZipEntry(ZipInputStream zis, int fileIndex) throws IOException {
        ZipEntry entry = null;
        // Skips directory entries, so index 0 is the first file entry. It returns null
        // when the archive has fewer file entries.
        for (int i = 0; i < fileIndex + 1; i++) {
            // Inner loop steps over directory entries, so each outer pass lands on a file entry.
            do {
                entry = zis.getNextEntry();
            } while (entry != null && entry.isDirectory());
            if (entry == null) {
                return null;
            }
        }
        return entry;
    }

}
