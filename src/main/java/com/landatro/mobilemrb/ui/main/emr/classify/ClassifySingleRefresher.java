/*
 * Runnable that shows the refresh spinner of a ClassifyLayoutForSingle's swipe layout; the
 * layout's views must be bound before it runs.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

class ClassifySingleRefresher implements Runnable {
    final ClassifyLayoutForSingle single;

    ClassifySingleRefresher(ClassifyLayoutForSingle clf) {
        this.single = clf;
    }

    @Override
    public void run() {
        single.mSrlClassify.setRefreshing(true);
    }
}
