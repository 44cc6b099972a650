/*
 * Checks the picker's path from book to chapter to verse: the toast, the tab switches, the chapter
 * and verse lists, and the text screen it opens. tap and openVerse are shared with the other
 * tests.
 */
package com.fenleza.tigbibleapp;

import static com.fenleza.tigbibleapp.TextoFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static void tap(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // The id passed equals the position. Idling runs the tab switches and fragment commits the
        // click posted.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker and taps book, chapter and verse (0-based positions). */
    static MainActivity openVerse(int livro, int capitulo, int versiculo) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.lvLivros, livro);
        tap(activity, R.id.lvCapitulos, capitulo);
        tap(activity, R.id.lvVersiculos, versiculo);
        return activity;
    }

    @Test
    public void bookChapterVerseOpensTheText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = activity.findViewById(R.id.tabHost);

        tap(activity, R.id.lvLivros, 1);
        // Position 1 is Êxodo. Picking it toasts the book and moves to the second tab.
        assertEquals("Êxodo Selecionado!", ShadowToast.getTextOfLatestToast());
        assertEquals("Aba 2", tabHost.getCurrentTabTag());
        AdapterView<?> capitulos = activity.findViewById(R.id.lvCapitulos);
        assertEquals(40, capitulos.getCount());
        // Êxodo lists 40 chapters as strings, the last being "40".
        assertEquals("40", capitulos.getItemAtPosition(39));

        tap(activity, R.id.lvCapitulos, 1);
        assertEquals("Aba 3", tabHost.getCurrentTabTag());
        AdapterView<?> versiculos = activity.findViewById(R.id.lvVersiculos);
        // Position 1 is chapter 2, which has three verses in the sample data.
        assertEquals(3, versiculos.getCount());

        tap(activity, R.id.lvVersiculos, 2);
        assertTrue(shown(activity) instanceof TextoFragment);
        ListView texto = activity.findViewById(R.id.lvTexto);
        assertEquals(1, texto.getCount());
        // A single verse is shown as one item: the reference, a newline, then the text.
        assertEquals("Êxodo 2:3\nTexto de exemplo de Êxodo 2:3.", texto.getItemAtPosition(0));
    }
}
