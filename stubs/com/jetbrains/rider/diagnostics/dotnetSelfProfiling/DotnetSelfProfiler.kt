// Stand-in for the IDE's profilers of its backend; the memory one is stubs/bin/memory-profiler.
package com.jetbrains.rider.diagnostics.dotnetSelfProfiling

import java.io.File

enum class SnapshotKind { Memory }

object DotnetSelfProfiler {
  // The system property playback.memoryProfiler may name another executable.
  fun getProfiler(kind: SnapshotKind) = File(System.getProperty("playback.memoryProfiler", "stubs/bin/memory-profiler"))
}
