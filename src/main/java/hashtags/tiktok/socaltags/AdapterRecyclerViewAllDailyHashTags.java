/*
 * Binds a list of Note items to card views that show each note's timestamp and text, with buttons
 * to copy that text to the clipboard or share it as plain text. setFilter swaps in a copied list
 * and refreshes everything.
 */
package hashtags.tiktok.socaltags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterRecyclerViewAllDailyHashTags extends RecyclerView.Adapter<AdapterRecyclerViewAllDailyHashTags.MyViewHolder> {
    //creating list object
    List<Note> hashtagsList;
    /**
     * Static, so every instance shares it and each constructor call overwrites the value used by
     * all adapters for inflation, toasts, the clipboard and starting activities.
     */
    public static Context mContext;


    /**
     * Keeps a reference to the caller's list, so changes made to it later show up here after a
     * notify call.
     */
    public AdapterRecyclerViewAllDailyHashTags(Context mContext, List<Note> hashtagList) {
        AdapterRecyclerViewAllDailyHashTags.mContext = mContext;
        this.hashtagsList = hashtagList;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //here the layout file of the individual Notes
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_view_all_daily_hashtag_item, parent, false);
        //inflates the view to the "card_view_all_daily_hashtag_item.xml" file
        //to get Java access to the objects of the layout

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        // The date view shows the timestamp and the hashtag view shows the note text; the Note
        // itself is stored as the item view's tag.
        myViewHolder.date.setText(hashtagsList.get(position).getTimestamp());
        myViewHolder.hashtag.setText(hashtagsList.get(position).getNote());
        myViewHolder.itemView.setTag(hashtagsList.get(position));

        // Listeners are reattached on every bind and read the text view at click time, so a
        // recycled holder copies or shares its current item.
        myViewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CopyText(myViewHolder.hashtag.getText().toString());
                Toast.makeText(mContext, "Hashtag copied", Toast.LENGTH_LONG).show();
            }
        });

        myViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, myViewHolder.hashtag.getText().toString());
                sendIntent.setType("text/plain");
                mContext.startActivity(sendIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return hashtagsList.size();
    }

    /**
     * Caches the two text views and two buttons of one card so binding avoids repeated lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView hashtag;
        Button copy,share;

        public MyViewHolder(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.textViewCategoryHashtagItem);
            hashtag = itemView.findViewById(R.id.textViewSubCategoryHashtagItem);
            copy = itemView.findViewById(R.id.copy);
            share = itemView.findViewById(R.id.share);
        }
    }

    /**
     * Uses the shared static context to reach the clipboard service, replacing the primary clip.
     */
    public void CopyText(String txtToCopy) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", txtToCopy);
        clipboard.setPrimaryClip(clip);


    }


    /**
     * Copies the given items into a fresh list, so later changes to the argument are not seen,
     * then redraws every row.
     */
    public void setFilter(List<Note> hashtag) {
        hashtagsList = new ArrayList<>();
        hashtagsList.addAll(hashtag);
        notifyDataSetChanged();

    }

}
