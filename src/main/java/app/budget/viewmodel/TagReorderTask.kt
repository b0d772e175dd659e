/*
 * Renumbers all tags in their current sorted order, spacing them 1000 apart (0, 1000, 2000, and so
 * on), and writes them back in one batch on the calling thread.
 */
package app.budget.viewmodel

import su.fentelin.paymaster.data.db.PaymasterDb
import tag.Tag2

class TagReorderTask(
    private val paymasterDb: PaymasterDb,
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val list = (paymasterDb.chartStateDao().getAllSorted() as List<Tag2>)
            .mapIndexed { index: Int, tag: Tag2 ->
                tag.withOrder(index * 1000L) as Tag2
            }
        paymasterDb.chartStateDao().insertAllEntities(list)
    }
}
