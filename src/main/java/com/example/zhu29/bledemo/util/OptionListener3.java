/*
 * Handles one box of the SuggerDialog option group. When checked, it writes "3" into the builder's
 * selectedValue and then unchecks the seven other boxes it received. The fields keep argument
 * order, so checkBox3 here holds the dialog's fifth box, not its fourth.
 */
package com.example.zhu29.bledemo.util;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class OptionListener3
        implements CompoundButton.OnCheckedChangeListener
{
      OptionListener3(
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
    // Nothing happens on uncheck, so the recorded value survives until another box is checked.
    // Clearing a box that is already unchecked fires no listener, and a cleared box's own listener
    // ignores false.
    if (isChecked)
    {
      this.owner.selectedValue =  "3";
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
