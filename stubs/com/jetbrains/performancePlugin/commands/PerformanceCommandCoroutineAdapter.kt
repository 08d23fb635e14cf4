// Stand-in for the player's base class of commands written as coroutines.
package com.jetbrains.performancePlugin.commands

import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.ui.playback.commands.AbstractCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import org.jetbrains.concurrency.Promise

abstract class PerformanceCommandCoroutineAdapter(text: String, line: Int) : AbstractCommand(text, line, false) {
  protected abstract suspend fun doExecute(context: PlaybackContext)

  // The promise is settled when doExecute ends.
  override fun _execute(context: PlaybackContext): Promise<Any?> =
    CoroutineScope(Dispatchers.Default).future { doExecute(context) }

  protected fun extractCommandArgument(prefix: String): String = text.substring(prefix.length).trim()

  @Deprecated("The command's name in reports")
  open fun getName(): String = javaClass.simpleName
}
