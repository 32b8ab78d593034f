// Stand-in for the unserved flexible-layout card SDK: plain stand-in for CardContext.
package flex.card.context;

public class CardContext {
    public android.content.Context getContext() {
        return null;
    }
}
