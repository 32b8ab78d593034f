/*
 * Same behaviour as DefaultHiaiNluAbility: void methods do nothing, isInitEngineFinished returns
 * false, ttp and vad return null and checkFeatures returns empty.
 */
package hiainlu;
import android.os.Bundle;
import com.huawei.hiai.pdk.interfaces.nlu.INLUPluginCallback;
import com.huawei.hiassistant.platform.base.hiaiplugin.nlu.HiaiNluAbilityInterface;
import java.util.Optional;

public class HiaiNluAbility implements HiaiNluAbilityInterface {
    public HiaiNluAbility(INLUPluginCallback callback) {
    }
    public void analyzeAssistant(String text) {
    }
    public boolean isInitEngineFinished() {
        return false;
    }
    public void destroy() {
    }
    public void initNluEngine() {
    }
    /**
     * Returns null for any input, including the byte array, so callers must handle a null result.
     */
    public String ttp(String arg0, byte[] arg1) {
        return null;
    }
    public String vad(String arg0) {
        return null;
    }
    public void importUserData(String arg0) {
    }
    /**
     * Returns Optional.empty() whatever bundle is passed, null included.
     */
    public Optional<Bundle> checkFeatures(Bundle bundle) {
        return Optional.empty();
    }
}
