/*
 * Turns a tap on a news message into navigation, after first asking the fragment to mark the
 * message read. Two independent dispatches run one after the other. The first picks a screen from
 * the message's serviceCode. The second parses extraParams as JSON and uses its "type" field
 * either to open a React Native screen or to start a private chat. Hand-off state goes through
 * static fields on ReactNativeActivity and through SPUtils and ConversationStore preferences, and
 * it is always written before the navigation call. Both dispatches can fire for the same tap.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.LeaveHospitalActivity;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mobilemrb.ui.main.push.CriticalValueActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Click listener bound to a single NewsFragment, which supplies the context, activity,
 * read-marking and the navigation calls.
 */
class MessageClickHandler implements MessageAdapter.OnItemClickListener {
    final NewsFragment fragment;
    MessageClickHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Marks the message read before any routing, so this happens even when neither dispatch
     * matches. getServiceCode must not return null, because a switch on a null String throws
     * NullPointerException before any branch runs.
     */
    @Override
    public void onItemClick(MessageVo message) {

        //红点处理逻辑
        fragment.markMessageRead(message);

        // Maps serviceCode to a small index first. Codes that are not listed keep -1, reach the
        // default branch and produce no navigation from this first dispatch.
        int i = -1;
        switch (message.getServiceCode()) {
            case "10098":
                i = 0;

                break;
            case "10089":
                i = 1;

                break;
            case "10105":
                i = 2;
                break;
            case "10041":
                i = 3;
                break;
            case "10054":
                i = 4;
                break;
        }

        // This dispatch does not return, so the JSON dispatch below still runs. For example,
        // serviceCode "10098" with extraParams {"type":"37"} opens LeaveHospitalActivity and then
        // also the InternetHospital screen.
        switch (i) {
            case 0: //出院推送
                Intent intent = new Intent(fragment.getContext(), LeaveHospitalActivity.class);
                // The raw extraParams string is passed through unparsed under the "data" extra.
                intent.putExtra("data", message.getExtraParams());
                fragment.startActivity(intent);
                break;
            case 1: //危急值推送
                Intent criticalValueIntent = new Intent(fragment.getContext(), CriticalValueActivity.class);
                criticalValueIntent.putExtra("data", message.getExtraParams());
                fragment.startActivity(criticalValueIntent);
                break;
            case 2:
                // The static field is assigned before turn2RN, so the value is already in place
                // when that navigation runs.
                ReactNativeActivity.pushInfo = message.getExtraParams();
                BusinessUtil.turn2RN(fragment.getContext(), "10105");

                break;
            case 3:

                // Index 0 and count 1 describe the one-element array built just below, which wraps
                // the single parsed extraParams object.
                ReactNativeActivity.currentIndex = 0;
                ReactNativeActivity.dataCount = 1;

                JSONArray array = new JSONArray();
                array.add(JSON.parseObject(message.getExtraParams()));
                ReactNativeActivity.sickModelArray = array.toString();
                BusinessUtil.turn2RN(fragment.getContext(),"Scan_reports");

                break;

            case 4:
                // extraParams must parse to a JSON object for this cast to succeed. "type" is
                // overwritten with "20" only in this parsed copy; the second dispatch reparses the
                // original string and still sees the original type.
                JSONObject jsonObject = (JSONObject) JSON.parse(message.getExtraParams());
                jsonObject.put("type", "20");
                // push_launcher is set true here, while the prescription branch below sets it
                // false; the flag is written before the navigation call that follows.
                SPUtils.getInstance().put("push_launcher", true);
                SPUtils.getInstance().put("pushMsg", jsonObject.toJSONString());
                BusinessUtil.turn2RN(fragment.getContext(),  "NurseService");

                break;
            default:

                break;

        }
        // The second dispatch runs only for non-empty extraParams, which must parse to a JSON
        // object. A missing "type" makes state null, and then nothing happens.
        if (!TextUtils.isEmpty(message.getExtraParams())) {
            JSONObject params = (JSONObject) JSON.parse(message.getExtraParams());
            String state = params.getString("type");
            int type = -1;
            // A null type is turned into "" so the switch cannot throw. Unlisted values leave type
            // at -1, which matches no case below. For example, "51" gives 7 and "50" gives 6, and
            // both land in the doctor-chat branch.
            switch (state == null ? "" : state) {
                case "1":
                    type = 2;
                    break;
                case "37":
                    type = 0;
                    break;
                case "38":
                    type = 1;
                    break;
                case "40":
                    type = 3;
                    break;
                case "82":
                    type = 4;
                    break;
                case "51":
                    type = 7;
                    break;
                case "50":
                    type = 6;
                    break;
                case "53":
                    type = 11;
                    break;
                case "52":
                    type = 10;
                    break;
                case "54":
                    type = 8;
                    break;
                case "55":
                    type = 9;
                    break;
                case "39":
                    type = 5;
                    break;
            }
            // Several raw types share a branch: 37/38 go to InternetHospital, 1/40 to
            // Prescription, 50/51 to doctor chat, 54/55 to nurse chat and 52/53 to pharmacist
            // chat, while 82 and 39 each have their own chat setup.
            switch (type) {
                case 0:
                case 1:
                    // If the payload has no furthConsultOrderId, getString yields null and that
                    // null is stored in the static field.
                    ReactNativeActivity.furthConsultOrderId = params.getString("furthConsultOrderId");
                    BusinessUtil.turn2RN(fragment.getContext(), "InternetHospital");
                    break;
                case 2:
                case 3://处方
                    // The in-memory params are changed to type "16" before being saved, so the
                    // stored JSON differs from extraParams in that field only.
                    params.put("type", "16");
                    SPUtils.getInstance().put("push_launcher", false);
                    SPUtils.getInstance().put("lookReportAndVisitParmas", params.toJSONString());
                    BusinessUtil.turn2RN(fragment.getContext(), "Prescription");
                    break;

                case 4:
                    // The raw extraParams string is saved under "MyConsult" before it is parsed
                    // into MyConsult. Every chat branch repeats this.
                    ConversationStore.putPreference(fragment.getContext(), "MyConsult", message.getExtraParams());

                    MyConsult extraParams = JSON.parseObject(message.getExtraParams(), MyConsult.class);
                    extraParams.setActivityType(5);
                    // The bill id comes from the message's objectId. Type 39 below uses the
                    // payload's own furthConsultOrderId instead.
                    extraParams.setConsultBillId(message.getObjectId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myConsult", extraParams);
                    // The conversation target is the payload's doctor user id, the title is the
                    // doctor name, and the bundle carries the adjusted MyConsult.
                    RongIM.getInstance().
                            startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
                                    extraParams.getdUserId(),
                                    extraParams.getDoctorUserName(), bundle);

                    break;
                case 5:
                    ConversationStore.putPreference(fragment.getContext(), "MyConsult", message.getExtraParams());

                    MyConsult myConsult = JSON.parseObject(message.getExtraParams(), MyConsult.class);
                    myConsult.setActivityType(5);
                    // The bill id is copied from a field of the same parsed payload, not from the
                    // message.
                    myConsult.setConsultBillId(myConsult.getFurthConsultOrderId());
                    Bundle myConsultBundle = new Bundle();
                    myConsultBundle.putSerializable("myConsult", myConsult);
                    RongIM.getInstance().
                            startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
                                    myConsult.getdUserId(),
                                    myConsult.getDoctorUserName(), myConsultBundle);

                    break;
                case 6:
                case 7:
                    ConversationStore.putPreference(fragment.getContext(), "MyConsult", message.getExtraParams());

                    MyConsult docConsult = JSON.parseObject(message.getExtraParams(), MyConsult.class);
                    // Doctor chats set activityType 2 and leave the bill id as parsed, unlike
                    // types 82 and 39.
                    docConsult.setActivityType(2);
                    Bundle docBundle = new Bundle();
                    docBundle.putSerializable("myConsult", docConsult);
                    RongIM.getInstance().
                            startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
                                    docConsult.getdUserId(),
                                    docConsult.getDoctorUserName(), docBundle);
                    break;

                case 8:
                case 9:
                    ConversationStore.putPreference(fragment.getContext(), "MyConsult", message.getExtraParams());

                    MyConsult nurseConsult = JSON.parseObject(message.getExtraParams(), MyConsult.class);

                    // The from-type is fixed to "nurse". activityType is 2 only when serviceCode
                    // is "10070", otherwise 6. That code is not in the first dispatch, so it only
                    // routes here.
                    nurseConsult.setFromType("nurse");
                    if ("10070".equals(message.getServiceCode())) {
                        nurseConsult.setActivityType(2);
                    } else {
                        nurseConsult.setActivityType(6);
                    }
                    Bundle nurseBundle = new Bundle();
                    nurseBundle.putSerializable("myConsult", nurseConsult);
                    RongIM.getInstance().
                            startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
                                    nurseConsult.getdUserId(),
                                    nurseConsult.getDoctorUserName(), nurseBundle);
                    break;


                case 10:
                case 11:
                    //药剂咨询消息

                    ConversationStore.putPreference(fragment.getContext(), "MyConsult", message.getExtraParams());

                    MyConsult pharmacistConsult = JSON.parseObject(message.getExtraParams(), MyConsult.class);
                    // Pharmacist chats use activityType 2 with from-type "pharmacist" and keep the
                    // bill id from the payload.
                    pharmacistConsult.setActivityType(2);
                    pharmacistConsult.setFromType("pharmacist");
                    Bundle pharmacistBundle = new Bundle();
                    pharmacistBundle.putSerializable("myConsult", pharmacistConsult);
                    RongIM.getInstance().
                            startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
                                    pharmacistConsult.getdUserId(),
                                    pharmacistConsult.getDoctorUserName(), pharmacistBundle);

                    break;
            }
        }

    }
}
