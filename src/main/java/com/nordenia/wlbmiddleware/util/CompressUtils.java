/*
 * Converts text to and from the server's wire format: UTF-8 bytes, then gzip, then Base64.
 * HttpAsyncTaskBase runs decompressToString on every 200 and 500 reply body.
 */
package com.nordenia.wlbmiddleware.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 与服务器交换的压缩文本: UTF-8文本经GZIP压缩后的Base64编码
 */
public class CompressUtils {

	public static String compressString(String text) throws UnsupportedEncodingException, IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(text.getBytes("UTF-8"));
		// close writes the gzip trailer, so reading the buffer before closing would give truncated
		// data.
		gzip.close();
		// NO_WRAP keeps the result on one line.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	public static String decompressToString(InputStream in) throws IOException {
		// trim drops surrounding whitespace such as a trailing newline, and DEFAULT decoding
		// accepts line-broken Base64. As a result, compressString's output, read back as UTF-8,
		// returns the original text.
		byte[] packed = Base64.decode(IOUtils.toString(in, "UTF-8").trim(), Base64.DEFAULT);
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(packed));
		try {
			return IOUtils.toString(gzip, "UTF-8");
		} finally {
			gzip.close();
		}
	}
}
