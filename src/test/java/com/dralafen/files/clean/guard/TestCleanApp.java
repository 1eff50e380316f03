package com.dralafen.files.clean.guard;

/** Robolectric starts this (Test + the manifest's application) for every test: a fresh process on the test device, then the app's own start. */
public class TestCleanApp extends CleanApp {

    @Override
    public void onCreate() {
        AppTestSupport.freshProcess();
        AppTestSupport.device();
        super.onCreate();
    }
}
