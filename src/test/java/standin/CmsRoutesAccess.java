package standin;

/** Lets the cms tests set the stand-in shop's state. */
public final class CmsRoutesAccess {
    private CmsRoutesAccess() {
    }

    public static void setOuterPoint(StandInServer server, Integer points) {
        server.store().part(CmsRoutes.CmsStore.class, CmsRoutes.CmsStore::new).outerPoint = points;
    }
}
