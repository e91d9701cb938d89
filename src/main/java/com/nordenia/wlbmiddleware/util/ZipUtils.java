/*
 * Packs a list of files into one zip archive and creates the archive's parent directories first.
 * Each file becomes a flat entry named only by its file name.
 */
package com.nordenia.wlbmiddleware.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 打包文件
 */
public class ZipUtils {

	/**
	 * 把文件打成一个zip包, 每个文件以其文件名为条目
	 */
	public static void zipFiles(List<File> files, File zipFile) throws IOException {
		zipFile.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (File file : files) {
				// Only the bare name is used, so two files with the same name in different folders
				// make ZipOutputStream throw a ZipException for the duplicate entry.
				zip.putNextEntry(new ZipEntry(file.getName()));
				InputStream in = new FileInputStream(file);
				try {
					IOUtils.copy(in, zip);
				} finally {
					in.close();
				}
				zip.closeEntry();
			}
		} finally {
			// Closing the stream writes the zip's central directory and closes the file, and it
			// runs even when a copy fails.
			zip.close();
		}
	}
}
