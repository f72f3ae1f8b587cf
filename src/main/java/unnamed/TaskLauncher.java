/*
 * Turns update parameters into queued work: runTask builds the check task named by UpdateParams,
 * and executeWithSource builds the download task. Each task is created by reflection, wired to a
 * listener or dispatcher, and handed to the executor from the parameters' config. Both methods
 * return once the task is queued, before it runs.
 */
package unnamed;

public final class TaskLauncher {
    private static TaskLauncher instance;

    private TaskLauncher() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static TaskLauncher getInstance() {
        if (instance == null) {
            instance = new TaskLauncher();
        }
        return instance;
    }

    public void runTask(UpdateParams task) {
        SafeUpdateListener listener = new SafeUpdateListener();
        listener.setUpdateParams(task);

        // onStart fires before the task class is instantiated, so the listener has already seen a
        // start even if instantiation then throws.
        listener.onStart();

        CheckTask iTask = null;
        try {
            // newInstance needs an accessible no-argument constructor; on any failure the error is
            // rethrown unchecked with the class's canonical name, and nothing is queued.
            iTask = (CheckTask) task.getCheckTaskClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                                                     task.getCheckTaskClass().getCanonicalName()), e);
        }

        // Parameters and listener must be attached before execute, because the task may start on
        // an executor thread as soon as it is queued.
        iTask.setUpdateParams(task);
        iTask.setListener(listener);
        // 通过线程池异步执行 Task
        task.getConfig().getExecutor().execute(iTask);
    }

    public void executeWithSource(UpdateInfo updateInfo, UpdateParams params) {
        DownloadDispatcher dispatcher = new DownloadDispatcher();
        dispatcher.setUpdateParams(params);
        dispatcher.setUpdateInfo(updateInfo);

        DownloadTask loadTask;
        try {
            // Same reflective creation as in runTask; a failure leaves the dispatcher built but
            // unused and queues nothing.
            loadTask = (DownloadTask) params.getDownloadTaskClass().newInstance();
        } catch (Exception exception) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                                                     params.getDownloadTaskClass().getCanonicalName()), exception);
        }

        //把参数传递给下载任务
        loadTask.setUpdateInfo(updateInfo);
        // Info, params and dispatcher are all attached before execute for the same reason as in
        // runTask.
        loadTask.setParams(params);
        loadTask.setDispatcher(dispatcher);
        // 通过线程池异步执行
        params.getConfig().getExecutor().execute(loadTask);
    }
}
