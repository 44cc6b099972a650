/*
 * Exercises CriaBiblia against the database file: copying it on first open, upgrading a version 9
 * file, and the read, config, insert and delete calls. Each test assumes it starts without a
 * leftover tigbible.db, which the first test asserts.
 */
package com.fenleza.tigbibleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CriaBibliaTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstOpenCopiesTheAssetDatabase() {
        File db = context.getDatabasePath("tigbible.db");
        // Having no file yet is what makes open copy the bundled database.
        assertFalse(db.exists());
        CriaBiblia banco = new CriaBiblia(context).open();
        ArrayList<String> capitulos = banco.getCapitulo("Apocalipse");
        banco.close();
        assertTrue(db.exists());
        assertEquals(22, capitulos.size());
        // Chapters come back as strings, "1" to "22", in order.
        assertEquals("22", capitulos.get(21));
    }

    @Test
    public void olderDatabaseGetsTheCorrectedVerses() {
        File file = context.getDatabasePath("tigbible.db");
        file.getParentFile().mkdirs();
        // A hand-built version 9 file with the biblia columns and two rows holding the text
        // 'antigo'. Opening it must bring it to the current content.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE biblia (_id INTEGER PRIMARY KEY, tipo TEXT, livro TEXT, titulo TEXT,"
                + " capitulo INTEGER, versiculo TEXT, texto TEXT)");
        old.execSQL("INSERT INTO biblia VALUES (8022, 'x', 'x', '', 1, '1', 'antigo'),"
                + " (13908, 'x', 'x', '', 1, '1', 'antigo')");
        // Version 9 is below the current version, so open takes the upgrade path rather than the
        // copy.
        old.setVersion(9);
        old.close();

        CriaBiblia banco = new CriaBiblia(context).open();
        // The verse key "10-12" is one stored string, so the lookup returns one joined entry of
        // the form "reference\ntext".
        ArrayList<String> efesios = banco.getTexto("Efésios", "6", "10-12");
        ArrayList<String> proverbios = banco.getTexto("Provérbios", "28", "4");
        banco.close();
        assertEquals(1, efesios.size());
        assertTrue(efesios.get(0).startsWith("Efésios 6:10-12\nPara encerrar"));
        assertTrue(proverbios.get(0).startsWith("Provérbios 28:4\nQuem abandona"));
    }

    @Test
    public void insertDeleteConfigAndGenesisTwo() {
        CriaBiblia banco = new CriaBiblia(context).open();
        // getData returns one flat list that alternates reference and text for Gênesis 2.
        assertEquals(Arrays.asList("Gênesis 2:1", "Texto de exemplo de Gênesis 2:1.",
                "Gênesis 2:2", "Texto de exemplo de Gênesis 2:2.",
                "Gênesis 2:3", "Texto de exemplo de Gênesis 2:3."), banco.getData());

        banco.gravarConfig(7, 3, 4, 5);
        // The four values come back as strings after a leading "1".
        assertEquals(Arrays.asList("1", "7", "3", "4", "5"), banco.getConfig());

        // The arguments follow the table columns: tipo, livro, titulo, capitulo, versiculo, texto.
        // The new row is read back at once as "Judas 1:26\nNovo versículo.".
        banco.inserir("NOVO TESTAMENTO", "Judas", "", "1", "26", "Novo versículo.");
        assertEquals(Arrays.asList("Judas 1:26\nNovo versículo."), banco.getTexto("Judas", "1", "26"));

        banco.deleteAll();
        // After deleteAll, getCapitulo gives an empty list.
        assertTrue(banco.getCapitulo("Gênesis").isEmpty());
        banco.close();
    }
}
