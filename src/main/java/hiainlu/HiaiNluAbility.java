package hiainlu;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.HiaiAbilityProxy;

public class HiaiNluAbility {
    public HiaiNluAbility(HiaiAbilityProxy.HiaiNluCallback arg0) {
    }
}
