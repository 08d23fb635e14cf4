// Stand-in for the IDE's registry of switches.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

class RegistryValue {
  @Volatile private var value = false

  fun setValue(value: Boolean) { this.value = value }
  fun asBoolean() = value
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  /**
   * Any key gets a value here, false until set, unlike the IntelliJ Platform, where undefined keys
   * fail when read.
   */
  fun get(key: String): RegistryValue = values.computeIfAbsent(key) { RegistryValue() }
}
