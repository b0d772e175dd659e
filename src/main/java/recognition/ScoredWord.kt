package recognition

/**
 * Pairs an object and a word with a rank; ordering compares rank only.
 */
class ScoredWord(val obj: Pair<String, Any>, val word: Pair<String, String>, val rank: Int) : Comparable<ScoredWord> {

    override fun compareTo(other: ScoredWord) = rank.compareTo(other.rank)

}
