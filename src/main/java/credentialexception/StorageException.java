/*
 * Checked exception for storage failures; its only constructor assigns the default error code.
 */
package credentialexception;

/**
 * 存储相关异常
 *
 */
public class StorageException extends ErrorCodeException {
    public StorageException(String message) {
        super(message);
    }
}
