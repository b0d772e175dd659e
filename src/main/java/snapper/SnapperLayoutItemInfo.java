/*
 * Abstract view of one laid-out item's index, offset and size, which toString prints together.
 */
package snapper;

public abstract class SnapperLayoutItemInfo {
    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    @Override
    public String toString() {
        return "SnapperLayoutItemInfo(index=" + this.getIndex() + ", offset=" + this.getOffset() + ", size=" + this.getSize() + ')';
    }
}
