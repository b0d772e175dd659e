package app.budget.viewmodel

import su.fentelin.paymaster.data.db.PaymasterDb
import tag.Tag2

class TagReorderTask(
    private val paymasterDb: PaymasterDb,
) : Runnable {

    override fun run() {
        val list = paymasterDb.nestedTagDao().getAll()
            .mapIndexed { index: Int, tag: Tag2 ->
                tag.withOrder(index * 1000) as Tag2
            }
        paymasterDb.nestedTagDao().saveAll(list)
    }
}
