/*
 * Robolectric tests drive MainActivity the way a user would, with options-menu picks, touch events
 * on the prev, next and horn images, and checks on the action-bar title, the preview drawable, the
 * current MediaPlayer and the vibrator. Telolet is a singleton that keeps its index and vibration
 * flag between tests, so tearDown puts both back to their start values. Brand data sits in
 * parallel arrays indexed by brand, where SUARA_PERTAMA[m + 1] - SUARA_PERTAMA[m] gives a brand's
 * picture count. For example, Haryanto has 9 - 1 = 8 pictures and Budiman has 47 - 41 = 6.
 */
package com.dalverex.telolet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalverex.statik.Telolet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Urutan merek sesuai nomor suara: klakson pertama tiap merek, dan satu lewat yang terakhir. */
    private static final int[] MENU_MEREK = { R.id.haryanto, R.id.sumber_alam, R.id.garuda_mas,
            R.id.handoyo, R.id.pahala_kencana, R.id.budiman };
    private static final String[] JUDUL = { "PO Haryanto", "Sumber Alam", "Garuda Mas",
            "PO Handoyo", "Pahala Kencana", "PO Budiman" };
    private static final String[] GAMBAR = { "haryanto", "sumber_alam", "garuda_mas", "handoyo",
            "pahala_kencana", "budiman" };
    private static final int[] SUARA_PERTAMA = { 1, 9, 16, 25, 34, 41, 47 };

    private MainActivity activity;
    private MediaPlayer player;

    @Before
    public void setUp() {
        // The host's stand-in player reads no audio: it is told each source is a playable sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        // Each new MediaPlayer overwrites the field, so after a horn press it holds the player
        // that press created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        // setup() runs the activity through create, start and resume, so the Haryanto fragment and
        // the options menu exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both tests and menu picks change the singleton, so a leftover flag or index would carry
        // into the next test. This resets vibration to off (true) and the index to the first
        // picture.
        Telolet.getInstance().setStatusGetar(true);
        Telolet.getInstance().setIndex(0);
    }

    @Test
    public void dibukaPadaLayarHaryanto() {
        assertEquals("PO Haryanto 1", judul());
        assertEquals(R.drawable.haryanto_1, gambarTampil());
    }

    @Test
    public void menuMenggantiMerek() {
        pilihMenu(R.id.pahala_kencana);

        assertEquals("Pahala Kencana 1", judul());
        assertEquals(R.drawable.pahala_kencana_1, gambarTampil());
    }

    @Test
    public void panahMenggeserGambarDanIndexHaryanto() {
        ImageView prev = activity.findViewById(R.id.prev);
        ImageView next = activity.findViewById(R.id.next);

        // Prev acts on ACTION_DOWN. From picture 1 it wraps to Haryanto 8, whose zero-based index
        // is 7, and the image dims to alpha 100 while held.
        sentuh(prev, MotionEvent.ACTION_DOWN);
        assertEquals(100, prev.getImageAlpha());
        assertEquals("PO Haryanto 8", judul());
        assertEquals(R.drawable.haryanto_8, gambarTampil());
        assertEquals(7, Telolet.getInstance().getIndex());
        sentuh(prev, MotionEvent.ACTION_UP);
        assertEquals(255, prev.getImageAlpha());

        sentuh(next, MotionEvent.ACTION_DOWN);
        assertEquals(100, next.getImageAlpha());
        sentuh(next, MotionEvent.ACTION_UP);
        assertEquals(255, next.getImageAlpha());
        // Next wraps from picture 8 back to picture 1, index 0.
        assertEquals("PO Haryanto 1", judul());
        assertEquals(0, Telolet.getInstance().getIndex());
    }

    @Test
    public void klaksonBerbunyiSelamaDitahan() {
        ImageView klakson = activity.findViewById(R.id.klakson);

        sentuh(klakson, MotionEvent.ACTION_DOWN);
        assertEquals(sumber(R.raw.klakson_1), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(100, klakson.getImageAlpha());

        sentuh(klakson, MotionEvent.ACTION_UP);
        // Releasing the horn ends that player instead of just pausing it.
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(255, klakson.getImageAlpha());
    }

    @Test
    public void getarHanyaSetelahMenuDicentang() {
        View klakson = activity.findViewById(R.id.klakson);
        ShadowVibrator getar = shadowOf(
                (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        sentuh(klakson, MotionEvent.ACTION_DOWN);
        sentuh(klakson, MotionEvent.ACTION_UP);
        // Vibration starts off, because the flag is true after tearDown.
        assertFalse(getar.isVibrating());

        // The first pick checks the item and stores false, which turns on vibration for the next
        // press.
        pilihMenu(R.id.getar);
        assertTrue(menu().findItem(R.id.getar).isChecked());
        assertFalse(Telolet.getInstance().isStatusGetar());
        sentuh(klakson, MotionEvent.ACTION_DOWN);
        assertTrue(getar.isVibrating());
        // Android reads this as a 0 ms wait, 1000 ms on and 500 ms off, and a repeat index of 0
        // loops the pattern from the start until it is cancelled.
        assertArrayEquals(new long[] { 0, 1000, 500 }, getar.getPattern());
        assertEquals(0, getar.getRepeat());
        sentuh(klakson, MotionEvent.ACTION_UP);
        assertTrue(getar.isCancelled());
        sentuh(klakson, MotionEvent.ACTION_DOWN);
        assertTrue(getar.isVibrating());
        sentuh(klakson, MotionEvent.ACTION_CANCEL);
        assertFalse(getar.isVibrating());

        pilihMenu(R.id.getar);
        assertFalse(menu().findItem(R.id.getar).isChecked());
        assertTrue(Telolet.getInstance().isStatusGetar());
    }

    /**
     * Every brand: prev wraps from the first picture to the last and next back again, and each
     * picture's horn plays its own sound and stops on release.
     */
    @Test
    public void setiapGambarMemutarKlaksonPasangannya() {
        for (int m = 0; m < MENU_MEREK.length; m++) {
            pilihMenu(MENU_MEREK[m]);
            // For example, Sumber Alam (m = 1) has 16 - 9 = 7 pictures.
            int jumlah = SUARA_PERTAMA[m + 1] - SUARA_PERTAMA[m];
            ImageView klakson = activity.findViewById(R.id.klakson);
            View next = activity.findViewById(R.id.next);

            // Prev from picture 1 wraps to the last picture, and the following next wraps back to
            // 1, so the loop starts at picture 1.
            ketuk(activity.findViewById(R.id.prev));
            assertEquals(JUDUL[m] + " " + jumlah, judul());
            ketuk(next);

            for (int i = 1; i <= jumlah; i++) {
                assertEquals(JUDUL[m] + " " + i, judul());
                assertEquals(id(GAMBAR[m] + "_" + i, "drawable"), gambarTampil());

                sentuh(klakson, MotionEvent.ACTION_DOWN);
                // Sound number is the brand's first sound plus i - 1, so Sumber Alam picture 3
                // expects klakson_11 (9 + 3 - 1).
                assertEquals(sumber(id("klakson_" + (SUARA_PERTAMA[m] + i - 1), "raw")),
                        shadowOf(player).getDataSource());
                // Lepas jari bergantian dengan gerakan yang dibatalkan sistem.
                sentuh(klakson, i % 2 == 0 ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP);
                assertEquals(State.END, shadowOf(player).getState());
                assertEquals(255, klakson.getImageAlpha());

                ketuk(next);
            }
            // After the last picture, the loop's final next wraps back to picture 1.
            assertEquals(JUDUL[m] + " 1", judul());
        }
    }

    private Menu menu() {
        return shadowOf(activity).getOptionsMenu();
    }

    private void pilihMenu(int id) {
        // This goes through onOptionsItemSelected. Idling the main looper then runs the fragment
        // commit, which would otherwise leave the old brand's views in place.
        menu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sentuh(View view, int action) {
        // A zero-time event at the origin, sent straight to the view so its touch listener
        // receives it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void ketuk(View view) {
        sentuh(view, MotionEvent.ACTION_DOWN);
        sentuh(view, MotionEvent.ACTION_UP);
    }

    private CharSequence judul() {
        return activity.getSupportActionBar().getTitle();
    }

    private int gambarTampil() {
        ImageView preview = activity.findViewById(R.id.preview);
        // Compares by the resource id the drawable was created from, since drawable instances
        // cannot be compared directly.
        return shadowOf(preview.getDrawable()).getCreatedFromResId();
    }

    private int id(String nama, String jenis) {
        // Looks up generated ids by name, such as haryanto_3 or klakson_11, so the loop can build
        // the expected resource names.
        return activity.getResources().getIdentifier(nama, jenis, activity.getPackageName());
    }

    private DataSource sumber(int resId) {
        // The expected player source is an android.resource URI built from the package name and
        // the raw resource id.
        return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + resId);
    }
}
