// Stand-in for the IDE's wait that keeps AWT events flowing.
package com.jetbrains.rdclient.util.idea

import com.intellij.ide.IdeEventQueue
import java.awt.EventQueue
import java.time.Duration

// Returns true as soon as the condition holds, false when the time is up first.
fun pumpMessages(timeout: Duration, condition: () -> Boolean): Boolean {
  val end = System.nanoTime() + timeout.toNanos()
  while (!condition()) {
    if (System.nanoTime() > end) return false
    if (EventQueue.isDispatchThread()) IdeEventQueue.getInstance().flushQueue()
    Thread.sleep(10)
  }
  return true
}
