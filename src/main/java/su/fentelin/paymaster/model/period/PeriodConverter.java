package su.fentelin.paymaster.model.period;

import java.math.BigDecimal;

import su.fentelin.paymaster.model.Period;

/**
 * Конвертор периодов вывода данных для отображения.
 */
public interface PeriodConverter {

  /**
   * Returns the amount expressed for the given display period.
   */
  BigDecimal convert(Period period, BigDecimal amount);
}
