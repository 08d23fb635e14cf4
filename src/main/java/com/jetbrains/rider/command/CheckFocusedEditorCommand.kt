/*
 * Checks during a playback script that the keyboard focus sits in an editor showing a file with an
 * expected name, and fails the script if it does not. The command text after the prefix must hold
 * two space-separated values: the expected file name and a timeout in milliseconds. A polling
 * check runs through `pumpMessages` until that timeout. On a match the callback is completed.
 * Otherwise the last seen file name is reported as a performance assertion and a rejected promise
 * is returned.
 */
package com.jetbrains.rider.command

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.ui.playback.commands.AbstractCommand
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.wm.IdeFocusManager
import com.jetbrains.rdclient.util.idea.pumpMessages
import com.jetbrains.rider.PerformanceOutput
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.rejectedPromise
import org.jetbrains.concurrency.toPromise
import java.time.Duration

class CheckFocusedEditorCommand(text: String, line: Int) :
  AbstractCommand(text, line, true) {
  companion object {
    const val PREFIX: String = "%checkFocusedEditor"
    private val logger = Logger.getInstance(CheckFocusedEditorCommand::class.java)
  }

  override fun _execute(context: PlaybackContext): Promise<Any?> {
    logger.info("Start checking focused editor")

    val callback = ActionCallback("Check focused editor")
    // Splitting on a single space means doubled spaces yield empty tokens, and tokens past the
    // second are ignored; for example "Foo.cs 5000" gives the name "Foo.cs" and a timeout of 5000
    // ms.
    val arguments = text.substring(PREFIX.length).trim().split(' ')
    if (arguments.size < 2) {
      val message = "Expected 2 arguments for command <expected editor, timeout>, but got: <${text.substring(PREFIX.length).trim()}>"
      logger.error(message)
      return callback.reject(message).toPromise()
    }
    val expectedEditor = arguments[0]
    // A non-numeric timeout such as "5s" rejects the command before any focus check runs.
    val timeoutMs = arguments[1].toLongOrNull() ?: run {
      val message = "Unable to parse 'timeout' command argument: <${arguments[1]}>"
      logger.error(message)
      return callback.reject(message).toPromise()
    }
    val focusManager = IdeFocusManager.getInstance(context.project)
    // Stays "-" if no focused editor with a backing file was ever seen, so the failure message
    // then reads "found: '-'".
    var editorName = "-"
    pumpMessages(Duration.ofMillis(timeoutMs)) {
      // Flushing pending events first lets recent focus changes settle before the focus owner is
      // read.
      IdeEventQueue.getInstance().flushQueue()
      val componentImpl = focusManager.focusOwner as? EditorComponentImpl ?: return@pumpMessages false
      val focusedEditor = FileDocumentManager.getInstance().getFile(componentImpl.editor.document)
      // The name is recorded even when it does not match, so the assertion below reports the last
      // file that had focus.
      editorName = focusedEditor?.name ?: return@pumpMessages false
      expectedEditor == editorName
    }
    logger.info("Focused editor name: '$editorName'")
    if (expectedEditor != editorName) {
      val message = "Expected focus name: '$expectedEditor', but found: '$editorName'"
      PerformanceOutput.reportAssertion(message)
      return rejectedPromise(message)
    }
    callback.setDone()
    return callback.toPromise()
  }
}
