/*
 * Wraps one int that Gson writes and reads under the JSON key "webviewIndex".
 */
package webview;

import com.google.gson.annotations.SerializedName;

public class WebviewIndex {
    @SerializedName("webviewIndex")
    private int webviewIndex;

    public WebviewIndex(int webviewIndex) {
        this.webviewIndex = webviewIndex;
    }

    public int getWebviewIndex() {
        return webviewIndex;
    }

    public void setWebviewIndex(int webviewIndex) {
        this.webviewIndex = webviewIndex;
    }
}
