package memberservice;

/** Told the result of the phantom-member check. */
public interface PhantomMemberCallback {
}
