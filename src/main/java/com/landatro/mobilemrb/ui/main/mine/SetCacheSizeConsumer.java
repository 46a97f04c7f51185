/*
 * Forwards the formatted cache size emitted by loadCacheSize to the view's onMessage.
 */
package com.landatro.mobilemrb.ui.main.mine;

import io.reactivex.functions.Consumer;

class SetCacheSizeConsumer implements Consumer<String> {
    final MinePresenter presenter;

    SetCacheSizeConsumer(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String size) throws Exception {
        presenter.getView().onMessage(size);
    }
}
