package standin;

/** The stand-in server's endpoints, one group per part of the app. */
final class Routes {
    private Routes() {
    }

    static void register(StandInServer server) {
        CmsRoutes.register(server);
    }
}
