// Stand-in for the IDE's output of a performance run.
package com.jetbrains.rider

object PerformanceOutput {
  fun reportAssertion(message: String) = println("ASSERTION FAILED: $message")
}
