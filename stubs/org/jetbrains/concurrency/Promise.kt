// Stand-in for the IDE's promises: a result that is settled once.
package org.jetbrains.concurrency

import com.intellij.openapi.util.ActionCallback
import java.util.concurrent.CompletableFuture

typealias Promise<T> = CompletableFuture<T>

fun <T> rejectedPromise(message: String): Promise<T> = CompletableFuture.failedFuture(Exception(message))

fun ActionCallback.toPromise(): Promise<Any?> = future
