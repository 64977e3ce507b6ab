package profile;

/** The push-notification types of the member's push profile, by their server names. */
public enum ProfileType {
    Activity, TraceList, TelriNex, CyteRo, CustomerService
}
