package cn.velvolio.search.util;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * StreamUtils<br>
 * 解压工具类
 *
 */
public class StreamUtils {

	/**
	 * Resolves the entry against outFile and throws when its canonical path falls outside it, for
	 * example "../x". The unzip then returns false.
	 */
	private static File entryFile(String outFile, String name)
			throws IOException {
		String basePath = new File(outFile).getCanonicalPath();
		File file = new File(outFile + File.separator + name);
		String path = file.getCanonicalPath();
		// The trailing separator stops "/data/out2" from passing as inside "/data/out".
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!path.equals(basePath) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry outside target directory: "
					+ name);
		}
		return file;
	}

	/**
	 * Returns true only after every entry is written. On an IOException it returns false, and
	 * files already written stay.
	 */
	public static boolean unzip(InputStream in, String outFile) {
		ZipInputStream zipIn = null;
		boolean success = false;
		try {
			zipIn = new ZipInputStream(in);
			for (ZipEntry entry = zipIn.getNextEntry();; entry = zipIn
					.getNextEntry()) {
				if (entry == null) {
					zipIn.close();
					success = true;
					break;
				}
				new File(outFile).mkdirs();
				if (entry.isDirectory()) {
					String name = entry.getName();
					// Drops the trailing '/' from directory names, so "img/" becomes "img".
					String dirName = name.substring(0, name.length() - 1);
					entryFile(outFile, dirName).mkdirs();
				} else {
					File file = entryFile(outFile,
							entry.getName());
					// The parent directory is made here too, for archives with no directory entries.
					file.getParentFile().mkdirs();
					file.createNewFile();
					byte[] buffer = new byte[20480];
					BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file), buffer.length);
					try {
						while (true) {
							// -1 marks the end of the current entry, not of the archive.
							int i = zipIn.read(buffer, 0,
									buffer.length);
							if (i == -1) {
								out.flush();
								break;
							}
							out.write(buffer, 0, i);
						}
					} finally {
						// Closed on a failed read or write too.
						out.close();
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed on an error too; closing it again after the last entry does no harm.
			try {
				if (zipIn != null)
					zipIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Existing files are kept unless overwrite is true. Unread entry data is skipped by
	 * getNextEntry.
	 */
	public static boolean unzipOverwrite(InputStream in, String outFile,
			boolean overwrite) {
		ZipInputStream zipIn = null;
		boolean success = false;
		try {
			zipIn = new ZipInputStream(in);
			for (ZipEntry entry = zipIn.getNextEntry();; entry = zipIn
					.getNextEntry()) {
				if (entry == null) {
					zipIn.close();
					success = true;
					break;
				}
				new File(outFile).mkdirs();
				if (entry.isDirectory()) {
					String name = entry.getName();
					String dirName = name.substring(0, name.length() - 1);
					entryFile(outFile, dirName).mkdirs();
				} else {
					File file = entryFile(outFile,
							entry.getName());
					if (!file.exists()||overwrite) {
						if (!file.exists())
							Log.d("", "CACHE NOT EXISTS, RECOPY");
						file.getParentFile().mkdirs();
						file.createNewFile();
						byte[] buffer = new byte[20480];
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file), buffer.length);
						try {
							while (true) {
								int i = zipIn.read(buffer, 0,
										buffer.length);
								if (i == -1) {
									out.flush();
									break;
								}
								out.write(buffer, 0, i);
							}
						} finally {
							// Closed on a failed read or write too.
							out.close();
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed on an error too; closing it again after the last entry does no harm.
			try {
				if (zipIn != null)
					zipIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return success;
	}
}
