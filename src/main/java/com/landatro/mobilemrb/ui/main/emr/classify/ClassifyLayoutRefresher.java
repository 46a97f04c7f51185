/*
 * Runnable that switches on the refresh spinner of a ClassifyLayout's swipe layout; the views must
 * already be bound when it runs.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

class ClassifyLayoutRefresher implements Runnable {
    final ClassifyLayout layout;

    ClassifyLayoutRefresher(ClassifyLayout source) {
        layout = source;
    }

    @Override
    public void run() {
        layout.mSrlClassify.setRefreshing(true);
    }
}
