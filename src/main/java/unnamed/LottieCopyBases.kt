package unnamed

import com.airbnb.lottie.value.Keyframe

/*
 * What the copy of Lottie's shape animation (PathKeyframeAnimation) builds on. Lottie's own
 * keyframe base can't be extended outside its package, so it gets its own; the keyframes and the
 * path building are Lottie's.
 */

/** An animation over [keyframes]; a subclass gives the value inside one span at a progress 0..1. */
abstract class KeyframeAnimation<K, A>(protected val keyframes: List<Keyframe<K>>) {
    abstract fun getValue(keyframe: Keyframe<K>, keyframeProgress: Float): A
}
