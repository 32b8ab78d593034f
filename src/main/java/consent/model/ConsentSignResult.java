package consent.model;

/**
 * Result telling whether the consent can be signed
 *
 */
public class ConsentSignResult extends ConsentResult {

    /**
     * False until setCanSign is called.
     */
    private boolean canSign;

    public boolean getCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }
}
