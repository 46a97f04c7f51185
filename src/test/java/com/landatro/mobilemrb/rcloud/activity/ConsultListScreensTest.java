/*
 * Builds each list screen the order detail opens, seeding its data directly, and checks the texts
 * shown and where a tap leads. The image preview pages through two attachments and closes from its
 * back control. The questionnaire list opens HtmlActivity with the question's URL, and the purpose
 * list shows the purpose name. The visit list shows a record and, when tapped, opens
 * ReactNativeActivity after storing a cache key and a JSON message for the page.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.model.ConsultAttach;
import com.landatro.mobilemrb.rcloud.model.FurthConsultPurposeVos;
import com.landatro.mobilemrb.rcloud.model.Question;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import app.base.lib.common.ui.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.layout;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists the order detail's tiles open: pictures, questionnaires, purposes, records. */
@RunWith(RobolectricTestRunner.class)
public class ConsultListScreensTest {

    @Test
    public void picturesPageThroughAndGoBack() {
        // Two attachments, so the counter reads position over total: "1/2" at start, "2/2" after
        // the pager moves to index 1.
        ArrayList<ConsultAttach> attachList = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            ConsultAttach attach = new ConsultAttach();
            attach.setAttachUrl("file:///" + name);
            attachList.add(attach);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreViewActivity.class).putExtra("attachList", attachList);
        ImagePreViewActivity a = Robolectric.buildActivity(ImagePreViewActivity.class, intent).setup().get();
        TextView count = a.findViewById(R.id.tv_count);
        assertEquals("1/2", count.getText().toString());
        ((ViewPager) a.findViewById(R.id.big_img_vp)).setCurrentItem(1);
        // The counter is checked right after setCurrentItem, without idling the looper, so it is
        // expected to update synchronously.
        assertEquals("2/2", count.getText().toString());
        a.findViewById(R.id.line_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void listsQuestionnairesPurposesAndRecordsAndOpensThem() {
        // The chat the lists were opened from stays below them and starts the pages they open.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity is pushed onto ActivityStack as the chat below the lists. The form
        // intent is read from its shadow, not from the questions screen.
        ActivityStack.getInstance().push(chat);
        Question question = new Question();
        question.setQuestionTitle("流调问卷");
        question.setQuestionUrl("http://forms.example/q1");
        // The list reads its data from a static field, so it must be assigned before the screen is
        // built.
        QestionListActivity.questionList = List.of(question);
        QestionListActivity questions = Robolectric.buildActivity(QestionListActivity.class).setup().get();
        // layout gives the decor view a 1080-pixel width so the RecyclerView creates its rows.
        // texts then yields the title "问卷" followed by the one row's title.
        assertEquals(List.of("问卷", "流调问卷"), texts(layout(questions.getWindow().getDecorView())));
        ((RecyclerView) questions.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent form = shadowOf(chat).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("http://forms.example/q1", form.getStringExtra("webUrl"));

        FurthConsultPurposeVos purpose = new FurthConsultPurposeVos();
        purpose.setQuestionName("复诊续方问卷");
        NucleicAcidActivity.purposeList = List.of(purpose);
        NucleicAcidActivity purposes = Robolectric.buildActivity(NucleicAcidActivity.class).setup().get();
        assertTrue(texts(layout(purposes.getWindow().getDecorView())).contains("复诊续方问卷"));

        VisitRecord record = new VisitRecord();
        // visitType "0" is expected to show as "门诊". The doctor line below joins name plus "医生",
        // department and a trailing "/", giving "周医生/神经内科/".
        record.setVisitType("0");
        record.setVisitTime("2023-12-30");
        record.setDiagnosis("偏头痛");
        record.setDoctorName("周");
        record.setDeptName("神经内科");
        ArrayList<VisitRecord> records = new ArrayList<>(List.of(record));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitListActivity.class)
                .putExtra("recordList", records).putExtra("consultType", "2");
        VisitListActivity visits = Robolectric.buildActivity(VisitListActivity.class, intent).setup().get();
        assertEquals(List.of("病历", "门诊", "2023-12-30", "偏头痛", "周医生/神经内科/"),
                texts(layout(visits.getWindow().getDecorView())));
        ((RecyclerView) visits.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The tap starts ReactNativeActivity from the visit list itself, not from the stacked
        // chat.
        assertEquals(ReactNativeActivity.class.getName(), shadowOf(visits).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PatientCounseling_MedicalBrowse", CommonParams.cachedKey);
        // consultType "2" from the intent is expected to reappear as sourceModule "2" in the
        // consult_message_to_rn JSON stored for the page.
        assertEquals("2", JSON.parseObject(SPUtils.getInstance().getString("consult_message_to_rn")).getString("sourceModule"));
    }
}
