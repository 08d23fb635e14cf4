// Stand-in for the IDE's completion popups.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

class Lookup {
  @Volatile var isCalculating = true
  @Volatile var items = emptyList<String>()
}

object LookupManager {
  val activeLookups = ConcurrentHashMap<Editor, Lookup>()

  /**
   * Lookups stay active here until replaced, unlike the IDE's, which end when hidden.
   */
  fun getActiveLookup(editor: Editor) = activeLookups[editor]
}
