package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * The OSS bucket and file host of the stand-in server: a PUT of an object stores its bytes under its
 * path and answers, as the upload callback would, with the object's public url; a GET serves the
 * bytes back. Other requests go on to the API routes.
 */
class Files {
    static boolean handles(StandInServer server, HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (method.equals("PUT")) {
            synchronized (server.store) {
                server.store.files.put(path, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + Store.md5(new String(body, "ISO-8859-1")) + "\"");
            String reply = "{\"result\":{\"url\":\"" + server.url() + "/" + path + "\"}}";
            StandInServer.send(ex, 200, "application/json", reply.getBytes("UTF-8"));
            return true;
        }
        byte[] bytes;
        synchronized (server.store) {
            bytes = method.equals("GET") ? server.store.files.get(path) : null;
        }
        if (bytes == null) return false;
        StandInServer.send(ex, 200, "application/octet-stream", bytes);
        return true;
    }
}
