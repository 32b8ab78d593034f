/*
 * Gson model wrapping a single RecommendApps read from the key recommendApps. Unlike
 * AppInfoResponse, it does not extend ApiResponse.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Recommend apps response.
 */
public class RecommendAppsResponse {
  @SerializedName("recommendApps")
  @Nullable
  private RecommendApps recommendApps;

  @Nullable
  public RecommendApps getRecommendApps() {
    return recommendApps;
  }

  public void setRecommendApps(@Nullable RecommendApps recommendApps) {
    this.recommendApps = recommendApps;
  }
}
