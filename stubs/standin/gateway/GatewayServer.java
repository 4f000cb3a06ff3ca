/*
 * Stand-in for the unavailable device gateway the app's NettyTcpClient talks to: a plain TCP server that
 * logs each command the app sends (for example "[PL*<deviceid>*0002*LK]") and pushes to every connected
 * client the position lines it is fed through feed() ("<id>,<time>,<longitude>,<latitude>"); the backend
 * stand-in's start command feeds it the lines typed on its console.
 */
package standin.gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayServer {

    public static final int PORT = 8889;

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = new ArrayList<>();

    private GatewayServer(ServerSocket server) {
        this.server = server;
    }

    public static GatewayServer start(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", port));
        final GatewayServer g = new GatewayServer(socket);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    g.clients.add(client);
                    Thread reader = new Thread(() -> g.read(client), "gateway-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "gateway-accept");
        accept.setDaemon(true);
        accept.start();
        return g;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket c : clients) close(c);
    }

    /** Sends one position line to every connected client; clients that fail are dropped. */
    public void feed(String line) {
        for (Socket c : clients) {
            try {
                OutputStream out = c.getOutputStream();
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close(c);
            }
        }
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public int clientCount() {
        return clients.size();
    }

    /**
     * Reads what a client sends. A command ends at ']' or at a line break; text left over at the end of a
     * chunk that does not start with '[' (for example "SEND*...#") counts as a whole command.
     */
    private void read(Socket c) {
        StringBuilder pending = new StringBuilder();
        byte[] buf = new byte[4096];
        try {
            InputStream in = c.getInputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                int end;
                while ((end = firstEnd(pending)) >= 0) {
                    add(pending.substring(0, end + 1));
                    pending.delete(0, end + 1);
                }
                if (pending.length() > 0 && pending.charAt(0) != '[') {
                    add(pending.toString());
                    pending.setLength(0);
                }
            }
        } catch (IOException e) {
            // connection closed
        }
        add(pending.toString());
        close(c);
    }

    private static int firstEnd(StringBuilder s) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == ']' || ch == '\n') return i;
        }
        return -1;
    }

    private void add(String command) {
        String line = command.trim();
        if (line.isEmpty()) return;
        System.out.println("gateway received: " + line);
        synchronized (this) {
            received.add(line);
        }
    }

    private void close(Socket c) {
        clients.remove(c);
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
