package unnamed

/** No-argument callback; Kotlin lambdas convert to it, Java implements invoke. */
fun interface Function0<out R> : () -> R
