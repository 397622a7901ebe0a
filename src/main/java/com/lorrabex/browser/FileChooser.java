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

/**
 * Browser rooted at the app data folder; the ".." entry is hidden and nothing is listed once the
 * directory is named "storage".
 */
public class FileChooser extends ListActivity {
	
private File w_currentDir ;
private FileListAdapter w_fileAdapter ;
// les dossier sont ouvert en cliquant dessus et les fichier sont sélectionné par un click

private void w_listDirectory(File dir) 
  {
      //récupére la liste des fichier et dossier
      File[] fileList = dir.listFiles () ;

      //modifie le titre de la fenétre suivant le dossier ouvert
      this.setTitle ( "Current Dir: " + dir.getName() ) ;

      //Prepare 2 lists pour stocke directory entre files
      List<FileEntry> dirList = new ArrayList<FileEntry> () ;
      List<FileEntry> fileList2 = new ArrayList<FileEntry> () ;
      //ajout le nom des dossier et des fichier dans chaque liste suivant leurs types
      if ( !dir.getName() .equalsIgnoreCase("storage") )
      {
    	  
    	  // Added before sorting, so ".." only stays on top if the FileEntry ordering keeps it
    	  // there; the file system root has no parent and gets none.
    	  if ( dir.getParent() != null )
    		  dirList.add(0, new FileEntry ("..", "Parent Directory", "", dir.getParent(), "retour") );
          try
          {
              // A null listing throws here and is swallowed, leaving only the ".." entry.
              for ( File file : fileList )
              {
                  Date lastModDate = new Date ( file.lastModified() ) ;
                  DateFormat date_format = DateFormat.getDateTimeInstance () ;
                  String date_modify = date_format.format( lastModDate ) ;
                  
                  if ( file.isDirectory() )
                  {
                	  File[] fbuf = file.listFiles();
                      int buf = 0 ;
                      if ( fbuf != null ) 
                      { 
                    	  buf = fbuf.length; 
                      }
                      else
                    	  buf = 0; 
                      String num_item = String.valueOf(buf);
                      // One gets "item", every other count gets "items".
                      if ( buf == 1 ) 
                    	  num_item = num_item + " item";
                      else 
                    	  num_item = num_item + " items";

                      //ajout une directory a la list
                      dirList.add( new FileEntry (file.getName (), num_item, date_modify, file.getAbsolutePath(), "folder") ) ;
                  }
                  else
                  {
                      fileList2.add(new FileEntry(file.getName(), file.length() + " Byte", date_modify, 
                                   file.getAbsolutePath(), "file") );
                  }
              }
          }
          catch ( Exception e ) {}
          
          //classe les liste
          Collections.sort(dirList);
          Collections.sort(fileList2);
          
          //ajout files a la fin de la dirList
          dirList.addAll(fileList2) ;
          
          // Inside the storage check, so entering "storage" keeps the previous listing on screen,
          // and its folders still open.
          w_fileAdapter = new FileListAdapter(this, R.layout.file_view, dirList) ;
          this.setListAdapter ( w_fileAdapter );
         }
}


@Override
public void onCreate(Bundle bundle) {
      super.onCreate(bundle) ;
      
      w_currentDir = new File ( Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data") ;
      
      //si le dossier n'existe pas le crée
      if (!w_currentDir.exists()){
  	// Creates the whole path so the first listing always starts in the data folder.
  	w_currentDir.mkdirs();}
      
      
      w_listDirectory ( w_currentDir ) ;
  }

@Override
  protected void onListItemClick(ListView l, View v, int position, long id)
  {
      super.onListItemClick(l, v, position, id) ;
          FileEntry o = w_fileAdapter.getFileAt (position) ;
          if(o.getType().equalsIgnoreCase("folder") || o.getType().equalsIgnoreCase("retour") )
          {		//si source est dossier ouvre le,
            w_currentDir = new File( o.getPath () ) ;
            w_listDirectory( w_currentDir ) ;
          }
          else
          {
              //choisir fichier renvoie le nom et l'access au fichier choisit
        	  	//si source est fichier slectionné le, 
	            Intent filename = new Intent();
	            //renvoie le nom et le chemins du fichier
	            // The file's own folder: after "storage" the list shown is still the previous one.
	            filename.putExtra("GetPath",new File(o.getPath()).getParent());
	            // Caller receives the folder and the name separately and must join them.
	            filename.putExtra("GetFileName",o.getName());
	            FileChooser.this.setResult(RESULT_OK, filename);
	            FileChooser.this.finish(); //quite l'activity seletion de fichier
          }
      }
  }
