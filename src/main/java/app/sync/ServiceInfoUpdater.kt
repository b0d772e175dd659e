package app.sync

import app.res.SettingsStore
import app.subscription.SubscriptionCheck
import db.BaseWorker
import db.WorkerContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.prefs.LongKey
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Фоновое задание: проверяет подписку и запоминает время последней успешной проверки
 */
class ServiceInfoUpdater(
    settings: SettingsStore,
) : BaseWorker(context = WorkerContext(settings = settings)), KoinComponent {
    private val database: PaymasterDb by inject()

    override fun doWork() {
        val prefs = getPrefs()

        // получаем дату последнего обновления информации
        val lastUpdatedDate = prefs.getLong(getUpdateKey())
        // abs() lets a stored time in the future count as well. toHours truncates, so a gap of
        // 9h59m gives 9 and 8h59m gives 8.
        val currentDate = Date().time

        // Holds the current local time. The check below accepts hours 1 through 8, so runs between
        // 01:00 and 08:59.
        val calendar = Calendar.getInstance()

        // если бекапов в базе данных еще нет
        if ((database.backupDao().getAll().isEmpty()) ||
            // или дата последнего обновления == 0 (приложение запущено в первый раз или очищались данные)
            (lastUpdatedDate == 0L) ||
            // или информация обновлялась больше 9 часов назад и текущее время с 1 по 8 утра
            ((abs(
                TimeUnit.MILLISECONDS.toHours(
                    lastUpdatedDate - currentDate)) >= 9) && ((calendar.get(Calendar.HOUR_OF_DAY) >= 1) && (calendar.get(
                Calendar.HOUR_OF_DAY) <= 8)))) {

            // если подписка подтверждена - запоминаем время проверки, иначе сбрасываем его
            if (hasSubscription()) {
                prefs.putLong(getUpdateKey(), currentDate)
            } else {
                // Storing 0 makes the next run check again, whatever the hour or the age of the
                // last check.
                prefs.putLong(getUpdateKey(), 0)
            }
        }
    }

    /**
     * Проверяет наличие подписки
     */
    fun hasSubscription(): Boolean {
        // Koin resolves the three get() arguments by the constructor's parameter types.
        val check = SubscriptionCheck(database, get(), get(), get())
        return check.call()
    }

    /**
     * @return Ключ для хранения даты обновления информации о сервисах
     */
    fun getUpdateKey(): String {
        return LongKey.UPDATE_SERVICE_INFO_DATE.name
    }
}
