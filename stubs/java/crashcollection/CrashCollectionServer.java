/*
 * Stand-in for the crash-collection server, which can't be had here. It accepts
 * POST /CrashCollection/servlet/ReceiveXGZFileData and writes each body to a new file in a folder.
 * Start: java -cp target/classes crashcollection.CrashCollectionServer PORT FOLDER
 */
package crashcollection;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CrashCollectionServer {

	public static HttpServer start(InetSocketAddress address, final File folder) throws IOException {
		folder.mkdirs();
		HttpServer server = HttpServer.create(address, 0);
		server.createContext("/CrashCollection/servlet/ReceiveXGZFileData", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if ( !"POST".equals(exchange.getRequestMethod()) ) {
					exchange.sendResponseHeaders(405, -1);
				} else {
					byte[] body = exchange.getRequestBody().readAllBytes();
					Files.write(File.createTempFile("crash", ".dmp", folder).toPath(), body);
					exchange.sendResponseHeaders(200, -1);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(new InetSocketAddress(Integer.parseInt(args[0])), new File(args[1]));
		System.out.println("crash collection server on port " + args[0] + ", writing to " + args[1]);
	}
}
