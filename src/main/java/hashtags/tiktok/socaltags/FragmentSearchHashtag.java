/*
 * Lets the user search hashtags by keyword. The search button builds a page URL from a fixed base
 * address and the encoded keyword, and GetTopHashtag fetches that page off the main thread with
 * Jsoup, filling two index-paired lists of tag names and totals for the vertical list. The paging
 * buttons rebuild the URL with a page number and fetch again, clearing both lists first because
 * the task only appends. Tapping a row adds its tag to selected_hash_tags, shown in a horizontal
 * list. Copy, share and next use the selected tags when there are any, otherwise every fetched
 * tag, joined with spaces.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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

/**
 * Fields outlive each onCreateView call, so state such as the selected tags and the current page
 * lives on the fragment instance rather than on the view.
 */
public class FragmentSearchHashtag extends Fragment {
    ImageView search_btn;
    RecyclerView recyclerView;

    ImageView next_page;
    ImageView share;
    /**
     * Starts as an empty list, so copy, share and next work before any search and then produce an
     * empty string. Each search or page change replaces it with a new list.
     */
    ArrayList<String> tags_arr = new ArrayList<String>();
    /**
     * Stays null until the first search assigns it. onPostExecute only runs after such an
     * assignment, so it never sees null here.
     */
    ArrayList<String> post_time_arr;
    ProgressDialog progressDialog;
    /**
     * Holds only the most recently started task. It is kept so that onDestroyView can cancel it.
     */
    AsyncTask<String, String, String> getTopHashtag;
    AdapterRecyclerViewTopHashtagsItem adapterRecyclerViewTopHashtagsItem;
    ImageView previous_page;
    RecyclerView horizontal_recycle;
    TextView hinttext;

    EditText search_value;
    ImageView next;
    ImageView copy;
    /**
     * Tags the user tapped, in tap order. Nothing here removes entries or skips duplicates, so
     * tapping the same row twice adds that tag twice.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<String>();
    /**
     * Written by the background task on each fetch and read only inside that task.
     */
    Document doc = null;
    ArrayList<String> basebase;
    String address = "";
    /**
     * One-based page number. Page 1 is requested without a page parameter, and later pages add it.
     */
    int page = 1;
    String page_address = "";

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so the title is set again after
        // returning from the back stack.
        getActivity().setTitle("Search Hashtags");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every listener below captures views found in this rootView, so they are rebuilt each
        // time the view is recreated.
        final View rootView = inflater.inflate(R.layout.fragment_search_hashtag, container, false);

        // Rebuilt on every onCreateView, so address is recomputed from scratch each time rather
        // than appended to a previous value.
        basebase = new ArrayList<>();
        if (!check_visible) {
            check_visible = true;
        }
        // Search URL pieces; the "z1" entries are separators and are skipped when joining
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
        basebase.add("/search/?q=");
        // Appends every non-separator piece, in list order, onto address. Reordering or dropping
        // an entry changes the request URL.
        address = "";
        for (int i = 0; i < basebase.size(); i++) {
            if (!basebase.get(i).equals("z1")) {
                if (address.isEmpty()) {
                    address = basebase.get(i);

                } else {
                    address = address + basebase.get(i);
                }
            }

        }
        // Applies to the whole activity window, so the pan mode stays in effect after this
        // fragment is replaced.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        recyclerView = rootView.findViewById(R.id.wallet);
        horizontal_recycle = rootView.findViewById(R.id.wallet1);
        hinttext = rootView.findViewById(R.id.hinttext);

        copy = rootView.findViewById(R.id.buttonCopyContent);
        next = rootView.findViewById(R.id.next);
        share = rootView.findViewById(R.id.buttonShareContent);
        next_page = rootView.findViewById(R.id.refres);
        previous_page = rootView.findViewById(R.id.refresback);
        search_value = rootView.findViewById(R.id.text);
        search_btn = rootView.findViewById(R.id.search1);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only produces a toast. No request is made and the current results
                // remain.
                if (!search_value.getText().toString().isEmpty()) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // A new search always restarts at page 1, whatever page the previous keyword
                    // was on.
                    page = 1;
                    // Uri.encode percent-escapes the keyword, so "hip hop" becomes "hip%20hop" and
                    // the URL ends in "?q=hip%20hop&opt=top".
                    page_address = address + Uri.encode(search_value.getText().toString()) + "&opt=top";
                    // Both lists must be fresh before execute because doInBackground appends to
                    // them. Otherwise the new results would follow the old ones.
                    post_time_arr = new ArrayList<>();
                    tags_arr = new ArrayList<>();
                    recyclerView.setAdapter(null);
                    // The dialog shown above is not cancelable, which keeps the user from starting
                    // another request until onPostExecute dismisses it.
                    getTopHashtag = new GetTopHashtag().execute();

                } else {
                    Toast.makeText(getActivity(), "Please enter keyword first", Toast.LENGTH_LONG).show();
                }
            }
        });
        // When the view is recreated, for example after coming back from the back stack,
        // selections kept on the fragment are shown again instead of the hint.
        if (selected_hash_tags.size() > 0) {
            hinttext.setVisibility(View.GONE);
            horizontal_recycle.setVisibility(View.VISIBLE);
            LinearLayoutManager horizontalLayoutManager1
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            final CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int position) {

                }
            });
            horizontal_recycle.setLayoutManager(horizontalLayoutManager1);
            horizontal_recycle.setAdapter(adapterHorizontal);
            // Asks for a position past the last item, which scrolls the strip toward its end so
            // the newest selection comes into view.
            horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount() + 1);

        } else {
            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);

        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections take precedence. The full fetched list is passed only when nothing is
                // selected.
                if (selected_hash_tags.size() > 0) {
                    String txt = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {
                        // Every tag is followed by a space, so ["#a", "#b"] becomes "#a #b " with
                        // a trailing space.
                        txt = txt + selected_hash_tags.get(i) + " ";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("hash", txt);

                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(bundle);
                    // The fragment is added to the back stack, so pressing back returns here with
                    // this fragment's fields, including selected_hash_tags, still in place.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                } else {
                    String txt = "";
                    for (int i = 0; i < tags_arr.size(); i++) {
                        txt = txt + tags_arr.get(i) + " ";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("hash", txt);

                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                }

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_hash_tags.size() > 0) {
                    String txt = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {
                        txt = txt + selected_hash_tags.get(i) + " ";
                    }
                    Intent sendIntent = new Intent();
                    // A plain-text ACTION_SEND intent, started directly without a chooser, so the
                    // system decides how the share targets are offered.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } else {
                    String txt = "";
                    for (int i = 0; i < tags_arr.size(); i++) {
                        txt = txt + tags_arr.get(i) + " ";
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }

            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_hash_tags.size() > 0) {
                    String txt = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {
                        txt = txt + selected_hash_tags.get(i) + " ";
                    }
                    // The same space-joined text that next and share build, placed on the
                    // clipboard.
                    CopyText(txt);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();

                } else {
                    String txt = "";
                    for (int i = 0; i < tags_arr.size(); i++) {
                        txt = txt + tags_arr.get(i) + " ";
                    }
                    CopyText(txt);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }
            }
        });

        previous_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at page 1, so page never goes below one.
                if (page > 1) {
                    post_time_arr = new ArrayList<>();
                    tags_arr = new ArrayList<>();
                    recyclerView.setAdapter(null);
                    page = page - 1;
                    // The keyword is read from the box again, not saved from the last search. If
                    // the box was edited, this requests the new keyword at the previous page
                    // number.
                    page_address = address + Uri.encode(search_value.getText().toString()) + "&opt=top&sp=" + page;
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    getTopHashtag = new GetTopHashtag().execute();

                } else {
                    Toast.makeText(getActivity(), "No previous hashtag found", Toast.LENGTH_LONG).show();
                }
            }
        });

        next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same reset as the search button, needed because the task appends to these lists.
                post_time_arr = new ArrayList<>();
                tags_arr = new ArrayList<>();
                recyclerView.setAdapter(null);
                // No upper limit is checked here. For example, going from page 3 gives
                // "&opt=top&sp=4".
                page = page + 1;
                page_address = address + Uri.encode(search_value.getText().toString()) + "&opt=top&sp=" + page;
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait");
                progressDialog.setCancelable(false);
                progressDialog.show();
                getTopHashtag = new GetTopHashtag().execute();

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                horizontal_recycle.setVisibility(View.VISIBLE);
                hinttext.setVisibility(View.GONE);
                // The position indexes tags_arr directly. This holds because the adapter was built
                // from this same list.
                selected_hash_tags.add(tags_arr.get(position));
                LinearLayoutManager horizontalLayoutManager1
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                final CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                    @Override
                    public void onClickAtOKButton(int position) {

                    }
                });
                horizontal_recycle.setLayoutManager(horizontalLayoutManager1);
                horizontal_recycle.setAdapter(adapterHorizontal);
                horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount() + 1);
            }
        }));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search's fetch and its dialog belong to this view.
        if (getTopHashtag != null) {
            getTopHashtag.cancel(true);
            progressDialog.dismiss();
        }
    }

    /**
     * Replaces the clipboard's primary clip with msg as plain text. The clip label is the fixed
     * string "label".
     */
    public void CopyText(String msg) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", msg);
        clipboard.setPrimaryClip(clip);
    }

    boolean check_visible = false;

    /**
     * Fetches the page at page_address and appends tag names and their totals to tags_arr and
     * post_time_arr. The two lists are paired by index.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... params) {
            try {
                try {
                    // A failed fetch is swallowed here and leaves doc null, so the lookups below
                    // throw and the outer catch returns "e" instead of parsing the previous page.
                    doc = Jsoup.connect(page_address).get();

                } catch (IOException e) {
                    e.printStackTrace();
                    doc = null;
                }

                // Matches elements whose whole class attribute equals "i-tag", so an element that
                // has other classes as well does not match.
                Elements tags = doc.getElementsByAttributeValue("class", "i-tag");
                Elements totals = doc.getElementsByAttributeValue("class", "i-total");
                // Tags and totals are collected in separate passes. They stay paired only if the
                // page lists them in the same order and in equal numbers.
                for (Element element : tags) {
                    tags_arr.add(element.text());
                }
                for (Element element : totals) {
                    post_time_arr.add(element.text());
                }
            } catch (Exception e) {
                // Any exception, including one thrown partway through the loops, ends the task
                // with "e". Entries already appended before it remain in the lists.
                return "e";
            }

            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, so it is the step that unblocks the UI, whatever the
            // result.
            progressDialog.dismiss();
            // Showing the toast does not end the method. Totals parsed before a failure are still
            // displayed, and if there are none the fallback below is used.
            if (result.equals("e")) {
                Toast.makeText(getActivity(), "Your internet connection is too weak", Toast.LENGTH_LONG).show();
            }
            // Success is judged by totals alone. If tags were found but no totals, the tags are
            // discarded and the fallback is used instead.
            if (post_time_arr.size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter receives the same list objects that copy, share and row taps read,
                // so all of them see one set of tags.
                adapterRecyclerViewTopHashtagsItem = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
                recyclerView.setAdapter(adapterRecyclerViewTopHashtagsItem);
            } else {
                // Fixed fallback shown when the fetch parsed no totals. Each of the ten tags pairs
                // by position with one of the ten totals below, so the two lists must change
                // together, and tags found without totals are dropped. These tags also feed copy,
                // share and next.
                tags_arr.clear();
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
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapterRecyclerViewTopHashtagsItem = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
                recyclerView.setAdapter(adapterRecyclerViewTopHashtagsItem);
            }

        }
    }
}
