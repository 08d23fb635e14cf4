/*
 * Waits on the AWT thread, up to 60 seconds, for the selected find-usages view to finish its
 * search, then reports how many usages it holds. With no view selected, the command fails at once.
 */
package com.jetbrains.rider.command

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.usages.UsageViewManager
import com.jetbrains.rdclient.util.idea.pumpMessages
import java.time.Duration

class WaitForFindUsagesResultsCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%riderFindUsagesResults"
    private val logger = Logger.getInstance(WaitForFindUsagesResultsCommand::class.java)
    private val TIMEOUT = Duration.ofSeconds(60)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    val usageView = UsageViewManager.getInstance(context.project).selectedUsageView
      ?: throw IllegalStateException("No usage view")
    logger.info("Wait for find usages results")
    if (!pumpMessages(TIMEOUT) { !usageView.isSearchInProgress }) {
      assertionFailed("Find usages not finished in ${TIMEOUT.toMillis()} ms")
    }
    // Read once the search is over, so the count is final for that view.
    context.message("Usages found: ${usageView.usages.size}", line)
  }
}
