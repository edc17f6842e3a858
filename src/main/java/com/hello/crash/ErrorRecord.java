/*
 * Serializable holder for a numbered error with title, body and optional note, which toString
 * formats as one labelled line per field.
 */
package com.hello.crash;

import java.io.Serializable;

public class ErrorRecord implements Serializable {
	private int code;
	private String title;
	private String body;
	private String note;
	
	public String getBody() {
		return body;
	}
	
	public String toString() {
		String _errorMessage = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ub8fa" + this.code + "\n\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + this.title + "\n\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + this.body + "\n";
		// The note line is added only when note is non-null; the other three lines always appear,
		// printing "null" for an unset title or body.
		if (this.note != null) {
			_errorMessage += "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + this.note + "\n";
		}
		return _errorMessage;
	}
}
