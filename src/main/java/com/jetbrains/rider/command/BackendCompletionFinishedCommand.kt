/*
 * Waits on the AWT thread until the completion popup of the focused editor has finished
 * calculating, then reports how many items it holds. A missing editor or popup rejects the command
 * at once. A calculation still running after 30 seconds fails as an assertion through
 * assertionFailed.
 */
package com.jetbrains.rider.command

import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.wm.IdeFocusManager
import com.jetbrains.rdclient.util.idea.pumpMessages
import java.time.Duration

class BackendCompletionFinishedCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%backendCompletionFinished"
    private val logger = Logger.getInstance(BackendCompletionFinishedCommand::class.java)
    private val TIMEOUT = Duration.ofSeconds(30)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val componentImpl = IdeFocusManager.getInstance(context.project).focusOwner as? EditorComponentImpl
      ?: throw IllegalStateException("No focused editor")
    val lookup = LookupManager.getActiveLookup(componentImpl.editor)
      ?: throw IllegalStateException("No active completion popup")
    logger.info("Wait for completion items")
    // A false result from pumpMessages is taken as the 30-second limit running out, and it rejects
    // the command.
    if (!pumpMessages(TIMEOUT) { !lookup.isCalculating }) {
      assertionFailed("Completion items not calculated in ${TIMEOUT.toMillis()} ms")
    }
    context.message("Completion items: ${lookup.items.size}", line)
  }
}
