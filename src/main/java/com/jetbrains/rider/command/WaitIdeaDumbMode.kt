/*
 * Waits for the project to leave dumb mode, for as many milliseconds as the argument gives, off
 * the AWT thread. If the project is still dumb then, the command fails as an assertion.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.ui.playback.PlaybackContext
import com.jetbrains.rdclient.util.idea.pumpMessages
import java.time.Duration

class WaitIdeaDumbMode(text: String, line: Int) : RiderAbstractCommand(text, line, false) {
  companion object {
    const val PREFIX = "%waitIdeaDumbMode"
    private val logger = Logger.getInstance(WaitIdeaDumbMode::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val argument = text.substring(PREFIX.length).trim()
    // The timeout must be a whole number: '5000' waits up to 5 s, while 'later' or '5s' throws.
    val timeoutMs = argument.toLongOrNull()
      ?: throw IllegalArgumentException("Unable to parse 'timeout' command argument: <$argument>")
    logger.info("Wait for the end of dumb mode")
    val dumbService = DumbService.getInstance(context.project)
    if (!pumpMessages(Duration.ofMillis(timeoutMs)) { !dumbService.isDumb }) {
      assertionFailed("Still in dumb mode after $timeoutMs ms")
    }
    context.message("Dumb mode ended", line)
  }
}
