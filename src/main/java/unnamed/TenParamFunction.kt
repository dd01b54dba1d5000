package unnamed

/**
 * 十个输入参数，最后一个泛型为返回值
 */
interface TenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
