/*
 * Holds the image and sound resource-ID arrays plus an active fragment position. Setters store the
 * passed array reference and getters return that same reference, so the caller and this holder
 * share one array.
 */
package com.dalverex.statik;

public class Statik {
    int[] arrayGambar;
    int[] arraySound;
    protected int lokasiFragment;

    public void setGambar(int[] arrayGambar) {
        this.arrayGambar = arrayGambar;
    }

    public void setSound(int[] arraySound) {
        this.arraySound = arraySound;
    }

    public int[] getGambar() {
        return arrayGambar;
    }

    public int[] getSound() {
        return arraySound;
    }

    public void setLokasiFragmentAktif(int lokasiFragment) {
        this.lokasiFragment = lokasiFragment;
    }

    public int getLokasiFragmentAktif() {
        return lokasiFragment;
    }
}
