/*
 * Builds a three-tab picker for books, chapters and verses, and opens the chosen verse in a
 * TextoFragment. Clicking a book queries CriaBiblia for its chapters and moves to tab 2. Clicking
 * a chapter queries the verses of that book and chapter and moves to tab 3. Clicking a verse
 * replaces frame_container with the text screen. The listeners share posLivro and posCapitulo, so
 * the verse step relies on the earlier clicks. Default shared preferences pick the background and
 * row layouts, and a saved last-read position can jump straight to the text when the view is
 * created.
 */
package com.fenleza.tigbibleapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Holds the latest query result, either chapters or verses; each click or the auto-jump
     * replaces it before a new adapter is built over it.
     */
    private ArrayList<String> result = new ArrayList<String>();
    private ArrayAdapter<String> adaptercapitulo,adapterversiculo,adaptertexto,adapterconfig;
    private ListView lvLivros;
    private GridView lvCapitulos, lvVersiculos;
    private CriaBiblia banco;
    private TabHost tabHost;
    private TabWidget tabWidget;
    /**
     * modoNoturno true means the dark layouts; pref_ultimo_mostrou gates the automatic jump to the
     * last-read verse.
     */
    private Boolean modoNoturno, pref_ultimo_mostrou;
    private String pref_ultimo_livro, pref_ultimo_cap, pref_ultimo_ver;
    /**
     * posLivro and posCapitulo are list positions from the last book and chapter clicks, read back
     * later to get the names; the layout_tam_* fields hold layout resource ids chosen from
     * preferences.
     */
    private int posLivro, posCapitulo, posVersiculo, layout_tam_menu_livro, layout_tam_menu_capitulo, layout_tam_menu_versiculo, pref_ultimo_capver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        lvLivros = (ListView) rootView.findViewById(R.id.lvLivros);
        lvCapitulos = (GridView) rootView.findViewById(R.id.lvCapitulos);
        lvVersiculos = (GridView) rootView.findViewById(R.id.lvVersiculos);

        // Inicialização do TabHost
        tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
        // setup() has to run before addTab when the TabHost comes from findViewById rather than a
        // TabActivity, otherwise adding tabs fails.
        tabHost.setup();

        // Criação das abas
        TabHost.TabSpec spec1 = tabHost.newTabSpec("Aba 1");
        spec1.setContent(R.id.tab1);
        spec1.setIndicator("Livros", getResources().getDrawable(R.drawable.ic_pages));

        TabHost.TabSpec spec2 = tabHost.newTabSpec("Aba 2");
        spec2.setIndicator("Capítulo", getResources().getDrawable(R.drawable.ic_communities));
        spec2.setContent(R.id.tab2);

        TabHost.TabSpec spec3 = tabHost.newTabSpec("Aba 3");
        spec3.setIndicator("Versículo", getResources().getDrawable(R.drawable.ic_people));
        spec3.setContent(R.id.tab3);

        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);

        // ----> INICIAR PREFERÊNCIAS <----
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Defaults when a key is unset: dark mode on, size strings fall through to the "normal"
        // layouts, and the last-read values are empty or false, which skips the auto-jump.
        modoNoturno = sharedPref.getBoolean("modo_noturno", true);
        String tam_menu_livro = sharedPref.getString("pref_tam_menu_livro", "");
        String tam_menu_capitulo = sharedPref.getString("pref_tam_menu_capitulo", "");
        String tam_menu_versiculo = sharedPref.getString("pref_tam_menu_versiculo", "");
        pref_ultimo_livro = sharedPref.getString("pref_ultimo_livro","");
        pref_ultimo_cap = sharedPref.getString("pref_ultimo_cap","");
        pref_ultimo_ver = sharedPref.getString("pref_ultimo_ver","");
        pref_ultimo_capver = sharedPref.getInt("pref_ultimo_capver", 0);
        pref_ultimo_mostrou = sharedPref.getBoolean("pref_ultimo_mostrou",false);
        // Starting values only; the branches below always overwrite all three.
        layout_tam_menu_livro = R.layout.layout_livroview_normal;
        layout_tam_menu_capitulo = R.layout.layout_capituloview_normal;
        layout_tam_menu_versiculo = R.layout.layout_versiculoview_normal;

        // Only light mode paints the lists white and the tab host gray. Each size string maps to
        // its own layout, and any unknown value falls back to normal. For example, light mode with
        // "grande" gives layout_livroview_grande_white.
        if (modoNoturno == false)//Modo com fundo claro
        {
            lvLivros.setBackgroundColor(Color.WHITE);
            lvCapitulos.setBackgroundColor(Color.WHITE);
            lvVersiculos.setBackgroundColor(Color.WHITE);
            tabHost.setBackgroundColor(Color.GRAY);

            if (tam_menu_livro.equals("pequeno"))
                layout_tam_menu_livro = R.layout.layout_livroview_pequeno_white;
            else if (tam_menu_livro.equals("medio"))
                layout_tam_menu_livro = R.layout.layout_livroview_medio_white;
            else if (tam_menu_livro.equals("normal"))
                layout_tam_menu_livro = R.layout.layout_livroview_normal_white;
            else if (tam_menu_livro.equals("grande"))
                layout_tam_menu_livro = R.layout.layout_livroview_grande_white;
            else if (tam_menu_livro.equals("extragrande"))
                layout_tam_menu_livro = R.layout.layout_livroview_extragrande_white;
            else
                layout_tam_menu_livro = R.layout.layout_livroview_normal_white;
        }
        else{//Modo com fundo escuro
            if (tam_menu_livro.equals("pequeno"))
                layout_tam_menu_livro = R.layout.layout_livroview_pequeno;
            else if (tam_menu_livro.equals("medio"))
                layout_tam_menu_livro = R.layout.layout_livroview_medio;
            else if (tam_menu_livro.equals("normal"))
                layout_tam_menu_livro = R.layout.layout_livroview_normal;
            else if (tam_menu_livro.equals("grande"))
                layout_tam_menu_livro = R.layout.layout_livroview_grande;
            else if (tam_menu_livro.equals("extragrande"))
                layout_tam_menu_livro = R.layout.layout_livroview_extragrande;
            else
                layout_tam_menu_livro = R.layout.layout_livroview_normal;
        }

        // Book names come from the livros string array resource, and each row is inflated with the
        // layout chosen above.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity().getApplicationContext(),
                R.array.livros, layout_tam_menu_livro);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        lvLivros.setAdapter(adapter);

        // The chapter layout is chosen now but used only later, when a chapter adapter is built in
        // the book listener or in prepararLivroCapituloVersiculo.
        if (modoNoturno == false)//Modo com fundo claro
        {
            if (tam_menu_capitulo.equals("pequeno"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_pequeno_white;
            else if (tam_menu_capitulo.equals("medio"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_medio_white;
            else if (tam_menu_capitulo.equals("normal"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_normal_white;
            else if (tam_menu_capitulo.equals("grande"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_grande_white;
            else if (tam_menu_capitulo.equals("extragrande"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_extragrande_white;
            else
                layout_tam_menu_capitulo = R.layout.layout_capituloview_normal_white;
        }
        else{//Modo com fundo escuro
            if (tam_menu_capitulo.equals("pequeno"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_pequeno;
            else if (tam_menu_capitulo.equals("medio"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_medio;
            else if (tam_menu_capitulo.equals("normal"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_normal;
            else if (tam_menu_capitulo.equals("grande"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_grande;
            else if (tam_menu_capitulo.equals("extragrande"))
                layout_tam_menu_capitulo = R.layout.layout_capituloview_extragrande;
            else
                layout_tam_menu_capitulo = R.layout.layout_capituloview_normal;
        }

        // Same mapping for verse rows, used by the chapter listener and the auto-jump.
        if (modoNoturno == false)//Modo com fundo claro
        {
            if (tam_menu_versiculo.equals("pequeno"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_pequeno_white;
            else if (tam_menu_versiculo.equals("medio"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_medio_white;
            else if (tam_menu_versiculo.equals("normal"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_normal_white;
            else if (tam_menu_versiculo.equals("grande"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_grande_white;
            else if (tam_menu_versiculo.equals("extragrande"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_extragrande_white;
            else
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_normal_white;
        }
        else{//Modo com fundo escuro
            if (tam_menu_versiculo.equals("pequeno"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_pequeno;
            else if (tam_menu_versiculo.equals("medio"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_medio;
            else if (tam_menu_versiculo.equals("normal"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_normal;
            else if (tam_menu_versiculo.equals("grande"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_grande;
            else if (tam_menu_versiculo.equals("extragrande"))
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_extragrande;
            else
                layout_tam_menu_versiculo = R.layout.layout_versiculoview_normal;
        }
        // ----> FIM DAS PREFERÊNCIAS <----

        /** Listener da lista de livros do TabHost */
        lvLivros.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Book click: a fresh CriaBiblia is opened and closed around a single query, so no
            // connection stays open between clicks.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ação clique no item
                banco = new CriaBiblia(getActivity().getApplicationContext());
                banco.open();
                // The displayed book name is the lookup key for the chapter query.
                result = banco.getCapitulo(lvLivros.getItemAtPosition(position).toString());
                banco.close();

                adaptercapitulo = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_menu_capitulo, result);
                lvCapitulos.setAdapter(adaptercapitulo);

                Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                        lvLivros.getItemAtPosition(position).toString() + " Selecionado!", Toast.LENGTH_SHORT);
                toast.show();

                //Guardando a posição do livro selecionado
                posLivro = position;

                // Ir para a aba de capítulos
                tabHost.setCurrentTabByTag("Aba 2");

                // Google Analytics
                Tracker t = ((MainActivity)getActivity()).getTracker(MainActivity.TrackerName.APP_TRACKER);
                t.setScreenName("Livros");
                t.send(new HitBuilders.AppViewBuilder().build());
            }
        });

        /** Listener da lista de capítulos do TabHost */
        lvCapitulos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Chapter click: the book name is read through posLivro, which is set by the book
            // listener and is 0 before any book click.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ação clique no item
                banco = new CriaBiblia(getActivity().getApplicationContext());
                banco.open();
                // The query takes both names as strings, so the verse list shown belongs to the
                // book at posLivro and the clicked chapter.
                result = banco.getVersiculo(lvLivros.getItemAtPosition(posLivro).toString(),
                        lvCapitulos.getItemAtPosition(position).toString());
                banco.close();

                adapterversiculo = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_menu_versiculo, result);
                lvVersiculos.setAdapter(adapterversiculo);

                // Saved for the verse listener, which reads the chapter name back through this
                // position.
                posCapitulo = position;

                // Ir para a aba de versículos
                tabHost.setCurrentTabByTag("Aba 3");

            }
        });

        /** Listener da lista de versiculos do TabHost */
        lvVersiculos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Verse click: all three names are read from the lists. Book and chapter come through
            // the saved positions, and the verse comes from the clicked row.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ação clique no item
                posVersiculo = position;

                    /*Ir para o fragmento de Texto e passar o livro, capitulo e versiculo selecionados*/
                Fragment fragmentTexto = new TextoFragment();
                Bundle args = new Bundle();

                // Only three strings are passed here. The auto-jump path also adds a "capver" int.
                args.putString("livro", lvLivros.getItemAtPosition(posLivro).toString());
                args.putString("capitulo", lvCapitulos.getItemAtPosition(posCapitulo).toString());
                args.putString("versiculo", lvVersiculos.getItemAtPosition(position).toString());

                fragmentTexto.setArguments(args);

                // The replace is added to the back stack, so Back returns to this fragment and its
                // tabs instead of leaving the activity.
                FragmentManager frgManager = getFragmentManager();
                frgManager.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, fragmentTexto)
                        .commit();

                }
        });

        // Auto-jump runs only when a last book is saved and the shown flag is false. Both are read
        // once above, when the view is created.
        if((!pref_ultimo_livro.isEmpty()) && (pref_ultimo_mostrou == false))
        {
            prepararLivroCapituloVersiculo();
        }

        return rootView;
    }

    /* Método para mostrar automaticamente o último versiculo visualizado.
       prepararLivroCapituloVersiculo() é chamado ao criar a view quando há um último livro salvo
    e não houver flag de que o mesmo já foi exibido pelo menos uma vez. */
    public void prepararLivroCapituloVersiculo()
    {
        //Montando e Setando os capitulos:
        banco = new CriaBiblia(getActivity().getApplicationContext());
        // Unlike the listeners, one open covers both queries and the close comes after the verse
        // query.
        banco.open();
        // The saved names are used directly, and posLivro and posCapitulo are not updated, so they
        // keep their earlier values.
        result = banco.getCapitulo(pref_ultimo_livro);

        adaptercapitulo = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_menu_capitulo, result);
        lvCapitulos.setAdapter(adaptercapitulo);

        //Montando e Setando os versiculos:
        result = banco.getVersiculo(pref_ultimo_livro,
                pref_ultimo_cap);

        adapterversiculo = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_menu_versiculo, result);
        lvVersiculos.setAdapter(adapterversiculo);
        banco.close();

        // Ir para a aba de versículos
        tabHost.setCurrentTabByTag("Aba 3");

        // Ir para o fragmento texto
        Fragment newFragtxt = new TextoFragment();
        Bundle args = new Bundle();
        args.putString("livro",pref_ultimo_livro);
        args.putString("capitulo",pref_ultimo_cap);
        args.putString("versiculo",pref_ultimo_ver);
        // "capver" is passed only on this path. Its default read above is 0 when unset.
        args.putInt("capver", pref_ultimo_capver);

        newFragtxt.setArguments(args);

        FragmentManager fm = getFragmentManager();
        // This uses the same back-stack name and container as the verse listener, so both paths
        // return to this fragment the same way.
        fm.beginTransaction().addToBackStack("fragmentManager").replace(R.id.frame_container, newFragtxt)
                .commit();
    }
}
