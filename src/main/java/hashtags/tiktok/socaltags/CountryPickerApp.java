/*
 * Shows a country picker dialog as soon as the activity is created. When a country is chosen, it
 * broadcasts the country name and a hashtag page link built from that name, then closes the dialog
 * and the activity. The picker fragment is looked up by its tag, so a recreated activity reuses
 * the restored dialog instead of adding a second one. A nested background task can download a page
 * with jsoup, fill parallel name and link lists, and hand them to a recycler view adapter.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yesterselga.countrypicker.CountryPicker;
import com.yesterselga.countrypicker.CountryPickerListener;
import com.yesterselga.countrypicker.Theme;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CountryPickerApp extends AppCompatActivity  {

    /**
     * Parallel with country_link: the name at index i belongs to the link at index i, because
     * GetTopHashtag adds both in the same loop step.
     */
    ArrayList<String> country_names;
    ArrayList<String> country_link;
    AdapterRecyclerViewCountries adapterRecyclerViewCountries;
    RecyclerView rec;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the picker comes back restored, and gets the listener again.
        CountryPicker restored = (CountryPicker) getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        final CountryPicker picker = restored != null ? restored : CountryPicker.newInstance("Select Country",Theme.LIGHT);

        // The listener is set whether the picker was just created or restored.
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode,
                                        int flagDrawableResID) {
                // Any receiver registered for action "KEY" gets the extras "name" and "link".
                Intent intent=new Intent("KEY");
                intent.putExtra("name",name);
                // The name is lowercased with the default locale, then trimmed, and appended to a
                // fixed path. For example, "United Kingdom" becomes "united kingdom", with its
                // inner space kept.
                intent.putExtra("link","https://tiktokhashtags.com/hashtag/"+name.toLowerCase().trim());
                CountryPickerApp.this.sendBroadcast(intent);
                // The dialog is dismissed before the activity finishes, so the fragment is removed
                // while its host is still alive.
                picker.dismiss();
                finish();
            }
        });
        // A restored picker is already attached under this tag, so showing it again would add a
        // duplicate fragment.
        if (restored == null) {
            picker.show(getSupportFragmentManager(),"COUNTRY_PICKER");
        }
    }

    Document doc = null;


    private class GetTopHashtag extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // On any connection or parse error the task returns at once, and both lists keep
                // whatever they held before.
                doc = Jsoup.connect(address).get();
            } catch (Exception e) {
                return "";

            }
            // Only elements whose class attribute equals exactly "list-group" match; a value
            // listing extra classes is not selected.
            Elements elements = doc.getElementsByAttributeValue("class", "list-group");

            Elements row = elements.select("a");

            for (Element el : row) {
                country_names.add(el.text());
                country_link.add(el.attr("href"));
            }
            return "";
        }


        @Override
        public void onProgressUpdate(String... text) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after the download, so the recycler view can be set up here
            // with a fresh adapter over the filled lists.
            progressDialog.dismiss();
            rec.setLayoutManager(new LinearLayoutManager(CountryPickerApp.this));
            rec.setItemAnimator(new DefaultItemAnimator());
            adapterRecyclerViewCountries = new AdapterRecyclerViewCountries(CountryPickerApp.this, country_names, country_link);
            rec.setAdapter(adapterRecyclerViewCountries);
        }
    }
    /**
     * Page that GetTopHashtag downloads; it stays empty until something assigns it.
     */
    String address="";
    String org_uu="";
    SearchView searchView;
    ProgressDialog progressDialog;
    ArrayList<String> basebase;

}
