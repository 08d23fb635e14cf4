/*
 * Collects the category names that group Perforator metrics as compile-time string constants, so
 * tests and playback code can share one spelling instead of repeating literals. Each value is a
 * const val, so Kotlin inlines the string into every caller at compile time, and a changed value
 * reaches only code compiled against it.
 */
package com.jetbrains.rider.test.scriptingApi

object PerforatorMetricCategory {
  const val solutionTelemetryHost = "SolutionTelemetryHost"
  const val cacheJobService2 = "CacheJobService2"
  const val assembliesDiagnosticHost = "AssembliesDiagnosticHost"
  const val riderUsageList = "RiderUsageList"
  const val completionHost = "RiderCompletionHost"
  const val performanceOutput = "PerformanceOutput"
  const val debuggerPerformance = "DebuggerPerformance"
  const val solutionLifecycleHost = "SolutionLifecycleHost"
  const val startupPhasePerformanceMonitor = "StartupPhasePerformanceMonitor"
  const val roslynStartupPhasePerformanceMonitor = "RoslynStartupPhasePerformanceMonitor"
  /**
   * Here and in several other entries, such as typing and swea, the Kotlin name and the string
   * differ. The string is the value the constant carries, so renaming the Kotlin name leaves the
   * category text unchanged.
   */
  const val roslyUpdateMeter = "ExternalUpdateSolutionCommand"
  const val riderTypeHierarchyProvider = "RiderBrowseTypeHierarchyProvider"
  const val typing = "RiderTextControlTypingHandlers"
  const val earlierReSharperProcess = "EarlyReSharperProcess"
  const val earlierBackendStarter = "EarlyBackendStarter"
  const val protocolManagerStartup = "ProtocolManager"
  const val welcomeScreenStartup = "RiderWelcomeScreenStartupListener"
  const val searchEverywhere = "RiderSearchEverywhereCommand"
  const val swea = "SolutionAnalysisManager"
  const val fileEditorManager = "PerformancePluginFileEditorManagerListener"
  const val latenciometer = "RiderPlaybackLatenciometer"
  const val typingHandlerMeter = "RiderPlaybackTypingHandlersMeter"
  const val vfsWarmQueue = "RiderVfsWarmQueueMeter"
  const val typingPatchRebaseMeter = "StressTypeCommand"
  const val unitTests = "RiderUnitTests"
  const val daemon = "FrontendDaemonHost"
  const val backendPrimaryThreadSmoothness = "RiderPrimaryThreadWatchdog"
  const val perforatorFrontendToBackendLatencyMeasurer = "PerforatorFrontendToBackendLatencyMeasurer"
  const val backendUiSmoothnessToolkit = "UiSmoothnessToolkit"

  const val unrealBlueprintCache = "DeferredCacheController"
  const val unrealBackgroundIndexation = "CppUnrealEngineCacheBuildStrategy"

  const val riderTestHost = "RiderTestHost"

  /**
   * The Kotlin name describes what the category measures, while the string holds the category name
   * itself.
   */
  const val backendProcessingDebuggerAssembliesUnderLock = "RegisterModuleRequestProcessor"

  const val riderMemoryUsageTracker = "RiderMemoryUsageTracker"
}
