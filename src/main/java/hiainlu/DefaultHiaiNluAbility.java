package hiainlu;
public class DefaultHiaiNluAbility {
}
