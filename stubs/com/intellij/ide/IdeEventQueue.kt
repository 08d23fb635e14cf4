// Stand-in for the IDE's AWT event queue.
package com.intellij.ide

import java.awt.EventQueue
import java.awt.Toolkit

class IdeEventQueue private constructor() : EventQueue() {
  // Dispatches the AWT events waiting in the queue; called on the AWT event thread.
  fun flushQueue() {
    while (peekEvent() != null) dispatchEvent(nextEvent)
  }

  companion object {
    private val queue by lazy { IdeEventQueue().also { Toolkit.getDefaultToolkit().systemEventQueue.push(it) } }

    fun getInstance() = queue
  }
}
