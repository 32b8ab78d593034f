/*
 * Downloads one HTTP resource into a content Uri, either as a single sequential stream or as
 * several ranged requests that write into the same target at their own offsets. download() runs
 * downloadInternal(), which picks the mode; the parallel path starts one initial "prior" TaskImpl
 * that learns the full length, registers with TaskRegistry and later fans out into up to
 * MAX_SLICE_COUNT slices, and every task that finishes with data asks the registry to split the
 * remaining work into a follow-up task. Each run ends in an int code: 1 is success, 0 means
 * stopped before starting, and other values are failure causes, recorded per slice offset in
 * errorCauseMap and merged at the end. The registry's sliceInfo, mStopped, mCallList and
 * mPendingTasks are shared across pool threads; stop() may be called at any time and cancels
 * in-flight calls. A cause of 1024 (zip data format) makes download() rebuild the client with a
 * different deflate interceptor and run once more.
 */
package com.huawei.hicloud.download.task.parallel;

import android.content.Context;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.task.BufferFlushObserver;
import com.huawei.hicloud.download.task.ObservableSink;
import com.huawei.hicloud.download.task.ProcessCallBack;
import com.huawei.hicloud.download.task.parallel.okhttp.DeflateInterceptor;
import com.huawei.hicloud.download.task.parallel.okhttp.GzipInterceptor;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpUtil;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ParallelHttpDownloader {
    /**
     * Caps the slice count returned by evaluateSliceCount and is passed as every sizing argument
     * of each ThreadExecutor built here, so at most this many tasks run at once.
     */
    public static final int MAX_SLICE_COUNT = 4;
    /**
     * Smallest slice the evaluators produce (1 MiB); a known length under twice this uses the
     * sequential path, and the initial task fans out only when the length exceeds it.
     */
    static final long MIN_SLICE_SIZE = 1048576L;
    /**
     * isResume treats more than this many slices as evidence that an earlier run already split the
     * file.
     */
    private static final int SENTINEL_SLICE_NUM = 1;
    private static final long INVALID_LENGTH = -1L;
    private static final long READ_BUFFER_SIZE = 8192;
    private static final String TAG = "ParaDownloader";
    private static final int HTTP_RANGE_ERROR = 416;
    private static final String NETWORK_DISCONNECT_EXCEPTION_MSG = "software caused connection abort";
    private static final String ZIP_DATA_FORMAT_EXCEPTION_MSG = "dataformatexception";
    /**
     * Failure cause per slice offset; each TaskImpl.call removes its own entry at start and puts
     * one back when it ends without success, taking the map's lock for both writes; mergeFailCause
     * turns the entries into one code.
     */
    final LongSparseArray<Integer> errorCauseMap = new LongSparseArray<>();
    @NonNull
    final TaskRegistry taskRegistry;
    @NonNull
    public final Context context;
    @NonNull
    private final String mSourceUrl;
    @NonNull
    private final Uri mTargetUri;
    @NonNull
    private final DownloadParams mParams;
    /**
     * Replaced with a fresh executor before the zip-format retry; parallelDownload shuts the
     * current one down when it ends, and stop() shuts it down at once.
     */
    @NonNull
    private volatile ThreadExecutor mExecutor;
    @NonNull
    private final Optional<ProcessCallBack> mCallback;
    /**
     * Content type supplied by the caller; when null or empty, isDownloadTypeValid accepts any
     * response.
     */
    @Nullable
    private final String mRawContentType;
    private static final long PARALLEL_REQUEST_DELAY = 1000L;
    private static final int MIN_REMAIN_TIME = 2;
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String HTML_MIME_TYPE = "text/html";
    /**
     * Set only by stop(); checked before tasks are added, at the start of downloadInternal, inside
     * the read loop and by ClosableCall.
     */
    private boolean mStopped = false;
    @NonNull
    private final Speeder mSpeeder = new Speeder();
    /**
     * Calls of parallel tasks still running, so stop() can cancel them; every access locks the
     * list itself.
     */
    @NonNull
    private final ArrayList<Call> mCallList = new ArrayList<>();
    /**
     * Tasks given to addTask whose run has not ended yet, counting a follow-up from before its
     * parent ends.
     */
    @NonNull
    private final AtomicInteger mPendingTasks = new AtomicInteger();
    /**
     * Replaced by download() with a client whose interceptors are rebuilt for the retry.
     */
    @NonNull
    private OkHttpClient mClient;
    /**
     * Code of the previous download() run; a 1024 result leads to a retry only when this differs
     * from 1024.
     */
    private int mLastCause;
    public ParallelHttpDownloader(@NonNull Context context, @NonNull OkHttpClient client, @NonNull String sourceUrl, @NonNull Uri targetUri, @Nullable SliceInfo sliceInfo, @Nullable ProcessCallBack processCallBack, @Nullable DownloadParams params, @Nullable String rawContentType) {
        this.context = context;
        mSourceUrl = sourceUrl;
        // The caller's client is copied through newBuilder, so adding the gzip and deflate
        // interceptors leaves the passed client unchanged.
        mClient = client.newBuilder().addInterceptor(new GzipInterceptor()).addInterceptor(new DeflateInterceptor()).build();
        mTargetUri = targetUri;
        taskRegistry = new TaskRegistry(sliceInfo);
        // The thread name carries the id of the constructing thread.
        mExecutor = new ThreadExecutor(MAX_SLICE_COUNT, MAX_SLICE_COUNT, "para-" + Thread.currentThread().getId(), MAX_SLICE_COUNT);
        mCallback = Optional.ofNullable(processCallBack);
        mParams = params == null ? new DownloadParams() : params;
        mRawContentType = rawContentType;
    }

    private void addTasks(@NonNull List<TaskRegistry.Task> tasks) {
        for (TaskRegistry.Task task : tasks) {
            addTask(task);
        }
    }

    /**
     * An empty slice list counts as not finished, so a run that never created a slice goes to
     * mergeFailCause instead of reporting success.
     */
    private boolean allFinished() {
        boolean allFinished = true;
        ArrayList<Slice> slices = taskRegistry.sliceInfo.slices;
        if (!(slices.size() > 0)) {
            return false;
        }

        for (Slice s : slices) {
            allFinished &= s.isFinished();
        }

        return allFinished;
    }

    /**
     * Takes the larger of 1 MiB and speed × 2000; for a speed of 1000 that is 2,000,000 bytes, so
     * a faster transfer needs a larger remaining piece before reSlice splits it.
     */
    private long calcMinReSliceSize() {
        return Math.max(MIN_SLICE_SIZE, mSpeeder.getSpeed() * 2 * 1000L);
    }

    /**
     * Works on the bytes still missing: for a 10 MiB file with 2 MiB done, remain is 8 MiB, the
     * slice size is 2 MiB and the count is 4; with 3 MiB remaining the size becomes 1 MiB and the
     * count 3.
     */
    static int calculateSliceCount(long fileSize, long speed, long downloaded) {
        long remain = fileSize - downloaded;
        return evaluateSliceCount(remain, evaluateSliceSize(remain));
    }

    /**
     * Treats any failure while the device has no network as resumable; otherwise only a message
     * containing "software caused connection abort", compared in lower case, counts.
     */
    private boolean canResume(@NonNull Throwable throwable) {
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            return true;
        }
        if (Objects.nonNull(throwable.getMessage())) {
            return throwable.getMessage().toLowerCase(Locale.ENGLISH).contains(NETWORK_DISCONNECT_EXCEPTION_MSG);
        }
        return false;
    }

    /**
     * ENOSPC maps to 16, the first bit mergeFailCause looks for; every other errno gets the
     * generic 1073741824.
     */
    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    private int convErrnoException(@NonNull ErrnoException ex) {
        if (ex.errno == OsConstants.ENOSPC) {
            return 16;
        } else {
            return 1073741824;
        }
    }

    private int convFileNotFoundException(FileNotFoundException ex) {
        return 128;
    }

    /**
     * Checks run in order, so a socket error raised while offline yields 34 rather than 258; the
     * 1024 result for a "dataformatexception" message is the one download() retries with other
     * interceptors.
     */
    private int convIoException(IOException e) {
        Logger.e(TAG, String.format(Locale.ENGLISH, "Download exception, exception type: %s, message: %s", e.getClass().getSimpleName(), e.getMessage()));
        if (canResume(e)) {
            Logger.i(TAG, "Client exception like network switch");
            return 34;
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof SSLHandshakeException) {
            return 258;
        }
        if (isZipDataFormatFailed(e)) {
            return 1024;
        }
        return 2;
    }

    /**
     * Only a positive length counts, so an unknown length (zero or negative) never selects the
     * sequential path here.
     */
    private boolean isKnownSmallLength(final long fileSize) {
        return fileSize > 0 && fileSize < 2 * MIN_SLICE_SIZE;
    }

    /**
     * Integer division rounds down, and a remainder smaller than one slice gives 0, which is
     * raised to 1; for example 500,000 bytes over 1 MiB slices yields one slice. evaluateSliceSize
     * never returns less than 1 MiB, so the divisor is never zero.
     */
    static int evaluateSliceCount(long remain, long sliceSize) {
        Logger.i(TAG, "remain length: " + remain + " ,per slice size: " + sliceSize);

        long sliceCount = remain / sliceSize;
        if (sliceCount < MAX_SLICE_COUNT) {
            return Math.max(1, (int) sliceCount);
        }

        return MAX_SLICE_COUNT;
    }

    /**
     * A quarter of the remaining bytes, but never below 1 MiB: 8 MiB gives 2 MiB and 3 MiB gives 1
     * MiB.
     */
    static long evaluateSliceSize(long remain) {
        long sliceSize = remain / MAX_SLICE_COUNT;
        return Math.max(sliceSize, MIN_SLICE_SIZE);
    }

    /**
     * A missing or empty header returns Default directly; otherwise parsing is handed to
     * StringUtils with the same default.
     */
    private long getHeaderFieldLong(Response conn, String name, long Default) {
        String valueString = conn.header(name);
        return StringUtils.isEmpty(valueString) ? Default : StringUtils.parseLong(valueString, Default);
    }

    /**
     * Returns null for a null response or a response without a body, logging only the second case.
     */
    @Nullable
    private Source getSourceFromResponse(@Nullable Response response) {
        if (Objects.isNull(response)) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (Objects.isNull(responseBody)) {
            Logger.e(TAG, "download server failed, null body");
            return null;
        }
        return responseBody.source();
    }

    /**
     * A run counts as resumed if an earlier split left more than one slice, or if the single slice
     * already holds bytes; an empty list means a fresh start.
     */
    private boolean isResume(@NonNull SliceInfo sliceInfo) {
        int sliceSize = sliceInfo.slices.size();

        if (sliceSize <= 0) {
            return false;
        }

        if (sliceSize > SENTINEL_SLICE_NUM || sliceInfo.slices.get(0).getReceived() > 0) {
            return true;
        }

        return false;
    }

    private boolean isZipDataFormatFailed(@NonNull Throwable throwable) {
        if (Objects.nonNull(throwable.getMessage())) {
            return throwable.getMessage().toLowerCase(Locale.ENGLISH).contains(ZIP_DATA_FORMAT_EXCEPTION_MSG);
        }
        return false;
    }

    /**
     * Rejects only the case where the server answers with text/html while the expected type is not
     * HTML; for example expected "application/zip" against "text/html; charset=utf-8" returns
     * false. A missing response type or any non-HTML type passes.
     */
    @VisibleForTesting
    boolean isDownloadTypeValid(@NonNull Response response) {
        if (TextUtils.isEmpty(mRawContentType)) {
            return true;
        }
        String contentType = response.header(CONTENT_TYPE);
        if (contentType != null && contentType.toLowerCase(Locale.US).startsWith(HTML_MIME_TYPE)) {
            boolean isHtml = mRawContentType.toLowerCase(Locale.US).startsWith(HTML_MIME_TYPE);
            if (!isHtml) {
                Logger.i(TAG, "contentType is different, rawContentType: " + mRawContentType);
            }
            return isHtml;
        }
        return true;
    }

    /**
     * When both the response and the stored eTag are present they must match exactly and the
     * content type is not checked; if either is empty the decision falls to isDownloadTypeValid.
     */
    @VisibleForTesting
    boolean isDownloadValid(@Nullable Response response) {
        if (response == null) {
            Logger.i(TAG, "response is null");
            return false;
        }
        String responseEtag = response.header("eTag");
        String localEtag = mParams.getEtag().get();
        if (TextUtils.isEmpty(responseEtag) || TextUtils.isEmpty(localEtag)) {
            return isDownloadTypeValid(response);
        }
        boolean valid = TextUtils.equals(responseEtag, localEtag);
        if (!valid) {
            Logger.i(TAG, "etags is different, responseEtag: " + responseEtag + ", localEtag: " + localEtag);
        }
        return valid;
    }

    /**
     * Uses the first slice as the whole file, adding one if the list is empty; on success it is
     * marked finished even when fewer bytes than contentLength arrived, which is only logged.
     */
    private int legacyDownload() {
        SliceInfo sliceInfo = taskRegistry.sliceInfo;
        ArrayList<Slice> slices = sliceInfo.slices;

        if (slices.size() == 0) {
            Logger.w(TAG, "slice list size is 0");
            slices.add(new Slice());
        }

        Slice sentinel = slices.get(0);
        int code = doLegacyDownload(sentinel);

        if (code == 1) {
            if (sliceInfo.contentLength >= 0 && sentinel.getReceived() < sliceInfo.contentLength) {
                Logger.w(TAG, "Known content length: " + sliceInfo.contentLength + ", but received bytes is not completed: " + sentinel.getReceived());
            }
            sentinel.setFinished(true);
        }

        return code;
    }

    /**
     * An empty map yields the generic 1073741824. Entries are visited in ascending offset order,
     * and the first one whose cause contains any of the listed bits is returned, so with {0: 258,
     * 1 MiB: 16} the result is 258 because 258 contains bit 2. Causes with none of the bits, such
     * as 128 or 1024, are returned only through the fallback to the first entry.
     */
    private int mergeFailCause() {
        if (errorCauseMap.size() <= 0) {
            return 1073741824;
        }

        // causes are checked in this priority order
        int[] priors = new int[]{16, 32, 2, 4, 8};

        for (int i = 0; i < errorCauseMap.size(); i++) {
            int cause = errorCauseMap.valueAt(i);

            for (int prior : priors) {
                if ((cause & prior) == prior) {
                    return cause;
                }
            }
        }

        return errorCauseMap.valueAt(0);
    }

    /**
     * Only 200 and 201 responses report onConnected, so a resumed 206 does not; a chunked response
     * (any Transfer-Encoding header) reports length -1 whatever Content-Length says.
     */
    private void parseLegacyOkHeaders(Response conn) {
        if (conn.code() != 200 && conn.code() != HttpURLConnection.HTTP_CREATED) {
            return;
        }

        long length = INVALID_LENGTH;
        if (conn.header("Transfer-Encoding") == null) {
            length = getHeaderFieldLong(conn, "Content-Length", -1);
        }
        final long total = length;
        final String eTag = conn.header("eTag");
        mCallback.ifPresent(back -> back.onConnected(total, eTag, conn.header(CONTENT_TYPE)));
    }

    /**
     * Polls every 200 ms until no added task is pending and the executor reports no active thread.
     * Once the executor is shut down (stop()), queued tasks are dropped, so only active threads
     * are waited for.
     */
    private void waitForTasks(@NonNull ThreadExecutor threadExecutor) {
        while ((mPendingTasks.get() > 0 && !threadExecutor.isShutdown()) || threadExecutor.getActiveCount() > 0) {
            ThreadUtils.delay(200L);
        }
    }

    /**
     * The pending count rises before submission so waitForTasks cannot see zero between submitting
     * and starting. A follow-up from reSlice is submitted inside the task body, before thenAccept
     * lowers this task's count, which keeps the count above zero through a chain of follow-ups.
     */
    void addTask(@NonNull TaskRegistry.Task task) {
        if (mStopped) {
            Logger.e(TAG, "stopped, don't add task");
            return;
        }

        mPendingTasks.incrementAndGet();
        Promise.supplyAsync(() -> {
            Logger.i(TAG, "task begin");

            TaskRegistry.TaskResult taskResult;
            try {
                taskResult = task.call();
            } finally {
                Logger.i(TAG, "task end");
            }

            if (taskResult != null) {
                // Tasks that registered themselves are removed from the registry once their run
                // has ended.
                if (taskResult.successAdded) {
                    taskRegistry.removeTask(task);
                }

                // Only a run that moved data, and only while not stopped, asks the registry to
                // split off more work, sized by the current speed.
                if (taskResult.successExecuted && !mStopped) {
                    long minSliceSize = calcMinReSliceSize();
                    Slice slice = taskRegistry.reSlice(minSliceSize);

                    if (slice != null) {
                        addTask(createParallelTask(slice));
                    }
                }
            }

            return taskResult;
        }, mExecutor).thenAccept(result -> mPendingTasks.decrementAndGet());
    }

    /**
     * Plain buffered sink with no progress wrapper; writeToLimit reports progress itself.
     */
    BufferedSink createBufferedSink(SeekableUriOutputStream seekableUriOutputStream) {
        return Okio.buffer(Okio.sink(seekableUriOutputStream));
    }

    TaskRegistry.Task createParallelTask(@NonNull Slice slice) {
        return createParallelTask(slice, false);
    }

    /**
     * Runs on the same executor after a one-second wait, taking a worker thread during the wait;
     * it is not counted in mPendingTasks, so waitForTasks waits for it only while its thread is
     * active. The count is based on contentLength minus the bytes already downloaded.
     */
    @NonNull
    Promise<List<Slice>> createParallelTasks() {
        return Promise.supplyAsync(() -> {
            ThreadUtils.delay(PARALLEL_REQUEST_DELAY);

            int sliceCount = calculateSliceCount(taskRegistry.sliceInfo.contentLength, mSpeeder.getSpeed(), taskRegistry.getDownloadedLength());
            return taskRegistry.createSlices(sliceCount);
        }, mExecutor);
    }

    SeekableUriOutputStream createSeekableUriOutputStream(@NonNull Context context, @NonNull Uri dest, @NonNull BufferFlushObserver bufferFlushObserver) throws FileNotFoundException {
        return SeekableUriOutputStream.create(context, dest, bufferFlushObserver);
    }

    /**
     * Continues from offset + received with a Range header whenever that sum is positive.
     * Resources close in reverse order: the response first, then the sink, whose buffered bytes
     * are written out and reach the flush callback that advances the slice, and the stream last.
     */
    int doLegacyDownload(@NonNull Slice slice) {
        Logger.i(TAG, "doLegacyDownload: slice=" + slice);

        long start = slice.getOffset() + slice.getReceived();
        boolean resume = start > 0;
        Request.Builder requestBuilder;

        requestBuilder = RequestBuilder.createRequestBuilder(mParams, mSourceUrl);
        if (resume) {
            requestBuilder = RequestBuilder.addRange(requestBuilder, start);
        }

        // Each flush adds the flushed bytes to the slice and passes a copy of sliceInfo out, while
        // the ObservableSink reports raw progress as bytes are written.
        try (SeekableUriOutputStream seekableUriOutputStream = SeekableUriOutputStream.create(context, mTargetUri, received -> {
            slice.setReceived(slice.getReceived() + received);
            mCallback.ifPresent(back -> back.onFlushed(taskRegistry.sliceInfo.copy()));
        }); final BufferedSink sink = Okio.buffer(new ObservableSink(Okio.sink(seekableUriOutputStream),
                received -> mCallback.ifPresent(back -> back.onProgress(received)))); final Response response = mClient.newCall(requestBuilder.build()).execute()) {

            if (response == null) {
                return 1073741824;
            }

            int code = response.code();
            int ret = parseLegacyDownloadHttpCode(code, resume);
            if (ret == 1) {
                if (!isDownloadValid(response)) {
                    Logger.e(TAG, "Invalid download task.");
                    return 1073741824;
                }
                parseLegacyOkHeaders(response);

                // A resumed write must start where the earlier bytes ended, matching the Range
                // start sent in the request.
                if (resume) {
                    seekableUriOutputStream.seek(start);
                }

                ResponseBody responseBody = response.body();
                if (Objects.isNull(responseBody)) {
                    Logger.e(TAG, "download server failed, null body");
                    return 1073741824;
                }
                BufferedSource source = responseBody.source();
                if (source == null) {
                    return 1073741824;
                }
                // Copies until the server ends the body; there is no length check, which is why
                // legacyDownload only warns on a short count.
                sink.writeAll(source);
            }

            return ret;
        } catch (FileNotFoundException ex) {
            Logger.e(TAG, "Download FNF");
            return convFileNotFoundException(ex);
        } catch (IOException ex) {
            return convIoException(ex);
        } catch (Exception ex) {
            return 1073741824;
        }
    }

    /**
     * Code 0 means the downloader was stopped and no callback fires; 1 reports completion with a
     * copy of sliceInfo; other codes report failure, except the zip-format case handled below.
     */
    public void download() {
        long start = System.currentTimeMillis();
        int code = downloadInternal();
        if (code == 0) {
            Logger.i(TAG, "No further action is needed to execute");
            return;
        }

        if (code == 1) {
            mCallback.ifPresent(back -> back.onCompleted(taskRegistry.sliceInfo.copy()));
            Logger.i(TAG, "Task finished, costs: " + (System.currentTimeMillis() - start));
        } else if (code == 1024 && mLastCause != code) {
            Logger.i(TAG, "Task failed due to zip data format error, will retry");
            OkHttpClient.Builder builder = mClient.newBuilder();
            builder.interceptors().clear();

            builder.addInterceptor(new GzipInterceptor()).addInterceptor(new DeflateInterceptor(true));

            mClient = builder.build();
            // A new executor is needed because a parallel run shuts the previous one down when it
            // ends.
            mExecutor = new ThreadExecutor(MAX_SLICE_COUNT, MAX_SLICE_COUNT, "para-" + Thread.currentThread().getId(), MAX_SLICE_COUNT);
            mLastCause = code;
            download();
        } else {
            mCallback.ifPresent(back -> back.onFailed(code, taskRegistry.sliceInfo.copy()));
        }
        mLastCause = code;
    }

    /**
     * Without parallel support the sequential path is always taken. A resumed run keeps the mode
     * the earlier run used, read from a copy of sliceInfo; a fresh run goes sequential only for a
     * known length under 2 MiB and otherwise runs in parallel, including when the length is
     * unknown.
     */
    int downloadInternal() {
        if (mStopped) {
            Logger.e(TAG, "stopped, do nothing");
            return 0;
        }

        Logger.i(TAG, "Enter download");
        mCallback.ifPresent(ProcessCallBack::onStart);

        if (!mParams.isSupportParallel()) {
            return legacyDownload();
        }

        SliceInfo sliceInfo = taskRegistry.sliceInfo.copy();
        boolean resume = isResume(sliceInfo);

        if (resume) {
            if (sliceInfo.supportParallel) {
                return parallelDownload();
            } else {
                return legacyDownload();
            }
        }

        if (isKnownSmallLength(mParams.getTotalLength())) {
            Logger.i(TAG, "Use legacy due to small file length");
            return legacyDownload();
        }

        return parallelDownload();
    }

    /**
     * Existing slices are adjusted against contentLength and each unfinished one gets a non-prior
     * task, which accepts only 206 responses; with no slices a single prior task starts from
     * offset zero and discovers the length.
     */
    int parallelDownload() {
        try {
            mSpeeder.start();

            List<Slice> slices = taskRegistry.getSlicesCopy();
            long contentLength = taskRegistry.sliceInfo.contentLength;
            if (slices.size() > 0) {
                taskRegistry.fixSlices(slices, contentLength);
                for (Slice slice : slices) {
                    if (!slice.isFinished()) {
                        addTask(createParallelTask(slice));
                    }
                }
            } else {
                // no slices yet: start with the initial task
                addTask(createParallelTask(new Slice(), true));
            }
        } finally {
            // Runs even if creating or adding tasks throws, so the executor is always drained and
            // shut down before the result is read.
            waitForTasks(mExecutor);
            mExecutor.shutdown();
        }

        // Success requires every slice to be finished; otherwise the recorded causes are merged.
        return allFinished() ? 1 : mergeFailCause();
    }

    /**
     * A 200 or 201 on a resumed request means the server ignored the Range header and would send
     * the file from byte 0 to be written at the resume offset, so it yields 516; a 206 on a fresh
     * request also yields 516. Listed server errors yield 516 and any other status the generic
     * cause.
     */
    int parseLegacyDownloadHttpCode(final int code, final boolean resume) {
        Logger.i(TAG, "receive rsp with code: " + code);

        switch (code) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
                if (resume) {
                    Logger.w(TAG, "Expected partial, but received OK");
                    return 516;
                }
                return 1;

            case HttpURLConnection.HTTP_PARTIAL:
                if (!resume) {
                    Logger.w(TAG, "Expected OK, but received partial");
                    return 516;
                }
                return 1;

            case HTTP_RANGE_ERROR:
            case HttpURLConnection.HTTP_PRECON_FAILED:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_UNAVAILABLE:
                return 516;

            default:
                return 1073741824;
        }
    }

    /**
     * The flag is set before the list lock is taken, so a ClosableCall created later sees it under
     * the same lock and cancels its own call; shutdownNow then stops the pool.
     */
    public void stop() {
        mStopped = true;
        synchronized (mCallList) {
            for (Call call : mCallList) {
                call.cancel();
            }
        }
        mExecutor.shutdownNow();
    }

    /**
     * Every slice gets a non-prior task, which needs a 206 response.
     */
    @NonNull
    private List<TaskRegistry.Task> createParallelTasks(@NonNull List<Slice> slices) {
        ArrayList<TaskRegistry.Task> tasks = new ArrayList<>(MAX_SLICE_COUNT);
        for (Slice s : slices) {
            tasks.add(createParallelTask(s));
        }
        return tasks;
    }

    @VisibleForTesting
    TaskRegistry.Task createParallelTask(@NonNull Slice slice, boolean prior) {
        return new TaskImpl(slice, prior);
    }

    /**
     * Used as a try resource in TaskImpl.call, declared before the response so it is closed after
     * it, which removes the call from mCallList.
     */
    private class ClosableCall implements Closeable {
        @NonNull
        private final Call realCall;

        ClosableCall(@NonNull Call call) {
            realCall = call;
            synchronized (mCallList) {
                if (mStopped) {
                    call.cancel();
                } else {
                    mCallList.add(call);
                }
            }
        }

        @Override
        public void close() {
            synchronized (mCallList) {
                mCallList.remove(realCall);
            }
        }
    }

    /**
     * Downloads one slice with a ranged request; the prior flag marks the initial task, which also
     * probes the length and starts the fan-out.
     */
    public class TaskImpl extends TaskRegistry.Task {
        private final boolean prior;
        private final Slice slice;

        TaskImpl(@NonNull Slice slice, boolean prior) {
            super(slice);
            this.slice = slice;
            this.prior = prior;
        }

        /**
         * 200 or 201 is accepted only from the prior task, whose range starts at zero; other tasks
         * need 206. 416 and 412 give 516, 500 and 503 give 2, any other status the generic cause.
         */
        @VisibleForTesting
        int parseHttpCode(Response resp) {
            if (Objects.isNull(resp)) {
                Logger.e(TAG, "response is null");
                return 516;
            }

            int code = resp.code();
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED: {
                    if (prior) {
                        return 1;
                    }
                    Logger.e(TAG, "Expected 206 but get 200, discard this task");
                    return 516;
                }
                case HttpURLConnection.HTTP_PARTIAL:
                    return 1;

                case HTTP_RANGE_ERROR:
                case HttpURLConnection.HTTP_PRECON_FAILED: {
                    Logger.e(TAG, "download server failed and will retry, return code: " + code);
                    return 516;
                }

                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                case HttpURLConnection.HTTP_UNAVAILABLE: {
                    Logger.e(TAG, "download server failed and will retry, return code: " + code);
                    return 2;
                }
                default:
                    Logger.e(TAG, "download server failed, return code: " + code);
                    return 1073741824;
            }
        }

        /**
         * Returns the bytes written in this call, or -1 when a non-prior task cannot register.
         * received is read once at entry, so the limit test uses offset + starting received +
         * wrote; with offset 4 MiB, 1 MiB received and a limit of 6 MiB the loop stops once wrote
         * reaches 1 MiB.
         */
        long writeToLimit(@NonNull BufferedSink sink, @NonNull Source source) throws IOException {
            boolean inTasks = false;
            long received = slice.getReceived();
            long wrote = 0L;
            long bytesRead = source.read(sink.buffer(), READ_BUFFER_SIZE);

            while (bytesRead >= 0) {
                // Leaving on stop does not mark the slice finished, so a later run resumes it.
                if (mStopped) {
                    Logger.e(TAG, "task stopped, break out");
                    return wrote;
                }
                // An empty read consumes nothing; the loop waits 50 ms and reads again without
                // touching counters.
                if (bytesRead == 0) {
                    Logger.e(TAG, "read nothing");
                    ThreadUtils.delay(50L);
                    bytesRead = source.read(sink.buffer(), READ_BUFFER_SIZE);
                    continue;
                }
                wrote += bytesRead;
                sink.emitCompleteSegments();

                // A non-prior task joins the registry only after its first non-empty read, so one
                // whose response yields no data never registers.
                if (!inTasks && !prior) {
                    inTasks = true;
                    if (!taskRegistry.addTask(this)) {
                        Logger.e(TAG, "failed to add self to task-registry, break");
                        return -1L;
                    }
                }

                mSpeeder.update(bytesRead);
                final long readCount = bytesRead;
                mCallback.ifPresent(back -> back.onProgress(readCount));

                // detect if this task should continue
                long writeLimit = getWriteLimit();
                if (writeLimit != -1 && ((slice.getOffset() + received + wrote) >= writeLimit)) {
                    slice.setFinished(true);
                    Logger.i(TAG, "length reached, break out");
                    break;
                }

                bytesRead = source.read(sink.buffer(), READ_BUFFER_SIZE);
            }
            // With no known limit the slice can only be complete when the stream ends, so it is
            // marked finished here.
            if (getWriteLimit() == INVALID_LENGTH) {
                Logger.i(TAG, "Unknown file size, mark task finished at the end of buffering write");
                slice.setFinished(true);
            }
            Logger.i(TAG, "socket exhausted, exit");
            return wrote;
        }

        /**
         * Any earlier cause for this offset is dropped first, so a retried slice is judged only by
         * this run. Resources close in reverse order: response, call registration, sink (writing
         * out buffered bytes through the flush callback), then the stream.
         */
        @RequiresApi(api = VERSION_CODES.LOLLIPOP)
        @NonNull
        @Override
        public TaskRegistry.TaskResult call() {
            synchronized (errorCauseMap) {
                errorCauseMap.remove(slice.getOffset());
            }
            // The Range starts at the slice's current position, so a resubmitted slice continues
            // where its bytes end.
            Request.Builder builder = RequestBuilder.addRange(RequestBuilder.createRequestBuilder(mParams, mSourceUrl), slice.getOffset() + slice.getReceived());
            boolean ret = false;
            long wrote = 0L;
            int cause = 0;
            try (SeekableUriOutputStream seekableUriOutputStream = createSeekableUriOutputStream(context, mTargetUri, received -> {
                slice.setReceived(slice.getReceived() + received);
                mCallback.ifPresent(back -> back.onFlushed(taskRegistry.sliceInfo.copy()));
            }); final BufferedSink sink = createBufferedSink(seekableUriOutputStream); ClosableCall closableCall = new ClosableCall(mClient.newCall(builder.build())); final Response response = closableCall.realCall.execute()) {
                cause = parseHttpCode(response);
                if (cause == 1) {
                    if (!isDownloadValid(response)) {
                        cause = 1073741824;
                        return new TaskRegistry.TaskResult(false, false);
                    }
                    seekableUriOutputStream.seek(slice.getOffset() + slice.getReceived());

                    Source source = getSourceFromResponse(response);
                    if (source == null) {
                        Logger.e(TAG, "source is null.");
                        cause = 1073741824;
                        return new TaskRegistry.TaskResult(false, false);
                    }

                    if (prior) {
                        // The full instance length comes from Content-Range or Content-Length;
                        // zero or less is recorded as 516.
                        long length = HttpUtil.getInstanceLength(response.code(), response.header("Content-Range"), response.header("Content-Length"));
                        Logger.i(TAG, "instance length: " + length + ",isSupportParallel is: " + mParams.isSupportParallel());
                        if (length <= 0) {
                            Logger.w(TAG, "instance length is zero, try with legacy.");
                            cause = 516;
                            return new TaskRegistry.TaskResult(false, false);
                        }
                        taskRegistry.updateParallelInfo(length, mParams.isSupportParallel());

                        // From here on ret is true, so even if a later exception occurs addTask
                        // removes this task from the registry.
                        if (!taskRegistry.addTask(this)) {
                            Logger.e(TAG, "failed to add self to task-registry, break");
                            return new TaskRegistry.TaskResult(false, false);
                        }
                        // the task is registered from here on
                        ret = true;

                        seekableUriOutputStream.tryPreAllocate(length);
                        mCallback.ifPresent(back -> back.onConnected(length, response.header("eTag"), response.header(CONTENT_TYPE)));

                        // The fan-out runs asynchronously after its delay, while this task keeps
                        // reading from offset zero.
                        if (taskRegistry.sliceInfo.supportParallel) {
                            if (length > MIN_SLICE_SIZE) {
                                createParallelTasks().thenAccept(result -> {
                                    if (result == null || result.getResult() == null) {
                                        Logger.i(TAG, "accept: result or result.getResult() is null. ");
                                        return;
                                    }
                                    List<Slice> parallelSlices = result.getResult();
                                    addTasks(createParallelTasks(parallelSlices));
                                });
                            }
                        }
                    }

                    wrote = writeToLimit(sink, source);
                    // -1 from writeToLimit means the task failed to register, so it is reported as
                    // not added.
                    ret = wrote >= 0;

                    return new TaskRegistry.TaskResult(ret, wrote > 0L);
                }

                return new TaskRegistry.TaskResult(false, false);
            } catch (FileNotFoundException ex) {
                Logger.e(TAG, "Download FNF");
                cause = convFileNotFoundException(ex);
            } catch (IOException e) {
                Logger.e(TAG, "Download IOException");
                cause = convIoException(e);
            } catch (ErrnoException ex) {
                Logger.e(TAG, "Download ErrnoException");
                cause = convErrnoException(ex);
            } catch (Exception ex) {
                Logger.e(TAG, "Download Exception " + ex.getMessage());
                cause = 1073741824;
            } finally {
                // Only runs that end with a cause other than 1 are recorded; early returns where
                // the cause is still 1, such as failing to register, record nothing. An initial
                // task that received no bytes is recorded as 516.
                if (cause != 1) {
                    if (prior && slice.getReceived() <= 0) {
                        Logger.i(TAG, "Error of initial task, will retry with legacy");
                        cause = 516;
                    }
                    synchronized (errorCauseMap) {
                        errorCauseMap.put(slice.getOffset(), cause);
                    }
                }
            }
            // Reached only after an exception; ret can still be true when the prior task
            // registered before failing.
            return new TaskRegistry.TaskResult(ret, wrote > 0);
        }
    }
}
