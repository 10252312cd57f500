/*
 * Checks the integer ids in R's nested classes: each class gets its own type byte under the
 * package byte, and its entries run densely from zero.
 */
package com.obvelix.xiangshangyilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
	@Test
	public void idsCarryPackageTypeAndDenseEntries() throws Exception {
		Set<Integer> types = new HashSet<>();
		for (Class<?> kind : R.class.getDeclaredClasses()) {
			Field[] fields = kind.getFields();
			// The shift keeps both the package and type bytes, so 0x7f020003 gives 0x7f02; the
			// first field alone sets what every sibling must match.
			int type = fields[0].getInt(null) >>> 16;
			assertTrue(kind + " shares type byte", types.add(type));
			BitSet entries = new BitSet();
			for (Field field : fields) {
				int id = field.getInt(null);
				assertEquals(field.getName(), 0x7f, id >>> 24);
				assertEquals(field.getName(), type, id >>> 16);
				int entry = id & 0xffff;
				assertFalse(field.getName() + " repeats its entry", entries.get(entry));
				entries.set(entry);
			}
			// The first clear bit equals the field count only when entries 0 through count-1 are
			// all present.
			assertEquals(kind + " entries", fields.length, entries.nextClearBit(0));
		}
		assertEquals(5, types.size());
	}
}
