/*
 * Keeps a private list of items and maps each adapter position either to an item row or, in
 * ONLY_FOOTER mode, to one extra footer row after the last item. getItemViewType decides which
 * kind a position is, onCreateViewHolder and onBindViewHolder route on that kind, and getItemCount
 * adds the footer slot. Creating and binding the rows is left to subclasses. Item rows report
 * clicks with the holder's current position. The list mutators change the data first and then
 * notify the RecyclerView.
 */
package com.renvotor.lazybearmerchants.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of the items, with an optional footer (mode ONLY_FOOTER) and
 * item clicks handed to onItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode values; any mode other than ONLY_FOOTER, NEITHER included, gives no footer row.
     */
    public static final int NEITHER = 0;
    public static final int ONLY_FOOTER = 2;
    /**
     * Negative so it cannot clash with the view type 0 that every item row uses.
     */
    private static final int VIEW_TYPE_FOOTER = -2;

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Changed only through addAll, clear and removeItem, and each of them notifies after the
     * change.
     */
    private final List<T> mItems = new ArrayList<>();
    private final int mode;
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public BaseRecyclerAdapter(Context context, int mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * Subclasses that use ONLY_FOOTER must override this, because the default hands RecyclerView a
     * null footer holder.
     */
    protected RecyclerView.ViewHolder onCreateBottomViewHolder(ViewGroup parent) {
        return null;
    }

    protected void onBindBottomViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private boolean hasFooter() {
        return mode == ONLY_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mItems.size(), one past the last item; with 3 items and a
        // footer, positions 0 to 2 are items and 3 is the footer.
        return hasFooter() && position == mItems.size() ? VIEW_TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateBottomViewHolder(parent);
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        // Set once per created holder rather than per bind, so recycled holders never collect more
        // than one listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder may have been rebound to another item
                // since it was created; NO_POSITION means the holder is being removed or is
                // waiting for layout.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // getItemId is not overridden here, so the id is RecyclerView.NO_ID unless a
                    // subclass overrides it.
                    onItemClickListener.onItemClick(position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            onBindBottomViewHolder(holder, position);
        } else {
            // Only positions below mItems.size() reach this branch, so get stays in range.
            onBindDefaultViewHolder(holder, mItems.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size() + (hasFooter() ? 1 : 0);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list adds nothing but still triggers a full refresh.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Removes the first equal element; if the item is not in the list, nothing changes but the
     * list is still refreshed.
     */
    public void removeItem(T item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Redraws one row only, so the caller must change the object returned by getItem before
     * calling this.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }
}
