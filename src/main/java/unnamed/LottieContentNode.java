/*
 * Combines Lottie's KeyPathElement and Content interfaces into one type for content nodes.
 */
package unnamed;

public interface LottieContentNode extends com.airbnb.lottie.model.KeyPathElement, com.airbnb.lottie.animation.content.Content {}
