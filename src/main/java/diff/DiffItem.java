package diff;

/**
 * A list item that a diff of two lists can match: the same item (usually the same id), and
 * unchanged content.
 */
public interface DiffItem {
    boolean areItemsTheSame(DiffItem other);

    boolean areContentsTheSame(DiffItem other);
}
