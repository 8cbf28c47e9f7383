/*
 * Shows a list of TikTok bio lines taken from a web page. onCreateView builds the page address,
 * shows a progress dialog that cannot be cancelled and starts GetTopHashtag. Its doInBackground
 * downloads the page with Jsoup and appends the text of each blockquote to tags_arr. Its
 * onPostExecute closes the dialog, adds two built-in lines if nothing was found and binds tags_arr
 * to the RecyclerView. onDestroyView cancels the task and closes the dialog.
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

public class FragmentBios extends Fragment {

    /**
     * Bio lines for the list. They are appended on the worker thread and read on the main thread
     * only in onPostExecute, after the background work has finished.
     */
    ArrayList<String> tags_arr;
    ArrayList<String> post_time_arr;
    RecyclerView recyclerView;
    Document doc = null;
    ProgressDialog progressDialog;
    AsyncTask<String, String, String> getTopHashtag;
    ArrayList<String> basebase;
    String address = "";
    boolean check_visible = false;


    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("TikTok Bios");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bios, container, false);
        if (!check_visible) {

            check_visible = true;
        }
        // Same filler scheme as the categories screen: 17 pieces, 8 of them "z1", joined in order
        // into an https address ending in a slash.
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
        basebase.add("mystatushub");
        basebase.add("z1");
        basebase.add(".com");
        basebase.add("z1");
        basebase.add("/tik-tok-bio-quotes/");
        // Join the URL pieces, skipping the "z1" fillers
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
        recyclerView = rootView.findViewById(R.id.wallet);
        tags_arr = new ArrayList<>();
        post_time_arr = new ArrayList<>();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        getTopHashtag = new GetTopHashtag().execute();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // If the view goes away first, this cancel stops onPostExecute from running, so tags_arr
        // is never bound to a destroyed RecyclerView.
        super.onDestroyView();
        // The fetch and its dialog belong to this view, and onCreateView starts both again.
        getTopHashtag.cancel(true);
        progressDialog.dismiss();
    }

    private class GetTopHashtag extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            try {
                try {
                    doc = Jsoup.connect(address).get();
                } catch (IOException e) {
                    e.printStackTrace();
                    // With doc set to null, the select below throws. The outer catch swallows
                    // that, tags_arr stays empty, and onPostExecute falls back to its fixed lines.
                    doc = null;
                }
                // Each blockquote's text(), with its inner markup dropped and whitespace
                // normalized, becomes one list entry in page order.
                Elements links = doc.select("blockquote");
                for (Element page : links
                ) {

                    String pageTitle = page.text();
                    tags_arr.add(pageTitle);

                }


            } catch (Exception e) {

            }
            return "";
        }

        public void onPostExecute(String result) {

            progressDialog.dismiss();
            // Fallback for a fetch that failed or found no blockquotes: two fixed lines, so the
            // list is never empty.
            if (tags_arr.size() <= 0) {
                tags_arr.add("Doing it for the hearts");
                tags_arr.add("Wow, look at all those #views");

            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // This adapter takes only the lines; no second list is paired with them.
            recyclerView.setAdapter(new AdapterRecyclerViewCaptionList(getActivity(), tags_arr));

        }


        public void onProgressUpdate(String... progress) {

        }

    }
}
