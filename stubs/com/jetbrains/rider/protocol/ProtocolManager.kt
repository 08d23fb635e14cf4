// Stand-in for the IDE's connections to its backend processes.
package com.jetbrains.rider.protocol

import com.intellij.util.Application
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

interface IProtocolHost {
  val id: String
}

interface IProtocolHostWithBackend : IProtocolHost {
  val resharperProcess: BackendProcess?
}

class BackendProcess(val backendPid: Long) {
  // The backend answers what the operating system shows of its process: resident memory in bytes.
  fun getMemoryMetrics(): Map<String, Long> {
    val rss = File("/proc/$backendPid/status").readLines().first { it.startsWith("VmRSS:") }
    return mapOf("BackendGC.ManagedFootprint" to rss.split(Regex("\\s+"))[1].toLong() * 1024)
  }
}

object ProtocolManager {
  val protocolHostsFlow = CopyOnWriteArrayList<IProtocolHost>()
}

val Application.protocolManager get() = ProtocolManager
