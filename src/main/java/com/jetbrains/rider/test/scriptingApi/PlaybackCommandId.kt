/*
 * Gathers the names of playback script commands as string constants, so test code can emit
 * commands without repeating literals. Each value is a const val and is inlined into callers at
 * compile time. The Kotlin names and command strings often differ, and only some names carry a
 * Command suffix, so the command is identified by the string value, not the name.
 */
package com.jetbrains.rider.test.scriptingApi

object PlaybackCommandId {
  const val backendCompletionFinishedCommand = "backendCompletionFinished"
  const val buildAllCommand = "buildAll"
  const val killBackendCommand = "killBackend"
  const val checkFocusedEditorCommand = "checkFocusedEditor"
  const val closeEditorCommand = "closeEditor"
  /**
   * This value and openSolutionCommand are the only entries that begin with "%%". The prefix is
   * part of the string and is kept as written.
   */
  const val skipProjectLoad = "%%skipProjectLoad"
  const val dumpActiveLookupCommand = "dumpActiveLookup"
  const val dumpActionGroup = "dumpActionGroup"
  const val dumpConfigurable = "dumpConfigurable"
  const val dumpKeymap = "dumpKeymap"
  const val logSetTraceCategoryCommand = "logSetTraceCategory"
  const val measureAwtCommand = "measureAwt"
  const val navigateToTypeHierarchyItem = "navigateToTypeHierarchyItem"
  const val openToolWindowCommand = "openToolWindow"
  const val openSolutionCommand = "%%solution"
  const val resetAllReSharperSettingCommand = "resetAllReSharperSetting"
  const val retypeCurrentFileCommand = "retypeCurrentFile"
  const val stressType = "stressType"
  const val riderActionCommand = "action"
  const val riderFindUsagesCommand = "riderFindUsagesResults"
  const val runAllTestsCommand = "runAllTests"
  const val runSilentCodeCleanupAndWaitCommand = "runSilentCodeCleanup"
  const val selectSolutionExplorerNodeCommand = "selectSolutionExplorerNode"
  const val setDistractionFreeModeCommand = "setDistractionFreeMode"
  const val setReSharperSettingCommand = "setReSharperSetting"
  const val setTabPlacementCommand = "setTabPlacement"
  const val stopMeasureAwtCommand = "stopMeasureAwt"
  const val waitForTypeHierarchyLoad = "waitForTypeHierarchyLoad"
  const val waitFullStartupCommand = "waitFullStartup"
  const val waitIdleStateCommand = "waitIdleState"
  const val validatePatchModelSettings = "validatePatchModelSettings"
  const val waitFullUnrealStartupCommand = "waitFullUnrealStartup"
  const val waitIdeaDumbModeCommand = "waitIdeaDumbMode"
  /**
   * The Kotlin name speaks of smart mode, but the string is "waitForSmart". Likewise,
   * runSolutionAnalysisCommand below holds "waitForAllAnalysisFinished".
   */
  const val waitIdeaSmartModeCommand = "waitForSmart"
  const val waitStartupActivitiesCommand = "waitStartupActivities"
  const val runSolutionAnalysisCommand = "waitForAllAnalysisFinished"
  const val typeAndWaitHandlersCommand = "typeAndWaitHandlers"
  const val retypeFileAndWaitHandlersCommand = "retypeFileAndWaitHandlers"
  const val searchEverywhereCommand = "searchEverywhere"
  const val startMeasureCustomCommand = "startMeasureCustom"
  const val stopMeasureCustomCommand = "stopMeasureCustom"
  const val ideEditorKeyCommand = "pressKey"
  const val pressEnterKeyCommand = "pressKeyEnter"
  const val resumeAndWaitForPauseCommand = "resumeAndWaitForPause"
  const val launchDebugSession = "launchDebugSession"
  /**
   * These three strings end in "Command" themselves, unlike most values here, so the suffix
   * belongs to the command text.
   */
  const val stepAndMeasureCommand = "stepAndMeasureCommand"
  const val evaluateAndMeasureCommand = "evaluateAndMeasureCommand"
  const val addWatchCommand = "addWatchCommand"
  const val insertTextCommand = "insertText"
  const val deleteTextCommand = "deleteText"
  const val waitForSelectedEditorDaemons = "waitForSelectedEditorDaemons"
  const val flushMemoryMeasurements = "flushMemoryMeasurements"
  const val externalUpdateSolutionCommand = "externalUpdateSolutionCommand"

  /**
   * Only a blank line sets the Unreal commands apart; they are ordinary string constants like the
   * rest.
   */
  const val setUnrealSolutionConfiguration = "setUnrealSolutionConfiguration"
  const val launchUnrealDebugSession = "launchUnrealDebugSession"
}
