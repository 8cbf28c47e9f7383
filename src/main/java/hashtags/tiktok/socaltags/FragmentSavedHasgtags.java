/*
 * Lists every hashtag entry saved in the local database. onCreateView creates a DatabaseHelper and
 * copies all rows from getAllSavedHashtag into hashtag_array in one synchronous read on the
 * calling thread. It then attaches a vertical RecyclerView backed by
 * AdapterRecyclerViewAllDailyHashTags over that list.
 */
package hashtags.tiktok.socaltags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;

public class FragmentSavedHasgtags extends Fragment {

    DatabaseHelper databaseHelper;
    ArrayList<Note> hashtag_array;
    RecyclerView recyclerViewAllHashtags;

    public FragmentSavedHasgtags() {
        // Required empty public constructor
    }


    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle("Saved Hashtags");


    }
  boolean check_visible = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_saved_hashtags, container, false);
        recyclerViewAllHashtags = rootView.findViewById(R.id.recyclerViewAllHashtags);
        databaseHelper = new DatabaseHelper(getActivity());
        // A new list on each view creation, so coming back to this screen does not add the saved
        // rows a second time.
        hashtag_array = new ArrayList<>();
        // Filled before the adapter is attached, so the adapter starts with the full data and
        // needs no change notification.
        Get_All_Saved_Hashtags();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAllHashtags.setLayoutManager(mLayoutManager);
        recyclerViewAllHashtags.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAllHashtags.setAdapter(new AdapterRecyclerViewAllDailyHashTags(getActivity(), hashtag_array));
        return rootView;
    }

    /**
     * Appends the database rows to hashtag_array in the order getAllSavedHashtag returns them.
     */
    private void Get_All_Saved_Hashtags() {
        hashtag_array.addAll(databaseHelper.getAllSavedHashtag());


    }

}
