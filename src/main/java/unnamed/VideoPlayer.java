package unnamed;

/** PlaybackEventListener 回调里的播放器 */
public interface VideoPlayer {
}
