/*
 * Hands only the names to the base text adapter, which gives each name a one-line row.
 */
package hashtags.tiktok.socaltags;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists country names, one row each; the links are not shown.
 */
public class AdapterRecyclerViewCountries extends AdapterRecyclerViewSongs {

    public AdapterRecyclerViewCountries(Context mContext, ArrayList<String> countryNames, ArrayList<String> countryLinks) {
        super(mContext, countryNames);
    }
}
