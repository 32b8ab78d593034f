/*
 * Gson model for a result code and message, each read from the JSON key of the same name and left
 * null when that key is absent.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Result code and message.
 */
public class ApiResult {
  @SerializedName("code")
  @Nullable
  private String code;

  @SerializedName("message")
  @Nullable
  private String message;

  @Nullable
  public String getCode() {
    return code;
  }

  @Nullable
  public String getMessage() {
    return message;
  }

  public void setCode(@Nullable String code) {
    this.code = code;
  }

  public void setMessage(@Nullable String message) {
    this.message = message;
  }
}
