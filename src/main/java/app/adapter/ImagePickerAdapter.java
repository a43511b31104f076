/*
 * Shows a grid of picked image paths, followed by an add tile while there are fewer than maxCount
 * images. Tapping the add tile calls the AddClickListener given at construction. Tapping an
 * image's delete area removes that image in place and notifies the RecyclerView. Tapping an image
 * reports its position to listener, if one is set. setImages replaces the whole list, and deletes
 * also change it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvatro.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {

    public interface AddClickListener {
        void onAddClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private List<String> images = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Upper limit on the number of images, 9 by default; once the list reaches it, the add tile is
     * no longer counted as an item.
     */
    private int maxCount = 9;
    private AddClickListener addListener;
    /**
     * Optional; while it is null, image rows get no click handler.
     */
    protected ItemClickListener listener;

    public ImagePickerAdapter(Context context, AddClickListener addListener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    /**
     * The add tile sits right after the last image, at index images.size(); for an empty list that
     * is index 0.
     */
    private boolean isAddPosition(int position) {
        int size = images.size();
        return position == (size == 0 ? 0 : size);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the add tile and type 2 is an image; both types inflate the same layout.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_item_pickpic_gv_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    private void onAddClick(View view) {
        addListener.onAddClick();
    }

    /**
     * Uses the holder's current position, because the bound position goes stale after earlier
     * removals. A full grid gets its add tile back at the end. The range change rebinds the
     * following rows so their delete handlers see correct positions.
     */
    private void onDeleteClick(ImageViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            images.remove(position);
            notifyItemRemoved(position);
            // Dropping from a full grid to maxCount - 1 images, for example from 9 to 8, puts the
            // add tile back at index 8.
            if (images.size() == maxCount - 1) {
                notifyItemInserted(images.size());
            }
            notifyItemRangeChanged(position, images.size());
        }
    }

    private void onItemClick(ImageViewHolder viewHolder, View view) {
        int position = viewHolder.getAdapterPosition();
        listener.onItemClick(position, view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // For the add tile, the delete area is made INVISIBLE, which hides it but keeps its layout
        // space.
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.app_ic_pickpic_addimg);
            holder.image.setOnClickListener(this::onAddClick);
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(view -> onDeleteClick(holder, view));

            String path = images.get(position);
            Glide.with(holder.itemView.getContext()).load(path).into(holder.image);
            if (listener != null) {
                // The click handler reads the holder's position at tap time rather than the
                // position it was bound at.
                holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
            }
        }
    }

    public void setImages(List<String> images) {
        // Keeps the passed list object itself, so deletes here also remove items from the caller's
        // list; this setter does not notify the adapter.
        this.images = images;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three images give 4 items, the last being the add tile; nine images
        // give 9 items and no add tile.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout deleteLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
            deleteLayout = itemView.findViewById(R.id.layout_del);
        }
    }
}
