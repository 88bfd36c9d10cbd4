/*
 * Drives an eight-image gallery with paired horn sounds and records the current position in the
 * shared Telolet instance. The image and sound arrays are fields set at construction, then passed
 * through a Statik in onCreateView before prev, next and klakson are wired to onTouch. prev and
 * next wrap index, refresh the preview and title, and store index with setIndex. Holding klakson
 * plays the sound at index until release.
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

public class HaryantoFragment extends android.support.v4.app.Fragment
		implements OnTouchListener {

	private int[] arrayGambar;
	private ImageView preview;
	/**
	 * Current position, shared by the preview, the title and the horn sound.
	 */
	private int index = 0;
	private ImageView prev;
	private ImageView next;
	private ImageView klakson;
	MediaPlayer mediaPlayer;
	private Activity activity;
	private int[] arraySound;

	protected String mTitle = "PO Haryanto ";

	public HaryantoFragment() {
	}

	/**
	 * Eight images built when the fragment is constructed; position i pairs with sound[i].
	 */
	public int[] gambar = new int[] { R.drawable.haryanto_1,
			R.drawable.haryanto_2, R.drawable.haryanto_3,
			R.drawable.haryanto_4, R.drawable.haryanto_5,
			R.drawable.haryanto_6, R.drawable.haryanto_7, R.drawable.haryanto_8 };

	/**
	 * Eight sounds, one per image, so the lengths of gambar and sound must match.
	 */
	public int[] sound = new int[] { R.raw.klakson_1, R.raw.klakson_2,
			R.raw.klakson_3, R.raw.klakson_4, R.raw.klakson_5, R.raw.klakson_6,
			R.raw.klakson_7, R.raw.klakson_8 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_style, container,
				false);

		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				mTitle + String.valueOf(index + 1));
		Statik data = new Statik();
		data.setGambar(gambar);
		data.setSound(sound);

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

		// Shows the image at index; on first creation that is the first image.
		preview.setImageResource(arrayGambar[index]);
		return rootView;
	}

	protected void ubahIndexPreview() {
		preview.setImageResource(arrayGambar[index]);
	}

	protected void lakukanAnimasi() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == klakson) {
			Vibrator getar = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				mediaPlayer = MediaPlayer.create(activity, arraySound[index]);
				mediaPlayer.start();
				// Looping holds the horn for as long as the finger is down, until UP or CANCEL
				// turns it off.
				mediaPlayer.setLooping(true);
				// Alpha 100 of 255 marks the horn as pressed; release restores full opacity.
				klakson.setAlpha(100);

				// Menyalakan Status Getar
				// Vibration runs only when isStatusGetar() returns false. The pattern vibrates
				// 1000 ms and pauses 500 ms, repeating until cancel().
				if (!Telolet.getInstance().isStatusGetar()) {
					long[] pattern = { 0, 1000, 500 };
					getar.vibrate(pattern, 0);
				}
				return true;

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				// The player is released and nulled so that each press starts from a new one.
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
			
			// Telolet.getInstance() is the same accessor used for the vibration flag; here it
			// receives the position.
			Telolet posisi = Telolet.getInstance();
			if (v == prev) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					prev.setAlpha(100);

					// From index 0, prev wraps to 7, the last of eight, and the title reads "PO
					// Haryanto 8".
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
				
				// Runs for every action on prev, so the stored index always matches the image on
				// screen.
				posisi.setIndex(index);

				((MainActivity) getActivity()).getSupportActionBar().setTitle(
						mTitle + String.valueOf(index + 1));

				return true;

			} else if (v == next) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					next.setAlpha(100);
					// At 7, next wraps to 0.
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
				
				// Stores index after the next step, keeping Telolet in step with the title.
				posisi.setIndex(index);

				((MainActivity) getActivity()).getSupportActionBar().setTitle(
						mTitle + String.valueOf(index + 1));

				return true;

			}
		}

		// Reached for horn moves and other unmatched actions, which are left unconsumed.
		return false;
	}
}
