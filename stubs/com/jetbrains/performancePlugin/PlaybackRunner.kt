// Stand-in for the IDE's performance-test player: plays a script of commands on a project folder.
package com.jetbrains.performancePlugin

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.usages.UsageView
import com.intellij.usages.UsageViewManager
import com.intellij.util.application
import com.jetbrains.rider.protocol.BackendProcess
import com.jetbrains.rider.protocol.IProtocolHostWithBackend
import com.jetbrains.rider.protocol.protocolManager
import java.io.File
import java.nio.file.Path
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread
import kotlin.system.exitProcess

object PlaybackRunner {
  private val providerPattern = Regex("<commandProvider implementation=\"([^\"]+)\"")

  // Arguments: <project folder> <script file>; exits with 1 when any line failed.
  @JvmStatic
  fun main(args: Array<String>) {
    val context = open(Path.of(args[0]))
    play(context, File(args[1]).readLines())
    exitProcess(if (context.errors.isEmpty()) 0 else 1)
  }

  // Opens the project, which stays dumb while a background thread reads every file in its folder.
  fun open(folder: Path): PlaybackContext {
    val project = Project(folder)
    DumbService.getInstance(project).isDumb = true
    thread {
      files(project).forEach { it.readBytes() }
      DumbService.getInstance(project).isDumb = false
    }
    return PlaybackContext(project)
  }

  // Plays the script line by line, with one backend process registered for the length of the play.
  fun play(context: PlaybackContext, script: List<String>) {
    val commands = mutableMapOf<String, CreateCommand>()
    for (url in javaClass.classLoader.getResources("META-INF/plugin.xml")) {
      for (match in providerPattern.findAll(url.readText())) {
        commands += (Class.forName(match.groupValues[1]).getDeclaredConstructor().newInstance() as CommandProvider).getCommands()
      }
    }
    val backend = ProcessBuilder("sleep", "3600").start()
    val host = object : IProtocolHostWithBackend {
      override val id = "backend"
      override val resharperProcess = BackendProcess(backend.pid())
    }
    application.protocolManager.protocolHostsFlow += host
    try {
      script.forEachIndexed { index, text -> if (text.isNotBlank()) playLine(context, commands, text.trim(), index + 1) }
    }
    finally {
      application.protocolManager.protocolHostsFlow -= host
      backend.destroyForcibly()
    }
  }

  private fun playLine(context: PlaybackContext, commands: Map<String, CreateCommand>, text: String, line: Int) {
    val prefix = text.substringBefore(' ')
    val argument = text.substringAfter(' ', "").trim()
    val project = context.project
    val focusManager = IdeFocusManager.getInstance(project)
    try {
      when (prefix) {
        "%openFile" -> {
          val file = project.basePath.resolve(argument).toFile()
          focusManager.focusOwner = EditorComponentImpl(Editor(Document(file, file.readText())))
        }
        // Opens a completion popup in the focused editor with the document's distinct words that
        // start with the argument.
        "%doComplete" -> {
          val editor = (focusManager.focusOwner as EditorComponentImpl).editor
          val lookup = Lookup()
          LookupManager.activeLookups[editor] = lookup
          thread {
            lookup.items = Regex("\\w+").findAll(editor.document.text).map { it.value }.filter { it.startsWith(argument) }.distinct().toList()
            lookup.isCalculating = false
          }
        }
        // Finds every place in the project's files where the argument stands as a whole word.
        "%findUsages" -> {
          val view = UsageView()
          UsageViewManager.getInstance(project).selectedUsageView = view
          thread {
            val word = Regex("\\b${Regex.escape(argument)}\\b")
            files(project).forEach { file -> word.findAll(file.readText()).forEach { view.usages += "$file:${it.range.first}" } }
            view.isSearchInProgress = false
          }
        }
        else -> {
          val create = commands[prefix] ?: throw IllegalArgumentException("Unknown command: $prefix")
          create.create(text, line).execute(context).get()
        }
      }
    }
    catch (e: Exception) {
      val cause = (e as? ExecutionException)?.cause ?: e
      context.error(cause.message ?: cause.toString(), line)
    }
  }

  private fun files(project: Project) = project.basePath.toFile().walk().filter { it.isFile }
}
