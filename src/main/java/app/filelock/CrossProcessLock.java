/*
 * Serializes work on a named resource, first among threads of this process through one
 * ReentrantLock per name, then across processes through an exclusive lock on the file "name.lck"
 * in the given directory. acquire takes the thread lock and, only when its argument is true, opens
 * and locks the file; release closes the channel and unlocks. Pair each acquire with a release on
 * the same thread.
 */
package app.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrossProcessLock {
    /**
     * Shared by every instance and guarded by synchronizing on itself, so instances built with the
     * same name receive the same ReentrantLock.
     */
    public static final HashMap locksByName = new HashMap();
    public final Lock threadLock;
    public final boolean fileLockEnabled;
    public final File lockFile;
    public FileChannel channel;

    public CrossProcessLock(File lockDirectory, String name, boolean fileLockEnabled) {
        this.fileLockEnabled = fileLockEnabled;
        // With a null directory there is no lock file, and acquire keeps only the thread lock.
        this.lockFile = lockDirectory != null ? new File(lockDirectory, name.concat(".lck")) : null;
        // The lookup and insert must be one step, or two threads could create different locks for
        // the same name.
        synchronized(locksByName) {
            Lock lock = (Lock) locksByName.get(name);
            if(lock == null) {
                lock = new ReentrantLock();
                locksByName.put(name, lock);
            }

            threadLock = lock;
        }
    }

    public final void acquire(boolean blocking) {
        this.threadLock.lock();
        if(blocking) {
            try {
                if(this.lockFile == null) {
                    throw new IOException("No lock directory was provided.");
                }

                File parentDir = this.lockFile.getParentFile();
                if(parentDir != null) {
                    parentDir.mkdirs();
                }

                // FileOutputStream creates the file if it is absent, and channel.lock() waits
                // until no other process holds the lock.
                FileChannel channel = (new FileOutputStream(this.lockFile)).getChannel();
                try {
                    channel.lock();
                } catch (IOException e) {
                    // Closing here frees the descriptor before the exception reaches the outer
                    // catch.
                    channel.close();
                    throw e;
                }
                this.channel = channel;
            } catch (IOException e) {
                // Without a file lock only the in-process lock is held.
                this.channel = null;
            }
        }

    }

    public final void release() {
        try {
            if(this.channel != null) {
                this.channel.close();
            }
        } catch (IOException e) {
            // ignored
        }

        // ReentrantLock throws IllegalMonitorStateException if a thread that does not hold it
        // calls unlock.
        this.threadLock.unlock();
    }
}
