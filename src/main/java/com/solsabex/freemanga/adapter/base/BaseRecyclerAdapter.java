/*
 * Subclasses supply the row binding in convert(). The base inflates layoutId for every view type,
 * binds data[position], and sets a click listener on each bind that reports the holder's current
 * position along with the RecyclerView captured in onAttachedToRecyclerView. setData replaces the
 * list without notifying, so callers must call notifyDataSetChanged or similar afterwards.
 */
package com.solsabex.freemanga.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain single-layout adapter: rows are inflated from one layout and bound by convert(); a tap
 * on a row goes to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    protected Context context;
    protected int layoutId;
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(View itemView, T item, int position);

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept by reference, so later changes to it show up here.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The class is anonymous because RecyclerView.ViewHolder is abstract; the holder carries
        // nothing but itemView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not fixed at bind, so a moved row reports
                // where it is now. NO_POSITION, for a row being removed or not laid out, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
