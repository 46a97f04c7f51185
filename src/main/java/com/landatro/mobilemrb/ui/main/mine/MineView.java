/*
 * Callbacks of the mine screen's view: one gets a count, one gets a text message.
 */
package com.landatro.mobilemrb.ui.main.mine;

public interface MineView {

    void onResult(int size);
    void onMessage(String data);
}
