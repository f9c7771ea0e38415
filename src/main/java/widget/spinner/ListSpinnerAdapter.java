/*
 * Spinner adapter over a plain list that shows every entry except the one at hiddenCount.
 */
package widget.spinner;

import android.content.Context;

import java.util.List;

public class ListSpinnerAdapter<T> extends AbstractSpinnerAdapter {

    public final List<T> items;

    public ListSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public T getRawItem(int position) {
        return items.get(position);
    }

    @Override
    public List<T> getItems() {
        // Returns the full backing list, hidden entry included.
        return items;
    }

    @Override
    public int getCount() {
        // One entry is always hidden, so four items give a count of three, and an empty list gives
        // -1.
        return items.size() - 1;
    }

    /**
     * With items A, B, C, D and hiddenCount 1, positions 0, 1 and 2 return A, C and D.
     */
    @Override
    public T getItem(int position) {
        // positions from hiddenCount on are shifted by one, so that entry is left out
        return items.get(position >= hiddenCount ? position + 1 : position);
    }

}
