/*
 * Wraps a SQLite Bible database that ships as an app asset. On first use the asset is copied into
 * the app's databases folder, then reopened through a SQLiteOpenHelper so that a higher DB_VERSION
 * runs onUpgrade's row edits. Callers must call open() before any query and close() afterwards,
 * because every query method uses the shared database field. Query methods return verses formatted
 * as "livro capitulo:versiculo" followed by the text. The verse and book navigation methods step
 * to neighbouring rows by _id plus or minus one, and they record the position they reach in fields
 * that callers read back through getters.
 */
package com.fenleza.tigbibleapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("NewApi") 
public class CriaBiblia {
	// Column names of the config and biblia tables.
	private final String DATA_ID = "_id";
	private final String TIPO = "tipo";
	private final String LIVRO = "livro";
	private final String TITULO = "titulo";
	private final String CAPITULO = "capitulo";
	private final String VERSICULO = "versiculo";
	private final String TEXTO = "texto";
	/**
	 * Row _id worked out by the last neighbour lookup. It keeps its old value when a lookup finds
	 * no row, so the follow-up query by _id then reuses that old value; it starts at 0.
	 */
	private Integer vid = 0;
	/**
	 * Position last shown. getConfig and the navigation methods overwrite these for each matching
	 * row, so they end up holding the final row read.
	 */
	private String vlivro;
	private String vcapitulo;
	private String vversiculo;
	// Database folder (the context's databases folder), file name, tables and version
	private final String DB_DIR;

	private final String DB_NAME = "tigbible.db";

	private final String TABLE_NAME = "biblia";

	private final String CONFIG_NAME = "config";

	/**
	 * When this value is above the version stored in the file, getWritableDatabase in open() calls
	 * onUpgrade.
	 */
	private final int DB_VERSION = 10;

	private final Context context;
	private DbHelper myHelper;
	/**
	 * First assigned by DbHelper.openDataBase during open(), then replaced by the helper's
	 * writable handle.
	 */
	private SQLiteDatabase database;

	/**
	 * Its constructor makes sure the database file exists, copying the bundled asset when it
	 * doesn't, and leaves the outer database field open on that file.
	 */
	class DbHelper extends SQLiteOpenHelper {
		public DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			if (checkDataBase()) {
				openDataBase();
			} else {
				try {
					// Creates empty database default name
					// This will be overwritten by
					// copyDataBase
					this.getReadableDatabase();
					copyDataBase();
					// Releases the handle from getReadableDatabase so that openDataBase can reopen
					// the copied file.
					close();
					openDataBase();
				} catch (IOException e) {
					// A failed copy becomes an Error, which aborts the constructor and therefore
					// open().
					throw new Error("Error copying database");
				}
				// Shown only on the path where the asset was just copied.
				Toast.makeText(context, "Configurando Ambiente...", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Overwrites DB_DIR + DB_NAME with the asset of the same name, in chunks of up to 1024
		 * bytes.
		 */
		private void copyDataBase() throws IOException {
			// Open your local db as the input stream
			InputStream myInput = context.getAssets().open(DB_NAME);

			// Path to the just created empty db
			String outFileName = DB_DIR + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the
			// outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; it does not return 0 here
			// because the buffer is never empty.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
		public void openDataBase() throws SQLException {
			// Open the database
			String myPath = DB_DIR + DB_NAME;
			// Sets the outer database field. open() then closes it and takes the helper's writable
			// handle.
			database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
		/**
		 * Returns true when the file opens read-only. A missing file makes openDatabase throw
		 * SQLiteException, which is logged and yields false.
		 */
		private boolean checkDataBase() {
			SQLiteDatabase checkDB = null;
			boolean verif = false;
			try {
				checkDB = SQLiteDatabase.openDatabase(DB_DIR + DB_NAME, null,
						SQLiteDatabase.OPEN_READONLY);
			} catch (SQLiteException e) {
				Log.v("db log", "database does't exist");
			}
			if (checkDB != null) {
				verif = true;
				checkDB.close();
			}
			return verif;
		}
		/**
		 * Does nothing; the tables come from the copied asset file.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}
		/**
		 * Runs once for any older stored version, however large the gap. It rewrites two biblia
		 * rows, found by _id 13908 and 8022. Setting fixed values makes it harmless to run on rows
		 * already holding them.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Toast.makeText(context, "ATUALIZANDO...", Toast.LENGTH_SHORT).show();
			db.execSQL("UPDATE \"main\".\"biblia\" SET \"_id\"=13908, \"tipo\"='NOVO TESTAMENTO', \"livro\"='Efésios', \"titulo\"='', \"capitulo\"=6, \"versiculo\"='10-12', \"texto\"='Para encerrar, lembro que Deus é forte e quer que vocês sejam fortes. Tomem tudo que o Senhor providenciou para vocês — armas eficazes, feitas com o melhor material. Vocês terão de usá-las para sobreviver às emboscadas do Diabo. Não se trata de um jogo com amigos no fim de semana, uma diversão esquecida em poucas horas. É um estado de guerra permanente, uma luta de vida ou morte contra o Diabo e seus anjos.' WHERE (\"_id\"=13908)");
			db.execSQL("UPDATE \"main\".\"biblia\" SET \"_id\"=8022, \"tipo\"='VELHO TESTAMENTO', \"livro\"='Provérbios', \"titulo\"='', \"capitulo\"=28, \"versiculo\"=4, \"texto\"='Quem abandona a lei de Deus está livre para se entregar à corrupção; quem ama a lei de Deus lutará por ela com unhas e dentes.' WHERE (\"_id\"=8022)");
		}
	}

	/**
	 * Appends a trailing slash so that DB_DIR + DB_NAME forms the full path, e.g. ".../databases/"
	 * + "tigbible.db".
	 */
	public CriaBiblia(Context c) {
		context = c;
		DB_DIR = c.getDatabasePath(DB_NAME).getParent() + "/";
	}
	/**
	 * Building the helper copies or opens the file and sets database. That handle is then closed
	 * and replaced by getWritableDatabase, which is also where onUpgrade runs. Returns this for
	 * chaining.
	 */
	public CriaBiblia open() {
		myHelper = new DbHelper(context);
		database.close();
		database = myHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closes only the database handle; myHelper is left as it is.
	 */
	public void close() {
		database.close();
	}
	/**
	 * Empties biblia only; the config table is untouched.
	 */
	public void deleteAll() {
		database.execSQL("DELETE FROM " + TABLE_NAME);
	}
	/**
	 * _id is not supplied, so SQLite assigns it. The vlivro parameter shadows the field, which
	 * this method leaves unchanged.
	 */
	public void inserir(String vtipo, String vlivro, String vtitulo,
			String vcapitulo, String vversiculo, String vtexto) {
		ContentValues valores = new ContentValues();
		valores.put(TIPO, vtipo);
		valores.put(LIVRO, vlivro);
		valores.put(TITULO, vtitulo);
		valores.put(CAPITULO, vcapitulo);
		valores.put(VERSICULO, vversiculo);
		valores.put(TEXTO, vtexto);
		database.insert(TABLE_NAME, null, valores);
	}
	/**
	 * update with a null where clause writes these values, including _id, to every config row. On
	 * an empty config table it changes nothing and inserts nothing.
	 */
	public void gravarConfig(int id, int livro, int capitulo, int versiculo) {
		ContentValues valores = new ContentValues();
		valores.put(DATA_ID, id);
		valores.put(LIVRO, livro);
		valores.put(CAPITULO, capitulo);
		valores.put(VERSICULO, versiculo);
		database.update(CONFIG_NAME, valores, null, null);
	}
	/**
	 * For each config row whose first column is non-empty, adds columns 0 to 4 as strings in
	 * order. It also stores columns 1 to 3 as vlivro, vcapitulo and vversiculo. One row therefore
	 * gives a list of five strings.
	 */
	public ArrayList<String> getConfig() {
		Cursor c = database.rawQuery("select * from config", null);
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(0));
				arrayList.add(c.getString(1));
				arrayList.add(c.getString(2));
				arrayList.add(c.getString(3));
				arrayList.add(c.getString(4));
				vlivro = c.getString(1);
				vcapitulo = c.getString(2);
				vversiculo = c.getString(3);
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Fixed query for Gênesis chapter 2. For each row it adds two entries: a heading built from
	 * columns 2, 4 and 5, such as "Gênesis 2:1", and then column 6 as the text.
	 */
	public ArrayList<String> getData() {
		Cursor c = database.rawQuery("select * from biblia where livro = '" + "Gênesis" + "' and capitulo = '" + "2" + "' order by _id", null);
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Skips rows whose column 1 is empty.
			if (!c.getString(1).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":"
						+ c.getString(5));
				arrayList.add(c.getString(6));
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Lists each chapter of livro once, as strings. A livro with no rows gives an empty list.
	 */
	public ArrayList<String> getCapitulo(String livro) {
		Cursor c = database.rawQuery("select distinct capitulo from biblia where livro = ? order by _id",
				new String[] { String.valueOf(livro) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(0));
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Lists each verse value of the chapter once. Values are strings, so a range such as "10-12"
	 * appears as stored.
	 */
	public ArrayList<String> getVersiculo(String livro, String capitulo) {
		Cursor c = database.rawQuery("select distinct versiculo from biblia where livro = ? and capitulo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(capitulo) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(0));
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Matches versiculo as text, so a range stored as "10-12" must be passed exactly. Each entry
	 * reads like "livro 3:16", a newline, then the text.
	 */
	public ArrayList<String> getTexto(String livro, String capitulo,
			String versiculo) {
		Cursor c = database.rawQuery("select * from biblia where livro = ? and capitulo = ? and versiculo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(capitulo), String.valueOf(versiculo) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":" + c.getString(5) + "\n" + c.getString(6));
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Returns one "livro capitulo:versiculo" plus newline plus text entry for each row of the
	 * chapter, in _id order.
	 */
	public ArrayList<String> getCapituloInteiro(String livro, String capitulo) {
		Cursor c = database
				.rawQuery(
						"select * from biblia where livro = ? and capitulo = ? order by _id",
						new String[] { String.valueOf(livro), String.valueOf(capitulo) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":"
						+ c.getString(5) + "\n" + c.getString(6));
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * tipo 0 searches everything, 1 VELHO TESTAMENTO, 2 NOVO TESTAMENTO, 3 only the given livro.
	 * Any other tipo, or a key that is null or shorter than three characters, returns null. The
	 * cursor comes back on its first row, and the caller must close it.
	 */
	public Cursor pesquisar(int tipo, String livro, String chave) {
		Cursor c = null;
		// A key needs at least three characters: "paz" searches, while "em" leaves c null.
		if (chave != null && chave.length() > 2) {
		switch (tipo) {
		case 0:
			// The key is wrapped in % so LIKE matches it anywhere in texto. The cursor columns are
			// _id, tipo, referencia (built in SQL as "livro capitulo:versiculo"), texto, livro,
			// capitulo and versiculo.
			c = database.rawQuery("SELECT [main].[biblia].[_id], [main].[biblia].[tipo], ([main].[biblia].[livro] ||' '|| [main].[biblia].[capitulo]|| ':' ||[main].[biblia].[versiculo] ) as referencia, [main].[biblia].[texto], [main].[biblia].[livro], [main].[biblia].[capitulo], [main].[biblia].[versiculo] FROM [main].[biblia]  where texto like ? order by _id" , new String[] { "%" + chave + "%" } );
			if (c != null) {
				c.moveToFirst();
			}
			break;
		case 1:
			c = database.rawQuery("SELECT [main].[biblia].[_id], [main].[biblia].[tipo], ([main].[biblia].[livro] ||' '|| [main].[biblia].[capitulo]|| ':' ||[main].[biblia].[versiculo] ) as referencia, [main].[biblia].[texto], [main].[biblia].[livro], [main].[biblia].[capitulo], [main].[biblia].[versiculo] FROM [main].[biblia]  where texto like ? and " + TIPO + " = '" + "VELHO TESTAMENTO" + "' order by _id" , new String[] { "%" + chave + "%" } );
			if (c != null) {
				c.moveToFirst();
			}
			break;
		case 2:
			c = database.rawQuery("SELECT [main].[biblia].[_id], [main].[biblia].[tipo], ([main].[biblia].[livro] ||' '|| [main].[biblia].[capitulo]|| ':' ||[main].[biblia].[versiculo] ) as referencia, [main].[biblia].[texto], [main].[biblia].[livro], [main].[biblia].[capitulo], [main].[biblia].[versiculo] FROM [main].[biblia]  where texto like ? and " + TIPO + " = '" + "NOVO TESTAMENTO" + "' order by _id" , new String[] { "%" + chave + "%" } );
			if (c != null) {
				c.moveToFirst();
			}
			break;
		case 3:
			// livro is bound as the second parameter, after the LIKE pattern.
			c = database.rawQuery("SELECT [main].[biblia].[_id], [main].[biblia].[tipo], ([main].[biblia].[livro] ||' '|| [main].[biblia].[capitulo]|| ':' ||[main].[biblia].[versiculo] ) as referencia, [main].[biblia].[texto], [main].[biblia].[livro], [main].[biblia].[capitulo], [main].[biblia].[versiculo] FROM [main].[biblia]  where texto like ? and " + LIVRO + "  = ? order by _id" , new String[] { "%" + chave + "%", String.valueOf(livro) } );
			if (c != null) {
				c.moveToFirst();
			}
			break;
		}
		}
		return c;
	}
	/**
	 * Finds the given verse, puts its _id minus one in vid, then returns that row formatted like
	 * getTexto and records it as the current position. For example, a verse with _id 100 yields
	 * row 99. If the verse isn't found, the row for the earlier vid is returned instead.
	 */
	public ArrayList<String> getAnterior(String livro, String capitulo,
			String versiculo) {
		Cursor c = database.rawQuery("select * from biblia where livro = ? and capitulo = ? and versiculo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(capitulo), String.valueOf(versiculo) });
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				vid = c.getInt(0) - 1;
			}
			c.moveToNext();
		}
		c.close();
		// vid is an Integer, so concatenating it puts only digits into the SQL.
		c = database.rawQuery("select * from biblia where _id = " + vid.toString() + " order by _id", null);
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":"
						+ c.getString(5) + "\n" + c.getString(6));
				vlivro = c.getString(2);
				vcapitulo = c.getString(4);
				vversiculo = c.getString(5);
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Chapter "1" moves to the previous livro's last chapter from getUltimoCapitulo, except
	 * Gênesis 1, which stays put. Any other n moves to n - 1, e.g. "5" gives 4. An empty capitulo
	 * leaves vCapit at 0 and queries chapter "0".
	 */
	public ArrayList<String> getCapituloAnterior(String livro, String capitulo) {
		Integer vCapit = 0;
		if (!"".equals(capitulo)) {
			if (capitulo.equals("1")) {
			        	if (livro.equals("Gênesis")) {
			        		vCapit = 1;
			        		livro = "Gênesis";
			        	} else {
			        		livro = getLivroAnterior(livro);
			        		vCapit = Integer.valueOf(getUltimoCapitulo(livro));
			        	}
			}else {
				vCapit = Integer.valueOf(capitulo) - 1;
			}
		}
		Cursor c = database.rawQuery("select * from biblia where livro = ? and capitulo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(vCapit) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":" + c.getString(5) + "\n" + c.getString(6));
				vlivro = c.getString(2);
				vcapitulo = c.getString(4);
				vversiculo = c.getString(5);
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Takes livro's first row in _id order, subtracts one, and returns the livro of the row just
	 * before it. Gênesis returns itself. livro must exist in biblia, or getInt on the empty cursor
	 * throws.
	 */
	public String getLivroAnterior(String livro) {
		String _livro = null;
		if (!livro.equals("Gênesis")) {
		Cursor c = database.rawQuery( "select distinct _id, livro from biblia where livro = ? order by _id" , new String[] { String.valueOf(livro) } );
		c.moveToFirst();
			vid = c.getInt(0) - 1;
			c.close();

			// The _id is compared with a quoted value; SQLite's column affinity still matches it
			// as a number.
			c = database.rawQuery( "select distinct _id, livro from biblia where _id = '" + vid + "' order by _id" , null );
			c.moveToFirst();
			_livro = c.getString(1);
			c.close();
		} else {_livro = "Gênesis";}
		return _livro;
	}
	/**
	 * Returns the last entry of the distinct chapter list in _id order, which is the chapter of
	 * livro's final row.
	 */
	public String getUltimoCapitulo(String livro) {
		Cursor c = database.rawQuery( "select distinct capitulo from biblia where livro = ? order by _id" , new String[] { String.valueOf(livro) } );
		c.moveToLast();
		String ultimo = c.getString(0);
		c.close();
		return ultimo;
	}
	/**
	 * At livro's last chapter, moves to the next livro's first chapter, except Apocalipse, which
	 * stays at 22. Otherwise n becomes n + 1, e.g. "5" gives 6. The last-chapter test compares
	 * strings exactly as getUltimoCapitulo returns them.
	 */
	public ArrayList<String> getCapituloProximo(String livro, String capitulo) {
		Integer vCapit = 0;
		if (!"".equals(capitulo)) {
			if (capitulo.equals(getUltimoCapitulo(livro)))  {
			        	if (livro.equals("Apocalipse")) {
			        		vCapit = 22;
			        		livro = "Apocalipse";
			        	} else {
			        		livro = getLivroProximo(livro);
			        		vCapit = Integer.valueOf(getPrimeiroCapitulo(livro));
			        	}
			}else {
				vCapit = Integer.valueOf(capitulo) + 1;
			}
		}
		Cursor c = database.rawQuery("select * from biblia where livro = ? and capitulo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(vCapit) });
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":" + c.getString(5) + "\n" + c.getString(6));
				vlivro = c.getString(2);
				vcapitulo = c.getString(4);
				vversiculo = c.getString(5);
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Mirror of getLivroAnterior: takes livro's last row in _id order, adds one, and returns that
	 * row's livro. Apocalipse returns itself.
	 */
	public String getLivroProximo(String livro) {
		String _livro = null;
		if (!livro.equals("Apocalipse")) {
		Cursor c = database.rawQuery("select distinct _id, livro from biblia where livro = ? order by _id", new String[] { String.valueOf(livro) });
		c.moveToLast();
			vid = c.getInt(0) + 1;
			c.close();

			c = database.rawQuery("select distinct _id, livro from biblia where _id = '" + vid + "' order by _id", null);
			c.moveToFirst();
			_livro = c.getString(1);
			c.close();
		} else {_livro = "Apocalipse";}
		return _livro;
	}
	/**
	 * Always "1"; livro is ignored.
	 */
	public String getPrimeiroCapitulo(String livro) {
		return "1";
	}
	/**
	 * Mirror of getAnterior with _id plus one: a verse with _id 100 yields row 101, and that row
	 * becomes the current position.
	 */
	public ArrayList<String> getProximo(String livro, String capitulo,
			String versiculo) {
		Cursor c = database.rawQuery("select * from biblia where livro = ? and capitulo = ? and versiculo = ? order by _id",
				new String[] { String.valueOf(livro), String.valueOf(capitulo), String.valueOf(versiculo) });
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				vid = c.getInt(0) + 1;
			}
			c.moveToNext();
		}
		c.close();
		c = database.rawQuery("select * from biblia where _id = " + vid.toString() + " order by _id", null);
		ArrayList<String> arrayList = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (!c.getString(0).isEmpty()) {
				arrayList.add(c.getString(2) + " " + c.getString(4) + ":"
						+ c.getString(5) + "\n" + c.getString(6));
			vlivro =	c.getString(2);
			vcapitulo = c.getString(4);
			vversiculo = c.getString(5);			
			}
			c.moveToNext();
		}
		c.close();
		if (c == null) {
			arrayList = null;
		}
		return arrayList;
	}
	/**
	 * Seeds the _id that getAnterior and getProximo fall back on when their verse lookup finds no
	 * row.
	 */
	public void setVid(Integer vid) {
		this.vid = vid;
	}
	public Integer getVid() {
		return vid;
	}
	public void setVlivro(String vlivro) {
		this.vlivro = vlivro;
	}
	public void setVcapitulo(String vcapitulo) {
		this.vcapitulo = vcapitulo;
	}
	public void setVversiculo(String vversiculo) {
		this.vversiculo = vversiculo;
	}
	/**
	 * Returns the livro recorded by the last getConfig call, navigation call or setVlivro.
	 */
	public String getVlivro() {
		return vlivro;
	}
	public String getVcapitulo() {
		return vcapitulo;
	}
	public String getVversiculo() {
		return vversiculo;
	}


}
