/*
 * Shows a list of trending hashtags scraped from a web page with Jsoup on an AsyncTask, then lets
 * the user copy, share or forward them to FragmentContactUs. Tapping a row appends that tag to a
 * horizontal strip of selections. Copy, share and next use the selections if there are any and
 * otherwise every fetched tag. onCreateView builds the first page address and starts the fetch. A
 * "KEY" broadcast carrying a name and a link replaces address and both lists, then starts another
 * fetch. The fetch task and the receiver share tags_arr, post_time_arr, address and progressDialog
 * with the UI code.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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

public class FragmentWorldWide extends Fragment {
    /**
     * Shown before each fetch and dismissed in onPostExecute or onDestroyView; the receiver
     * replaces it with a new dialog on every reload.
     */
    ProgressDialog progressDialog;
    /**
     * Holds only the most recent fetch, so onDestroyView can cancel it.
     */
    AsyncTask<String, String, String> getTopHashtag;
    RecyclerView recyclerView,horizontal_recycle;
    /**
     * Tags tapped in the main list, in tap order, with repeats allowed. It is created with the
     * fragment rather than in onCreateView, so a recreated view still sees earlier selections,
     * which the size check before the horizontal strip relies on.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    /**
     * Parallel lists filled by the fetch task, where index i of each describes the same row; the
     * receiver replaces both before a reload.
     */
    ArrayList<String> tags_arr,post_time_arr;
    Document doc = null;
    ImageView copy,share,next,country;
    TextView hinttext;
    boolean check_visible = false;
    /**
     * Page fetched by GetTopHashtag, which reads this field on its background thread instead of
     * taking a parameter.
     */
    String address = "";
    ArrayList<String>basebase;
    String country_name = "";
    TextView world,viewtime;

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so the title is restored whenever the fragment becomes visible again.
        getActivity().setTitle("World Wide");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_worldwide_hashtag, container, false);
        if (check_visible == false) {
            check_visible = true;
        }

         basebase = new ArrayList<>();
        basebase.add("h");
        basebase.add("z1");
        basebase.add("t");
        basebase.add("z1");
        basebase.add("t");
        basebase.add("z1");
        basebase.add("ps");
        basebase.add("z1");
        basebase.add("://");
        basebase.add("z1");
        basebase.add("tiktokhashtags");
        basebase.add("z1");
        basebase.add(".com");
        basebase.add("z1");
        basebase.add("/hashtag");




        // join the pieces into the base URL, skipping the "z1" filler entries
        address = "";
        // The first non-filler piece starts the string and later ones are appended; for example
        // "h","z1","t" gives "h", then "ht".
        for (int i=0;i<basebase.size();i++)
        {
            if (!basebase.get(i).equals("z1"))
            {
                if (address.isEmpty())
                {
                    address = basebase.get(i);
                }
                else
                {
                    address = address+basebase.get(i);
                }
            }
        }
        // This is the address of the first load; the receiver replaces address entirely with the
        // link it receives.
        address = address+"/pakistan";


        // Not exported, so broadcasts from other apps are not delivered. It is registered once per
        // created view and balanced by the unregister in onDestroyView.
        ContextCompat.registerReceiver(getActivity(), mCountryReceiver, new IntentFilter("KEY"), ContextCompat.RECEIVER_NOT_EXPORTED);


        world = view.findViewById(R.id.abovetext);
        world.setText("Worldwide Trending Tiktok Hashtags");

        viewtime = view.findViewById(R.id.viewtime);
        viewtime.setVisibility(View.GONE);


        recyclerView = view.findViewById(R.id.wallet);
        horizontal_recycle = view.findViewById(R.id.wallet1);
        hinttext = view.findViewById(R.id.hinttext);
        copy = view.findViewById(R.id.buttonCopyContent);
        next = view.findViewById(R.id.next);
        share = view.findViewById(R.id.buttonShareContent);
        country = view.findViewById(R.id.country);

        // Fresh lists before the task starts, since the task appends to whatever lists these
        // fields hold.
        tags_arr = new ArrayList<>();
        post_time_arr = new ArrayList<>();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        // Not cancelable, so the user waits until onPostExecute or onDestroyView dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        getTopHashtag = new GetTopHashtag().execute();



        // Restores the strip from selections made before the view was recreated.
        if (selected_hash_tags.size()>0)
        {
            hinttext.setVisibility(View.GONE);
            horizontal_recycle.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

            CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int position) {

                }
            });
            horizontal_recycle.setLayoutManager(layoutManager);
            horizontal_recycle.setAdapter(adapterHorizontal);
            // Scrolls past the last index so the newest tag ends up in view.
            horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount()+1);
        }
        else
        {
            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);
        }

        // Nothing is read back from this activity here; in this file only mCountryReceiver changes
        // address.
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), CountryPickerApp.class));
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Selections take precedence over the full list, and each tag is followed by a
                // space, so "#a","#b" become "#a #b ".
                if (selected_hash_tags.size()>0)
                {
                    String hash_string = "";

                    for (int i=0;i<selected_hash_tags.size();i++)
                    {
                        hash_string = hash_string+ selected_hash_tags.get(i)+" ";
                    }




            // Create new fragment and transaction
            Bundle bundle = new Bundle();
            bundle.putString("hash", hash_string);
            // The joined tags travel under the "hash" key, and the back stack entry lets the user
            // return to this list.
            FragmentContactUs fragment = new FragmentContactUs();
            fragment.setArguments(bundle);


                    // Add the fragment to the 'container_framelayout' FrameLayout
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_framelayout, fragment).addToBackStack(null)
                            .commit();
                }
                else
                {
                    String hash_string = "";

                    // With nothing selected, every fetched tag is sent; before the fetch finishes
                    // the list can still be empty, giving an empty string.
                    for (int i=0;i<tags_arr.size();i++)
                    {
                        hash_string = hash_string+tags_arr.get(i)+" ";
                    }

                    // Create new fragment and transaction
                    Bundle bundle = new Bundle();
                    bundle.putString("hash", hash_string);
                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(bundle);


                    // Add the fragment to the 'container_framelayout' FrameLayout
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_framelayout, fragment).addToBackStack(null)
                            .commit();

                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_hash_tags.size()>0)
                {
                    String hash_string = "";

                    for (int i=0;i<selected_hash_tags.size();i++)
                    {
                        hash_string = hash_string+ selected_hash_tags.get(i)+" ";
                    }

                    // Plain ACTION_SEND text, so the system decides which app receives it.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, hash_string);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
                else
                {
                    String hash_string = "";

                    for (int i=0;i<tags_arr.size();i++)
                    {
                        hash_string = hash_string+tags_arr.get(i)+" ";
                    }

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, hash_string);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            }
        });


        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same precedence as share and next; only the toast text differs between the two
                // branches.
                if (selected_hash_tags.size()>0)
                {
                    String hash_string = "";

                    for (int i=0;i<selected_hash_tags.size();i++)
                    {
                        hash_string = hash_string+ selected_hash_tags.get(i)+" ";
                    }

                    CopyText(hash_string);


                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();
                }
               else
                {
                    String hash_string = "";

                    for (int i=0;i<tags_arr.size();i++)
                    {
                        hash_string = hash_string+tags_arr.get(i)+" ";
                    }


                    CopyText(hash_string);


                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any tap reveals the strip, even one whose position is outside tags_arr, which
                // adds nothing because the exception is swallowed.
                horizontal_recycle.setVisibility(View.VISIBLE);
                hinttext.setVisibility(View.GONE);
                try {
                    selected_hash_tags.add(tags_arr.get(position));
                }
                catch (IndexOutOfBoundsException ex)
                {

                }
                // A new layout manager and adapter are built on every tap over the same selection
                // list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                CustomAdapterHorizontal adapterHorizontal = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                    @Override
                    public void onClickAtOKButton(int position) {

                    }
                });
                horizontal_recycle.setLayoutManager(layoutManager);
                horizontal_recycle.setAdapter(adapterHorizontal);
                horizontal_recycle.smoothScrollToPosition(adapterHorizontal.getItemCount()+1);

            }

        }));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch, its dialog and the receiver belong to this view, and onCreateView starts
        // all three again.
        getTopHashtag.cancel(true);
        progressDialog.dismiss();
        getActivity().unregisterReceiver(mCountryReceiver);
    }

    //to copy any text into your clipboard
    public void CopyText(String value){
        // Replaces the primary clip with a plain-text clip labelled "label".
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", value);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * doInBackground downloads and parses the page into tags_arr; onPostExecute then builds the
     * list on the UI thread, or substitutes a fixed list when nothing was parsed.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            // Any failure, including the null document after a failed request, returns "" and
            // leaves whatever tags were already added.
            try {

                try {

                    // If this throws, doc is null, and the parse below then ends in the outer
                    // catch with no tags added, instead of reading the previous country's page.
                    doc = Jsoup.connect(address).get();



                }
                catch(IOException ex) {

                    Log.d("error", ex.getMessage());
                    doc = null;
                }

                Elements col = doc.getElementsByAttributeValue("class","g-brd-around g-brd-gray-dark-v2 g-line-height-2 g-pa-5 g-mb-40"); //the block that holds the hashtags
                Elements links = col.select("p2"); //each "p2" element inside that block

                for (Element link : links) {

                    String item = link.text();

                    // For example, "#fyp #dance" splits into "", "fyp " and "dance", giving "#fyp
                    // " and "#dance", so a tag can keep a trailing space while the leading empty
                    // piece is skipped.
                    String[] pieces = item.split("#");


                    for (int i=0;i<pieces.length;i++)
                    {
                        if (!pieces[i].isEmpty())
                        {
                            tags_arr.add("#"+pieces[i]);
                            // A "-1" is added for each tag so the two lists stay the same length.
                            post_time_arr.add("-1");

                        }
                    }
                }
















                // The result string is not used; onPostExecute decides by the size of tags_arr.
                return "";
            } catch (Exception e) {

                return "";

            }
        }

        @Override
        public void onProgressUpdate(String... text) {

        }

        @Override
        public void onPostExecute(String result) {

            progressDialog.dismiss();

            // A non-empty list means parsing produced tags, and only then is the country button
            // shown.
            if (tags_arr.size()>0)
            {
                country.setVisibility(View.VISIBLE);
                // The "-1" entries are dropped, so on success the adapter gets the tags with an
                // empty time list.
                post_time_arr = new ArrayList<>();

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new AdapterRecyclerViewTopHashtagsItem(getActivity(),tags_arr,post_time_arr));
            }
            else
            {
                // When nothing was parsed, the country button is hidden and a fixed set of ten
                // tags is shown.
                country.setVisibility(View.GONE);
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



                // Each count pairs by index with the tag added above, so "#music" gets the first
                // value and "#follow" the last.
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
                recyclerView.setAdapter(new AdapterRecyclerViewTopHashtagsItem(getActivity(),tags_arr,post_time_arr));
            }





        }
    }
    /**
     * Expects "name" and "link" extras; a blank name is ignored. Otherwise it shows the name,
     * points address at the link, empties both lists and starts a new fetch with its own dialog.
     */
    private BroadcastReceiver mCountryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent != null && !intent.getStringExtra("name").equals(""))
            {
                address = "";
                world.setText("Trending Tiktok Hashtags in "+intent.getStringExtra("name"));
                country_name = intent.getStringExtra("name");
                address = intent.getStringExtra("link");
                tags_arr = new ArrayList<>();
                post_time_arr = new ArrayList<>();
                try {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    getTopHashtag = new GetTopHashtag().execute();
                }
                catch (NullPointerException ex)
                {
                    // If building or showing the dialog throws a NullPointerException, the fetch
                    // still starts, without a new dialog.
                    getTopHashtag = new GetTopHashtag().execute();
                }

            }








        }
    };
}
