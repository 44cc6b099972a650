/*
 * Drives the search screen through MainActivity's menu and checks the matches for each scope,
 * opening a match, and back. The sample data has a verse 1:1 in each of the 66 books, so the
 * counts follow the number of books in each scope.
 */
package com.fenleza.tigbibleapp;

import static com.fenleza.tigbibleapp.TextoFragmentTest.back;
import static com.fenleza.tigbibleapp.TextoFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FindPeopleFragmentTest {

    /**
     * Matches the first verse of every book: 66 in all, 39 in the old testament and 27 in the new.
     */
    private static final String KEY = " 1:1.";

    /**
     * Idling runs the menu's fragment commit, so the search views exist before the key is typed.
     */
    private static MainActivity openSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_pesquisar));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edPesquisa)).setText(KEY);
        return activity;
    }

    /**
     * A scope of 0 keeps whatever radio button is already checked before the search button is
     * clicked.
     */
    private static ListView search(MainActivity activity, int scope) {
        if (scope != 0) {
            ((RadioButton) activity.findViewById(scope)).setChecked(true);
        }
        activity.findViewById(R.id.btPesquisarTudo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.listViewTESTE);
    }

    /**
     * Builds the row through the adapter and reads one TextView inside it by id.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void wholeBibleListsEveryMatchWithIdReferenceAndText() {
        ListView list = search(openSearch(), R.id.rbTodaBiblia);
        assertEquals(66, list.getCount());
        // idbiblia shows the row id, "1" for Gênesis 1:1.
        assertEquals("1", row(list, 0, R.id.idbiblia));
        assertEquals("Gênesis 1:1", row(list, 0, R.id.idReferencia));
        assertEquals("Texto de exemplo de Gênesis 1:1.", row(list, 0, R.id.idTexto));
        assertEquals("Apocalipse 1:1", row(list, 65, R.id.idReferencia));
    }

    @Test
    public void scopesNarrowTheMatches() {
        MainActivity activity = openSearch();
        ListView list = search(activity, R.id.rbVelhoTestamento);
        assertEquals(39, list.getCount());
        assertEquals("Malaquias 1:1", row(list, 38, R.id.idReferencia));

        list = search(activity, R.id.rbNovoTestamento);
        assertEquals(27, list.getCount());
        assertEquals("Mateus 1:1", row(list, 0, R.id.idReferencia));

        // Selecting a book checks rbLivro by itself, so the search that follows passes no scope.
        // Position 7 is Rute, the single match.
        Spinner livros = activity.findViewById(R.id.lvLivrosPesquisa);
        livros.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbLivro)).isChecked());
        list = search(activity, 0);
        assertEquals(1, list.getCount());
        assertEquals("Rute 1:1", row(list, 0, R.id.idReferencia));
    }

    @Test
    public void tappingAResultOpensItsVerseAndBackReturns() {
        MainActivity activity = openSearch();
        ListView list = search(activity, R.id.rbNovoTestamento);
        // Position 1 of the new-testament results is Marcos 1:1.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        ListView texto = activity.findViewById(R.id.lvTexto);
        assertEquals("Marcos 1:1\nTexto de exemplo de Marcos 1:1.", texto.getItemAtPosition(0));

        back(activity);
        assertTrue(shown(activity) instanceof FindPeopleFragment);
        // Back brings the search screen back with its 27 results still listed.
        assertEquals(27, ((ListView) activity.findViewById(R.id.listViewTESTE)).getCount());
    }

    @Test
    public void noScopeLeavesTheListAsItWas() {
        MainActivity activity = openSearch();
        search(activity, R.id.rbTodaBiblia);
        ((RadioGroup) activity.findViewById(R.id.rgPesquisar)).clearCheck();
        ((EditText) activity.findViewById(R.id.edPesquisa)).setText("Rute 1:1.");
        assertEquals(66, search(activity, 0).getCount());
    }
}
