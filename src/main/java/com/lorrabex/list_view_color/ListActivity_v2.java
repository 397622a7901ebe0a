/*
 * Holds the state for loading and showing a color data file. onCreate reads the file path and data
 * type from the launching Intent, then starts LoadDataTask on this activity. The static accessors
 * take the activity as an argument and expose its parsers, calculator, progress dialog and loaded
 * data. The instance getters and setters carry the rows, heading, data name and selected index.
 */
package com.lorrabex.list_view_color;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.lorrabex.cie_calculator.R;

import unnamed.CalculatorScreen;
import unnamed.CgatsParser;
import unnamed.LoadDataTask;
import unnamed.MatrixParser;
import unnamed.ParsedColumns;

public class ListActivity_v2 extends Activity implements Runnable {

  private ProgressDialog progressDialog;

  private MatrixParser dataReader = new MatrixParser();
  private CalculatorScreen calculator = new CalculatorScreen();
  private CgatsParser cgatsParser = new CgatsParser();
  private ParsedColumns parsedColumns = new ParsedColumns();
  /**
   * Null until setRows is called. getLoadedRows and getRows return this same array.
   */
  private String[] rows = null;
  private String heading = null;
  private String dataName = null;
  private String filePath = null;
  /**
   * The activity itself, handed out through getOwner.
   */
  private Activity owner = this;
  private String typeOfData = null;

  /**
   * Starts at 0, the first row, until setSelectedIndex changes it.
   */
  private int selectedIndex = 0;

// accès aux champs pour la tâche de chargement
public static Activity getOwner(ListActivity_v2 activity) {
	return activity.owner;
}
public static void setProgressDialog(ListActivity_v2 activity, ProgressDialog progressDialog) {
	activity.progressDialog = progressDialog;
}
public static void setFilePath(ListActivity_v2 activity, String filePath) {
	activity.filePath = filePath;
}
public static ProgressDialog getProgressDialog(ListActivity_v2 activity) {
	return activity.progressDialog;
}
public static ParsedColumns getParsedColumns(ListActivity_v2 activity) {
	return activity.parsedColumns;
}
public static CgatsParser getCgatsParser(ListActivity_v2 activity) {
	return activity.cgatsParser;
}
public static String[] getLoadedRows(ListActivity_v2 activity) {
	return activity.rows;
}
public static String getDataName(ListActivity_v2 activity) {
	return activity.dataName;
}
public static String getTypeOfData(ListActivity_v2 activity) {
	return activity.typeOfData;
}
public static String getFilePath(ListActivity_v2 activity) {
	return activity.filePath;
}
public static CalculatorScreen getCalculator(ListActivity_v2 activity) {
	return activity.calculator;
}
public static MatrixParser getDataReader(ListActivity_v2 activity) {
	return activity.dataReader;
}

public final int getSelectedIndex() {
	return selectedIndex;
}
public final void setSelectedIndex(int selectedIndex) {
	this.selectedIndex = selectedIndex;
}
public final void setDataName(String dataName) {
	this.dataName = dataName;
}
public final void setRows(String[] rows) {
	this.rows = rows;
}
public final String getHeading() {
	return heading;
}
public final void setHeading(String heading) {
	this.heading = heading;
}
public final String[] getRows() {
	return rows;
}
  
  
  @Override
 protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.list_view_color);

    // RECUPERE LA DONNEE ENVOYE EN PARAMETRE DANS LE BUNDLE (filename et type de fichier)
    this.filePath = this.getIntent().getStringExtra("file");
    this.typeOfData = this.getIntent().getStringExtra("type_of_data");

    // Started only after filePath and typeOfData are set, so reads through getFilePath or
    // getTypeOfData see the Intent values.
    new LoadDataTask(this).execute();
    

  }

  @Override
  public void run() {

  }
}
