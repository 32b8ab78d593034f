/*
 * Integer error-code constants paired with ErrorCodeException, which falls back to
 * DEFAULT_ERROR_CODE.
 */
package credentialexception;

/**
 * 错误码类，与ErrorCodeException异常类配合使用
 *
 */
public class ErrorCodes {
    /**
     * default error code
     */
    public static final int DEFAULT_ERROR_CODE = 100001;
    public static final int OTHER_ERROR_CODE = 100002;
}
