package chart;

/**
 * Something drawn on a chart that knows its own width.
 */
public interface WidthProvider {
    float getWidth(float size, int count);
}
