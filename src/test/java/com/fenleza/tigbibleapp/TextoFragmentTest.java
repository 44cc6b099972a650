/*
 * Checks the text screen: whole-chapter mode, arrows moving by chapter or verse across books and
 * stopping at the ends of the Bible, share and copy, search and back, reopening the last reading,
 * and the ad and analytics hits. The helpers back and shown are shared with the other tests.
 */
package com.fenleza.tigbibleapp;

import static com.fenleza.tigbibleapp.HomeFragmentTest.openVerse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TextoFragmentTest {

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Activity.onBackPressed does first (Robolectric's shadow of it only finishes). */
    static void back(MainActivity activity) {
        // The assert fails when nothing was on the back stack, which would mean the screen was not
        // pushed.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The shown items, with their sample text dropped: "Gênesis 50:3" and so on. */
    private static List<String> references(MainActivity activity) {
        ListView texto = activity.findViewById(R.id.lvTexto);
        List<String> refs = new ArrayList<String>();
        for (int i = 0; i < texto.getCount(); i++) {
            refs.add(texto.getItemAtPosition(i).toString().split("\n")[0]);
        }
        return refs;
    }

    @Test
    public void wholeChapterSwitchesTheArrowsToChapters() {
        // Positions 0, 49, 2 open Gênesis 50:3. In the sample data each chapter has three verses.
        MainActivity activity = openVerse(0, 49, 2);
        click(activity, R.id.btAbrirTudo);
        assertEquals("Abrindo Capítulo", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Gênesis 50:1", "Gênesis 50:2", "Gênesis 50:3"), references(activity));

        // In chapter mode the right arrow moves a whole chapter and crosses into the next book:
        // Gênesis 50 to Êxodo 1.
        click(activity, R.id.btRight);
        assertEquals(List.of("Êxodo 1:1", "Êxodo 1:2", "Êxodo 1:3"), references(activity));
        click(activity, R.id.btLeft);
        assertEquals("Gênesis 50:1", references(activity).get(0));
        // The second left goes from Gênesis 50 back to Gênesis 49.
        click(activity, R.id.btLeft);
        assertEquals("Gênesis 49:1", references(activity).get(0));
    }

    @Test
    public void chapterArrowsStayAtTheEndsOfTheBible() {
        MainActivity first = openVerse(0, 0, 0);
        click(first, R.id.btAbrirTudo);
        // At Gênesis 1, left keeps the same chapter.
        click(first, R.id.btLeft);
        assertEquals(List.of("Gênesis 1:1", "Gênesis 1:2", "Gênesis 1:3"), references(first));

        // Clearing preferences keeps the second activity from reopening the reading the first one
        // left behind.
        PreferenceManager.getDefaultSharedPreferences(first).edit().clear().commit();
        // Positions 65, 21, 0 are Apocalipse 22:1. Right stays on Apocalipse 22.
        MainActivity last = openVerse(65, 21, 0);
        click(last, R.id.btAbrirTudo);
        click(last, R.id.btRight);
        assertEquals(List.of("Apocalipse 22:1", "Apocalipse 22:2", "Apocalipse 22:3"), references(last));
    }

    @Test
    public void verseArrowsCrossBooks() {
        MainActivity activity = openVerse(0, 49, 2);
        // Outside chapter mode the arrows move one verse at a time: Gênesis 50:3, then Êxodo 1:1,
        // then Êxodo 1:2, and two lefts back to Gênesis 50:3.
        click(activity, R.id.btRight);
        assertEquals(List.of("Êxodo 1:1"), references(activity));
        click(activity, R.id.btRight);
        assertEquals(List.of("Êxodo 1:2"), references(activity));
        click(activity, R.id.btLeft);
        click(activity, R.id.btLeft);
        assertEquals(List.of("Gênesis 50:3"), references(activity));
    }

    @Test
    public void shareAndCopySendTheShownText() {
        MainActivity activity = openVerse(1, 1, 2);
        // Share and copy use the same text: a leading newline, the shown item, a blank line, then
        // TigBible.
        String expected = "\nÊxodo 2:3\nTexto de exemplo de Êxodo 2:3.\n\nTigBible";

        click(activity, R.id.btShare);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.btCopiar);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Texto Copiado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensAndBackReturnsToTheText() {
        MainActivity activity = openVerse(1, 1, 2);
        click(activity, R.id.btSearch);
        assertTrue(shown(activity) instanceof FindPeopleFragment);
        back(activity);
        assertTrue(shown(activity) instanceof TextoFragment);
        // The text screen comes back with the same verse after the search screen is popped.
        assertEquals(List.of("Êxodo 2:3"), references(activity));
    }

    @Test
    public void nextStartReopensTheLastReadingOnce() {
        MainActivity activity = openVerse(0, 49, 2);
        click(activity, R.id.btAbrirTudo);
        click(activity, R.id.btRight);

        // A second fresh start with the saved reading shows Êxodo 1 as a whole chapter over the
        // picker. Back then returns to HomeFragment.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(again) instanceof TextoFragment);
        assertEquals(List.of("Êxodo 1:1", "Êxodo 1:2", "Êxodo 1:3"), references(again));

        back(again);
        assertTrue(shown(again) instanceof HomeFragment);
    }

    @Test
    public void adAndScreenHitsReachTheirServices() {
        MainActivity activity = openVerse(1, 1, 2);
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getLastRequest());
        List<String> screens = new ArrayList<String>();
        // getTracker returns the cached Tracker, so the hits from both screens are in one list, in
        // the order the screens were shown.
        Tracker tracker = activity.getTracker(MainActivity.TrackerName.APP_TRACKER);
        for (Map<String, String> hit : tracker.getHits()) {
            screens.add(hit.get("screenName"));
        }
        assertEquals(List.of("Livros", "Texto"), screens);
        // There is no assertion here: the test passes as long as forwarding a result does not
        // throw.
        shown(activity).onActivityResult(1, 0, null);
    }
}
