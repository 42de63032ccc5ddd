/*
 * Wraps another RecyclerView adapter so that header views come before its items and footer views
 * after them. Each outer position maps to a wrapped position by subtracting the header count. A
 * view type found among the header or footer keys gets its stored view; any other type is built by
 * the wrapped adapter, then given click listeners and, when menuCreator is set, nested in a swipe
 * layout. Binding sets up a right-side delete swipe button and then forwards to the wrapped
 * adapter. Lifecycle calls for header and footer holders are not forwarded.
 */
package swipemenu;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import androidx.core.content.ContextCompat;
import app.cache.models.FileItem;
import androidx.collection.SparseArrayCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.srvl.SwipeMenuLayout;
import androidx.appcompat.app.srvl.SwipeMenuView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.exoplayer2.events.n0_2;

import java.lang.reflect.Field;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    /**
     * Receives long clicks through onItemClick; those clicks are always reported as consumed.
     */
    public ItemClickListener itemLongClickListener;
    /**
     * When set, onCreateViewHolder turns on swipe wrapping and onBindViewHolder adds the delete
     * menu. onBindViewHolder casts this field to n0_2 and its c field to FileListMyPDFActivity.
     */
    public NativeBannerHolder menuCreator;
    public SwipeMenuClickListener menuClickListener;
    /**
     * Keyed by view type in display order. Keys must differ from the wrapped adapter's view types,
     * because onCreateViewHolder checks these maps first.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>(10);
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>(10);
    public RecyclerView.Adapter wrappedAdapter;
    
    /**
     * Marks holders built for header and footer views so they are recognized even without a valid
     * position.
     */
    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public SpecialViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    public boolean isSpecialPosition(int position) {
        return (isHeaderPosition(position) || isFooterPosition(position));
    }

    public HeaderFooterAdapter(Context context, RecyclerView.Adapter wrappedAdapter) {
        this.inflater = LayoutInflater.from(context);
        this.wrappedAdapter = wrappedAdapter;
    }

    public boolean isHeaderPosition(int position) {
        return (position >= 0 && position < getHeaderCount());
    }

    /**
     * Has no upper bound, so any position past the wrapped items counts as a footer.
     */
    public boolean isFooterPosition(int position) {
        return (position >= (getHeaderCount() + getWrappedCount()));
    }

    public boolean isSpecialViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof SpecialViewHolder)
            return true;
        return isSpecialPosition(holder.getAdapterPosition());
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public final int getWrappedCount() {
        return wrappedAdapter.getItemCount();
    }

    /**
     * Example with 2 headers, 5 wrapped items and 1 footer: position 1 returns the second header's
     * key, 7 returns footerViews.keyAt(0), and 4 asks the wrapped adapter for type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getWrappedCount());
        }

        int wrapped = position - getHeaderCount();
        return wrappedAdapter.getItemViewType(wrapped);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header or footer type reuses the stored view itself instead of creating one.
        View headerView = headerViews.get(viewType, null);
        if (headerView != null)
            return new SpecialViewHolder(headerView);

        View footerView = footerViews.get(viewType, null);
        if (footerView != null)
            return new SpecialViewHolder(footerView);

        RecyclerView.ViewHolder wrappedHolder = wrappedAdapter.onCreateViewHolder(parent, viewType);

        // Listeners are attached only here, so they must be set before holders are created; the
        // reported position is the outer one, headers included.
        if (itemClickListener != null) {
            wrappedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, wrappedHolder.getAdapterPosition());
                }
            });
        }

        if (itemLongClickListener != null) {
            wrappedHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemClick(v, wrappedHolder.getAdapterPosition());
                    return true;
                }
            });
        }

        if (menuCreator == null) {
            return wrappedHolder;
        }

        // The item view is moved into the swipe_content container of a newly inflated swipe
        // layout.
        View swipeContentView = inflater.inflate(R.layout.x_recycler_view_item, parent, false);
        ViewGroup itemContainerView = swipeContentView.findViewById(R.id.swipe_content);
        itemContainerView.addView(wrappedHolder.itemView);
        // Replace the holder's itemView with the swipe container through reflection
        try {
            Class<?> c = wrappedHolder.getClass();
            Class<?> superClass = c.getSuperclass();
            // Searches the highest class below Object, where RecyclerView.ViewHolder declares
            // itemView; a holder whose superclass is Object is searched directly.
            if (superClass != null && !superClass.equals(Object.class)) {
                c = findRootClass(superClass);
            }

            Field field = c.getDeclaredField("itemView");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(wrappedHolder, swipeContentView);
        } catch (Exception ignored) {
        }

        // If reflection failed, the holder keeps its original view, which is now a child of the
        // swipe container.
        return wrappedHolder;
    }

    /**
     * For a holder class extending RecyclerView.ViewHolder directly, this returns
     * RecyclerView.ViewHolder.
     */
    public final Class<?> findRootClass(Class<?> clazz) {
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && !superClass.equals(Object.class)) {
            return findRootClass(superClass);
        }
        return clazz;
    }

    /**
     * RecyclerView calls the payloads overload below, which does the binding, so this one stays
     * empty.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isSpecialViewHolder(holder)) {
            return;
        }

        // With 2 headers, position 5 binds wrapped item 3.
        int wrappedPosition = position - getHeaderCount();

        View child = holder.itemView;
        // Menus are rebuilt on every bind because holders are recycled across items with different
        // file types.
        if (child instanceof SwipeMenuLayout) {
            if (menuCreator != null) {
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) child;
                SwipeMenuItemList leftMenuItems = new SwipeMenuItemList(swipeMenuLayout);
                SwipeMenuItemList rightMenuItems = new SwipeMenuItemList(swipeMenuLayout);

                FileListMyPDFActivity activity = (FileListMyPDFActivity) ((n0_2) menuCreator).c;
                // Each delete button is dp_70 wide, and a height of -1 is MATCH_PARENT.
                int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_70);
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.background = ContextCompat.getDrawable(activity, R.drawable.shape_bg_swipe_item);
                deleteItem.icon = ContextCompat.getDrawable(deleteItem.context, R.drawable.ic_delete_white);
                deleteItem.width = dimensionPixelSize;
                deleteItem.height = -1;
                // wrappedPosition indexes activity.fileList, so that list must match the wrapped
                // adapter's items.
                Object item = activity.getFileList().get(wrappedPosition);
                // Items of type 100 get no delete action
                if (((FileItem) item).fileType != 100) {
                    rightMenuItems.items.add(deleteItem);
                }

                SwipeMenuView left = (SwipeMenuView) swipeMenuLayout.getChildAt(0);
                // The left list is never filled, so the left view is only cleared of children left
                // from earlier binds.
                if (!leftMenuItems.items.isEmpty()) {
                    left.setOrientation(LinearLayout.HORIZONTAL);
                    left.a(holder, leftMenuItems, swipeMenuLayout, 1, menuClickListener);
                } else if (left.getChildCount() > 0) {
                    left.removeAllViews();
                }
                // Children 0 and 2 of the swipe layout are taken as the left and right menu views;
                // the left passes direction 1 and the right -1.
                SwipeMenuView right = (SwipeMenuView) swipeMenuLayout.getChildAt(2);
                if (!rightMenuItems.items.isEmpty()) {
                    right.setOrientation(LinearLayout.HORIZONTAL);
                    right.a(holder, rightMenuItems, swipeMenuLayout, -1, menuClickListener);
                } else if (right.getChildCount() > 0) {
                    right.removeAllViews();
                }
            }
        }
        // The wrapped adapter receives the wrapped position, not the outer one.
        wrappedAdapter.onBindViewHolder(holder, wrappedPosition, payloads);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isSpecialViewHolder(holder)) {
            // In a staggered grid, headers and footers take the full width.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Header and footer holders report false without asking the wrapped adapter.
        final boolean special = isSpecialViewHolder(holder);
        boolean res = false;
        if (!special) {
            res = wrappedAdapter.onFailedToRecycleView(holder);
        }
        return res;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!isSpecialViewHolder(holder)) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!isSpecialViewHolder(holder)) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public long getItemId(int position) {
        if (isSpecialPosition(position)) {
            // Gives headers and footers distinct negative ids: position 0 gets -1 and position 3
            // gets -4.
            return -position - 1;
        }

        int wrapped = position - getHeaderCount();
        return wrappedAdapter.getItemId(wrapped);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The list also hears the wrapped adapter's changes, whose positions equal its own while
        // there are no headers.
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
        if (llm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) llm;
            // The original lookup still receives outer positions, headers included.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = glm.getSpanSizeLookup();
            // Headers and footers span the full row
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isSpecialPosition(position)) ? glm.getSpanCount() : (originalSpanSizeLookup != null ? originalSpanSizeLookup.getSpanSize(position) : 1);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 10 wrapped items and 2 footers give 13.
        return getHeaderCount() + getWrappedCount() + getFooterCount();
    }
}
