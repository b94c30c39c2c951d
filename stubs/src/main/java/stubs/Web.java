// Stand-in for the BukkitDev and MCStats web servers.
package stubs;

import static java.nio.file.StandardOpenOption.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

public class Web
{
  public static HttpServer start(int port, File folder) throws IOException {
    var server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", x -> {
      var path = folder.toPath().resolve(x.getRequestURI().getPath().substring(1));
      if (x.getRequestMethod().equals("POST")) {
        Files.createDirectories(path.getParent());
        Files.write(path, x.getRequestBody().readAllBytes(), CREATE, APPEND);
      }
      x.sendResponseHeaders(Files.isRegularFile(path) ? 200 : 404, 0);
      if (Files.isRegularFile(path)) Files.copy(path, x.getResponseBody());
      x.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException { start(Integer.parseInt(args[0]), new File(args[1])); }
}
