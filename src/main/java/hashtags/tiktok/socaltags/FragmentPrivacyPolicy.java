/*
 * Lists song titles scraped from a web page. Each time the view is created it assembles the page
 * address, shows a blocking dialog and starts GetSongs, which downloads the page with Jsoup and
 * collects the text of list items in its table of contents. onPostExecute dismisses the dialog,
 * drops the last collected item and hands the list to AdapterRecyclerViewSongs; when nothing was
 * collected it shows two fixed titles instead. onDestroyView cancels the task and dismisses the
 * dialog, so view, task and dialog share one lifetime.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class FragmentPrivacyPolicy extends Fragment {

    ProgressDialog progressDialog;
    /**
     * Started in every onCreateView and cancelled in onDestroyView.
     */
    AsyncTask<String, String, String> getSongs;
    RecyclerView recyclerView;
    /**
     * Replaced with a new list on each view creation; filled on the background thread and read in
     * onPostExecute on the main thread.
     */
    ArrayList<String> songs_arr;
    Document doc = null;
    boolean check_visible = false;
    AdapterRecyclerViewSongs adapterRecyclerViewSongs;
    ArrayList<String> basebase;

    String address = "";

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("Trending TikTok Songs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view_copy = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        if (!check_visible) {

            check_visible = true;

        }

        // A fresh list per view keeps rows from piling up when the view is recreated after a
        // return from the back stack.
        songs_arr = new ArrayList<>();



        // page URL assembled from pieces, "z1" entries are filler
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
        basebase.add("influencermarketinghub");
        basebase.add("z1");
        basebase.add(".com/");
        basebase.add("z1");
        basebase.add("popular-tiktok-songs/");






        // Joins the pieces that are not "z1", in list order, into the page address. The view may be
        // created again for the same instance, so the address starts from scratch.
        address = "";
        for (int j = 0; j < basebase.size(); j++) {

            if (!(basebase.get(j).equals("z1"))) {

                if (address.isEmpty()) {
                    address = basebase.get(j);
                } else {
                    address = address + basebase.get(j);
                }

            }

        }


        // Not cancelable, so it closes only in onPostExecute or onDestroyView.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Looked up before the task starts because onPostExecute uses it later on the main thread.
        recyclerView = view_copy.findViewById(R.id.songs);
        getSongs = new GetSongs().execute();


        return view_copy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch and its dialog belong to this view, and onCreateView starts both again.
        getSongs.cancel(true);
        progressDialog.dismiss();
    }

    private class GetSongs extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }


        @Override
        public String doInBackground(String... strings) {

            try{

                try {
                    // On IOException doc is null, so the select below throws into the outer catch.
                    doc = Jsoup.connect(address).get();
                } catch (IOException e) {
                    e.printStackTrace();
                    doc = null;
                }


                // Takes every li under the ul children of div.toc_list inside div.toc; nested li
                // elements match too, and a parent item's text includes its children's text.
                Elements songs_find_arr = doc.select("div.toc").select("div.toc_list > ul").select("li");

                for (Element songs : songs_find_arr) {

                    songs_arr.add(songs.text());


                }

            }catch (Exception ex){



            }


            // Always returns an empty string, failures included; onPostExecute judges the outcome
            // only by whether songs_arr has items.
            return "";
        }


        @Override
        public void onProgressUpdate(String... strings) {
        }

        @Override
        public void onPostExecute(String res) {
            progressDialog.dismiss();

            if(songs_arr.size() > 0){

                // Drops the last collected item before display, so 11 items found give 10 rows.
                songs_arr.remove(

                        songs_arr.size() - 1
                );

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                adapterRecyclerViewSongs = new AdapterRecyclerViewSongs(getActivity(), songs_arr);
                recyclerView.setAdapter(adapterRecyclerViewSongs);


            }else{


                // These two fixed titles are shown when nothing was collected, for example after a
                // failed download.
                songs_arr.add("My Type By Saweetie");
                songs_arr.add("I'M JUST A Kid By Simple Plan");

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                adapterRecyclerViewSongs = new AdapterRecyclerViewSongs(getActivity(), songs_arr);
                recyclerView.setAdapter(adapterRecyclerViewSongs);

            }

        }
    }

}
