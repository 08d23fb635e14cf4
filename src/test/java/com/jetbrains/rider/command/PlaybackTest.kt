/*
 * Plays short command scripts on a temporary C# project and checks the messages and errors each
 * script leaves in its PlaybackContext. Each entry starts with the script's 1-based line number.
 * Each play opens a fresh context unless one is passed in, while system properties, UISettings,
 * the registry and the loggers carry over between plays.
 */
package com.jetbrains.rider.command

import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.playback.PlaybackContext
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.performancePlugin.PlaybackRunner
import com.jetbrains.rider.test.scriptingApi.PlaybackCommandId
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.SwingConstants
import kotlin.io.path.writeText
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class PlaybackTest {
  @TempDir
  lateinit var folder: Path

  @BeforeTest
  fun setUp() {
    // 79 characters long; its words Console, Const and Helper feed the completion, find-usages and
    // retype tests.
    folder.resolve("A.cs").writeText("class A { Helper helper; void Run() { Console.Write(Const); Console.Read(); } }")
    folder.resolve("B.cs").writeText("class Helper { }")
    // Puts the log folder, and with it backend-heap-dumps, under the temporary folder.
    System.setProperty("playback.logDir", "$folder/log")
    // System properties are JVM-wide, so the profiler path that createBackendMemorySnapshot sets
    // must not reach later tests.
    System.clearProperty("playback.memoryProfiler")
  }

  // Plays the lines through the stand-in player, as a script file is played.
  private fun play(vararg script: String, context: PlaybackContext = PlaybackRunner.open(folder)) =
    context.also { PlaybackRunner.play(it, script.toList()) }

  /**
   * Turns entries such as '3: ERROR ...' into their line numbers, here 3.
   */
  private fun errorLines(context: PlaybackContext) = context.errors.map { it.substringBefore(':').toInt() }

  @Test
  fun checkFocusedEditor() {
    val context = play("%openFile A.cs", "%checkFocusedEditor A.cs 1000", "%checkFocusedEditor B.cs 200",
                       "%checkFocusedEditor", "%checkFocusedEditor A.cs soon")
    assertEquals(listOf("3: ERROR Expected focus name: 'B.cs', but found: 'A.cs'",
                        "4: ERROR Expected 2 arguments for command <expected editor, timeout>, but got: <>",
                        "5: ERROR Unable to parse 'timeout' command argument: <soon>"), context.errors)
  }

  @Test
  fun createBackendMemorySnapshot() {
    val context = play("%createBackendMemorySnapshot afterOpen", "%createBackendMemorySnapshot afterOpen")
    assertTrue(folder.resolve("log/backend-heap-dumps").toFile().list()!!.single().matches(Regex("afterOpen-\\d+\\.zip")))
    // The second snapshot under the same name fails, which leaves a single zip.
    assertEquals(listOf(2), errorLines(context))
    System.setProperty("playback.memoryProfiler", "$folder/none")
    // With a profiler path that does not exist, the command reports a message rather than an
    // error.
    assertEquals(listOf("1: No memory profiler"), play("%createBackendMemorySnapshot x").messages)
  }

  @Test
  fun killBackend() {
    val context = play("%killBackend", "%createBackendMemorySnapshot late")
    // Once the backend is killed, a snapshot fails with the profiler's exit code 1.
    assertTrue(context.errors.single().endsWith("Memory profiler exited with code 1"))
  }

  @Test
  fun setTabPlacement() {
    assertEquals(listOf(2), errorLines(play("%setTabPlacement left", "%setTabPlacement sideways")))
    assertEquals(SwingConstants.LEFT, UISettings.getInstance().editorTabPlacement)
  }

  @Test
  fun setDistractionFreeMode() {
    assertEquals(listOf(2), errorLines(play("%setDistractionFreeMode true", "%setDistractionFreeMode maybe")))
    assertTrue(Registry.get(SetDistractionFreeModeCommand.KEY).asBoolean())
  }

  @Test
  fun logSetTraceCategory() {
    assertEquals(listOf(2), errorLines(play("%logSetTraceCategory #my.category", "%logSetTraceCategory")))
    assertTrue(Logger.getInstance("#my.category").isTraceEnabled)
  }

  @Test
  fun measureAwt() {
    val context = play("%measureAwt", "%waitIdeaDumbMode 5000", "%stopMeasureAwt", "%stopMeasureAwt")
    assertTrue(context.messages.last().startsWith("3: AWT probes: "))
    assertEquals(listOf(4), errorLines(context))
  }

  @Test
  fun retypeCurrentFile() {
    val context = play("%retypeCurrentFile", "%openFile A.cs", "%retypeCurrentFile")
    assertTrue(context.messages.single().startsWith("3: Retyped 79 characters"))
    assertEquals(listOf("1: ERROR No focused editor"), context.errors)
  }

  @Test
  fun backendCompletionFinished() {
    val context = play("%backendCompletionFinished", "%openFile A.cs", "%backendCompletionFinished",
                       "%doComplete Con", "%backendCompletionFinished")
    // 'Con' matches Console twice and Const once, and keeping distinct words leaves 2 items.
    assertEquals(listOf("5: Completion items: 2"), context.messages)
    assertEquals(listOf("1: ERROR No focused editor", "3: ERROR No active completion popup"), context.errors)
  }

  @Test
  fun riderFindUsagesResults() {
    val context = play("%riderFindUsagesResults", "%findUsages Helper", "%riderFindUsagesResults")
    // Helper stands once in A.cs and once in B.cs; the lower-case helper does not match.
    assertEquals(listOf("3: Usages found: 2"), context.messages)
    assertEquals(listOf("1: ERROR No usage view"), context.errors)
  }

  @Test
  fun waitIdeaDumbMode() {
    val context = play("%waitIdeaDumbMode 5000", "%waitIdeaDumbMode later")
    assertEquals(listOf("1: Dumb mode ended"), context.messages)
    assertEquals(listOf(2), errorLines(context))
    val dumb = PlaybackContext(Project(folder)).also { DumbService.getInstance(it.project).isDumb = true }
    // This context was never opened, so nothing clears its dumb flag and the 100 ms wait runs out.
    assertEquals(listOf("1: ERROR Still in dumb mode after 100 ms"), play("%waitIdeaDumbMode 100", context = dumb).errors)
  }

  @Test
  fun captureBackendMemoryMetrics() {
    assertTrue(play("%captureBackendMemoryMetrics").messages.single().matches(Regex("1: backend BackendGC.ManagedFootprint: \\d+")))
  }

  // Test scripts build their lines from these ids: eleven of them name the provider's commands.
  @Test
  fun commandIdsArePrefixes() {
    val prefixes = RdClientCommandProvider().getCommands().keys
    // Ids are stored without the leading '%', and get(null) reads each field as a static value.
    assertEquals(11, PlaybackCommandId::class.java.declaredFields.count { "%${it.get(null)}" in prefixes })
  }
}
