/*
 * Sets up the main screen and swaps in a fresh search or settings fragment from the options menu.
 * Each of those is pushed on the back stack, so back brings up whatever frame_container showed
 * before. getTracker builds one Tracker per TrackerName on first request and then returns that
 * same instance, so every screen's hits land on one Tracker.
 */
package com.fenleza.tigbibleapp;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Hosts the screens in frame_container: the picker on start, and the search and settings screens
 * from the options menu.
 */
public class MainActivity extends Activity {

    private static final String PROPERTY_ID = "UA-XXXXX-Y";

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only a fresh start resets the flag and installs HomeFragment. On re-creation the
        // FragmentManager restores the shown fragment itself, and replacing it would throw away
        // the current screen.
        if (savedInstanceState == null) {
            // A fresh start lets HomeFragment reopen the last reading once.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("pref_ultimo_mostrou", false).commit();
            // This transaction is not added to the back stack, so HomeFragment is the bottom
            // screen that back pops down to.
            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.action_pesquisar:
                fragment = new FindPeopleFragment();
                break;
            case R.id.action_configuracoes:
                fragment = new ConfigFragment();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Because of the back stack entry, back restores the replaced screen, whether that is the
        // picker or a text screen.
        getFragmentManager().beginTransaction().addToBackStack("fragmentManager")
                .replace(R.id.frame_container, fragment).commit();
        return true;
    }

    /**
     * synchronized makes the check-then-put on the plain HashMap a single step, so one name never
     * gets two Trackers. A second call with APP_TRACKER returns the first one.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
