package unnamed

/**
 * 播放页用的详情页监听：把详情页事件转成播放页的回调
 */
abstract class DramaListener : DramaDetailListener {

    /**
     * Subclasses see this type instead of the detail listener's reward callback.
     */
    interface Callback : DramaDetailListener.RewardCallback

    open fun onDPVideoPlay(userInfo: Map<String?, Any?>?) {}

    open fun onVideoResume(userInfo: Map<String?, Any?>?) {}

    /**
     * Pause has no renamed hook; subclasses override onVideoPause itself.
     */
    override fun onVideoPause(userInfo: Map<String?, Any?>?) {}

    open fun onVideoComplete(userInfo: Map<String?, Any?>?) {}

    open fun onEpisodeChanged(oldIndex: Int, userInfo: Map<String?, Any?>?) {}

    open fun onVideoSeek(seekPosition: Int, userInfo: Long) {}

    open fun onEpisodeLockCheck(index: CoverImage?, seekPosition: Int, userInfo: Map<String?, Any?>?): Boolean = false

    open fun onEpisodeUnlockRequested(index: CoverImage?, callback: Callback?, userInfo: Map<String?, Any?>?) {}

    /**
     * The episode index arrives as seekPosition; false by default, so nothing is blocked.
     */
    override fun isNeedBlock(drama: CoverImage?, index: Int, map: Map<String?, Any?>?) = onEpisodeLockCheck(drama, index, map)

    override fun showAdIfNeeded(drama: CoverImage?, callback: DramaDetailListener.RewardCallback?, map: Map<String?, Any?>?) =
        onEpisodeUnlockRequested(drama, object : Callback {
            override fun onDramaRewardArrived() {
                callback?.onDramaRewardArrived()
            }
        }, map)

    override fun onVideoPlay(map: Map<String?, Any?>?) = onDPVideoPlay(map)

    override fun onVideoContinue(map: Map<String?, Any?>?) = onVideoResume(map)

    override fun onVideoCompletion(map: Map<String?, Any?>?) = onVideoComplete(map)

    override fun onPageChange(position: Int, map: Map<String?, Any?>?) = onEpisodeChanged(position, map)

    /**
     * time is passed on as the Long parameter named userInfo.
     */
    override fun onSeekTo(position: Int, time: Long) = onVideoSeek(position, time)

    override fun onClose() {}

    override fun onRequestStart(map: Map<String?, Any?>?) {}

    override fun onRequestSuccess(list: List<Map<String?, Any?>?>?) {}

    override fun onRequestFail(code: Int, msg: String?, map: Map<String?, Any?>?) {}

    override fun onVideoOver(map: Map<String?, Any?>?) {}
}
