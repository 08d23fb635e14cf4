/*
 * Ends the AWT measurement that StartProfilingAwtCommand began, and reports the number of probes
 * with the longest and average delay in ms.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext

class StopProfilingAwtCommand(text: String, line: Int) : RiderAbstractCommand(text, line, false) {
  companion object {
    const val PREFIX = "%stopMeasureAwt"
    private val logger = Logger.getInstance(StopProfilingAwtCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val (probes, delays) = StartProfilingAwtCommand.measurement
      ?: throw IllegalStateException("AWT measurement is not running, start it with ${StartProfilingAwtCommand.PREFIX}")
    probes.cancel()
    // Cleared at once, so a second stop throws.
    StartProfilingAwtCommand.measurement = null
    logger.info("Stop measuring AWT")
    // If no probe ran, the longest delay falls back to 0.0, while average() of the empty list
    // gives NaN.
    val delaysMs = delays.map { it / 1e6 }
    context.message("AWT probes: ${delaysMs.size}, longest delay: %.1f ms, average delay: %.1f ms"
                      .format(delaysMs.maxOrNull() ?: 0.0, delaysMs.average()), line)
  }
}
