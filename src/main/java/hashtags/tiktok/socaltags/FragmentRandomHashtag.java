/*
 * Shows a list of hashtags with post totals read from a web page, lets the user tap tags into a
 * horizontal selection strip, and copies, shares or forwards either that selection or the whole
 * list. onCreateView builds the page address, shows a blocking progress dialog and starts
 * GetTopHashtag. Its background step fills tags_arr and post_time_arr from the parsed HTML, and
 * onPostExecute closes the dialog, puts in a fixed list when nothing was read and attaches the
 * vertical adapter. The copy, share and next buttons each use selected_hash_tags when it has
 * entries and tags_arr otherwise. onDestroyView stops the task and dialog that onCreateView
 * started.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentRandomHashtag extends Fragment {

    /**
     * Created only in onPostExecute, once the list data is ready.
     */
    AdapterRecyclerViewTopHashtagsItem adapterRecyclerViewTopHashtagsItem;
    RecyclerView recyclerView,horizontal_recycle;
    TextView hinttext;
    ImageView copy,next,share;

    /**
     * Initialised with the fragment instance rather than in onCreateView, so a selection made
     * earlier survives when the view is rebuilt on return from the back stack. Each tap appends,
     * so a tag tapped twice appears twice.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    ProgressDialog progressDialog;

/**
 * tags_arr and post_time_arr are parallel lists that the adapter reads by the same index. Both are
 * replaced with new lists on every onCreateView, which drops data from an earlier view.
 */
ArrayList<String> basebase,tags_arr,post_time_arr;
    /**
     * Written by the background thread in doInBackground.
     */
    Document doc = null;
    /**
     * Kept so onDestroyView can cancel the running fetch.
     */
    AsyncTask<String, String, String> getTopHashtag;
  /**
   * Appended to address as the last path segment of the request. Nothing in this class changes it.
   */
  int page=3;

int adshowcount=0;
    /**
     * Must be fully built before GetTopHashtag executes, because the background thread reads it.
     */
    String address = "";
    public FragmentRandomHashtag() {
        // Required empty public constructor
    }


    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle("Random Hashtags");


    }
  boolean check_visible = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_random_hashtag, container, false);
        if (!check_visible){

            check_visible = true;

        }
        basebase = new ArrayList<>();

        basebase.add("h");
        basebase.add("z1");

        basebase.add("t");
        basebase.add("z1");

        basebase.add("t");
        basebase.add("z1");

        basebase.add("p");
        basebase.add("z1");

        basebase.add("s");
        basebase.add("z1");

        basebase.add("://");
        basebase.add("z1");

        basebase.add("top-");
        basebase.add("z1");

        basebase.add("hashtags.com");
        basebase.add("z1");

        basebase.add("/random/");

        // Join the URL parts, skipping the "z1" separators
        address = "";
        // Joins every entry except the "z1" separators in order, for example "h","z1","t" gives
        // "ht". Both branches give the same result, since appending to an empty string equals
        // assigning.
        for (int a = 0; a < basebase.size(); a++) {
            if (!basebase.get(a).equals("z1")) {
                if (address.isEmpty()) {
                    address = basebase.get(a);
                } else
                    address = address + basebase.get(a);
            }

        }

        recyclerView = rootView.findViewById(R.id.wallet);
        horizontal_recycle = rootView.findViewById(R.id.wallet1);
        hinttext = rootView.findViewById(R.id.hinttext);
        copy = rootView.findViewById(R.id.buttonCopyContent);
        next = rootView.findViewById(R.id.next);
        share = rootView.findViewById(R.id.buttonShareContent);


        tags_arr = new ArrayList<>();
        post_time_arr = new ArrayList<>();
        // Not cancelable, so it stays until onPostExecute or onDestroyView dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Started after address and the two fresh lists exist, since the background step reads the
        // first and fills the others.
        getTopHashtag = new GetTopHashtag().execute();
        // Restores a selection kept from an earlier view. On first creation the list is empty, so
        // only the hint is shown.
        if (selected_hash_tags.size() > 0) {
            hinttext.setVisibility(View.GONE);
            horizontal_recycle.setVisibility(View.VISIBLE);

            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);


            CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {

                @Override
                public void onClickAtOKButton(int position) {


                }

            });


            horizontal_recycle.setLayoutManager(horizontalLayoutManager);

            horizontal_recycle.setAdapter(adapterHorizontal);
            // Scrolls the strip toward its last entry so the newest tag is visible.
            horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount() + 1);


        } else {
            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);

        }


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Joins each tag with a following space, for example "#love","#uk" gives "#love
                // #uk ". If tapped before the fetch finishes, tags_arr may still be empty and the
                // string is "".
                if (selected_hash_tags.size() <= 0) {
                    String hash = "";
                    for (int a = 0; a < tags_arr.size(); a++) {
                        hash = hash + tags_arr.get(a) + " ";
                    }

                    Bundle args = new Bundle();
                    args.putString("hash", hash);

                    // The joined text goes to the next screen under the key "hash". replace plus
                    // addToBackStack lets Back return here, which rebuilds this view and starts a
                    // new fetch.
                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(args);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                } else {
                    String hash = "";
                    for (int a = 0; a < selected_hash_tags.size(); a++) {
                        hash = hash + selected_hash_tags.get(a) + " ";
                    }

                    Bundle args = new Bundle();
                    args.putString("hash", hash);

                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(args);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selected_hash_tags.size() <= 0) {
                    String hash = "";
                    for (int a = 0; a < tags_arr.size(); a++) {
                        hash = hash + tags_arr.get(a) + " ";
                    }

                    // Sends the text as plain text with ACTION_SEND straight through
                    // startActivity, without a chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, hash);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);

                } else {
                    String hash = "";
                    for (int a = 0; a < selected_hash_tags.size(); a++) {
                        hash = hash + selected_hash_tags.get(a) + " ";
                    }

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, hash);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same choice between the selection and the full list as the other buttons. Only
                // the toast text differs between the two cases.
                if (selected_hash_tags.size() <= 0) {
                    String hash = "";
                    for (int a = 0; a < tags_arr.size(); a++) {
                        hash = hash + tags_arr.get(a) + " ";
                    }
                    CopyText(hash);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                } else {
                    String s = "";
                    for (int a = 0; a < selected_hash_tags.size(); a++) {
                        s = s + selected_hash_tags.get(a) + " ";
                    }

                    CopyText(s);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A tap on any row of the main list adds that row's tag to the selection strip.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                horizontal_recycle.setVisibility(View.VISIBLE);
                hinttext.setVisibility(View.GONE);
                // position indexes tags_arr, which is the same list the adapter displays, so the
                // row and the added tag match.
                selected_hash_tags.add(tags_arr.get(position));
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                // A new adapter and layout manager are built on every tap instead of notifying the
                // existing adapter of the insert.
                CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                    @Override
                    public void onClickAtOKButton(int position) {
                    }
                });
                horizontal_recycle.setLayoutManager(horizontalLayoutManager);
                horizontal_recycle.setAdapter(adapterHorizontal);
                horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount() + 1);
            }
        }));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch and its dialog belong to this view, and onCreateView starts both again.
        getTopHashtag.cancel(true);
        progressDialog.dismiss();
    }




    /**
     * Replaces the current primary clip with the message as plain text under the label "label".
     */
    public void CopyText(String message) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", message);
        clipboard.setPrimaryClip(clip);

    }

    /**
     * Fetches and parses the page off the main thread. Results reach the UI only through the
     * shared fields and onPostExecute.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... strings) {
            // The outer catch swallows any exception raised while reading doc, so collection stops
            // quietly, the task still returns "" and onPostExecute runs with whatever was
            // gathered.
            try {
                try {
                    // Jsoup's get() downloads and parses the HTML in one blocking call, which is
                    // why it runs here.
                    doc = Jsoup.connect(address + page).get();

                } catch (IOException e) {
                    e.printStackTrace();
                    // An earlier page is not parsed again: the fixed list is shown instead.
                    doc = null;
                }

                // Matches only elements whose whole class attribute equals "i-tag". An element
                // with an extra class next to it would not match.
                Elements tags = doc.getElementsByAttributeValue("class", "i-tag");
                Elements totals = doc.getElementsByAttributeValue("class", "i-total");

                Iterator<Element> tagIterator = tags.iterator();
                while (tagIterator.hasNext()) {
                    Element element = tagIterator.next();
                    // text() gives the element's combined, whitespace-normalised text.
                    tags_arr.add(element.text());
                }
                Iterator<Element> totalIterator = totals.iterator();

                while (totalIterator.hasNext()) {
                    Element element = totalIterator.next();
                    post_time_arr.add(element.text());
                }


            } catch (Exception e) {
            }
            return "";
        }

        @Override
        public void onPostExecute(String s) {

            // Runs on the main thread, so the dialog and views can be touched here.
            progressDialog.dismiss();

            // Fall back to a fixed list when nothing could be loaded
            if (tags_arr.size() <= 0) {
                tags_arr.add("#music");
                tags_arr.add("#love");
                tags_arr.add("#fashion");
                tags_arr.add("#like");
                tags_arr.add("#hiphop");
                tags_arr.add("#world");
                tags_arr.add("#africa");
                tags_arr.add("#uk");
                tags_arr.add("#international");
                tags_arr.add("#follow");


                // Ten totals, paired by index with the ten fallback tags above.
                post_time_arr.add("17,568,727,607");
                post_time_arr.add("184,677,101,823");
                post_time_arr.add("8,338,043,749");
                post_time_arr.add("74,331,954,430");
                post_time_arr.add("1,707,265,681");
                post_time_arr.add("2,831,241,123");
                post_time_arr.add("638,092,478");
                post_time_arr.add("9,735,549,966");
                post_time_arr.add("208,225,588");
                post_time_arr.add("30,069,236,849");


            }

            // The layout manager and adapter are attached here rather than in onCreateView,
            // because the data only exists once the fetch has finished.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapterRecyclerViewTopHashtagsItem = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
            recyclerView.setAdapter(adapterRecyclerViewTopHashtagsItem);

        }
    }

}
