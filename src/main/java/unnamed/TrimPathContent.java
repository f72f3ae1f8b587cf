package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, KeyframeAnimation2.AnimationListener {


    private final List<KeyframeAnimation2.AnimationListener> listeners = new ArrayList<>();


    private final ShapeTrimPath.Type type;

    private final String name;
    private final boolean hidden;

    private final KeyframeAnimation2<?, Float> startAnimation;
    private final KeyframeAnimation2<?, Float> endAnimation;
    private final KeyframeAnimation2<?, Float> offsetAnimation;


    public TrimPathContent(com.airbnb.lottie.model.layer.illIIl layer, ShapeTrimPath trimPath) {
        name = trimPath.lIii1i();
        hidden = trimPath.l11i();
        type = trimPath.getType();
        startAnimation = trimPath.i1l111II().li1llI1ll();
        endAnimation = trimPath.illIIl().li1llI1ll();
        offsetAnimation = trimPath.l1I1().li1llI1ll();

        layer.l11i(startAnimation);
        layer.l11i(endAnimation);
        layer.l11i(offsetAnimation);

        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);

    }

    @Override
    public void resolveContents(List<Content> contentsToAdd, List<Content> contentsToRemove) {

    }

    @Override
    public String getName() {
        return name;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public KeyframeAnimation2<?, Float> getOffset() {
        return offsetAnimation;
    }

    public KeyframeAnimation2<?, Float> getEnd() {
        return endAnimation;
    }

    public KeyframeAnimation2<?, Float> getStart() {
        return startAnimation;
    }

    public boolean isHidden() {
        return hidden;
    }

    void addListener(KeyframeAnimation2.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}
