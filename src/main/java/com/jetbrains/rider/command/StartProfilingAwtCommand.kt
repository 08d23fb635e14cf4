/*
 * Measures how responsive the AWT event thread is. Every 10 ms a daemon timer posts a probe with
 * invokeLater, and the probe records the nanoseconds between posting and running. The timer and
 * the delay queue are kept in measurement, where StopProfilingAwtCommand picks them up.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import java.awt.EventQueue
import java.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.concurrent.timer

class StartProfilingAwtCommand(text: String, line: Int) : RiderAbstractCommand(text, line, false) {
  companion object {
    const val PREFIX = "%measureAwt"
    private val logger = Logger.getInstance(StartProfilingAwtCommand::class.java)

    // The running measurement: the timer that posts the probes, and the delays in ns until they ran.
    @Volatile var measurement: Pair<Timer, Collection<Long>>? = null
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    logger.info("Start measuring AWT")
    // A running measurement has its timer cancelled and its delays dropped, so a second start
    // begins again from nothing.
    measurement?.first?.cancel()
    val delays = ConcurrentLinkedQueue<Long>()
    val probes = timer("AWT probes", daemon = true, period = 10) {
      val posted = System.nanoTime()
      EventQueue.invokeLater { delays += System.nanoTime() - posted }
    }
    measurement = probes to delays
    context.message("AWT measurement started", line)
  }
}
