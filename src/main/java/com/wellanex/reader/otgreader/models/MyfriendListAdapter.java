/*
 * Shows each Myfriend as a list row with its full name and a favorite button. Tapping the button
 * flips the friend's active flag, saves it through DataManager, shows a toast and refreshes the
 * list. Each getView call inflates a new row and stores that row's views in shared fields, which
 * the favorite helpers then act on.
 */
package com.wellanex.reader.otgreader.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wellanex.reader.otgreader.R;

import java.util.List;

public class MyfriendListAdapter extends ArrayAdapter<Myfriend> {
	private final Context context;
	private final List<Myfriend> values;
	/**
	 * Overwritten by every getView call, so these two fields always point at the views of the row
	 * built most recently.
	 */
	private TextView friendNameText;
	private Button btnFavori;
	
	public MyfriendListAdapter(Context context, List<Myfriend> values) {

		super(context, R.layout.friend_row, values);
		this.context = context;
		this.values = values;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored, which is why the
		// ViewHolder lint warning is suppressed.
		View rowView = inflater.inflate(R.layout.friend_row, parent, false);

		friendNameText = (TextView) rowView.findViewById(R.id.tvFriendName);
		btnFavori = (Button) rowView.findViewById(R.id.btnFriendFavori);
		// Final so the click listener keeps this row's own friend rather than reading the position
		// later.
		final Myfriend friend = values.get(position);

		friendNameText.setText(friend.firstname+" "+friend.lastname);
		friendNameText.setSingleLine();

		favoriButton(friend.active);

		btnFavori.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageFavoriButton(friend);
			}
		});

		return rowView;
	}

	
	// Toggles the friend's favorite state, persists it and notifies the user
	private void manageFavoriButton(Myfriend myfriend){
		
		// Either branch saves before showing the toast, so the new state is stored even if the
		// list is not redrawn.
		if(myfriend.active){
			myfriend.active=false;
			new DataManager().saveMyFriend(myfriend);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_removed),Toast.LENGTH_SHORT).show();
		}else{
			myfriend.active=true;
			new DataManager().saveMyFriend(myfriend);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_added),Toast.LENGTH_SHORT).show();
		}
		// This updates the button of the row built most recently; notifyDataSetChanged then
		// rebuilds the visible rows so each one shows its saved state.
		favoriButton(myfriend.active);
		notifyDataSetChanged();
	}

	/**
	 * Switches the favorite drawable.
	 */
	private void favoriButton(boolean active){
		if(active){
			btnFavori.setBackgroundResource(R.drawable.favori_on);
		}else{
			btnFavori.setBackgroundResource(R.drawable.favori_off);
		}
	}
	
}
