/*
 * Declares the data access for projects. It covers writes and deletes for project data rows,
 * project members and nested categories, and lookups that return null when nothing matches. Flow
 * streams let callers follow changes, and a query returns the transactions of a project within a
 * period. Some reads are suspend functions for coroutine callers; the others are plain calls that
 * return their result directly.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.project.ProjectMember

/**
 * Projects: their data rows, members and nested categories, and the transactions booked on them.
 */
interface ProjectDao {
    fun insert(nestedCategories: List<@JvmSuppressWildcards NestedCategory>)

    fun insertProjectData(projectData: ProjectData)

    fun insertProjectMembers(projectMembers: List<@JvmSuppressWildcards ProjectMember>)

    fun deleteProjectData(category: ProjectData)

    fun updateProjectData(category: ProjectData)

    fun deleteAll()

    fun deleteNestedCategories(projectId: String)

    fun deleteProjectMembers(projectId: String)

    fun deleteNestedCategoriesByOwner(ownerId: String)

    fun deleteNestedCategoriesByOwnerAndType(ownerId: String, type: CategoryType)

    fun updateProjectSeparatorById(id: String, data: SeparatorListItemType)

    fun getLastProjectData(): ProjectData?

    suspend fun findProjectById(projectId: String): Project?

    suspend fun getMembers(): List<@JvmSuppressWildcards Member>

    fun observeProjectData(projectId: String): Flow<ProjectData>

    fun getAllProjectData(): List<ProjectData>

    fun getProject(projectId: String): Project?

    suspend fun loadAllProjectData(): List<ProjectData>

    fun observeProjects(): Flow<List<Project>>

    suspend fun getProjectMembers(projectId: String): List<ProjectMember>

    fun updateProjectSeparator(oldValue: SeparatorListItemType, newValue: SeparatorListItemType)

    fun countBySeparatorType(separatorType: SeparatorListItemType): Long

    /**
     * The category keys come as an array rather than a List, and the period is given by the two
     * long bounds startDate and endDate.
     */
    fun getTransactionsByCategoryAndPeriod(projectId: String, keys: Array<String>, startDate: Long, endDate: Long): List<Transaction>
}
