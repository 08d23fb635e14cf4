// Stand-in for the IDE's folders.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  // The folder "log", or the one that the system property playback.logDir names.
  fun getLogDir(): Path = Path.of(System.getProperty("playback.logDir", "log"))
}
