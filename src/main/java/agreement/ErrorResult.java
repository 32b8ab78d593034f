/*
 * Carries an error code and an optional message read from JSON by Gson, and compares by value, so
 * two results with the same code and message are equal and hash alike.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ErrorResult {
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    @Nullable
    private String errorMessage;

    public ErrorResult() {
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Only the exact class matches, so a subclass instance never equals an ErrorResult; two null
     * messages count as equal through Objects.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ErrorResult excData = (ErrorResult) object;
            return this.errorCode == excData.errorCode && Objects.equals(this.errorMessage, excData.errorMessage);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.errorCode, this.errorMessage);
    }
}
