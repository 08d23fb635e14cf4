// Stand-in for the IDE's map from documents to their files.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import java.io.File

object FileDocumentManager {
  fun getInstance() = this

  fun getFile(document: Document): File? = document.file
}
