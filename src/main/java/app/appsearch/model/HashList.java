/*
 * Wraps a list of SHA-256 strings under the JSON key "sha256"; the constructor and the setter
 * store the list reference as passed, including null.
 */
package app.appsearch.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HashList {

    @SerializedName("sha256")
    private List<String> sha256;

    public HashList(final List<String> sha256) {
        this.sha256 = sha256;
    }

    public List<String> getSha256() {
        return sha256;
    }

    public void setSha256(final List<String> sha256) {
        this.sha256 = sha256;
    }
}
