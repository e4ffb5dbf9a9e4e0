/*
 * Prints a port notice, then starts a Server by calling start directly.
 */
import io.vertx.core.AbstractVerticle;

public class Main extends AbstractVerticle {

    public static void main(String[] args) {
        System.out.println("Listening on port 3000");
        var server = new Server();
        server.start();

    }
}
