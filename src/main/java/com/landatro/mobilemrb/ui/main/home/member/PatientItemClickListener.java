/*
 * Handles a tap on a member-list row by opening a public service for the tapped patient,
 * dispatching on the service code. The service is read from the hosting activity's launch intent,
 * not from the row. Some codes call helper methods on the activity. Others store the patient in
 * static fields on ReactNativeActivity and then open a React Native page named by a string, some
 * of them only after a bound-card check that otherwise shows a toast. Two codes derive sex and age
 * from the patient's ID number before starting smart triage.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 成员列表的点击事件，按服务编码打开所选成员的对应服务
 */

class PatientItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The hosting screen; it supplies the launch intent, the open and bind-card helpers, and the
     * Context for navigation.
     */
    final SelectMemberActivity activity;

    PatientItemClickListener(SelectMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter items are cast to Patient, so this adapter must hold only Patient objects.
        Patient item = (Patient) adapter.getItem(position);
        // The service is fetched again on every click, so every row of this list opens the same
        // service, each for a different patient.
        AisAppPubService aisAppPubServices = (AisAppPubService) activity.getIntent().getSerializableExtra(SelectMemberActivity.pubServiceExtra);
        String serviceCode = aisAppPubServices.getServiceCode();
        switch (serviceCode){
            case "000003":
                activity.openHealthIndex(item, aisAppPubServices);
                break;
            //用药指导
            case "10026":
                // The static fields are written before turn2RN so that the React Native page
                // started next can read this patient's id and name.
                ReactNativeActivity.currentPid = item.getPid();
                ReactNativeActivity.currentName = item.getName();
                BusinessUtil.turn2RN(activity, "MedicationGuide");
                break;
            case "10035":
                // pendingPatient is set before openPatient runs, so the patient is already in
                // place when that call proceeds.
                ReactNativeActivity.pendingPatient = item;
                BusinessFacade.getInstance().openPatient(activity, item);
                break;
            case "10023":
                // This code and the next three all take the same openService path, with both the
                // patient and the service.
                activity.openService(item, aisAppPubServices);
                break;
            case "10037":
                activity.openService(item, aisAppPubServices);
                break;
            case "10022":
                activity.openService(item, aisAppPubServices);
                break;
            case "10110":
                activity.openService(item, aisAppPubServices);
                break;
            case "000008":
                // Only a patient with a bound card gets the React Native page; otherwise the
                // screen stays put and a toast is shown.
                if(activity.hasBindCard(item)){
                    ReactNativeActivity.selectedPatient = item;
                    BusinessUtil.turn2RN(activity, "OperationState");
                }else {
                    ToastUtils.show(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                }
                break;
            case "10068"://开门诊预约
                if(activity.hasBindCard(item)){
                    // As in the case above, selectedPatient must be assigned before the page is
                    // opened.
                    ReactNativeActivity.selectedPatient = item;
                    BusinessUtil.turn2RN(activity, "PreRegistry");
                }else {
                    ToastUtils.show(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                }
                break;
            case "000006":
                if(activity.hasBindCard(item)){
                    ReactNativeActivity.selectedPatient=item;
                    BusinessUtil.turn2RN(activity,"MRPrint");
                }else {
                    ToastUtils.show(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                }
                break;
            case "10099"://智能导诊服务需要传参
            case "10024":
                // ageStr and patientSex stay empty unless the ID number and its type are both
                // non-empty and the type is "1", so triage may receive empty strings.
                String ageStr="";
                String patientSex = "";
                // Set when the sex digit is odd; it is applied only after both ID-length branches
                // have finished.
                boolean flag = false;
                String idcard = item.getPatientSn();
                String patientName = item.getName();
                String idType = item.getIdType();//证件类型

                if(!TextUtils.isEmpty(idcard)&& !StringUtils.isEmpty(idType)){
                    if("1".equals(idType)){//有效的身份证号
                        // Once a type-"1" ID is found, sex defaults to the female value and is
                        // switched to the male value later only if flag is set.
                        patientSex = "女";
                        int length = idcard.length();
                        //识别18位身份证
                        if(length==18){
                            //截取从第6位，拿到出生日期
                            String substring = idcard.substring(6);
                            // For an 18-character ID, characters 6 to 9 give the birth year, and
                            // character 16 is the sex digit.
                            String birth = substring.substring(0, 4);
                            String birthM = substring.substring(4).substring(0, 2);
                            String sex = idcard.substring(16).substring(0, 1);
                            //根据奇偶数来来判断性别
                            if(Integer.parseInt(sex)%2!=0){
                                flag=true;
                            }
                            //根据出生日期算出年龄
                            Date currentTime = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String currentYear = formatter.format(currentTime).substring(0, 4);
                            String currentMonth = formatter.format(currentTime).substring(5, 7);
                            // Age here is a plain difference of years: a birth year ten below the
                            // current year gives "10", whatever the month.
                            int age = Integer.parseInt(currentYear)-Integer.parseInt(birth);
                            ageStr=age+"";
                        }
                        else {
                            // Any length other than 18 is read as a 15-character ID: characters 6
                            // and 7 with "19" in front give the year, 8 and 9 the month, and 14
                            // the sex digit. An ID shorter than 15 characters throws
                            // StringIndexOutOfBoundsException.
                            String birth = "19" + idcard.substring(6, 8);
                            String birthM = idcard.substring(8, 10);
                            String sex = idcard.substring(14, 15);
                            if(Integer.parseInt(sex)%2!=0){
                                flag=true;
                            }
                            Date currentTime = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String currentYear = formatter.format(currentTime).substring(0, 4);
                            String currentMonth = formatter.format(currentTime).substring(5, 7);
                            int age;
                            // A birth month up to and including the current month counts the full
                            // year difference. For example, with birth month 08, current month 03
                            // and a ten-year gap, the age is 9.
                            if(Integer.parseInt(birthM) <=Integer.parseInt(currentMonth)){
                                age = Integer.parseInt(currentYear) - Integer.parseInt(birth);
                            }else{
                                age = Integer.parseInt(currentYear) - Integer.parseInt(birth) - 1;
                            }
                            ageStr=age+"";
                        }

                    }
                }
                if (flag) {
                    patientSex = "男";
                }
                // The patient's pid and name go along with the derived sex and age.
                BusinessUtil.turn2smartTriage(activity, aisAppPubServices, patientSex, ageStr,item.getPid(),patientName);
                break;
            default:
                // Any code not listed opens a mini program only when the target page type is "5";
                // any other type does nothing.
                if (aisAppPubServices.getTargetPageType().equals("5"))
                    BusinessUtil.operateMiniProgram(activity, aisAppPubServices.getTargetUrl(), item);
        }
    }
}
