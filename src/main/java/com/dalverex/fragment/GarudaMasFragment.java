/*
 * Lets the user step through nine images in a loop and sound the horn that goes with the picture
 * on screen. onCreateView fills arrayGambar and arraySound, makes this fragment the touch listener
 * for prev, next and klakson, and shows the first picture. In onTouch, prev and next change index
 * and refresh the preview and title. A held klakson keeps a looping MediaPlayer running, plus a
 * vibration depending on Telolet's flag, for as long as the press lasts.
 */
package com.dalverex.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalverex.statik.Statik;
import com.dalverex.statik.Telolet;
import com.dalverex.telolet.MainActivity;
import com.dalverex.telolet.R;

public class GarudaMasFragment extends android.support.v4.app.Fragment
		implements OnTouchListener {

	private int[] arrayGambar;
	private ImageView preview;
	/**
	 * Current slot in both arrays. The wrap logic in onTouch keeps it between 0 and
	 * arrayGambar.length - 1.
	 */
	private int index = 0;
	private ImageView prev;
	private ImageView next;
	private ImageView klakson;
	MediaPlayer mediaPlayer;
	private Activity activity;
	private int[] arraySound;

	protected String mTitle = "Garuda Mas ";

	public GarudaMasFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_style, container,
				false);

		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				mTitle + String.valueOf(index + 1));

		Statik data = new Statik();
		// Nine images and nine sounds. Entries at the same position belong together, because
		// onTouch reads both arrays with the same index.
		data.setGambar(new int[] { R.drawable.garuda_mas_1,
				R.drawable.garuda_mas_2, R.drawable.garuda_mas_3,
				R.drawable.garuda_mas_4, R.drawable.garuda_mas_5,
				R.drawable.garuda_mas_6, R.drawable.garuda_mas_7, 
				R.drawable.garuda_mas_8, R.drawable.garuda_mas_9 });

		data.setSound(new int[] { R.raw.klakson_16, R.raw.klakson_17,
				R.raw.klakson_18, R.raw.klakson_19, R.raw.klakson_20,
				R.raw.klakson_21, R.raw.klakson_22, R.raw.klakson_23,
				R.raw.klakson_24 });

		arrayGambar = data.getGambar();
		arraySound = data.getSound();

		activity = getActivity();

		preview = rootView.findViewById(R.id.preview);
		prev = rootView.findViewById(R.id.prev);
		next = rootView.findViewById(R.id.next);
		klakson = rootView.findViewById(R.id.klakson);

		prev.setOnTouchListener(this);
		next.setOnTouchListener(this);
		klakson.setOnTouchListener(this);

		preview.setImageResource(arrayGambar[index]);
		return rootView;
	}

	protected void ubahIndexPreview() {
		preview.setImageResource(arrayGambar[index]);
	}

	protected void lakukanAnimasi() {
	}

	/**
	 * Every branch that acts returns true, so the DOWN is consumed and the same view then receives
	 * the later UP or CANCEL.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == klakson) {
			Vibrator getar = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// A new player is made on each press, loaded with the sound that matches the image
				// currently shown.
				mediaPlayer = MediaPlayer.create(activity, arraySound[index]);
				mediaPlayer.start();
				// Looping keeps the horn sounding for as long as the finger stays down. It ends
				// on ACTION_UP, or on ACTION_CANCEL when the gesture is taken away.
				mediaPlayer.setLooping(true);
				klakson.setAlpha(100);
				
				
				// Menyalakan Status Getar
				// Vibration runs only when isStatusGetar() returns false. The same check on
				// release decides whether to cancel.
				if (!Telolet.getInstance().isStatusGetar()) {
					// With {0, 1000, 500} there is no delay, then 1000 ms on and 500 ms off.
					// Repeat index 0 keeps it cycling until getar.cancel().
					long[] pattern = { 0, 1000, 500 };
					getar.vibrate(pattern, 0);
				}
				return true;

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				// Release frees the player. Setting the field to null leaves nothing held until
				// the next DOWN creates another.
				mediaPlayer.setLooping(false);
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				klakson.setAlpha(255);
				
				
				// Mematikan Status Getar
				if (!Telolet.getInstance().isStatusGetar()) {
					getar.cancel();
				}
				return true;
			}
		}

		if (v == prev || v == next) {
			if (v == prev) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					prev.setAlpha(100);

					// Stepping back from 0 wraps to 8, the last of nine, shown as "Garuda Mas 9".
					if (index != 0) {
						index--;
						ubahIndexPreview();
					} else {
						index = arrayGambar.length - 1;
						ubahIndexPreview();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					prev.setAlpha(255);
				}

				((MainActivity) getActivity()).getSupportActionBar().setTitle(
						mTitle + String.valueOf(index + 1));

				return true;

			} else if (v == next) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					next.setAlpha(100);
					// At index 8, next wraps to 0, so the title goes from "Garuda Mas 9" to
					// "Garuda Mas 1".
					if (index != arrayGambar.length - 1) {
						index++;
						ubahIndexPreview();
					} else {
						index = 0;
						ubahIndexPreview();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					next.setAlpha(255);
				}

				((MainActivity) getActivity()).getSupportActionBar().setTitle(
						mTitle + String.valueOf(index + 1));

				return true;

			}
		}

		// Any event these branches do not handle, such as a move on the horn, returns false.
		return false;
	}
}
