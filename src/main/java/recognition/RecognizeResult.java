/*
 * Read-only holder of one recognition result: its content and result text plus an untyped event
 * type and network protocol, exposed only through getters.
 */
package recognition;
public class RecognizeResult {
    private String content;
    private Object eventType;
    private Object netProtocol;
    private String result;
    public String getResult() {
        return result;
    }
    public Object getEventType() {
        return eventType;
    }
    public Object getNetProtocol() {
        return netProtocol;
    }
    public String getContent() {
        return content;
    }
}
