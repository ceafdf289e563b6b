/*
 * File helpers for copying bundled assets to external storage, installing the bundled cache
 * archive, and reading text files. Installing the cache takes two steps that share one path:
 * extractCache copies the cache.zip asset to the cache zip path, then installCache unzips that
 * file into the root directory and deletes it. Most failures are logged or printed rather than
 * thrown, so callers learn of them only through a false, null or empty result.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import cn.velvolio.search.activity.WapcnApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FileUtil {
	
	private static final String logTag = FileUtil.class.getSimpleName();
	
	public static File cacheDir = null;
	public static File cacheFile = null;

	
	/**
	 * Returns null, after printing the stack trace, when the file cannot be opened.
	 */
	public static FileInputStream openFile(String path) {
		File fileRead = new File(path);
		FileInputStream ins = null;
		
		try {
			ins = new FileInputStream(fileRead);
        } catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return ins;
	}
	   
	
/**
 * Walks an asset path recursively and mirrors it under the wapcn folder on external storage,
 * creating each directory before copying its children.
 */
public static void copyAssets(Context ctx, String fileName) {
		
		String SDPath = Environment.getExternalStorageDirectory() + "/wapcn";
		String fileNames[];
		AssetManager assets = ctx.getAssets();
			
		try {
			fileNames = assets.list(fileName);
			
			// AssetManager.list gives an empty array for a file path, so this branch copies a
			// single file.
			if (fileNames.length == 0)
				//如果是文件
				copyAsset(ctx, fileName, SDPath);
			//如果是文件夹
			else { 
				String fileOutName = SDPath + "/" + fileName;
				File file = new File(fileOutName);
				if (!file.exists()) {
					file.mkdirs();
				}
			
				for (int i = 0; i < fileNames.length; i++) {
					// Children are named by their full asset path, such as fileName + "/" + child,
					// so the recursion keeps the folder structure.
					copyAssets(ctx, fileName + "/" + fileNames[i]);
				}
			}
		} catch (IOException e) {
			Log.e("tag", "I/O Exception", e);
		}
	
	}

	//复制资源里的单个文件
	private static void copyAsset(Context ctx, String fileName, String sDPath) {
		
		AssetManager assets = ctx.getAssets();
		
		InputStream in = null;
		OutputStream out = null;
		
		try {
			
			in = assets.open(fileName);
			
			// The output mirrors the asset path under sDPath, so its parent folders must already
			// exist; copyAssets creates them before copying.
			String fileOutName = sDPath + "/" + fileName;
			File file = new File(fileOutName);
			
			/**如果不存在*/
			if(!file.exists()){
				// Files that already exist are left untouched, so repeated calls copy only the
				// missing ones.
				out = new FileOutputStream(fileOutName);
				byte[] buffer = new byte[10240];
			
				while (true) {
					int c = in.read(buffer);
					if (c == -1)
						break;
					out.write(buffer, 0, c);
				}
			
				in.close();
				in = null;
				out.flush();
				out.close();
				out = null;
			}
		} catch (Exception e) {
			// A copy that failed part way is removed, so the next call copies it again.
			if (out != null)
				new File(sDPath + "/" + fileName).delete();
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	public static boolean extractCache(Context context) {
		
	    InputStream  input  = null;
	    OutputStream output = null;
	   	// Set to true only when the copy reaches the end of the stream; any I/O error leaves it
	   	// false.
	   	boolean isSuccess = false;
		
		AssetManager mgr = context.getAssets();
		try {
			input = mgr.open("cache.zip"); 
			(new File(WapcnApplication.getRootDir())).mkdirs();
			// The root directory is created just before this line, so that the output file can be
			// opened.
			output = new BufferedOutputStream(new FileOutputStream(WapcnApplication.getCacheZipPath()));
			byte[] buffer = new byte[10240];

			while(true) {
				int c = input.read(buffer);
				if(c == -1) {
					isSuccess=true;
					break;
				}
				output.write(buffer, 0, c);
			}
			} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null)
					input.close();
				if (output != null)  
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return isSuccess;
	}

	
	/**
	 * Unpacks the file that extractCache wrote. clearCache is passed on to
	 * StreamUtils.unzipOverwrite, and success means the archive was deleted after unpacking.
	 */
	public static boolean installCache(boolean clearCache) {
		
		boolean isSuccess = false;
		File zipFile = new File(WapcnApplication.getCacheZipPath());
		FileInputStream fstrm = openFile(zipFile.getAbsolutePath());
		BufferedInputStream bstrm = new BufferedInputStream(fstrm);
		
		if(bstrm != null){
			StreamUtils.unzipOverwrite(bstrm, WapcnApplication.getRootDir(), clearCache);
			if(zipFile.delete())
				isSuccess = true;
		}
		return isSuccess;
	}
	
	public static String readFile(String file) {
		
		StringBuilder result = new StringBuilder();
		File source = new File(file);
		BufferedReader reader = null;
		
		// A missing path or a directory gives an empty string rather than an error.
		if (source.isDirectory() || !source.exists()) {
			Log.e(logTag, "FILE NOT FOUND");
			return result.toString();
		}
		
		// On a read error the text read so far is returned, not an empty string.
		try {
			FileInputStream instream = new FileInputStream(source);
			// Bytes are decoded as UTF-8, whatever the platform default is.
			reader = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
			char[] s = new char[10240];
			
			for (;;) {
				int n = reader.read(s);
				if (n == -1)
					break;
				result.append(s, 0, n);
			}
		} catch (FileNotFoundException e) {
			Log.e(logTag, "FILE NOT FOUND");
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, "UnsupportedEncodingException");
		} catch (IOException e) {
			Log.e(logTag, "IO ERROR");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result.toString();
	}

	
	
}
