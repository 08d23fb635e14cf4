/*
 * Sets where the editor tabs are placed from a one-word argument, on the AWT thread, and then
 * tells the UI that its settings changed.
 */
package com.jetbrains.rider.command

import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import javax.swing.SwingConstants

class SetTabPlacementCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%setTabPlacement"
    private val logger = Logger.getInstance(SetTabPlacementCommand::class.java)
    /**
     * Maps each accepted word to the constant stored in editorTabPlacement; 'none' maps to
     * UISettings.TABS_NONE.
     */
    private val placements = mapOf(
      "top" to SwingConstants.TOP, "bottom" to SwingConstants.BOTTOM, "left" to SwingConstants.LEFT,
      "right" to SwingConstants.RIGHT, "none" to UISettings.TABS_NONE
    )
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val argument = text.substring(PREFIX.length).trim()
    // The lookup is exact and case-sensitive, so 'Top' or 'top left' throws before any setting
    // changes.
    val placement = placements[argument]
      ?: throw IllegalArgumentException("Expected 1 argument for command <top|bottom|left|right|none>, but got: <$argument>")
    logger.info("Set editor tab placement: $argument")
    UISettings.getInstance().editorTabPlacement = placement
    UISettings.getInstance().fireUISettingsChanged()
    context.message("Editor tab placement: $argument", line)
  }
}
