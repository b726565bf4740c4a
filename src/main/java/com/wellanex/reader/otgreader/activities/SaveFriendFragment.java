/*
 * Dialog form for adding, editing or deleting one Myfriend. onAttach first casts the host activity
 * to SaveFriendListener. onCreateView then looks up the friend_id argument through DataManager;
 * when nothing is found, it starts from a blank Myfriend with an add title and a hidden delete
 * button. Save validates both names, copies the form into the friend and saves it. Save and delete
 * then call the host's onDialogClick, dismiss the dialog and call MainActivity.setContent, while
 * cancel only calls setContent and dismisses.
 */
package com.wellanex.reader.otgreader.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.DataManager;
import com.wellanex.reader.otgreader.models.Myfriend;

public class SaveFriendFragment extends DialogFragment{
	
	private EditText etFirstname;
	private EditText etLastname;
	private CheckBox cbActive;
	private Button btnSaveFriend;
	private Button btnDeleteFriend;
	private Button btnCancel;
	private DataManager dataManager;
	private Activity activity;
	DialogFragment dialogFragment;
	SaveFriendListener mListener;
	Myfriend myfriend;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View rootView=inflater.inflate(R.layout.fragment_friend, container);
		activity=getActivity();
		dataManager=new DataManager();
		dialogFragment=this;
		
		etFirstname=(EditText) rootView.findViewById(R.id.etFirstname);
		etLastname=(EditText) rootView.findViewById(R.id.etLastname);
		cbActive=(CheckBox) rootView.findViewById(R.id.cbActivated);
		btnSaveFriend=(Button) rootView.findViewById(R.id.btnSave);
		btnDeleteFriend=(Button) rootView.findViewById(R.id.btnDelete);
		btnCancel=(Button) rootView.findViewById(R.id.btnCancel);
		// The fragment needs arguments set before it is shown; a missing friend_id key reads as 0.
		long friendId=getArguments().getLong("friend_id");
		
		myfriend=dataManager.findMyFriend(friendId);
		
		if(myfriend==null)
		{
			myfriend = new Myfriend();
			getDialog().setTitle(getResources().getString(R.string.form_add_friend_title));
			// INVISIBLE, not GONE, keeps the button's space in the layout.
			btnDeleteFriend.setVisibility(View.INVISIBLE);
		}else
		{
			getDialog().setTitle(getResources().getString(R.string.form_update_friend_title));
		}
		
		fullForm();
		
		
		btnSaveFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Save the data once the form is validated
				if(!validate_data_form())return;
				
				myfriend.firstname=etFirstname.getText().toString();
				myfriend.lastname=etLastname.getText().toString();
				if(cbActive.isChecked())
				{
					myfriend.active=true;
				}else
				{
					myfriend.active=false;
				}
				dataManager.saveMyFriend(myfriend);
				// In MyfriendsActivity this callback reloads the list; mListener is set in
				// onAttach, which runs before onCreateView.
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
				MainActivity.setContent();
			}
		});//end of btnSaveFriend.setOnClickListener
		
		
		btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//delete the data and update the list
				
				dataManager.deleteMyFriend(myfriend);
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
				MainActivity.setContent();
				
			}
		});//end of btnDeleteFriend.setOnClickListener
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainActivity.setContent();
				dialogFragment.dismiss();
				
			}
		});//end of btnCancel.setOnClickListener
		
		return rootView;
	}
	
	/**
	 * Validate the data mandatory in the form 
	 */
	private boolean validate_data_form() {

		boolean validateData=true;
		
		// Only an exactly empty string fails, so a name of spaces passes; both checks always run,
		// so both fields can show an error at once.
		if(etFirstname.getText().toString().equals(""))
		{
			validateData=false;
			etFirstname.setError(activity.getResources().getString(R.string.invalid_name));
		}
		
		if(etLastname.getText().toString().equals(""))
		{
			validateData=false;
			etLastname.setError(activity.getResources().getString(R.string.invalid_name));
		}
		return validateData;
	}
	
	/**
	 * Copies the friend into the form; a new Myfriend fills it with that class's default field
	 * values.
	 */
	private void fullForm() {

		etFirstname.setText(myfriend.firstname);
		etLastname.setText(myfriend.lastname);
		
		if(myfriend.active)
		{
			cbActive.setChecked(true);
		}else
		{
			cbActive.setChecked(false);
		}
		
	}

	public interface SaveFriendListener {
        public void onDialogClick(DialogFragment dialog);
    }
	/**
	 * Runs before onCreateView, so mListener is set before any button can be clicked; a host that
	 * does not implement the interface fails here with a ClassCastException naming it.
	 */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the SaveFriendListener so we can send events to the host
            mListener = (SaveFriendListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement SaveFriendListener");
        }
    }
	
}
