package app.table;

import com.google.flatbuffers.Utf8;
import com.google.flatbuffers.Utf8Safe;

import java.nio.ByteBuffer;

/**
 * Base class for tables read from a ByteBuffer through a vtable.
 */
public class Table {
	/**
	 * Absolute buffer position of this table; 0 when no buffer is set.
	 */
	public int position;

	public ByteBuffer buffer;

	public int vtableStart;
	public int vtableLength;

	public Table() {
		if (Utf8.getDefault() == null) {
			Utf8.setDefault(new Utf8Safe());
		}
	}

	/**
	 * Returns the vtable entry at the given offset, or 0 when it lies past the vtable.
	 */
	public final int fieldOffset(int i) {
		// Entries past the vtable read as 0, so absent fields are told apart from stored ones.
		return i < this.vtableLength ? this.buffer.getShort(this.vtableStart+ i) : 0;
	}

	/**
	 * Points this table at the given position of a buffer.
	 *
	 * @param i               The position in the byte string
	 * @param byteBuffer The {@code ByteBuffer} to read from
	 */
	public final void init(int i, ByteBuffer byteBuffer) {
		this.buffer = byteBuffer;

		short length = 0;
		if (byteBuffer != null) {
			this.position = i;
			// The int at the table position is subtracted to reach the vtable. Example: position
			// 100 holding 12 puts it at 88.
			this.vtableStart = i - byteBuffer.getInt(i);
			length = this.buffer.getShort(this.vtableStart);
		} else {
			this.position = 0;
			this.vtableStart = 0;
		}
		this.vtableLength = length;
	}
}
