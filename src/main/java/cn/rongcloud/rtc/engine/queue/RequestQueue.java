/*
 * Serialises stream publish, unpublish, subscribe, unsubscribe and subscription-update requests so
 * the engine runs only one at a time. Each public enqueue method wraps the caller's callback in a
 * ResultCallbackWrapper and builds a StreamRequest. That request's completion listener clears the
 * busy flag and starts the next request. The new request is offered to the FIFO queue and then run
 * at once if nothing is running. The busy flag is the only state shared between enqueueing,
 * completion and cancelAll, and a request starts only while it is false.
 */
package cn.rongcloud.rtc.engine.queue;

import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.engine.RtcEngineImpl;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RequestQueue {

    private Queue<StreamRequest> queue = new LinkedList<>();
    /**
     * True from the moment a request is handed to the engine until its StreamRequest completion
     * listener fires or cancelAll resets it.
     */
    private boolean busy = false;
    private RtcEngineImpl engine;

    public RequestQueue(RtcEngineImpl engine) {
        this.engine = engine;
    }

    /** Starts the next queued request unless one is already running. */
    private void processNext() {
        RTCEngine.getInstance().checkThread();
        if (busy) {
            return;
        }
        StreamRequest request = pollRequest();
        if (request == null) {
            return;
        }
        // Set before dispatch so that a completion delivered synchronously inside the engine call,
        // which resets busy and re-enters processNext, is not overwritten with true afterwards.
        busy = true;
        // The size is read after the poll, so it counts only the requests still waiting behind
        // this one.
        ReportUtil.libStatus(
                ReportUtil.TAG.PUBSUBQUEUEPOLL, "type|size", request.getType(), queue.size());
        switch (request.getType()) {
            case 7:
                engine.unpublishDefaultStreams(request.getCallback());
                break;
            case 3:
                engine.subscribeStreams(request.getStreams(), request.getCallback());
                break;
            case 4:
                engine.publishDefaultStreams(request.getCallback());
                break;
            case 1:
                engine.publishStreams(request.getStreams(), request.getCallback());
                break;
            case 2:
                engine.unpublishStreams(request.getStreams(), request.getCallback());
                break;
            case 5:
                engine.unsubscribeStreams(request.getStreams(), request.getCallback());
                break;
            case 6:
                // Type 6 needs the request data to be a non-null Boolean; any other value throws
                // here during dispatch.
                engine.updateSubscription(
                        ((Boolean) request.getData()).booleanValue(),
                        request.getStreams(),
                        request.getCallback());
                break;
            default:
                break;
        }
    }

    private StreamRequest pollRequest() {
        RTCEngine.getInstance().checkThread();
        return queue.poll();
    }

    public void publish(
            int requestType, List<? extends RCRTCStream> list, IRCRTCFailedCallback callback) {
        enqueue(requestType, list, callback, null, true);
    }

    public void publishWithFlag(
            int requestType,
            List<? extends RCRTCStream> list,
            boolean needDispatchCallback,
            IRCRTCFailedCallback callback) {
        enqueue(requestType, list, callback, null, needDispatchCallback);
    }

    public void publishWithData(
            int requestType,
            List<? extends RCRTCStream> list,
            Object data,
            IRCRTCFailedCallback callback) {
        enqueue(requestType, list, callback, data, true);
    }

    private void enqueue(
            int requestType,
            List<? extends RCRTCStream> list,
            IRCRTCFailedCallback callback,
            Object data,
            boolean needDispatchCallback) {
        StreamRequest request =
                new StreamRequest(
                        requestType,
                        (List) list,
                        data,
                        new ResultCallbackWrapper(callback, needDispatchCallback),
                        new StreamRequest.CompletionListener() {
                            @Override
                            public void onComplete() {
                                busy = false;
                                processNext();
                            }
                        });
        // Offering before processNext lets an idle queue start this very request, while a busy
        // queue leaves it waiting for the current request's completion.
        offer(request);
        processNext();
    }

    private boolean offer(StreamRequest request) {
        RTCEngine.getInstance().checkThread();
        ReportUtil.libStatus(
                ReportUtil.TAG.PUBSUBQUEUEOFFER, "type|size", request.getType(), queue.size());
        return queue.offer(request);
    }

    /**
     * Fails every waiting request with ILLEGALSTATE, but the request already running is not
     * notified here; its later completion still resets busy and calls processNext.
     */
    public void cancelAll() {
        RTCEngine.getInstance().checkThread();
        StreamRequest request;
        while ((request = queue.poll()) != null) {
            ReportUtil.libStatus(ReportUtil.TAG.PUBSUBQUEUECANCEL, "type", request.getType());
            request.notifyIllegalState();
        }
        busy = false;
        queue.clear();
    }
}
