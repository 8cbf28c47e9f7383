/*
 * Shows a fixed layout and sets the activity title each time the fragment starts; nothing here
 * loads data or handles input.
 */
package hashtags.tiktok.socaltags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

public class FragmentPostTime extends Fragment {

    View view_copy;

    boolean check_visible = false;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("Best Posting Time");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view_copy = inflater.inflate(R.layout.fragment_post_time, container, false);

        // check_visible turns true on the first view creation, and nothing in this class reads it
        // afterward.
        if (!check_visible) {

            check_visible = true;

        }



        return view_copy;
    }

}
