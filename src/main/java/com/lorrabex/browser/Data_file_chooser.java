/*
 * Lets the user browse external storage and pick a file, returning the file's folder and name to
 * the caller. onCreate picks the starting folder and hands it to w_listDirectory, which rebuilds
 * the list adapter. onListItemClick either relists a clicked folder or parent entry, or finishes
 * with the result. w_currentDir is the state they share, so the returned path is always the folder
 * last listed.
 */
package com.lorrabex.browser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.lorrabex.cie_calculator.R;

import java.io.File;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileEntry;
import unnamed.FileListAdapter;

public class Data_file_chooser extends ListActivity {

/**
 * Folder currently listed. It is set before every w_listDirectory call, so a selected file's path
 * names the folder it was shown in.
 */
private File w_currentDir ;
/**
 * Rebuilt on each listing. onListItemClick reads positions from it, so positions match the list on
 * screen.
 */
private FileListAdapter w_fileAdapter ;

private void w_listDirectory(File dir)
  {
      //Collecte des données
      File[] fileList = dir.listFiles ();

      //mettre à jour le titre de l'activity
      this.setTitle ( "Current Dir: " + dir.getName() );

      //Prepare 2 lists pour stocke directory entre files
      List<FileEntry> dirList = new ArrayList<FileEntry> () ;
      List<FileEntry> fileList2 = new ArrayList<FileEntry> () ;

      try
      {
          // If listFiles returned null, this loop throws at once and the empty catch leaves both
          // lists empty, so only the parent entry can appear.
          for ( File file : fileList )
          {
              Date lastModDate = new Date ( file.lastModified() ) ;
              DateFormat date_format = DateFormat.getDateTimeInstance () ;
              String date_modify = date_format.format( lastModDate ) ;

              if ( file.isDirectory() )
              {
                  // Child count for the subtitle. An unreadable subfolder yields null and is shown
                  // as "0 items"; 3 children give "3 items".
                  File[] fbuf = file.listFiles();
                  int buf = 0;
                  if ( fbuf != null ) { buf = fbuf.length ; }
                  else buf = 0;
                  String num_item = String.valueOf(buf);
                  // Only a count of exactly 1 gets the singular label.
                  if ( buf == 1 ) num_item = num_item + " item";
                  else num_item = num_item + " items";

                  //ajout une directory a la list
                  dirList.add(new FileEntry (file.getName (), num_item, date_modify, file.getAbsolutePath(), "folder") ) ;
              }

              else
              {
                  // Size is the raw byte length, so 2048 shows as "2048 Byte". The "file" tag is
                  // what onListItemClick treats as selectable.
                  fileList2.add(new FileEntry(file.getName(), file.length() + " Byte", date_modify, file.getAbsolutePath(), "file") ) ;
              }
          }
      }

      catch ( Exception e ) {}

      //classe les list
      Collections.sort(dirList);
      // Folders and files are sorted separately, so every folder comes before any file, each group
      // in FileEntry's own order.
      Collections.sort(fileList2);

      //ajout files a la dirList
      dirList.addAll(fileList2) ;

      //pas pour chemin root
      if ( !dir.getName() .equalsIgnoreCase("sdcard") && dir.getParent() != null )
          dirList.add(0, new FileEntry ("..", "Parent Directory", "", dir.getParent(), "retour") ) ;

      // The ".." entry was inserted at index 0 after sorting, so it stays first. It is left out
      // for a folder named sdcard in any case, or for one with no parent.
      w_fileAdapter = new FileListAdapter(this, R.layout.file_view, dirList) ;
      this.setListAdapter ( w_fileAdapter ) ;
  }

  @Override
public void onCreate(Bundle bundle) {

	  super.onCreate(bundle) ;
      //affiche le contenue du dossier sdcard par default si le dossier "/Documents/Color_tool/data" n'existe pas
      w_currentDir = new File ( Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data") ;
      // Falls back to the storage root when the data folder is missing, without creating it.
      if (!w_currentDir.exists()){
  	w_currentDir = new File( Environment.getExternalStorageDirectory().getPath() ) ;}
      w_listDirectory ( w_currentDir ) ;
      
  }

@Override
  protected void onListItemClick(ListView l, View v, int position, long id)
  {
      super.onListItemClick(l, v, position, id) ;
          FileEntry o = w_fileAdapter.getFileAt (position) ;
          // The "retour" parent entry is handled like a folder, so going up just relists the
          // parent path.
          if(o.getType().equalsIgnoreCase("folder") || o.getType ().equalsIgnoreCase("retour") )
          {			//si c'est un dossier on l'ouvre
            w_currentDir = new File( o.getPath () ) ;
            w_listDirectory( w_currentDir ) ;
          }
          
          else
          {			//si c'est un fichier on le sélectionne
        	  Intent filename = new Intent();
	            // The path comes from the listed folder, not from the entry, and the name is the
	            // bare entry name, so the caller has to join the two.
	            filename.putExtra("GetPath",w_currentDir.toString());
	            filename.putExtra("GetFileName",o.getName());
	            Data_file_chooser.this.setResult(RESULT_OK, filename);
	            Data_file_chooser.this.finish();
	        }
      }
  }
