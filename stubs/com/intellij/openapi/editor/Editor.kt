// Stand-in for the IDE's editor and the document of the file it shows.
package com.intellij.openapi.editor

import java.io.File

class Editor(val document: Document)

class Document(val file: File, text: String) {
  @Volatile var text = text
    private set

  fun insertString(offset: Int, s: CharSequence) { text = text.substring(0, offset) + s + text.substring(offset) }

  fun deleteString(start: Int, end: Int) { text = text.removeRange(start, end) }
}
