/*
 * Immutable carrier of one AnimatableShapeValue and four FloatKeyframes values, built only within
 * this package through the package-private constructor and read back through getters.
 */
package unnamed;

public class ResultBundle {
    private final AnimatableShapeValue slotConfig;
    private final FloatKeyframes bottomItem;
    private final FloatKeyframes topItem;
    private final FloatKeyframes middleItem;
    private final FloatKeyframes extraItem;

    /**
     * Stores the references as passed, with no null checks, so any getter may return null if the
     * builder supplied one.
     */
    ResultBundle(AnimatableShapeValue slotConfig,
                 FloatKeyframes bottomItem,
                 FloatKeyframes topItem,
                 FloatKeyframes middleItem,
                 FloatKeyframes extraItem) {
        this.slotConfig = slotConfig;
        this.bottomItem = bottomItem;
        this.topItem = topItem;
        this.middleItem = middleItem;
        this.extraItem = extraItem;
    }

    public FloatKeyframes getExtraItem() {
        return extraItem;
    }

    public FloatKeyframes getTopItem() {
        return topItem;
    }

    public FloatKeyframes getBottomItem() {
        return bottomItem;
    }

    public FloatKeyframes getMiddleItem() {
        return middleItem;
    }

    public AnimatableShapeValue getSlotConfig() {
        return slotConfig;
    }

}
