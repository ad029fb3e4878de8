package com.google.firebase.concurrent;

/** A Firebase executor's internal wrapper around a submitted task: running it runs the task. */
public final class p_2 implements Runnable {
    private final Runnable task;
    private final int kind;

    public p_2(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
