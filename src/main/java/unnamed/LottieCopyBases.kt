package unnamed

import android.graphics.Path
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableTransform
import com.airbnb.lottie.model.content.ShapeData
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.MiscUtils

/*
 * What the copies of Lottie's internals (PathKeyframeAnimation, ShapeGroupParser) build on. Lottie's
 * own keyframe base can't be extended outside its package, so they get their own; the parsing and
 * path building are Lottie's.
 */

/** One keyframe span: the value at its start and at its end. */
class Keyframe<T>(@JvmField val startValue: T, @JvmField val endValue: T)

/** An animation over [keyframes]; a subclass gives the value inside one span at a progress 0..1. */
abstract class KeyframeAnimation<K, A>(protected val keyframes: List<Keyframe<K>>) {
    abstract fun getValue(keyframe: Keyframe<K>, keyframeProgress: Float): A
}

object PathUtils {
    /** Writes the shape's curves into [outPath] (Lottie's MiscUtils). */
    @JvmStatic
    fun getPathFromData(shapeData: ShapeData, outPath: Path) = MiscUtils.getPathFromData(shapeData, outPath)
}

/** Lottie's float-value parser, under the name ShapeGroupParser calls. */
object AnimatableValueParser {
    @JvmStatic
    fun parse(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue =
        com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition, isDp)
}

/** A repeater's transform as ShapeGroupParser keeps it: Lottie's AnimatableTransform. */
class AnimatableTransformParser(t: AnimatableTransform) : AnimatableTransform(
    t.anchorPoint, t.position, t.scale, t.rotation, t.opacity, t.startOpacity, t.endOpacity, t.skew, t.skewAngle
)

/** Reads a repeater's "tr" transform, under the name ShapeGroupParser calls. */
object ShapeStrokeParser {
    @JvmStatic
    fun parse(reader: JsonReader, composition: LottieComposition) =
        AnimatableTransformParser(com.airbnb.lottie.parser.AnimatableTransformParser.parse(reader, composition))
}
