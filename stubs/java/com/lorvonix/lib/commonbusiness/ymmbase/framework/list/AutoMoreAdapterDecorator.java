/*
 * Stand-in for the host's load-more list decorator: shows the wrapped adapter's rows and a footer
 * row under them. While the page retriever has more, scrolling to the footer or tapping it asks
 * for the next page (once, until loadFinish or loadFailed); the footer says "加载中...",
 * "上拉加载更多", "没有更多了" or, after loadFailed, "加载失败，点击重试".
 */
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AutoMoreAdapterDecorator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the footer asks for the next page. */
    public interface PageRetriever {
        boolean hasMore();

        void retrieveNextPage();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private PageRetriever pageRetriever;
    private boolean loading;
    private boolean failed;

    public AutoMoreAdapterDecorator(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setPageRetriever(PageRetriever pageRetriever) {
        this.pageRetriever = pageRetriever;
        loading = false;
        failed = false;
        notifyItemChanged(inner.getItemCount());
    }

    /** The next page arrived (or the list was reloaded). */
    public void loadFinish() {
        loading = false;
        failed = false;
        notifyItemChanged(inner.getItemCount());
    }

    /** The next page failed; a tap on the footer asks again. */
    public void loadFailed() {
        loading = false;
        failed = true;
        notifyItemChanged(inner.getItemCount());
    }

    private void retrieve() {
        if (pageRetriever != null && !loading && pageRetriever.hasMore()) {
            loading = true;
            failed = false;
            notifyItemChanged(inner.getItemCount());
            pageRetriever.retrieveNextPage();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (dy > 0 && !failed && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == inner.getItemCount()) {
                    view.post(() -> retrieve());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.parseColor("#999999"));
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(v -> retrieve());
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position != inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (loading) {
            footer.setText("加载中...");
        } else if (failed) {
            footer.setText("加载失败，点击重试");
        } else if (pageRetriever != null && pageRetriever.hasMore()) {
            footer.setText("上拉加载更多");
        } else {
            footer.setText("没有更多了");
        }
    }
}
