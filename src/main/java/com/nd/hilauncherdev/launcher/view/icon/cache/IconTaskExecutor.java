package com.nd.hilauncherdev.launcher.view.icon.cache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图标缓存的后台写入与清理，在一个后台线程上依次执行；同一个键已在排队时不再重复提交
 */
final class IconTaskExecutor {
    private static IconTaskExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<String>();

    static synchronized IconTaskExecutor getInstance() {
        if (instance == null) {
            instance = new IconTaskExecutor();
        }
        return instance;
    }

    /**
     * 提交保存图标的任务
     */
    void submit(final String key, final Runnable task) {
        synchronized (pending) {
            if (!pending.add(key)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (pending) {
                        pending.remove(key);
                    }
                }
            }
        });
    }

    /**
     * 提交删除过期缓存文件的任务
     */
    void submitCleanup(String fileName, Runnable task) {
        submit("cleanup:" + fileName, task);
    }
}
