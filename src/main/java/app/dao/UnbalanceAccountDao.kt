package app.dao

import CurrencyTypes.CurrencyType
import androidx.lifecycle.LiveData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.currency.CurrencyInfo

/**
 * The currencies the app knows (CurrencyInfo: code, type, symbol, time of the rates they came
 * with) and their rates against the base currency (CurrencyPair).
 */
@JvmSuppressWildcards
interface UnbalanceAccountDao {
    fun insert(info: CurrencyInfo)

    fun update(info: CurrencyInfo)

    fun insertInfos(infos: List<CurrencyInfo>)

    fun insertCurrencyInfos(infos: List<CurrencyInfo>)

    fun deleteAllCurrencyInfos()

    fun insertPairs(pairs: List<CurrencyPair>)

    fun insertCurrencyPairs(pairs: List<CurrencyPair>)

    fun deleteAllCurrencyPairs()

    fun findByCode(code: String): CurrencyPair?

    fun all(): List<CurrencyInfo>

    fun getByType(type: CurrencyType): List<CurrencyInfo>

    fun codesByType(type: CurrencyType): List<String>

    fun observeByType(type: CurrencyType): LiveData<List<CurrencyInfo>>

    /** All currency codes, in code order. */
    fun loadAll(): List<String>

    fun observeAll(): LiveData<List<String>>

    fun count(type: CurrencyType, code: String): Long

    /** The time of the newest stored rates, null while none are stored. */
    fun getLastUpdate(): Long?

    fun getLastUpdateTime(): Long?
}
