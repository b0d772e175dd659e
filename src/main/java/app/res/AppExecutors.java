package app.res;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the executors used for disk, network, main-thread and background work.
 */
public class AppExecutors {
    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;
    /**
     * Created per instance rather than passed in, so neither constructor can replace it, and every
     * AppExecutors starts its own four-thread pool.
     */
    private final Executor backgroundIO = Executors.newFixedThreadPool(4);
    /**
     * Additional executors supplied by the caller.
     */
    public final Executor pool1, pool2,pool3;

    /**
     * Arguments are stored exactly as given, without null checks.
     */
    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread,
                        Executor pool1, Executor pool2, Executor pool3) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
        this.pool1=pool1;
        this.pool2=pool2;
        this.pool3=pool3;
    }

    /**
     * Five new four-thread pools plus the main-thread executor, so with backgroundIO one default
     * instance holds six thread pools; this class never shuts them down.
     */
    public AppExecutors() {
        this(Executors.newFixedThreadPool(4),
                Executors.newFixedThreadPool(4),
                new MainThreadExecutor(), Executors.newFixedThreadPool(4),Executors.newFixedThreadPool(4),Executors.newFixedThreadPool(4));
    }

    /**
     * getDiskIO and diskIO return the same field, as do the other getter pairs, so either naming
     * style reaches the same executor.
     */
    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public Executor getBackgroundIO(){
        return backgroundIO;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor background() {
        return backgroundIO;
    }

    /**
     * One-off work at application start runs on the first additional pool.
     */
    public Executor startup() {
        return pool1;
    }

    // Runs submitted tasks on the main looper.
    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper when created, so posts from any thread reach the main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The command is queued rather than run inline, even when the caller is already on the
            // main thread, and execute returns at once.
            mainHandler.post(command);
        }
    }
}
