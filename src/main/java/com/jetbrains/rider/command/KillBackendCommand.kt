/*
 * Terminates every backend process whose id is listed by the local Rider environment, logging each
 * pid at warning level before the kill call.
 */
package com.jetbrains.rider.command

import com.intellij.execution.process.OSProcessUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.playback.PlaybackContext
import com.jetbrains.rider.environment.local.RiderLocalEnvironment

class KillBackendCommand(text: String, line: Int) : RiderAbstractCommand(text, line, true) {
  companion object {
    const val PREFIX = "%killBackend"
    private val logger = Logger.getInstance(KillBackendCommand::class.java)
  }

  override suspend fun executeSuspending(context: PlaybackContext) {
    for (pid in RiderLocalEnvironment.backendProcessIdList) {
      logger.warn("Kill backend: $pid")
      // The stored id is narrowed to Int because that is the type `killProcess` takes here.
      OSProcessUtil.killProcess(pid.toInt())
    }
  }
}
