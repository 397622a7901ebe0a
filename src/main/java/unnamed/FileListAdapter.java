/*
 * Supplies rows for a list of FileEntry objects. It inflates one fixed row layout and fills each
 * row with an icon, a name, a data line and a date. getItem goes through getFileAt and casts the
 * raw list element, so the list must hold only FileEntry objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;

import java.util.List;

public final class FileListAdapter extends ArrayAdapter {

	/*
	 * Variables to manage the structure of the views
	 */
	private Context context = null;
	private int layoutId;
	private List items = null;
	
	public FileListAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, com.lorrabex.cie_calculator.R.layout.file_view, objects);
		
		this.context 	= context;
		layoutId 		= com.lorrabex.cie_calculator.R.layout.file_view;
		this.items 		= objects;
	}
	
	public FileEntry getFileAt(int location){
		return (FileEntry) items.get(location);
	}
	
	@Override
	public Object getItem(int location){
		return getFileAt(location);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        View view = convertView;
		
		// A recycled convertView is reused as it is, and only a null one is inflated, so every row
		// must come from layoutId.
		if (view == null) {
			
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            view = vi.inflate(layoutId, null);
		            
		}
		
		FileEntry o = (FileEntry) items.get(position);
        
		if(o != null){
			TextView t1 = (TextView) view.findViewById(R.id.TextView01);
			TextView t2 = (TextView) view.findViewById(R.id.TextView02);
			TextView date = (TextView) view.findViewById(R.id.TextViewDate);
			ImageView imageView = (ImageView) view.findViewById(R.id.fd_Icon1);
			
			// The icon is looked up by name in the app package. For example, an icon name "folder"
			// becomes "drawable/folder", so the name must match a drawable resource.
			String uri = "drawable/" + o.getIconName();

			int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
			Drawable image = context.getResources().getDrawable(imageResource);
			imageView.setImageDrawable(image);
			
	        // The three text views may be missing from the layout and are then skipped. The icon
	        // view is used without a null check.
	        if(t1!=null)
	           	t1.setText(o.getName());
	            
	        if(t2!=null)
	           	t2.setText(o.getData());
	        
	        if(date !=null)
	        	date.setText(o.getDate());

		}
		return view;
	}
	
}
