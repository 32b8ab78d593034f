/*
 * Pairs a lang value with the app name in that language, as listed by AppInfo.getAppNameList. Both
 * values come unchecked from the constructor or setters, and toString prints appName before lang.
 */
package app.appsearch.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * App name in a language.
 */
public class AppName {
  @SerializedName("lang")
  private String lang;

  @SerializedName("appName")
  private String appName;

  public AppName(String lang, String appName) {
    this.lang = lang;
    this.appName = appName;
  }

  public String getAppName() {
    return appName;
  }

  public String getLang() {
    return lang;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  @NonNull
  @Override
  public String toString() {
    return "AppName{" + "appName='" + appName + '\'' + ", lang='" + lang + '\'' + '}';
  }
}
