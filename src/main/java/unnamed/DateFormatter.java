package unnamed;

/**
 * Marks a helper that turns timestamps into display text.
 */
interface DateFormatter {
}
