/*
 * Binds two parallel lists into the platform's two-line row: the tag into text1 and the count at
 * the same index into text2. The row count comes from tagsList alone, so counts past the last tag
 * are never shown.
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
 * Lists tags, each with the count at the same position; a tag without a count shows alone.
 */
public class AdapterRecyclerViewTopHashtagsItem extends RecyclerView.Adapter<AdapterRecyclerViewTopHashtagsItem.MyViewHolder> {

    Context mContext;
    List<String> tagsList;
    List<String> countsList;

    public AdapterRecyclerViewTopHashtagsItem(Context mContext, List<String> tagsList, List<String> countsList) {
        this.mContext = mContext;
        this.tagsList = tagsList;
        this.countsList = countsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.tag.setText(tagsList.get(position));
        // A shorter countsList blanks the count instead of throwing: with three tags and two
        // counts, position 2 gets an empty second line.
        myViewHolder.count.setText(position < countsList.size() ? countsList.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return tagsList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tag;
        TextView count;

        public MyViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(android.R.id.text1);
            count = itemView.findViewById(android.R.id.text2);
        }
    }
}
