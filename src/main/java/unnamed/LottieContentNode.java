package unnamed;

public interface LottieContentNode extends com.airbnb.lottie.model.KeyPathElement, Content {}
