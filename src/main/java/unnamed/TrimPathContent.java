/*
 * Holds the animated start, end and offset of a Lottie trim-path shape and relays their changes.
 * The constructor copies the name, hidden flag and type from the ShapeTrimPath and creates one
 * animation per value. It registers each animation with the layer and subscribes itself to each.
 * Whenever any of the three reports a change, onValueChanged passes it on to every listener added
 * through addListener. setContents does nothing here, and the getters return the same animation
 * objects the layer drives.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {


    /**
     * Filled only through addListener; a listener added twice is notified twice per change.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();


    private final ShapeTrimPath.Type type;

    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation<?, Float> startAnimation;
    private final BaseKeyframeAnimation<?, Float> endAnimation;
    private final BaseKeyframeAnimation<?, Float> offsetAnimation;


    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        type = trimPath.getType();
        startAnimation = trimPath.getStart().createAnimation();
        endAnimation = trimPath.getEnd().createAnimation();
        offsetAnimation = trimPath.getOffset().createAnimation();

        // Registering with the layer makes the layer drive these three animations.
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);

        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);

    }

    @Override
    public void setContents(List<Content> contentsToAdd, List<Content> contentsToRemove) {

    }

    @Override
    public String getName() {
        return name;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offsetAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return endAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return startAnimation;
    }

    public boolean isHidden() {
        return hidden;
    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        // The size is reread on each pass, so a listener added during dispatch is also called in
        // that same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}
