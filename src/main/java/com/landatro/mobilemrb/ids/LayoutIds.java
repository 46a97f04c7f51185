/*
 * Re-exports layout resource ids from the app's R class as public constants, each named exactly
 * like its resource.
 */
package com.landatro.mobilemrb.ids;

import com.belrirel.fsyy.R;

/**
 * 布局 id
 */
public final class LayoutIds {
    /**
     * Each constant refers directly to R.layout of the same name, so renaming or deleting a layout
     * resource fails the build here as well as at its other uses.
     */
    public static final int activity_consult_vote = R.layout.activity_consult_vote;
    public static final int activity_conversation = R.layout.activity_conversation;
    public static final int activity_conversation_list = R.layout.activity_conversation_list;
    public static final int activity_image_preview = R.layout.activity_image_preview;
    public static final int activity_myconsult_list = R.layout.activity_myconsult_list;
    public static final int activity_sub_conversation_list = R.layout.activity_sub_conversation_list;
    public static final int activity_visit_list = R.layout.activity_visit_list;
    public static final int dialog_consult_cancel_order = R.layout.dialog_consult_cancel_order;
    /**
     * The same resource CustomDialog.Builder.create inflates, where the title, message, ensure and
     * cancle views must exist.
     */
    public static final int dialog_custom_layout = R.layout.dialog_custom_layout;
    public static final int header_toast = R.layout.header_toast;
    public static final int item_big_img = R.layout.item_big_img;
    /**
     * Names such as item_datail and item_qestion must match the resource file names as written,
     * spelling included.
     */
    public static final int item_datail = R.layout.item_datail;
    public static final int item_hospital_dialog = R.layout.item_hospital_dialog;
    public static final int item_imkit_checklist_message = R.layout.item_imkit_checklist_message;
    public static final int item_imkit_healthrecord_message = R.layout.item_imkit_healthrecord_message;
    public static final int item_imkit_medical_message = R.layout.item_imkit_medical_message;
    public static final int item_imkit_prescribe_message = R.layout.item_imkit_prescribe_message;
    public static final int item_imkit_report_message = R.layout.item_imkit_report_message;
    public static final int item_imkit_tips_message = R.layout.item_imkit_tips_message;
    public static final int item_imkit_visit_message = R.layout.item_imkit_visit_message;
    public static final int item_imkit_xiehe_form_message = R.layout.item_imkit_xiehe_form_message;
    public static final int item_myconsult = R.layout.item_myconsult;
    public static final int item_private_conversation_provider = R.layout.item_private_conversation_provider;
    public static final int item_qestion = R.layout.item_qestion;
    public static final int item_visit = R.layout.item_visit;
    public static final int layout_hospital_dialog = R.layout.layout_hospital_dialog;
    public static final int view_conversation_order_detail = R.layout.view_conversation_order_detail;
    public static final int view_conversation_titlebar = R.layout.view_conversation_titlebar;
}
