package cn.velvolio.search.activity;

import java.io.File;

/**
 * Prepares the app's storage: the wapcn root and the cache folder that FileUtil and the data
 * manager write into.
 */
class AppSetup implements Runnable {

	AppSetup(WapcnApplication application) {
	}

	@Override
	public void run() {
		new File(WapcnApplication.getRootDir()).mkdirs();
		new File(WapcnApplication.getCacheDirPath()).mkdirs();
	}
}
