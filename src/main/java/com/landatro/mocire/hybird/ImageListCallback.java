/*
 * Sends the picked images back to the page as a JSON message shaped
 * {"data":{"callbackId":...,"responseData":[...]}}, built with Gson and delivered through
 * dispatchMessage. It has to run on the UI thread because that call evaluates script in the
 * WebView.
 */
package com.landatro.mocire.hybird;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ImageListCallback implements Runnable{

    final WebviewBridgeActivity activity;
    final List images;
    ImageListCallback(WebviewBridgeActivity activity,List images){
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        Map map = new HashMap();
        Map<String, Object> mapData = new HashMap<>();
        // Read when the callback runs, not when it is built, so it carries the id from the most
        // recent chooseImage request.
        mapData.put("callbackId", activity.chooseImageCallbackId);
        mapData.put("responseData", images);
        map.put("data", mapData);
        Gson gson = new Gson();
        String messageBeanJson = gson.toJson(map);
        activity.dispatchMessage(messageBeanJson);
    }
}
