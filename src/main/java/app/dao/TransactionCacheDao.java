package app.dao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.transaction.TransactionCacheEntity;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

/**
 * Интерфейс доступа к данным для временного хранения истории операций
 */
public interface TransactionCacheDao {

    /**
     * Добавление записи в таблицу
     *
     * @param transaction Запись транзакции
     */
    void insert(TransactionCacheEntity transaction);

    /**
     * Обновление поля Свернуто/Развернуто в БД
     *
     * @param separatorState статус разделителя Свернуто\Развернуто
     * @param id             ID операции разделителя
     */
    void updateSeparatorState(TransactionSeparatorState separatorState, String id);

    /**
     * Обновление поля Свернуто/Развернуто в БД
     *
     * @param separatorState статус разделителя Свернуто\Развернуто
     * @param separatorPeriod    Период для разделителя: день, неделя, месяц, квартал, год
     */
    void updateSeparatorStateForPeriod(TransactionSeparatorState separatorState, Period separatorPeriod);

    /**
     * Выборка данных всех разделителей
     */
    List getDividers();


    /**
     * Удаление всех записей в таблице
     */
    void deleteAll();

    /**
     * Выборка записей кэша без операций, скрытых свернутыми разделителями
     *
     * @return Записи в кэше
     */
    Flow getAll();
}
