/*
 * Holds a bridge, listener and string and, when run, passes all three to a static WebBridge
 * method. Kind 0 selects dispatchToListener; every other kind selects notifyListener.
 */
package task;

import com.smartdigimkt.listener.BridgeListener;
import com.smartdigimkt.web.WebBridge;

/** Runs one of two bridge tasks, chosen by {@code kind}. */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final WebBridge owner;
    public final BridgeListener target;
    public final String argument;

    /**
     * kind comes last; bridge, listener and value fill owner, target and argument.
     */
    public DeferredCall(WebBridge bridge, BridgeListener listener, String value, int kind) {
        this.kind = kind;
        owner = bridge;
        target = listener;
        argument = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebBridge.dispatchToListener(owner, target , argument);
                return;
            // Any kind other than 0, such as 1, 2 or -1, runs notifyListener.
            default:
                WebBridge.notifyListener(owner, target, argument);
                return;
        }
    }
}
