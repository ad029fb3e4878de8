/*
 * Runs each submitted task according to the mode fixed at construction: the task is dropped,
 * handed to the shared disk IO pool, or run at once.
 */
package app.playback;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class DispatchingExecutor implements Executor {
    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    private void discard(Runnable command) {
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // Mode 0 drops the task.
                break;
            case 1:
                ArchTaskExecutor.getInstance().executeOnDiskIO(command);
                break;
            // Any mode other than 0 and 1 runs the command synchronously on the calling thread, so
            // its exceptions reach the caller of execute.
            default:
                command.run();
                return;
        }
    }
}
