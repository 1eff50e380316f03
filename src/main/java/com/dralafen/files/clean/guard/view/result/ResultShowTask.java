package com.dralafen.files.clean.guard.view.result;

/**
 * Runs shortly after the result page is shown and rebuilds its list, so the recommendation cards
 * follow the permissions granted by then.
 */
final class ResultShowTask implements Runnable {
    private final CleanResultView view;

    ResultShowTask(CleanResultView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshItems();
    }
}
