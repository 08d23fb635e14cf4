// Stand-in for the IDE's view of the backend processes it runs on this machine.
package com.jetbrains.rider.environment.local

import com.intellij.util.application
import com.jetbrains.rider.protocol.IProtocolHostWithBackend
import com.jetbrains.rider.protocol.protocolManager

object RiderLocalEnvironment {
  val backendProcessIdList
    get() = application.protocolManager.protocolHostsFlow.mapNotNull { (it as? IProtocolHostWithBackend)?.resharperProcess?.backendPid }
}
