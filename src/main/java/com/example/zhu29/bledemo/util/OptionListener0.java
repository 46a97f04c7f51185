/*
 * Handles one box of the SuggerDialog option group. When that box becomes checked, it records "0"
 * in the builder's selectedValue and unchecks the seven other boxes given at construction. The
 * fields take the boxes in argument order, so checkBox0 here holds the dialog's second box.
 */
package com.example.zhu29.bledemo.util;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class OptionListener0
        implements CompoundButton.OnCheckedChangeListener
{
    OptionListener0(
            final SuggerDialog.SuggerDialogBuilder owner,
            final CheckBox checkBox0, final CheckBox checkBox1,
            final CheckBox checkBox2, final CheckBox checkBox3,
            final CheckBox checkBox4, final CheckBox checkBox5,
            final CheckBox checkBox6)
    {
        this.owner = owner;
        this.checkBox0 = checkBox0;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Unchecking does nothing, so the value stays at the last box checked. setChecked(false)
        // fires only on boxes that were checked, and their listeners ignore false, so clearing the
        // others does not loop.
        if (isChecked)
        {
            this.owner.selectedValue = "0";
            this.checkBox0.setChecked(false);
            this.checkBox1.setChecked(false);
            this.checkBox2.setChecked(false);
            this.checkBox3.setChecked(false);
            this.checkBox4.setChecked(false);
            this.checkBox5.setChecked(false);
            this.checkBox6.setChecked(false);
        }
    }

    final SuggerDialog.SuggerDialogBuilder owner;
    final CheckBox checkBox0;
    final CheckBox checkBox1;
    final CheckBox checkBox2;
    final CheckBox checkBox3;
    final CheckBox checkBox4;
    final CheckBox checkBox5;
    final CheckBox checkBox6;
}
