package com.dralafen.files.clean.guard.cache;

/**
 * Moves the highlight over the home items 1 to 10 (the CleanTimeTracker ids), one step per call
 * of advance().
 */
public class MainItemCycler {
    private static final int ITEM_COUNT = 10;
    private static volatile MainItemCycler instance;

    private int current = 0;

    public static MainItemCycler getInstance() {
        if (instance == null) {
            synchronized (MainItemCycler.class) {
                if (instance == null) {
                    instance = new MainItemCycler();
                }
            }
        }
        return instance;
    }

    public void advance() {
        current = current % ITEM_COUNT + 1;
    }

    /**
     * 1 for the highlighted item, 0 for the others.
     */
    public int isCurrent(int item) {
        return item == current ? 1 : 0;
    }
}
