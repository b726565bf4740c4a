/*
 * Dialog that shows one scanned friend with the violence, bomb and kill values set on it, read
 * from the Serializable "myfriend" argument. OK dismisses the dialog and then calls
 * MainActivity.setContent.
 */
package com.wellanex.reader.otgreader.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.Myfriend;

public class ResultFragment extends DialogFragment{
	
	private TextView tvFriendName;
	private TextView tvFriendViolence;
	private TextView tvFriendBomb;
	private TextView tvFriendKill;
	private Button btnOK;
	DialogFragment dialogFragment;
	Myfriend myfriend;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_result, container);
		dialogFragment=this;
		
		btnOK=(Button) rootView.findViewById(R.id.btnOK);
		 tvFriendName=(TextView) rootView.findViewById(R.id.tvFriendName);
			 tvFriendViolence=(TextView) rootView.findViewById(R.id.tvFriendViolence);
			 tvFriendBomb=(TextView) rootView.findViewById(R.id.tvFriendBomb);
			 tvFriendKill=(TextView) rootView.findViewById(R.id.tvFriendKill);
			 
			 // The fragment must be created with a bundle holding "myfriend", as
			 // ScannerActivity.displayFriend does; otherwise getArguments or myfriend is null and
			 // the lines below throw.
			 myfriend=(Myfriend)getArguments().getSerializable("myfriend");
			 
			 // The title joins the found message and the full name with " : ".
			 getDialog().setTitle(getResources().getString(R.string.a_terrorist_found)+" : "+myfriend.fullName());
			 tvFriendName.setText(myfriend.fullName());
			 tvFriendViolence.setText(myfriend.getViolence());
			 tvFriendBomb.setText(myfriend.getBomb());
			 tvFriendKill.setText(myfriend.getKill());
			
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before MainActivity.setContent runs.
				dialogFragment.dismiss();
				MainActivity.setContent();
				
			}
		});
		
		return rootView;
	}

	
}
