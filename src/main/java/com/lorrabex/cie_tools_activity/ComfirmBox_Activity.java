package com.lorrabex.cie_tools_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;

import java.io.File;

import unnamed.ComfirmCancelClickListener;
import unnamed.ComfirmClickListener;

/**
 * Generic confirm dialog; the listener receives action, data, file name and the private data dir.
 */
public class ComfirmBox_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comfirmbox);
		// RECUPERE LA DONNEE ENVOYE EN PARAMETRE DANS LE BUNDLE

		Intent fi = getIntent();
		final String file = fi.getStringExtra("file");
		final String action = fi.getStringExtra("action");
		final String itemdata = fi.getStringExtra("data");

		// Creates the app-private "Cie_color_tool_data" directory if it does not exist.
		final File w_path = getDir("Cie_color_tool_data", MODE_PRIVATE);

		// Affiche le message sur l'alertBox
		TextView confirm_message = (TextView) findViewById(R.id.confirmbox_texte);
		// Extras are not checked, so a missing "file" shows as "null".
		confirm_message.setText(getResources().getString(R.string.confirmbox_message1) + " : " + file);
		
		// dans le cas ou la personne presse sur OK
		TextView confirmbox_btn_confirm = (TextView) findViewById(R.id.confirmbox_btn_confirm);
		confirmbox_btn_confirm.setOnClickListener(new ComfirmClickListener(this, action, itemdata, file, w_path));

		// dans le cas ou l'utilisateur annule
		TextView alertbox_btn_remove_color_cancel = (TextView) this.findViewById(R.id.alertbox_btn_remove_color_cancel);
		alertbox_btn_remove_color_cancel.setOnClickListener(new ComfirmCancelClickListener(this));
	}
}
