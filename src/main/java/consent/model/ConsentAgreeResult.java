/*
 * Adds an agreement flag to the shared code-and-message result; the flag stays false until it is
 * set.
 */
package consent.model;

/**
 * 同意结果
 *
 */
public class ConsentAgreeResult extends ConsentResult {

    private boolean agreed;

    public boolean getAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
