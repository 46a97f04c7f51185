/*
 * An empty package-private class with no fields, constructors or methods.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

class DcmEmptyHolder {
}
