/*
 * Shows one saved color as a swatch with its name and Lab text, and wires a cancel and a confirm
 * button to it. onCreate reads the name and Lab string from the launching Intent, turns the Lab
 * string into RGB for the swatch and keeps the name in name_color. saveColor then removes the line
 * built from that name and a Lab string from Lab_color.txt under external storage.
 */
package com.lorrabex.cie_tools_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;

import java.io.File;

import unnamed.ColorFileIo;
import unnamed.ColorParser;
import unnamed.FileLineRemover;
import unnamed.FinishClickListener;
import unnamed.OptionClickListener;

public class AlertBox_remove_color extends Activity{
	/**
	 * RGB triple used to paint the swatch; each value goes to Color.rgb.
	 */
	private int[] rgb = new int[3];
	private String name_color = null;

	public final void saveColor(String lab)
	{
		FileLineRemover lineremover = new FileLineRemover();
		ColorFileIo io = new ColorFileIo();
		String color_tool = Environment.getExternalStorageDirectory().getPath();
		File directory = new File(color_tool+"/Documents/Color_tool/data" );
		File file = new File(directory.getAbsolutePath() + File.separator + "Lab_color.txt");
		// The line matched is the name, a tab, then the Lab text. onCreate must set name_color
		// first, or the text searched for begins with "null".
		FileLineRemover.removeLine(file,name_color+"\t"+lab);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.alertbox_remove_color);
		Intent image_rgb = getIntent();
		String name = image_rgb.getStringExtra("nameColor");
		String lab = image_rgb.getStringExtra("text");
		name_color = name;
		ColorParser couleur_rgb = new ColorParser();
		rgb = couleur_rgb.parseRgb(lab, "custom_LAB_Color");
		
		// Pour la Fenêtre contenant le nom de la couleur
		TextView color_property = (TextView) this.findViewById(R.id.alertbox_color_remove_color);
		final TextView title = (TextView) this.findViewById(R.id.alertbox_color_remove_title);
		
		// changement du font de titre
		Typeface font = Typeface.createFromAsset(getAssets(), "prototype.ttf");
		title.setTypeface(font);
		
		color_property.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
		// Light colors get dark text, since a sum above 384 means a mean channel over 128. For
		// example 200+200+100 = 500 turns the text black, while 100+100+100 = 300 keeps the
		// layout's default.
		if((rgb[0]+rgb[1]+rgb[2])>384) {
		color_property.setTextColor( getResources().getColor(R.color.black_color_btn_deltae_calc)); }
		color_property.setText(name +" : "+ lab);
		
		// btn_cancel alertbox
		TextView alertbox_btn_remove_color_cancel = (TextView) findViewById(R.id.alertbox_btn_remove_color_cancel);
		alertbox_btn_remove_color_cancel.setOnClickListener(new FinishClickListener(this));

		TextView alertbox_btn_remove_color_comfirm = (TextView) findViewById(R.id.confirmbox_btn_confirm);
		// The confirm listener gets the Lab text, not the color name.
		alertbox_btn_remove_color_comfirm.setOnClickListener(new OptionClickListener(this, lab));
	}

}
