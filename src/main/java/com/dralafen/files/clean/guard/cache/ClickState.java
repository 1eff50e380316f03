package com.dralafen.files.clean.guard.cache;

/**
 * What the user did on the main screen, for the exit popup: clean shown, speed clicked, and how
 * many features were opened.
 */
public class ClickState {
    public int count;
    public boolean shown;
    public boolean clicked;

    public void markClicked() {
        clicked = true;
        count++;
    }

    public void incrementCount() {
        count++;
    }

    public void show() {
        shown = true;
        count++;
    }
}
