package com.dalverex.telolet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void dibukaPadaLayarHaryanto() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("PO Haryanto 1", activity.getSupportActionBar().getTitle());
        ImageView preview = (ImageView) activity.findViewById(R.id.preview);
        assertEquals(R.drawable.haryanto_1, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }
}
