package app.base.util.crypto.hash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Text form of a digest made by {@link HashRound}.
 */
public final class HashAtom {
    private HashAtom() {
    }

    /**
     * @return the digest as hex text, two digits a byte; "" for null
     */
    @NonNull
    public static String encode(@Nullable byte[] digest) {
        return StringUtils.byte2hex(digest);
    }
}
