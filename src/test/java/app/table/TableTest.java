/*
 * Checks that Table finds a field by stepping from the table position back to its vtable and
 * reading the field's slot there.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class TableTest {
    @Test
    public void readsFieldOffsetsThroughVtable() {
        // vtable at 88: 6 bytes long, object size 8, field at vtable offset 4 stored at 12.
        // The table at 100 holds 12, so its vtable is at 100 - 12 = 88.
        ByteBuffer buffer = ByteBuffer.allocate(104);
        buffer.putShort(88, (short) 6).putShort(90, (short) 8).putShort(92, (short) 12).putInt(100, 12);
        Table table = new Table();
        table.init(100, buffer);
        assertEquals(12, table.fieldOffset(4));
        // Vtable offset 6 lies at or past the 6-byte vtable length, so the lookup reports 0 for an
        // absent field.
        assertEquals(0, table.fieldOffset(6));
        // A null buffer resets position to 0.
        table.init(100, null);
        assertEquals(0, table.position);
    }
}
