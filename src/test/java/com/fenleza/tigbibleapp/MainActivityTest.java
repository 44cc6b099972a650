/*
 * Checks MainActivity's start screen: the action bar, the 66-book list, the three tab labels, and
 * a two-item menu that opens search and then settings.
 */
package com.fenleza.tigbibleapp;

import static com.fenleza.tigbibleapp.TextoFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBookPickerAndMenuOpensSearchAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getActionBar());

        ListView livros = activity.findViewById(R.id.lvLivros);
        assertEquals(66, livros.getCount());
        assertEquals("Gênesis", livros.getItemAtPosition(0));
        assertEquals("Apocalipse", livros.getItemAtPosition(65));

        // Tab labels are read through the shadow specs, found by the tags "Aba 1" to "Aba 3".
        ShadowTabHost tabs = Shadow.extract((TabHost) activity.findViewById(R.id.tabHost));
        String[] labels = {"Livros", "Capítulo", "Versículo"};
        for (int i = 0; i < 3; i++) {
            ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag("Aba " + (i + 1)));
            assertEquals(labels[i], spec.getIndicatorLabel());
        }

        // The menu is inflated into a RoboMenu, so its item order can be checked.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertEquals("Pesquisar", menu.getItem(0).getTitle());
        assertEquals("Configurações", menu.getItem(1).getTitle());
        activity.onOptionsItemSelected(menu.getItem(0));
        // The commit is asynchronous, so the looper must idle before frame_container holds the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FindPeopleFragment);

        activity.onOptionsItemSelected(menu.getItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ConfigFragment);
    }
}
