// Stand-in for the IDE's UI settings.
package com.intellij.ide.ui

import javax.swing.SwingConstants

class UISettings {
  @Volatile var editorTabPlacement = SwingConstants.TOP

  // Tells the UI that the settings changed; here it prints the settings that now apply.
  fun fireUISettingsChanged() = println("UI settings: editorTabPlacement=$editorTabPlacement")

  companion object {
    const val TABS_NONE = 0
    private val instance = UISettings()

    fun getInstance() = instance
  }
}
