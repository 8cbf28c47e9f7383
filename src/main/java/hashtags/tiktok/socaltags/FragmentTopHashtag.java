/*
 * Shows a list of trending hashtags scraped from two web pages, lets the user pick tags into a
 * horizontal strip, and copies, shares or forwards either the picks or the whole list.
 * onCreateView builds both page addresses, shows a blocking progress dialog and starts
 * GetTopHashtag. When that task finishes, it starts GetTopHashtag1, which merges the second page's
 * rows. GetTopHashtag1 then dismisses the dialog, supplies default tags if nothing was found, and
 * binds the list. Both tasks append to tags_arr and post_time_arr, which the row taps and the
 * three buttons later read.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentTopHashtag extends Fragment {
    /**
     * Action buttons: copy to clipboard, open FragmentContactUs, and share through another app.
     */
    ImageView copy, next, share;
    TextView hinttext;
    ProgressDialog progressDialog;
    /** The running fetch, first or second, so onDestroyView can cancel it. */
    AsyncTask<String, String, String> getTopHashtag;
    /**
     * URL pieces with "z1" filler entries between them; both lists are refilled on every
     * onCreateView.
     */
    ArrayList<String> basebase;
    ArrayList<String> basebase1;
    /**
     * Tags the user tapped, in tap order. It is created once per fragment instance, so it outlives
     * the view and is shown again when onCreateView runs on the same instance.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    /**
     * Parsed page shared by both tasks; each task overwrites it before reading it.
     */
    Document doc = null;
    boolean check_visible = false;
    RecyclerView recyclerView, horizontal_recycle;
    /**
     * Tags and their post counts, filled by the background tasks and read by the list adapter, the
     * row taps and the buttons.
     */
    ArrayList<String> tags_arr, post_time_arr;
    String address = "";
    String address1 = "";
    @Override
    public void onStart() {
        super.onStart();
         getActivity().setTitle("Trending Hashtags");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("TAG", "onCreateView: fragmennttttt");
        View view = inflater.inflate(R.layout.fragment_top_hashtag, container, false);

        if (!check_visible) {
            check_visible = true;
        }
        basebase = new ArrayList<>();
        basebase1 = new ArrayList<>();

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
        basebase.add("/tiktok/");


        // Join the URL parts, skipping the "z1" filler entries
        address = "";
        // Appends every non-filler piece in order; for example "h", "z1", "t" gives "ht".
        for (int i = 0; i < basebase.size(); i++) {
            if (!basebase.get(i).equals("z1")) {
                if (address.isEmpty()) {

                    address = basebase.get(i);
                } else {
                    address = address + basebase.get(i);
                }
            }

        }

        basebase1 = new ArrayList<>();

        basebase1.add("h");
        basebase1.add("z1");
        basebase1.add("t");
        basebase1.add("z1");
        basebase1.add("t");
        basebase1.add("z1");
        basebase1.add("p");
        basebase1.add("z1");
        basebase1.add("s");
        basebase1.add("z1");
        basebase1.add("://");
        basebase1.add("z1");
        basebase1.add("tiktokhashtags.");
        basebase1.add("z1");
        basebase1.add("com/hashtag/");
        basebase1.add("z1");
        basebase1.add("trending/");




        address1 = "";
        for (int i = 0; i < basebase1.size(); i++) {
            if (!basebase1.get(i).equals("z1")) {
                if (address1.isEmpty()) {

                    address1 = basebase1.get(i);
                } else {
                    address1 = address1 + basebase1.get(i);
                }
            }

        }
        recyclerView = view.findViewById(R.id.wallet);
        horizontal_recycle = view.findViewById(R.id.wallet1);
        hinttext = view.findViewById(R.id.hinttext);
        copy = view.findViewById(R.id.buttonCopyContent);
        next = view.findViewById(R.id.next);
        share = view.findViewById(R.id.buttonShareContent);
        // Fresh lists for each view, so a recreated view holds only the results of its own fetch.
        tags_arr = new ArrayList<>();
        post_time_arr = new ArrayList<>();

        // Not cancelable, so the user cannot interact until GetTopHashtag1 finishes or the view is
        // destroyed.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Only the first task starts here; the second is started from its onPostExecute.
        getTopHashtag = new GetTopHashtag();
        getTopHashtag.execute();

        // A non-empty selection means the view was rebuilt on the same fragment instance, so the
        // strip is restored instead of showing the hint.
        if (selected_hash_tags.size() > 0) {
            hinttext.setVisibility(View.GONE);
            horizontal_recycle.setVisibility(View.VISIBLE);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            // The chip listener does nothing, so tapping a chip has no effect.
            CustomAdapterHorizontal horizontalAdapter = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int pos) {


                }
            });
            horizontal_recycle.setLayoutManager(horizontalLayoutManager);
            horizontal_recycle.setAdapter(horizontalAdapter);
            // Scrolls toward the end so the most recently added chip is visible.
            horizontal_recycle.smoothScrollToPosition(horizontalAdapter.getItemCount() + 1);
        } else {
            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins tags with a trailing space each, e.g. ["#a", "#b"] gives "#a #b ", and
                // passes the result as "hash".
                if (selected_hash_tags.size() > 0) {
                    String selected_hashtags = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {
                        selected_hashtags = selected_hashtags + selected_hash_tags.get(i) + " ";

                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("hash", selected_hashtags);
                    Fragment fragment = new FragmentContactUs();

                    fragment.setArguments(bundle);
                    // Added to the back stack, so Back returns to this fragment with its selection
                    // intact.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();
                } else {
                    // Without a selection, every listed tag is sent; before the fetch ends this
                    // can be an empty string.
                    String all_hashtags = "";
                    for (int i = 0; i < tags_arr.size(); i++) {

                        all_hashtags = all_hashtags + tags_arr.get(i) + " ";

                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("hash", all_hashtags);
                    Fragment fragment = new FragmentContactUs();

                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();
                }

            }
        });
        // Uses the same text rule as the next button and sends it as text/plain through
        // ACTION_SEND, without a chooser.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_hash_tags.size() > 0) {
                    String selected_hashtags = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {

                        selected_hashtags = selected_hashtags + selected_hash_tags.get(i) + " ";
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, selected_hashtags);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                } else {
                    String all_hashtags = "";
                    for (int i = 0; i < tags_arr.size(); i++) {

                        all_hashtags = all_hashtags + tags_arr.get(i) + " ";

                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, all_hashtags);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            }
        });
        // Uses the same text rule again; only the toast wording differs between the two cases.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_hash_tags.size() > 0) {
                    String selected_hashtags = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {

                        selected_hashtags = selected_hashtags + selected_hash_tags.get(i) + " ";
                    }
                    CopyText(selected_hashtags);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();
                } else {
                    String all_hashtags = "";
                    for (int i = 0; i < tags_arr.size(); i++) {

                        all_hashtags = all_hashtags + tags_arr.get(i) + " ";

                    }
                    CopyText(all_hashtags);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }
            }
        });
// A row tap adds the tag at that adapter position and rebuilds the strip's adapter. No duplicate
// check is made, so tapping the same row twice adds the tag twice.
recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
        horizontal_recycle.setVisibility(View.VISIBLE);
        hinttext.setVisibility(View.GONE);
        selected_hash_tags.add(tags_arr.get(position));
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        CustomAdapterHorizontal horizontalAdapter = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
            @Override
            public void onClickAtOKButton(int pos) {


            }
        });
        horizontal_recycle.setLayoutManager(horizontalLayoutManager);
        horizontal_recycle.setAdapter(horizontalAdapter);
        horizontal_recycle.smoothScrollToPosition(horizontalAdapter.getItemCount() + 1);
    }
}));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch and its dialog belong to this view, and onCreateView starts both again.
        getTopHashtag.cancel(true);
        progressDialog.dismiss();
    }


    /**
     * Replaces the primary clip with plain text under the label "label".
     */
    public void CopyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData
                .newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Scrapes the first page; params are ignored and the returned string is always empty.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            String data = "";
            try {
                {

                    try {
                        Log.e("TAG", "doInBackground: " + address);
                        // Sends a "Mozilla" user agent with the request.
                        doc = Jsoup.connect(address).userAgent("Mozilla").get();
                    } catch (IOException e)

                    {
                        Log.e("TAG", "doInBackground: " + e.getMessage());

                        e.printStackTrace();
                        doc = null;
                    }}
                // If the fetch failed, doc is null. Null makes this throw, the outer catch
                // swallows it, and both lists stay as they were.
                Elements tags = doc.getElementsByAttributeValue("class", "i-tag");
                Elements totals = doc.getElementsByAttributeValue("class", "i-total");

                // Tags and totals are appended separately, so index i in the two lists pairs up
                // only when the page has as many tag elements as total elements.
                for (Element tag : tags) {
                    tags_arr.add(tag.text());
                }
                for (Element total : totals) {
                    post_time_arr.add(total.text());
                }


            } catch (Exception e) {
                data= "";
            }

            return data;
        }

        @Override
        public void onProgressUpdate(String... text) {
        }

        @Override
        public void onPostExecute(String result) {

            // Runs on the UI thread after the first fetch, whether or not it succeeded. Storing
            // the new task in getTopHashtag lets onDestroyView cancel whichever task is current.
            getTopHashtag = new GetTopHashtag1().execute();

        }
    }

    /**
     * Scrapes the second page and merges its table rows into the same lists.
     */
    public class GetTopHashtag1 extends AsyncTask<String, String, String> {
        private GetTopHashtag1() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            String data = "";
            {

                try {

                    // No user agent is set here, so jsoup's default is sent.
                    doc = Jsoup.connect(address1).get();
                } catch (RuntimeException e) {
                    // Returning early still lets onPostExecute run with the tags gathered so far.
                    data = "";
                    return data;
                } catch (IOException e)

                {
                    e.printStackTrace();
                    doc = null;
                }}
            // doc is null only when this fetch failed; the first source's tags then stand alone.
            if (doc == null) {
                return data;
            }
            // Takes every row inside elements whose class is exactly "table-responsive"; a header
            // row with no td cells adds nothing.
            Elements rows = doc.getElementsByAttributeValue("class", "table-responsive").select("tr");

            for (int i = 0; i < rows.size(); i++) {
                Element row = rows.get(i);
                Elements cols = row.select("td");

                // Column 1 holds the tag, column 4 its post count; counts of duplicate tags are skipped
                int j = 0;
                boolean check = false;
                for (Element ele : cols) {
                    if (j == 1) {
                        // Exact, case-sensitive comparison against everything found so far,
                        // including the first page's tags. For example, with cells [x, "#a", y, z,
                        // "5M"], a new "#a" adds "#a" and "5M", while a repeated "#a" adds
                        // nothing.
                        if (tags_arr.contains(ele.text())) {
                            check = true;
                        } else {
                            tags_arr.add(ele.text());
                            check = false;
                        }
                    } else if (j == 4) {
                        // A row with fewer than five cells adds its tag but no count.
                        if (check == false) {
                            post_time_arr.add(ele.text());
                        }

                    }
                    j = j + 1;


                }


            }

            return data;
        }

        @Override
        public void onProgressUpdate(String... text) {
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread once both fetches have ended.
            progressDialog.dismiss();
            // When neither page gave a tag, ten fixed tags are used, with ten counts listed in the
            // same order.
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
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is created only now, so the list stays empty until both fetches end.
            AdapterRecyclerViewTopHashtagsItem adapterRecyclerView = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
            recyclerView.setAdapter(adapterRecyclerView);
        }
    }


}
