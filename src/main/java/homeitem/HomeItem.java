package homeitem;

import app.home.component.HomeComponent;

/** One row of the shop home list: its view type, the component it belongs to and its data. */
public class HomeItem {
    private final int viewType;
    private final HomeComponent config;
    private final Payload payload;

    public HomeItem(int viewType, HomeComponent config, Object data, int index) {
        this.viewType = viewType;
        this.config = config;
        this.payload = new Payload(data, index);
    }

    public int getViewType() {
        return viewType;
    }

    public HomeComponent getConfig() {
        return config;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The row's data and its position within its component. */
    public static class Payload {
        private final Object data;
        public final int index;

        public Payload(Object data, int index) {
            this.data = data;
            this.index = index;
        }

        public Object getData() {
            return data;
        }
    }
}
