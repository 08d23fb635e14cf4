// Stand-in for the IDE's log: each entry is printed with its level and category.
package com.intellij.openapi.diagnostic

import java.util.concurrent.ConcurrentHashMap

/**
 * Unlike the IntelliJ Platform's LogLevel, this stub has no DEBUG level between INFO and TRACE.
 */
enum class LogLevel { ERROR, WARNING, INFO, TRACE }

class Logger private constructor(private val category: String) {
  @Volatile private var level = LogLevel.INFO
  val isTraceEnabled get() = level == LogLevel.TRACE

  fun setLevel(level: LogLevel) { this.level = level }
  fun info(message: String) = log(LogLevel.INFO, message)
  fun warn(message: String) = log(LogLevel.WARNING, message)
  fun error(message: String) = log(LogLevel.ERROR, message)

  private fun log(at: LogLevel, message: String) {
    if (at <= level) println("$at [$category] $message")
  }

  companion object {
    private val loggers = ConcurrentHashMap<String, Logger>()

    fun getInstance(category: String): Logger = loggers.computeIfAbsent(category, ::Logger)
    fun getInstance(cls: Class<*>) = getInstance("#" + cls.name)
  }
}
