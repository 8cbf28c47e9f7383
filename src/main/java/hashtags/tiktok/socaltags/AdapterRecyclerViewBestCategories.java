/*
 * Turns each category title into a row through the base adapter and adds a tap handler that starts
 * ActivityBestcategories with the title under "name" and the value at the same index under "tags".
 * titlesList and valuesList are read by the same position, so valuesList needs an entry for every
 * title.
 */
package hashtags.tiktok.socaltags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Lists category titles; a tap opens ActivityBestcategories with the title and its tags.
 */
public class AdapterRecyclerViewBestCategories extends AdapterRecyclerViewSongs {

    Activity activity;
    List<String> valuesList;

    public AdapterRecyclerViewBestCategories(Context mContext, Activity activity, List<String> titlesList, List<String> valuesList) {
        super(mContext, titlesList);
        this.activity = activity;
        this.valuesList = valuesList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        super.onBindViewHolder(myViewHolder, position);
        // Set on every bind because holders are recycled, so a row reused for another item
        // replaces the listener that captured the old position.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityBestcategories.class);
                intent.putExtra("name", titlesList.get(position));
                intent.putExtra("tags", valuesList.get(position));
                activity.startActivity(intent);
            }
        });
    }
}
