/*
 * Extends chart.WidthProvider, redeclaring its getWidth, and adds two float values plus a
 * y-mapping method.
 */
package su.fentelin.paymaster.model;

public interface Normalizable extends chart.WidthProvider {
    float value();

    float normalValue();

    @Override
    float getWidth(float size, int count);

    float getY(float yNorm, float minY, float maxY);
}
