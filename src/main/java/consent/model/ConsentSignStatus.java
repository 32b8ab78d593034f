/*
 * Reports a user's consent sign state on top of the shared code-and-message result: whether a sign
 * record exists, whether the user agreed, whether signing is needed, and a client-side sign time.
 */
package consent.model;

/**
 * 声明签署信息
 * <p>
 * <li>是否有签署记录</li>
 * <li>用户是否允许签署</li>
 * <li>签署时间</li>
 *
 */
public class ConsentSignStatus extends ConsentResult {

    /**
     * Stays 0 until set; nothing here fixes its unit.
     */
    private long clientSignTime;

    private boolean agreed;

    private boolean hasSignRecord;

    private boolean needSign;

    public long getClientSignTime() {
        return clientSignTime;
    }

    public boolean getAgreed() {
        return agreed;
    }

    public boolean getHasSignRecord() {
        return hasSignRecord;
    }

    public boolean getNeedSign() {
        return needSign;
    }

    /**
     * The setters store values as given and never check the fields against each other, so callers
     * must keep them consistent themselves.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setClientSignTime(long clientSignTime) {
        this.clientSignTime = clientSignTime;
    }

    public void setHasSignRecord(boolean hasSignRecord) {
        this.hasSignRecord = hasSignRecord;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }
}
