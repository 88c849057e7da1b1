/*
 * Runs a unit of work, then calls completion when it finishes.
 */
package grow.internal.queue

interface Operation {
    fun run(completion: () -> Unit = {})
}
