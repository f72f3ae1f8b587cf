package unnamed;

/**
 * Empty class; instances carry no data and no behaviour.
 */
public class CallbackResult {
}
