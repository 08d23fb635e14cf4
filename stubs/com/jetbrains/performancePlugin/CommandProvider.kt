// Stand-in for the player's extension point: each provider offers script commands by prefix.
package com.jetbrains.performancePlugin

import com.intellij.openapi.ui.playback.commands.AbstractCommand

interface CommandProvider {
  fun getCommands(): Map<String, CreateCommand>
}

fun interface CreateCommand {
  fun create(text: String, line: Int): AbstractCommand
}
