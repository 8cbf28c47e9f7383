/*
 * Wraps each caption as a Note with an empty second field and adds it to the base adapter's
 * hashtagsList, so captions get the base rows' copy and share.
 */
package hashtags.tiktok.socaltags;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists caption lines with copy and share, as AdapterRecyclerViewAllDailyHashTags does, with no
 * label above them.
 */
public class AdapterRecyclerViewCaptionList extends AdapterRecyclerViewAllDailyHashTags {

    public AdapterRecyclerViewCaptionList(Context mContext, ArrayList<String> captions) {
        super(mContext, new ArrayList<Note>());
        for (String caption : captions) {
            hashtagsList.add(new Note(caption, ""));
        }
    }
}
