/*
 * Stand-in for Google Play services' executor that runs a task's listener at once, on the thread
 * that completed the task.
 */
package X;

import java.util.concurrent.Executor;

public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
