// Stand-in for the IDE's find-usages views.
package com.intellij.usages

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentLinkedQueue

class UsageView {
  @Volatile var isSearchInProgress = true
  /**
   * A queue here, so a usage can repeat; the IDE's usage view returns its usages as a set.
   */
  val usages = ConcurrentLinkedQueue<String>()
}

class UsageViewManager {
  @Volatile var selectedUsageView: UsageView? = null

  companion object {
    fun getInstance(project: Project) = project.usageViewManager
  }
}
