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
		ZipInputStream localZipInputStream = null;
		boolean bool = false;
		try {
			localZipInputStream = new ZipInputStream(in);
			for (ZipEntry localZipEntry = localZipInputStream.getNextEntry();; localZipEntry = localZipInputStream
					.getNextEntry()) {
				if (localZipEntry == null) {
					localZipInputStream.close();
					bool = true;
					break;
				}
				new File(outFile).mkdirs();
				if (localZipEntry.isDirectory()) {
					String str1 = localZipEntry.getName();
					// Drops the trailing '/' from directory names, so "img/" becomes "img".
					String str2 = str1.substring(0, -1 + str1.length());
					entryFile(outFile, str2).mkdirs();
				} else {
					File localFile2 = entryFile(outFile,
							localZipEntry.getName());
					// The parent directory is made here too, for archives with no directory entries.
					localFile2.getParentFile().mkdirs();
					localFile2.createNewFile();
					byte[] arrayOfByte = new byte[20480];
					FileOutputStream localFileOutputStream = new FileOutputStream(
							localFile2);
					BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream, arrayOfByte.length);
					try {
						while (true) {
							// -1 marks the end of the current entry, not of the archive.
							int i = localZipInputStream.read(arrayOfByte, 0,
									arrayOfByte.length);
							if (i == -1) {
								localBufferedOutputStream.flush();
								break;
							}
							localBufferedOutputStream.write(arrayOfByte, 0, i);
						}
					} finally {
						// Closed on a failed read or write too.
						localBufferedOutputStream.close();
					}
				}
			}
		} catch (FileNotFoundException localFileNotFoundException) {
			localFileNotFoundException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		} finally {
			// Closed on an error too; closing it again after the last entry does no harm.
			try {
				if (localZipInputStream != null)
					localZipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bool;
	}

	/**
	 * Existing files are kept unless paramBoolean is true. Unread entry data is skipped by
	 * getNextEntry.
	 */
	public static boolean unzipOverwrite(InputStream in, String outFile,
			boolean paramBoolean) {
		ZipInputStream localZipInputStream = null;
		boolean bool = false;
		try {
			localZipInputStream = new ZipInputStream(in);
			for (ZipEntry localZipEntry = localZipInputStream.getNextEntry();; localZipEntry = localZipInputStream
					.getNextEntry()) {
				if (localZipEntry == null) {
					localZipInputStream.close();
					bool = true;
					break;
				}
				new File(outFile).mkdirs();
				if (localZipEntry.isDirectory()) {
					String str1 = localZipEntry.getName();
					String str2 = str1.substring(0, -1 + str1.length());
					entryFile(outFile, str2).mkdirs();
				} else {
					File localFile2 = entryFile(outFile,
							localZipEntry.getName());
					if (!localFile2.exists()||paramBoolean) {
						if (!localFile2.exists())
							Log.d("", "CACHE NOT EXISTS, RECOPY");
						localFile2.getParentFile().mkdirs();
						localFile2.createNewFile();
						byte[] arrayOfByte = new byte[20480];
						FileOutputStream localFileOutputStream = new FileOutputStream( localFile2);
						BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream( localFileOutputStream, arrayOfByte.length);
						try {
							while (true) {
								int i = localZipInputStream.read(arrayOfByte, 0,
										arrayOfByte.length);
								if (i == -1) {
									localBufferedOutputStream.flush();
									break;
								}
								localBufferedOutputStream.write(arrayOfByte, 0, i);
							}
						} finally {
							// Closed on a failed read or write too.
							localBufferedOutputStream.close();
						}
					}
				}
			}
		} catch (FileNotFoundException localFileNotFoundException) {
			localFileNotFoundException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		} finally {
			// Closed on an error too; closing it again after the last entry does no harm.
			try {
				if (localZipInputStream != null)
					localZipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bool;
	}
}
