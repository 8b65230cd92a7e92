/*
 * Abstract RecyclerView adapter that binds one cell per asset path, loading the image from the
 * packaged assets with Glide and showing a lock for file numbers 24 to 56 while the static
 * main_asets_screen.name is not "remove". Clicks on a cell's two card layouts go to the abstract
 * onDrawingListClickItem and onGalleryClickItem, which the creating activity implements; imageList
 * and imageNames are read at the same index.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public abstract class myadapter extends RecyclerView.Adapter<myadapter.DrawingListHolder> {

    ArrayList<String> imageList = new ArrayList();
    ArrayList<String> imageNames = new ArrayList();
    Context context;
    int screenWidth, screenHeight;

    public myadapter(Context context, ArrayList<String> imageList, ArrayList<String> imageNames) {
        this.imageList = imageList;
        this.imageNames = imageNames;
        this.context = context;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }


    @Override
    public DrawingListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new DrawingListHolder(view);
    }

    /**
     * Called after a purchase so every cell is bound again against the new name value.
     */
    public void chang() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DrawingListHolder holder, final int position) {
        // Every cell hides the gallery card and shows the drawing card, so the drawing click is
        // the one a user can reach.
        holder.card_layout2.setVisibility(View.GONE);
        holder.card_layout.setVisibility(View.VISIBLE);
        try {
            Glide.with(context).load("file:///android_asset/" + imageList.get(position))
                    .apply(new RequestOptions().
                            placeholder(R.drawable.ic_img_loader).
                            error(R.drawable.ic_img_loader)).
                    into(holder.img_bg);
        } catch (Exception e) {

        }
        // Lock visibility is set only while not purchased: "40.png" gives 40 and shows the lock,
        // "7.png" gives 7 and hides it.
        if (!main_asets_screen.name.equals("remove")) {
            String[] a = imageNames.get(position).split("[.]");
            int number = Integer.parseInt(a[0]);
            if (number >= 24 && number <= 56) {
                holder.lock.setVisibility(View.VISIBLE);
            } else {
                holder.lock.setVisibility(View.GONE);
            }
        }

        holder.card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bound index is passed back, which the activity uses to look up both its path
                // and name lists.
                onDrawingListClickItem(position, view);
            }
        });

        holder.card_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onGalleryClickItem(position, view);
            }
        });

    }

    public abstract void onDrawingListClickItem(int position, View view);

    public abstract void onGalleryClickItem(int position, View view);

    @Override
    public int getItemCount() {
        return imageList.size();

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder bound for one position is never
        // reused for another.
        return position;
    }

    public class DrawingListHolder extends RecyclerView.ViewHolder {
        ImageView img_bg, lock;
        LinearLayout card_layout, card_layout2;

        public DrawingListHolder(View itemView) {
            super(itemView);
            // The views found here are the ones onBindViewHolder expects in item_folder; an
            // exception while looking them up is caught and the holder keeps whatever fields were
            // set.
            try {
                itemView.setClickable(false);
                itemView.setFocusable(false);
                img_bg = itemView.findViewById(R.id.img_bg);
                lock = itemView.findViewById(R.id.imageView10);
                card_layout = itemView.findViewById(R.id.card_layout);
                card_layout2 = itemView.findViewById(R.id.card_layout2);
            } catch (Exception e) {
                e.toString();
            }


        }
    }
}
