// Stand-in for the IDE's open project, its folder and its dumb mode.
package com.intellij.openapi.project

import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.usages.UsageViewManager
import java.nio.file.Path

class Project(val basePath: Path) {
  val dumbService = DumbService()
  val focusManager = IdeFocusManager()
  val usageViewManager = UsageViewManager()
}

class DumbService {
  // True while the project's files are being read.
  @Volatile var isDumb = false

  companion object {
    fun getInstance(project: Project) = project.dumbService
  }
}
