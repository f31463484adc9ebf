package app.listeners;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.p0_2;

/**
 * Holds a fixed index and item id for one pager entry; both are set once in the constructor and
 * never change.
 */
public final class PagerItem extends p0_2 {
    public final int index;
    public final int itemId;

    public PagerItem(l0_2 fm, int itid, int ind) {
        super(fm);
        this.index = ind;
        this.itemId = itid;
    }

    /**
     * Returns the item id given at construction, not the index.
     */
    @Override
    public final int b() {
        return this.itemId;
    }
}
