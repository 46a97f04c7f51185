/*
 * A second callback for the same BaseModel-wrapped PageInfoOfDocIndex response type, holding the
 * EmrModel given at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class DocIndexPageSecondCallback extends BaseJsonCallback<BaseModel<PageInfoOfDocIndex>> {

    final EmrModel presenter;

    DocIndexPageSecondCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
