/*
 * Adapts any ListAdapter into a spinner adapter and hides the entry at hiddenCount, the same way
 * the list-backed adapter does.
 */
package widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapterWrapper extends AbstractSpinnerAdapter {

    public final ListAdapter adapter;

    public SpinnerAdapterWrapper(Context context, ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public Object getRawItem(int position) {
        // Reads the wrapped adapter at the raw position, without skipping the hidden entry.
        return adapter.getItem(position);
    }

    @Override
    public List<Object> getItems() {
        // Unlike getRawItem, this collects only visible items, so the hidden entry is absent and
        // the list holds getCount entries.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }

    @Override
    public int getCount() {
        // One less than the wrapped adapter's count, to account for the hidden entry.
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // positions from hiddenCount on are shifted by one, so that entry is left out
        return adapter.getItem(position >= hiddenCount ? position + 1 : position);
    }

}
