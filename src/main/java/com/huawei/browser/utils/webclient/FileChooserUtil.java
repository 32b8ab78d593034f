/*
 * Lets a web page's file input pick or capture files and sends the chosen URIs back to the page.
 * showFileChooser builds a ChooseIntentInfo on the disk IO executor. When capture is enabled and
 * the accept types fit one media category, that info holds a direct capture intent. Otherwise it
 * holds an ACTION_CHOOSER that wraps the params' default intent and adds camera or recorder
 * intents. The info then goes to the UI thread and is launched through the view model, and the
 * result is checked and turned into URIs. When the result carries no data, the image capture
 * output file is used instead.
 */
package com.huawei.browser.utils.webclient;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.FileChooserUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileChooserUtil {
    private static final String TAG = "FileChooserUtil";
    private static final String IMAGES_DIR = "images";
    private static final String TEMP_IMAGE_DIR = IMAGES_DIR + File.separator + "temp";
    /**
     * Starts true, so only the first ensureImageCaptureDir call wins the compareAndSet and deletes
     * the temp image folder, even if several threads arrive at once; later calls keep whatever
     * files are already there.
     */
    private static final AtomicBoolean cleanPending = new AtomicBoolean(true);

    /**
     * Intents and permissions needed to show a file chooser.
     */
    public static class ChooseIntentInfo {
        /**
         * The intent actually launched: either a direct capture intent or an ACTION_CHOOSER
         * wrapping defaultIntent.
         */
        @Nullable
        public Intent chooserIntent;
        /**
         * Null in capture mode; otherwise the same intent that was placed under EXTRA_INTENT of
         * the chooser.
         */
        @Nullable
        public Intent defaultIntent;
        /**
         * Runtime permissions the capture intents need, kept free of duplicates by addPermission.
         */
        public List<String> permissions = new ArrayList<>();
        /**
         * Scanned again after the result arrives to find the EXTRA_OUTPUT URI of the image capture
         * intent.
         */
        public List<Intent> captureIntents = new ArrayList<>();
    }

    /**
     * Ignores a null list or an empty permission and skips one already present, so offering both
     * image and video capture still yields a single CAMERA entry.
     */
    private static void addPermission(@NonNull List<String> list, String permission) {
        if (list == null || TextUtils.isEmpty(permission)) {
            return;
        }
        if (list.contains(permission)) {
            return;
        }
        list.add(permission);
    }

    /**
     * Null tells buildChooseIntentInfo to fall back to the general chooser: when the accept types
     * span several categories, when audio, video and image all fail to match or resolve, or when
     * no output URI exists for image capture. Audio is checked before video and video before
     * image.
     */
    @Nullable
    private static ChooseIntentInfo createCaptureChooseInfo(
            @NonNull WebChromeClient.FileChooserParams params, @NonNull Context context) {
        ChooseIntentInfo info = new ChooseIntentInfo();
        List<String> acceptTypes = new ArrayList<>(Arrays.asList(params.getAcceptTypes()));
        if (!FileChooserUtils.hasSingleMediaCategory(acceptTypes)) {
            Logger.infoLog(TAG, "isCaptureEnabled, while acceptTypes are various, let user choose manually");
            return null;
        }
        Intent captureIntent = null;
        if (FileChooserUtils.acceptsAudio(acceptTypes)) {
            // When no recorder app resolves this is null, captureIntent stays null and the method
            // ends by returning null below.
            Intent audioIntent = createAudioCaptureIntent(context);
            info.captureIntents.add(audioIntent);
            addPermission(info.permissions, Manifest.permission.RECORD_AUDIO);
            captureIntent = audioIntent;
        } else if (FileChooserUtils.acceptsVideo(acceptTypes)) {
            Intent videoIntent = createVideoCaptureIntent(context);
            info.captureIntents.add(videoIntent);
            addPermission(info.permissions, Manifest.permission.CAMERA);
            captureIntent = videoIntent;
        } else if (FileChooserUtils.acceptsImage(acceptTypes)) {
            Intent imageCaptorIntent = createImageCaptureIntent(context);
            info.captureIntents.add(imageCaptorIntent);
            addPermission(info.permissions, Manifest.permission.CAMERA);

            // A fresh capture intent is launched, copying only the output URI; imageCaptorIntent
            // stays in captureIntents so onFileChooserResult can later read its EXTRA_OUTPUT.
            captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Temp permission is given to the component handling the intent
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri outputUri = IntentUtils.safeGetParcelableExtra(imageCaptorIntent,
                    MediaStore.EXTRA_OUTPUT, Uri.class);
            // Without an output URI the camera would have nowhere to write, so capture mode is
            // abandoned and the general chooser is used.
            if (outputUri == null) {
                Logger.errorLog(TAG, "Uri is null of temporally image file");
                return null;
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            // Attach the output uri as clip data so the flags grant access to it.
            captureIntent.setClipData(ClipData.newUri(context.getContentResolver(), IMAGES_DIR, outputUri));
        }
        if (null != captureIntent) {
            info.chooserIntent = captureIntent;
            info.defaultIntent = null; // by capture intent, there is no default intent
            return info;
        }
        Logger.infoLog(TAG,
                "Captured is enabled, while no IMAGE/AUDIO/VIDEO in acceptTypes, use default file chooser");
        return null;
    }

    /**
     * Fills chooseInfo.permissions as a side effect through buildCaptureIntents; the title extra
     * is only set when the page gave a non-empty title.
     */
    private static ChooseIntentInfo createChooserInfo(WebChromeClient.FileChooserParams params,
            Intent defaultIntent, @NonNull Context context) {
        ChooseIntentInfo chooseInfo = new ChooseIntentInfo();
        chooseInfo.captureIntents = buildCaptureIntents(context, params.getAcceptTypes(), chooseInfo.permissions);

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        // EXTRA_INITIAL_INTENTS is left out entirely when no capture app resolved, leaving only
        // the default intent's targets.
        if (!chooseInfo.captureIntents.isEmpty()) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooseInfo.captureIntents.toArray(new Intent[0]));
        }
        chooserIntent.putExtra(Intent.EXTRA_INTENT, defaultIntent);
        CharSequence title = params.getTitle();
        if (!TextUtils.isEmpty(title)) {
            chooserIntent.putExtra(Intent.EXTRA_TITLE, title);
        }
        chooseInfo.chooserIntent = chooserIntent;
        chooseInfo.defaultIntent = defaultIntent;
        return chooseInfo;
    }

    /**
     * Build the list of capture intents offered in ACTION_CHOOSER for the given accept types
     * and collect the permissions they need.
     *
     * @param context context
     * @param inputFileTypes accept types of the file input
     * @param permissions output, permissions required by the returned capture intents
     * @return intent list
     */
    private static ArrayList<Intent> buildCaptureIntents(
            @NonNull Context context, String[] inputFileTypes, List<String> permissions) {
        // All three intents are built up front even if only one is used, so the temp image folder
        // is prepared whenever a camera resolves.
        List<String> types = new ArrayList<>(Arrays.asList(inputFileTypes));
        ArrayList<Intent> captureIntents = new ArrayList<>();
        Intent imageIntent = createImageCaptureIntent(context);
        Intent videoIntent = createVideoCaptureIntent(context);
        Intent audioIntent = createAudioCaptureIntent(context);

        // When containsAnyType holds, every kind of capture that resolves is offered; otherwise at
        // most one kind is chosen, image first, then video, then audio.
        if (FileChooserUtils.containsAnyType(types)) {
            if (null != imageIntent) {
                captureIntents.add(imageIntent);
                addPermission(permissions, Manifest.permission.CAMERA);
            }
            if (null != videoIntent) {
                captureIntents.add(videoIntent);
                addPermission(permissions, Manifest.permission.CAMERA);
            }
            if (null != audioIntent) {
                captureIntents.add(audioIntent);
                addPermission(permissions, Manifest.permission.RECORD_AUDIO);
            }
        } else if (FileChooserUtils.acceptsImage(types) && null != imageIntent) {
            captureIntents.add(imageIntent);
            addPermission(permissions, Manifest.permission.CAMERA);
        } else if (FileChooserUtils.acceptsVideo(types) && null != videoIntent) {
            captureIntents.add(videoIntent);
            addPermission(permissions, Manifest.permission.CAMERA);
        } else if (FileChooserUtils.acceptsAudio(types) && null != audioIntent) {
            captureIntents.add(audioIntent);
            addPermission(permissions, Manifest.permission.RECORD_AUDIO);
        }
        // Types that match no branch still get image capture if a camera exists, so a page
        // accepting only documents still offers the camera.
        if (captureIntents.isEmpty() && null != imageIntent) {
            captureIntents.add(imageIntent);
            addPermission(permissions, Manifest.permission.CAMERA);
        }
        return captureIntents;
    }

    /**
     * Create image capture intent.
     *
     * @param context Android context
     * @return @Nullable Intent
     */
    @Nullable
    private static Intent createImageCaptureIntent(@NonNull Context context) {
        // The file itself is not created here; the camera app writes it through the content URI
        // and the granted read and write flags. For example the URI points at
        // files/images/temp/<current millis>.jpg under the file provider authority.
        Logger.infoLog(TAG, "createImageCaptureIntent");
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no camera activity resolves, null is returned.
        if (imageCaptureIntent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }

        try {
            String imageCaptureDirPath = ensureImageCaptureDir(context);
            String name = System.currentTimeMillis() + ".jpg";
            final File photoFile = new File(imageCaptureDirPath, name);
            final Uri outputFileUri = FileProvider.getUriForFile(context,
                    AuthorityUtil.getFileProviderAuthority(), photoFile);
            if (outputFileUri == null) {
                Logger.errorLog(TAG, "outputUri is null");
                return null;
            }
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return imageCaptureIntent;
        } catch (IOException e) {
            Logger.errorLog(TAG, "createImageCaptureIntent IOException");
            return null;
        } catch (IllegalArgumentException e) {
            Logger.errorLog(TAG, "createImageCaptureIntent illegal argument");
            return null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "createImageCaptureIntent error " + e.toString());
            return null;
        }
    }

    /**
     * Create audio capture intent.
     *
     * @param context Android context
     * @return @Nullable Intent
     */
    @Nullable
    private static Intent createAudioCaptureIntent(@NonNull Context context) {
        // Returns the intent only when some app handles the recording action, so callers can skip
        // it when null.
        Intent audioCaptureIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (audioCaptureIntent.resolveActivity(context.getPackageManager()) != null) {
            return audioCaptureIntent;
        }
        return null;
    }

    /**
     * Create video capture intent.
     *
     * @param context Android context
     * @return @Nullable Intent
     */
    @Nullable
    private static Intent createVideoCaptureIntent(@NonNull Context context) {
        // Same rule as audio: null when no app can record video.
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (videoCaptureIntent.resolveActivity(context.getPackageManager()) != null) {
            return videoCaptureIntent;
        }
        return null;
    }

    /**
     * Disk reads are allowed under StrictMode for the duration and the previous policy is restored
     * in finally, even when the folder cannot be created.
     */
    private static String ensureImageCaptureDir(Context context) throws IOException {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try {
            File imageCaptureDir = new File(context.getFilesDir(), TEMP_IMAGE_DIR);
            if (cleanPending.compareAndSet(true, false)) {
                Logger.infoLog(TAG, "Clean image capture dir");
                FileUtils.deleteFile(imageCaptureDir);
            }

            // The exists check comes first because mkdirs returns false for a folder that already
            // exists, which would otherwise throw here.
            if (imageCaptureDir.exists() || imageCaptureDir.mkdirs()) {
                return imageCaptureDir.getAbsolutePath();
            } else {
                throw new IOException("Folder cannot be created.");
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Returns false (reject) when the path cannot be read from the URI, when the canonical path
     * fails, when the data dir path is empty, or when the canonical path starts with that data
     * dir. Canonicalising first resolves ".." segments and symlinks, so a path that climbs back
     * into the data dir is still caught.
     */
    private static boolean isFileUriValid(@NonNull Uri fileUri) {
        String selectedPath = UriUtils.getPath(fileUri);
        if (selectedPath == null) {
            Logger.errorLog(TAG, "filePath == null");
            return false;
        }
        String filePath = null;
        try {
            File file = new File(selectedPath);
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            Logger.errorLog(TAG, "getCanonicalPath failed");
            return false;
        }
        String canonicalPath = AppFileUtils.getDataDirPath();
        if (StringUtils.isEmpty(canonicalPath)) {
            Logger.errorLog(TAG, "file path is not nomal");
            return false;
        } else {
            if ((filePath != null) && (filePath.startsWith(canonicalPath))) {
                Logger.errorLog(TAG, "choosed file is started with : " + canonicalPath);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the disk IO executor; a null return travels through the Promise to
     * onChooseInfoReady, which completes the callback with null.
     */
    private static ChooseIntentInfo buildChooseIntentInfo(
            WebChromeClient.FileChooserParams params, Context context) throws Exception {
        // When capture is enabled, prefer the capture intent and fall back to ACTION_CHOOSER if none fits
        if (params.isCaptureEnabled()) {
            ChooseIntentInfo info = createCaptureChooseInfo(params, context);
            if (null != info) {
                return info;
            }
        }
        // If isCaptureEnabled is false or no plausible capture type is specified, show default file chooser
        Intent defaultIntent = params.createIntent();
        if (defaultIntent == null) {
            Logger.errorLog(TAG, "onShowFileChooser: defaultIntent is null");
            return null;
        }
        return createChooserInfo(params, defaultIntent, context);
    }

    /**
     * Every early exit passes null to the callback, which ends the page's request with no file
     * selected. The result is cast to SafeIntent, so the view model must deliver one.
     */
    private static void onFileChooserResult(
            ValueCallback callback, ChooseIntentInfo info, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "onShowFileChooser: result error");
            callback.onReceiveValue(null);
            return;
        }
        SafeIntent safeIntent = (SafeIntent) result.getResult();
        // Reject file uris that point into the app's own data directory
        Uri data = safeIntent.getData();
        // Only file scheme URIs are checked against the data dir; content URIs pass through
        // unchanged.
        if (data != null && "file".equalsIgnoreCase(UriUtils.getScheme(data))
                && !isFileUriValid(data)) {
            Logger.errorLog(TAG, "isFileUriValid is false");
            callback.onReceiveValue(null);
            return;
        }
        Uri outputUri = null;
        // Keeps the last non-null EXTRA_OUTPUT; only the image capture intent sets that extra, so
        // this is its photo URI or null.
        for (Intent intent : info.captureIntents) {
            Uri uri = IntentUtils.safeGetParcelableExtra(intent, MediaStore.EXTRA_OUTPUT, Uri.class);
            if (uri != null) {
                outputUri = uri;
            }
        }
        // parseResult is called with RESULT_OK because failure cases were already turned away
        // above.
        Uri[] resultUris = WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, safeIntent);

        // When the result carries no data, fall back to the existing output file of a capture intent.
        if (data == null && resultUris == null && AppFileUtils.isFileExists(outputUri)) {
            Logger.infoLog(TAG, "onShowFileChooser: from camera");
            resultUris = new Uri[]{outputUri};
        }
        callback.onReceiveValue(resultUris);
    }

    /**
     * Must run on the UI thread, which onChooseInfoReady guarantees; the callback fires once the
     * view model's promise completes.
     */
    private static void startChooser(UiChangeViewModel viewModel,
            ChooseIntentInfo info, ValueCallback callback) {
        viewModel.startFileChooserForResult(info).thenAccept(result -> {
            onFileChooserResult(callback, info, result);
        });
    }

    /**
     * The null check runs on the thread that finished the Promise, and only a valid info is handed
     * over to the UI thread.
     */
    private static void onChooseInfoReady(ValueCallback callback,
            UiChangeViewModel viewModel, Promise.Result result) {
        ChooseIntentInfo info = (ChooseIntentInfo) result.getResult();
        if (info == null) {
            Logger.errorLog(TAG, "onShowFileChooser: ChooseIntentInfo is null");
            callback.onReceiveValue(null);
            return;
        }
        ThreadUtils.runOnUiThread(() -> startChooser(viewModel, info, callback));
    }

    /**
     * Launch fileChooser ACTION_CHOOSER.
     *
     * @param context Android context
     * @param uiViewModel ui model
     * @param callback  WebView upload file result callback
     * @param params fileChooser intent parameter
     */
    public static void showFileChooser(
            @NonNull Context context,
            UiChangeViewModel uiViewModel,
            ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (callback == null || params == null) {
            Logger.errorLog(TAG, "onShowFileChooser: params error");
            return;
        }
        // Building the intents touches the disk (temp folder cleanup and creation) and the package
        // manager, so it runs on the disk IO executor before results move on to onChooseInfoReady.
        Promise.supplyAsync(
                () -> buildChooseIntentInfo(params, context), AppExecutors.getInstance().getDiskIo()
        ).thenAccept(result -> onChooseInfoReady(callback, uiViewModel, result));
    }
}
