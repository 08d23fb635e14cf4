/*
 * Captures a memory dump of every backend process known to the protocol manager and stores each
 * one in the IDE log directory. The first command argument names the dumps. For each protocol
 * host, the backend pid is read and the memory self-profiler is run as an external process that
 * writes into a temporary file. That file is then moved to `backend-heap-dumps`. A missing
 * profiler stops the command at once. A host without a pid is skipped. A failing or timed-out dump
 * is reported as an error, and the remaining hosts are still processed.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.util.PathUtil
import com.intellij.util.application
import com.intellij.util.io.createDirectories
import com.jetbrains.performancePlugin.commands.PerformanceCommandCoroutineAdapter
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rider.diagnostics.dotnetSelfProfiling.DotnetSelfProfiler
import com.jetbrains.rider.diagnostics.dotnetSelfProfiling.SnapshotKind
import com.jetbrains.rider.protocol.IProtocolHostWithBackend
import com.jetbrains.rider.protocol.protocolManager
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.IOException
import kotlin.io.path.moveTo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CreateBackendMemorySnapshotCommand(text: String, line: Int) : PerformanceCommandCoroutineAdapter(text, line) {

  companion object {
    const val PREFIX: String = "%createBackendMemorySnapshot"
    const val NAME: String = "createBackendMemorySnapshot"

    private const val DUMP_DIR = "backend-heap-dumps"
  }
  
  override suspend fun doExecute(context: PlaybackContext) {
    Lifetime.using { lt ->
      val args = extractCommandArgument(PREFIX).split(" ")
      // With no argument the name is empty, so a dump for pid 1234 ends up as "-1234.zip".
      val dumpName = args.getOrNull(0) ?: ""
      createMemorySnapshot(context, dumpName)
    }
  }

  private suspend fun createMemorySnapshot(context: PlaybackContext, name: String) {
    val profilerPath = DotnetSelfProfiler.getProfiler(SnapshotKind.Memory)
    if (!profilerPath.exists()) {
      context.message("No memory profiler", line)
      return 
    }

    val outputDir = PathManager.getLogDir().resolve(DUMP_DIR)
    // The target directory must exist before the move below, or `moveTo` would fail.
    outputDir.createDirectories()
    
    application.protocolManager.protocolHostsFlow.forEach { protocolHost ->
      val pid = (protocolHost as IProtocolHostWithBackend).resharperProcess?.backendPid?.toInt()
      if (pid == null) {
        // A host without a running backend is reported and skipped, and the loop continues with
        // the next host.
        context.message("No process found for ${protocolHost.id}", line)
        return@forEach
      }
      
      try {
        // If the dump takes longer than five minutes, `withTimeout` throws, and the catch below
        // reports it as an error for this pid.
        val dumpFile = withTimeout(5.toDuration(DurationUnit.MINUTES)) { dumpFile(pid) }
        context.message("Created memory dump for pid=$pid at ${dumpFile.canonicalPath}", line)

        // For example, the name "afterOpen" with pid 1234 gives "afterOpen-1234.zip", after
        // `suggestFileName` adjusts any characters not allowed in file names.
        val artifactName = "${PathUtil.suggestFileName("$name-$pid")}.zip"
        val artifactPath = outputDir.resolve(artifactName)
        // `moveTo` does not overwrite by default, so an existing artifact with the same name
        // throws and is reported by the catch below.
        dumpFile.toPath().moveTo(artifactPath)
        context.message("Memory dump moved to $artifactPath", line)
      }
      catch (e: Exception) {
        context.error("Cannot memory dump for pid=$pid: ${e.message}", line)
      }
    }
  }

  // Runs the memory profiler on the process into a new temporary file, and returns the file.
  private suspend fun dumpFile(pid: Int): File {
    val file = File.createTempFile("memory-$pid-", ".dump")
    val profiler = DotnetSelfProfiler.getProfiler(SnapshotKind.Memory)
    // The profiler receives the pid and the output path as its two arguments, and the coroutine
    // suspends until the process exits.
    val exitCode = ProcessBuilder(profiler.path, "$pid", file.path).start().onExit().await().exitValue()
    if (exitCode != 0) {
      // The temp file is removed on a nonzero exit so that no partial dump is left behind.
      file.delete()
      throw IOException("Memory profiler exited with code $exitCode")
    }
    return file
  }

  /**
   * Returns the name without the leading '%' used in script prefixes.
   */
  @Suppress("OVERRIDE_DEPRECATION")
  override fun getName(): String = NAME
}
