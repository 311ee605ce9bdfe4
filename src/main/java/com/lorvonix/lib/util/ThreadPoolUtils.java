/*
 * Runs work off the main thread on a shared pool created with POOL_SIZE, or on single-thread
 * executors cached by name. call(...).post(...) chains a background prepare step with a callback
 * delivered on the main thread through a Handler bound to the main Looper. Executors are created
 * on first use and are never shut down or removed here.
 */
package com.lorvonix.lib.util;

import android.os.Handler;
import android.os.Looper;

import com.lorvonix.lib.util.thread.ExecutorUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 通常用于异步执行某个任务
 *
 */
@Deprecated
public class ThreadPoolUtils {
    //线程池
    private static ExecutorService mThreadPool;
    private static final int POOL_SIZE = 5; // 线程池大小
    private static Map<String, ExecutorService> mExecutorMap;
 
    /**
     * 执行任务
     *
     * @param run
     */
    @Deprecated
    public static void executeNewTask(Runnable run) {

        getExecutor().execute(run);
    }
 
    /**
     * 获取线程池
     *
     * @return ExecutorService对象
     */
    @Deprecated
    public synchronized static ExecutorService getExecutor() {
        // Synchronized, so concurrent first calls create only one pool.
        if (mThreadPool == null) {
            mThreadPool = ExecutorUtils.newFixedThreadExecutor(POOL_SIZE);
        }
        return mThreadPool;
    }


    /**
     * 按名称获取只有一个线程的线程池
     * @param name
     * @return
     */
    @Deprecated
    public synchronized static ExecutorService getSingleExecutor(String name) {
        if(mExecutorMap == null) {
            mExecutorMap = new HashMap<>();
        }
        // Each distinct name gets its own executor, and the same name always returns the same one.
        ExecutorService service = mExecutorMap.get(name);
        if(service == null) {
            service = ExecutorUtils.newSingleThreadExecutor(); // 一定要single的
            mExecutorMap.put(name, service);
        }
        return service;
    }

    @Deprecated
    public static void singleExecuteNewTask(String taskName, Runnable task) {
        getSingleExecutor(taskName).execute(task);
    }

    @Deprecated
    public static Thread newThread(Runnable run) {
        return new Thread(run);
    }

    /**
     * 在线程池中执行任务，并在主线程回调结果：
     *
     * ThreadPoolUtils.call(new ThreadPoolUtils.IPrepare<String>() {
     *     @Override
     *     public String prepare() {
     *         // 一些任务
     *         return "xxx";
     *     }
     * }).post(new ThreadPoolUtils.IAction<String>() {
     *     @Override
     *     public void action(String result) {
     *          // 回调逻辑
     *     }
     * });
     */


    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    public interface IPrepare<T>{
        public T prepare();
    }

    public interface IAction<T>{
        void action(T result);
    }

    public static class MyCompose<T>{
        private IPrepare<T> mPrepare;

        public void prepare(IPrepare<T> prepare) {
            mPrepare = prepare;
        }

        public IPrepare<T> getPrepare() {
            return mPrepare;
        }

        /**
         * mPrepare must already be set, as call does; prepare runs on the shared pool, and its
         * result, null included, is handed to cb on the main thread.
         */
        public void post(IAction<T> cb) {
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final T result = mPrepare.prepare();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.action(result);
                        }
                    });
                }
            });
        }
    }

    public static <T> MyCompose<T> call(IPrepare<T> prepare) {
        MyCompose<T> compose = new MyCompose<>();
        compose.prepare(prepare);
        return compose;
    }

    public static void switchTo(String decodeTaskName, Runnable action) {
        // Compares the current thread's name with "main"; from any other thread, the submission is
        // first posted to the main Looper, so it happens only after the main thread handles that
        // message.
        if("main".equals(Thread.currentThread().getName())) {
            getSingleExecutor(decodeTaskName).execute(action);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSingleExecutor(decodeTaskName).execute(action);
                }
            });
        }
    }
}
