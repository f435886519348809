// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served): a RecyclerView whose adapter
// is wrapped as [refresh slot if pull-refresh on] + header views + the adapter's items + [footer if
// load-more on], as the library lays them out. Pulling down at the top (or refresh()) calls onRefresh;
// scrolling to the end (or loadMore()) shows the footer text and calls onLoadMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the app's adapter and tracks refresh and load-more with two flags, but draws far less than
 * the library. The refresh slot is an empty TextView that stays GONE, so pulling down shows no
 * arrow or progress header as the library's does. A refresh starts only when a touch that went
 * down at the top lifts more than a fifth of the view's height lower. Load-more fires once an idle
 * list can no longer scroll down.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;

    private final List<View> headers = new ArrayList<>();
    private final TextView refreshSlot;
    private final TextView footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean downAtTop;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshSlot = new Slot(context);
        footer = new Slot(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        changed();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        changed();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        loadMoreComplete();
        changed();
    }

    /** noMore is not shown: the app never marks a list as complete. */
    public void setFootViewText(String loading, String noMore) {
        footer.setText(loading);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void loadMore() {
        if (loadingMoreEnabled && loadingListener != null && !loadingMore && !refreshing) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    public void refreshComplete() {
        // Only clears the flag, since this stub has no visible header to collapse; the library
        // also resets and hides its refresh header here.
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1)) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downAtTop = atTop();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getY() - downY > getHeight() / 5f && downAtTop) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The first laid-out row is the refresh slot or the first row after it, with its top at the
     * list's top (canScrollVertically(-1) can't tell: the empty refresh slot counts as a row).
     */
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || getChildAdapterPosition(first) <= (pullRefreshEnabled ? 1 : 0) && first.getTop() >= getPaddingTop();
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int offset() {
        return (pullRefreshEnabled ? 1 : 0) + headers.size();
    }

    /** A centred line that takes no room while GONE (RecyclerView measures gone children too). */
    private static class Slot extends TextView {
        Slot(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (getVisibility() == GONE) {
                setMeasuredDimension(0, 0);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + offset(), to + offset());
                }
            });
        }

        private boolean isOwn(int position) {
            return position < offset() || position >= offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - (pullRefreshEnabled ? 1 : 0);
            }
            return isOwn(position) ? TYPE_FOOTER : inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < TYPE_REFRESH || viewType >= TYPE_HEADER + headers.size()) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            View view = viewType == TYPE_REFRESH ? refreshSlot : viewType == TYPE_FOOTER ? footer : headers.get(viewType - TYPE_HEADER);
            ViewGroup.LayoutParams params = view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams fullSpan = new StaggeredGridLayoutManager.LayoutParams(params);
                fullSpan.setFullSpan(true);
                params = fullSpan;
            }
            view.setLayoutParams(params);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwn(position)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isOwn(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
