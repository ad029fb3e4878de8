/*
 * Runs each runnable in one of three ways, chosen by kind. For 0 it posts to the Handler held in
 * field Z of a b0_2 delegate. For 1 it wraps the runnable in a p_2 and hands it to a delegate
 * Executor. For any other kind it posts straight to a Handler delegate and throws
 * RejectedExecutionException if the post fails.
 */
package app.executor;

import android.os.Handler;

import com.google.common.reflect.b0_2;
import com.google.firebase.concurrent.p_2;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    // Selects how the delegate dispatches a runnable.
    public final int kind;
    /**
     * The type of this field must match kind: a b0_2 for 0, an Executor for 1, and a Handler
     * otherwise. A mismatch fails with ClassCastException in execute.
     */
    public final Object delegate;

    public HandlerExecutor(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }


	@Override
	public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((Handler) ((b0_2) delegate).Z).post(runnable);
                return;
            case 1:
                ((Executor) delegate).execute(new p_2(runnable, 1));
                return;
            default:
                Handler handler = (Handler) delegate;
                // Throws NullPointerException on a null runnable before anything is posted.
                runnable.getClass();
                // Handler.post returns false when its looper is quitting, so the runnable would
                // never run.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
        }
	}
}
