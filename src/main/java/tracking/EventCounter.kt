/*
 * Collects ids and keeps a separately reported count; current counts every id recorded, duplicates
 * included.
 */
package tracking

class EventCounter {
    private val ids = ArrayList<String>()

    // The count last passed to update.
    var reported = 0
        private set

    fun record(id: String) {
        ids.add(id)
    }

    fun current(): Int = ids.size

    fun update(count: Int) {
        reported = count
    }
}
