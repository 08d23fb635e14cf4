// Stand-in for the IDE's file name helper and its running application.
package com.intellij.util

object PathUtil {
  // Replaces the characters that are unsafe in a file name.
  fun suggestFileName(text: String) = text.replace(Regex("[^\\w.-]"), "_")
}

object Application

val application = Application
