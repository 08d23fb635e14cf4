/*
 * Reports the backend's garbage-collector memory metrics for each host in protocolHostsFlow,
 * running off the AWT thread. Each host's backend process is asked for all its memory metrics.
 * Only ids found in PerforatorMetricId.GcMetric.all become messages of the form '<host id> <metric
 * id>: <value>'.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.util.application
import com.jetbrains.rider.protocol.IProtocolHostWithBackend
import com.jetbrains.rider.protocol.protocolManager
import com.jetbrains.rider.test.scriptingApi.PerforatorMetricId

class CaptureBackendMemoryMetricsCommand(text: String, line: Int) : RiderAbstractCommand(text, line, false) {
  companion object {
    const val PREFIX = "%captureBackendMemoryMetrics"
    private val logger = Logger.getInstance(CaptureBackendMemoryMetricsCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    // A host without a backend process is reported and skipped.
    application.protocolManager.protocolHostsFlow.forEach { protocolHost ->
      val process = (protocolHost as IProtocolHostWithBackend).resharperProcess
      if (process == null) {
        context.message("No process found for ${protocolHost.id}", line)
        return@forEach
      }
      logger.info("Capture memory metrics of ${protocolHost.id}")
      // Metrics outside the GC set are dropped, so a process that has none of them gives no
      // message for its host.
      for ((id, value) in process.getMemoryMetrics()) {
        if (id in PerforatorMetricId.GcMetric.all) context.message("${protocolHost.id} $id: $value", line)
      }
    }
  }
}
