/*
 * Shows a picture carousel with a klakson button. onCreateView loads seven image IDs and seven
 * sound IDs through a Statik holder, attaches this fragment as the touch listener of the prev,
 * next and klakson views, and shows the image at index. The single index field picks both the
 * picture and the sound. Touches on prev and next move that index with wrap-around and rewrite the
 * action-bar title. Pressing klakson creates and loops a MediaPlayer for the current sound, and
 * lifting or cancelling stops and releases it.
 */
package com.dalverex.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalverex.statik.Statik;
import com.dalverex.statik.Telolet;
import com.dalverex.telolet.MainActivity;
import com.dalverex.telolet.R;

public class SumberAlamFragment extends Fragment implements View.OnTouchListener {
    private Activity activity;
    private int[] arrayGambar;
    private int[] arraySound;
    private ImageView prev;
    private ImageView next;
    private ImageView preview;
    private ImageView klakson;

    /**
     * Position shared by arrayGambar and arraySound; it starts at 0 and the wrap logic in onTouch
     * keeps it in 0..length-1. Because it is a field, it keeps its value if the view is rebuilt.
     */
    private int index = 0;

    MediaPlayer mediaPlayer;

    protected String mTitle;

    public SumberAlamFragment() {
        mTitle = "Sumber Alam ";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Deklarasi View */
        View rootView = inflater.inflate(R.layout.fragment_style, container, false);


        ((MainActivity) getActivity()).getSupportActionBar().setTitle(mTitle+String.valueOf(index+1));

        /** Inisiasi data yang diperlukan */
        Statik data = new Statik();

        data.setGambar(new int[]{
                R.drawable.sumber_alam_1,
                R.drawable.sumber_alam_2,
                R.drawable.sumber_alam_3,
                R.drawable.sumber_alam_4,
                R.drawable.sumber_alam_5,
                R.drawable.sumber_alam_6,
                R.drawable.sumber_alam_7,
        });

        // Must be as long as the image array, because onTouch indexes both arrays with the one
        // index, which is bounded by arrayGambar.length.
        data.setSound(new int[]{
                R.raw.klakson_9,
                R.raw.klakson_10,
                R.raw.klakson_11,
                R.raw.klakson_12,
                R.raw.klakson_13,
                R.raw.klakson_14,
                R.raw.klakson_15,
        });
        /** Inisiasi variabel dengan nilai yang nantinya akan ditampilkan */
        arrayGambar = data.getGambar();
        arraySound = data.getSound();

        /** Definisi komponen-komponen tiap fragment */
        activity = getActivity();
        preview = rootView.findViewById(R.id.preview);
        prev = rootView.findViewById(R.id.prev);
        next = rootView.findViewById(R.id.next);
        klakson = rootView.findViewById(R.id.klakson);

        /** Definisi event tiap komponen */
        prev.setOnTouchListener(this);
        next.setOnTouchListener(this);
        klakson.setOnTouchListener(this);

        // Shows the image for the current index, which is not 0 when the view is recreated after
        // browsing.
        preview.setImageResource(arrayGambar[index]);

        return rootView;
    }


    /**
     * Called after every index change so the preview matches index.
     */
    protected void ubahIndexPreview() {
        preview.setImageResource(arrayGambar[index]);
    }

    protected void lakukanAnimasi() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /** Mengecek apakah komponen yang disentuh adalah klakson.
         * Gunanya agar terjadi emulasi suara klakson */
        if (v == klakson) {

            /** Deklarasi Vibration, agar handphone bergetar saat klakson berbunyi */
            Vibrator getar = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

            /** Perbuatan yang terjadi ketika layar disentuh, dan ketika layar sudah tidak disentuh */
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new player is created on every press; the matching release on ACTION_UP or
                // ACTION_CANCEL is what keeps players from piling up.
                mediaPlayer = MediaPlayer.create(activity, arraySound[index]);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                // ImageView alpha runs from 0 to 255, so 100 dims the button while it is pressed;
                // 255 restores it on release.
                klakson.setAlpha(100);

                if (!Telolet.getInstance().isStatusGetar()) {
                    // The pattern starts at once, vibrates 1000 ms, pauses 500 ms, and repeat
                    // index 0 loops it until cancel() runs on release. It only runs while the
                    // Telolet flag is false, and that flag starts out true.
                    getar.vibrate(new long[]{0L, 1000L, 500L}, 0);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {

                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

                klakson.setAlpha(255);
                if (!Telolet.getInstance().isStatusGetar()) {
                    getar.cancel();
                }

                return true;
            }
        }

        if (v == prev || v == next) {
            /** Event yang terjadi ketika tombol 'prev' disentuh */
            if (v == prev) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    prev.setAlpha(100);
                    // At index 0, prev wraps to the last image: with seven images, 0 becomes 6 and
                    // the title shows 7.
                    if (index != 0) {
                        index -= 1;
                        ubahIndexPreview();
                    } else {
                        index = arrayGambar.length - 1;
                        ubahIndexPreview();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    prev.setAlpha(255);
                }

                //ubah title
                ((MainActivity) getActivity()).getSupportActionBar().setTitle(mTitle+String.valueOf(index+1));

                return true;

            /** Event yang terjadi ketika tombol 'next' disentuh */
            } else if(v == next) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    next.setAlpha(100);
                    // At the last index, next wraps to the first: with seven images, 6 becomes 0
                    // and the title shows 1.
                    if (index != arrayGambar.length-1) {
                        index += 1;
                        ubahIndexPreview();
                    } else {
                        index = 0;
                        ubahIndexPreview();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    next.setAlpha(255);
                }

                //Edit title
                ((MainActivity) getActivity()).getSupportActionBar().setTitle(mTitle+String.valueOf(index+1));
                return true;
            }
        }
        // Returning false for any other view leaves the event unconsumed.
        return false;
    }

}
