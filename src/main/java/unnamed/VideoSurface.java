package unnamed;

/**
 * The surface passed to PlaybackEventListener's surface callbacks; it declares no methods.
 */
public interface VideoSurface {
}
