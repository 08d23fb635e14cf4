/*
 * Measures, on the AWT thread, how long it takes to type the focused editor's text again one
 * character at a time. The whole text is deleted, each character is inserted at its own offset,
 * and the elapsed time is reported in ms. If the result differs from the original text, the
 * command fails as an assertion.
 */
package com.jetbrains.rider.command

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.wm.IdeFocusManager

class RetypeCurrentFileCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%retypeCurrentFile"
    private val logger = Logger.getInstance(RetypeCurrentFileCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val componentImpl = IdeFocusManager.getInstance(context.project).focusOwner as? EditorComponentImpl
      ?: throw IllegalStateException("No focused editor")
    val document = componentImpl.editor.document
    val original = document.text
    logger.info("Retype ${original.length} characters")
    val start = System.nanoTime()
    document.deleteString(0, original.length)
    // Queued AWT events run between two characters.
    original.forEachIndexed { offset, char ->
      document.insertString(offset, char.toString())
      IdeEventQueue.getInstance().flushQueue()
    }
    // Integer division of nanoseconds, so 2_500_000 ns is reported as 2 ms.
    val timeMs = (System.nanoTime() - start) / 1_000_000
    if (document.text != original) assertionFailed("Retyped text differs from the original text")
    context.message("Retyped ${original.length} characters in $timeMs ms", line)
  }
}
