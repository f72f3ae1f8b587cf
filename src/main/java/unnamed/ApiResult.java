package unnamed;

/**
 * Marker type with no members; implementers share no behaviour through it.
 */
public interface ApiResult {
}
