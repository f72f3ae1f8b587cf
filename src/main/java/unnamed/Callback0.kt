package unnamed

/** Same no-argument callback as [Function0], under the name some callers use. */
typealias Callback0<R> = Function0<R>
