/*
 * Checked exception whose message is the body of the ErrorRecord it wraps.
 */
package com.hello.crash;

public class RecordException	extends	Exception {
	private ErrorRecord record;

	public RecordException(ErrorRecord record) {
		this.record = record;
	}

	public String getMessage() {
		// record must be non-null, or this throws NullPointerException.
		return this.record.getBody();
	}
}
