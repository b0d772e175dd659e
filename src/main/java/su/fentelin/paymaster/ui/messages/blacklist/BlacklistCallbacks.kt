package su.fentelin.paymaster.ui.messages.blacklist

import swipe.SwipeAdapter
import ui.messages.blacklist.WordsItem

/**
 * What a list of words (the blacklist, a sender's whitelist) hands on from its rows: a word's
 * row was edited to [text], besides the swipe list's own events.
 */
interface BlacklistCallbacks : SwipeAdapter.SwipeCallback {
    fun updateWord(item: WordsItem, text: String)
}
