/*
 * Reads multipart HTTP responses part by part and routes each part by its content type. JSON parts
 * are decoded, reported to an optional IAccessCallback and returned as text, and MP3 parts go to
 * the callback as an input stream. parseResponse takes the boundary from the response content-type
 * and walks the parts with MultipartStream. For each part it reads the headers before the body,
 * which keeps the stream aligned at the next boundary. parseAuthToken builds on parseResponse to
 * turn a token response into an AuthTokenInfo.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import android.text.format.DateUtils;
import android.util.ArrayMap;

import com.huawei.hiai.torvedor.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

import org.apache.commons.fileupload.MultipartStream;
import org.apache.commons.io.LineIterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析响应
 *
 */
public class ResponseParser {
    private static final String TAG = "ParseResponse";

    /**
     * Passed to MultipartStream as its buffer size: 160 × 1024 = 163840 bytes.
     */
    private static final int MAX_PART_SIZE = 160 * 1024;

    private static final int MAX_HEADERS = 1000;

    private static final int SUCCESS_CODE = 0;

    /**
     * INSTANCE is created by class initialisation on the first getInstance call, which the JVM
     * runs once.
     */
    private static final class InstanceHolder {
        private static final ResponseParser INSTANCE = new ResponseParser();
    }

    public static ResponseParser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The auth argument serves as the request type and no callback is given, so only the text of
     * the last part matters. That text must be JSON with errorCode 0; an empty result, a missing
     * key or a non-zero code gives an empty Optional.
     */
    Optional<AuthTokenInfo> parseAuthToken(Response response, String auth) {
        LogUtil.info(TAG, "parseAuthTokenFromResponse");
        String token = parseResponse(response, auth, null);
        try {
            JSONObject jsonObject = new JSONObject(token);
            int resultCode = jsonObject.getInt(Constants.KEY_ERROR_CODE);
            if (resultCode == SUCCESS_CODE) {
                LogUtil.info(TAG, "get token success");
                AuthTokenInfo tokenInfo = new AuthTokenInfo();
                // expireTime is a lifetime in seconds, read as an int and turned into an absolute
                // time. For example, 3600 becomes now plus 3,600,000 ms.
                long expireTime = jsonObject.getInt(Constants.KEY_EXPIRE_TIME);
                tokenInfo.setExpireTime(
                    expireTime * DateUtils.SECOND_IN_MILLIS + System.currentTimeMillis());
                tokenInfo.setToken(jsonObject.getString(Constants.KEY_ACCESS_TOKEN));
                return Optional.of(tokenInfo);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException");
        }
        return Optional.empty();
    }

    /**
     * 读取返回的字节流
     *
     * @param response  响应
     * @param requestType 请求类型
     * @param callBack 回调函数
     * @return 最后一个分段的解析结果，失败时为空字符串
     */
    public String parseResponse(Response response, String requestType,
                                IAccessCallback callBack) {
        LogUtil.debug(TAG, "parseResponse");
        String jsonResult = "";
        if (null == response || null == response.body()) {
            LogUtil.error(TAG, "response is null");
            return "";
        }
        // A missing content-type header, or one without a boundary parameter, yields an empty
        // string and no parts are read.
        String boundary = getBoundary(response);
        if (boundary == null || boundary.isEmpty()) {
            LogUtil.debug(TAG, "return empty string");
            return "";
        }

        MultipartStream multipartStream = new MultipartStream(response.body().byteStream(),
            boundary.getBytes(StandardCharsets.UTF_8), MAX_PART_SIZE, null);
        boolean nextPart;
        try {
            // skipPreamble returns false when no first boundary is found. readBoundary returns
            // false after the closing boundary, which ends the loop.
            nextPart = multipartStream.skipPreamble();
            while (nextPart) {
                // Each part overwrites jsonResult, so a JSON part followed by an audio part
                // returns an empty string.
                jsonResult = handlePart(multipartStream, requestType, callBack);
                nextPart = multipartStream.readBoundary();
            }
        } catch (StreamResetException | JSONException streamResetException) {
            LogUtil.error(TAG, "streamResetException or json exception");
        } catch (IOException exception) {
            LogUtil.error(TAG, "IOException");
        }
        return jsonResult;
    }

    private String handlePart(MultipartStream multipartStream,
                              String requestType, IAccessCallback callBack) throws IOException,
        JSONException {
        LogUtil.debug(TAG, "handlePart");
        Map<String, String> headerTable = readPartHeaders(multipartStream, requestType);
        // A part with no usable header lines has its body discarded and returns "".
        if (headerTable.isEmpty()) {
            LogUtil.warn(TAG, "headers is null or empty");
            multipartStream.discardBodyData();
            return "";
        }

        // If reading the body fails, the error is passed on to the caller.
        byte[] data = new byte[0];
        try {
            data = readPartBody(multipartStream);
        } catch (IOException e) {
            LogUtil.error(TAG, "handlePart io error");
            throw e;
        }
        // JSON is checked before MP3, both by substring of the part content-type. A part of any
        // other type is read and dropped.
        if (isJsonPart(headerTable)) {
            return handleJsonResult(new String(data,StandardCharsets.UTF_8),
                requestType, callBack);
        } else if (isAudioPart(headerTable)) {
            deliverStream(data, requestType, callBack);
        } else {
            LogUtil.error(TAG, "unknown part.");
        }
        return "";
    }

    private String handleJsonResult(String jsonResult, String requestType,
                                    IAccessCallback callBack) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonResult);
        int error;
        String description;
        // There are two result schemas. When the request type contains ids and the raw text has no
        // errorCode substring, retCode and description are read; otherwise errorCode and errorMsg
        // are read. A missing key throws JSONException.
        if (requestType.contains(Constants.IDS) && !jsonResult.contains(Constants.KEY_ERROR_CODE)) {
            error = jsonObject.getInt(Constants.KEY_RET_CODE);
            LogUtil.debug(TAG, "retCode : " + error);
            description = jsonObject.getString(Constants.KEY_DESCRIPTION);
            LogUtil.debug(TAG, "description : " + description);
            // The callback gets the code and message first, then the raw text. A non-zero code is
            // only logged, and the result is still returned.
            if (callBack != null) {
                callBack.onResultCode(error, description);
                callBack.onResult(jsonResult);
            }
            if (error != SUCCESS_CODE) {
                LogUtil.error(TAG, "json result error");
            }
            // Returns the re-serialised object, whose spacing can differ from the raw text.
            return jsonObject.toString();
        }
        error = jsonObject.getInt(Constants.KEY_ERROR_CODE);
        LogUtil.debug(TAG, "error code : " + error);
        description = jsonObject.getString(Constants.KEY_ERROR_MSG);
        LogUtil.debug(TAG, "errorMsg : " + description);
        if (callBack != null) {
            callBack.onResultCode(error, description);
            callBack.onResult(jsonResult);
        }
        if (error != SUCCESS_CODE) {
            LogUtil.error(TAG, "json result error");
        }
        return jsonObject.toString();
    }

    /**
     * The whole part is already in memory; the stream handed to the callback only wraps that byte
     * array.
     */
    private void deliverStream(byte[] data, String requestType, IAccessCallback callBack) {
        if (callBack == null) {
            LogUtil.error(TAG, "call back is null");
            return;
        }
        InputStream inputstream = new ByteArrayInputStream(data);
        callBack.onResult(inputstream);
    }

    private String getBoundary(Response response) {
        String contentType = response.header(Constants.CONTENT_TYPE_HEADER);
        return extractParam(contentType, Constants.BOUNDARY_KEY);
    }

    /**
     * Splits the header on semicolons and takes the first trimmed piece that starts with
     * paramName. It drops the name, the next character and any surrounding quotes, so
     * boundary="abc" gives abc. Returns an empty string when nothing matches or either argument is
     * null.
     */
    private String extractParam(String header, String paramName) {
        // 例:{txt/mul;boundary=abc}
        if (header == null || paramName == null) {
            return "";
        }
        String[] params = header.split(";");
        for (String param : params) {
            String paramTmp = param.trim();
            if (paramTmp.startsWith(paramName)) {
                String paramValue = paramTmp.substring(paramName.length() + 1);
                return paramValue.replaceAll("(^\")|(\"$)", "").trim();
            }
        }
        return "";
    }

    /**
     * 忽略大小写，获取请求头
     *
     * @param headMap 待解析的请求头
     * @param headerName 头名称
     * @return 头名称对应的具体内容
     */
    private String getHeaderIgnoreCase(Map<String, String> headMap, String headerName) {
        // This only works because readPartHeaders stores every key lowercased with the same
        // locale.
        return headMap.get(headerName.toLowerCase(Locale.ENGLISH));
    }

    private int indexOf(CharSequence cs, CharSequence searchChar,
                         int start) {
        // These helpers accept null: indexOf returns -1, isBlank returns true and contains returns
        // false.
        if (cs == null || searchChar == null) {
            return -1;
        }
        return cs.toString().indexOf(searchChar.toString(), start);
    }

    private boolean isBlank(final CharSequence cs) {
        final int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean contains(final CharSequence cs, final CharSequence src) {
        return cs != null && src != null && indexOf(cs, src, 0) >= 0;
    }

    private boolean isAudioPart(Map<String, String> headerTable) {
        String mime = getHeaderIgnoreCase(headerTable, Constants.HEADER_CONTENT_TYPE);
        return contains(mime, Constants.MIME_MP3);
    }

    private boolean isJsonPart(Map<String, String> headerTable) {
        String mime = getHeaderIgnoreCase(headerTable, Constants.HEADER_CONTENT_TYPE);
        LogUtil.debug(TAG, "contentType=" + mime);
        return contains(mime, Constants.MIME_JSON);
    }

    private Map<String, String> readPartHeaders(
        MultipartStream multipartStream, String requestType) throws IOException {
        String headerStr = multipartStream.readHeaders();
        LineIterator lineIterator = new LineIterator(new StringReader(headerStr));
        Map<String, String> headerTable = new ArrayMap<>(1);
        try {
            // Each line is split at its first colon, so Content-Type: application/json;
            // charset=UTF-8 gives key content-type and value application/json; charset=UTF-8.
            // Lines without a colon are skipped, and a repeated header keeps its last value.
            while (lineIterator.hasNext()) {
                String headerLine = lineIterator.next().trim();
                if (isBlank(headerLine) || !headerLine.contains(":")) {
                    continue;
                }
                int headerTagPosition = headerLine.indexOf(":");
                String headerTag = headerLine.substring(0, headerTagPosition).trim();
                String headerValue = headerLine.substring(headerTagPosition + 1).trim();
                headerTable.put(headerTag.toLowerCase(Locale.ENGLISH), headerValue);
            }
        } finally {
            // A close failure is only logged, so the headers already read are still returned.
            try {
                lineIterator.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "lineIterator close Exception");
            }
        }
        return headerTable;
    }

    /**
     * Reads the part up to the next boundary fully into memory.
     */
    private byte[] readPartBody(MultipartStream multipartStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        multipartStream.readBodyData(outputStream);
        return outputStream.toByteArray();
    }
}
