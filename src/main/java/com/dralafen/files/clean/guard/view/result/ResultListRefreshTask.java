package com.dralafen.files.clean.guard.view.result;

/**
 * Runs shortly after each rebuild of the result list and scrolls it back to the head row.
 */
final class ResultListRefreshTask implements Runnable {
    private final CleanResultView view;

    ResultListRefreshTask(CleanResultView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.mRecyclerView.scrollToPosition(0);
    }
}
