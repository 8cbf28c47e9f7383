/*
 * Shows the category names from a string array as a plain list. A tap builds a FragmentContent
 * whose arguments carry that category's hashtags, its name and a drawable, and swaps it into the
 * activity's container.
 */
package hashtags.tiktok.socaltags;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

/**
 * The home screen: the hashtag categories; a tap shows the category's tags in FragmentContent.
 */
public class FragmentAllHashtags extends ListFragment {

    String[] categoryNames;
    String[] categoryHashtags;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arrays are indexed by the same list position, so category_names and
        // category_hashtags must line up entry for entry and be equally long.
        categoryNames = getResources().getStringArray(R.array.category_names);
        categoryHashtags = getResources().getStringArray(R.array.category_hashtags);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, categoryNames));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("HASHTAGSTOSHOW", categoryHashtags[position]);
        bundle.putString("CONTENT_CATEGORY", categoryNames[position]);
        bundle.putInt("THUMBNAIL_CONTENT", R.drawable.progress_animation);
        FragmentContent fragment = new FragmentContent();
        fragment.setArguments(bundle);
        // addToBackStack lets the back button bring this list back.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();
    }
}
