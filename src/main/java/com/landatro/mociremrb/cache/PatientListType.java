package com.landatro.mociremrb.cache;

import com.landatro.mociremrb.bean.Patient;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 描述: patient list type for gson
 */
class PatientListType extends TypeToken<List<Patient>> {
}
