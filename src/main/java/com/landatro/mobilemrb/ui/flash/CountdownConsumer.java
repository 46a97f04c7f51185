/*
 * Updates the skip button's label on each countdown tick and leaves the splash screen when the
 * tick count reaches 3.
 */
package com.landatro.mobilemrb.ui.flash;

import com.belrirel.fsyy.R;

import io.reactivex.functions.Consumer;

class CountdownConsumer implements Consumer<Long> {
    final FlashActivity activity;

    CountdownConsumer(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long count) throws Exception {
        // Ticks 0, 1, 2 and 3 show 3, 2, 1 and 0 in the label, and the last tick navigates.
        activity.mBtnSkip.setText(String.format(
                activity.getString(R.string.txt_flash_skip),
                String.valueOf(3L - count)));
        if (count == 3L) {
            activity.goToNextPage();
        }
    }
}
