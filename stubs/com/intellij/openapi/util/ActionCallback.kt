// Stand-in for the IDE's callback that is done or rejected once.
package com.intellij.openapi.util

import java.util.concurrent.CompletableFuture

class ActionCallback(val name: String) {
  val future = CompletableFuture<Any?>()

  fun setDone() = future.complete(null)

  fun reject(message: String) = apply { future.completeExceptionally(Exception(message)) }
}
