/*
 * Base adapter for a spinner's rows. Subclasses supply the items and the count, and getView turns
 * each item into one text row using its toString. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag. The public fields textColor, backgroundRes and hiddenCount
 * are read by getView and by subclasses, so they should be set before rows are drawn.
 */
package widget.spinner;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class AbstractSpinnerAdapter<T> extends BaseAdapter {

    public final Context context;
    public int textColor;
    /**
     * Position of the single entry that subclasses leave out of the visible list; it defaults to
     * 0, which hides the first entry.
     */
    public int hiddenCount;
    /**
     * Background resource for each row; 0 keeps the layout's own background.
     */
    public int backgroundRes;

    public AbstractSpinnerAdapter(Context context) {
        super();
        this.context = context;
    }

    public abstract T getRawItem(int position);

    public abstract List<T> getItems();

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(SpinnerLayoutIds.ms__list_item, parent, false);
            textView = (TextView) convertView.findViewById(SpinnerViewIds.tv_tinted_spinner);

            // Color and background are applied only when a row is first inflated, so later changes
            // do not reach rows that are reused.
            textView.setTextColor(textColor);
            if (backgroundRes != 0) {
                textView.setBackgroundResource(backgroundRes);
            }

            // Text direction is forced to right-to-left only on API 17 and later, where layout
            // direction can be read, and only when the device layout is RTL.
            if (Build.VERSION.SDK_INT >= 17 && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }

            ViewHolder holder = new ViewHolder(textView);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its TextView in the tag, so findViewById is skipped.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            textView = holder.textView;
        }

        Object item = getItem(position);
        // The item's toString becomes the label, so a null item would throw here.
        textView.setText(item.toString());

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }

}
