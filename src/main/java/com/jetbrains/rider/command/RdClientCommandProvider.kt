/*
 * Registers the Rider client playback commands with the performance plugin. Each script prefix is
 * mapped to a factory that builds the matching command from the script text and its line number.
 * Each factory passes on the whole text, prefix included, and the commands strip the prefix
 * themselves, as `CheckFocusedEditorCommand` does.
 */
package com.jetbrains.rider.command

import com.jetbrains.performancePlugin.CommandProvider
import com.jetbrains.performancePlugin.CreateCommand

class RdClientCommandProvider : CommandProvider {
  override fun getCommands(): Map<String, CreateCommand> {
    // Keys are prefixes, so registering the same prefix twice would keep only the later factory.
    val commands = mutableMapOf<String, CreateCommand>()

    commands[BackendCompletionFinishedCommand.PREFIX] = CreateCommand { args, line -> BackendCompletionFinishedCommand(args, line) }
    commands[CheckFocusedEditorCommand.PREFIX] = CreateCommand { args, line -> CheckFocusedEditorCommand(args, line) }
    commands[KillBackendCommand.PREFIX] = CreateCommand { args, line -> KillBackendCommand(args, line) }
    commands[RetypeCurrentFileCommand.PREFIX] = CreateCommand { args, line -> RetypeCurrentFileCommand(args, line) }
    commands[SetDistractionFreeModeCommand.PREFIX] = CreateCommand { args, line -> SetDistractionFreeModeCommand(args, line) }
    commands[SetTabPlacementCommand.PREFIX] = CreateCommand { args, line -> SetTabPlacementCommand(args, line) }
    commands[SetTraceCategoryCommand.PREFIX] = CreateCommand { args, line -> SetTraceCategoryCommand(args, line) }
    commands[StartProfilingAwtCommand.PREFIX] = CreateCommand { args, line -> StartProfilingAwtCommand(args, line) }
    commands[StopProfilingAwtCommand.PREFIX] = CreateCommand { args, line -> StopProfilingAwtCommand(args, line) }
    commands[WaitForFindUsagesResultsCommand.PREFIX] = CreateCommand { args, line -> WaitForFindUsagesResultsCommand(args, line) }
    commands[WaitIdeaDumbMode.PREFIX] = CreateCommand { args, line -> WaitIdeaDumbMode(args, line) }

    // These two entries handle backend memory: capturing metrics and writing heap snapshots.
    commands[CaptureBackendMemoryMetricsCommand.PREFIX] = CreateCommand { args, line -> CaptureBackendMemoryMetricsCommand(args, line) }
    commands[CreateBackendMemorySnapshotCommand.PREFIX] = CreateCommand { args, line -> CreateBackendMemorySnapshotCommand(args, line) }

    return commands
  }
}
