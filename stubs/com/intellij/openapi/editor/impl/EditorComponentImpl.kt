// Stand-in for the IDE's Swing component that shows an editor.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

class EditorComponentImpl(val editor: Editor) : JComponent()
