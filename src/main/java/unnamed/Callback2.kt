package unnamed

/** One-argument callback; Kotlin lambdas convert to it, Java implements invoke. */
fun interface Callback2<in P, out R> : (P) -> R
