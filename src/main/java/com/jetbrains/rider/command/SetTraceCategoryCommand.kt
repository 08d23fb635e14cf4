/*
 * Turns on trace logging for the log category named by the argument. The category is used as
 * given, so a class's category needs its leading '#'.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.LogLevel
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext

class SetTraceCategoryCommand(text: String, line: Int) : RiderAbstractCommand(text, line, false) {
  companion object {
    const val PREFIX = "%logSetTraceCategory"
    private val logger = Logger.getInstance(SetTraceCategoryCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val category = text.substring(PREFIX.length).trim()
    // An empty argument, as from the bare prefix, is rejected before any logger is touched.
    if (category.isEmpty()) throw IllegalArgumentException("Expected 1 argument for command <category>, but got: <>")
    logger.info("Set trace category: $category")
    Logger.getInstance(category).setLevel(LogLevel.TRACE)
    context.message("Trace logging on for '$category'", line)
  }
}
