/*
 * Reads a reference and a sample CIELAB colour from six named input fields, paints each as an RGB
 * swatch, and fills the result views with colour differences rounded to four decimals. The
 * differences are the 1976 Euclidean distance, two variants from colorDifference.deltae94, a
 * CIEDE2000 value computed inline, and colorDifference.deltacmc. Lightness inputs outside 0..100
 * are pinned and written back to their fields before any conversion. Each colour goes from Lab to
 * XYZ to RGB using the RGB model, reference white and inverse matrix that CalculatorScreen
 * supplies. A NumberFormatException anywhere in the work shows an error dialog instead.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;

import java.math.BigDecimal;

public final class DeltaECalculator extends CalculatorScreen
{
	/**
	 * Pins a channel to 0..255 for Color.rgb; for example a component of 1.02 scales to 260 and
	 * becomes 255, and -0.1 scales to -25 and becomes 0.
	 */
	private static int clamp(final int value)
	{
		return value > 255 ? 255 : (value < 0 ? 0 : value);
	}

	/**
	 * The activity passed in must hold every view named below, since inputs are read and all
	 * results are written by id lookup in it.
	 */
	public final void computeDeltaE(final Activity activity)
	{
		this.clearResults();

		try
		{
        	double[] referenceLab = new double[3];
    		referenceLab[0] = reader.readEditTextValue("refL", activity);
    		referenceLab[1] = reader.readEditTextValue("refA", activity);
    		referenceLab[2] = reader.readEditTextValue("refB", activity);
    		
    		// Only L is pinned; a and b are used as entered. Writing the pinned value back keeps
    		// the field in step with the number the differences are computed from.
    		if(referenceLab[0]>100)
    		{
    			referenceLab[0]=100.00;
    			EditTextWriter refL = new EditTextWriter();
    			refL.setValue(referenceLab[0],4);
    			refL.bindEditText("refL", activity);
    		}
    		else if(referenceLab[0]<0)
    		{
    			referenceLab[0]=0.00;
    			EditTextWriter refL = new EditTextWriter();
    			refL.setValue(referenceLab[0],4);
    			refL.bindEditText("refL", activity);
    		}
        	
        	//Convert Lab Reference to RGB
    		double[] referenceXYZ = labToXyz(referenceLab[0], referenceLab[1], referenceLab[2]);
	        // The RGB values only colour the swatch below; every difference is computed from the
	        // Lab values.
	        double[] referenceRGB = xyzToRgb(this.getRgbModel(), this.getReferenceWhite(), this.getInverseRgbMatrix(), referenceXYZ);
        	
        	double[] sampleLab = new double[3];
    		sampleLab[0] = reader.readEditTextValue("sampleL", activity);
    		sampleLab[1] = reader.readEditTextValue("sampleA", activity);
    		sampleLab[2] = reader.readEditTextValue("sampleB", activity);
    		
    		// Same lightness pinning as for the reference, applied to the sampleL field.
    		if(sampleLab[0]>100)
    		{
      			sampleLab[0]=100.00;
    			EditTextWriter sampleL = new EditTextWriter();
    			sampleL.setValue(sampleLab[0],4);
    			sampleL.bindEditText("sampleL", activity);
    		}
    		else if(sampleLab[0]<0)
    		{
    			sampleLab[0]=0.00;
    			EditTextWriter sampleL = new EditTextWriter();
    			sampleL.setValue(sampleLab[0],4);
    			sampleL.bindEditText("sampleL", activity);
    		}
    		
        	//Convert Lab Sample to RGB
    		double[] sampleXYZ   = labToXyz(sampleLab[0], sampleLab[1], sampleLab[2]);
	        double[] sampleRGB = xyzToRgb(this.getRgbModel(), this.getReferenceWhite(), this.getInverseRgbMatrix(), sampleXYZ);
        	
	        //Show reference and sample with a color box
        	final String resultIds[]           = { "refColorDE","colorConvertSampleDE" };
        	// Swatch views are looked up by resource name and made visible; the clean button in
        	// DeltaEFragment hides them again.
        	for(int count = 0; count < resultIds.length; count++)
        	{
        		final int resId = activity.getResources().getIdentifier(resultIds[count], "id", activity.getPackageName());
        		((TextView)activity.findViewById(resId)).setVisibility(View.VISIBLE);
        	}

        	((TextView)activity.findViewById(R.id.refColorDE)).setBackgroundColor(Color.rgb(clamp((int)(referenceRGB[0]*255)),
        																				    clamp((int)(referenceRGB[1]*255)),
        																				    clamp((int)(referenceRGB[2]*255))));

        	((TextView)activity.findViewById(R.id.colorConvertSampleDE)).setBackgroundColor(Color.rgb(clamp((int)(sampleRGB[0]*255)),
						   						    									              clamp((int)(sampleRGB[1]*255)),
						   						     									              clamp((int)(sampleRGB[2]*255))));
    		
    		//Compute difference for check
            this.colorDifference.deltal = referenceLab[0] - sampleLab[0];
            this.colorDifference.deltaa = referenceLab[1] - sampleLab[1];
            this.colorDifference.deltab = referenceLab[2] - sampleLab[2];
    		
        	// Example: reference (50, 0, 0) and sample (40, 3, 4) give deltas 10, -3 and -4, so
        	// the sum of squares is 125 and delta E 1976 is 11.1803.
        	double deltaE1976 = (Math.sqrt(Math.pow(this.colorDifference.deltal,2) + Math.pow(this.colorDifference.deltaa,2) +  Math.pow(this.colorDifference.deltab,2)));
 
        	BigDecimal dE1976 = new BigDecimal(deltaE1976);
        	// HALF_EVEN: 1.23455 becomes 1.2346 and 1.23445 becomes 1.2344;
        	// the BigDecimal is built from the double, so its exact binary value decides ties.
        	String stringDe1976 = dE1976.setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            this.dE1976View = (TextView) activity.findViewById(R.id.dE1976);
    		this.dE1976View.setText(stringDe1976);

    		// The same deltae94 call runs twice, with the flag false for the DE1994_AG view and
    		// true for the DE1994_Textiles view.
    		Boolean application = false;
    		
    		double deltaE1994 = this.colorDifference.deltae94(application,referenceLab,sampleLab);
    		
        	BigDecimal dE1994 = new BigDecimal(deltaE1994);
        	String stringDe1994 = dE1994.setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            this.de1994AgView = (TextView) activity.findViewById(R.id.DE1994_AG);
    		this.de1994AgView.setText(stringDe1994);


    		
    		application = true;
    		
    		double deltaE1994_Textile = this.colorDifference.deltae94(application,referenceLab,sampleLab);

        	BigDecimal dE1994_Textile = new BigDecimal(deltaE1994_Textile);
        	String stringDe1994_Textile = dE1994_Textile.setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            de1994TextilesView = (TextView) activity.findViewById(R.id.DE1994_Textiles);
    		de1994TextilesView.setText(stringDe1994_Textile);
    		
            // CIEDE2000 starts here from the raw Lab values: labLDe2000 is the mean lightness, Cab
            // and Cbc the chroma of reference and sample, and mab their mean.
            double labLDe2000 = 0.5*(referenceLab[0]+sampleLab[0]);
            double Cab = Math.sqrt(Math.pow(referenceLab[1],2)+ Math.pow(referenceLab[2],2));
            double Cbc = Math.sqrt(Math.pow(sampleLab[1],2) + Math.pow(sampleLab[2],2));
            
            double mab = 0.5*(Cab+Cbc);
            
            // cdelTa grows as mean chroma falls: at mab 25 the ratio under the root is 0.5, giving
            // 0.5*(1-0.7071)=0.1464, so a values are stretched by about 1.1464; at mab 0 the
            // stretch is 1.5.
            double cdelTa = 0.5*(1-(Math.sqrt(Math.pow(mab, 7)/(Math.pow(mab,7) + Math.pow(25,7)))));
            
            double rab = referenceLab[1]*(1+cdelTa);
            double rbc = sampleLab[1]*(1+cdelTa);
            
            double cab = Math.sqrt(Math.pow(rab,2)+ Math.pow(referenceLab[2],2));
            double cbc = Math.sqrt(Math.pow(rbc,2)+ Math.pow(sampleLab[2],2));
            
            double m2ab = 0.5*(cab+cbc);
            
            // atan2 gives degrees in -180..180; negatives are moved up by 360 below so both hues
            // lie in 0..360, for example -90 becomes 270.
            double habTemp = Math.atan2(referenceLab[2], rab)*180/Math.PI;
            
            double habTemp2 = habTemp;
            
            if (habTemp < 0){habTemp2 = habTemp+360;}
            
            
            double hbcTemp = Math.atan2(sampleLab[2], rbc)*180/Math.PI;
            
            double hbcTemp2 = hbcTemp;
            
            if (hbcTemp < 0){hbcTemp2 = hbcTemp+360;}
            
            double m3ab;
            
            // When the two hues are more than 180 apart the mean is taken the other way round the
            // circle; hues 350 and 10 give 0.5*(350+10+360)=360 rather than 180.
            if(Math.abs(habTemp2 - hbcTemp2) > 180)
            {
            	m3ab = (0.5*(habTemp2+hbcTemp2+360));
            }
            else
            {
            	m3ab = (0.5*(habTemp2+hbcTemp2));
            }
            
            
            // t weights the mean hue m3ab with four cosine terms; each angle is in degrees and
            // converted to radians inside its cos.
            double t = 1-0.17*Math.cos(Math.PI*(m3ab-30)/180)+ 0.24*Math.cos(Math.PI*(2*m3ab)/180)
            			+ 0.32*Math.cos(Math.PI*(3*m3ab + 6)/180)-0.20*Math.cos(Math.PI*(4*m3ab - 63)/180);
            
            double hbcab;
            
            // hbcab is the signed hue change from reference to sample taken the short way round:
            // for reference 350 and sample 10 the gap of 340 exceeds 180 and the sample is the
            // smaller, so the result is 10-350+360=20.
            if(Math.abs(hbcTemp2 - habTemp2) <= 180)
            {
            	hbcab = hbcTemp2 - habTemp2;
            }
            else if(hbcTemp2 <= habTemp2)
            {
            	hbcab = hbcTemp2 - habTemp2 + 360;
            }
            else { hbcab = hbcTemp2 - habTemp2 - 360;}
            
            
            // These differences are sample minus reference, the opposite sign of the 1976 deltas
            // above; LDel2000 enters the sum only squared.
            double LDel2000 = sampleLab[0]-referenceLab[0];
            double CDel2000 = cbc-cab;
            // HDel2000 turns the hue angle change into a distance: 2*sqrt(C1*C2) times the sine of
            // half the angle.
            double HDel2000 = 2*Math.sqrt(cab*cbc) * Math.sin(hbcab*0.5*Math.PI/180);
            
            // Slab2000 is 1 at mean lightness 50 and rises away from it; at 70 it is
            // 1+6/sqrt(420), about 1.2928.
            double Slab2000 = 1 + ((0.015*Math.pow(labLDe2000-50,2))/(Math.sqrt(20+Math.pow(labLDe2000-50,2))));
            double Sbab2000 = 1 + 0.045*m2ab;
            double Tab2000  = 1 + 0.015*m2ab*t;
            
            // nab is the squared distance of the mean hue from 275 in steps of 25, so Ralpha2000
            // peaks at 30 when m3ab is 275 and fades on either side.
            double nab = Math.pow((m3ab-275)/25,2);
            
            double Ralpha2000 = 30* Math.exp(-nab);
            
            double Cab2000 = -2*(Math.sqrt(Math.pow(m2ab,7)/(Math.pow(m2ab,7)+Math.pow(25,7))));
            // Rab2000 couples the chroma and hue differences in the last term of the sum; at
            // Ralpha2000 30 it is sin 60 times the negative weight Cab2000.
            double Rab2000 = Math.sin(Ralpha2000*2*Math.PI/180)*Cab2000;
            
//          Compute Delta2000
            double deltaE2000= (LDel2000/Slab2000)*(LDel2000/Slab2000) +
			                   (CDel2000/Sbab2000)*(CDel2000/Sbab2000) +
			                   (HDel2000/Tab2000)*(HDel2000/Tab2000) +
			                   (CDel2000/Sbab2000)*(HDel2000/Tab2000)*Rab2000;
			                   
			    	// The weighted sum is the squared difference; its root is rounded and shown
			    	// like the other results.
			    	deltaE2000 = Math.sqrt(deltaE2000);
			    	
			    	final BigDecimal dE2000 = new BigDecimal(deltaE2000);
			    	final String dE2000FirstPart = dE2000.setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
			        this.deltaE2000View = (TextView) activity.findViewById(R.id.DE2000);
			        this.deltaE2000View.setText(dE2000FirstPart);
        	
				// compute delta E ecmc
            double deltaEcmc = this.colorDifference.deltacmc(referenceLab, sampleLab, 1, 1);
            final BigDecimal dEcmc = new BigDecimal(deltaEcmc);
            this.deltaEcmcView = (TextView) activity.findViewById(R.id.deltaEcmc);
            final String dEcmcFirstPart = dEcmc.setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
            // The five readouts that follow use inversedeltal, inversedeltaa, inversedeltab,
            // inversedeltac and deltah, which this method does not assign itself; they are read
            // only after the deltae94 and deltacmc calls.
            this.deltaEcmcView.setText(dEcmcFirstPart);
            
            ((TextView)activity.findViewById(R.id.delta_L)).setText(new BigDecimal(this.colorDifference.inversedeltal).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString());
            ((TextView)activity.findViewById(R.id.delta_a)).setText(new BigDecimal(this.colorDifference.inversedeltaa).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString());
        	((TextView)activity.findViewById(R.id.delta_b)).setText(new BigDecimal(this.colorDifference.inversedeltab).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString());
        	((TextView)activity.findViewById(R.id.delta_c)).setText(new BigDecimal(this.colorDifference.inversedeltac).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString());
        	((TextView)activity.findViewById(R.id.delta_h)).setText(new BigDecimal(this.colorDifference.deltah).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString());
		}
		catch(NumberFormatException e)
		{ 
		    // Also reached when any result is NaN or infinite, because the BigDecimal(double)
		    // constructor throws NumberFormatException for those values; results written before
		    // the failure stay on screen.
		    new AlertDialog.Builder(activity)
		    .setMessage("Please enter a number")
		    .setTitle("Error !")
		    .setCancelable(true)
		    .setNeutralButton(android.R.string.ok,
		        new OkClickListener(this))
		    .show();
		}
	}	
	
}
