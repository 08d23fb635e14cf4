/*
 * Sets the registry switch editor.distraction.free.mode from the command's argument, on the AWT
 * thread.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.util.registry.Registry

class SetDistractionFreeModeCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%setDistractionFreeMode"
    const val KEY = "editor.distraction.free.mode"
    private val logger = Logger.getInstance(SetDistractionFreeModeCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    // The prefix is cut by its length, so '%setDistractionFreeMode   true' leaves 'true' after
    // trim.
    val argument = text.substring(PREFIX.length).trim()
    // Only 'true' or 'false' in exact lower case pass. 'True', 'yes' or an empty argument throw,
    // and the registry is left unchanged.
    val enabled = argument.toBooleanStrictOrNull()
      ?: throw IllegalArgumentException("Unable to parse 'enabled' command argument: <$argument>")
    logger.info("Set distraction free mode: $enabled")
    Registry.get(KEY).setValue(enabled)
    context.message("Distraction free mode: $enabled", line)
  }
}
