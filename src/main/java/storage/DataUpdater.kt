/*
 * Holds one value that suspend tasks replace in turn. MigrationTask is such a task: it leaves the
 * value alone and queues the list's clean-up actions.
 */
package storage

import kotlin.coroutines.Continuation

class DataUpdater(var data: Any?) {
    // Runs the task on the data held and keeps what it returns.
    suspend fun updateData(task: suspend (Any?) -> Any?) {
        data = task(data)
    }
}

/**
 * Hands each element of list to cleanUps and returns the data unchanged. continuation is the
 * completion a compiled suspend lambda carries; it is not needed here.
 */
class MigrationTask(
    private val list: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?): Any? {
        // Appended in list order after any already queued; nothing here runs them.
        list.forEach { cleanUps.add(it as suspend () -> Unit) }
        return data
    }
}
