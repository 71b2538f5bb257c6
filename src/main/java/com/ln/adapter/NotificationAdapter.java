/*
 * Turns a list of NotificationItem into RecyclerView rows, each showing one item's title and text.
 * The adapter holds the caller's list itself, not a copy. The row count and the bound text
 * therefore follow whatever that list holds when RecyclerView asks for them.
 */
package com.ln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lockscreen.christmas.iphonelock.R;
import com.ln.model.NotificationItem;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<NotificationItem> items;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here as well would give the row two parents.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null title or text, as from a notification without that extra, shows as empty text.
        holder.title.setText(items.get(position).getTitle());
        holder.text.setText(items.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, text;

        ViewHolder(View row) {
            super(row);
            title = row.findViewById(R.id.notification_title);
            text = row.findViewById(R.id.notification_text);
        }
    }
}
