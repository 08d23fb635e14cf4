// Stand-in for the IDE's focus manager: it keeps the component that has the keyboard focus.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.awt.Component

class IdeFocusManager {
  @Volatile var focusOwner: Component? = null

  companion object {
    fun getInstance(project: Project) = project.focusManager
  }
}
