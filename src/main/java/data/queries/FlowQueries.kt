/*
 * Wraps two TransactionDao queries that observe members over a start/end range, turning the two
 * Boolean include flags into 0/1 ints before the call. Each wrapper returns the DAO's Flow
 * unchanged, as a star-projected type.
 */
package data.queries

import app.dao.TransactionDao
import kotlinx.coroutines.flow.Flow

abstract class FlowQueries {
    companion object {
        // The DAO takes the flags as 0/1 ints, in the reverse order
        fun observeMembers(dao: TransactionDao, start: Long, end: Long, includeInactive: Boolean, includePlaceholders: Boolean): Flow<*> {
            return dao.observeMembers(start, end, if (includePlaceholders) 1 else 0, if (includeInactive) 1 else 0)
        }

        /**
         * Maps its arguments the same way as observeMembers, but calls the DAO's filtered query
         * instead.
         */
        fun observeMembersFiltered(dao: TransactionDao, start: Long, end: Long, includeInactive: Boolean, includePlaceholders: Boolean): Flow<*> {
            return dao.observeMembersFiltered(start, end, if (includePlaceholders) 1 else 0, if (includeInactive) 1 else 0)
        }
    }
}
