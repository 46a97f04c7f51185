/*
 * Feeds rating-bar changes into the vote activity's whole-number score.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.view.RatingBar;

class ConsultVoteRatingListener implements RatingBar.OnRatingChangeListener {

    final ConsultVoteActivity activity;

    ConsultVoteRatingListener(ConsultVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(float ratingCount) {
        // Math.round rounds halves up, so a rating of 3.5 stores 4 and 2.4 stores 2.
        activity.score = Math.round(ratingCount);
    }
}
