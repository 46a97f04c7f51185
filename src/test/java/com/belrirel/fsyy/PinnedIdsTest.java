/*
 * Uses reflection to check that hand-maintained tables of numeric resource ids still match the
 * resources built into the app. For each table class, every static int field must resolve to a
 * resource of the paired type whose entry name equals the field name. A second test pins one
 * generated R id to a literal value.
 */
package com.belrirel.fsyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric id tables the code reads must name the same resources as the built table. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    /**
     * Each row pairs a class holding static int ids with the resource type its constants must
     * belong to; the first DrawableRes row maps to "mipmap", not "drawable".
     */
    private static final Object[][] TABLES = {
        {com.landatro.mobilemrb.ids.IdResources.class, "id"},
        {com.landatro.mobilemrb.ids.StringResources.class, "string"},
        {com.landatro.mobilemrb.ids.DrawableRes.class, "mipmap"},
        {app.res.ViewIds.class, "id"},
        {app.res.ColorRes.class, "color"},
        {app.res.DrawableRes.class, "drawable"},
        {app.res.StringResources.class, "string"},
        {app.resources.string.StringResources.class, "string"},
        {wbcf.ids.StringIds.class, "string"},
    };

    @Test
    public void everyTableConstantNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Object[] table : TABLES) {
            for (Field f : ((Class<?>) table[0]).getDeclaredFields()) {
                // Fields that are not static ints are skipped, so other constants or helper fields
                // in a table are ignored.
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                int id = f.getInt(null);
                String where = ((Class<?>) table[0]).getName() + "." + f.getName();
                // For example, a field StringResources.bp_result must resolve to
                // "string/bp_result"; a wrong type or a renamed entry fails with the class and
                // field name as the message.
                assertEquals(where, table[1] + "/" + f.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                checked++;
            }
        }
        // The lower bound makes the test fail if the tables are emptied or reflection stops
        // finding their fields.
        assertTrue(checked > 3000);
    }

    @Test
    public void rawIdOfEmrAddButtonIsItsView() {
        // The test fails if R.id.iv_add is ever assigned a different number in a new build.
        assertEquals(2131296769, R.id.iv_add);
    }
}
