// Stand-in for the app's file server (GET http://api.example/...): the data zips built from stubs/data, the images in stubs/data/img and the update package target/resources.ap_.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FileHandler implements HttpHandler {
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = path.replaceAll("^/data/(\\w+)\\.zip$", "$1");
		if (ApiHandler.DATA_FILES.containsKey(type)) {
			body = zip(ApiHandler.DATA_FILES.get(type));
		} else if (path.matches("/img/\\w+\\.png")) {
			body = read(new File(ApiHandler.DATA + path.substring(1)));
		} else if (path.equals("/update/wapcn.apk")) {
			body = read(new File("target/resources.ap_"));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static byte[] read(File file) throws IOException {
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	/** A zip holding the data file at its root, as the app unzips it into its cache folder. */
	private static byte[] zip(String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(name));
		zip.write(read(new File(ApiHandler.DATA + name)));
		zip.close();
		return bytes.toByteArray();
	}
}
