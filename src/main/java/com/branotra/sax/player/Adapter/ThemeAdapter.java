/*
 * Builds each theme cell in code rather than from a layout: a plain View 96dp tall that fills the
 * row's width, painted with the colour resource at its position. The caller supplies the colour
 * resource ids and a listener. The listener receives the position and the colour's resource id,
 * not the resolved colour value.
 */
package com.branotra.sax.player.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One square cell per theme colour. A tap reports the cell's index into BaseThemeActivity.THEMES
 * and its colour.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public interface OnThemeSelectedListener {
        void onThemeSelected(int resThemeID, int resThemeColor);
    }

    public final Context context;
    public final int[] colors;
    public final OnThemeSelectedListener listener;

    public ThemeAdapter(Context context, int[] colors, OnThemeSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = new View(context);
        // Converts 96dp to pixels. At density 2.0 a cell is 192 px tall, and each margin is 192 /
        // 12 = 16 px, or 8dp.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        params.setMargins(size / 12, size / 12, size / 12, size / 12);
        cell.setLayoutParams(params);
        return new ThemeViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // colors holds resource ids, so each one is resolved against the context here.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, colors[position]));
        // The position is captured when the row is bound, so the listener reports that index.
        holder.itemView.setOnClickListener(view -> listener.onThemeSelected(position, colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ThemeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
