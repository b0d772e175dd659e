package app.dao

import androidx.lifecycle.LiveData
import su.fentelin.paymaster.model.metadata.DemoInfo

/** The single demo_info row: whether demo mode is on and since when. */
interface DemoInfoDao {
    fun getDemoInfo(): DemoInfo?

    fun loadDemoInfo(): LiveData<DemoInfo?>

    fun insert(demoInfo: DemoInfo)

    fun clear()
}
