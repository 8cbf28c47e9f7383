/*
 * A recycler view adapter that shows a list of strings as chips, each with a remove icon. Clicking
 * the icon first reports the position to the listener, then deletes that entry and redraws every
 * row. The adapter keeps the caller's list itself, not a copy, so a removal here is also seen by
 * the caller.
 */
package hashtags.tiktok.socaltags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;

public class CustomAdapterHorizontal extends RecyclerView.Adapter<CustomAdapterHorizontal.MyViewHolder> {

    private ArrayList<String> dataSet;
    private ListAdapterListener mListener;
    public CustomAdapterHorizontal(ArrayList<String> data,ListAdapterListener mListener) {
        this.dataSet = data;
        this.mListener=mListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horzintal_items, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before the removal, so the position still points at the clicked entry.
                mListener.onClickAtOKButton(listPosition);
                // listPosition was captured when the row was bound. After a removal the later
                // entries shift down one place, and notifyDataSetChanged rebinds all rows so each
                // click listener captures its new index.
                dataSet.remove(listPosition);
                notifyDataSetChanged();
            }
        });
        // Text is set from the same index the click listener uses.
        holder.textViewName.setText(dataSet.get(listPosition));

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = itemView.findViewById(R.id.hasttag);
            this.imageViewIcon = itemView.findViewById(R.id.remove);

        }
    }

    /**
     * Callback for a remove click, given the index of the entry that is about to be removed.
     */
    public interface ListAdapterListener {
        void onClickAtOKButton(int position);

    }

}
