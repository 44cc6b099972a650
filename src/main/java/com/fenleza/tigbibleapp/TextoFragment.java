/*
 * Shows Bible text for the book, chapter and verse passed in the fragment arguments, either as a
 * single passage or as a whole chapter read from a CriaBiblia database. Each query opens a fresh
 * database object, runs one lookup and closes it. The buttons move to the previous or next verse
 * or chapter, expand to the whole chapter, share, copy or open search. Every handler updates the
 * shared fields livro, capitulo, versiculo, capitulo_versiculo and result, rebuilds the list
 * adapter, and then saves the current position to the default SharedPreferences through
 * gravarUltimaLeitura.
 */
package com.fenleza.tigbibleapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class TextoFragment extends Fragment {
	
	/**
	 * Backs the list adapter; each query replaces the whole list rather than changing it in place,
	 * so a new adapter is built every time.
	 */
	private ArrayList<String> result = new ArrayList<String>();
	private ArrayAdapter<String> adaptertexto;
	private CriaBiblia banco;
	private String livro;
	private String capitulo;
	private String versiculo;
	private int id_biblia;
	/**
	 * Selects the reading mode: 1 means the whole chapter is shown and navigation moves by
	 * chapter, 0 means navigation moves by verse; the navigation switches handle no other value.
	 */
	private int capitulo_versiculo = 0;
	/**
	 * Chosen once in onCreateView and reused by every later adapter, so text size and colour stay
	 * the same after navigation.
	 */
	private int layout_tam_texto;
	private Boolean modoNoturno;
	/**
	 * Created in onCreateView and fed by onActivityResult.
	 */
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_texto, container,
				false);
		
	    // Initialised before the callback manager and share dialog are created below.
	    FacebookSdk.sdkInitialize(getActivity());
	    callbackManager = CallbackManager.Factory.create();
	    shareDialog = new ShareDialog(getActivity());
		
		SharedPreferences shpPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		// A missing preference counts as night mode on, so the dark layouts are the default.
		modoNoturno = shpPref.getBoolean("modo_noturno", true);
		
		// The empty default matches none of the size names and falls to the normal layout in both
		// colour branches.
		String tam_menu_texto = shpPref.getString("pref_tam_texto", "");
		layout_tam_texto = R.layout.layout_textoview_normal;
		
		//Rescuperar bundles
		Bundle bundlecap = getArguments();
		// The arguments must be present; if the fragment is created without a Bundle, getArguments
		// returns null and this line throws.
		livro = bundlecap.getString("livro");
		capitulo = bundlecap.getString("capitulo");
		versiculo = bundlecap.getString("versiculo");
		// A missing "capver" key gives 0, so the text opens in verse mode.
		capitulo_versiculo = bundlecap.getInt("capver",0);
		
		
		// Declared final so the click listeners below can reach the list.
		final ListView lvtexto = (ListView) rootView.findViewById(R.id.lvTexto);
		
		//Abre o BD
		banco = new CriaBiblia(getActivity().getApplicationContext());
		// The database stays open only for this one query; each button handler repeats the same
		// open, query, close steps with a new CriaBiblia.
		banco.open();
		
		if(capitulo_versiculo == 1) {
			result = banco.getCapituloInteiro(livro, capitulo);
		}
		else {
			result = banco.getTexto(livro, capitulo, versiculo);
		}
		
		//Fecha o BD
		banco.close();
		
		// modoNoturno is a Boolean that is unboxed here; with night mode off the list gets a white
		// background and the _white layouts, so "grande" gives layout_textoview_grande_white.
		if(modoNoturno == false) {
			lvtexto.setBackgroundColor(Color.WHITE);
			
			if(tam_menu_texto.equals("pequeno")) {
				layout_tam_texto = R.layout.layout_textoview_pequeno_white;
			} else if(tam_menu_texto.equals("medio")) {
				layout_tam_texto = R.layout.layout_textoview_medio_white;
			} else if(tam_menu_texto.equals("normal")) {
				layout_tam_texto = R.layout.layout_textoview_normal_white;
			} else if(tam_menu_texto.equals("grande")) {
				layout_tam_texto = R.layout.layout_textoview_grande_white;
			} else if(tam_menu_texto.equals("extragrande")) {
				layout_tam_texto = R.layout.layout_textoview_extragrande_white;
			} else {
				layout_tam_texto = R.layout.layout_textoview_normal_white;
			}
			
		} else {
			
			if(tam_menu_texto.equals("pequeno")) {
				layout_tam_texto = R.layout.layout_textoview_pequeno;
			} else if(tam_menu_texto.equals("medio")) {
				layout_tam_texto = R.layout.layout_textoview_medio;
			} else if(tam_menu_texto.equals("normal")) {
				layout_tam_texto = R.layout.layout_textoview_normal;
			} else if(tam_menu_texto.equals("grande")) {
				layout_tam_texto = R.layout.layout_textoview_grande;
			} else if(tam_menu_texto.equals("extragrande")) {
				layout_tam_texto = R.layout.layout_textoview_extragrande;
			} else {
				layout_tam_texto = R.layout.layout_textoview_normal;
			}
			
		}
		
		// Binds the rows from the query to the chosen row layout.
		adaptertexto = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_texto, result);
		
		lvtexto.setAdapter(adaptertexto);
		
		ImageButton btshare = (ImageButton) rootView.findViewById(R.id.btShare);
		btshare.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View view)
		    {
		    	Toast.makeText(getActivity().getApplicationContext(), "Compartilhar", Toast.LENGTH_SHORT).show();
		    	String textobiblico = "", nomeapp;
		    	int i;
		    	
		    	// Each row is prefixed with a newline, so rows "a" and "b" give "\na\nb", and the
		    	// app name is then added after a blank line.
		    	for(i = 0; i < lvtexto.getCount(); i++) {
		    		textobiblico += "\n" + lvtexto.getItemAtPosition(i).toString();
		    	}
		    	
		    	nomeapp = getString(R.string.app_name);
		    	
		    	Intent sendIntent = new Intent();
		    	sendIntent.setAction(Intent.ACTION_SEND);
		    	sendIntent.putExtra(Intent.EXTRA_TEXT, textobiblico + "\n\n" + nomeapp);
		    	sendIntent.setType("text/plain");
		    	startActivity(sendIntent);
		    	
		    	//Grava a última leitura
		    	gravarUltimaLeitura();
		    }
		});
		
		ImageButton btabrirtudo = (ImageButton) rootView.findViewById(R.id.btAbrirTudo);
		btabrirtudo.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View view)
		    {
		    	Toast.makeText(getActivity().getApplicationContext(), "Abrindo Capítulo", Toast.LENGTH_SHORT).show();
		    	// Switches to chapter mode; from then on the left and right buttons move by
		    	// chapter, and no handler in this fragment sets it back to 0.
		    	capitulo_versiculo = 1;
		    	banco = new CriaBiblia(getActivity().getApplicationContext());
				//abrir o BD
				banco.open();
				
				// Loads the whole chapter for the current book and chapter, and versiculo keeps
				// its old value.
				result = banco.getCapituloInteiro(livro, capitulo);
				
				//Fechar o BD
				banco.close();
		    	
				adaptertexto = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_texto, result);
				//Array to ListView magic
				lvtexto.setAdapter(adaptertexto);
			
				//Grava a última leitura
		    	gravarUltimaLeitura();
		    }
		});
		
		ImageButton btCopiarTexto = (ImageButton) rootView.findViewById(R.id.btCopiar);
		btCopiarTexto.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View v)
		    {
		    	String textobiblico = "", nomeapp;
		    	int i;
		    	
		    	//cria a string do texto bíblico lendo cada item no listview
		    	for(i = 0; i < lvtexto.getCount(); i++) {
		    		// Builds the same text as the share button, rows joined by leading newlines.
		    		textobiblico += "\n" + lvtexto.getItemAtPosition(i).toString();
		    	}
		    	
		    	nomeapp = getString(R.string.app_name);
		    	
		    	// Gets a handle to the clipboard service.
		    	ClipboardManager clipboard = 
		    	        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		    	// Creates a new text clip to put on the clipboard
		    	ClipData clip = ClipData.newPlainText("simple text", textobiblico + "\n\n" + nomeapp);
		    	// Set the clipboard's primary clip.
		    	clipboard.setPrimaryClip(clip);
		    	
		    	Toast.makeText(getActivity().getApplicationContext(), "Texto Copiado!", Toast.LENGTH_SHORT).show();
		    	
		    	//Grava a última leitura
		    	gravarUltimaLeitura();
		    }
		});
		
		ImageButton btPesquisar = (ImageButton) rootView.findViewById(R.id.btSearch);
		btPesquisar.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View view)
		    {
		    	Toast.makeText(getActivity().getApplicationContext(), "Abrindo Pesquisa", Toast.LENGTH_SHORT).show();
		    	
		    	//Abre a tela pesquisa
				Fragment fragment = new FindPeopleFragment();
			    
			    // updating the main content by replacing fragments
			    FragmentManager fragmentManager = getFragmentManager();
			    // The transaction is put on the back stack, so pressing back returns here and
			    // onResume saves the reading position again.
			    fragmentManager.beginTransaction()
			    		.addToBackStack("fragmentManager")
			            .replace(R.id.frame_container, fragment).commit();
			    
				//Grava a última leitura
		    	gravarUltimaLeitura();
		    }
		});
		
		ImageButton btleft = (ImageButton) rootView.findViewById(R.id.btLeft);
		btleft.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View view)
		    {
		    	banco = new CriaBiblia(getActivity().getApplicationContext());
				//abrir o BD
				banco.open();
				
				// Case 0 steps one verse and case 1 steps one chapter, both from the current
				// position.
				switch(capitulo_versiculo) {
					case 0: 
						//Busca o versículo anterior do capitulo
						result = banco.getAnterior(livro, capitulo, versiculo);
				
						//Recebe o retorno com o id, livro, cap, ver e texto bíblico
						id_biblia = banco.getVid();
						// The new position is read from the values the database object recorded
						// during the query, so the next press continues from there and
						// gravarUltimaLeitura saves the updated spot.
						livro = banco.getVlivro();
						capitulo = banco.getVcapitulo();
						versiculo = banco.getVversiculo();
						break;
						
					case 1:
						//Recebe o capitulo anterior
						result = banco.getCapituloAnterior(livro, capitulo);
						
						//Recebe o retorno com o id, livro, cap, ver e texto bíblico
						id_biblia = banco.getVid();
						// Same update as in verse mode, now with the position of the previous
						// chapter.
						livro = banco.getVlivro();
						capitulo = banco.getVcapitulo();
						versiculo = banco.getVversiculo();
						
						break;
				}
				
				
				//Fechar o BD
				banco.close();
				
				adaptertexto = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_texto, result);
				//Array to ListView magic
				lvtexto.setAdapter(adaptertexto);
				
				//Grava a última leitura
		    	gravarUltimaLeitura();

		    }
		});
		
		ImageButton btright = (ImageButton) rootView.findViewById(R.id.btRight);
		btright.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View view)
		    {
		        banco = new CriaBiblia(getActivity().getApplicationContext());
				//abrir o BD
				banco.open();
				
				// Mirrors the left button and moves forward by a verse or a chapter depending on
				// the mode.
				switch(capitulo_versiculo) {
					case 0:
						//Busca o próximo versículo do capitulo
						result = banco.getProximo(livro, capitulo, versiculo);
						
						//Recebe o retorno com o id, livro, cap, ver e texto bíblico
						id_biblia = banco.getVid();
						// Taking the position from the query result lets repeated presses keep
						// moving forward.
						livro = banco.getVlivro();
						capitulo = banco.getVcapitulo();
						versiculo = banco.getVversiculo();
						break;
						
					case 1:
						//Recebe o proximo capitulo
						result = banco.getCapituloProximo(livro, capitulo);
						
						//Recebe o retorno com o id, livro, cap, ver e texto bíblico
						id_biblia = banco.getVid();
						// Same update as in verse mode, now with the position of the next chapter.
						livro = banco.getVlivro();
						capitulo = banco.getVcapitulo();
						versiculo = banco.getVversiculo();
						
						break;
				}
				
				
				//Fechar o BD
				banco.close();
				
				// A new adapter is needed because result now refers to a different list.
				adaptertexto = new ArrayAdapter<String>(getActivity().getApplicationContext(), layout_tam_texto, result);
				//Array to ListView magic
				lvtexto.setAdapter(adaptertexto);
				
				//Grava a última leitura
		    	gravarUltimaLeitura();
			        
		    }
		});
		
		//Configura a propaganda
		final AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		// Loads a banner ad into the view from the layout.
		mAdView.loadAd(adRequest);
		
		//google analytics
		Tracker t = ((MainActivity) getActivity()).getTracker(MainActivity.TrackerName.APP_TRACKER);
		// The cast above needs the host activity to be MainActivity, or a ClassCastException is
		// thrown before this line.
		t.setScreenName("Texto");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		
        // Saves the position each time the fragment resumes, including a return from the search
        // screen.
        gravarUltimaLeitura();
        super.onResume();
    }	
	
	/**
	 * Stores the current book, chapter, verse and mode so the reading can be restored later, and
	 * sets pref_ultimo_mostrou to true; it calls getActivity, so it must run only while the
	 * fragment is attached.
	 */
	public void gravarUltimaLeitura() {
		
		SharedPreferences shpPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
    	SharedPreferences.Editor shpEditor = shpPref.edit();
    	
    	shpEditor.putString("pref_ultimo_livro", livro);
    	shpEditor.putString("pref_ultimo_cap", capitulo);
    	shpEditor.putString("pref_ultimo_ver", versiculo);
    	shpEditor.putInt("pref_ultimo_capver", capitulo_versiculo);
    	shpEditor.putBoolean("pref_ultimo_mostrou", true);
    	
    	// commit writes to disk synchronously on the calling thread, and its boolean result is
    	// ignored.
    	shpEditor.commit();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes activity results on to the Facebook callback manager created in onCreateView.
	    callbackManager.onActivityResult(requestCode, resultCode, data);
	}

}
