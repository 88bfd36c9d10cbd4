/*
 * Process-wide holder, reached through getInstance(), of the vibration flag statusGetar and an
 * index. The flag starts true, and setInstance replaces the shared object that later getInstance
 * calls return.
 */
package com.dalverex.statik;

public class Telolet {
    private static Telolet instance = new Telolet();
    private int index;

    public static Telolet getInstance() {
        return instance;
    }

    public static void setInstance(Telolet instance) {
        Telolet.instance = instance;
    }

    private Telolet(){}

    public boolean isStatusGetar() {
        return statusGetar;
    }

    public void setStatusGetar(boolean statusGetar) {
        this.statusGetar = statusGetar;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean statusGetar = true;
}
