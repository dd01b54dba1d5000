/*
 * Functional interface for a one-argument function, so a Kotlin lambda can implement it directly.
 */
package unnamed

/**
 * 两个泛型参数，1 个输入参数，最后一个为返回值
 */
fun interface SingleParamFunction<P1, R> : Function<R> {

    /**
     * Declared as an operator, so an instance can be called like a function, as in f(x).
     */
    operator fun invoke(p1: P1): R

}
