package com.landatro.mobilemrb.ui.main.emr;

/**
 * Each call to a() is forwarded to layout.onLoadMore().
 */
class LayoutLoadMoreListener implements b.d.a.a.a.g.c_2 {

  final BaseBusinessLayout layout;

  LayoutLoadMoreListener(BaseBusinessLayout layout) {
    this.layout = layout;
  }

  @Override
  public void a() {
    layout.onLoadMore();
  }

}
