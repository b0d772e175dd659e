/*
 * Declares storage operations for Tag2 records but implements none of them. The reads return
 * lists, LiveData looked up by entity key or name, or a Flow for paging. The writes cover single,
 * bulk and suspending saves, key and name updates, counts and deletions. How duplicates, missing
 * rows and threading are handled is left entirely to the subclass.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

import tag.Tag2;

public abstract class EntryCacheDao {
    public abstract List getAllSorted();

    public abstract List getAllEntities();

    public abstract LiveData observeByKey(String entityKey);

    public abstract List getById(long id);

    public abstract List getByKey(String entityKey);

    public abstract void insertEntity(Tag2 tag);

    public abstract void insertAllEntities(List tagList);

    /**
     * Takes a Kotlin Continuation, which makes it the Java shape of a suspending function; Kotlin
     * callers simply await it, and the returned Object follows the coroutine calling convention.
     */
    public abstract Object saveAll(Collection values, Continuation continuation);

    public abstract Flow getPagingAll();

    public abstract List getAllPending();

    public abstract void prepareForClosingPeriod();

    public abstract void updateKeyByName(String name, SeparatorListItemType entityKey);

    public abstract void updateNameById(String id, String name);

    public abstract void deleteAllEntries();

    public abstract void deleteAllByIds(List ids);

    public abstract void updateKeys(SeparatorListItemType from, SeparatorListItemType to);


    public abstract int count();


    public abstract void clearAll();


    public abstract void deleteEntity(Tag2 v);

    public abstract LiveData observeByName(String name);


    public abstract void updateEntity(Tag2 tag);

    public abstract int countByName(String name);

    public abstract long getLatestIdByName(String name);
}
