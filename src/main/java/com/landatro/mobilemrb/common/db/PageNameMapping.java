/*
 * Maps the simple page names used by the loggers, plus variant keys chosen by BuryPointStore, to
 * the identifiers stored in current_page. Keys such as RegisterActivity01 or HtmlActivityForHelp
 * are not class names; saveBuryPoint selects them from preference flags.
 */
package com.landatro.mobilemrb.common.db;

import java.util.HashMap;
import java.util.Map;

public class PageNameMapping {
    /**
     * A double-brace initializer fills an anonymous HashMap subclass. The map is public, static
     * and mutable. A lookup of an absent name returns null, and the caller keeps the raw name.
     */
    public static Map<String, String> pageNames = new HashMap<String, String>() {{
        put("FlashActivity", "MocirePatient.GuideViewController");
        put("LoginActivity", "MocirePatient.PatientLoginViewController");
        put("RegisterActivity01", "MocirePatient.PatientRegisterViewController");
        put("RegisterActivity02", "MocirePatient.PatientResetPasswordController");//这里应该是reset pwd
        put("HomeFragment", "MocirePatient.PatientHeadPageController");
        put("EmrFragment01", "MocirePatient.PatientMedicalController_0");
        put("EmrFragment02", "MocirePatient.PatientMedicalController_1");
        put("MineFragment", "MocirePatient.PatientMineController");
        put("SecuritySettingActivity", "HBSecuritySettingsViewController");
        put("HtmlActivityForHelp", "HBUserHelpViewController");
        put("ShareAppActivity", "HBShareAppViewController");
        put("SelectMemberActivity", "MocirePatient.PatientMemberListController");
    }};
}
