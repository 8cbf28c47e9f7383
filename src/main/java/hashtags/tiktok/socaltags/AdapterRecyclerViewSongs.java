/*
 * Base adapter for plain text lists: each string in titlesList fills the text1 view of the
 * platform's one-line row. Subclasses add behaviour by overriding onBindViewHolder and calling
 * this one first.
 */
package hashtags.tiktok.socaltags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists lines of text, one row each.
 */
public class AdapterRecyclerViewSongs extends RecyclerView.Adapter<AdapterRecyclerViewSongs.MyViewHolder> {

    Context mContext;
    /**
     * Held by reference, not copied, so the row count follows the caller's list, though changes
     * need a notify call to be shown.
     */
    List<String> titlesList;

    public AdapterRecyclerViewSongs(Context mContext, List<String> titlesList) {
        this.mContext = mContext;
        this.titlesList = titlesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.title.setText(titlesList.get(position));
    }

    @Override
    public int getItemCount() {
        return titlesList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            // text1 is the text view of simple_list_item_1, looked up once per holder rather than
            // on every bind.
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
