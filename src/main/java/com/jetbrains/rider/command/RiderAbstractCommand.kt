package com.jetbrains.rider.command

import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.ui.playback.commands.AbstractCommand
import com.jetbrains.rider.PerformanceOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import org.jetbrains.concurrency.Promise

abstract class RiderAbstractCommand(text: String, line: Int, executeInAwt: Boolean) :
  AbstractCommand(text, line, executeInAwt) {
  abstract suspend fun executeSuspending(context: PlaybackContext)

  // The coroutine starts on the calling thread, the AWT one when executeInAwt is true. The promise
  // is done when executeSuspending returns, and rejected with the exception's message when it throws.
  override fun _execute(context: PlaybackContext): Promise<Any?> =
    CoroutineScope(Dispatchers.Unconfined).future { executeSuspending(context) }

  // Reports a check that failed on good input, and rejects the command.
  protected fun assertionFailed(message: String): Nothing {
    PerformanceOutput.reportAssertion(message)
    throw IllegalStateException(message)
  }
}
