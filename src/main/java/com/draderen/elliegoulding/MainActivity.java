/*
 * Sets up the main screen: a toolbar with a navigation drawer, a banner ad, and a list of numbered
 * song titles drawn by SongListAdapter. Tapping a title stores its index in the static
 * selectedPosition and opens Main3Activity. If an interstitial has loaded, it is shown first, and
 * the activity is started from the ad's close callback instead. Drawer items open a store page, a
 * share chooser, or a confirm dialog leading to an external link. One item is revealed only after
 * a fixed date, judged by the static daysLeft computed in onCreate.
 */
package com.draderen.elliegoulding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Titles shown in the list in array order, so a tapped row position (and thus
     * selectedPosition) is an index into this array.
     */
    static String[] songTitles = {"1 - Anything Could Happen ♫", "2 - Army ♫", "3 - Beating Heart ♫", "4 - Burn ♫",
            "5 - Close To Me ft. Diplo, Swae Lee ♫", "6 - Close To Me ft. Diplo. Red Velvet ♫",
            "7 - Dead In the Water ♫", "8 - Don't Need Nobody ♫", "9 - Explosions ♫", "10 - Figure 8 ♫",
            "11 - First Time ft. Kygo ♫", "12 - Flux ♫", "13 - Goodness Gracious ♫", "14 - Guns And Horses ♫",
            "15 - Hanging On ft. Tinie Tempah ♫", "16 - Hate Me ft. Juice WRLD ♫", "17 - Here's To Us ♫",
            "18 - High For This ♫", "19 - How Long Will I Love You ♫", "20 - Human ♫", "21 - I Know You Care ♫",
            "22 - I Need Your Love ft. Calvin Harris ♫", "23 - Lights ♫", "24 - Lost And Found ♫",
            "25 - Love Me Like You Do ♫", "26 - Mama ft. Clean Bandit ♫", "27 - On My Mind ♫",
            "28 - Outside ft. Calvin Harris ♫", "29 - Powerful ft. Major Lazer  ♫", "30 - Rhythm of the Night ♫",
            "31 - Sixteen ♫", "32 - Something In The Way You Move ♫", "33 - Starry Eyed ♫", "34 - Still Falling For You ♫",
            "35 - Summit ft. Skrillex ♫", "36 - Tessellate ♫", "37 - The Writer ♫", "38 - Under Control ♫",
            "39 - Vincent ♫", "40 - Your Song ♫"};
    /**
     * Whole days from now until the fixed date, set in onCreate; it turns negative once the date
     * has passed, and division truncates toward zero.
     */
    static int daysLeft;
    /**
     * Being static, it is readable from other classes without an Intent extra; it is written
     * before either path that starts Main3Activity.
     */
    public static int selectedPosition;
    /**
     * Loaded once in onCreate and reloaded after each close, so a later tap can show an ad again.
     */
    InterstitialAd interstitialAd;
    ListView listView;
    /**
     * Assigned only when the dated entry is revealed; elsewhere onCreate uses a local variable of
     * the same name.
     */
    NavigationView navigationView;
    private AdView adView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // sync the drawer indicator with the drawer's current state
        actionBarDrawerToggle.syncState();
        this.adView = (AdView) this.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        final NavigationView navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The adapter receives the static title array itself, so row positions line up with array
        // indices.
        final SongListAdapter listAdapter = new SongListAdapter(this, songTitles);
        (this.listView = (ListView) this.findViewById(R.id.list)).setAdapter(listAdapter);
        // The completion callback is empty, and nothing below waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });
        (this.interstitialAd = new InterstitialAd(this)).setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Opening Main3Activity on close means a tap that shows the ad still reaches the song
        // screen, only delayed until the ad is dismissed.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                // reload the interstitial and open the song once the ad is closed
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Main3Activity.class));
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> adapterView, final View view, final int selectedPosition, final long id) {
                // Stored before branching because in the ad branch Main3Activity starts later,
                // from onAdClosed, and must still see this tap's index.
                MainActivity.selectedPosition = selectedPosition;
                // If no interstitial is ready, for example while the load is pending or after it
                // failed, the song opens at once with no ad.
                if (MainActivity.this.interstitialAd.isLoaded()) {
                    MainActivity.this.interstitialAd.show();
                } else {
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), Main3Activity.class));
                }
            }
        });
        // Both calendars start at the current time; only fixedDate is then moved to the parsed
        // date.
        final Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        final Calendar fixedDate = new GregorianCalendar();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        try {
            // Locale.US keeps the numeric pattern independent of the device locale. If parsing
            // fails, fixedDate keeps the time it was created with, so daysLeft comes out 0 and the
            // entry stays hidden.
            fixedDate.setTime(simpleDateFormat.parse("10-20-2019"));
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        // the "diger" menu entry is shown only once the fixed date has passed
        MainActivity.daysLeft =(int) ((fixedDate.getTime().getTime() - now.getTime().getTime()) / 86400000L);
        if (MainActivity.daysLeft < 0) {
            // Looks up the same drawer view as the earlier local and keeps it in the field.
            this.navigationView = (NavigationView) this.findViewById(R.id.nav_view);
            this.navigationView.getMenu().findItem(R.id.diger).setVisible(true);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Each case handles one drawer entry; the kim case does nothing beyond closing the drawer
        // below.
        switch (menuItem.getItemId()) {
            case R.id.kim: {
                break;
            }
            case R.id.diger: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("More Singers?");
                builder.setNegativeButton("Cancel", null);
                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        // Opens the link held in the url string resource in whatever app handles a
                        // VIEW intent for it.
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.this.getString(R.string.url))));
                    }
                };
                builder.setPositiveButton("Yes", listener);
                builder.show();
                break;
            }
            case R.id.oyver: {
                // The store listing link is built from the runtime package name, so it follows
                // whichever package is installed.
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
                break;
            }
            case R.id.share: {
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "Very Nice\nhttps://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName());
                this.startActivity(Intent.createChooser(intent, "App Share...."));
                // Returns before the closeDrawer call, so the drawer stays open behind the share
                // chooser.
                return true;
            }
        }
        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when it is closed does back fall through to the
        // default behaviour.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
