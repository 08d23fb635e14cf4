/*
 * Supplies metric identifiers as string constants, with nested objects grouping the IDs of one
 * feature area such as search everywhere, typing handlers, the VFS warm queue, GC, Roslyn and the
 * debugger. Most entries are plain literals. The percentile groups build their IDs at compile time
 * from a shared prefix plus an integer, and GcMetric also exposes its IDs as an array for callers
 * that iterate over them.
 */
package com.jetbrains.rider.test.scriptingApi

object PerforatorMetricId {
  const val applicationLoadId = "ApplicationLoad"
  const val backendShellLoadId = "BackendShellLoad"
  const val backendSolutionLoadId = "BackendSolutionLoad"
  const val frontendIndexesAreReady = "FrontendIndexesAreReady"
  const val uiSmoothness = "UISmoothness"
  const val silentCodeCleanup = "SilentCodeCleanup"
  const val gcMeasurementId = "GCMeasurement"
  const val gcMeasurementTotalId = "Total"

  const val totalTime = "TotalTime"
  const val launchTotalTime = "LaunchTotalTime"
  const val editorFileOpenedTime = "startup.editorOpenedTime"
  const val backendSolutionLoadedTime = "startup.full"
  const val frontendFootprint = "memory.footprint"
  const val runAllUnitTests = "RunAllUnitTests"
  const val findUsages = "FindUsages"
  const val completionItemsCalculated = "CompletionItemsCalculated"
  const val lightItemsCalculated = "LightItemsCalculated"
  const val fullItemsCalculated = "FullItemsCalculated"
  const val autoPopupShown = "AutoPopupShown"
  const val completionPresentationsCalculated = "CompletionPresentationsCalculated"
  const val runSWEA = "RunSolutionWideAnalysis"

  object SearchEverywhereMetric {
    const val miscContributors = "MiscSearchEverywhereContributors"
    const val totalTime = "searchEverywhereTotalTime"
    const val slowContributorTime = "slowSearchTime"
    const val fastContributorTime = "fastSearchTime"
    const val itemsRefreshTime = "itemRefreshTime"
  }

  object TypingHandlersMetric {
    /**
     * The prefix ends in "p", so appending a percentile number gives IDs like
     * "typingHandlers.p90".
     */
    const val typingHandlersMetricIdPrefix = "typingHandlers.p"
    const val p90 = 90
    const val p95 = 95
    const val p99 = 99
    const val p100 = 100
    /**
     * Kotlin folds String plus Int into a constant at compile time: "typingHandlers.p" + 90 gives
     * "typingHandlers.p90", and the p100 entry gives "typingHandlers.p100". A new percentile needs
     * a new Int and a new ID built the same way.
     */
    const val typingHandlersP90MetricId = typingHandlersMetricIdPrefix + p90
    const val typingHandlersP95MetricId = typingHandlersMetricIdPrefix + p95
    const val typingHandlersP99MetricId = typingHandlersMetricIdPrefix + p99
    const val typingHandlersP100MetricId = typingHandlersMetricIdPrefix + p100
  }

  object VfsWarmQueueMetric {
    const val vfsWarmQueueMetricIdPrefix = "vfsWarmQueue.p"
    const val p50 = 50
    const val p70 = 70
    const val p90 = 90
    const val p99 = 99
    /**
     * This uses the same scheme as the typing handler IDs with a different percentile set: 50
     * gives "vfsWarmQueue.p50" and 99 gives "vfsWarmQueue.p99".
     */
    const val vfsWarmQueueP50MetricId = vfsWarmQueueMetricIdPrefix + p50
    const val vfsWarmQueueP70MetricId = vfsWarmQueueMetricIdPrefix + p70
    const val vfsWarmQueueP90MetricId = vfsWarmQueueMetricIdPrefix + p90
    const val vfsWarmQueueP99MetricId = vfsWarmQueueMetricIdPrefix + p99
  }

  object TypingPatchRebaseMetric {
    const val typingPatchRebase = "typingPatchRebase"
  }

  object GcMetric {
    const val backendGcCollectionCount0 = "BackendGC.CollectionCount.0"
    const val backendGcCollectionCount1 = "BackendGC.CollectionCount.1"
    const val backendGcCollectionCount2 = "BackendGC.CollectionCount.2"
    const val backendGcCollectionCountLOH = "BackendGC.CollectionCount.LOH"
    const val backendGcManagedFootprint = "BackendGC.ManagedFootprint"

    /**
     * This is a plain val because arrays cannot be const. It lists all five GC IDs above in
     * declaration order, and because Kotlin arrays are mutable, an element set by one caller
     * changes what every later reader sees.
     */
    val all = arrayOf(
      backendGcCollectionCount0,
      backendGcCollectionCount1,
      backendGcCollectionCount2,
      backendGcCollectionCountLOH,
      backendGcManagedFootprint
    )
  }

  object RoslynMetric {
    const val roslynModelUpdate = "RoslynModelUpdate"
    const val roslynCompilation = "RoslynCompilation"
  }

  object DebuggerMetric {
    const val conditionalBreakpoints = "ConditionalBreakpoints"
    const val targetApplicationLaunch = "TargetApplicationLaunch"
    const val stepOver = "StepOver"
    const val stepInto = "StepInto"
    const val stepOut = "StepOut"
    const val daemonsFinished = "DaemonsFinished"
    /**
     * Unlike the other debugger IDs, this one is a dotted name ending in ".sum".
     */
    const val assemblyProcessingByBackendSum = "BackendProcessingDebuggerAssembliesWatchDog.sum"
    const val evaluateExpression = "EvaluateExpression"
  }
}
