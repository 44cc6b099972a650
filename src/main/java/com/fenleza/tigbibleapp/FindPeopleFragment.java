/*
 * Shows a search screen for Bible text with a keyword box, a scope radio group, a book spinner and
 * a result list. Pressing the search button reads the checked scope and calls CriaBiblia.pesquisar
 * with a scope code from 0 to 3, the spinner's book text for code 3 only, and the keyword, then
 * binds the returned cursor to the list. Tapping a result reads its book, chapter and verse and
 * puts a TextoFragment holding them in the frame container, on the back stack. The inflated view
 * and the current cursor are kept in fields, so coming back reuses the same screen and results;
 * the cursor is closed before each new search and in onDestroy.
 */
package com.fenleza.tigbibleapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

public class FindPeopleFragment extends Fragment {

	/**
	 * Result cursor of the latest search. Each search closes the previous one before replacing it,
	 * and the list's adapter reads from it until the next search or onDestroy.
	 */
	private Cursor pesquisa;
	private SimpleCursorAdapter dataAdapter;
	/**
	 * Database helper, created and opened again for every search; its pesquisar result becomes
	 * pesquisa.
	 */
	private CriaBiblia banco;
	/** The screen as last shown, kept so that Back from a verse returns to its results. */
	private View telaPesquisa;
	/**
	 * Column names read from the search cursor. "_id" is the row id column that a CursorAdapter
	 * requires, and livro, capitulo and versiculo are read when a row is tapped.
	 */
	private final String DATA_ID = "_id";
	private final String TIPO = "tipo";
	private final String REFERENCIA = "referencia";
	private final String LIVRO = "livro";
	private final String TITULO = "titulo";
	private final String CAPITULO = "capitulo";
	private final String VERSICULO = "versiculo";
	private final String TEXTO = "texto";

	/**
	 * Empty public constructor, the form the framework uses when it recreates a fragment.
	 */
	public FindPeopleFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing the kept view instead of inflating again means the listeners below are attached
		// only once, and the list keeps its adapter and cursor.
		if (telaPesquisa != null) {
			return telaPesquisa;
		}
		final View rootView = inflater.inflate(R.layout.fragment_find_people,
				container, false);
		final ImageButton btPesquisar = (ImageButton) rootView
				.findViewById(R.id.btPesquisarTudo);

		final Spinner spinner = (Spinner) rootView
				.findViewById(R.id.lvLivrosPesquisa);
		// Book names come from the livros string array. The book search later receives the
		// selected item's text, not its index.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity().getApplicationContext(), R.array.livros,
				R.layout.layout_livroview);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// choosing a specific book switches the search scope to that book
				if (spinner.getSelectedItemPosition() != 0) {
					// Position 0 leaves the scope as it is, so the first entry never forces a book
					// search. Any other entry checks rbLivro.
					RadioButton rbLivro = (RadioButton) rootView.findViewById(R.id.rbLivro);
					rbLivro.setChecked(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btPesquisar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RadioGroup rgPesquisar = (RadioGroup) rootView
						.findViewById(R.id.rgPesquisar);

				EditText edPesquisar = (EditText) rootView
						.findViewById(R.id.edPesquisa);
				// getCheckedRadioButtonId gives -1 when no button is checked, which falls to
				// default and runs no search.
				int op = rgPesquisar.getCheckedRadioButtonId();
				String palavra_Chave = edPesquisar.getText().toString();
				// The four cases differ only in the scope code: rbTodaBiblia gives 0,
				// rbVelhoTestamento 1, rbNovoTestamento 2 and rbLivro 3. Only code 3 also takes
				// the spinner's book.
				switch (op) {
				case R.id.rbTodaBiblia:
					banco = new CriaBiblia(getActivity()
							.getApplicationContext());
					banco.open();
					// Closing the old cursor before assigning the new one keeps at most one search
					// result open.
					if (pesquisa != null) {
						pesquisa.close();
					}
					// An empty book string is passed because code 0 uses no book.
					pesquisa = banco.pesquisar(0, "", palavra_Chave);

					// SimpleCursorAdapter pairs names and view ids by position, so only _id,
					// referencia and texto fill idbiblia, idReferencia and idTexto. The adapter
					// still looks up every name, so all six must exist in the cursor.
					String[] columns = new String[] { DATA_ID, REFERENCIA,
							TEXTO, LIVRO, CAPITULO, VERSICULO };
					int[] to = new int[] { R.id.idbiblia, R.id.idReferencia,
							R.id.idTexto };

					// Flag 0 means the adapter neither requeries nor observes the cursor. A new
					// search builds a new adapter instead.
					dataAdapter = new SimpleCursorAdapter(getActivity()
							.getApplicationContext(), R.layout.layout_teste,
							pesquisa, columns, to, 0);
					final ListView listView = (ListView) rootView
							.findViewById(R.id.listViewTESTE);
					listView.setAdapter(dataAdapter);
					// The click listener is set again on every search and replaces the last one.
					// All four versions read the tapped row the same way.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> listView,
								View view, int position, long id) {
							// Get the cursor, positioned to the corresponding
							// row in the result set
							Cursor cursor = (Cursor) listView
									.getItemAtPosition(position);

							//pega os campos livro, capitulo, versiculo
							String stLivro = cursor.getString(cursor
									.getColumnIndexOrThrow(LIVRO));
							String stCapitulo = cursor.getString(cursor
									.getColumnIndexOrThrow(CAPITULO));
							String stVersiculo = cursor.getString(cursor
									.getColumnIndexOrThrow(VERSICULO));
							// getItemAtPosition returns the adapter's cursor moved to the tapped
							// row, so the three values come from that row. They are read as
							// strings whatever the column type.
							Fragment fragment = new TextoFragment();
							//manda os dados do livro, capitulo, versiculo para o fragment de texto ler os dados.
							Bundle bundle = new Bundle();
							// The keys "livro", "capitulo" and "versiculo" are the names
							// TextoFragment receives its arguments under.
							bundle.putString("livro", stLivro);
							bundle.putString("capitulo", stCapitulo);
							bundle.putString("versiculo", stVersiculo);
							fragment.setArguments(bundle);
							FragmentManager fragmentManager = getFragmentManager();
							// Replacing the frame container and adding the change to the back
							// stack lets Back pop TextoFragment and show this fragment again. Its
							// view is then the kept one.
							fragmentManager.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, fragment).commit();
						}
					});
					banco.close();

					break;
				case R.id.rbVelhoTestamento:
					banco = new CriaBiblia(getActivity()
							.getApplicationContext());
					banco.open();
					if (pesquisa != null) {
						pesquisa.close();
					}
					pesquisa = banco.pesquisar(1, "", palavra_Chave);

					String[] columns2 = new String[] { DATA_ID, REFERENCIA,
							TEXTO, LIVRO, CAPITULO, VERSICULO };

					int[] to2 = new int[] { R.id.idbiblia, R.id.idReferencia,
							R.id.idTexto };

					dataAdapter = new SimpleCursorAdapter(getActivity()
							.getApplicationContext(), R.layout.layout_teste,
							pesquisa, columns2, to2, 0);
					final ListView listView2 = (ListView) rootView
							.findViewById(R.id.listViewTESTE);
					listView2.setAdapter(dataAdapter);
					listView2
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> listView2,
										View view, int position, long id) {
									// Get the cursor, positioned to the
									// corresponding row in the result set
									Cursor cursor2 = (Cursor) listView2
											.getItemAtPosition(position);

									String stLivro = cursor2.getString(cursor2
											.getColumnIndexOrThrow(LIVRO));
									String stCapitulo = cursor2.getString(cursor2
											.getColumnIndexOrThrow(CAPITULO));
									String stVersiculo = cursor2.getString(cursor2
											.getColumnIndexOrThrow(VERSICULO));
									

									Fragment fragment = new TextoFragment();

									Bundle bundle2 = new Bundle();
									bundle2.putString("livro", stLivro);
									bundle2.putString("capitulo", stCapitulo);
									bundle2.putString("versiculo", stVersiculo);
									fragment.setArguments(bundle2);
									FragmentManager fragmentManager2 = getFragmentManager();
									fragmentManager2.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, fragment).commit();

								}
							});
					banco.close();

					break;
				case R.id.rbNovoTestamento:
					banco = new CriaBiblia(getActivity()
							.getApplicationContext());
					banco.open();
					if (pesquisa != null) {
						pesquisa.close();
					}
					pesquisa = banco.pesquisar(2, "", palavra_Chave);

					String[] columns3 = new String[] { DATA_ID, REFERENCIA,
							TEXTO, LIVRO, CAPITULO, VERSICULO };

					int[] to3 = new int[] { R.id.idbiblia, R.id.idReferencia,
							R.id.idTexto };

					dataAdapter = new SimpleCursorAdapter(getActivity()
							.getApplicationContext(), R.layout.layout_teste,
							pesquisa, columns3, to3, 0);
					final ListView listView3 = (ListView) rootView
							.findViewById(R.id.listViewTESTE);
					listView3.setAdapter(dataAdapter);
					listView3
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> listView3,
										View view, int position, long id) {
									// Get the cursor, positioned to the
									// corresponding row in the result set
									Cursor cursor3 = (Cursor) listView3
											.getItemAtPosition(position);

									String stLivro = cursor3.getString(cursor3
											.getColumnIndexOrThrow(LIVRO));
									String stCapitulo = cursor3.getString(cursor3
											.getColumnIndexOrThrow(CAPITULO));
									String stVersiculo = cursor3.getString(cursor3
											.getColumnIndexOrThrow(VERSICULO));
									
									Fragment fragment = new TextoFragment();

									Bundle bundle3 = new Bundle();
									bundle3.putString("livro", stLivro);
									bundle3.putString("capitulo", stCapitulo);
									bundle3.putString("versiculo", stVersiculo);
									fragment.setArguments(bundle3);
									FragmentManager fragmentManager3 = getFragmentManager();
									fragmentManager3.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, fragment).commit();
									
								}
							});
					banco.close();

					break;
				case R.id.rbLivro:
					banco = new CriaBiblia(getActivity()
							.getApplicationContext());
					banco.open();
					if (pesquisa != null) {
						pesquisa.close();
					}
					// Code 3 passes the spinner's current text as the book. If position 0 is
					// selected while rbLivro is checked, that is the first array entry's text.
					pesquisa = banco.pesquisar(3, spinner.getSelectedItem()
							.toString(), palavra_Chave);

					String[] columns4 = new String[] { DATA_ID, REFERENCIA,
							TEXTO, LIVRO, CAPITULO, VERSICULO };

					int[] to4 = new int[] { R.id.idbiblia, R.id.idReferencia,
							R.id.idTexto };

					dataAdapter = new SimpleCursorAdapter(getActivity()
							.getApplicationContext(), R.layout.layout_teste,
							pesquisa, columns4, to4, 0);
					final ListView listView4 = (ListView) rootView
							.findViewById(R.id.listViewTESTE);
					listView4.setAdapter(dataAdapter);
					listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> listView4,
								View view, int position, long id) {
							// Get the cursor, positioned to the corresponding
							// row in the result set
							Cursor cursor4 = (Cursor) listView4
									.getItemAtPosition(position);

							String stLivro = cursor4.getString(cursor4
									.getColumnIndexOrThrow(LIVRO));
							String stCapitulo = cursor4.getString(cursor4
									.getColumnIndexOrThrow(CAPITULO));
							String stVersiculo = cursor4.getString(cursor4
									.getColumnIndexOrThrow(VERSICULO));
							
							Fragment fragment = new TextoFragment();
							
							Bundle bundle4 = new Bundle();
							bundle4.putString("livro", stLivro);
							bundle4.putString("capitulo", stCapitulo);
							bundle4.putString("versiculo", stVersiculo);
							fragment.setArguments(bundle4);
							FragmentManager fragmentManager4 = getFragmentManager();
							fragmentManager4.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, fragment).commit();
						}
					});
					banco.close();

					break;
				default:
					break;
				}
			}
		});
		// The view is stored only after all its listeners are attached, so a reused view is always
		// fully wired.
		telaPesquisa = rootView;
		return rootView;
	}

	/** The results stay on the kept screen until the fragment goes, so their cursor closes here. */
	@Override
	public void onDestroy() {
		// If no search has run, pesquisa is still null and there is nothing to close.
		if (pesquisa != null) {
			pesquisa.close();
		}
		super.onDestroy();
	}

}
