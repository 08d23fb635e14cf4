// Stand-in for the IDE's process helpers.
package com.intellij.execution.process

object OSProcessUtil {
  // Ends the process and waits until it is gone.
  fun killProcess(pid: Int) = ProcessHandle.of(pid.toLong()).ifPresent { it.destroyForcibly(); it.onExit().join() }
}
