/*
 * Wraps a result callback so that it gets a result either from the real task or, after a delay, a
 * preset timeout result. The constructor posts the timeout task at once. A real result arriving
 * first through onResult cancels that task and forwards the value. If the task fires first,
 * deliverResult sends the preset result through onResult and then runs the finish callback. The
 * wrapped callback is cleared on first delivery, so it is called at most once.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.ResultCallback;
import com.syvetor.vipgift.StringDecoder;

/**
 * 带超时机制的ResultCallback包装类，用于处理异步任务的回调超时
 * 
 * 该类实现了ResultCallback接口，能够在指定时间内未收到结果时自动返回预设结果，
 * 同时也能在获取到实际结果时及时取消超时检查任务。
 * 
 * @param <T> 结果数据类型
 */
public class TimedResultCallback<T> implements ResultCallback<T> {
    
    /**
     * 原始的结果回调对象
     */
    private ResultCallback<T> resultCallback;
    
    /**
     * 结束时的回调函数
     */
    private Runnable callback;

    /**
     * 超时任务，到时后以预设结果分发回调
     */
    private final Runnable resultTask;

    /**
     * 构造函数
     *
     * @param resultCallback 原始的结果回调对象
     * @param timeout        超时时间
     * @param timeoutResult  超时后返回的结果
     */
    public TimedResultCallback(ResultCallback<T> resultCallback, int timeout, T timeoutResult) {
        // The timer starts at construction, and timeout is passed straight to postDelayed.
        this.resultCallback = resultCallback;
        // 创建延迟执行的结果任务
        resultTask = () -> deliverResult(timeoutResult);
        // 延迟执行超时任务
        ThreadUtils2.postDelayed(resultTask, timeout);
    }

    /**
     * 分发结果到回调对象
     *
     * @param result 要分发的结果
     */
    private void deliverResult(T result) {
        // 分发结果到原始回调
        long startTime=System.currentTimeMillis();
        // Routed through onResult so the timeout result gets the same cancel-and-clear handling as
        // a real one.
        onResult(result);
        
        // 执行完成回调
        Runnable runnable = callback;
        // The finish callback runs only on this timeout path; a real result through onResult does
        // not trigger it.
        if (runnable != null) {
            runnable.run();
        }
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803880L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置完成回调
     *
     * @param callback 完成时执行的回调函数
     */
    public void setFinishCallback(Runnable callback) {
        long startTime=System.currentTimeMillis();
        this.callback = callback;
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803880L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理结果回调
     * 
     * 当收到实际结果时，会先取消超时检查任务，然后将结果传递给原始回调对象
     *
     * @param t 返回的结果数据
     */
    @Override
    public void onResult(T t) {
        long startTime=System.currentTimeMillis();
        // 取消超时检查任务
        ThreadUtils2.removeCallbacks(resultTask);
        
        // 将结果传递给原始回调对象
        ResultCallback<T> resultCallback = this.resultCallback;
        // Clearing the field before calling out turns any later result into a no-op for the
        // wrapped callback. This covers a second real result or a late timeout.
        this.resultCallback = null;
        if (resultCallback != null) {
            resultCallback.onResult(t);
        }
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803880L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
