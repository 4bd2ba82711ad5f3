// Stand-in for Google Play services' Task API (com.google.android.gms.tasks, not served here): the
// result of an asynchronous call, with success, failure and completion listeners. Listeners added
// without an executor run on the main thread, as with the real API; the served
// kotlinx-coroutines-play-services await() works on it.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

class Task<TResult> internal constructor() {
    private var done = false
    private var value: TResult? = null
    private val pending = mutableListOf<Pair<Executor, OnCompleteListener<TResult>>>()

    var exception: Exception? = null
        private set

    val isComplete: Boolean get() = synchronized(this) { done }
    val isSuccessful: Boolean get() = synchronized(this) { done && exception == null }
    /**
     * This stub has no cancellation, so this is never true.
     */
    val isCanceled: Boolean get() = false

    @Suppress("UNCHECKED_CAST")
    val result: TResult
        get() = synchronized(this) {
            check(done) { "Task is not yet complete" }
            // A failure is rethrown as IllegalStateException, where Play services uses
            // RuntimeExecutionException.
            exception?.let { throw IllegalStateException(it) }
            value as TResult
        }

    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> =
        addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> =
        addOnCompleteListener { task -> task.exception?.let { listener.onFailure(it) } }

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> =
        addOnCompleteListener(MAIN_THREAD, listener)

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult> {
        val completed = synchronized(this) {
            if (!done) pending += executor to listener
            done
        }
        if (completed) executor.execute { listener.onComplete(this) }
        return this
    }

    internal fun complete(result: TResult?, error: Exception?) {
        val listeners = synchronized(this) {
            check(!done) { "Task is already complete" }
            done = true
            value = result
            exception = error
            pending.toList().also { pending.clear() }
        }
        listeners.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
    }

    private companion object {
        val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}

/** Creates a Task and completes it once, with a result or an exception. */
class TaskCompletionSource<TResult> {
    val task = Task<TResult>()

    fun setResult(result: TResult) = task.complete(result, null)

    fun setException(e: Exception) = task.complete(null, e)
}
