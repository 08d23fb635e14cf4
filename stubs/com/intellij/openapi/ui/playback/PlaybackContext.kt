// Stand-in for the player's context: the project, and the messages and errors of the play.
package com.intellij.openapi.ui.playback

import com.intellij.openapi.project.Project

class PlaybackContext(val project: Project) {
  val messages = mutableListOf<String>()
  val errors = mutableListOf<String>()

  fun message(text: String, line: Int) = println("$line: $text".also { messages += it })

  fun error(text: String, line: Int) = println("$line: ERROR $text".also { errors += it })
}
