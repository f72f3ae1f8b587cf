/*
 * Runs one load attempt against a shared AdLoaderProxy, reading and writing its fields (started,
 * loading, cancelled, stopped, skipLoad) instead of keeping state of its own. createLoadTask hands
 * out a Runnable that performs the load. The load, finishLoad and resetLoad all take the same
 * fork: loadCached when cacheEnabled is set, loadDirect otherwise. cancelIfNeeded stops a pending
 * dispatch, startLoad pushes the cached path at most once, and resetLoad marks the proxy cancelled
 * before finishing.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AppLogger;

class AdLoadHandler implements LoadTask {
    /**
     * Every method reads or changes this proxy, so all load state lives there and not in the
     * handler.
     */
    private final AdLoaderProxy controller;

    public AdLoadHandler(AdLoaderProxy controller) {
        this.controller = controller;
    }
    /**
     * Runs only when the Runnable from createLoadTask is run, not when the handler is built or the
     * task is created.
     */
    private void doLoad() {
        long startTime = System.currentTimeMillis();
        controller.started = true;
        AppLogger.info(controller.tag, controller.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.loadInfo,
                controller.quiet);
        if (controller.cacheEnabled) {
            AdLoader adLoader = controller.buildLoader();
            // loading records whether a loader could be built; a null loader leaves it false, yet
            // loadCached is still called.
            controller.loading = adLoader != null;
            controller.loadCached();
        } else {
            // Without the cache, loading mirrors hasCache before loadDirect is called.
            controller.loading = controller.hasCache();
            controller.loadDirect();
        }
        long endTime = System.currentTimeMillis();

        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * Returns true when loading may go on; false means shouldCancel held and finishLoad has
     * already run.
     */
    @Override
    public boolean cancelIfNeeded() {
        long startTime = System.currentTimeMillis();
        // A live dispatcher is cancelled directly; with none, stopped and skipLoad are set instead
        // so later steps see the stop.
        if (controller.dispatcher != null) {
            controller.dispatcher.cancel();
        } else {
            controller.stopped = true;
            controller.skipLoad = true;
        }
        if (controller.shouldCancel()) {
            finishLoad();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803758L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return true;
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // cancelled acts as a run-once guard here: the first call on an unfinished proxy sets it,
        // so repeat calls skip the log and loadCached.
        if (!controller.cancelled && !controller.isDone()) {
            controller.cancelled = true;
            AppLogger.debug(controller.tag, controller.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller.loadCached();
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * Defers doLoad; nothing loads until the returned Runnable is run.
     */
    @Override
    public Runnable createLoadTask() {
        long startTime = System.currentTimeMillis();
        Runnable result = () -> doLoad();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    /**
     * Marks the proxy cancelled first, so the load call made inside finishLoad sees that state.
     */
    @Override
    public void resetLoad() {
        long startTime = System.currentTimeMillis();
        controller.setCancelled(true);
        finishLoad();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        // loading is cleared before the load call, so code reached from loadCached or loadDirect
        // sees no load in progress.
        controller.loading = false;
        if (controller.cacheEnabled) {
            controller.loadCached();
        } else {
            controller.loadDirect();
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803758L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }
}
