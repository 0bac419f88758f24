package net.branoren.takyon360.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import net.branoren.takyon360.R;

/**
 * A list of rows with an image, a title and a detail line. It holds every item it is given and
 * shows those that match the last search filter.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    protected final Context context;
    private final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<T> shownItems = new ArrayList<>();

    BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the held items.
     */
    public void addAll(ArrayList<T> newItems) {
        items.clear();
        shownItems.clear();
        addMore(newItems);
    }

    /**
     * Appends a further page of items.
     */
    public void addMore(ArrayList<T> newItems) {
        items.addAll(newItems);
        shownItems.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearAll() {
        addAll(new ArrayList<T>());
    }

    /**
     * Shows the held items whose text contains the query, ignoring case; an empty query shows all.
     */
    public void filter(String query) {
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        shownItems.clear();
        for (T item : items) {
            if (searchText(item).toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                shownItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes a shown item and returns it.
     */
    T remove(int position) {
        T item = shownItems.remove(position);
        items.remove(item);
        notifyItemRemoved(position);
        return item;
    }

    protected abstract String searchText(T item);

    protected abstract void bind(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, shownItems.get(position));
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView title;
        final TextView detail;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewItem);
            title = (TextView) itemView.findViewById(R.id.textViewTitle);
            detail = (TextView) itemView.findViewById(R.id.textViewDetail);
        }
    }
}
