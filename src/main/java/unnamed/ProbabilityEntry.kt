/*
 * Pairs a coin amount with a probability and builds a fixed list of twelve such entries. Each
 * buildItems call points items at a new list, so a list returned earlier is left unchanged.
 */
package unnamed

class ProbabilityEntry(val coins: Int, val probability: Float) {
    companion object {
        /**
         * lateinit, so reading items before the first buildItems call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var items: MutableList<ProbabilityEntry>

        fun buildItems(): List<ProbabilityEntry> {
            items = ArrayList()
            addDefaultItems()
            return items
        }

        /**
         * Entries are appended in a fixed order, so each position holds the same entry on every
         * build.
         */
        private fun addDefaultItems() {
            items.add(ProbabilityEntry(210, 0.05f))
            items.add(ProbabilityEntry(230, 0.4f))
            items.add(ProbabilityEntry(10, 0.1f))
            items.add(ProbabilityEntry(30, 0.05f))
            items.add(ProbabilityEntry(50, 0.05f))
            items.add(ProbabilityEntry(70, 0.4f))
            items.add(ProbabilityEntry(90, 0.04f))
            items.add(ProbabilityEntry(110, 0.01f))
            items.add(ProbabilityEntry(130, 0.05f))
            items.add(ProbabilityEntry(150, 0.05f))
            items.add(ProbabilityEntry(170, 0.04f))
            items.add(ProbabilityEntry(190, 0.01f))
        }
    }
}
