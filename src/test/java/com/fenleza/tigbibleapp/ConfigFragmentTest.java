/*
 * Checks that the settings screen shows its defaults, and that the night-mode and size preferences
 * reach the four lists: background, text size and text colour. Each test writes preferences first,
 * then builds MainActivity, so the picker reads them when its lists are created.
 */
package com.fenleza.tigbibleapp;

import static com.fenleza.tigbibleapp.HomeFragmentTest.tap;
import static com.fenleza.tigbibleapp.TextoFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {

    /**
     * The order matters: start stores its sizes arguments by position, so the first one goes to
     * the book list and the fourth to the text list.
     */
    private static final String[] SIZES = {"pref_tam_menu_livro", "pref_tam_menu_capitulo",
            "pref_tam_menu_versiculo", "pref_tam_texto"};

    /**
     * Keys left out of sizes stay untouched. A fifth value would run past SIZES and throw.
     */
    private static MainActivity start(boolean noturno, String... sizes) {
        SharedPreferences.Editor prefs =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        prefs.putBoolean("modo_noturno", noturno);
        for (int i = 0; i < sizes.length; i++) {
            prefs.putString(SIZES[i], sizes[i]);
        }
        prefs.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Checks the list's background and its first row: text size in sp and colour. */
    private static void assertRows(MainActivity activity, int listId, int background, float sp, int color) {
        AbsListView list = activity.findViewById(listId);
        // A background of 0 skips the background check, for night-mode runs where only the text is
        // checked.
        if (background != 0) {
            assertEquals(background, ((ColorDrawable) list.getBackground()).getColor());
        }
        // Building row 0 through the adapter gives the size and colour the adapter set, with no
        // layout pass needed.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // getTextSize is in pixels, so the expected sp is scaled. For example, 14 sp at a
        // scaledDensity of 2 expects 28 px.
        assertEquals(sp * activity.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01f);
        assertEquals(color, row.getCurrentTextColor());
    }

    /**
     * No preferences are written here, so the screen shows its defaults: night mode checked and
     * every size "normal".
     */
    @Test
    public void menuShowsNightModeAndTheFourSizes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_configuracoes));
        shadowOf(Looper.getMainLooper()).idle();
        ConfigFragment config = (ConfigFragment) shown(activity);
        assertTrue(((CheckBoxPreference) config.findPreference("modo_noturno")).isChecked());
        for (String key : SIZES) {
            assertEquals("normal", ((ListPreference) config.findPreference(key)).getValue());
        }
    }

    @Test
    public void nightModeOffGivesWhiteListsAndEachSizeItsLayout() {
        // Each size goes to a different list: pequeno gives 14 sp for books, medio 16 for
        // chapters, grande 22 for verses and extragrande 26 for the text, all black on white.
        MainActivity activity = start(false, "pequeno", "medio", "grande", "extragrande");
        assertRows(activity, R.id.lvLivros, Color.WHITE, 14, Color.BLACK);
        tap(activity, R.id.lvLivros, 0);
        assertRows(activity, R.id.lvCapitulos, Color.WHITE, 16, Color.BLACK);
        tap(activity, R.id.lvCapitulos, 0);
        assertRows(activity, R.id.lvVersiculos, Color.WHITE, 22, Color.BLACK);
        tap(activity, R.id.lvVersiculos, 0);
        assertRows(activity, R.id.lvTexto, Color.WHITE, 26, Color.BLACK);
    }

    @Test
    public void unknownOrEmptySizeFallsBackToNormal() {
        // "enorme" and the empty strings are not known sizes, and both the first and last lists
        // come out at 18 sp. Night mode gives white text.
        MainActivity activity = start(true, "enorme", "", "", "");
        assertRows(activity, R.id.lvLivros, 0, 18, Color.WHITE);
        tap(activity, R.id.lvLivros, 0);
        // The chapter and verse lists are only tapped through to reach the text list.
        tap(activity, R.id.lvCapitulos, 0);
        tap(activity, R.id.lvVersiculos, 0);
        assertRows(activity, R.id.lvTexto, 0, 18, Color.WHITE);
    }
}
