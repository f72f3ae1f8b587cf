package unnamed

/** Two-argument callback; Kotlin lambdas convert to it, Java implements invoke. */
fun interface BinaryFunction<in P1, in P2, out R> : (P1, P2) -> R
