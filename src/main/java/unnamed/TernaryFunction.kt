package unnamed

/** Three-argument callback; Kotlin lambdas convert to it, Java implements invoke. */
fun interface TernaryFunction<in P1, in P2, in P3, out R> : (P1, P2, P3) -> R
