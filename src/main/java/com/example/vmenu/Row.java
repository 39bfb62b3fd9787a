/*
 * Inflates the row layout and keeps its root in rl; rows are added to a parent through rl, not
 * through this View itself.
 */
package com.example.vmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garsatro.R;

public class Row extends View
{
	RelativeLayout rl;
	public Row(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rl = (RelativeLayout) inflater.inflate(R.layout.row, null);
		
	}

}
