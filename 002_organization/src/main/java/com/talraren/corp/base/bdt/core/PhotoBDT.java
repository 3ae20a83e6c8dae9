/*
 * Serializable photo holding raw bytes and a MIME type string; the byte array is stored and
 * returned by reference, not copied.
 */
package com.talraren.corp.base.bdt.core;

import java.io.Serializable;

public class PhotoBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] content;

	private String mimeType;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
}
