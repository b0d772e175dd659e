package su.fentelin.paymaster.ui.help.faq

import app.ui.faq.HelpArticle

/** The help centre's content: its two sections of knowledge-base articles. */
object FaqContent {
    /** The topics; the questions follow them in [HelpArticle]. */
    val topics: List<HelpArticle> = HelpArticle.entries.takeWhile { it != HelpArticle.CAN_NOT_PAY_A_SUBSCRIPTION }

    val questions: List<HelpArticle> = HelpArticle.entries.drop(topics.size)

    fun interface FaqItem {
        fun onItemClick(helpModel: HelpArticle?)
    }
}
