/*
 * Hands out four lazily created shared executors (a cached pool, a network pool, a single-thread
 * executor and a scheduled pool), plus factory methods that build a new executor on every call and
 * helpers that cancel queued tasks and shut executors down. Each shared getter rebuilds its
 * executor when the static field is null or the stored executor has been shut down. As a result,
 * shutting down a shared executor only lasts until the next getter call. The shared pools and
 * newFixedThreadExecutor take their threads from DefaultThreadFactory instances created once in
 * the static initializer, which sets their names and makes them non-daemon threads at normal
 * priority.
 */
package com.lorvonix.lib.util.thread;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 这个类已被弃用！！！！
 * <p>
 * Executors Utility. Provider some simple methods for Executor.
 * <p>
 * Provide 4 Cached Executors:
 * <pre>
 *   1. Common Cached Executor
 *   {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory)}
 *   2. Network Executor
 *   {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory)}
 *   3. Single Executor
 *   {@link Executors#newSingleThreadExecutor(ThreadFactory)}
 *   4. Scheduled Executor
 *   {@link java.util.concurrent.Executors#newScheduledThreadPool(int, ThreadFactory)}
 * </pre>
 */
@Deprecated
public class ExecutorUtils {

    /**
     * Read once at class load and used as the core size of both the shared and the new scheduled
     * pools.
     */
    private static final int CPU_COUNT;

    /**
     * With a core size of 0, a maximum of Integer.MAX_VALUE and a SynchronousQueue, a task
     * submitted while no thread is idle starts a new thread instead of waiting, so the thread
     * count has no bound under load.
     */
    private static final int COMMON_CORE_POOL_SIZE = 0;

    private static final int COMMON_MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;

    /**
     * In milliseconds, so an idle common thread ends after 30 000 ms, that is 30 seconds.
     */
    private static final long COMMON_KEEP_ALIVE_TIME = 30 * 1000L;

    private static final int NETWORK_CORE_POOL_SIZE = 0;

    private static final int NETWORK_MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;

    private static final long NETWORK_KEEP_ALIVE_TIME = 60 * 1000L;

    /**
     * The static initializer creates the factories in the order network, common, single,
     * scheduled, fixed, so they take pool numbers 1 to 5. For example, the first network thread is
     * named pool-1-network_thread-thread-1.
     */
    private static final ThreadFactory NETWORK_THREAD_FACTORY;

    private static final ThreadFactory COMMON_THREAD_FACTORY;

    private static final ThreadFactory SINGLE_THREAD_FACTORY;

    private static final ThreadFactory SCHEDULED_THREAD_FACTORY;

    private static final ThreadFactory FIXED_THREAD_FACTORY;

    /**
     * Filled lazily by cachedThreadExecutor. This field and the three below are read and written
     * without any locking.
     */
    private static ExecutorService sCommonCachedExecutor;

    private static ExecutorService sNetworkExecutor;

    private static ExecutorService sSingleExecutor;

    private static ScheduledExecutorService sScheduledExecutor;

    static {
        // Runs once when the class loads, so all five factories exist before any getter builds a
        // pool.
        AppMethodBeat.i(13684);
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        NETWORK_THREAD_FACTORY = new DefaultThreadFactory("network_thread");
        COMMON_THREAD_FACTORY = new DefaultThreadFactory("common_thread");
        SINGLE_THREAD_FACTORY = new DefaultThreadFactory("single_thread");
        SCHEDULED_THREAD_FACTORY = new DefaultThreadFactory("scheduled_thread");
        FIXED_THREAD_FACTORY = new DefaultThreadFactory("fixed_thread");
        AppMethodBeat.o(13684);
    }

    /**
     * Get An Shared CachedThreadPool.
     *
     * @see Executors#newCachedThreadPool(ThreadFactory)
     */
    public static ExecutorService cachedThreadExecutor() {
        AppMethodBeat.i(13670);
        // A shut-down pool cannot accept tasks, so it is replaced rather than returned, and the
        // old instance is simply dropped.
        if (null == sCommonCachedExecutor || sCommonCachedExecutor.isShutdown()) {
            sCommonCachedExecutor = new ThreadPoolExecutor(
                    COMMON_CORE_POOL_SIZE, COMMON_MAXIMUM_POOL_SIZE, COMMON_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(), COMMON_THREAD_FACTORY
            );
        }
        ExecutorService executorService = sCommonCachedExecutor;
        AppMethodBeat.o(13670);
        return executorService;
    }

    /**
     * Create a new CachedThreadPool Executor.
     *
     * @see Executors#newCachedThreadPool()
     */
    public static ExecutorService newCachedThreadExecutor() {
        AppMethodBeat.i(13671);
        // Unlike cachedThreadExecutor, each call creates a separate pool with the JDK default
        // thread factory, and the caller owns that pool and must shut it down.
        ExecutorService executorService = Executors.newCachedThreadPool();
        AppMethodBeat.o(13671);
        return executorService;
    }

    /**
     * Create a new CachedThreadPool Executor with ThreadFactory.
     *
     * @param threadFactory the ThreadFactory
     * @see Executors#newCachedThreadPool(ThreadFactory)
     */
    public static ExecutorService newCachedThreadExecutor(ThreadFactory threadFactory) {
        AppMethodBeat.i(13672);
        ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);
        AppMethodBeat.o(13672);
        return executorService;
    }

    /**
     * Create a new Executor with fixed thread pool size.
     *
     * @param nThreads the corePoolSize
     * @see Executors#newFixedThreadPool(int, ThreadFactory)
     */
    public static ExecutorService newFixedThreadExecutor(int nThreads) {
        AppMethodBeat.i(13673);
        // All fixed pools share FIXED_THREAD_FACTORY, so their threads follow one numbering under
        // pool-5. For example, two pools of two threads each, once fully started, hold thread-1 to
        // thread-4.
        ExecutorService executorService = Executors.newFixedThreadPool(nThreads, FIXED_THREAD_FACTORY);
        AppMethodBeat.o(13673);
        return executorService;
    }

    /**
     * Get An Shared Network Executor.
     *
     * @see ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory)
     */
    public static ExecutorService networkThreadExecutor() {
        AppMethodBeat.i(13674);
        if (null == sNetworkExecutor || sNetworkExecutor.isShutdown()) {
            //网络缓冲池，参数为(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS)
            sNetworkExecutor = new ThreadPoolExecutor(
                    NETWORK_CORE_POOL_SIZE, NETWORK_MAXIMUM_POOL_SIZE, NETWORK_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(), NETWORK_THREAD_FACTORY
            );
        }
        ExecutorService executorService = sNetworkExecutor;
        AppMethodBeat.o(13674);
        return executorService;
    }

    /**
     * Get An Shared Single Executor.
     *
     * @see Executors#newSingleThreadExecutor(ThreadFactory)
     */
    public static ExecutorService singleThreadExecutor() {
        AppMethodBeat.i(13675);
        if (null == sSingleExecutor || sSingleExecutor.isShutdown()) {
            // Tasks given to this executor run one at a time, in submission order, on its single
            // thread.
            sSingleExecutor = Executors.newSingleThreadExecutor(SINGLE_THREAD_FACTORY);
        }
        ExecutorService executorService = sSingleExecutor;
        AppMethodBeat.o(13675);
        return executorService;
    }

    /**
     * Create a new SingleExecutor Executor.
     *
     * @see Executors#newSingleThreadExecutor()
     */
    public static ExecutorService newSingleThreadExecutor() {
        AppMethodBeat.i(13676);
        // Threads come from the JDK default factory, not SINGLE_THREAD_FACTORY, so they carry
        // names of the form pool-N-thread-M.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        AppMethodBeat.o(13676);
        return executorService;
    }

    /**
     * Create a new SingleExecutor Executor with ThreadFactory.
     *
     * @param threadFactory the ThreadFactory
     * @see Executors#newSingleThreadExecutor(ThreadFactory)
     */
    public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
        AppMethodBeat.i(13677);
        ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
        AppMethodBeat.o(13677);
        return executorService;
    }

    /**
     * Get An Shared Scheduled Executors.
     *
     * @see Executors#newScheduledThreadPool(int, ThreadFactory)
     */
    public static ScheduledExecutorService scheduledThreadExecutor() {
        AppMethodBeat.i(13678);
        if (null == sScheduledExecutor || sScheduledExecutor.isShutdown()) {
            // The core size is CPU_COUNT, for example 8 threads on an 8-processor device.
            sScheduledExecutor = Executors.newScheduledThreadPool(CPU_COUNT, SCHEDULED_THREAD_FACTORY);
        }
        ScheduledExecutorService scheduledExecutorService = sScheduledExecutor;
        AppMethodBeat.o(13678);
        return scheduledExecutorService;
    }

    /**
     * Create A New Scheduled Executors.
     *
     * @see Executors#newScheduledThreadPool(int)
     */
    public static ScheduledExecutorService newScheduledThreadExecutor() {
        AppMethodBeat.i(13679);
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(CPU_COUNT);
        AppMethodBeat.o(13679);
        return scheduledExecutorService;
    }

    /**
     * Create A New Scheduled Executors.
     *
     * @param threadFactory the ThreadFactory
     * @see Executors#newScheduledThreadPool(int, ThreadFactory)
     */
    public static ScheduledExecutorService newScheduledThreadExecutor(ThreadFactory threadFactory) {
        AppMethodBeat.i(13680);
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(CPU_COUNT, threadFactory);
        AppMethodBeat.o(13680);
        return scheduledExecutorService;
    }

    /**
     * Cancel a queued Task of a ThreadPoolExecutor
     */
    public static boolean cancelTask(Executor executors, Runnable runnable) {
        AppMethodBeat.i(13681);
        // A ScheduledThreadPoolExecutor also passes this check. The executor from
        // Executors.newSingleThreadExecutor is a wrapper, not a ThreadPoolExecutor, so for
        // singleThreadExecutor this method returns false.
        if (executors instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executors;
            if (!threadPoolExecutor.isShutdown()) {
                // remove only drops a task still waiting in the queue, and only if it is the exact
                // object that was queued. execute queues the runnable itself, while submit queues
                // a wrapper. A SynchronousQueue never holds tasks, so remove returns false for the
                // common and network pools.
                boolean remove = threadPoolExecutor.remove(runnable);
                AppMethodBeat.o(13681);
                return remove;
            }
        }
        AppMethodBeat.o(13681);
        return false;
    }

    /**
     * Stops all actively executing tasks
     */
    public static List<Runnable> shutDownNow(ExecutorService executorService) {
        AppMethodBeat.i(13682);
        if (!executorService.isShutdown()) {
            // shutdownNow interrupts running tasks and returns the tasks that never started.
            List<Runnable> runnableList = executorService.shutdownNow();
            AppMethodBeat.o(13682);
            return runnableList;
        }
        // The executor is already shut down, so an empty immutable list is returned instead of
        // calling shutdownNow again. A null executorService throws NullPointerException at the
        // isShutdown check above.
        List<Runnable> runnableList = Collections.emptyList();
        AppMethodBeat.o(13682);
        return runnableList;
    }

    public static void shutDown(ExecutorService executorService) {
        AppMethodBeat.i(13683);
        if (!executorService.isShutdown()) {
            // Lets running and queued tasks finish but rejects new ones. For a shared executor,
            // the next getter call builds a replacement.
            executorService.shutdown();
        }
        AppMethodBeat.o(13683);
    }


    /**
     * Names threads pool-<pool number>-<poolName>-thread-<thread number>. The pool number is fixed
     * for each factory, and the thread number counts from 1 within each factory.
     */
    private static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber;
        private final ThreadGroup group;
        private final AtomicInteger threadNumber;
        private final String namePrefix;

        static {
            AppMethodBeat.i(13669);
            poolNumber = new AtomicInteger(1);
            AppMethodBeat.o(13669);
        }

        DefaultThreadFactory(String poolName) {
            AppMethodBeat.i(13667);
            threadNumber = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            // The group is captured once: from the security manager if one is installed, otherwise
            // from the thread that builds the factory, which for the five static factories is the
            // thread that loads ExecutorUtils.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolNumber.getAndIncrement() +
                    "-" + poolName + "-thread-";
            AppMethodBeat.o(13667);
        }

        public Thread newThread(Runnable r) {
            AppMethodBeat.i(13668);
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            t.getName();
            // A new thread inherits daemon status and priority from the thread that created it.
            // These resets keep pool threads non-daemon at normal priority, whichever submitter
            // caused them to be created.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            AppMethodBeat.o(13668);
            return t;
        }
    }
}
