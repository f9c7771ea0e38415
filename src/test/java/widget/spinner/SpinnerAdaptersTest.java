/*
 * Runs under Robolectric to check that both spinner adapters, one over a plain list and one
 * wrapping an ArrayAdapter, drop "b" from three entries once hiddenCount is 1.
 */
package widget.spinner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> items = Arrays.asList("a", "b", "c");

    private void assertHidesEntryOne(AbstractSpinnerAdapter adapter) {
        adapter.hiddenCount = 1;
        // Three entries less the hidden one leaves two, so position 1 reaches source index 2 ("c")
        // while position 0 stays "a".
        assertEquals(2, adapter.getCount());
        assertEquals("a", adapter.getItem(0));
        assertEquals("c", adapter.getItem(1));
        // A null convertView forces a fresh row, which must hold the tinted text view even when
        // the wrapped adapter uses a platform layout.
        View row = adapter.getView(1, null, new FrameLayout(context));
        TextView text = row.findViewById(SpinnerViewIds.tv_tinted_spinner);
        assertEquals("c", text.getText().toString());
    }

    @Test
    public void bothAdaptersLeaveOutTheHiddenEntryAndInflateTheListItem() {
        assertHidesEntryOne(new ListSpinnerAdapter<>(context, items));
        assertHidesEntryOne(new SpinnerAdapterWrapper(context,
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items)));
    }
}
