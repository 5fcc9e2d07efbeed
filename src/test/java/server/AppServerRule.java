package server;

import app.core.lib.http.HttpClient;

import org.junit.rules.ExternalResource;

/** Runs the app's server replacement on loopback for a test and points the app at it (app.server). */
public class AppServerRule extends ExternalResource {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        server = AppServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        server.stop();
    }
}
