package com.huawei.hicloud.download.service;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Provides file and dir related operation.
 */
class FilePathOperator extends RequestOperator {
    private static final String TAG = "FilePathOperator";

    /**
     * FilePathOperator constructor.
     *
     * @param request download request.
     */
    FilePathOperator(DownloadRequest request) {
        super(request);
    }

    /**
     * Tells whether a file path is valid and accessible.
     *
     * @return the file error. NO_ERROR means it is valid.
     */
    @Override
    public DownloadErrorType checkResourceValid() {
        String filePath = request.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            Logger.e(TAG, "checkResourceValid, filePath is empty");
            return DownloadErrorType.OTHER;
        }
        File file = new File(filePath);
        try {
            if (file.exists()) {
                if (file.canWrite()) {
                    return DownloadErrorType.NO_ERROR;
                } else {
                    Logger.e(TAG, "checkResourceValid, file exist but cannot write");
                    return DownloadErrorType.SECURITY_EXCEPTION;
                }
            } else {
                Logger.e(TAG, "checkResourceValid, file doesn't exist");
                return DownloadErrorType.FILE_NOT_FOUND;
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "checkResourceValid, SecurityException");
            return DownloadErrorType.SECURITY_EXCEPTION;
        }
    }

    /**
     * Gets the output stream corresponding with the request.
     *
     * @return OutputStream
     */
    @Nullable
    @Override
    public OutputStream getOutputStream() {
        boolean append = request.getDownloadBytes() > 0;
        String filePath = request.getFilePath();
        if (filePath == null) {
            Logger.e(TAG, "getOutputStream, filePath is null");
            return null;
        }

        File fileForWrite = new File(filePath);
        if (ensureFileDir(fileForWrite)) {
            try {
                return new FileOutputStream(fileForWrite, append);
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "getOutputStream, FileNotFoundException");
            }
        }

        return null;
    }

    /**
     * Check whether the files exist, if not, create them.
     *
     * @param file file
     * @return true if succeed in creating them; otherwise, return false.
     */
    private boolean ensureFileDir(File file) {
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            Logger.e(TAG, "ensureFileDir, parentFile is null");
            return false;
        }

        // return when parent dir exist.
        if (parentFile.isDirectory()) {
            return true;
        }

        if (parentFile.exists()) {
            return false;
        }

        // parent dir does not exist, create it.
        return parentFile.mkdirs();
    }
}
