/*
 * Adds request headers: an Authorization digest and, when allowed, an OAID header. addAuthHeaders
 * builds the digest from the request's username, realm, key and salt plus a millisecond-time
 * nonce. computeDigest signs the key with a context secret, then HMAC-SHA256s two strings,
 * user:realm:signedKey and nonce:method:salt.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hms.ads.tcf.beans.BaseRequest;
import com.huawei.hms.ads.tcf.util.CryptoUtil;

public class DigestAuthHeaders extends BaseHeaders {
    private Context context;
    /**
     * Fixed to POST; it enters the HMAC input, so a server recomputing the digest must use the
     * same method text.
     */
    private String method = "POST";

    public DigestAuthHeaders(Context context) {
        this.context = context;
    }

    private String buildDigestHeader(BaseRequest cmpRequest) {
        String username = cmpRequest.getUsername();
        String realm = cmpRequest.getRealm();
        // The nonce is the current time in ms, so two calls within the same millisecond share it.
        String nonce = String.valueOf(System.currentTimeMillis());
        String key = cmpRequest.getKey();
        String salt = cmpRequest.getSalt();
        // Without realm, key or salt no header is built. Username is not checked, so a null one is
        // appended as the text null.
        if (TextUtils.isEmpty(realm) || TextUtils.isEmpty(key) || TextUtils.isEmpty(salt)) {
            return null;
        }
        StringBuilder digest = new StringBuilder();
        digest.append("Digest username=");
        digest.append(username);
        digest.append(",realm=");
        digest.append(realm);
        digest.append(",nonce=");
        digest.append(nonce);
        digest.append(",response=");
        digest.append(computeDigest(username, realm, nonce, key, salt));
        digest.append(",algorithm=HmacSHA256");
        return digest.toString();
    }

    private void addOaidHeader() {
        Pair<String, Boolean> oaidPair = CmpAdInfoUtil.queryOaid(this.context, true);
        // The OAID is added only when it is non-empty and the pair's boolean is false.
        if (oaidPair != null && !TextUtils.isEmpty((CharSequence) oaidPair.first) && !oaidPair.second.booleanValue()) {
            addHeader("X-HW-AD-Oaid", oaidPair.first);
        }
    }

    String computeDigest(String username, String realm, String nonce, String key, String salt) {
        String signedKey = HashUtil.sign(key, ContextUtil.getSecret(this.context));
        StringBuilder saltBuilder = new StringBuilder();
        saltBuilder.append(nonce);
        saltBuilder.append(":");
        saltBuilder.append(this.method);
        saltBuilder.append(":");
        saltBuilder.append(salt);
        StringBuilder sb = new StringBuilder();
        sb.append(username);
        sb.append(":");
        sb.append(realm);
        sb.append(":");
        sb.append(signedKey);
        return CryptoUtil.hmacSha256(sb.toString(), saltBuilder.toString());
    }

    /**
     * Digest header is skipped when its parts are missing, but the OAID header is still attempted.
     */
    public void addAuthHeaders(BaseRequest cmpRequest) {
        String digestHeader = buildDigestHeader(cmpRequest);
        if (!TextUtils.isEmpty(digestHeader)) {
            addHeader("Authorization", digestHeader);
        }
        addOaidHeader();
    }
}
