/*
 * Turns shape keyframes into a drawable Path: getValue blends a keyframe's start and end shapes at
 * the given progress into one held ShapeData, then fills one held Path from it.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Interpolates shape keyframes and writes the result into a single reused {@link Path}.
 */
public class PathKeyframeAnimation extends KeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path> {

    private final com.airbnb.lottie.model.content.ShapeData shapeData = new com.airbnb.lottie.model.content.ShapeData();

    /**
     * getValue returns this same Path instance each time, so a caller that keeps it sees it
     * refilled on the next call.
     */
    private final Path path = new Path();

    public PathKeyframeAnimation(List<Keyframe<com.airbnb.lottie.model.content.ShapeData>> keyframes) {

        super(keyframes);

    }
    @Override
    public Path getValue(Keyframe<com.airbnb.lottie.model.content.ShapeData> keyframe, float keyframeProgress) {

        com.airbnb.lottie.model.content.ShapeData startValue = keyframe.startValue;

        com.airbnb.lottie.model.content.ShapeData endValue = keyframe.endValue;

        shapeData.interpolateBetween(startValue, endValue, keyframeProgress);

        MiscUtils.getPathFromData(shapeData, path);

        return path;

    }
}
