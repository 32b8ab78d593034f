/*
 * Downloads a web app manifest and one of its icons on a three-thread pool and hands the result to
 * a DownloadCallback. downloadAndParse registers the manifest URL in pendingTasks and arms a
 * 15-second timeout on the main thread. A worker then fetches the manifest (capped at 50 KB) and
 * parses it into a PwaManifestBean. It picks the icon whose size best fits the screen density,
 * resolves it against the manifest URL and fetches it as Base64, with manifest plus icon capped at
 * 512 KB. Whichever of the worker and the timeout removes the pending entry first is the one that
 * invokes the callback.
 */
package com.huawei.fastapp.pwa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.fastapp.app.pwa.bean.PwaManifestBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PwaDownloadUtil {

    private static final String TAG = "PwaDownLoadUtil";

    /**
     * Worker reports arrive on a pool thread and timeout reports on the main thread, so an
     * implementation cannot assume one calling thread.
     */
    public interface DownloadCallback {
        void onManifestReady(PwaManifestBean pwaManifestBean);

        /**
         * @param reason 1 when the download fails, 2 when it times out
         */
        void onDownloadFailed(String manifestUrl, int reason);
    }

    /**
     * pendingTasks 任务队列，用来存放下载的队列
     * lock 当前锁
     * executor 使用线程池方式来异步下载
     * mainHandler 主线程
     * defaultIconSize
     */
    public static volatile ConcurrentHashMap<String, Object> pendingTasks =
            new ConcurrentHashMap<String, Object>();
    /**
     * Makes the check-and-remove in removePendingTask atomic; it also serves as the placeholder
     * value in pendingTasks, where only the key matters.
     */
    public static final Object lock = new Object();
    public static ExecutorService executor = Executors.newFixedThreadPool(3);
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Target icon size such as 96x96, filled lazily by the first downloadAndParse call from the
     * screen density and then kept for the life of the process.
     */
    public static String defaultIconSize = "";
    /**
     * Content-Length of the most recent manifest, or -1 when unknown; the icon download counts the
     * length of the manifest fetched on its own thread against its own 512 KB budget.
     */
    public static int contentLength = 0;

    /**
     * Set by downloadManifest on the pool thread that runs the task, so the icon budget on that
     * same thread counts its own manifest and not one fetched concurrently into contentLength.
     */
    private static final ThreadLocal<Integer> manifestLength = new ThreadLocal<Integer>();

    /**
     * Compares by the number after the last x: 48x48 sorts before 144x144. A size with no number,
     * such as any, makes parseInt throw NumberFormatException, which resolveIconUrl catches.
     */
    public static Comparator<String> sizeComparator = new Comparator<String>() {
        @Override
        public int compare(String size1, String size2) {
            String[] size1Array = size1.split("x");
            String[] size2Array = size2.split("x");
            int size1Value = Integer.parseInt(size1Array[size1Array.length - 1]);
            int size2Value = Integer.parseInt(size2Array[size2Array.length - 1]);
            return Integer.compare(size1Value, size2Value);
        }
    };

    /**
     * Maps density buckets in dpi to icon sizes; a density that is not one of these six keys is
     * treated as 640.
     */
    public static final Map<Integer, String> densityIconSizes = new HashMap<>();

    static {
        densityIconSizes.put(120, "36x36");
        densityIconSizes.put(160, "48x48");
        densityIconSizes.put(240, "72x72");
        densityIconSizes.put(320, "96x96");
        densityIconSizes.put(480, "144x144");
        densityIconSizes.put(640, "192x192");
    }

    public static String getIconSizeForDensity(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // For example, a 213 dpi screen has no entry, so it falls back to 640 and gets 192x192.
        if (!densityIconSizes.containsKey(densityDpi)) {
            densityDpi = 640;
        }
        return densityIconSizes.get(densityDpi);
    }

    public static String fetchManifest(String manifestUrl, Context context) {
        return downloadManifest(manifestUrl, context);
    }

    public static String pickIconUrl(String iconsJson, String manifestUrl) {
        return resolveIconUrl(iconsJson, manifestUrl);
    }

    public static void downloadAndParse(final String manifestUrl, final String pageUrl,
                                        final Context context, final DownloadCallback callback) {
        if (TextUtils.isEmpty(defaultIconSize)) {
            defaultIconSize = getIconSizeForDensity(context);
        }
        // A second request for a URL that is still pending is dropped without any callback; the
        // first request's callback is the only one that reports for that URL.
        if (pendingTasks.containsKey(manifestUrl)) {
            PwaLog.warn(TAG, "downloadAndParse: The same task is already being downloaded ");
            return;
        }
        pendingTasks.put(manifestUrl, lock);

        // The timeout is armed before the worker is queued, so time spent waiting for a free pool
        // thread counts toward the 15 seconds.
        scheduleDownloadTimeout(manifestUrl, callback);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                PwaLog.info(TAG, "downloadAndParse: Start to download manifest/icon in thread...manifestUrl=" +
                        manifestUrl);
                try {
                    PwaLog.debug(TAG, "downloadAndParse: Start to download manifest");

                    String manifestJson = fetchManifest(manifestUrl, context);

                    // When the manifest is empty but the timeout has already claimed the task,
                    // this test fails and execution falls through; parseManifest then returns null
                    // and the final claim also fails, so nothing is reported twice.
                    if (TextUtils.isEmpty(manifestJson) && consumePendingTask(manifestUrl)) {
                        PwaLog.error(TAG, "downloadAndParse: download manifest fail!, manifestUrl=" +
                                manifestUrl);

                        callback.onDownloadFailed(manifestUrl, 1);
                        return;
                    }
                    PwaManifestBean pwaManifestBean = parseManifest(manifestJson);
                    PwaLog.debug(TAG, "downloadAndParse: Start to download icon");
                    if (pwaManifestBean != null) {
                        pwaManifestBean.setManifestUrl(manifestUrl);
                        pwaManifestBean.setWebPageUrl(pageUrl);
                        // Returns an empty string when no usable icon exists or the icons JSON
                        // cannot be read; that leads to the generic failure at the end of run.
                        String iconDownloadUrl = pickIconUrl(pwaManifestBean.getIcons(), manifestUrl);
                        PwaLog.debug(TAG, "downloadAndParse: IconDownloadUrl is: " + iconDownloadUrl);
                        if (!TextUtils.isEmpty(iconDownloadUrl)) {
                            pwaManifestBean.setIconUrl(iconDownloadUrl);
                            // Runs on the same pool thread as fetchManifest, so the thread-local
                            // manifest length set there is what the icon budget uses.
                            String downloadResult = fetchIcon(iconDownloadUrl, context);
                            if (TextUtils.isEmpty(downloadResult)) {
                                PwaLog.error(TAG, "downloadAndParse: download icon fail!, manifestUrl=" +
                                        manifestUrl);
                                if (consumePendingTask(manifestUrl)) {
                                    callback.onDownloadFailed(manifestUrl, 1);
                                }
                                return;
                            }
                            if (!TextUtils.isEmpty(downloadResult)) {
                                pwaManifestBean.setIcon(downloadResult);
                                PwaLog.debug(TAG, "downloadAndParse: download manifest/icon success! " +
                                        "manifestUrl=" + manifestUrl);
                                if (consumePendingTask(manifestUrl)) {
                                    callback.onManifestReady(pwaManifestBean);
                                }
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // thrown by parseManifest for malformed manifest JSON
                    PwaLog.error(TAG, "downloadAndParse: IOException or JSONException, manifestUrl=" +
                            manifestUrl);
                }
                // Reached when the bean is null, the icon URL is empty or the manifest JSON is
                // malformed; all of these are reported as reason 1.
                if (consumePendingTask(manifestUrl)) {
                    PwaLog.error(TAG, "downloadAndParse: download manifest/icon fail!, manifestUrl=" +
                            manifestUrl);
                    callback.onDownloadFailed(manifestUrl, 1);
                }
            }
        });
    }

    /**
     * set download timeout, if the task is still pending when it fires, the download fails
     *
     * @param manifestUrl manifest url
     * @param callback    {@link #downloadAndParse(String, String, Context, DownloadCallback)} callback,
     *                    {@link DownloadCallback#onDownloadFailed(String, int)} is triggered on timeout
     */
    public static void scheduleDownloadTimeout(final String manifestUrl, final DownloadCallback callback) {
        PwaLog.info(TAG, "setDownloadTimeout");
        Runnable downloadTimeoutHandler = new Runnable() {
            @Override
            public void run() {
                PwaLog.info(TAG, "downloadTimeoutHandler| " + manifestUrl);
                if (consumePendingTask(manifestUrl)) {
                    PwaLog.error(TAG, "download time out!");
                    callback.onDownloadFailed(manifestUrl, 2);
                }
            }
        };
        // The posted runnable is never removed, so after a successful download it still runs; it
        // then finds no entry and does nothing.
        mainHandler.postDelayed(downloadTimeoutHandler, 15 * 1000);
    }

    public static boolean consumePendingTask(String manifestUrl) {
        return removePendingTask(manifestUrl);
    }

    public static PwaManifestBean parseManifest(String manifestJson) throws JSONException {
        return createManifestBean(manifestJson);
    }

    public static String fetchIcon(String iconDownloadUrl, Context context) {
        return downloadIconAsBase64(iconDownloadUrl, context);
    }

    public static String getAbsoluteUrl(String absoluteUrl, String relativeUrl) {
        PwaLog.warn(TAG, "getAbsUrl: " + " absolutePath=" + absoluteUrl + " relativePath=" +
                relativeUrl);
        String resultUrl = "";
        try {
            // Resolves relativeUrl against absoluteUrl: a src of icons/a.png against a manifest in
            // /app/ gives /app/icons/a.png on the same host, and an absolute src replaces the
            // base. A malformed base or src yields an empty string.
            URL url = new URL(new URL(absoluteUrl), relativeUrl);
            resultUrl = url.toString();
            PwaLog.debug(TAG, "getAbsUrl :" + resultUrl);
        } catch (MalformedURLException e) {
            resultUrl = "";
        }
        return resultUrl;
    }

    /**
     * Picks a src in three stages: an exact match with defaultIconSize, then the smallest listed
     * size at least that big, then the largest listed size. Malformed JSON throws, and a
     * non-numeric size throws NumberFormatException during sorting.
     */
    public static String selectIconSrc(String iconsJson) throws JSONException {
        Map<String, String> sizeSrcMap = new HashMap<String, String>();
        List<String> sizeList = new ArrayList<String>();
        String icon = "";

        JSONArray icons = new JSONArray(iconsJson);
        for (int i = 0; i < icons.length(); i++) {
            JSONObject obj = icons.getJSONObject(i);
            if (obj == null) {
                continue;
            }
            String sizes = obj.optString("sizes");
            String src = obj.optString("src");
            if (!TextUtils.isEmpty(sizes) && !TextUtils.isEmpty(src) &&
                    isImageFile(src)) {
                sizeSrcMap.put(sizes, src);
                sizeList.add(sizes);
            }
            // An exact size match stops the scan even when src lacks an image extension, because
            // this check is separate from the isImageFile filter above.
            if (defaultIconSize.equals(sizes) && !TextUtils.isEmpty(src)) {
                icon = src;
                break;
            }
        }

        if (TextUtils.isEmpty(icon)) {
            // For example, with a target of 96x96 and candidates 48x48, 512x512 and 144x144, the
            // sorted order is 48, 144, 512, and 144x144 is the first one at least 96.
            Collections.sort(sizeList, sizeComparator);
            for (String size: sizeList) {
                if (isSizeAtLeast(size, defaultIconSize)) {
                    icon = sizeSrcMap.get(size);
                    break;
                }
            }
        }

        // Reached only when every candidate is smaller than the target, so the last entry after
        // sorting is the largest. If two entries share a size, the map keeps the later src.
        if (TextUtils.isEmpty(icon) && !sizeList.isEmpty()) {
            icon = sizeSrcMap.get(sizeList.get(sizeList.size() - 1));
        }

        return icon;
    }

    /**
     * Compares only the number after the last x, so 144x144 against 96x96 gives 144 >= 96, which
     * is true.
     */
    public static boolean isSizeAtLeast(String size, String other) {
        String[] sizeArray = size.split("x");
        String[] otherArray = other.split("x");
        int sizeValue = Integer.parseInt(sizeArray[sizeArray.length - 1]);
        int otherValue = Integer.parseInt(otherArray[otherArray.length - 1]);
        return sizeValue >= otherValue;
    }

    /**
     * The suffix check is case-sensitive, so .Png or .Jpg does not match; a query string after the
     * extension also fails the test.
     */
    public static boolean isImageFile(String icon) {
        return icon.endsWith(".png") ||
                icon.endsWith(".PNG") ||
                icon.endsWith(".jpg") ||
                icon.endsWith(".JPG") ||
                icon.endsWith(".jpeg") ||
                icon.endsWith(".JPEG") ||
                icon.endsWith(".JPG") ||
                icon.endsWith(".jpg") ||
                icon.endsWith(".GIF") ||
                icon.endsWith(".gif") ||
                icon.endsWith(".webp") ||
                icon.endsWith(".WEBP") ||
                icon.endsWith(".ico") ||
                icon.endsWith(".ICO") ||
                icon.endsWith(".bmp") ||
                icon.endsWith(".BMP");
    }

    public static String downloadIconAsBase64(String iconDownloadUrl, Context context) {
        String iconBase64 = "";

        if (TextUtils.isEmpty(iconDownloadUrl)) {
            return iconBase64;
        }

        HttpURLConnection conn = null;
        BufferedInputStream bufferedIn = null;
        ByteArrayOutputStream byteArrayOut = null;
        BufferedOutputStream bufferedOut = null;
        try {
            // Any non-200 status, or a null connection, yields an empty string, which
            // downloadAndParse treats as an icon failure.
            conn = PwaConnectionFactory.openConnection(iconDownloadUrl, context);
            if (conn == null || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                PwaLog.error(TAG, "downloadAndParse: conn==null or status code is not 200");
                return iconBase64;
            }
            Integer threadManifestLength = manifestLength.get();
            // A Content-Length of -1 means the length is unknown. When it was stored for the
            // manifest, it lowers the combined total by one.
            int manifestSize = threadManifestLength == null ? contentLength : threadManifestLength;
            // The header check rejects an oversized icon early. An icon of 500,000 bytes with a
            // 20,000-byte manifest totals 520,000, which is under the 524,288 limit and passes.
            if (conn.getContentLength() + manifestSize > 512 * 1024) {
                PwaLog.error(TAG, "downloadIcon: File content exceeds limit");
                return iconBase64;
            }

            bufferedIn = new BufferedInputStream(conn.getInputStream());
            byteArrayOut = new ByteArrayOutputStream();
            bufferedOut = new BufferedOutputStream(byteArrayOut);
            int read = 0;
            int length = 0;
            int total = 0;
            // Bytes are counted one at a time because the header can be absent (-1) or inaccurate;
            // the download aborts as soon as the running total plus the manifest length exceeds
            // the limit.
            while ((read = bufferedIn.read()) != -1) {
                total++;
                if (total + manifestSize > 512 * 1024) {
                    PwaLog.error(TAG, "downloadIcon: File content exceeds limit");
                    return iconBase64;
                }
                bufferedOut.write(read);
                length++;
                if (length == 1024) {
                    bufferedOut.flush();
                    length = 0;
                }
            }
            bufferedOut.flush();
            // Base64.DEFAULT inserts line breaks into the output; callers receive that exact text.
            iconBase64 = Base64.encodeToString(byteArrayOut.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            PwaLog.error(TAG, "downloadIcon IOException");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
            } catch (IOException e) {
                PwaLog.error(TAG, "downloadIcon bufferedIn IOException");
            }
            try {
                if (byteArrayOut != null) {
                    byteArrayOut.close();
                }
            } catch (IOException e2) {
                PwaLog.error(TAG, "downloadIcon byteArrayOut IOException");
            }
            try {
                if (bufferedOut != null) {
                    bufferedOut.close();
                }
            } catch (IOException e3) {
                PwaLog.error(TAG, "downloadIcon bufferedOut IOException");
            }
        }
        return iconBase64;
    }

    public static String resolveIconUrl(String iconsJson, String manifestUrl) {
        String iconUrl = "";
        String iconSrc = "";
        try {
            // Each of these exceptions, including NumberFormatException from a size like any,
            // leaves iconUrl empty.
            iconSrc = selectIconSrc(iconsJson);
            if (!TextUtils.isEmpty(iconSrc)) {
                iconUrl = getAbsoluteUrl(manifestUrl, iconSrc);
            } else {
                PwaLog.error(TAG, "getIconDownloadUrl: failed to get icon url");
            }
        } catch (PatternSyntaxException | NumberFormatException | JSONException e) {
            PwaLog.error(TAG, "getIconDownloadUrl: IllegalArgumentException or JSONException");
        }
        return iconUrl;
    }

    public static String downloadManifest(String manifestUrl, Context context) {
        PwaLog.debug(TAG, "downloadManifest| start downloadManifest:" + manifestUrl);
        String resultManifest = "";
        HttpURLConnection conn = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            conn = PwaConnectionFactory.openConnection(manifestUrl, context);
            PwaLog.debug(TAG, "downloadManifest| getConn finished:" + manifestUrl);
            if (conn == null || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                PwaLog.error(TAG, "downloadAndParse: conn == null or status code is not 200");
                return resultManifest;
            }

            // The length is published both to the shared static and to this thread's slot before
            // the limit check, so the icon budget sees it even on the success path.
            int manifestContentLength = conn.getContentLength();
            contentLength = manifestContentLength;
            manifestLength.set(manifestContentLength);
            // Only a declared length over 50 KB is rejected here; an unknown length (-1) passes
            // and is limited by the read loop below.
            if ((manifestContentLength > 50 * 1024)) {
                PwaLog.error(TAG, "downloadManifest: File content exceeds limit");
                return resultManifest;
            }
            inputStreamReader = new InputStreamReader(conn.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            int ch;
            int totalRead = 0;
            // The limit counts decoded characters, not bytes, and counts line breaks even though
            // they are dropped.
            while ((ch = bufferedReader.read()) != -1) {
                totalRead++;
                if (totalRead > 50 * 1024) {
                    PwaLog.error(TAG, "downloadManifest: File content exceeds limit");
                    return resultManifest;
                }
                // Carriage returns and line feeds are removed, so the returned manifest is a
                // single line.
                if (ch != '\n' && ch != '\r') {
                    sb.append((char) ch);
                }
            }
            PwaLog.debug(TAG, "downloadManifest| conn.disconnect finished:" + manifestUrl);
            resultManifest = sb.toString();
        } catch (IOException e) {
            PwaLog.error(TAG, "downloadManifest IOException");
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                PwaLog.error(TAG, "downloadManifest bufferedReader IOException");
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                PwaLog.error(TAG, "downloadManifest inputStreamReader IOException");
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resultManifest;
    }

    public static boolean removePendingTask(String manifestUrl) {
        // The check and the removal run under one lock, so when the worker and the timeout race,
        // exactly one of them gets true.
        synchronized (lock) {
            if (pendingTasks.containsKey(manifestUrl)) {
                pendingTasks.remove(manifestUrl);
                return true;
            } else {
                return false;
            }
        }
    }

    public static PwaManifestBean createManifestBean(String manifestJson) throws JSONException {
        // An empty manifest gives null instead of throwing; downloadAndParse relies on this when
        // the timeout has already claimed the task.
        if (TextUtils.isEmpty(manifestJson)) {
            return null;
        }
        PwaLog.debug(TAG, "parseManifest: " + manifestJson);
        PwaManifestBean pwaManifestBean = new PwaManifestBean();
        pwaManifestBean.setManifestJsonString(manifestJson);
        JSONObject rootObject = new JSONObject(manifestJson);
        pwaManifestBean.setStartUrl(rootObject.optString("start_url"));
        pwaManifestBean.setDescription(rootObject.optString("description"));
        pwaManifestBean.setScope(rootObject.optString("scope"));
        pwaManifestBean.setDisplayMode(rootObject.optString("display"));
        pwaManifestBean.setScreenshot(rootObject.optString("screenshot"));
        pwaManifestBean.setOrientation(rootObject.optString("orientation"));
        pwaManifestBean.setThemeColor(rootObject.optString("theme_color"));
        pwaManifestBean.setBackgroundColor(rootObject.optString("background_color"));
        // optString turns the icons array into its JSON text, which selectIconSrc parses again; if
        // the key is missing, the result is empty and JSONArray parsing then fails.
        pwaManifestBean.setIcons(rootObject.optString("icons"));
        String name = rootObject.optString("name");
        String shortName = rootObject.optString("short_name");
        // When both names are missing, the bean is returned with neither name set.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(shortName)) {
            return pwaManifestBean;
        }
        pwaManifestBean.setName(name);
        pwaManifestBean.setShortName(shortName);
        // A missing name is filled from short_name and vice versa, so a manifest with only
        // short_name Foo yields Foo for both.
        if (TextUtils.isEmpty(name)) {
            pwaManifestBean.setName(shortName);
        }
        if (TextUtils.isEmpty(shortName)) {
            pwaManifestBean.setShortName(name);
        }
        return pwaManifestBean;
    }
}
