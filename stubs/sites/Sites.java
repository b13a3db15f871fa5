/*
 * Stand-in for the three web sites the app reads and that can't be had here: the weather page, the
 * dorm menu page and the app's store listing. It is an HTTP proxy on this machine, which the app's
 * JVM reaches through http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort: GETs with
 * absolute URLs for the two http sites, CONNECT for the https one, which it then serves over TLS
 * with a certificate made by keytool at the path javax.net.ssl.trustStore names, so that the app
 * trusts it. Each page is built, on every request, from a file in the data folder that a user
 * edits: weather.properties, menu.txt and store.txt (stubs/ holds the ones the start uses). An
 * unknown host or path, or a missing file, answers 404.
 */
package sites;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Sites implements Closeable {
    private final ServerSocket server;
    private final File data;
    private final SSLSocketFactory tls;

    private Sites(int port, File data) throws Exception {
        this.data = data;
        this.tls = tls();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> handle(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stand-in sites");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the stand-in on port, serving pages built from the files in data. */
    public static Sites start(int port, File data) throws Exception {
        return new Sites(port, data);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** The certificate for the https site, made once where the app's trust store is looked for. */
    private static SSLSocketFactory tls() throws Exception {
        File store = new File(System.getProperty("javax.net.ssl.trustStore"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        if (!store.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "sites", "-keyalg", "RSA",
                    "-validity", "3650", "-dname", "CN=play.google.com", "-ext", "SAN=dns:play.google.com",
                    "-keystore", store.getPath(), "-storepass", new String(password))
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance(store, password);
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            String[] request = readLine(s.getInputStream()).split(" ");
            skipHeaders(s.getInputStream());
            if (request[0].equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = request[1].split(":")[0];
                try (SSLSocket secure = (SSLSocket) tls.createSocket(s, host, s.getPort(), true)) {
                    secure.setUseClientMode(false);
                    String path = readLine(secure.getInputStream()).split(" ")[1];
                    skipHeaders(secure.getInputStream());
                    respond(URI.create("https://" + host + path), secure.getOutputStream());
                }
            } else {
                respond(URI.create(request[1]), s.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("stand-in sites: " + e);
        }
    }

    private void respond(URI uri, OutputStream out) throws IOException {
        String page = page(uri.getHost() + uri.getPath());
        byte[] body = (page == null ? "Not Found" : page).getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + (page == null ? "404 Not Found" : "200 OK")
                + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** The page at host + path, or null where there is none. */
    private String page(String address) throws IOException {
        switch (address) {
            case "www.kweather.co.kr/kma/kma_digital.html": {
                File file = new File(data, "weather.properties");
                if (!file.exists()) return null;
                Properties w = new Properties();
                try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    w.load(in);
                }
                return "<html><body><table><tr class=\"kma_digital_bg_02\"><th><b>" + text(w.getProperty("time"))
                        + "</b></th></tr></table>\n<ul class=\"kma_digital_predent_icon\"><li><img src=\""
                        + text(w.getProperty("icon")) + "\"></li></ul>\n<ul class=\"kma_digital_predent_wtext\"><li>"
                        + text(w.getProperty("temperature")) + "</li></ul>\n<ul><li class=\"kma_digital_predent_wdir\">"
                        + text(w.getProperty("wind_direction")) + "</li><li class=\"kma_digital_predent_wspeed\">"
                        + text(w.getProperty("wind_speed")) + "</li><li class=\"kma_digital_predent_humi\">"
                        + text(w.getProperty("humidity")) + "</li><li class=\"kma_digital_predent_rainfall\">"
                        + text(w.getProperty("rainfall")) + "</li></ul></body></html>";
            }
            case "dorm.dyu.ac.kr/m4/menu_01.asp": {
                List<String> days = lines("menu.txt");
                if (days == null) return null;
                StringBuilder page = new StringBuilder("<html><body><div class=\"table-responsive\"><table><tbody>\n");
                for (String day : days) {
                    page.append("<tr>");
                    for (String cell : day.split("\\|")) page.append("<td>").append(text(cell.trim())).append("</td>");
                    page.append("</tr>\n");
                }
                return page.append("</tbody></table></div></body></html>").toString();
            }
            case "play.google.com/store/apps/details": {
                List<String> store = lines("store.txt");
                if (store == null || store.isEmpty()) return null;
                return "<html><body><div class=\"content\" itemprop=\"softwareVersion\">" + text(store.get(0))
                        + "</div></body></html>";
            }
            default:
                return null;
        }
    }

    /** The file's lines that are neither blank nor # comments, or null where it is missing. */
    private List<String> lines(String name) throws IOException {
        File file = new File(data, name);
        if (!file.exists()) return null;
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) lines.add(line.trim());
        }
        return lines;
    }

    private static String text(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Reads one line byte by byte, so nothing past it is taken from the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void skipHeaders(InputStream in) throws IOException {
        while (!readLine(in).isEmpty()) { }
    }
}
