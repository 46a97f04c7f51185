/*
 * Empty view contract used as NewsPresenter's view type; it declares no methods.
 */
package com.landatro.mobilemrb.ui.main.news;

public interface NewsView {
}
