// Stand-in for the player's base class of script commands.
package com.intellij.openapi.ui.playback.commands

import com.intellij.openapi.ui.playback.PlaybackContext
import org.jetbrains.concurrency.Promise
import java.awt.EventQueue

abstract class AbstractCommand(val text: String, val line: Int, private val executeInAwt: Boolean) {
  protected abstract fun _execute(context: PlaybackContext): Promise<Any?>

  // The player's call: a command that asks for it runs on the AWT event thread.
  fun execute(context: PlaybackContext): Promise<Any?> {
    if (!executeInAwt) return _execute(context)
    lateinit var promise: Promise<Any?>
    EventQueue.invokeAndWait { promise = _execute(context) }
    return promise
  }
}
