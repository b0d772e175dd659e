package su.fentelin.paymaster.model;

import su.fentelin.paymaster.widget.plot.Plottable;

/**
 * Normolizable - "количественный тип" с отражение для вывода на графики
 */

public interface Normolizable extends Plottable {
    /**
     * value() is the quantity itself; normalValue() is its normalized form for plots.
     */
    float value();
    float normalValue();
}
