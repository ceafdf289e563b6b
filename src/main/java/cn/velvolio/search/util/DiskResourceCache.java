/*
 * Stores and reads cache entries as plain files in one directory that the constructor fixes. Every
 * method maps a key straight to a file in that directory, so a key must be a valid file name.
 */
package cn.velvolio.search.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each resource as a file named by its key in the folder type under appDir on external
 * storage. Throws IllegalStateException when that folder cannot be made.
 */
public class DiskResourceCache implements CacheStore {

	private final File dir;

	public DiskResourceCache(String appDir, String type) {
		dir = new File(Environment.getExternalStorageDirectory(), appDir + File.separator + type);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IllegalStateException("cannot create " + dir);
		}
	}

	public boolean exists(String resourceName) {
		return new File(dir, resourceName).exists();
	}

	public InputStream open(String resourceName) throws FileNotFoundException {
		return new FileInputStream(new File(dir, resourceName));
	}

	public void save(String resourceName, InputStream stream) {
		File file = new File(dir, resourceName);
		// A failed open, read or write deletes the partly written file, so exists() never reports
		// a half-saved entry. The error is swallowed, and the input stream is left open for the
		// caller to close.
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[10240];
				int len;
				while ((len = stream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			file.delete();
		}
	}

	public void remove(String resourceName) {
		new File(dir, resourceName).delete();
	}

	public void clear() {
		// listFiles gives null when the directory is missing or unreadable. Subdirectories are
		// skipped and kept.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
