package app.dao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.account.SeparatorListItemType;

import su.fentelin.paymaster.model.transaction.TransactionTemplate;

/**
 * Интерфейс доступа к данным для таблицы транзакций-шаблонов
 */
public interface TransactionTemplateDao {

    /**
     * Удаление транзакции-шаблона из базы данных
     *
     * @param template Транзакция-шаблон
     */
    void deleteTemplate(TransactionTemplate template);

    /**
     * Обновление транзакции-шаблона в базе данных
     *
     * @param template Транзакция-шаблон
     */
    void updateTemplate(TransactionTemplate template);

    /**
     * Добавление списка транзакций-шаблонов в базу данных
     *
     * @param templates Транзакции-шаблоны
     */
    void insert(List<TransactionTemplate> templates);

    /**
     * Обмен ключами между транзакциями-шаблонами
     */
    void swapTemplates(SeparatorListItemType key, SeparatorListItemType newKey);

    /**
     * Установка ключа транзакций-шаблонов
     */
    void updateTemplateName(String key, SeparatorListItemType newKey);

    /**
     * Получение шаблонов движения средств по тегу
     */
    Flow getPagingByName(String name);

    /**
     * Получение последнего шаблона в списке
     *
     * @return Последний шаблон
     */
    TransactionTemplate getLast();

    /**
     * Получение списка транзакций-шаблонов из базы данных
     *
     * @return Список шаблонов
     */
    Flow getAllPaging();

    /**
     * Удаление всех транзакций-шаблонов из базы данных
     */
    void deleteAll();

    /**
     * Получение всех шаблонов из базы данных
     *
     * @return Все шаблоны
     */
    List getAllTemplates();

    /**
     * @return количество шаблонов с указанным тегом
     */
    int countTemplates(SeparatorListItemType key);

    /**
     * Returns nothing, so a caller cannot tell from the result whether any template was removed.
     */
    void clearTemplates();
}
