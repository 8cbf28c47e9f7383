/*
 * Runs the app's main screen: a navigation drawer whose menu entries swap fragments into the
 * container frame layout and set the toolbar title, plus entries that hand off to AppUtil or to an
 * email chooser. onCreate first checks Wi-Fi and mobile state and shows a dismissable dialog when
 * neither is connected. It then wires two drawer toggles to the same DrawerLayout and adds the
 * first hashtag list fragment without a back stack entry. Back presses pop fragment transactions
 * while any are stacked; on the root screen a second press within two seconds finishes the
 * activity.
 */
package hashtags.tiktok.socaltags;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import zenratix.ads.AppUtil;

/**
 * Registers itself as the NavigationView listener in onCreate, so drawer menu taps arrive at
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Toolbar title view; each fragment-switching menu case and every back press rewrite its text.
     */
    TextView title;
    private Toolbar toolbar;
    /**
     * Milliseconds within which a second back press on the root screen exits the activity.
     */
    private static final int EXIT_WINDOW = 2000;
    /**
     * Same view as mDrawerLayout: onCreate looks both up by R.id.drawerlayout_main.
     */
    DrawerLayout drawerLayout;
    /**
     * Static, so it outlives a single activity instance within the process, and a new instance
     * starts from the last recorded press time rather than zero.
     */
    private static long lastBackPressTime;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    /**
     * Set in onCreate to the application context, not the activity; it stays null until the first
     * onCreate runs.
     */
    public static Context mContext;
    /**
     * Second toggle, built without the toolbar; only this one is consulted by
     * onOptionsItemSelected.
     */
    ActionBarDrawerToggle mToggle;

    /**
     * Gives mToggle first claim on the tapped item so the home button opens or closes the drawer;
     * anything it does not consume falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu into the action bar and then returns whatever the default
        // implementation reports.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must run before any findViewById below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Queries Wi-Fi and mobile state separately by network type; either result may be null.
        NetworkInfo networkInfo = ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfo2 = ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A missing network type (e.g. no mobile radio) counts as not connected
        if ((networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED)
                && (networkInfo2 == null || networkInfo2.getState() != NetworkInfo.State.CONNECTED)) {
            // Only shows a dialog; onCreate carries on and still builds the drawer and first
            // fragment.
            showNoInternetDialog();
        }

        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawerlayout_main);
        final RelativeLayout holder = findViewById(R.id.holder);
        // As the drawer opens, slideOffset runs from 0 to 1. The content holder moves right by
        // drawer width times offset and shrinks by offset/7, so fully open with a 280 px drawer it
        // sits 280 px over at scale 1 - 1/7, about 0.857.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                float moveFactor = (drawerView.getWidth() * slideOffset);
            holder.setTranslationX(moveFactor);
            holder.setScaleX(1.0f - slideOffset / 7);
            holder.setScaleY(1.0f - slideOffset / 7);
            // Passing the slide on keeps the toggle's arrow drawable animating in step with the
            // drawer.
            super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        // Tints the toggle icon white using a colour from the ads module's resources.
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(zenratix.ads.R.color.white));
        // Transparent scrim keeps the shifted, scaled content from being dimmed while the drawer
        // is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Sets the icon to match whether the drawer is currently open or closed.
        toggle.syncState();
    

        mDrawerLayout = findViewById(R.id.drawerlayout_main);
        mNavigationView = findViewById(R.id.navigation_view);

        title=findViewById(R.id.title);
        mContext=getApplicationContext();

        mNavigationView.setNavigationItemSelectedListener(this);
        // Second toggle on the same drawer without a toolbar; it also listens to drawer events and
        // handles options-menu taps.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentAllHashtags fragment = new FragmentAllHashtags();
        // Added, not replaced, and not put on the back stack, so this fragment is the root: the
        // back stack count is zero while it shows, which is what onBackPressed tests.
        fragmentTransaction.add(R.id.container_framelayout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Each fragment case follows the same steps: set the title, close the drawer, replace the
     * container's fragment with a new instance and push the transaction, so Back restores the
     * previous screen. The contact, share, rate and privacy cases leave the drawer open and push
     * nothing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // Pushes a fresh hashtag list fragment instead of popping back to the root one, so
            // each tap adds another back stack entry.
            case R.id.dashboard_drawer_menu:
                title.setText("Hashtags");

                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                FragmentAllHashtags fragment = new FragmentAllHashtags();
                fragmentTransaction.replace(R.id.container_framelayout, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

 
                return true;

            case R.id.contact_us_drawer_menu:
                try {
                    // Uri.fromParts builds a mailto: URI so ACTION_SENDTO targets email apps;
                    // subject and body travel as extras and the chooser lets the user pick the
                    // app.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hashtags Feedback");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (ActivityNotFoundException e) {
                    // cannot send email for some reason
                }

                return true;

            case R.id.about_us_drawer_menu:
                title.setText("Daily Hashtags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                FragmentAboutUs fragment1 = new FragmentAboutUs();
                fragmentTransaction1.replace(R.id.container_framelayout, fragment1);

                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.commit();

                return true;
            case R.id.share_drawer_menu:
                // Sharing is delegated to AppUtil with this activity as the context.
                AppUtil.shareApp(this);
                return true;

            case R.id.rate_us_drawer_menu:
                AppUtil.rateApp(this);
                return true;

            case R.id.privacy_policy_drawer_menu:

                // The privacy policy string comes from the ads module's R, not this app's.
                AppUtil.privacyPolicy(this, getString(zenratix.ads.R.string.privacy_policy));
                return true;
            case R.id.worldwide:

                // Same replace-and-push steps as the other fragment cases, here with the country
                // list fragment.
                title.setText("Country Wise");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager4 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
                FragmentWorldWide fragment4 = new FragmentWorldWide();
                fragmentTransaction4.replace(R.id.container_framelayout, fragment4);

                fragmentTransaction4.addToBackStack(null);
                fragmentTransaction4.commit();

                return true;

            case R.id.bios:

                title.setText("Tiktok Bios");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager5 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction5 = fragmentManager5.beginTransaction();
                FragmentBios fragment5 = new FragmentBios();
                fragmentTransaction5.replace(R.id.container_framelayout, fragment5);

                fragmentTransaction5.addToBackStack(null);
                fragmentTransaction5.commit();

                return true;

            case R.id.search:

                // Like every pushed case, the title set here stays until another menu tap or a
                // back press rewrites it.
                title.setText("Search Hashtags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager8 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction8 = fragmentManager8.beginTransaction();
                FragmentSearchHashtag fragment8 = new FragmentSearchHashtag();
                fragmentTransaction8.replace(R.id.container_framelayout, fragment8);

                fragmentTransaction8.addToBackStack(null);
                fragmentTransaction8.commit();

                return true;

            case R.id.tophashtag:

                title.setText("Trending Hashtags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager6 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction6 = fragmentManager6.beginTransaction();
                FragmentTopHashtag fragment6 = new FragmentTopHashtag();
                fragmentTransaction6.replace(R.id.container_framelayout, fragment6);

                fragmentTransaction6.addToBackStack(null);
                fragmentTransaction6.commit();

                return true;

            case R.id.add:

                // The title text and the fragment class shown here are independent; only the
                // fragment decides what the screen holds.
                title.setText("Add Hashtags");

                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager9 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction9 = fragmentManager9.beginTransaction();
                FragmentContactUs fragment9 = new FragmentContactUs();
                fragmentTransaction9.replace(R.id.container_framelayout, fragment9);

                fragmentTransaction9.addToBackStack(null);
                fragmentTransaction9.commit();

                return true;

            case R.id.view:

                title.setText("Saved Hashtags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                FragmentSavedHasgtags fragment2 = new FragmentSavedHasgtags();
                fragmentTransaction2.replace(R.id.container_framelayout, fragment2);

                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.commit();

                return true;
            case R.id.bestcate:

                title.setText("Top Categories");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager7 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction7 = fragmentManager7.beginTransaction();
                FragmentBestCategories fragment7 = new FragmentBestCategories();
                fragmentTransaction7.replace(R.id.container_framelayout, fragment7);

                fragmentTransaction7.addToBackStack(null);
                fragmentTransaction7.commit();

                return true;
            case R.id.posttime:

                title.setText("Best Posting Time");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager10 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction10 = fragmentManager10.beginTransaction();
                FragmentPostTime fragment10 = new FragmentPostTime();
                fragmentTransaction10.replace(R.id.container_framelayout, fragment10);

                fragmentTransaction10.addToBackStack(null);
                fragmentTransaction10.commit();

                return true;
            case R.id.analysis:

                title.setText("Convert and Analysis HashTags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager12 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction12 = fragmentManager12.beginTransaction();
                FragmentConvertAnanlysis fragment12 = new FragmentConvertAnanlysis();
                fragmentTransaction12.replace(R.id.container_framelayout, fragment12);

                fragmentTransaction12.addToBackStack(null);
                fragmentTransaction12.commit();

                return true;
            case R.id.trendingsongs:

                title.setText("Trending TikTok Songs");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager14 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction14 = fragmentManager14.beginTransaction();
                FragmentPrivacyPolicy fragment14 = new FragmentPrivacyPolicy();
                fragmentTransaction14.replace(R.id.container_framelayout, fragment14);

                fragmentTransaction14.addToBackStack(null);
                fragmentTransaction14.commit();

                return true;
            case R.id.random:

                title.setText("Random Hashtags");
                mDrawerLayout.closeDrawer(GravityCompat.START);
                FragmentManager fragmentManager13 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction13 = fragmentManager13.beginTransaction();
                FragmentRandomHashtag fragment13 = new FragmentRandomHashtag();
                fragmentTransaction13.replace(R.id.container_framelayout, fragment13);

                fragmentTransaction13.addToBackStack(null);
                fragmentTransaction13.commit();

                return true;


        }
        // Reached only when the id matches no case; returning true still marks the item as
        // handled.
        return true;
    }

    /**
     * Checks the single active network instead of Wi-Fi and mobile separately as onCreate does;
     * returns false when there is no active network. Being static, it needs only a Context, not
     * this activity.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();

    }

    public void showNoInternetDialog() {
        // Uses the df_dialog style and the dialog_no_internet layout; the views looked up below
        // must exist in that layout or findViewById returns null and setOnClickListener throws.
        final Dialog dialog = new Dialog(this, R.style.df_dialog);
        dialog.setContentView(R.layout.dialog_no_internet);
        // Back and an outside tap also cancel the dialog, besides the two views wired below.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Both the btnSpinAndWinRedeem view and the close view only dismiss the dialog; neither
        // retries the connection check.
        dialog
                .findViewById(R.id.btnSpinAndWinRedeem)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
        dialog
                .findViewById(R.id.close)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

        // Shown over the activity without blocking; onCreate continues while it is visible.
        dialog.show();
    }

    /**
     * Sets the title to Hashtags on every press, whether it exits, pops a fragment or only shows
     * the toast.
     */
    @Override
    public void onBackPressed() {
        title.setText("Hashtags");
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // lastBackPressTime starts at 0 and is static, so the first back press on the root
            // screen never exits; it only shows the toast. Presses at 10,000 ms and then 11,500 ms
            // exit, because 11,500 < 10,000 + 2000. A second press at 12,500 ms only shows the
            // toast again.
            if (System.currentTimeMillis() < lastBackPressTime + EXIT_WINDOW) {
                // With nothing to pop, the default handling closes the activity; finish() then
                // ends it explicitly as well.
                super.onBackPressed();
                finish();
            } else {
                // Shown on the first press and on any press more than EXIT_WINDOW after the
                // previous one.
                Toast.makeText(this, "Press again to Quit.", Toast.LENGTH_SHORT).show();
            }

            // Recorded after the check on every root-screen press, including the one that exits,
            // so the window is always measured from the press just before.
            lastBackPressTime = System.currentTimeMillis();
        } else {

            // Pops the most recent fragment transaction, restoring the fragment it replaced; the
            // root fragment is reached once the count drops back to zero.
            super.onBackPressed();
        }
    }
}
