/*
 * Serves files from the viewer directory over HTTP on port 3000, sending every request path
 * through one static file handler on a newly created Vert.x instance.
 */
import io.vertx.core.AbstractVerticle;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.handler.StaticHandler;

public class Server extends AbstractVerticle {
    @Override
    public void start() {
        var vertx = Vertx.vertx();
        var router = Router.router(vertx);

        // Max age 0 makes browsers revalidate each time, and server-side cache entries expire
        // after 1 millisecond.
        var staticHandler = StaticHandler.create("viewer")
                .setFilesReadOnly(false)
                .setCachingEnabled(true)
                .setMaxAgeSeconds(0)
                .setCacheEntryTimeout(1);

        router.route("/*").handler(staticHandler);

        var httpServer = vertx.createHttpServer();
        httpServer.requestHandler(router);
        httpServer.listen(3000);
    }
}
