package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the trim paths collected by a {@link PathContent}, last one first.
 */
class PathEffectChain {
    private final List<TrimPathContent> contents = new ArrayList<>();

    void addTrimPath(TrimPathContent trimPath) {
        contents.add(trimPath);
    }

    /**
     * Runs from the last added trim path back to the first. A hidden trim is skipped and leaves
     * the path unchanged.
     */
    void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPathContent trimPath = contents.get(i);
            if (trimPath.isHidden()) {
                continue;
            }
            Float start = trimPath.getStart().getValue();
            Float end = trimPath.getEnd().getValue();
            Float offset = trimPath.getOffset().getValue();
            // Start and end are percents and offset is degrees, each scaled to a fraction. For
            // example, start 25, end 75 and offset 90 give 0.25, 0.75 and 0.25.
            Utils.applyTrimPathIfNeeded(path, start / 100f, end / 100f, offset / 360f);
        }
    }
}
